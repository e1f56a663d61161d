package org.telbevan.cboutdoor.adapters.holders;

import java.util.List;

import outdoor.Plant;

/**
 * A bloom month (its bit, as in Plant.BLOOM_MONTHS) and the plants that bloom in it.
 */
public class BloomMonthHolder {
    private int bloomMonth;
    private List<Plant> plants;

    public BloomMonthHolder(int bloomMonth, List<Plant> plants) {
        this.bloomMonth = bloomMonth;
        this.plants = plants;
    }

    public int getBloomMonth() {
        return bloomMonth;
    }

    public List<Plant> getPlants() {
        return plants;
    }
}
