/*
 * These tests drive the purchase manager's private entry points through reflection and read back
 * the messages it logs under the "Unity" tag. Each test clears the static mso_Instance field, so
 * GetInstance builds a fresh manager for the new activity. Where needed, a PlayBillingService
 * object is bound as the billing service through Robolectric's bind-service shadow. A purchase
 * runs end to end: PurchaseProduct launches an intent sender, the shadow activity records that
 * request, and answerPurchaseScreen feeds the billing object's answer back through
 * onActivityResult. The seen counter makes each sent() call return only the messages logged since
 * the previous call.
 */
package com.bravivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.PlayBillingService;
import com.bravivel.InAppPurchaseHelper.IabHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PurchasesManagerTest {
    /**
     * init marks these SKUs with Consumable false. Every other SKU gets true.
     */
    private static final List<String> DURABLE = Arrays.asList("remove_ads", "unlock_all");
    /**
     * Thirteen IDs. The listing test expects index 10, golden_dolphin, to come back as invalid and
     * the other twelve as product information.
     */
    private static final String[] SKUS = {"coins_100", "coins_500", "coins_1200", "coins_3000", "fish_10", "fish_50", "fish_120",
            "ball_pack", "hoop_pack", "costume_pack", "golden_dolphin", "remove_ads", "unlock_all"};
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PlayBillingService billing;
    /**
     * Index in the tag's log of the first message that sent() has not yet returned. JUnit builds a
     * new test instance per test, so it starts at 0 each time.
     */
    private int seen;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Clearing the private static field makes the next GetInstance build a manager for this
        // activity, not the one from an earlier test.
        Field instance = PurchasesManager.class.getDeclaredField("mso_Instance");
        instance.setAccessible(true);
        instance.set(null, null); // a new game: the singleton joins this activity
        // The same billing object is bound by hostBilling and is also called directly by own and
        // answerPurchaseScreen, so they share its paid and owned state.
        billing = new PlayBillingService(activity.getApplication());
    }

    /**
     * Makes a bindService for the billing bind action in the billing package connect to the
     * billing object. Tests that skip this call, such as aFailedSetupStillOpensAndClosesTheList,
     * get no billing service.
     */
    private void hostBilling() {
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IInAppBillingService.BIND_ACTION).setPackage(IInAppBillingService.PACKAGE),
                new ComponentName(IInAppBillingService.PACKAGE, "PlayBillingService"), billing);
    }

    /**
     * Matches by name only, so the first declared method with the prefixed name wins and overloads
     * are not told apart. Arguments must fit its parameters after unboxing, e.g.
     * call("PurchaseProduct", "fish_10", 1) passes an Integer.
     */
    private Object call(String entryPoint, Object... args) throws Exception {
        for (Method method : PurchasesManager.class.getDeclaredMethods()) {
            if (method.getName().equals("SarbaPurchaseManager_" + entryPoint)) {
                method.setAccessible(true);
                return method.invoke(PurchasesManager.GetInstance(), args);
            }
        }
        throw new NoSuchMethodException(entryPoint);
    }

    private void init(String... skus) throws Exception {
        JSONObject products = new JSONObject();
        for (String sku : skus) {
            // Keys come from the object's current size, so three SKUs give p0, p1 and p2. Name is
            // the upper-cased SKU.
            products.put("p" + products.length(), new JSONObject().put("ID", sku).put("Name", sku.toUpperCase())
                    .put("Consumable", !DURABLE.contains(sku)));
        }
        // Init must return true even when no billing service is bound, as the failed-setup test
        // also relies on this.
        assertTrue((Boolean) call("Init", "Shop", "key", products.toString()));
    }

    /** What reached Unity since the last call. */
    private List<String> sent() {
        // Idling the main looper runs the manager's posted work, so the messages it queues are
        // logged before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Advancing seen here is what keeps a later call from returning the same messages again.
        for (; seen < logs.size(); seen++) messages.add(logs.get(seen).msg);
        return messages;
    }

    /** The purchase screen of the last purchase flow answers the activity. */
    private void answerPurchaseScreen() {
        // A purchase flow must already have launched an intent sender, else request is null and
        // the next line throws.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        PendingIntent screen = ((RoboIntentSender) request.intentSender).getPendingIntent();
        Intent answer = new Intent();
        // purchaseScreen fills answer and returns the result code. Both go to onActivityResult
        // with the recorded request code, so the manager handles them like a real answer.
        activity.onActivityResult(request.requestCode, billing.purchaseScreen(shadowOf(screen).getSavedIntent(), answer), answer);
    }

    /** A purchase paid outside this game session; returns its token. */
    private String own(String sku) throws Exception {
        // Marks the SKU paid, so the purchase screen below answers with purchase data.
        billing.markPaid(sku);
        // Asks for a buy intent directly, with API version 3, type "inapp" and an empty developer
        // payload, bypassing the manager.
        PendingIntent screen = billing.getBuyIntent(3, activity.getPackageName(), sku, "inapp", "").getParcelable(IInAppBillingService.BUY_INTENT);
        Intent answer = new Intent();
        billing.purchaseScreen(shadowOf(screen).getSavedIntent(), answer);
        // The token sits in the purchase-data JSON placed in the answer intent.
        return new JSONObject(answer.getStringExtra(IInAppBillingService.INAPP_PURCHASE_DATA)).getString("purchaseToken");
    }

    private static JSONObject param(String message) throws Exception {
        // Takes the text between the first '(' and the last character, so it expects a message
        // ending in ')'. For example, Shop.X({"a":1}) gives {"a":1}.
        return new JSONObject(message.substring(message.indexOf('(') + 1, message.length() - 1));
    }

    @Test
    public void listsKnownProductsInBatchesOfTenAndTheUnknownOnesAsInvalid() throws Exception {
        hostBilling();
        init(SKUS);
        // Setup finishes in work posted to the main looper, so IsEnabled is still false before
        // sent() idles it.
        assertFalse((Boolean) call("IsEnabled"));

        List<String> messages = sent();
        // 15 = one START + 13 SKUs + one END.
        assertEquals(15, messages.size());
        assertEquals("Shop.NewProductListState(START)", messages.get(0));
        for (int i = 0; i < SKUS.length; i++) {
            String expected = i == 10 ? "Shop.InvalidProductID(golden_dolphin)" : "Shop.NewProductInformation({\"ID\":\"" + SKUS[i] + "\",";
            assertTrue(messages.get(i + 1), messages.get(i + 1).startsWith(expected));
        }
        // Message 13 is SKU 12, unlock_all. The full string pins the field order and the values
        // the billing object reports.
        assertEquals("Shop.NewProductInformation({\"ID\":\"unlock_all\",\"Name\":\"UNLOCK_ALL\",\"Price\":\"9.99\",\"Currency\":\"$\","
                + "\"CurrencyCode\":\"USD\",\"FormattedCurrency\":\"$9.99\",\"Description\":\"Every show of the season\"})", messages.get(13));
        assertEquals("Shop.NewProductListState(END)", messages.get(14));
        assertTrue((Boolean) call("IsEnabled"));
    }

    @Test
    public void aPurchaseWithoutAValidSignatureIsRefused() throws Exception {
        hostBilling();
        own("coins_100");
        own("remove_ads"); // owned at Play, but the stand-in can't sign: left out of the inventory
        init("coins_100", "fish_10", "fish_50", "remove_ads");
        sent();
        // A restore answers with only RestoreSuccess: neither owned SKU is reported as a purchase.
        assertFalse((Boolean) call("HasPendingTransactions"));
        assertTrue((Boolean) call("RestoreTransactions"));
        assertEquals(Arrays.asList("Shop.RestoreSuccess()"), sent());

        billing.markPaid("fish_10");
        assertTrue((Boolean) call("PurchaseProduct", "fish_10", 1));
        // The answer comes from the billing object, yet the manager reports
        // IABHELPER_VERIFICATION_FAILED for fish_10 and leaves nothing pending.
        answerPurchaseScreen();
        JSONObject failed = param(sent().get(0));
        assertEquals("fish_10", failed.getString("ProductID"));
        assertEquals(IabHelper.IABHELPER_VERIFICATION_FAILED, failed.getInt("Response"));
        assertFalse((Boolean) call("HasPendingTransactions"));

        assertTrue((Boolean) call("PurchaseProduct", "fish_50", 1));
        // A hand-built OK result with purchase data and a signature string goes straight to
        // onActivityResult under RC_REQUEST, without the billing object, and is refused the same
        // way.
        Intent forged = new Intent().putExtra(IInAppBillingService.RESPONSE_CODE, IInAppBillingService.OK)
                .putExtra(IInAppBillingService.INAPP_PURCHASE_DATA, "{\"productId\":\"fish_50\",\"purchaseToken\":\"forged\"}")
                .putExtra(IInAppBillingService.INAPP_DATA_SIGNATURE, "c2lnbmVk");
        activity.onActivityResult(PurchasesManager.RC_REQUEST, Activity.RESULT_OK, forged);
        assertEquals(IabHelper.IABHELPER_VERIFICATION_FAILED, param(sent().get(0)).getInt("Response"));
        assertFalse((Boolean) call("HasPendingTransactions"));
    }

    @Test
    public void onlyOnePurchaseFlowAtATime() throws Exception {
        hostBilling();
        init("coins_100", "fish_10", "golden_dolphin");
        sent();
        assertTrue((Boolean) call("PurchaseProduct", "coins_100", 1));
        // The second purchase is refused while the coins_100 flow is still open.
        assertFalse((Boolean) call("PurchaseProduct", "fish_10", 1));
        RuntimeEnvironment.setQualifiers("+land"); // the phone turns while Play's purchase screen is open
        // answerPurchaseScreen still reads the last request from the activity field set in setUp.
        controller.configurationChange();
        answerPurchaseScreen();
        JSONObject failed = param(sent().get(0));
        assertEquals("coins_100", failed.getString("ProductID"));
        // coins_100 was never marked paid, and the manager reports the answer as USER_CANCELED.
        assertEquals(IInAppBillingService.USER_CANCELED, failed.getInt("Response"));

        // the store refuses an unknown product at once, which also ends the flow
        assertTrue((Boolean) call("PurchaseProduct", "golden_dolphin", 1));
        failed = param(sent().get(0));
        // This failure names the product under "Transaction", not "ProductID".
        assertEquals("golden_dolphin", failed.getString("Transaction"));
        assertEquals(IInAppBillingService.ITEM_UNAVAILABLE, failed.getInt("Response"));
        // A new flow can start, which shows the refused one has ended.
        assertTrue((Boolean) call("PurchaseProduct", "fish_10", 1));
    }

    @Test
    public void aFailedSetupStillOpensAndClosesTheList() throws Exception {
        init("coins_100"); // no billing service on this device
        // Even with no service bound, the list is opened and closed with nothing in between.
        assertEquals(Arrays.asList("Shop.NewProductListState(START)", "Shop.NewProductListState(END)"), sent());
        assertFalse((Boolean) call("IsEnabled"));
        assertFalse((Boolean) call("PurchaseProduct", "coins_100", 1));
    }

    @Test
    public void countryComesFromTheSimElseFromTheLocale() throws Exception {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso("de");
        // The SIM's ISO code is returned as given, in lower case.
        assertEquals("de", call("GetLocaleCountry"));
        shadowOf(telephony).setSimCountryIso("");
        Locale.setDefault(Locale.CANADA);
        // With an empty SIM code, the default locale's country is used, e.g. Locale.CANADA gives
        // "CA".
        assertEquals("CA", call("GetLocaleCountry"));
    }
}
