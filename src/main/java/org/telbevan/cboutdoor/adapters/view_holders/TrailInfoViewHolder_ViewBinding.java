/*
 * Assigns a TrailInfoViewHolder's eight view fields from a row view and clears them again in
 * unbind. No listeners are attached, so the binder keeps only a reference to the holder.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class TrailInfoViewHolder_ViewBinding implements Unbinder {
  private TrailInfoViewHolder target;

  /**
   * All eight lookups are required, so the layout must contain each id with a view of the matching
   * type or the constructor throws.
   */
  public TrailInfoViewHolder_ViewBinding(TrailInfoViewHolder target, View source) {
    this.target = target;

    target.timeWrapper = Utils.findRequiredViewAsType(source, R.id.time_wrapper, "field 'timeWrapper'", ViewGroup.class);
    target.distanceWrapper = Utils.findRequiredViewAsType(source, R.id.distance_wrapper, "field 'distanceWrapper'", ViewGroup.class);
    target.exertionWrapper = Utils.findRequiredViewAsType(source, R.id.exertion_wrapper, "field 'exertionWrapper'", ViewGroup.class);
    target.monthsWrapper = Utils.findRequiredViewAsType(source, R.id.months_wrapper, "field 'monthsWrapper'", ViewGroup.class);
    target.months = Utils.findRequiredViewAsType(source, R.id.months, "field 'months'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.exertion = Utils.findRequiredViewAsType(source, R.id.exertion, "field 'exertion'", TextView.class);
  }

  @Override
  public void unbind() {
    TrailInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeWrapper = null;
    target.distanceWrapper = null;
    target.exertionWrapper = null;
    target.monthsWrapper = null;
    target.months = null;
    target.time = null;
    target.distance = null;
    target.exertion = null;
  }
}
