/*
 * Fills the container, name and favorite fields of a SharedTourStopDragViewHolder and connects
 * three views to its methods: favorite taps to onFavorite, remove taps to onRemove, and long
 * presses on the handle to onLongClick. The three views are kept in fields so unbind can detach
 * their listeners after nulling the bound fields.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class SharedTourStopDragViewHolder_ViewBinding implements Unbinder {
  private SharedTourStopDragViewHolder target;

  private View favoriteView;

  private View removeView;

  private View handleView;

  public SharedTourStopDragViewHolder_ViewBinding(final SharedTourStopDragViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavorite'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageButton.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavorite();
      }
    });
    // The remove button has no matching field in the holder, so it is looked up only to attach the
    // click handler and is kept solely in removeView.
    view = Utils.findRequiredView(source, R.id.remove, "method 'onRemove'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.handle, "method 'onLongClick'");
    handleView = view;
    // The handle uses a plain long-click listener rather than a debouncing one, and passes the
    // holder's boolean result back so that returning true consumes the press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharedTourStopDragViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.name = null;
    target.favorite = null;

    favoriteView.setOnClickListener(null);
    favoriteView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    handleView.setOnLongClickListener(null);
    handleView = null;
  }
}
