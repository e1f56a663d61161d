/*
 * Base binding for the activities: it finds the required toolbar under a root view and assigns it
 * to the activity, then clears it in unbind. Subclass bindings call this constructor first and
 * this unbind last.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class BaseActionBarActivity_ViewBinding implements Unbinder {
  private BaseActionBarActivity target;

  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target, View source) {
    this.target = target;

    // This throws if the layout has no toolbar view of this type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseActionBarActivity target = this.target;
    // target is cleared so that a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
