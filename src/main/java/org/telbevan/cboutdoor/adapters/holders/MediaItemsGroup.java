package org.telbevan.cboutdoor.adapters.holders;

import java.util.List;

import outdoor.MediaItem;

/**
 * A titled group of media items that the list shows open or closed; it starts closed.
 */
public class MediaItemsGroup {
    public String groupTitle;
    public boolean isOpen;
    public List<MediaItem> mediaItems;

    public MediaItemsGroup(String groupTitle, List<MediaItem> mediaItems) {
        this.groupTitle = groupTitle;
        this.mediaItems = mediaItems;
    }
}
