/*
 * Binds CaptionPhotoActivity's image view and its two text fields, and wires the submit and save
 * buttons to onSubmit and onSave, after the parent binding sets the toolbar. The button views are
 * kept in fields so that unbind can detach their listeners. unbind throws if called twice.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class CaptionPhotoActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private CaptionPhotoActivity target;

  private View view2131230976;

  private View view2131230929;

  public CaptionPhotoActivity_ViewBinding(CaptionPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptionPhotoActivity_ViewBinding(final CaptionPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", EditText.class);
    target.who = Utils.findRequiredViewAsType(source, R.id.who, "field 'who'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
    view2131230976 = view;
    // Debounced, so a rapid second tap is ignored rather than calling onSubmit again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSave'");
    view2131230929 = view;
    // The save button is debounced the same way, which keeps a quick double tap from running
    // onSave, and so inserting a record, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    CaptionPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.caption = null;
    target.who = null;

    // Both listeners are removed and their references dropped before the parent unbind clears the
    // toolbar.
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;

    super.unbind();
  }
}
