package org.telbevan.cboutdoor.adapters.holders;

import java.util.List;

import outdoor.PointOfInterest;

/**
 * A titled group of points of interest that the list shows open or closed; it starts closed.
 */
public class PointOfInterestGroup {
    public String groupTitle;
    public boolean isOpen;
    public List<? extends PointOfInterest> pointsOfInterest;

    public PointOfInterestGroup(String groupTitle, List<? extends PointOfInterest> pointsOfInterest) {
        this.groupTitle = groupTitle;
        this.pointsOfInterest = pointsOfInterest;
    }
}
