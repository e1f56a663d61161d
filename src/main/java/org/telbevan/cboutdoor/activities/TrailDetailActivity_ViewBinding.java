/*
 * Binds the recyclerView field of a TrailDetailActivity to the required view with id recycler_view
 * and clears it on unbind, calling the base binding first on bind and last on unbind.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class TrailDetailActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private TrailDetailActivity target;

    @UiThread
    public TrailDetailActivity_ViewBinding(TrailDetailActivity target) {
        // The decor view is the search root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrailDetailActivity_ViewBinding(TrailDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TrailDetailActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
