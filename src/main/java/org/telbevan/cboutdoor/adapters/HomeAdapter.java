/*
 * Builds the home screen list: a banner row at position 0, followed by one row for each app
 * section (maps, trails, plants, photos). setHomeBanner supplies a default banner when none is
 * given, then rebuilds and sorts the section rows. Each row carries a prebuilt Intent and an order
 * value taken from the banner's display-order JSON or from defaults. A position above 0 maps to
 * homeItems index position - 1, and a click either opens the banner's target or starts the row's
 * stored Intent.
 */
package org.telbevan.cboutdoor.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.activities.MapActivity;
import org.telbevan.cboutdoor.activities.PhotosActivity;
import org.telbevan.cboutdoor.activities.PointOfInterestDetailActivity;
import org.telbevan.cboutdoor.activities.PointsOfInterestActivity;
import org.telbevan.cboutdoor.activities.TrailsActivity;
import org.telbevan.cboutdoor.adapters.holders.HomeItem;
import org.telbevan.cboutdoor.adapters.view_holders.HomeBannerViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.HomeItemViewHolder;
import org.telbevan.cboutdoor.enums.PointOfInterestType;
import org.telbevan.cboutdoor.fragments.MapFragment;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;
import org.json.JSONObject;

import outdoor.HomeBanner;

public class HomeAdapter extends RecyclerView.Adapter implements ViewHolderClickListener {
    private static final int VIEW_TYPE_BANNER = 0;
    private static final int VIEW_TYPE_ITEM_LEFT = 1;
    private static final int VIEW_TYPE_ITEM_RIGHT = 2;

    /**
     * Used both to build the section Intents and to start activities on click.
     */
    private Context context;
    private HomeBanner homeBanner;
    private List<HomeItem> homeItems = new ArrayList<>();

    public HomeAdapter(Context context, HomeBanner homeBanner) {
        this.context = context;
        setHomeBanner(homeBanner);
    }

    /**
     * Does not notify observers; a caller that replaces the banner on an attached adapter must
     * refresh it for the new rows to show.
     */
    public void setHomeBanner(HomeBanner homeBanner) {
        if (homeBanner != null) {
            this.homeBanner = homeBanner;
        }
        else {
            String title = "Art Outdoors";
            String subtitle = "Experience";
            String description = "Willow Hill's Outdoor app is your interactive guide to the art, plants, and other features of the Museum's beautiful 120-acre campus.";
            String poiType = PointOfInterestType.Art.toString();
            // The fallback banner uses fixed texts and the Art type name, which the banner click
            // later turns back into a PointOfInterestType.
            this.homeBanner = new HomeBanner(null, description, null, null, title, subtitle, poiType, null, null);
        }

        // Rebuild the items so repeated calls don't append duplicates
        homeItems.clear();
        try {
            // The default order is maps, trails, plants, photos as 1 to 4.
            JSONObject jsonOrder = new JSONObject("{}");
            jsonOrder.put("maps", 1);
            jsonOrder.put("trails", 2);
            jsonOrder.put("plants", 3);
            jsonOrder.put("photos", 4);
            // A stored display order replaces the defaults entirely rather than merging with them,
            // so it must contain all four keys. For example, {"maps":2,"trails":1} makes
            // getInt("plants") throw after the maps and trails rows are added, leaving two
            // unsorted rows.
            if (this.homeBanner.getHomeDisplayOrder() != null) {
                jsonOrder = new JSONObject(this.homeBanner.getHomeDisplayOrder());
            }

            // Each Intent is built once here with the adapter's context and reused for every click
            // on its row.
            homeItems.add(new HomeItem(
                    R.drawable.home_maps,
                    "DISCOVER",
                    "THE BEAUTY",
                    "This interactive map of Museum trails helps you locate plants, artworks, and other highlights featured in the app.",
                    R.drawable.icon_map,
                    "Maps",
                    jsonOrder.getInt("maps"),
                    MapActivity.getIntent(context, MapFragment.MapType.Trails, 0L, null)
            ));
            homeItems.add(new HomeItem(
                    R.drawable.home_trails,
                    "TOUR",
                    "THE TRAILS",
                    "Find a full description of each trail, including its length, accessibility, plants, artworks, and other highlights.",
                    R.drawable.icon_trails,
                    "Trails",
                    jsonOrder.getInt("trails"),
                    TrailsActivity.getIntent(context)
            ));
            homeItems.add(new HomeItem(
                    R.drawable.home_plants,
                    "EXPLORE",
                    "PLANT LIFE",
                    "Browse a photo guide to plants on the Museum grounds, sortable by trail or by month.",
                    R.drawable.icon_plants,
                    "Plants",
                    jsonOrder.getInt("plants"),
                    PointsOfInterestActivity.getIntent(context, PointOfInterestType.Plant)
            ));
            homeItems.add(new HomeItem(
                    R.drawable.home_photos,
                    "VIEW THE",
                    "PHOTOS",
                    "View photos submitted by Museum visitors, choose favorites, share through social media, or upload your own photos.",
                    R.drawable.icon_photos,
                    "Photos",
                    jsonOrder.getInt("photos"),
                    PhotosActivity.getIntent(context)
            ));
            // Sorting uses HomeItem's own ordering, and each item was given its order value from
            // the JSON; the sort runs only if all four rows were built.
            Collections.sort(homeItems);
            Log.d("HomeAdapter", "Sorted?");
        } catch (Exception e) {
            Log.d("HomeBannerDisplay", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Section rows alternate layouts by position: 1 and 3 use the left layout, 2 and 4 the
        // right one, so the alternation follows the sorted order, not which section a row is.
        if (position == 0)
            return VIEW_TYPE_BANNER;
        else
            return position % 2 == 1 ? VIEW_TYPE_ITEM_LEFT : VIEW_TYPE_ITEM_RIGHT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BANNER)
            return new HomeBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false), this);
        else if (viewType == VIEW_TYPE_ITEM_LEFT)
            return new HomeItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_item_left, parent, false), this);
        else
            return new HomeItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_item_right, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HomeBannerViewHolder homeBannerViewHolder = (HomeBannerViewHolder) holder;

            // Without an image URL the bundled home image is shown instead.
            if (homeBanner.getImageURL() != null)
                Picasso.with(homeBannerViewHolder.imageView.getContext()).load(homeBanner.getImageURL()).fit().centerCrop().into(homeBannerViewHolder.imageView);
            else
                Picasso.with(homeBannerViewHolder.imageView.getContext()).load(R.drawable.home_art).fit().centerCrop().into(homeBannerViewHolder.imageView);
            homeBannerViewHolder.title.setText(homeBanner.getTitle());
            homeBannerViewHolder.subtitle.setText(homeBanner.getSubtitle());
            homeBannerViewHolder.description.setText(homeBanner.getDescription());
        } else {
            HomeItem homeItem = homeItems.get(position - 1);
            HomeItemViewHolder homeItemViewHolder = (HomeItemViewHolder) holder;

            Picasso.with(homeItemViewHolder.imageView.getContext()).load(homeItem.getImageResourceId()).fit().centerCrop().into(homeItemViewHolder.imageView);
            Picasso.with(homeItemViewHolder.icon.getContext()).load(homeItem.getIconResourceId()).into(homeItemViewHolder.icon);
            homeItemViewHolder.title.setText(homeItem.getTitle());
            homeItemViewHolder.subtitle.setText(homeItem.getSubtitle());
            homeItemViewHolder.description.setText(homeItem.getDescription());
            homeItemViewHolder.iconLabel.setText(homeItem.getIconLabel());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner, so the count is at least 1 even when building the section
        // rows failed.
        return homeItems.size() + 1;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            // The banner opens its own point of interest when it has one, and otherwise the list
            // for its type; valueOf requires getPoiType to hold the name of an enum constant.
            if (homeBanner.getPointOfInterest() != null)
                context.startActivity(PointOfInterestDetailActivity.getIntent(context, homeBanner.getPointOfInterest()));
            else
                context.startActivity(PointsOfInterestActivity.getIntent(context, PointOfInterestType.valueOf(homeBanner.getPoiType())));
        } else {
            HomeItem homeItem = homeItems.get(position - 1);
            // A row without an Intent does nothing when clicked.
            if (homeItem.getIntent() != null)
                context.startActivity(homeItem.getIntent());
        }
    }
}
