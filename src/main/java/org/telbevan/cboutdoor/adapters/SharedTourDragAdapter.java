/*
 * Lists a shared tour's stops in a drag-to-reorder list whose rows can be favorited, removed or
 * clicked. The adapter keeps its own list, taken from the tour's ordered stops when it is built.
 * Moves during a drag only reorder that list; on drop, each stop's display order is rewritten from
 * its index and saved through the DAO session. A removal marks the stop as removed and saves it,
 * then takes it out of the list. Both removal and drop tell the listener that the shared tour
 * changed.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.dragsortadapter.DragSortAdapter;

import java.util.ArrayList;
import java.util.List;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.view_holders.SharedTourStopDragViewHolder;

import outdoor.DaoSession;
import outdoor.PointOfInterest;
import outdoor.SharedTour;
import outdoor.SharedTourStop;

public class SharedTourDragAdapter extends DragSortAdapter<SharedTourStopDragViewHolder> implements
        SharedTourStopDragViewHolder.SharedTourStopActionListener {

    private List<SharedTourStop> sharedTourStops = new ArrayList<>();
    private DaoSession daoSession;
    private SharedTourStopClickListener tourStopClickListener;

    public SharedTourDragAdapter(RecyclerView recyclerView, SharedTour sharedTour, DaoSession daoSession, SharedTourStopClickListener tourStopClickListener) {
        super(recyclerView);
        this.daoSession = daoSession;
        this.tourStopClickListener = tourStopClickListener;
        sharedTourStops = sharedTour.getOrderedTourStops();
    }

    @Override
    public SharedTourStopDragViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The adapter is handed to the holder twice, once before the inflated view and once as the
        // listener for favorite, remove and click actions.
        return new SharedTourStopDragViewHolder(
                this,
                LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.item_shared_tour_stop,
                        viewGroup, false),
                this);
    }

    @Override
    public void onBindViewHolder(SharedTourStopDragViewHolder sharedTourStopDragViewHolder, int position) {
        SharedTourStop sharedTourStop = sharedTourStops.get(position);
        sharedTourStopDragViewHolder.name.setText(sharedTourStop.getPointOfInterest().getName());
        sharedTourStopDragViewHolder.favorite.setImageResource(sharedTourStop.getPointOfInterest().getIsFavoriteOr(false) ? R.drawable.icon_action_heart_active : R.drawable.icon_action_heart);

        // Hide the row that is currently being dragged
        sharedTourStopDragViewHolder.container.setVisibility(
                (getDraggingId() == sharedTourStop.getId())
                        ? View.INVISIBLE
                        : View.VISIBLE);
        // Asks for a redraw of the container so the visibility change shows.
        sharedTourStopDragViewHolder.container.postInvalidate();
    }

    @Override
    public int getItemCount() {
        return sharedTourStops.size();
    }

    @Override
    public void onFavorite(int position) {
        PointOfInterest pointOfInterest = sharedTourStops.get(position).getPointOfInterest();
        pointOfInterest.setIsFavorite(!pointOfInterest.getIsFavoriteOr(false));
        daoSession.update(pointOfInterest);
        notifyItemChanged(position);
    }

    @Override
    public void onRemove(int position) {
        // The stop is flagged and saved before it leaves the list. notifyItemRemoved comes after
        // the list shrinks, so getItemCount already matches the new row count.
        SharedTourStop sharedTourStop = sharedTourStops.get(position);
        sharedTourStop.setIsRemoved(true);
        daoSession.update(sharedTourStop);
        sharedTourStops.remove(position);
        notifyItemRemoved(position);
        tourStopClickListener.onSharedTourUpdated();
    }

    @Override
    public void onItemClick(int position) {
        tourStopClickListener.onSharedTourStopClick(sharedTourStops.get(position));
    }

    @Override
    public int getPositionForId(long id) {
        // Scans for the stop with this id, which getItemId supplies, and returns its index; 0 when
        // no stop matches. For ids [7, 9, 4], id 9 gives 1.
        for (SharedTourStop tourStop : sharedTourStops) {
            if (tourStop.getId().equals(id)) {
                return sharedTourStops.indexOf(tourStop);
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are stop ids, so a stop keeps its id while its position changes during a drag.
        return sharedTourStops.get(position).getId();
    }

    @Override
    public boolean move(int fromPosition, int toPosition) {
        // Remove then insert shifts the others: [A, B, C, D] with move(0, 2) gives [B, C, D] and
        // then [B, C, A, D]. Nothing is saved until onDrop.
        sharedTourStops.add(toPosition, sharedTourStops.remove(fromPosition));
        return true;
    }

    @Override
    public void onDrop() {
        super.onDrop();

        // Persist the new order of the stops
        for (int i = 0; i < sharedTourStops.size(); i++) {
            SharedTourStop sharedTourStop = sharedTourStops.get(i);
            sharedTourStop.setDisplayOrder(i);
            daoSession.update(sharedTourStop);
        }
        tourStopClickListener.onSharedTourUpdated();
    }

    /**
     * onSharedTourUpdated follows both a removal and a drop, after the changes have been saved.
     */
    public interface SharedTourStopClickListener {
        void onSharedTourStopClick(SharedTourStop sharedTourStop);

        void onSharedTourUpdated();
    }
}
