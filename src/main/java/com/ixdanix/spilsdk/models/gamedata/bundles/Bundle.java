/*
 * Describes one bundle of game data, with an id, a name, a list of the items it gives and a list
 * of prices. The two nested classes hold one item entry and one price each, and they expose their
 * values only through getters.
 */
package com.ixdanix.spilsdk.models.gamedata.bundles;

import java.util.ArrayList;

/**
 * A bundle of the game data: the items it gives and the prices it costs.
 */
public class Bundle {
    private int id;
    private String name;
    /**
     * Both lists start empty rather than null.
     */
    private ArrayList<BundleItem> items = new ArrayList<>();
    private ArrayList<BundlePrice> prices = new ArrayList<>();

    public int getId() {
        return id;
    }

    public ArrayList<BundleItem> getItems() {
        return items;
    }

    public ArrayList<BundlePrice> getPrices() {
        return prices;
    }

    public static class BundleItem {
        private int id;
        private int amount;

        public int getId() { return id; }

        public int getAmount() { return amount; }
    }

    public static class BundlePrice {
        /**
         * Pairs a currency id with a value in that currency.
         */
        private int currencyId;
        private int value;

        public int getCurrencyId() { return currencyId; }

        public int getValue() { return value; }
    }
}
