/*
 * Fills the subtitle and recyclerView fields of a PointsOfInterestByTrailActivity from its view
 * tree once the base binding has run, and nulls them before handing unbind to the base class.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class PointsOfInterestByTrailActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private PointsOfInterestByTrailActivity target;

    @UiThread
    public PointsOfInterestByTrailActivity_ViewBinding(PointsOfInterestByTrailActivity target) {
        // Searches from the window decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsOfInterestByTrailActivity_ViewBinding(PointsOfInterestByTrailActivity target,
            View source) {
        super(target, source);

        this.target = target;

        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PointsOfInterestByTrailActivity target = this.target;
        // target doubles as the bound flag: it is cleared before the fields are, and a second
        // unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subtitle = null;
        target.recyclerView = null;

        super.unbind();
    }
}
