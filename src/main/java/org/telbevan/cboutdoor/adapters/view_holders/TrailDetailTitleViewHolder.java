/*
 * Holds the views of a trail detail header row: the name, the facebook, favorite and share
 * buttons, and four icons for walking, bikes, wheelchairs and pets. ButterKnife fills the fields
 * in the constructor, and only a tap on the favorite button is forwarded, to the listener given at
 * construction.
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

public class TrailDetailTitleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.facebook)
    public ImageButton facebook;
    @BindView(R.id.favorite)
    public ImageButton favorite;
    @BindView(R.id.share_button)
    public ImageButton share;
    @BindView(R.id.is_walkable)
    public ImageView isWalkable;
    @BindView(R.id.is_bike_allowed)
    public ImageView isBikeAllowed;
    @BindView(R.id.is_wheelchair_accessible)
    public ImageView isWheelChairAccessible;
    @BindView(R.id.is_pet_allowed)
    public ImageView isPetAllowed;

    /**
     * Must not be null, since onFavorite calls it without a check.
     */
    private TrailDetailActionListener trailDetailActionListener;

    public TrailDetailTitleViewHolder(View itemView, TrailDetailActionListener trailDetailActionListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.trailDetailActionListener = trailDetailActionListener;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.favorite)
    void onFavorite() {
        // Passes the holder's current adapter position so the listener can tell which item was
        // favorited.
        trailDetailActionListener.onFavorite(getPosition());
    }

    public interface TrailDetailActionListener {
        void onFavorite(int position);
    }
}
