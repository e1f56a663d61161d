/*
 * Keeps the label view of a tappable row and reports each tap on the whole row to the listener as
 * the holder's current position. Deciding what to open is left to that listener.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

/**
 * A row with a label that opens another screen when tapped.
 */
public class DisclosureViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    /**
     * A null clickListener is not checked here; it fails only at the first tap.
     */
    public DisclosureViewHolder(View itemView, final ViewHolderClickListener clickListener) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text_view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(getPosition());
            }
        });
    }
}
