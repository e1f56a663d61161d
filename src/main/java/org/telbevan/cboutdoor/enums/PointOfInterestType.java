/*
 * Names the four kinds of point of interest, with no values or behavior attached.
 */
package org.telbevan.cboutdoor.enums;

public enum PointOfInterestType {
    Art,
    Plant,
    NaturalFeature,
    Animal;
}
