/*
 * Binds the recyclerView field of a PointOfInterestDetailActivity to the required view with id
 * recycler_view, after the base action bar binding has run, and clears that field again on unbind.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class PointOfInterestDetailActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private PointOfInterestDetailActivity target;

    @UiThread
    public PointOfInterestDetailActivity_ViewBinding(PointOfInterestDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointOfInterestDetailActivity_ViewBinding(PointOfInterestDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PointOfInterestDetailActivity target = this.target;
        // A second unbind finds target null and throws, so unbind can run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
