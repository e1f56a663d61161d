/*
 * Binds the name and favorite fields of a TourStopViewHolder and attaches a debounced click
 * listener to the favorite button that calls onFavorite. unbind nulls the fields, detaches that
 * listener through the saved favoriteView and then refuses a second call.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class TourStopViewHolder_ViewBinding implements Unbinder {
  private TourStopViewHolder target;

  private View favoriteView;

  public TourStopViewHolder_ViewBinding(final TourStopViewHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavorite'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageButton.class);
    // favoriteView keeps the button after the holder's field is cleared in unbind, so the listener
    // can still be removed from it.
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavorite();
      }
    });
  }

  @Override
  public void unbind() {
    TourStopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.favorite = null;

    favoriteView.setOnClickListener(null);
    favoriteView = null;
  }
}
