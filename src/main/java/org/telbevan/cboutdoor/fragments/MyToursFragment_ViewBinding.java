/*
 * Connects MyToursFragment's view fields to the views with matching ids in its inflated layout. It
 * also routes clicks on the create_tour view to onCreateTour through a debouncing click listener.
 * The constructor binds when ButterKnife.bind is called, and unbind undoes it by nulling the
 * fields and detaching the listener; unbind may run only once.
 */
package org.telbevan.cboutdoor.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class MyToursFragment_ViewBinding implements Unbinder {
  private MyToursFragment target;

  /**
   * The create_tour view is kept so that unbind can remove the click listener it was given.
   */
  private View createTourView;

  public MyToursFragment_ViewBinding(final MyToursFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing from the layout; the quoted string names the
    // field in that failure.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tourName = Utils.findRequiredViewAsType(source, R.id.tour_name, "field 'tourName'", EditText.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.create_tour, "method 'onCreateTour'");
    createTourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTour();
      }
    });
  }

  @Override
  public void unbind() {
    MyToursFragment target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tourName = null;
    target.emptyView = null;

    createTourView.setOnClickListener(null);
    createTourView = null;
  }
}
