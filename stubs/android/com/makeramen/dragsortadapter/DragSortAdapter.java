/*
 * Stand-in for the drag-sort RecyclerView adapter of the dragsortadapter library, because that
 * library is not served by any registry reachable here. The drag and drop is handed on to androidx
 * ItemTouchHelper: a holder's startDrag() starts a drag, each step over another row calls move()
 * and notifies the move when it returns true, and the end of the drag calls onDrop(). Item ids are
 * stable, so getDraggingId() names the row being dragged.
 */
package com.makeramen.dragsortadapter;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DragSortAdapter<VH extends DragSortAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final ItemTouchHelper itemTouchHelper;
    private long draggingId = RecyclerView.NO_ID;

    public DragSortAdapter(RecyclerView recyclerView) {
        setHasStableIds(true);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            // Drags start only from startDrag(), which the holders call on their own long press.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    draggingId = viewHolder.getItemId();
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The dragged row is followed by its id, as the subclass's data moves under it.
                int fromPosition = getPositionForId(draggingId);
                int toPosition = target.getBindingAdapterPosition();
                if (move(fromPosition, toPosition)) {
                    notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                onDrop();
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * The item id of the row being dragged, or RecyclerView.NO_ID when no drag is running.
     */
    public long getDraggingId() {
        return draggingId;
    }

    /**
     * The position of the item with the given id in the subclass's data as it is now.
     */
    public abstract int getPositionForId(long id);

    /**
     * Moves the item at fromPosition to toPosition in the subclass's data; returns whether it moved.
     */
    public abstract boolean move(int fromPosition, int toPosition);

    /**
     * Called when a drag ends; subclasses that override it call this first.
     */
    public void onDrop() {
        draggingId = RecyclerView.NO_ID;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final DragSortAdapter<?> adapter;

        public ViewHolder(DragSortAdapter<?> adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        public final void startDrag() {
            adapter.itemTouchHelper.startDrag(this);
        }
    }
}
