/*
 * Resolves the seven view fields of a PhotoViewHolder from the item view when constructed and sets
 * them back to null in unbind. No click handlers are attached here; row taps are wired by the
 * holder's own constructor.
 */
package org.telbevan.cboutdoor.adapters.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotoViewHolder target;

  public PhotoViewHolder_ViewBinding(PhotoViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops construction with an exception whose message
    // includes the quoted field text.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.who = Utils.findRequiredViewAsType(source, R.id.who, "field 'who'", TextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
    target.likeImageButton = Utils.findRequiredViewAsType(source, R.id.like_image, "field 'likeImageButton'", ImageButton.class);
    target.flagImageButton = Utils.findRequiredViewAsType(source, R.id.flag_image, "field 'flagImageButton'", ImageButton.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PhotoViewHolder target = this.target;
    // target doubles as the bound flag: it is non-null from construction until the first unbind,
    // and a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.caption = null;
    target.who = null;
    target.likes = null;
    target.likeImageButton = null;
    target.flagImageButton = null;
    target.shareButton = null;
  }
}
