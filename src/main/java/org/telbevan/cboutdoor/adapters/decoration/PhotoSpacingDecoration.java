/*
 * Adds one margin of top offset to every photo row after the first, so the photos are spaced apart
 * and no gap sits above the list.
 */
package org.telbevan.cboutdoor.adapters.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;

/**
 * Leaves one margin of space above each photo but the first.
 */
public class PhotoSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public PhotoSpacingDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, and so does a row whose adapter position is -1 (no position).
        outRect.set(0, parent.getChildAdapterPosition(view) > 0 ? spacing : 0, 0, 0);
    }
}
