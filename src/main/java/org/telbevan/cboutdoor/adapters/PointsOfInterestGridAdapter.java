/*
 * Shows a list of points of interest as grid cells with a thumbnail, name and favorite heart. The
 * list is given once to the constructor and is not replaced here. Holder callbacks come back as
 * positions: a tap goes to the POIClickListener, the heart flips and saves the favorite flag
 * through the DaoSession, and add starts AddToTourActivity for that point. Stable ids from the
 * point ids let the grid keep cells matched to their items.
 */
package org.telbevan.cboutdoor.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.AddToTourActivity;
import org.telbevan.cboutdoor.adapters.view_holders.PointOfInterestGridItemViewHolder;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.interfaces.RecyclerViewClickListener;

import outdoor.DaoSession;
import outdoor.PointOfInterest;

public class PointsOfInterestGridAdapter extends RecyclerView.Adapter<PointOfInterestGridItemViewHolder> implements RecyclerViewClickListener, PointOfInterestGridItemViewHolder.PointOfInterestActionListener {

    private Context context;
    private DaoSession daoSession;
    /**
     * The wildcard lets a list of any PointOfInterest subtype be shown; the adapter only reads
     * from it.
     */
    private List<? extends PointOfInterest> pointsOfInterest;
    private PointsOfInterestGridAdapter.POIClickListener poiClickListener;

    public interface POIClickListener {
        void poiClick(PointOfInterest poi);
    }

    public PointsOfInterestGridAdapter(Context context, DaoSession daoSession, List<? extends PointOfInterest> pointsOfInterest, PointsOfInterestGridAdapter.POIClickListener poiClickListener) {
        this.context = context;
        this.daoSession = daoSession;
        this.pointsOfInterest = pointsOfInterest;

        this.poiClickListener = poiClickListener;
        // Stable ids rely on getItemId, so point ids must be distinct within the list.
        setHasStableIds(true);
    }

    @Override
    public PointOfInterestGridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter is passed twice, as the click listener and as the action listener for
        // favorite and add.
        return new PointOfInterestGridItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_of_interest_grid, parent, false), this, this);
    }

    @Override
    public void onBindViewHolder(PointOfInterestGridItemViewHolder holder, int position) {
        PointOfInterest pointOfInterest = pointsOfInterest.get(position);

        if (pointOfInterest.mainImage() != null) {
            // The relative thumbnail URL is appended to the server base and parsed into a Uri,
            // then fitted and center-cropped.
            Picasso.with(context).load(Uri.parse(Constants.BASE_SERVER_STRING + pointOfInterest.mainImage().getThumbnailURL())).fit().centerCrop().into(holder.imageView);
        } else {

            // Only plants fall back to a placeholder image. Other types with no image are cleared,
            // and a load still running for the cell is cancelled, so a recycled cell does not keep
            // or later receive a previous image.
            if (pointOfInterest.getPOIType() == PointOfInterestType.Plant) {
                Picasso.with(context).load(R.drawable.icon_missing_image_dark).into(holder.imageView);
            } else {
                Picasso.with(context).cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }

        }
        holder.title.setText(pointOfInterest.getName());
        // A null favorite flag shows the empty heart.
        holder.favorite.setImageResource(pointOfInterest.getIsFavoriteOr(false) ? R.drawable.icon_action_heart_active : R.drawable.icon_action_heart);
    }

    @Override
    public int getItemCount() {
        return pointsOfInterest.size();
    }

    @Override
    public void onClick(int position) {
        poiClickListener.poiClick(pointsOfInterest.get(position));
    }

    @Override
    public void onFavorite(int position) {
        PointOfInterest pointOfInterest = pointsOfInterest.get(position);
        // Flips the flag, with null counting as false, saves it, then redraws only that cell.
        pointOfInterest.setIsFavorite(!pointOfInterest.getIsFavoriteOr(false));
        daoSession.update(pointOfInterest);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        return pointsOfInterest.get(position).getId();
    }

    @Override
    public void onAdd(int position) {
        // The activity is started from the context given to the constructor, with the tapped point
        // in the intent.
        context.startActivity(AddToTourActivity.getIntent(context, pointsOfInterest.get(position)));
    }
}
