/*
 * Binds the name, artist name, detail and three button fields of a POIDetailTitleViewHolder from
 * the item view and wires the favorite button's click to target.favorite(). The favorite view is
 * kept in favoriteView so unbind can remove its listener; unbind nulls every bound field, then
 * drops that listener and reference.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class POIDetailTitleViewHolder_ViewBinding implements Unbinder {
  private POIDetailTitleViewHolder target;

  private View favoriteView;

  public POIDetailTitleViewHolder_ViewBinding(final POIDetailTitleViewHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    // The favorite view is found once and serves both the field and the click handler, so the type
    // check runs separately in castView.
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'favorite'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageButton.class);
    favoriteView = view;
    // The debouncing listener drops a tap that arrives before the main thread re-enables clicks,
    // so a fast double tap calls favorite() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebookButton'", ImageButton.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    POIDetailTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.artistName = null;
    target.detail = null;
    target.favorite = null;
    target.facebookButton = null;
    target.shareButton = null;

    favoriteView.setOnClickListener(null);
    favoriteView = null;
  }
}
