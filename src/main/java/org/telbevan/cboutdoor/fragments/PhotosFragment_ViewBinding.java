/*
 * Binds PhotosFragment's recyclerView and pathMenu fields to the views with matching ids in the
 * inflated layout when ButterKnife.bind is called; unbind nulls both fields again.
 */
package org.telbevan.cboutdoor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.path_menu.PathMenu;

public class PhotosFragment_ViewBinding implements Unbinder {
  private PhotosFragment target;

  public PhotosFragment_ViewBinding(PhotosFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or its view is not of the requested
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pathMenu = Utils.findRequiredViewAsType(source, R.id.path_menu, "field 'pathMenu'", PathMenu.class);
  }

  @Override
  public void unbind() {
    PhotosFragment target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pathMenu = null;
  }
}
