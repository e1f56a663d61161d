/*
 * Wires a tour row's views into a TourViewHolder and routes taps on its share and delete buttons
 * to the holder's onShare and onDelete methods. The constructor looks up every view once. Unbind
 * reverses this by nulling the holder's fields and removing the listeners. The two button views
 * are kept in fields only so unbind can reach them again.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class TourViewHolder_ViewBinding implements Unbinder {
  private TourViewHolder target;

  private View shareButtonView;

  private View deleteButtonView;

  /**
   * Each lookup is required. A layout that lacks one of these ids, or holds a view of another type
   * under it, makes construction throw instead of leaving a null field.
   */
  public TourViewHolder_ViewBinding(final TourViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.stopCount = Utils.findRequiredViewAsType(source, R.id.stop_count, "field 'stopCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_button, "field 'share' and method 'onShare'");
    target.share = Utils.castView(view, R.id.share_button, "field 'share'", ImageButton.class);
    shareButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'delete' and method 'onDelete'");
    target.delete = Utils.castView(view, R.id.delete_button, "field 'delete'", ImageButton.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    TourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.stopCount = null;
    target.share = null;
    target.delete = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
