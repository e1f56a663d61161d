/*
 * Builds the scrolling detail screen for one trail as a single RecyclerView list whose rows are
 * worked out from position rather than stored. The fixed head is an image pager, a title row, an
 * info row and, only when the trail has map points, a View on Map row. Then come the
 * point-of-interest groups, each a header followed by its points while the group is open, and
 * finally a description row and a trail guidelines row. getItemViewType, pointOfInterestGroup and
 * pointOfInterest recompute this layout from the groups' open flags on every call, so flipping a
 * flag and sending the matching notify calls keeps RecyclerView in step. Clicks come back through
 * onItemClick and onFavorite and go out to the PointOfInterestClickListener or the DaoSession.
 */
package org.telbevan.cboutdoor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.telbevan.cboutdoor.R;
import org.telbevan.cboutdoor.adapters.holders.PointOfInterestGroup;
import org.telbevan.cboutdoor.adapters.view_holders.DescriptionViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.DisclosureViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.ExpandableViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.ImagePagerViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.PointOfInterestViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.TrailDetailTitleViewHolder;
import org.telbevan.cboutdoor.adapters.view_holders.TrailInfoViewHolder;
import org.telbevan.cboutdoor.util.ShareHelper;
import org.telbevan.cboutdoor.util.ViewHolderClickListener;

import outdoor.Art;
import outdoor.DaoSession;
import outdoor.NaturalFeature;
import outdoor.Plant;
import outdoor.PointOfInterest;
import outdoor.Trail;

public class TrailAdapter extends RecyclerView.Adapter
    implements ViewHolderClickListener, TrailDetailTitleViewHolder.TrailDetailActionListener {
  /**
   * View type ids only need to be distinct. The order of rows is decided in getItemViewType, not
   * by these values.
   */
  private static final int VIEW_TYPE_IMAGE_PAGER = 0;
  private static final int VIEW_TYPE_DETAIL_TITLE = 1;
  private static final int VIEW_TYPE_INFO = 2;
  private static final int VIEW_TYPE_POINT_OF_INTEREST_GROUP = 3;
  private static final int VIEW_TYPE_POINT_OF_INTEREST = 4;
  private static final int VIEW_TYPE_DESCRIPTION = 5;
  /**
   * View on Map and Trail Guidelines share the disclosure layout but keep separate types, so
   * binding and clicks can tell them apart.
   */
  private static final int VIEW_TYPE_VIEW_ON_MAP = 6;
  private static final int VIEW_TYPE_TRAIL_GUIDELINES = 7;

  private Trail trail;
  /**
   * Groups in display order. Each group's isOpen flag decides whether its points take rows, so
   * this list and those flags are the only state behind the row layout.
   */
  private List<PointOfInterestGroup> pointOfInterestGroups = new ArrayList<>();
  private PointOfInterestClickListener pointOfInterestClickListener;
  private FragmentManager fragmentManager;
  private DaoSession daoSession;
  private Activity activity;

  public TrailAdapter(Activity activity, Trail trail, FragmentManager fragmentManager, DaoSession daoSession, PointOfInterestClickListener pointOfInterestClickListener) {
    this.trail = trail;
    this.fragmentManager = fragmentManager;
    this.daoSession = daoSession;
    this.pointOfInterestClickListener = pointOfInterestClickListener;
    this.activity = activity;

    // Groups are added in a fixed order: Plants, then Art & Architecture, then Natural Features. A
    // category with no items gets no header row at all.
    final List<Plant> plants = trail.getPlants();
    if (plants.size() > 0) {
      pointOfInterestGroups.add(new PointOfInterestGroup("Plants", plants));
    }

    final List<Art> art = trail.getArt();
    if (art.size() > 0) {
      pointOfInterestGroups.add(new PointOfInterestGroup("Art & Architecture", art));
    }

    final List<NaturalFeature> naturalFeatures = trail.getNaturalFeatures();
    if (naturalFeatures.size() > 0) {
      pointOfInterestGroups.add(new PointOfInterestGroup("Natural Features", naturalFeatures));
    }
  }

  public interface PointOfInterestClickListener {
    void pointOfInterestClick(PointOfInterest pointOfInterest);
    void onViewOnMapClick();
    void onTrailGuidelinesClick();
  }

  /**
   * Counts the rows before the first group header. Image pager, title and info are always there,
   * and View on Map is added when the map points string is non-null and non-empty. Every position
   * offset in the adapter starts from this value.
   */
  public int getInfoItemsCount() {
    return (trail.getMapPoints() == null || trail.getMapPoints().length() <= 0) ? 3 : 4;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return VIEW_TYPE_IMAGE_PAGER;
    }
    if (position == 1) {
      return VIEW_TYPE_DETAIL_TITLE;
    }
    if (position == 2) {
      return VIEW_TYPE_INFO;
    }
    // With no map points this check fails, so position 3 falls through to the first group header,
    // or to the description when there are no groups.
    if (position == 3 && getInfoItemsCount() > 3) {
      return VIEW_TYPE_VIEW_ON_MAP;
    }
    // Example: with map points there are 4 head rows. With an open Plants group of 5 and a closed
    // Art group, the groups span 7 rows: 4 is the Plants header, 5 to 9 are its plants and 10 is
    // the Art header. Then 11 is the description and 12 the guidelines.
    if (position < pointOfInterestGroupsCount() + getInfoItemsCount()) {
      return pointOfInterestGroupViewType(position);
    }
    if (position == pointOfInterestGroupsCount() + getInfoItemsCount()) {
      return VIEW_TYPE_DESCRIPTION;
    }
    // Anything past the description is the guidelines row; the +2 in getItemCount makes that the
    // last position.
    return VIEW_TYPE_TRAIL_GUIDELINES;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == VIEW_TYPE_IMAGE_PAGER) {
      return new ImagePagerViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_image_pager, parent, false));
    } else if (viewType == VIEW_TYPE_DETAIL_TITLE) {
      return new TrailDetailTitleViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_trail_detail_title, parent, false), this);
    } else if (viewType == VIEW_TYPE_INFO) {
      return new TrailInfoViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_trail_info, parent, false));
    } else if (viewType == VIEW_TYPE_POINT_OF_INTEREST_GROUP) {
      return new ExpandableViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_expandable, parent, false), this);
    } else if (viewType == VIEW_TYPE_POINT_OF_INTEREST) {
      return new PointOfInterestViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_point_of_interest, parent, false), this);
    } else if (viewType == VIEW_TYPE_DESCRIPTION) {
      return new DescriptionViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_description, parent, false));
    } else if (viewType == VIEW_TYPE_TRAIL_GUIDELINES) {
      return new DisclosureViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_disclosure, parent, false), this);
    } else if (viewType == VIEW_TYPE_VIEW_ON_MAP) {
      return new DisclosureViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_disclosure, parent, false), this);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Binding switches on the type derived from position, so the holder passed in must have been
    // created for that same type or the casts below fail.
    int itemViewType = getItemViewType(position);
    if (itemViewType == VIEW_TYPE_IMAGE_PAGER) {
      ImagePagerViewHolder imageViewHolder = (ImagePagerViewHolder) holder;
      // A new ImagePagerAdapter is built every time this row is bound.
      imageViewHolder.viewPager.setAdapter(new ImagePagerAdapter(fragmentManager, trail));
      imageViewHolder.indicator.setViewPager(imageViewHolder.viewPager);
    } else if (itemViewType == VIEW_TYPE_DETAIL_TITLE) {
      TrailDetailTitleViewHolder detailViewHolder = (TrailDetailTitleViewHolder) holder;
      detailViewHolder.name.setText(trail.getName());
      // An unset favorite state counts as not favorite here, the same default onFavorite uses when
      // it toggles.
      detailViewHolder.favorite.setImageResource(trail.getIsFavoriteOr(false) ?
          R.drawable.icon_action_favorite_active : R.drawable.icon_action_favorite);
      detailViewHolder.isWalkable.setVisibility(trail.getIsWalkable() ? View.VISIBLE : View.GONE);
      detailViewHolder.isBikeAllowed.setVisibility(trail.getIsBikeAllowed() ? View.VISIBLE : View.GONE);
      detailViewHolder.isWheelChairAccessible.setVisibility(trail.getIsWheelChairAccessible() ? View.VISIBLE : View.GONE);
      detailViewHolder.isPetAllowed.setVisibility(trail.getIsPetAllowed() ? View.VISIBLE : View.GONE);
      // Listeners are set again on each bind; each passes the activity and this adapter's trail to
      // ShareHelper.
      detailViewHolder.share.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ShareHelper.share(activity, trail);
        }
      });
      detailViewHolder.facebook.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ShareHelper.shareFacebook(activity, trail);
        }
      });
    } else if (itemViewType == VIEW_TYPE_INFO) {
      TrailInfoViewHolder infoViewHolder = (TrailInfoViewHolder) holder;
      // A null or empty value hides its row.
      infoViewHolder.distanceWrapper.setVisibility(trail.getLengthDescription() != null && trail.getLengthDescription().length() > 0 ? View.VISIBLE : View.GONE);
      infoViewHolder.exertionWrapper.setVisibility(trail.getExertionDescription() != null && trail.getExertionDescription().length() > 0 ? View.VISIBLE : View.GONE);
      infoViewHolder.timeWrapper.setVisibility(trail.getEstimatedTime() != null && trail.getEstimatedTime().length() > 0 ? View.VISIBLE : View.GONE);
      infoViewHolder.monthsWrapper.setVisibility(trail.getMonthsOpen() != null && trail.getMonthsOpen().length() > 0 ? View.VISIBLE : View.GONE);
      // Objects.toString gives an empty string for null, so toUpperCase is never called on null.
      infoViewHolder.distance.setText(Objects.toString(trail.getLengthDescription(), "").toUpperCase());
      infoViewHolder.exertion.setText(Objects.toString(trail.getExertionDescription(), "").toUpperCase());
      infoViewHolder.time.setText(Objects.toString(trail.getEstimatedTime(), "").toUpperCase());
      infoViewHolder.months.setText(Objects.toString(trail.getMonthsOpen(), "").toUpperCase());
    } else if (itemViewType == VIEW_TYPE_POINT_OF_INTEREST_GROUP) {
      // The type check has already shown this position is a header, so the lookup returns its
      // group here.
      PointOfInterestGroup pointOfInterestGroup = pointOfInterestGroup(position);
      ExpandableViewHolder expandableViewHolder = (ExpandableViewHolder) holder;
      expandableViewHolder.textView.setText(pointOfInterestGroup.groupTitle);
      // The chevron points down while the group is open and up while it is closed.
      expandableViewHolder.chevron.setImageResource(pointOfInterestGroup.isOpen ?
          R.drawable.icon_chevron_down : R.drawable.icon_chevron_up);
    } else if (itemViewType == VIEW_TYPE_POINT_OF_INTEREST) {
      PointOfInterest pointOfInterest = pointOfInterest(position);
      PointOfInterestViewHolder pointOfInterestViewHolder = (PointOfInterestViewHolder) holder;
      pointOfInterestViewHolder.name.setText(pointOfInterest.getName());
      pointOfInterestViewHolder.subtitle.setText(pointOfInterest.getSubtitle());
      // Only a null subtitle hides the line; an empty subtitle stays visible.
      pointOfInterestViewHolder.subtitle.setVisibility(
          pointOfInterest.getSubtitle() != null ? View.VISIBLE : View.GONE);
    } else if (itemViewType == VIEW_TYPE_DESCRIPTION) {
      DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
      descriptionViewHolder.title.setText(trail.getDescriptionTitle());
      // Unlike the subtitle above, the title hides for both null and empty text.
      descriptionViewHolder.title.setVisibility(
          trail.getDescriptionTitle() != null && trail.getDescriptionTitle().length() != 0 ? View.VISIBLE : View.GONE);
      descriptionViewHolder.description.setText(trail.getDescription());
    } else if (itemViewType == VIEW_TYPE_TRAIL_GUIDELINES) {
      DisclosureViewHolder disclosureViewHolder = (DisclosureViewHolder) holder;
      disclosureViewHolder.textView.setText("Trail Guidelines");
    } else if (itemViewType == VIEW_TYPE_VIEW_ON_MAP) {
      DisclosureViewHolder disclosureViewHolder = (DisclosureViewHolder) holder;
      disclosureViewHolder.textView.setText("View on Map");
    }
  }

  @Override
  public int getItemCount() {
    // Head rows, plus all visible group rows, plus the description and guidelines rows. For the
    // example above that is 4 + 7 + 2 = 13.
    return getInfoItemsCount() + pointOfInterestGroupsCount() + 2;
  }

  @Override
  public void onItemClick(int position) {
    // Each check below tests the same position on its own. Headers, points, View on Map and
    // Guidelines sit at different positions, so at most one of them matches.
    PointOfInterestGroup pointOfInterestGroup = pointOfInterestGroup(position);
    if (pointOfInterestGroup != null) {
      // The flag is flipped before notifying, so getItemCount and the lookups already show the new
      // layout when RecyclerView asks. The header is rebound to update its chevron, then the
      // group's points are reported as inserted or removed directly below it.
      pointOfInterestGroup.isOpen = !pointOfInterestGroup.isOpen;
      notifyItemChanged(position);

      if (pointOfInterestGroup.isOpen) {
        notifyItemRangeInserted(position + 1, pointOfInterestGroup.pointsOfInterest.size());
      } else {
        notifyItemRangeRemoved(position + 1, pointOfInterestGroup.pointsOfInterest.size());
      }
    }

    // This lookup runs after any toggle. On a header position it returns null, so opening or
    // closing a group never also fires a point click.
    PointOfInterest pointOfInterest = pointOfInterest(position);
    if (pointOfInterest != null) {
      pointOfInterestClickListener.pointOfInterestClick(pointOfInterest);
    }
    if (getItemViewType(position) == VIEW_TYPE_VIEW_ON_MAP) {
      pointOfInterestClickListener.onViewOnMapClick();
    }
    if (getItemViewType(position) == VIEW_TYPE_TRAIL_GUIDELINES) {
      pointOfInterestClickListener.onTrailGuidelinesClick();
    }
  }

  /**
   * A closed group takes one row; an open one takes its header plus one row per point. With Plants
   * open at 5 and Art closed this gives 6 + 1 = 7.
   */
  public int pointOfInterestGroupsCount() {
    int count = 0;
    for (PointOfInterestGroup pointOfInterestGroup : pointOfInterestGroups) {
      count += (pointOfInterestGroup.isOpen ? 1 + pointOfInterestGroup.pointsOfInterest.size() : 1);
    }
    return count;
  }

  /**
   * Headers are checked first because pointOfInterest returns null on a header. -1 comes back when
   * neither lookup matches.
   */
  public int pointOfInterestGroupViewType(int position) {
    if (pointOfInterestGroup(position) != null) {
      return VIEW_TYPE_POINT_OF_INTEREST_GROUP;
    } else if (pointOfInterest(position) != null) {
      return VIEW_TYPE_POINT_OF_INTEREST;
    }
    return -1;
  }

  /**
   * Walks the groups consuming rows: each header takes one, and an open group also takes its
   * points. A group is returned only when the offset reaches exactly zero at its header. Positions
   * before the groups, on a point or past the last group give null. In the example, position 10
   * gives offset 6; Plants uses 1 plus its 5 points, leaving 0 at Art.
   */
  public PointOfInterestGroup pointOfInterestGroup(int position) {
    int offset = position - getInfoItemsCount();
    if (offset < 0) {
      return null;
    }
    for (PointOfInterestGroup pointOfInterestGroup : pointOfInterestGroups) {
      if (offset == 0) {
        return pointOfInterestGroup;
      }
      offset--;
      if (pointOfInterestGroup.isOpen) {
        offset -= pointOfInterestGroup.pointsOfInterest.size();
      }
    }
    return null;
  }

  /**
   * Same walk as pointOfInterestGroup, but landing on a header returns null, and an offset inside
   * an open group's range returns that point. Position 7 in the example gives offset 3. The Plants
   * header leaves 2, which is below 5, so the third plant is returned.
   */
  public PointOfInterest pointOfInterest(int position) {
    int offset = position - getInfoItemsCount();
    if (offset < 0) {
      return null;
    }
    for (PointOfInterestGroup pointOfInterestGroup : pointOfInterestGroups) {
      if (offset == 0) {
        return  null;
      }
      offset--;

      if (pointOfInterestGroup.isOpen) {
        if (offset < pointOfInterestGroup.pointsOfInterest.size()) {
          return pointOfInterestGroup.pointsOfInterest.get(offset);
        } else {
          offset -= pointOfInterestGroup.pointsOfInterest.size();
        }
      }
    }
    return null;
  }

  @Override
  public void onFavorite(int position) {
    // Toggles the stored flag, treating unset as false, and persists the trail through the
    // DaoSession. It then rebinds only the row at the given position so the icon changes.
    trail.setIsFavorite(!trail.getIsFavoriteOr(false));
    daoSession.update(trail);
    notifyItemChanged(position);
  }
}
