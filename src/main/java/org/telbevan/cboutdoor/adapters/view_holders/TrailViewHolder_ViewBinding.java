/*
 * Fills a TrailViewHolder's fields from a row view and clears them in unbind. Three lookups are
 * required and six are optional, which lets one holder type serve layouts with or without the
 * activity icons and the point-of-interest views.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class TrailViewHolder_ViewBinding implements Unbinder {
  private TrailViewHolder target;

  public TrailViewHolder_ViewBinding(TrailViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.trailSubtitle = Utils.findRequiredViewAsType(source, R.id.trail_subtitle, "field 'trailSubtitle'", TextView.class);
    // An optional lookup leaves the field null when the id is absent, so code reading these six
    // fields must check for null. A view that is present but of the wrong type still throws.
    target.isWalkable = Utils.findOptionalViewAsType(source, R.id.is_walkable, "field 'isWalkable'", ImageView.class);
    target.isBikeAllowed = Utils.findOptionalViewAsType(source, R.id.is_bike_allowed, "field 'isBikeAllowed'", ImageView.class);
    target.isWheelChairAccessible = Utils.findOptionalViewAsType(source, R.id.is_wheelchair_accessible, "field 'isWheelChairAccessible'", ImageView.class);
    target.isPetAllowed = Utils.findOptionalViewAsType(source, R.id.is_pet_allowed, "field 'isPetAllowed'", ImageView.class);
    target.poiTypeImageView = Utils.findOptionalViewAsType(source, R.id.poi_type_image_view, "field 'poiTypeImageView'", ImageView.class);
    target.poiCount = Utils.findOptionalViewAsType(source, R.id.poi_type_count, "field 'poiCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TrailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.name = null;
    target.trailSubtitle = null;
    target.isWalkable = null;
    target.isBikeAllowed = null;
    target.isWheelChairAccessible = null;
    target.isPetAllowed = null;
    target.poiTypeImageView = null;
    target.poiCount = null;
  }
}
