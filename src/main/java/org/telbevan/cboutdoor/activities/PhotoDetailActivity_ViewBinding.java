/*
 * Binds PhotoDetailActivity's image, caption, author, like-icon and like-count views from the
 * window or a given root, and wires the like and flag icons to onLike and onReport. The two
 * clickable views are kept in fields so that unbind can remove their listeners. unbind nulls every
 * bound field and can run only once.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class PhotoDetailActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private PhotoDetailActivity target;

  private View likeImageView;
  private View flagImageView;

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.who = Utils.findRequiredViewAsType(source, R.id.who, "field 'who'", TextView.class);
    // like_image is both a bound field and a click target, so it is found once as a plain View and
    // then cast. flag_image is only a click target and gets no field.
    View view;
    view = Utils.findRequiredView(source, R.id.like_image, "field 'likeImage' and method 'onLike'");
    target.likeImage = Utils.castView(view, R.id.like_image, "field 'likeImage'", ImageView.class);
    likeImageView = view;
    // DebouncingOnClickListener ignores further clicks until a posted task re-enables it, so
    // near-simultaneous taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flag_image, "method 'onReport'");
    flagImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.caption = null;
    target.who = null;
    target.likeImage = null;
    target.likes = null;

    // Listeners are removed before the view references are dropped so the views no longer call
    // back into the activity.
    likeImageView.setOnClickListener(null);
    likeImageView = null;
    flagImageView.setOnClickListener(null);
    flagImageView = null;

    super.unbind();
  }
}
