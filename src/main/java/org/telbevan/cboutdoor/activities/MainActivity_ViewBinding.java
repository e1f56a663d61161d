/*
 * Finds the drawer layout and the drawer list in the activity's window, or in a given root view,
 * and stores them in MainActivity's fields after passing the same target and source to the
 * superclass binding. unbind clears those fields and then the superclass's.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class MainActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'drawer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared on the first unbind, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.drawer = null;

    super.unbind();
  }
}
