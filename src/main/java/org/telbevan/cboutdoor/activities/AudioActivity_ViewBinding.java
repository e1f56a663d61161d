/*
 * Binds AudioActivity's video and image views under a root view after the parent binds the
 * toolbar. It clears them in unbind, which throws if called a second time.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class AudioActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private AudioActivity target;

  public AudioActivity_ViewBinding(AudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioActivity_ViewBinding(AudioActivity target, View source) {
    super(target, source);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled before the parent unbind, so the activity keeps no references to its
    // views.
    target.videoView = null;
    target.imageView = null;

    super.unbind();
  }
}
