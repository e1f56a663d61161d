/*
 * Fills the image, title and description fields through ButterKnife annotations instead of manual
 * lookups. Each tap on the row is reported to the listener as the holder's position at the time of
 * the tap.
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
 * A media item (audio or video) of a point of interest.
 */
public class MediaItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * ButterKnife assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.image_view)
    public ImageView imageView;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.description)
    public TextView description;

    public MediaItemViewHolder(View itemView, final ViewHolderClickListener clickListener) {
        super(itemView);
        // Must run before the fields are read. It throws if the layout lacks any of the three ids,
        // because BindView fields are required unless they are marked nullable.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(getPosition());
            }
        });
    }
}
