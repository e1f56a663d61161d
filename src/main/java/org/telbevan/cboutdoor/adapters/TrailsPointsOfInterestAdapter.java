/*
 * Lists trails for one chosen point-of-interest category. Besides the thumbnail, name and length
 * and exertion line, each row shows the category's icon and how many items of that category the
 * trail has. The category is fixed at construction and drives three switches that pick the count,
 * its label and the icon. Taps map the position back to a trail and go to the TrailClickListener.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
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
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

import outdoor.Trail;
import outdoor.TrailImage;

public class TrailsPointsOfInterestAdapter extends RecyclerView.Adapter<TrailViewHolder> implements ViewHolderClickListener {
  private List<Trail> trails;
  /**
   * The same category applies to every row, and no method here changes it after construction.
   */
  private PointOfInterestType poiType;
  private TrailClickListener trailClickListener;

  public TrailsPointsOfInterestAdapter(List<Trail> trails, PointOfInterestType poiType, TrailClickListener trailClickListener) {
    this.trails = trails;
    this.poiType = poiType;
    this.trailClickListener = trailClickListener;
  }

  @Override
  public TrailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TrailViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_trail_points_of_interest, parent, false), this);
  }

  @Override
  public void onBindViewHolder(TrailViewHolder holder, int position) {
    Trail trail = trails.get(position);
    TrailImage mainImage = trail.getMainImage();
    // Same rounded 37 dp thumbnail as the plain trails list. The image is cleared when there is
    // none, so a recycled row does not keep an old picture.
    if (mainImage != null) {
      Transformation transformation = new RoundedTransformationBuilder()
          .cornerRadiusDp(37.0F)
          .oval(false)
          .build();
      Picasso.with(holder.imageView.getContext())
          .load(Constants.BASE_SERVER_STRING + mainImage.getThumbnailURL())
          .fit()
          .transform(transformation)
          .into(holder.imageView);
    } else {
      holder.imageView.setImageBitmap(null);
    }
    holder.name.setText(trail.getName().toUpperCase());
    // A null length or exertion becomes an empty string before upper-casing.
    holder.trailSubtitle.setText(Objects.toString(trail.getLengthDescription(), "").toUpperCase() + " • " + Objects.toString(trail.getExertionDescription(), "").toUpperCase());
    holder.poiTypeImageView.setImageResource(poiTypeImageResource());
    // For example, a trail with 3 plants under the Plant category shows "3 Plant Types".
    holder.poiCount.setText(numPointsOfInterest(trail) + " " + poiTypeCountLabel());
  }

  @Override
  public int getItemCount() {
    return trails.size();
  }

  @Override
  public void onItemClick(int position) {
    trailClickListener.onTrailClick(trails.get(position));
  }

  /**
   * Counts the trail's list that matches the category; the Animal category reads the animal
   * features. Any category not listed gives 0.
   */
  private int numPointsOfInterest(Trail trail) {
    switch (poiType) {
      case Art:
        return trail.getArt().size();
      case Plant:
        return trail.getPlants().size();
      case Animal:
        return trail.getAnimalFeatures().size();
      case NaturalFeature:
        return trail.getNaturalFeatures().size();
      default:
        return 0;
    }
  }

  /**
   * Label for the count, covering the same four categories as numPointsOfInterest.
   */
  private String poiTypeCountLabel() {
    switch (poiType) {
      case Art:
        return "Art & Architecture Types";
      case Plant:
        return "Plant Types";
      case Animal:
        return "Wildlife";
      case NaturalFeature:
        return "Natural Features";
      default:
        return null;
    }

  }

  /**
   * Icon for each category; any other value gives 0 as the resource id.
   */
  private int poiTypeImageResource() {
    switch (poiType) {
      case Art:
        return R.drawable.icon_art;
      case Plant:
        return R.drawable.icon_plants;
      case NaturalFeature:
        return R.drawable.icon_natural_features;
      case Animal:
        return R.drawable.icon_wildlife;
      default:
        return 0;
    }
  }

  /**
   * Separate from the listener in TrailsAdapter, and its method is named onTrailClick instead of
   * trailClick.
   */
  public interface TrailClickListener {
    void onTrailClick(Trail trail);
  }
}
