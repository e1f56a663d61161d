/*
 * Holds one grid cell for a point of interest. ButterKnife.bind fills the image, title and two
 * button fields and sends taps on the favorite and add buttons to favorite() and add(), which
 * forward the adapter position to the PointOfInterestActionListener. A tap elsewhere on the cell
 * goes to the RecyclerViewClickListener.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.interfaces.RecyclerViewClickListener;

public class PointOfInterestGridItemViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.image) public ImageView imageView;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.favorite) public ImageButton favorite;
    @BindView(R.id.add) public ImageButton addToTour;
    private PointOfInterestActionListener pointOfInterestActionListener;
    @OnClick(R.id.favorite)
    public void favorite(ImageButton favoriteButton) {
        // The clicked button parameter is unused; only the position is reported, and a null action
        // listener throws here.
        pointOfInterestActionListener.onFavorite(getPosition());
    }

    @OnClick(R.id.add)
    public void add(ImageButton addButton) {
        pointOfInterestActionListener.onAdd(getPosition());
    }
    public PointOfInterestGridItemViewHolder(View view, final RecyclerViewClickListener clickListener, PointOfInterestActionListener pointOfInterestActionListener) {
        super(view);
        this.pointOfInterestActionListener = pointOfInterestActionListener;
        ButterKnife.bind(this, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cell click listener may be null, in which case taps on the cell body are
                // ignored, while the button listeners are called without a check.
                if(clickListener!=null) {
                    clickListener.onClick(getPosition());
                }
            }
        });
    }
    public interface PointOfInterestActionListener {
        void onFavorite(int position);
        void onAdd(int position);
    }
}
