/*
 * Shows a tour's stops as rows with each point's name and a heart icon for its favorite flag.
 * Binding, favorite toggles and clicks index the tour's ordered stop list, while the row count is
 * taken from the tour's stop list. Toggling a favorite flips the point's flag, saves it through
 * the DAO session and redraws that row. Clicking a row passes its stop to the listener.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.view_holders.TourStopViewHolder;

import outdoor.DaoSession;
import outdoor.PointOfInterest;
import outdoor.Tour;
import outdoor.TourStop;

/**
 * Adapter for the stops of a {@link Tour}.
 */
public class TourAdapter extends RecyclerView.Adapter<TourStopViewHolder> implements
        TourStopViewHolder.TourStopActionListener {

    private Tour tour;
    private DaoSession daoSession;
    private TourStopClickListener tourStopClickListener;

    public TourAdapter(Tour tour, DaoSession daoSession, TourStopClickListener tourStopClickListener) {
        this.tour = tour;
        this.daoSession = daoSession;
        this.tourStopClickListener = tourStopClickListener;
    }

    @Override
    public TourStopViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The adapter is the holder's action listener, so heart taps and row clicks return here
        // with the row position.
        return new TourStopViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_tour_stop, viewGroup, false), this);
    }

    @Override
    public void onBindViewHolder(TourStopViewHolder tourStopViewHolder, int position) {
        TourStop tourStop = tour.getOrderedTourStops().get(position);
        tourStopViewHolder.name.setText(tourStop.getPointOfInterest().getName());
        // An unset favorite flag reads as false, giving the plain heart.
        tourStopViewHolder.favorite
                .setImageResource(
                        tourStop.getPointOfInterest().getIsFavoriteOr(false)
                                ? R.drawable.icon_action_heart_active
                                : R.drawable.icon_action_heart);
    }

    @Override
    public int getItemCount() {
        return tour.getTourStopList().size();
    }

    @Override
    public void onFavorite(int position) {
        PointOfInterest pointOfInterest = tour.getOrderedTourStops().get(position).getPointOfInterest();
        // An unset flag counts as false, so the first toggle marks the point a favorite. The point
        // is saved first, then notifyItemChanged re-binds the row to show the new icon.
        pointOfInterest.setIsFavorite(!pointOfInterest.getIsFavoriteOr(false));
        daoSession.update(pointOfInterest);
        notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position) {
        // The stop is looked up in the ordered list, the same list that binding uses.
        tourStopClickListener.onTourStopClick(tour.getOrderedTourStops().get(position));
    }

    /**
     * Callback for clicks on a tour stop.
     */
    public interface TourStopClickListener {
        void onTourStopClick(TourStop tourStop);
    }
}
