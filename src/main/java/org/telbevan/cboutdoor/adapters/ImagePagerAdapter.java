/*
 * Pages through the full-size images of a point of interest or a trail. Each constructor copies
 * the entity's image URLs in list order, and the pager creates one ImageFragment per URL on
 * demand.
 */
package org.telbevan.cboutdoor.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.telbevan.cboutdoor.fragments.ImageFragment;

import outdoor.POIImage;
import outdoor.PointOfInterest;
import outdoor.Trail;
import outdoor.TrailImage;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> imagesURLs = new ArrayList<>();

    public ImagePagerAdapter(FragmentManager fm, PointOfInterest pointOfInterest) {
        super(fm);

        for (POIImage poiImage : pointOfInterest.getPOIImageList()) {
            imagesURLs.add(poiImage.getFullSizeURL());
        }
    }

    public ImagePagerAdapter(FragmentManager fm, Trail trail) {
        super(fm);
        for (TrailImage trailImage : trail.getTrailImageList()) {
            imagesURLs.add(trailImage.getFullSizeURL());
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter may drop and recreate pages, so each call builds a new
        // fragment from the stored URL.
        return ImageFragment.newInstance(imagesURLs.get(position));
    }

    @Override
    public int getCount() {
        return imagesURLs.size();
    }
}
