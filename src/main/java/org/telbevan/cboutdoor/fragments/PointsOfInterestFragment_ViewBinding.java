/*
 * Binds the fragment's search box, recycler view and path menu from an inflated layout. Editor
 * actions on the search box go to the fragment's onEditorAction, without the KeyEvent argument.
 * unbind reverses all of it: it nulls the fields and the listener, and it refuses a second call.
 */
package org.telbevan.cboutdoor.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.path_menu.PathMenu;

public class PointsOfInterestFragment_ViewBinding implements Unbinder {
  private PointsOfInterestFragment target;

  private View view2131230949;

  public PointsOfInterestFragment_ViewBinding(final PointsOfInterestFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and the description text names the field and
    // method in that error.
    View view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onEditorAction'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", EditText.class);
    // Kept so that unbind can detach the editor listener from the same view.
    view2131230949 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pathMenu = Utils.findRequiredViewAsType(source, R.id.path_menu, "field 'pathMenu'", PathMenu.class);
  }

  @Override
  public void unbind() {
    PointsOfInterestFragment target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
    target.pathMenu = null;

    ((TextView) view2131230949).setOnEditorActionListener(null);
    view2131230949 = null;
  }
}
