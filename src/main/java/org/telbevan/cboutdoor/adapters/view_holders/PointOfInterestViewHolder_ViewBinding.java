/*
 * Looks up the name and subtitle text views for a PointOfInterestViewHolder and stores them in its
 * fields; unbind clears both and forgets the holder, so it may be called only once.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class PointOfInterestViewHolder_ViewBinding implements Unbinder {
  private PointOfInterestViewHolder target;

  public PointOfInterestViewHolder_ViewBinding(PointOfInterestViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PointOfInterestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.subtitle = null;
  }
}
