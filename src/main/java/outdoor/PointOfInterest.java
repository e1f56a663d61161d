/*
 * Declares the accessors shared by point-of-interest entities: id, per-network sharing flags,
 * beacon values, text fields, favourite state, images and media, type and map marker, so callers
 * can handle the implementing entities through one type.
 */
package outdoor;

import java.util.List;

import org.telbevan.cboutdoor.DescriptionBlock;
import org.telbevan.cboutdoor.enums.PointOfInterestType;

/**
 * Common view of Art, Plant, NaturalFeature and Animal.
 */
public interface PointOfInterest {

    Long getId();

    void setId(Long id);

    Boolean getAllowFacebook();

    void setAllowFacebook(Boolean allowFacebook);

    Boolean getAllowInstagram();

    void setAllowInstagram(Boolean allowInstagram);

    Boolean getAllowPinterest();

    void setAllowPinterest(Boolean allowPinterest);

    Boolean getAllowTwitter();

    void setAllowTwitter(Boolean allowTwitter);

    Long getBeaconMajor();

    void setBeaconMajor(Long beaconMajor);

    Long getBeaconMinor();

    void setBeaconMinor(Long beaconMinor);

    String getBeaconUUID();

    void setBeaconUUID(String beaconUUID);

    String getDescription();

    void setDescription(String description);

    String getDescriptionTitle();

    void setDescriptionTitle(String descriptionTitle);

    /**
     * In this interface the favourite flag is written with setIsFavorite but read only through
     * getIsFavoriteOr; no plain getter is declared.
     */
    void setIsFavorite(Boolean isFavorite);

    Boolean getIsFavoriteOr(boolean emptyValue);

    String getLastModifiedDate();

    void setLastModifiedDate(String lastModifiedDate);

    String getName();

    void setName(String name);

    String getType();

    void setType(String type);

    /**
     * These four text getters and the list getters below have no setters here, so through this
     * interface they are read-only.
     */
    String getArtistName();

    String getSubtitle();

    String getDetailText();

    String getSocialMediaMessage();

    List<DescriptionBlock> getDescriptionBlocks();

    List<POIImage> getPOIImageList();

    List<MediaItem> getMediaItemList();

    POIImage mainImage();

    PointOfInterestType getPOIType();

    /** Drawable of the point's map marker. */
    int mapIconResourceId();
}
