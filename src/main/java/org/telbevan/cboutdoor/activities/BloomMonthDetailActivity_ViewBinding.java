/*
 * Binds BloomMonthDetailActivity's recycler view under a root view after the parent binding sets
 * the toolbar. unbind clears that field and then calls the parent, and it throws if the bindings
 * were already cleared.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class BloomMonthDetailActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private BloomMonthDetailActivity target;

  public BloomMonthDetailActivity_ViewBinding(BloomMonthDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloomMonthDetailActivity_ViewBinding(BloomMonthDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the layout lacks a RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BloomMonthDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
