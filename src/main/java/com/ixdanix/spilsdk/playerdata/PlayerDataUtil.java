/*
 * Keeps the player's profile, wallet and inventory as JSON text in the app's private preferences.
 * Each read goes through part, which parses the stored text anew and fills in a missing list and
 * offset. Edits to that object last only once save writes it back. change and reset share this
 * read-edit-save path for both wallet and inventory and, like setPlayerData, are synchronized on
 * the instance.
 */
package com.ixdanix.spilsdk.playerdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixdanix.spilsdk.models.playerdata.UserProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's data, kept in the preferences: the user profile, the wallet
 * {"currencies":[{"id","currentBalance"}],"offset"} and the inventory {"items":[{"id","amount"}],"offset"}.
 */
public class PlayerDataUtil {
    private static PlayerDataUtil instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    /** One per application. */
    public static synchronized PlayerDataUtil getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The instance is kept while the application context is the same object; a different one
        // gets a new instance in its place.
        if (instance == null || instance.context != application) {
            instance = new PlayerDataUtil(application);
        }
        return instance;
    }

    private PlayerDataUtil(Context context) {
        this.context = context;
        // The preferences file is named after the package, so each instance in one app reads the
        // same keys.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public UserProfile getUserProfile() {
        String json = prefs.getString("spilSdkUserProfile", null);
        // Returns null when no profile was stored; otherwise Gson rebuilds it from the JSON that
        // setUserProfile wrote.
        return json == null ? null : gson.fromJson(json, UserProfile.class);
    }

    public void setUserProfile(UserProfile userProfile) {
        prefs.edit().putString("spilSdkUserProfile", gson.toJson(userProfile)).apply();
    }

    public String getWallet() {
        // With nothing stored, this gives {"currencies":[],"offset":0}; only stored text that
        // fails to parse gives {}.
        return part("wallet").toString();
    }

    public String getInventory() {
        return part("inventory").toString();
    }

    /** Stores the wallet and inventory of a player data answer. */
    public synchronized void setPlayerData(JSONObject data) {
        // Each part is stored only when the answer holds it as an object, so an answer that
        // carries just a wallet leaves the stored inventory as it was.
        if (data.optJSONObject("wallet") != null) {
            prefs.edit().putString("spilSdkWallet", data.optJSONObject("wallet").toString()).apply();
        }
        if (data.optJSONObject("inventory") != null) {
            prefs.edit().putString("spilSdkInventory", data.optJSONObject("inventory").toString()).apply();
        }
    }

    public int getBalance(int currencyId) {
        JSONObject entry = find(part("wallet").optJSONArray("currencies"), currencyId);
        // An unknown currency, or a wallet that was never stored, counts as a balance of 0.
        return entry == null ? 0 : entry.optInt("currentBalance");
    }

    /**
     * Changes one currency's balance.
     *
     * @return the changed entry with its "delta", or null (and no change) when the balance would go below 0
     */
    public JSONObject updateWallet(int currencyId, int delta) {
        return change("wallet", "currencies", "currentBalance", currencyId, delta);
    }

    /** Changes one item's amount, like updateWallet. */
    public JSONObject updateInventory(int itemId, int delta) {
        return change("inventory", "items", "amount", itemId, delta);
    }

    /** Sets every balance to 0 and returns the changed entries. */
    public JSONArray resetWallet() {
        return reset("wallet", "currencies", "currentBalance");
    }

    /** Sets every item amount to 0 and returns the changed entries. */
    public JSONArray resetInventory() {
        return reset("inventory", "items", "amount");
    }

    private synchronized JSONObject change(String part, String list, String amountKey, int id, int delta) {
        try {
            JSONObject whole = part(part);
            JSONArray entries = whole.getJSONArray(list);
            JSONObject entry = find(entries, id);
            // A missing entry counts as 0. With a balance of 5, a delta of -3 gives 2, while a
            // delta of -6 gives -1 and returns null before anything is added or saved.
            int amount = (entry == null ? 0 : entry.optInt(amountKey)) + delta;
            if (amount < 0) {
                return null;
            }
            if (entry == null) {
                entry = new JSONObject().put("id", id);
                entries.put(entry);
            }
            entry.put(amountKey, amount);
            save(part, whole);
            // The returned copy carries delta, e.g. {"id":7,"currentBalance":2,"delta":-3}; the
            // stored entry does not.
            return new JSONObject(entry.toString()).put("delta", delta);
        } catch (JSONException e) {
            return null;
        }
    }

    private synchronized JSONArray reset(String part, String list, String amountKey) {
        JSONArray changed = new JSONArray();
        try {
            JSONObject whole = part(part);
            JSONArray entries = whole.getJSONArray(list);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                int amount = entry.optInt(amountKey);
                entry.put(amountKey, 0);
                // Each entry reports the negative of what it held, so an amount of 3 gives a delta
                // of -3.
                changed.put(new JSONObject(entry.toString()).put("delta", -amount));
            }
            // Stored text that cannot be parsed throws at getJSONArray above, which leaves the
            // result empty and nothing saved.
            save(part, whole);
        } catch (JSONException e) {
            // nothing stored to reset
        }
        return changed;
    }

    private JSONObject part(String part) {
        String list = part.equals("wallet") ? "currencies" : "items";
        try {
            // Absent text is parsed as "{}" and then gets an empty list and an offset of 0.
            JSONObject whole = new JSONObject(prefs.getString(key(part), "{}"));
            if (!whole.has(list)) {
                whole.put(list, new JSONArray());
            }
            if (!whole.has("offset")) {
                whole.put("offset", 0);
            }
            return whole;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void save(String part, JSONObject whole) {
        prefs.edit().putString(key(part), whole.toString()).apply();
    }

    private static String key(String part) {
        return part.equals("wallet") ? "spilSdkWallet" : "spilSdkInventory";
    }

    private static JSONObject find(JSONArray entries, int id) {
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // Returns the first entry whose id matches; a null array or an element that is not an
            // object is skipped.
            if (entry != null && entry.optInt("id", -1) == id) {
                return entry;
            }
        }
        return null;
    }
}
