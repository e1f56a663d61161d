/*
 * Holds the display data for one home section row together with the Intent to launch when it is
 * tapped. All fields are set once in the constructor and have no setters. compareTo looks only at
 * order, so two items that share an order compare as equal whatever their titles.
 */
package org.telbevan.cboutdoor.adapters.holders;

import android.content.Intent;

/**
 * A section row of the home screen and the Intent that opens the section. Items sort by order.
 */
public class HomeItem implements Comparable<HomeItem> {
    private int imageResourceId;
    private String title;
    private String subtitle;
    private String description;
    private int iconResourceId;
    private String iconLabel;
    /**
     * The sort key; lower values come first.
     */
    private int order;
    private Intent intent;

    public HomeItem(int imageResourceId, String title, String subtitle, String description, int iconResourceId, String iconLabel, int order, Intent intent) {
        this.imageResourceId = imageResourceId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconResourceId = iconResourceId;
        this.iconLabel = iconLabel;
        this.order = order;
        this.intent = intent;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getIconLabel() {
        return iconLabel;
    }

    public int getOrder() {
        return order;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public int compareTo(HomeItem other) {
        // Integer.compare avoids the overflow that subtracting the two values could cause; for
        // example, orders 1 and 3 give a negative result, so the item with order 1 sorts first.
        return Integer.compare(order, other.order);
    }
}
