package org.telbevan.cboutdoor;

/**
 * One titled paragraph of a point of interest's description.
 */
public class DescriptionBlock {

    private final String title;
    private final String description;

    public DescriptionBlock(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
