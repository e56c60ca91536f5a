package com.ixdanix.spilsdk.models.gamedata.shop;

import com.ixdanix.spilsdk.models.gamedata.bundles.Bundle;

import java.util.ArrayList;

/**
 * A promotion of the game data: other prices for one bundle.
 */
public class Promotion {
    private int bundleId;
    /**
     * Reuses Bundle.BundlePrice; starts empty, and getPrices returns this list, not a copy.
     */
    private ArrayList<Bundle.BundlePrice> prices = new ArrayList<>();

    public int getBundleId() {
        return bundleId;
    }

    public ArrayList<Bundle.BundlePrice> getPrices() {
        return prices;
    }
}
