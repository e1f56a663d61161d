package org.telbevan.cboutdoor.path_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A row of icon buttons that switch between the views of a screen. Screens rebuild the row with
 * removeAllMenuItems and addMenuItem whenever the current view changes.
 */
public class PathMenu extends LinearLayout {

    public PathMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PathMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void removeAllMenuItems() {
        removeAllViews();
    }

    public void addMenuItem(int drawable, View.OnClickListener onClickListener) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(drawable);
        button.setBackground(null);
        button.setOnClickListener(onClickListener);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
