/*
 * Converts a game-data response into lookup collections: the items, bundles, currencies, shop and
 * promotions arrays are each read if present, and every element is turned into its model class
 * with Gson. Items, bundles and currencies are keyed by id, promotions by bundle id, and shop tabs
 * keep array order in a list. Only these collections are taken from the source; the wrapper's own
 * name, type, action and data are not copied. A collection stays null when its key is absent or
 * parsing stopped before it.
 */
package com.ixdanix.spilsdk.events.response;

import com.google.gson.Gson;
import com.ixdanix.spilsdk.models.gamedata.bundles.Bundle;
import com.ixdanix.spilsdk.models.gamedata.currencies.Currency;
import com.ixdanix.spilsdk.models.gamedata.items.Item;
import com.ixdanix.spilsdk.models.gamedata.shop.Promotion;
import com.ixdanix.spilsdk.models.gamedata.shop.Tab;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Wrapper for ResponseEvents that indicate that this response will carry Spil Game Data. Will carry it
 * in the data map.
 * <p/>
 */
public class GameObjectsResponseEvent extends ResponseEvent {

    private HashMap<Integer, Bundle> bundles = null;
    private HashMap<Integer, Item> items = null;
    private HashMap<Integer, Currency> currencies = null;
    private ArrayList<Tab> shop = null;
    private HashMap<Integer, Promotion> promotions = null;

    /**
     * Constructor which will construct a Spil Game Objects Event from ResponseEvent.
     *
     * @param responseEvent ResponseEvent to be transformed.
     */
    GameObjectsResponseEvent(ResponseEvent responseEvent) {
        super();
        // Logs the whole response before parsing, so the raw data is visible even when parsing
        // fails.
        LoggingUtil.d("Received Spil Game Data: " + responseEvent.toJSONString(false));

        // Sections run in a fixed order inside one try; for example, if the bundles array holds a
        // non-object at index 2, bundles keeps the first two entries and currencies, shop and
        // promotions stay null.
        try {
            // A null data throws here and is caught, leaving every collection null.
            if(responseEvent.data.has("items")) {

                items = new HashMap<>();

                final JSONArray itemArray = responseEvent.data.getJSONArray("items");
                for( int i = 0; i < itemArray.length(); i++) {
                    Gson gson = new Gson();
                    // Each element is turned back into text and parsed by Gson into an Item.
                    Item item = gson.fromJson(itemArray.getJSONObject(i).toString(), Item.class);
                    // Duplicate ids overwrite: with two items of id 5, only the later one is kept.
                    items.put(item.getId(), item);
                }
            }

            if(responseEvent.data.has("bundles")) {

                bundles = new HashMap<>();

                final JSONArray bundleArray = responseEvent.data.getJSONArray("bundles");

                for( int i = 0; i < bundleArray.length(); i++) {
                    Gson gson = new Gson();
                    Bundle bundle = gson.fromJson(bundleArray.getJSONObject(i).toString(), Bundle.class);
                    bundles.put(bundle.getId(), bundle);
                }
            }

            if(responseEvent.data.has("currencies")) {

                currencies = new HashMap<>();

                final JSONArray currencyArray = responseEvent.data.getJSONArray("currencies");

                for( int i = 0; i < currencyArray.length(); i++) {
                    Gson gson = new Gson();
                    Currency currency = gson.fromJson(currencyArray.getJSONObject(i).toString(), Currency.class);
                    currencies.put(currency.getId(), currency);
                }
            }

            if(responseEvent.data.has("shop")) {
                // A list rather than a map, so tabs keep the server order and duplicates survive.
                shop = new ArrayList<>();

                final JSONArray tabArray = responseEvent.data.getJSONArray("shop");

                for( int i = 0; i < tabArray.length(); i++) {
                    Gson gson = new Gson();
                    Tab tab = gson.fromJson(tabArray.getJSONObject(i).toString(), Tab.class);
                    shop.add(tab);
                }
            }

            if(responseEvent.data.has("promotions")) {
                promotions = new HashMap<>();

                final JSONArray promotionArray = responseEvent.data.getJSONArray("promotions");

                for (int i = 0; i < promotionArray.length(); i++) {
                    Gson gson = new Gson();
                    Promotion promotion = gson.fromJson(promotionArray.getJSONObject(i).toString(), Promotion.class);
                    // Keyed by bundle id, so two promotions for the same bundle keep only the last
                    // one.
                    promotions.put(promotion.getBundleId(), promotion);
                }
            }

        } catch (Exception e) {
            // Errors are printed and not rethrown; the event is still built with whatever was
            // parsed so far.
            e.printStackTrace();
        }
    }

    /**
     * Getters hand out the internal collections themselves, so changes by one caller are seen by
     * every other holder of this event.
     */
    public HashMap<Integer, Bundle> getBundles() {
        return bundles;
    }

    public HashMap<Integer, Currency> getCurrencies() {
        return currencies;
    }

    public HashMap<Integer, Item> getItems() {
        return items;
    }

    public HashMap<Integer, Promotion> getPromotions() {
        return promotions;
    }

    public ArrayList<Tab> getShop() {
        return shop;
    }

    public void setBundles(HashMap<Integer, Bundle> bundles) {
        this.bundles = bundles;
    }

    public void setCurrencies(HashMap<Integer, Currency> currencies) {
        this.currencies = currencies;
    }

    public void setItems(HashMap<Integer, Item> items) {
        this.items = items;
    }

    public void setPromotions(HashMap<Integer, Promotion> promotions) {
        this.promotions = promotions;
    }

    public void setShop(ArrayList<Tab> shop) {
        this.shop = shop;
    }
}
