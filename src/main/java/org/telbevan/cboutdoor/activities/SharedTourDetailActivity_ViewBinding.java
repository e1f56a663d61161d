/*
 * Attaches the subtitle, recyclerView and emptyView fields of a SharedTourDetailActivity to the
 * views with the matching ids, each as its declared type, and releases them on unbind. The base
 * binding does the action bar part first on bind and last on unbind.
 */
package org.telbevan.cboutdoor.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.telbevan.cboutdoor.R;

public class SharedTourDetailActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private SharedTourDetailActivity target;

    @UiThread
    public SharedTourDetailActivity_ViewBinding(SharedTourDetailActivity target) {
        // Binding from the decor view requires the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharedTourDetailActivity_ViewBinding(SharedTourDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SharedTourDetailActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subtitle = null;
        target.recyclerView = null;
        target.emptyView = null;

        super.unbind();
    }
}
