/*
 * Caches the single text view of a section header row. Headers take no taps, so no listener is
 * attached.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;

/**
 * A section header in a list.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text_view);
    }
}
