/*
 * Looks up the subtitle and recycler_view views of a TourDetailActivity as required views of the
 * expected types and writes them into its fields. The base binding runs first, and on unbind those
 * fields are nulled before the base unbind.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class TourDetailActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private TourDetailActivity target;

    @UiThread
    public TourDetailActivity_ViewBinding(TourDetailActivity target) {
        // Uses the decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TourDetailActivity_ViewBinding(TourDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TourDetailActivity target = this.target;
        // Throws on a second unbind because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subtitle = null;
        target.recyclerView = null;

        super.unbind();
    }
}
