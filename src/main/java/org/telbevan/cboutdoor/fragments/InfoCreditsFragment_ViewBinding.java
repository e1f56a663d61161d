/*
 * Assigns the layout's web_view to the fragment's webView field when constructed and sets the
 * field back to null in unbind. A second unbind throws, because the first one cleared target.
 */
package org.telbevan.cboutdoor.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class InfoCreditsFragment_ViewBinding implements Unbinder {
  private InfoCreditsFragment target;

  public InfoCreditsFragment_ViewBinding(InfoCreditsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    InfoCreditsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
