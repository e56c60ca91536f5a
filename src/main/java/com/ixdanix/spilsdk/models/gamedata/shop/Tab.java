package com.ixdanix.spilsdk.models.gamedata.shop;

import java.util.ArrayList;

/**
 * A tab of the game's shop and the bundles it shows.
 */
public class Tab {
    private String name;
    private ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Entry's fields are private and have no getters here.
     */
    public static class Entry {
        private int bundleId;
        private String label;
        private int position;
    }
}
