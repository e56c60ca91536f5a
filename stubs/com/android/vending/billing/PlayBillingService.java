// Stand-in for Google Play's in-app billing service (the Play Store's side of IInAppBillingService).
// It sells the products of catalogue.tsv beside it and answers unpaid: nothing is owned and every
// purchase screen ends cancelled, unless a test's own call to markPaid pays for one purchase.
// The host makes it reachable through bindService (the example does it as Play does on a phone).
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Serves the billing calls from the catalogue and the in-memory map of owned purchases, keyed by
 * purchase token. It differs from Play in two ways. A "subs" type gets BILLING_UNAVAILABLE,
 * whereas Play supports subscriptions from API version 3. getPurchases also gives every owned
 * purchase in one answer with no INAPP_PURCHASE_ITEM_LIST and no continuation token, while Play
 * sends both.
 */
public class PlayBillingService extends IInAppBillingService.Stub {
    private static final String PURCHASE_SCREEN = "com.android.vending.billing.PURCHASE";
    private final Context context;
    private final Map<String, String[]> catalogue = new LinkedHashMap<>(); // SKU -> title, description, price, currency
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();   // purchase token -> purchase
    private final Set<String> paid = new HashSet<>();
    private int orders;

    public PlayBillingService(Context context) {
        this.context = context;
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/com/android/vending/billing/catalogue.tsv"), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (!line.startsWith("#") && f.length == 5) catalogue.put(f[0], new String[]{f[1], f[2], f[3], f[4]});
            }
        } catch (IOException e) {
            throw new IllegalStateException("billing stand-in: no catalogue", e);
        }
    }

    /** For tests only: the next purchase screen of this SKU ends paid. */
    public void markPaid(String sku) {
        paid.add(sku);
    }

    /**
     * Plays the purchase screen that a buy intent opens and returns its activity result code; the
     * answer goes into result. Cancelled unless the SKU was marked paid.
     */
    public int purchaseScreen(Intent screen, Intent result) {
        String sku = screen.getStringExtra("sku");
        if (!paid.remove(sku)) {
            result.putExtra(RESPONSE_CODE, USER_CANCELED);
            return Activity.RESULT_CANCELED;
        }
        String token = "token." + sku + "." + (++orders);
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("orderId", "GPA.0000-" + orders).put("packageName", screen.getStringExtra("packageName"))
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", screen.getStringExtra("payload")).put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(token, purchase);
        // the stand-in holds no signing key: its signatures are empty
        result.putExtra(RESPONSE_CODE, OK).putExtra(INAPP_PURCHASE_DATA, purchase.toString()).putExtra(INAPP_DATA_SIGNATURE, "");
        return Activity.RESULT_OK;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && ITEM_TYPE_INAPP.equals(type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> skus = skusBundle.getStringArrayList(ITEM_ID_LIST);
        if (skus == null) return response(DEVELOPER_ERROR);
        for (String sku : skus) {
            String[] item = catalogue.get(sku);
            if (item == null) continue;
            BigDecimal price = new BigDecimal(item[2]);
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(item[3]));
            try {
                details.add(new JSONObject().put("productId", sku).put("type", ITEM_TYPE_INAPP).put("title", item[0])
                        .put("description", item[1]).put("price", format.format(price))
                        .put("price_amount_micros", price.movePointRight(6).longValue()).put("price_currency_code", item[3]).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle answer = response(OK);
        answer.putStringArrayList(DETAILS_LIST, details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (!catalogue.containsKey(sku)) return response(ITEM_UNAVAILABLE);
        for (JSONObject purchase : owned.values()) {
            if (sku.equals(purchase.optString("productId"))) return response(ITEM_ALREADY_OWNED);
        }
        Intent screen = new Intent(PURCHASE_SCREEN).setPackage(PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("sku", sku).putExtra("packageName", packageName).putExtra("payload", developerPayload);
        Bundle answer = response(OK);
        answer.putParcelable(BUY_INTENT, PendingIntent.getActivity(context, 0, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            data.add(purchase.toString());
            signatures.add("");
        }
        Bundle answer = response(OK);
        answer.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
        answer.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }

    private static Bundle response(int code) {
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, code);
        return answer;
    }
}
