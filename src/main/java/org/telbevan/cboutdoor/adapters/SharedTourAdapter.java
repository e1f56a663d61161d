/*
 * Shows the stops of a shared tour as rows, each with the point's name and a heart icon for its
 * favorite flag. Binding, counting, favorite toggles and clicks all index the tour's ordered stop
 * list, so a row position means the same stop everywhere. A favorite toggle flips the point's
 * flag, writes it through the DAO session and redraws only that row. A row click hands the stop to
 * the listener.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.view_holders.TourStopViewHolder;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

import outdoor.DaoSession;
import outdoor.PointOfInterest;
import outdoor.SharedTour;
import outdoor.SharedTourStop;

public class SharedTourAdapter extends RecyclerView.Adapter<TourStopViewHolder> implements
        ViewHolderClickListener,
        TourStopViewHolder.TourStopActionListener {

    private SharedTour sharedTour;
    private DaoSession daoSession;
    private SharedTourStopClickListener tourStopClickListener;

    public SharedTourAdapter(SharedTour sharedTour, DaoSession daoSession, SharedTourStopClickListener tourStopClickListener) {
        this.sharedTour = sharedTour;
        this.daoSession = daoSession;
        this.tourStopClickListener = tourStopClickListener;
    }

    @Override
    public TourStopViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The adapter is the holder's action listener, so favorite taps and row clicks come back
        // to onFavorite and onItemClick with the row position.
        return new TourStopViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_tour_stop, viewGroup, false), this);
    }

    @Override
    public void onBindViewHolder(TourStopViewHolder tourStopViewHolder, int position) {
        // The position indexes the ordered stop list, the same list getItemCount sizes, so
        // positions stay in step.
        SharedTourStop sharedTourStop = sharedTour.getOrderedTourStops().get(position);
        tourStopViewHolder.name.setText(sharedTourStop.getPointOfInterest().getName());
        // A point whose favorite flag is unset reads as false and shows the plain heart.
        tourStopViewHolder.favorite.setImageResource(sharedTourStop.getPointOfInterest().getIsFavoriteOr(false) ? R.drawable.icon_action_heart_active : R.drawable.icon_action_heart);
    }

    @Override
    public int getItemCount() {
        return sharedTour.getOrderedTourStops().size();
    }

    @Override
    public void onFavorite(int position) {
        PointOfInterest pointOfInterest = sharedTour.getOrderedTourStops().get(position).getPointOfInterest();
        // An unset flag counts as false, so the first toggle sets it true. The point is saved
        // before notifyItemChanged re-binds the row, and the re-bind reads the flag from this same
        // point object.
        pointOfInterest.setIsFavorite(!pointOfInterest.getIsFavoriteOr(false));
        daoSession.update(pointOfInterest);
        notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position) {
        tourStopClickListener.onSharedTourStopClick(sharedTour.getOrderedTourStops().get(position));
    }

    /**
     * Receives the stop behind a clicked row.
     */
    public interface SharedTourStopClickListener {
        void onSharedTourStopClick(SharedTourStop sharedTourStop);
    }
}
