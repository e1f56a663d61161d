/*
 * Callback reporting which item position was clicked.
 */
package org.telbevan.cboutdoor.util;

public interface ViewHolderClickListener {
    void onItemClick(int position);
}
