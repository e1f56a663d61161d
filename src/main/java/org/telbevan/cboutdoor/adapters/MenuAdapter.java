/*
 * Shows a list of menu entries, each with an icon and a title, and passes the tapped entry to a
 * MenuItemClickListener. Row clicks arrive from MenuItemViewHolder as positions and are turned
 * back into entries here.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.telbevan.cboutdoor.MenuItem;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.view_holders.MenuItemViewHolder;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

public class MenuAdapter extends RecyclerView.Adapter<MenuItemViewHolder> implements ViewHolderClickListener {
    private List<MenuItem> menuItems;
    private MenuItemClickListener itemClickListener;

    public MenuAdapter(List<MenuItem> menuItems, MenuItemClickListener itemClickListener) {
        // Keeps the caller's list itself, not a copy, so changes to that list show once the
        // adapter is notified.
        this.menuItems = menuItems;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false), this);
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        MenuItem menuItem = menuItems.get(position);
        holder.icon.setImageResource(menuItem.icon);
        holder.textView.setText(menuItem.title);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the same list that binding uses, so the listener gets the entry
        // shown in that row.
        itemClickListener.onItemClick(menuItems.get(position));
    }

    public interface MenuItemClickListener {
        void onItemClick(MenuItem menuItem);
    }
}
