/*
 * Holds the views of a trail list row and reports taps on the whole row to a
 * ViewHolderClickListener with the row's position. The image, name and subtitle are required,
 * while the activity icons and the point-of-interest type image and count are nullable. This lets
 * the holder serve layouts that lack those views.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

public class TrailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_view)
    public ImageView imageView;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.trail_subtitle)
    public TextView trailSubtitle;

    @BindView(R.id.is_walkable)
    @Nullable
    public ImageView isWalkable;

    @BindView(R.id.is_bike_allowed)
    @Nullable
    public ImageView isBikeAllowed;

    @BindView(R.id.is_wheelchair_accessible)
    @Nullable
    public ImageView isWheelChairAccessible;

    @BindView(R.id.is_pet_allowed)
    @Nullable
    public ImageView isPetAllowed;

    @BindView(R.id.poi_type_image_view)
    @Nullable
    public ImageView poiTypeImageView;

    @BindView(R.id.poi_type_count)
    @Nullable
    public TextView poiCount;

    public TrailViewHolder(View itemView, final ViewHolderClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at construction, so it stays
                // correct after the row is recycled or moved.
                clickListener.onItemClick(getPosition());
            }
        });
    }
}
