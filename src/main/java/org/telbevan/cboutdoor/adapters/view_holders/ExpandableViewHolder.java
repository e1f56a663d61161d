/*
 * Stores the label and chevron views so that binding can set them. Each tap on the row goes to the
 * listener as the holder's position, and the listener is where the group's opening or closing is
 * decided.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

/**
 * Header row of a group that opens and closes when tapped; the chevron shows its state.
 */
public class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageView chevron;

    public ExpandableViewHolder(View itemView, final ViewHolderClickListener clickListener) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text_view);
        chevron = (ImageView) itemView.findViewById(R.id.chevron);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at tap time gives the header's current row, even after rows
                // above it were added or removed.
                clickListener.onItemClick(getPosition());
            }
        });
    }
}
