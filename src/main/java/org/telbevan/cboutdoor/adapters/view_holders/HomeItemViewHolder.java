/*
 * Finds the six views of a home section row once. Every layout used with this holder needs all six
 * ids, because findViewById returns null for a missing id and that field would stay null. Taps on
 * the row go to the listener as the holder's position at the time of the tap.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

/**
 * A section row of the home screen; the same holder serves the left and right layouts.
 */
public class HomeItemViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public TextView description;
    public TextView iconLabel;
    public ImageView icon;
    public ImageView imageView;

    public HomeItemViewHolder(View itemView, final ViewHolderClickListener clickListener) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        subtitle = (TextView) itemView.findViewById(R.id.subtitle);
        description = (TextView) itemView.findViewById(R.id.description);
        iconLabel = (TextView) itemView.findViewById(R.id.icon_label);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(getPosition());
            }
        });
    }
}
