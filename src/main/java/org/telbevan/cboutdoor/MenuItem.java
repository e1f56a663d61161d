/*
 * Holds one menu entry: an icon resource, a title, and either a fragment to show or a url; each
 * constructor sets one and leaves the other null.
 */
package org.telbevan.cboutdoor;

import androidx.fragment.app.Fragment;

public class MenuItem {
    public int icon;
    public String title;
    public String url;
    public Fragment fragment;

    public MenuItem(int icon, String title, Fragment fragment) {
        this.icon = icon;
        this.title = title;
        this.fragment = fragment;
    }

    public MenuItem(int icon, String title, String url) {
        this.icon = icon;
        this.title = title;
        this.url = url;
        this.fragment = null;
    }
}
