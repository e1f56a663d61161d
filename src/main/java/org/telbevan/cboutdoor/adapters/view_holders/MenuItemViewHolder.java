/*
 * Holds the icon and label of one drawer entry, which ButterKnife fills in the constructor. Each
 * tap on the entry becomes a call to the listener with the entry's position.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

/**
 * An entry of the navigation drawer.
 */
public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    public ImageView icon;

    @BindView(R.id.text_view)
    public TextView textView;

    public MenuItemViewHolder(View itemView, final ViewHolderClickListener clickListener) {
        super(itemView);
        // Fills icon and textView from itemView; binding throws if the layout lacks either id.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(getPosition());
            }
        });
    }
}
