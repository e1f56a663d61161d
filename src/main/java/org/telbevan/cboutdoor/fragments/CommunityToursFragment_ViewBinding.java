/*
 * Connects the fragment's recyclerView field to the layout's recycler_view when constructed and
 * clears the field again in unbind. unbind works only once: a second call finds target already
 * null and throws.
 */
package org.telbevan.cboutdoor.fragments;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class CommunityToursFragment_ViewBinding implements Unbinder {
  private CommunityToursFragment target;

  public CommunityToursFragment_ViewBinding(CommunityToursFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityToursFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
