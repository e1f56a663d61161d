/*
 * Builds a point of interest's detail screen as one list of mixed rows: an image pager at position
 * 0, the title row at 1, a "View on Map" row at 2 only when the database holds at least one map
 * point for it, then media group headers followed by their items while a group is open, and
 * description blocks filling the rest. Rows have no stored list; getItemViewType, onBindViewHolder
 * and onItemClick all derive each row from its position using getTopItemCount and
 * mediaItemsGroupsCount, so these must agree with getItemCount. Opening a group changes the
 * counts, and favorite toggles are saved through the DaoSession.
 */
package org.telbevan.cboutdoor.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.telbevan.cboutdoor.DescriptionBlock;
import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.holders.MediaItemsGroup;
import org.telbevan.cboutdoor.adapters.view_holders.DescriptionViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.DisclosureViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.ExpandableViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.ImagePagerViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.MediaItemViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.POIDetailTitleViewHolder;
import org.telbevan.cboutdoor.util.ShareHelper;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

import outdoor.Art;
import outdoor.DaoSession;
import outdoor.MediaItem;
import outdoor.POIMapPointDao;
import outdoor.PointOfInterest;

public class PointOfInterestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements POIDetailTitleViewHolder.PointOfInterestActionListener, ViewHolderClickListener {

    /**
     * These values link getItemViewType to the holder created in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_IMAGE_PAGER = 0;
    private static final int VIEW_TYPE_DETAIL_TITLE = 1;
    private static final int VIEW_TYPE_DESCRIPTION_BLOCK = 2;
    private static final int VIEW_TYPE_DISCLOSURE = 3;
    private static final int VIEW_TYPE_MEDIA_GROUP = 4;
    private static final int VIEW_TYPE_MEDIA_ITEM = 5;

    public interface PointOfInterestDetailActionListener {
        void onMediaItemClick(MediaItem mediaItem);

        void onViewOnMapClick();
    }

    private Typeface italicsFont;
    private PointOfInterest pointOfInterest;
    private PointOfInterestDetailActionListener pointOfInterestDetailActionListener;

    /**
     * At most one group is added, in the constructor; its isOpen flag decides whether its items
     * take up rows.
     */
    private List<MediaItemsGroup> mediaItemsGroups = new ArrayList<>();

    private DaoSession daoSession;
    private FragmentManager fragmentManager;

    private Activity activity;

    public PointOfInterestAdapter(Activity activity, PointOfInterest pointOfInterest, DaoSession daoSession, FragmentManager fragmentManager, PointOfInterestDetailActionListener pointOfInterestDetailActionListener) {
        this.pointOfInterest = pointOfInterest;
        this.daoSession = daoSession;
        this.fragmentManager = fragmentManager;
        this.pointOfInterestDetailActionListener = pointOfInterestDetailActionListener;
        this.activity = activity;

        // Used for the names of art that is not architecture.
        italicsFont = Typeface.defaultFromStyle(Typeface.ITALIC);

        // A point with no media items gets no group, so no header row appears.
        if (pointOfInterest.getMediaItemList().size() > 0) {
            mediaItemsGroups.add(new MediaItemsGroup("Media", pointOfInterest.getMediaItemList()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_IMAGE_PAGER;
        } else if (position == 1) {
            return VIEW_TYPE_DETAIL_TITLE;
        } else if (position == 2 && getTopItemCount() > 2) {
            return VIEW_TYPE_DISCLOSURE;
        } else if (position < mediaItemsGroupsCount() + getTopItemCount()) {
            return mediaItemsGroupsViewType(position);
        } else {
            return VIEW_TYPE_DESCRIPTION_BLOCK;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type that matches no case leaves the holder null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_IMAGE_PAGER:
                viewHolder = new ImagePagerViewHolder(inflater.inflate(R.layout.item_image_pager, parent, false));
                break;
            case VIEW_TYPE_DETAIL_TITLE:
                viewHolder = new POIDetailTitleViewHolder(inflater.inflate(R.layout.item_poi_detail_title, parent, false), this);
                break;
            case VIEW_TYPE_DESCRIPTION_BLOCK:
                viewHolder = new DescriptionViewHolder(inflater.inflate(R.layout.item_description, parent, false));
                break;
            case VIEW_TYPE_DISCLOSURE:
                viewHolder = new DisclosureViewHolder(inflater.inflate(R.layout.item_disclosure, parent, false), this);
                break;
            case VIEW_TYPE_MEDIA_GROUP:
                viewHolder = new ExpandableViewHolder(inflater.inflate(R.layout.item_expandable, parent, false), this);
                break;
            case VIEW_TYPE_MEDIA_ITEM:
                viewHolder = new MediaItemViewHolder(inflater.inflate(R.layout.item_media, parent, false), this);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_IMAGE_PAGER) {
            final ImagePagerViewHolder imagePagerViewHolder = (ImagePagerViewHolder) holder;
            // The pager gets a new adapter on every bind, and the indicator is linked to the pager
            // only after that adapter is set.
            imagePagerViewHolder.viewPager.setAdapter(new ImagePagerAdapter(fragmentManager, pointOfInterest));
            imagePagerViewHolder.indicator.setViewPager(imagePagerViewHolder.viewPager);
        } else if (viewType == VIEW_TYPE_DETAIL_TITLE) {
            final POIDetailTitleViewHolder titleViewHolder = (POIDetailTitleViewHolder) holder;
            titleViewHolder.name.setText(pointOfInterest.getName());
            // Non-architecture art names are set in italics.
            if (pointOfInterest instanceof Art && !((Art) pointOfInterest).getIsArchitecture()) {
                titleViewHolder.name.setTypeface(italicsFont);
            }
            // The artist name is only set when present; visibility is then judged from the text
            // shown, so an empty artist line or detail line is hidden.
            if (pointOfInterest.getArtistName() != null) {
                titleViewHolder.artistName.setText(pointOfInterest.getArtistName().toUpperCase());
            }
            titleViewHolder.detail.setText(pointOfInterest.getDetailText());
            titleViewHolder.favorite.setImageResource(pointOfInterest.getIsFavoriteOr(false) ? R.drawable.icon_action_favorite_active : R.drawable.icon_action_favorite);

            titleViewHolder.artistName.setVisibility(!(titleViewHolder.artistName.getText() == null || titleViewHolder.artistName.getText().length() == 0) ? View.VISIBLE : View.GONE);
            titleViewHolder.detail.setVisibility(!(titleViewHolder.detail.getText() == null || titleViewHolder.detail.getText().length() == 0) ? View.VISIBLE : View.GONE);

            titleViewHolder.facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Facebook sharing needs the activity, while the plain share uses the button's
                    // context.
                    ShareHelper.shareFacebook(activity, pointOfInterest);
                }
            });
            titleViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareHelper.share(titleViewHolder.shareButton.getContext(), pointOfInterest);
                }
            });
        } else if (viewType == VIEW_TYPE_DESCRIPTION_BLOCK) {
            DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
            List<DescriptionBlock> descriptionBlocks = pointOfInterest.getDescriptionBlocks();
            // The blocks fill the last rows, so the index is the position minus the rows before
            // them: with 8 rows and 2 blocks, positions 6 and 7 give blocks 0 and 1.
            DescriptionBlock descriptionBlock = descriptionBlocks.get(position - (getItemCount() - descriptionBlocks.size()));
            descriptionViewHolder.title.setText(descriptionBlock.getTitle());
            descriptionViewHolder.title.setVisibility(!(descriptionBlock.getTitle() == null || descriptionBlock.getTitle().length() == 0) ? View.VISIBLE : View.GONE);
            descriptionViewHolder.description.setText(descriptionBlock.getDescription());
        } else if (viewType == VIEW_TYPE_DISCLOSURE) {
            DisclosureViewHolder disclosureViewHolder = (DisclosureViewHolder) holder;
            disclosureViewHolder.textView.setText("View on Map");
        } else if (viewType == VIEW_TYPE_MEDIA_GROUP) {
            MediaItemsGroup mediaItemsGroup = mediaItemsGroup(position);
            ExpandableViewHolder expandableViewHolder = (ExpandableViewHolder) holder;
            expandableViewHolder.textView.setText(mediaItemsGroup.groupTitle);
            // An open group shows the down chevron, a closed one the up chevron.
            expandableViewHolder.chevron.setImageResource(mediaItemsGroup.isOpen ? R.drawable.icon_chevron_down : R.drawable.icon_chevron_up);
        } else if (viewType == VIEW_TYPE_MEDIA_ITEM) {
            MediaItem mediaItem = mediaItem(position);
            MediaItemViewHolder mediaItemViewHolder = (MediaItemViewHolder) holder;
            mediaItemViewHolder.imageView.setImageResource(mediaItem.imageResource());
            mediaItemViewHolder.title.setText(mediaItem.getTitle());
            mediaItemViewHolder.description.setText(mediaItem.getDescription());
        }
    }

    /**
     * Runs a database query on every call, and it is called for nearly every position lookup, so
     * map points are counted many times per layout pass.
     */
    private int getTopItemCount() {
        // return 3 if One or More POIMapPoints exist for this Point of Interest, otherwise 2
        long poiMapPointCount = daoSession.getPOIMapPointDao()
                .queryBuilder()
                .where(POIMapPointDao.Properties.PoiId.eq(pointOfInterest.getId()))
                .limit(1)
                .count();
        return poiMapPointCount > 0 ? 3 : 2;
    }

    @Override
    public int getItemCount() {
        // For example, a point with a map point (3 top rows), one open group of 2 items (3 rows)
        // and 2 description blocks has 8 rows.
        int count = getTopItemCount();
        count += mediaItemsGroupsCount();
        count += pointOfInterest.getDescriptionBlocks().size();
        return count;
    }

    @Override
    public void onFavorite(int position) {
        // A null favorite flag counts as false, so the first tap makes the point a favorite; the
        // change is saved before the row is redrawn.
        pointOfInterest.setIsFavorite(!pointOfInterest.getIsFavoriteOr(false));
        daoSession.update(pointOfInterest);
        notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position) {
        // A header tap flips isOpen first, because the row counts read it; the header is redrawn
        // for its chevron, and the rows just below it are reported as inserted or removed to match
        // its item count.
        MediaItemsGroup mediaItemsGroup = mediaItemsGroup(position);
        if (mediaItemsGroup != null) {
            mediaItemsGroup.isOpen = !mediaItemsGroup.isOpen;
            notifyItemChanged(position);
            if (mediaItemsGroup.isOpen) {
                notifyItemRangeInserted(position + 1, mediaItemsGroup.mediaItems.size());
            } else {
                notifyItemRangeRemoved(position + 1, mediaItemsGroup.mediaItems.size());
            }
        }
        // Runs after the toggle, but a header position always yields null here, so a header tap
        // never also counts as a media item tap.
        MediaItem mediaItem = mediaItem(position);
        if (mediaItem != null) {
            pointOfInterestDetailActionListener.onMediaItemClick(mediaItem);
        }
        // Mirrors the check in getItemViewType, so only the map row opens the map.
        if (position == 2 && getTopItemCount() > 2) {
            pointOfInterestDetailActionListener.onViewOnMapClick();
        }
    }

    public int mediaItemsGroupsCount() {
        int count = 0;
        for (MediaItemsGroup mediaItemsGroup : mediaItemsGroups) {
            // A closed group takes one row and an open one its header plus each item, so an open
            // group of 2 items takes 3 rows.
            count += mediaItemsGroup.isOpen ? 1 + mediaItemsGroup.mediaItems.size() : 1;
        }
        return count;
    }

    public int mediaItemsGroupsViewType(int position) {
        if (mediaItemsGroup(position) != null) {
            return VIEW_TYPE_MEDIA_GROUP;
        }
        if (mediaItem(position) != null) {
            return VIEW_TYPE_MEDIA_ITEM;
        }
        // Neither a header nor an item at this position gives -1.
        return -1;
    }

    public MediaItemsGroup mediaItemsGroup(int position) {

        // Positions are made relative to the first media row before walking the groups.
        position -= getTopItemCount();

        if (position < 0) {
            return null;
        }

        for (MediaItemsGroup mediaItemsGroup : mediaItemsGroups) {
            // Each group's header is at offset 0 of that group; to move on, its header row and, if
            // open, its items are skipped. With 3 top rows and one open group of 2, position 3
            // returns the group and position 4 becomes -2 and returns null.
            if (position == 0) {
                return mediaItemsGroup;
            } else {
                position--;
                if (mediaItemsGroup.isOpen) {
                    position -= mediaItemsGroup.mediaItems.size();
                }
            }
        }

        return null;
    }

    /**
     * Walks the groups the same way as mediaItemsGroup, but returns null at a header and, inside
     * an open group, the item at the remaining offset.
     */
    public MediaItem mediaItem(int position) {

        position -= getTopItemCount();

        if (position < 0) {
            return null;
        }

        for (MediaItemsGroup mediaItemsGroup : mediaItemsGroups) {
            if (position == 0) {
                return null;
            } else {
                position--;
                if (mediaItemsGroup.isOpen) {
                    // With 3 top rows and an open group of 2, position 5 becomes 2, then 1 after
                    // the header is skipped, which is less than 2, so the second item is returned.
                    if (position < mediaItemsGroup.mediaItems.size()) {
                        return mediaItemsGroup.mediaItems.get(position);
                    } else {
                        position -= mediaItemsGroup.mediaItems.size();
                    }
                }
            }
        }

        return null;
    }
}
