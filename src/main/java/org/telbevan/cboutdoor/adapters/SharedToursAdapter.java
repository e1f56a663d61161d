/*
 * Shows shared tours as cards with a rounded thumbnail, the tour name in upper case and its stop
 * count. The thumbnail comes from the main image of the first stop's point; it is loaded by
 * Picasso from the server base string joined with that image's thumbnail path. A tour with no
 * first stop, or whose first point has no main image, shows no picture. Tapping a card passes the
 * tour at that position to the action listener.
 */
package org.telbevan.cboutdoor.adapters;

import android.view.LayoutInflater;
import android.view.View;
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

import outdoor.POIImage;
import outdoor.SharedTour;
import outdoor.SharedTourStop;

public class SharedToursAdapter extends RecyclerView.Adapter<TourViewHolder> implements ViewHolderClickListener {

    private List<SharedTour> tours;
    private SharedTourActionListener tourActionListener;

    public SharedToursAdapter(List<SharedTour> tours, SharedTourActionListener tourActionListener) {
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
        SharedTour tour = tours.get(position);
        // A new transformation is built for each bind: corners of 37 dp, not oval.
        Transformation transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(37)
                .oval(false)
                .build();

        // A shared tour may have no stops, or a first stop whose point has no image; then the image
        // is hidden and no load is made. Each getFirstTourStop call queries the stops, so it is
        // read once.
        SharedTourStop firstTourStop = tour.getFirstTourStop();
        POIImage mainImage = firstTourStop != null ? firstTourStop.getPointOfInterest().mainImage() : null;
        // GONE takes the image out of the layout, so a card without a picture leaves no blank
        // space.
        tourViewHolder.imageView.setVisibility(mainImage != null ? View.VISIBLE : View.GONE);
        if (mainImage != null) {
            Picasso
                    .with(tourViewHolder.imageView.getContext())
                    .load(Constants.BASE_SERVER_STRING + mainImage.getThumbnailURL())
                    .fit()
                    .transform(transformation)
                    .into(tourViewHolder.imageView);
        }

        tourViewHolder.title.setText(tour.getName().toUpperCase());
        // Only the literal is upper-cased, so 4 stops reads "4 STOPS". The count comes from the
        // ordered stop list.
        tourViewHolder.stopCount.setText(tour.getOrderedTourStops().size() + " Stops".toUpperCase());
    }

    @Override
    public int getItemCount() {
        return tours.size();
    }

    @Override
    public void onItemClick(int position) {
        tourActionListener.onTourClick(tours.get(position));
    }

    /**
     * Receives the shared tour behind a tapped card.
     */
    public interface SharedTourActionListener {
        void onTourClick(SharedTour sharedTour);
    }
}
