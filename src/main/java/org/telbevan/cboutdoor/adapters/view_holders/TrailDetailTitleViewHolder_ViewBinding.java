/*
 * Fills a TrailDetailTitleViewHolder's eight view fields from a row and forwards favorite taps to
 * its onFavorite method. The favorite button is the only view given a click listener, so it is the
 * only view stored here for unbind to detach. The facebook and share buttons are only looked up.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class TrailDetailTitleViewHolder_ViewBinding implements Unbinder {
  private TrailDetailTitleViewHolder target;

  private View favoriteButtonView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type makes the constructor
   * throw, and the holder never sees a null field.
   */
  public TrailDetailTitleViewHolder_ViewBinding(final TrailDetailTitleViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavorite'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageButton.class);
    favoriteButtonView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavorite();
      }
    });
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", ImageButton.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'share'", ImageButton.class);
    target.isWalkable = Utils.findRequiredViewAsType(source, R.id.is_walkable, "field 'isWalkable'", ImageView.class);
    target.isBikeAllowed = Utils.findRequiredViewAsType(source, R.id.is_bike_allowed, "field 'isBikeAllowed'", ImageView.class);
    target.isWheelChairAccessible = Utils.findRequiredViewAsType(source, R.id.is_wheelchair_accessible, "field 'isWheelChairAccessible'", ImageView.class);
    target.isPetAllowed = Utils.findRequiredViewAsType(source, R.id.is_pet_allowed, "field 'isPetAllowed'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrailDetailTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.favorite = null;
    target.facebook = null;
    target.share = null;
    target.isWalkable = null;
    target.isBikeAllowed = null;
    target.isWheelChairAccessible = null;
    target.isPetAllowed = null;

    favoriteButtonView.setOnClickListener(null);
    favoriteButtonView = null;
  }
}
