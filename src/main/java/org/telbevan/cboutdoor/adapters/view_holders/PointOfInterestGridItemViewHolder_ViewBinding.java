/*
 * Binds the image, title, favorite and add-to-tour fields of a PointOfInterestGridItemViewHolder
 * and attaches debounced click listeners to the favorite and add buttons. Both button views are
 * kept in fields so unbind can detach their listeners after nulling the holder's fields; unbind is
 * valid once per instance.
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

public class PointOfInterestGridItemViewHolder_ViewBinding implements Unbinder {
  private PointOfInterestGridItemViewHolder target;

  private View favoriteView;

  private View addView;

  public PointOfInterestGridItemViewHolder_ViewBinding(final PointOfInterestGridItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'favorite'");
    // castView checks that the found view is an ImageButton before storing it, so a layout using
    // another view class fails at bind time rather than on use.
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageButton.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageButton to match the parameter type of favorite;
        // the listener is set only on this button, so the clicked view is that button.
        target.favorite(Utils.castParam(p0, "doClick", 0, "favorite", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'addToTour' and method 'add'");
    target.addToTour = Utils.castView(view, R.id.add, "field 'addToTour'", ImageButton.class);
    // addView must be saved before the shared view variable could change, since it is the only
    // handle unbind has for removing the add listener.
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(Utils.castParam(p0, "doClick", 0, "add", 0, ImageButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    PointOfInterestGridItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.favorite = null;
    target.addToTour = null;

    favoriteView.setOnClickListener(null);
    favoriteView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
