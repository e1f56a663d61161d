/*
 * Connects AddToTourActivity's list, name field and create-tour button to views found under a root
 * view, after the parent binding has set the toolbar, and undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the root.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class AddToTourActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private AddToTourActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View view2131230807;

  public AddToTourActivity_ViewBinding(AddToTourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddToTourActivity_ViewBinding(final AddToTourActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tourName = Utils.findRequiredViewAsType(source, R.id.tour_name, "field 'tourName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_tour, "method 'onCreateTour'");
    view2131230807 = view;
    // Debounced, so a rapid second tap is ignored rather than calling onCreateTour twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTour();
      }
    });
  }

  @Override
  public void unbind() {
    AddToTourActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tourName = null;

    view2131230807.setOnClickListener(null);
    view2131230807 = null;

    // The parent is unbound last, and it clears the toolbar.
    super.unbind();
  }
}
