/*
 * Holds the title row of a point-of-interest detail list. ButterKnife.bind fills the text and
 * button fields from the item view and routes taps on the favorite button to favorite(), which
 * reports the row's adapter position to the listener given at construction.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.telbevan.cboutdoor.R;

public class POIDetailTitleViewHolder extends RecyclerView.ViewHolder {
    private PointOfInterestActionListener pointOfInterestActionListener;
    @BindView(R.id.name) public TextView name;
    @BindView(R.id.artist_name) public TextView artistName;
    @BindView(R.id.detail) public TextView detail;
    @BindView(R.id.favorite) public ImageButton favorite;
    @BindView(R.id.facebook) public ImageButton facebookButton;
    @BindView(R.id.share_button) public ImageButton shareButton;

    public POIDetailTitleViewHolder(View itemView, PointOfInterestActionListener pointOfInterestActionListener) {
        super(itemView);
        this.pointOfInterestActionListener = pointOfInterestActionListener;
        ButterKnife.bind(this, itemView);
    }
    @OnClick(R.id.favorite)
    public void favorite() {
        // getPosition may return NO_POSITION (-1) when the holder is not laid out, and that value
        // is passed on unchecked; a null listener makes the tap throw.
        pointOfInterestActionListener.onFavorite(getPosition());
    }
    public interface PointOfInterestActionListener {
        void onFavorite(int position);
    }
}
