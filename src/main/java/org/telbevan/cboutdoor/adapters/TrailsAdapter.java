/*
 * Shows a list of trails, one row per trail, and reports which trail was tapped. Each bind loads
 * the trail's thumbnail, writes its name and a length and exertion line, and shows only the
 * activity icons the trail allows. Row clicks arrive through onItemClick with a position, which is
 * mapped back to its trail and handed to the TrailClickListener.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;
import java.util.Objects;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.view_holders.TrailViewHolder;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

import outdoor.Trail;
import outdoor.TrailImage;

public class TrailsAdapter extends RecyclerView.Adapter<TrailViewHolder> implements ViewHolderClickListener {
  /**
   * Read on every bind and click; the adapter itself never changes this list.
   */
  private List<Trail> trails;
  private TrailClickListener trailClickListener;

  public TrailsAdapter(List<Trail> trails, TrailClickListener trailClickListener) {
    this.trails = trails;
    this.trailClickListener = trailClickListener;
  }

  @Override
  public TrailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TrailViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_trail, parent, false), this);
  }

  @Override
  public void onBindViewHolder(TrailViewHolder holder, int position) {

    Trail trail = trails.get(position);

    TrailImage mainImage = trail.getMainImage();
    if (mainImage != null) {
      // Thumbnails get 37 dp rounded corners rather than an oval, and fit() scales them to the
      // image view's size.
      Transformation transformation = new RoundedTransformationBuilder()
          .cornerRadiusDp(37.0F)
          .oval(false)
          .build();
      // The image URL is the server base string joined to the thumbnail path.
      Picasso.with(holder.imageView.getContext())
          .load(Constants.BASE_SERVER_STRING + mainImage.getThumbnailURL())
          .fit()
          .transform(transformation)
          .into(holder.imageView);
    } else {
      // Holders are recycled, so without this clear a trail with no main image would show the
      // previous row's thumbnail.
      holder.imageView.setImageBitmap(null);
    }

    holder.name.setText(trail.getName().toUpperCase());
    // A null length or exertion shows as empty.
    holder.trailSubtitle.setText(Objects.toString(trail.getLengthDescription(), "").toUpperCase() + " • " + Objects.toString(trail.getExertionDescription(), "").toUpperCase());

    // When its flag is false, each activity icon is removed from the layout, not just made
    // invisible.
    holder.isWalkable.setVisibility(trail.getIsWalkable() ? View.VISIBLE : View.GONE);
    holder.isBikeAllowed.setVisibility(trail.getIsBikeAllowed() ? View.VISIBLE : View.GONE);
    holder.isWheelChairAccessible.setVisibility(trail.getIsWheelChairAccessible() ? View.VISIBLE : View.GONE);
    holder.isPetAllowed.setVisibility(trail.getIsPetAllowed() ? View.VISIBLE : View.GONE);
  }

  @Override
  public int getItemCount() {
    return trails.size();
  }

  @Override
  public void onItemClick(int position) {
    // The position is used directly as an index into trails.
    trailClickListener.trailClick(trails.get(position));
  }

  public interface TrailClickListener {
    void trailClick(Trail trail);
  }
}
