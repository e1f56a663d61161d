package org.telbevan.cboutdoor.adapters.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;

/**
 * Insets each grid cell by one margin at its left and top. The grid's own right and bottom
 * padding of one margin completes the spacing, so every gap is one margin wide.
 */
public class GridInsetDecoration extends RecyclerView.ItemDecoration {
    private final int inset;

    public GridInsetDecoration(Context context) {
        inset = context.getResources().getDimensionPixelSize(R.dimen.margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(inset, inset, 0, 0);
    }
}
