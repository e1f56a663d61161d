/*
 * Fills MapFragment's subtitle and pathMenu fields from the inflated view, failing with an error
 * that names the field if a view is missing or of the wrong type, and sets both to null again on
 * unbind.
 */
package org.telbevan.cboutdoor.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.path_menu.PathMenu;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.pathMenu = Utils.findRequiredViewAsType(source, R.id.path_menu, "field 'pathMenu'", PathMenu.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle = null;
    target.pathMenu = null;
  }
}
