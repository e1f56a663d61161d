/*
 * Finds the month, count and image views once, when the holder is built, so that binding only sets
 * their content. Every tap on the row goes to the shared click listener as the holder's list
 * position, and that listener maps the position back to its data.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

/**
 * A month of the bloom calendar with its image and the number of plants in bloom.
 */
public class BloomMonthViewHolder extends RecyclerView.ViewHolder {
    public TextView month;
    public TextView bloomCount;
    public ImageView imageView;

    public BloomMonthViewHolder(View itemView, final ViewHolderClickListener clickListener) {
        super(itemView);
        month = (TextView) itemView.findViewById(R.id.month);
        bloomCount = (TextView) itemView.findViewById(R.id.bloom_count);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at construction, so a recycled
                // holder reports the row it is showing now.
                clickListener.onItemClick(getPosition());
            }
        });
    }
}
