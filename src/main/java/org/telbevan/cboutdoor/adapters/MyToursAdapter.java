/*
 * Shows a list of shared tours, one row per tour with a rounded thumbnail of the first stop's
 * image, the tour name and its stop count. Row taps and share or delete taps come back from
 * TourViewHolder as positions, and each is turned into the SharedTour at that position in myTours
 * before being passed to a listener given to the constructor. setMyTours replaces the list and
 * redraws every row. The action listener is optional: when it is null, holders get no action
 * callback and the share and delete buttons are not switched on here.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.view_holders.TourViewHolder;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

import outdoor.POIImage;
import outdoor.SharedTour;
import outdoor.SharedTourStop;

public class MyToursAdapter extends RecyclerView.Adapter<TourViewHolder> implements ViewHolderClickListener, TourViewHolder.TourViewHolderActionListener {
    private SharedTourClickListener sharedTourClickListener;
    private SharedTourActionListener sharedTourActionListener;

    public interface SharedTourClickListener {
        public void onTourClick(SharedTour tour);
    }
    public interface SharedTourActionListener {
        void onDeleteTourClick(SharedTour tour);
        void onShareTourClick(SharedTour tour);
    }

    /**
     * Starts empty, so getItemCount is 0 until setMyTours is called; setMyTours keeps the caller's
     * list object itself, and a null list would make getItemCount throw.
     */
    private List<SharedTour> myTours = new ArrayList<>();

    public List<SharedTour> getMyTours() {
        // Returns the live list, so changes made through it show only after the adapter is
        // notified.
        return myTours;
    }

    public void setMyTours(List<SharedTour> myTours) {
        this.myTours = myTours;
        notifyDataSetChanged();
    }

    public MyToursAdapter(SharedTourClickListener sharedTourClickListener, SharedTourActionListener sharedTourActionListener) {
        this.sharedTourClickListener = sharedTourClickListener;
        this.sharedTourActionListener = sharedTourActionListener;
    }

    @Override
    public TourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter serves as both the click listener and, only when an action listener exists,
        // the action listener for each holder.
        return new TourViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tour, parent, false), this, sharedTourActionListener != null ? this : null);
    }

    @Override
    public void onBindViewHolder(TourViewHolder holder, int position) {
        SharedTour tour = myTours.get(position);
        // The image is hidden when there is no first stop, or its point has no image (a plant may
        // have none). Each getFirstTourStop call queries the stops, so it is read once.
        SharedTourStop firstTourStop = tour.getFirstTourStop();
        // Only the first stop's point of interest is used, so a tour with no stops shows no image.
        POIImage mainImage = firstTourStop != null ? firstTourStop.getPointOfInterest().mainImage() : null;
        holder.imageView.setVisibility(mainImage != null ? View.VISIBLE : View.GONE);
        if (mainImage != null) {
            final Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(37)
                    .oval(false)
                    .build();
            // The thumbnail URL is relative and is appended to the server base; the image is
            // fitted and given 37dp rounded corners.
            Picasso.with(holder.imageView.getContext()).load(Constants.BASE_SERVER_STRING + mainImage.getThumbnailURL()).fit().transform(transformation).into(holder.imageView);
        }
        holder.title.setText(tour.getName().toUpperCase());
        // Only " Stops" is upper-cased before the count is joined to it, so a tour with 4 stops
        // reads "4 STOPS".
        holder.stopCount.setText(tour.getOrderedTourStops().size() + " Stops".toUpperCase());
        // The buttons are only switched on here; with no action listener they keep whatever
        // visibility the item layout gives them.
        if (sharedTourActionListener != null) {
            holder.share.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
        }
        // A tour that is already shared shows the delete-detail icon on its share button, an
        // unshared one the share icon.
        holder.share.setImageResource(tour.getIsSharedOrDefault() ? R.drawable.icon_delete_detail : R.drawable.icon_share_detail);
    }

    @Override
    public int getItemCount() {
        return myTours.size();
    }

    @Override
    public void onItemClick(int position) {
        // Needs a non-null click listener, since it is called without a check.
        sharedTourClickListener.onTourClick(myTours.get(position));
    }

    @Override
    public void onDeleteTourClick(int position) {
        sharedTourActionListener.onDeleteTourClick(myTours.get(position));
    }

    @Override
    public void onShareTourClick(int position) {
        sharedTourActionListener.onShareTourClick(myTours.get(position));
    }
}
