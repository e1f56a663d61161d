package org.telbevan.cboutdoor.interfaces;

/**
 * Callback for taps on a RecyclerView row, identified by adapter position.
 */
public interface RecyclerViewClickListener {
    void onClick(int position);
}
