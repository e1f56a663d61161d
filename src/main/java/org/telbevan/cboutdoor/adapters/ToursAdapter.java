/*
 * Shows tours as cards with a rounded thumbnail, the tour name in upper case and its stop count.
 * Each thumbnail is the main image of the first stop's point, loaded by Picasso from the server
 * base string joined with the image's thumbnail path. Tapping a card passes the tour at that
 * position to the action listener.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.view_holders.TourViewHolder;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

import outdoor.Tour;

public class ToursAdapter extends RecyclerView.Adapter<TourViewHolder> implements ViewHolderClickListener {

    private List<Tour> tours;
    private TourActionListener tourActionListener;

    public ToursAdapter(List<Tour> tours, TourActionListener tourActionListener) {
        this.tours = tours;
        this.tourActionListener = tourActionListener;
    }

    @Override
    public TourViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The adapter is the holder's click listener, so card taps reach onItemClick.
        return new TourViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tour, viewGroup, false), this, null);
    }

    @Override
    public void onBindViewHolder(TourViewHolder tourViewHolder, int position) {
        Tour tour = tours.get(position);
        // A new transformation is built for each bind: corners of 37 dp, not oval.
        Transformation transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(37)
                .oval(false)
                .build();

        // The path goes from the tour to its first stop's point, then to its main image's
        // thumbnail. Fit scales the picture to the image view's size before the rounding is
        // applied.
        Picasso
                .with(tourViewHolder.imageView.getContext())
                .load(Constants.BASE_SERVER_STRING + tour.getFirstTourStop().getPointOfInterest().mainImage().getThumbnailURL())
                .fit()
                .transform(transformation)
                .into(tourViewHolder.imageView);
        tourViewHolder.title.setText(tour.getName().toUpperCase());
        // The count uses the tour's stop list. Only the literal is upper-cased, so 5 stops reads
        // "5 STOPS".
        tourViewHolder.stopCount.setText(tour.getTourStopList().size() + " Stops".toUpperCase());
    }

    @Override
    public int getItemCount() {
        return tours.size();
    }

    @Override
    public void onItemClick(int position) {
        // Passes the tour at the tapped position to the listener.
        tourActionListener.onTourClick(tours.get(position));
    }

    /**
     * Callback for clicks on a tour.
     */
    public interface TourActionListener {
        void onTourClick(Tour tour);
    }
}
