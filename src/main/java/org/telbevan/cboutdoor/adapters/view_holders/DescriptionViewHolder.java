/*
 * Caches the title and body text views of one description row so that binding does not search the
 * view tree again. No tap handling is attached here.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;

/**
 * A block of descriptive text with an optional title.
 */
public class DescriptionViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView description;

    public DescriptionViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        description = (TextView) itemView.findViewById(R.id.description);
    }
}
