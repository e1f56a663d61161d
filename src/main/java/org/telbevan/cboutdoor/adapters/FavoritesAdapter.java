/*
 * Shows every favorited art piece, natural feature, plant, trail and animal in one list, with a
 * text header before each group. The constructor queries each table once and flattens the results
 * into favoriteInfo, where a String marks a header and any other element is an item. View type,
 * binding, favorite toggling and clicks all dispatch on the runtime type of the element at the
 * given position. The list is built only once, so toggling a favorite changes a row's heart icon
 * but never adds or removes rows.
 */
package org.telbevan.cboutdoor.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.telbevan.cboutdoor.Constants;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.AddToTourActivity;
import org.telbevan.cboutdoor.adapters.view_holders.HeaderViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.PointOfInterestGridItemViewHolder;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.interfaces.RecyclerViewClickListener;

import outdoor.Animal;
import outdoor.AnimalDao;
import outdoor.Art;
import outdoor.ArtDao;
import outdoor.DaoSession;
import outdoor.NaturalFeature;
import outdoor.NaturalFeatureDao;
import outdoor.Plant;
import outdoor.PlantDao;
import outdoor.PointOfInterest;
import outdoor.Trail;
import outdoor.TrailDao;

public class FavoritesAdapter extends RecyclerView.Adapter implements PointOfInterestGridItemViewHolder.PointOfInterestActionListener, RecyclerViewClickListener {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private Context context;
    private DaoSession daoSession;
    private FavoriteActionListener favoriteActionListener;
    /**
     * A mixed list of header Strings and entities in display order; its indexes are the adapter
     * positions, with no offset.
     */
    List<Object> favoriteInfo = new ArrayList<>();

    public FavoritesAdapter(Context context, DaoSession session, FavoriteActionListener listener) {
        this.context = context;
        this.daoSession = session;
        this.favoriteActionListener = listener;

        // Groups are appended in a fixed order: art, natural features, plants, trails, wildlife. A
        // group with no favorites adds neither a header nor items, so an empty database yields
        // zero rows.
        List<Art> favoriteArt = this.daoSession.getArtDao().queryBuilder().where(ArtDao.Properties.IsFavorite.eq(true)).list();
        if (favoriteArt.size() > 0) {
            favoriteInfo.add("Art & Architecture");
            favoriteInfo.addAll(favoriteArt);
        }

        List<NaturalFeature> favoriteNaturalFeatures = this.daoSession.getNaturalFeatureDao().queryBuilder().where(NaturalFeatureDao.Properties.IsFavorite.eq(true)).list();
        if (favoriteNaturalFeatures.size() > 0) {
            favoriteInfo.add("Natural Features");
            favoriteInfo.addAll(favoriteNaturalFeatures);
        }

        List<Plant> favoritePlants = this.daoSession.getPlantDao().queryBuilder().where(PlantDao.Properties.IsFavorite.eq(true)).list();
        if (favoritePlants.size() > 0) {
            favoriteInfo.add("Plants");
            favoriteInfo.addAll(favoritePlants);
        }

        List<Trail> favoriteTrails = this.daoSession.getTrailDao().queryBuilder().where(TrailDao.Properties.IsFavorite.eq(true)).list();
        if (favoriteTrails.size() > 0) {
            favoriteInfo.add("Trails");
            favoriteInfo.addAll(favoriteTrails);
        }

        List<Animal> favoriteAnimals = this.daoSession.getAnimalDao().queryBuilder().where(AnimalDao.Properties.IsFavorite.eq(true)).list();
        if (favoriteAnimals.size() > 0) {
            favoriteInfo.add("Wildlife");
            favoriteInfo.addAll(favoriteAnimals);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a String counts as an item, so entities of every type share one
        // item layout.
        return !(favoriteInfo.get(position) instanceof String) ? VIEW_TYPE_ITEM : VIEW_TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER)
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
        else if (viewType == VIEW_TYPE_ITEM)
            return new PointOfInterestGridItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_of_interest_grid, parent, false), this, this);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.textView.setText((String) favoriteInfo.get(position));
        } else if (viewType == VIEW_TYPE_ITEM) {
            PointOfInterestGridItemViewHolder pointOfInterestGridItemViewHolder = (PointOfInterestGridItemViewHolder) holder;
            // Art, natural features, plants and animals take the PointOfInterest branch; anything
            // that reaches the else branch is cast to Trail, which holds because trails are the
            // only other entity type the constructor adds.
            if (favoriteInfo.get(position) instanceof PointOfInterest) {
                PointOfInterest pointOfInterest = (PointOfInterest) favoriteInfo.get(position);
                // Images are chosen in order: the main image's thumbnail path appended to the
                // media host; otherwise a placeholder drawable, for plants only; otherwise an
                // empty image view. Clearing the drawable matters because holders are recycled and
                // would otherwise show an earlier row's picture.
                if (pointOfInterest.mainImage() != null)
                    Picasso.with(pointOfInterestGridItemViewHolder.imageView.getContext()).load(Uri.parse(Constants.BASE_SERVER_STRING + pointOfInterest.mainImage().getThumbnailURL())).fit().centerCrop().into(pointOfInterestGridItemViewHolder.imageView);
                else if (pointOfInterest.getPOIType() == PointOfInterestType.Plant)
                    Picasso.with(pointOfInterestGridItemViewHolder.imageView.getContext()).load(R.drawable.icon_missing_image_dark).into(pointOfInterestGridItemViewHolder.imageView);
                else {
                    pointOfInterestGridItemViewHolder.imageView.setImageDrawable(null);
                }
                pointOfInterestGridItemViewHolder.title.setText(pointOfInterest.getName());

                boolean isFavorite = pointOfInterest.getIsFavoriteOr(false);
                pointOfInterestGridItemViewHolder.favorite.setImageResource(isFavorite ? R.drawable.icon_action_heart_active : R.drawable.icon_action_heart);

                // Both branches set addToTour visibility explicitly, because a recycled holder may
                // come from the other kind of row.
                pointOfInterestGridItemViewHolder.addToTour.setVisibility(View.VISIBLE);
            } else {
                Trail trail = (Trail) favoriteInfo.get(position);
                if (trail.getMainImage() != null)
                    Picasso.with(pointOfInterestGridItemViewHolder.imageView.getContext()).load(Uri.parse(Constants.BASE_SERVER_STRING + trail.getMainImage().getThumbnailURL())).fit().centerCrop().into(pointOfInterestGridItemViewHolder.imageView);
                else
                    pointOfInterestGridItemViewHolder.imageView.setImageDrawable(null);
                pointOfInterestGridItemViewHolder.title.setText(trail.getName());

                pointOfInterestGridItemViewHolder.favorite.setImageResource(trail.getIsFavoriteOr(false) ? R.drawable.icon_action_heart_active : R.drawable.icon_action_heart);

                pointOfInterestGridItemViewHolder.addToTour.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return favoriteInfo.size();
    }

    @Override
    public void onAdd(int position) {
        context.startActivity(AddToTourActivity.getIntent(context, (PointOfInterest) favoriteInfo.get(position)));
    }

    /**
     * Flips the stored favorite flag, writes the entity back through the session and rebinds only
     * that row; a header position matches neither type and does nothing.
     */
    @Override
    public void onFavorite(int position) {
        if (favoriteInfo.get(position) instanceof PointOfInterest) {
            PointOfInterest pointOfInterest = (PointOfInterest) favoriteInfo.get(position);
            // The flag is read with false as its fallback, so an unset flag becomes true on the
            // first toggle.
            pointOfInterest.setIsFavorite(!pointOfInterest.getIsFavoriteOr(false));
            daoSession.update(pointOfInterest);
            notifyItemChanged(position);
        } else if (favoriteInfo.get(position) instanceof Trail) {
            Trail trail = (Trail) favoriteInfo.get(position);
            trail.setIsFavorite(!trail.getIsFavoriteOr(false));
            daoSession.update(trail);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onClick(int position) {
        // Header rows are ignored; each item goes to the listener method for its type.
        if (favoriteInfo.get(position) instanceof PointOfInterest)
            favoriteActionListener.onPointOfInterestClick((PointOfInterest) favoriteInfo.get(position));
        else if (favoriteInfo.get(position) instanceof Trail)
            favoriteActionListener.onTrailClick((Trail) favoriteInfo.get(position));
    }

    /**
     * Lets callers tell header positions from item positions without seeing the list.
     */
    public boolean isHeader(int position) {
        return getItemViewType(position) == VIEW_TYPE_HEADER;
    }

    /**
     * Receives taps on item rows; trails have their own callback because this adapter treats Trail
     * apart from PointOfInterest.
     */
    public interface FavoriteActionListener {
        void onPointOfInterestClick(PointOfInterest pointOfInterest);
        void onTrailClick(Trail trail);
    }
}
