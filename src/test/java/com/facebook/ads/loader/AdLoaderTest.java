/*
 * These tests check AdLoader outcomes against a shared local AdNetworkServer. Each loader reports
 * to a listener that adds the error or the response to one blocking queue. load starts a request
 * and polls the main looper until something arrives. Other tests replay bodies through
 * RequestThrottle's cache, turn the network off, or point the ads URL at a closed port.
 */
package com.facebook.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.ads.core.SdkConfig;
import com.facebook.ads.util.RequestThrottle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import adnetwork.AdNetworkServer;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    static AdNetworkServer server;
    /**
     * Shared by every loader in a test, so a late answer from an earlier load would still show up
     * here.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new AdNetworkServer();
        }
        // Set again each test, because refusalsNetworkAndTooFrequent points it at a closed port.
        System.setProperty("adnetwork.ads.url", server.url("/ads"));
        app = RuntimeEnvironment.getApplication();
    }

    private AdLoader loader() {
        AdLoader loader = new AdLoader(app);
        loader.setListener(new AdLoader.Listener() {
            @Override
            public void onError(AdError error) {
                results.add(error);
            }

            @Override
            public void onAdsLoaded(AdsResponse ads) {
                results.add(ads);
            }
        });
        return loader;
    }

    private Object load(AdLoader loader, AdRequest request) throws Exception {
        loader.load(request);
        // Waits up to 500 rounds of 10 ms. If nothing arrives, remove throws
        // NoSuchElementException.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return results.remove();
    }

    /**
     * Casts the result, so an AdsResponse where an error was expected fails with
     * ClassCastException.
     */
    private static void assertError(AdErrorType type, String message, Object result) {
        assertEquals(type, ((AdError) result).getType());
        assertEquals(message, ((AdError) result).getMessage());
    }

    @Test
    public void loadsAdsAndKeepsTheFeatureConfig() throws Exception {
        Object result = load(loader(), new AdRequest("home_banner", 5000));
        assertEquals("ad-1", ((AdsResponse) result).getAds().getJSONObject(0).getString("id"));
        // The last request the server saw carried the placement id.
        assertEquals("home_banner", server.adRequests.get(server.adRequests.size() - 1).get("placement_id"));
        // After the load, SdkConfig reports a long flush delay of 30000 ms.
        assertEquals(30000L, SdkConfig.getLongFlushDelay(app));
        // a new request for the same placement, inside its minimum interval, is served from the cache
        int requests = server.adRequests.size();
        assertEquals("ad-1", ((AdsResponse) load(loader(), new AdRequest("home_banner", 0))).getAds().getJSONObject(0).getString("id"));
        // The server saw no new request.
        assertEquals(requests, server.adRequests.size());
    }

    @Test
    public void eachOutcomeOfTheParse() throws Exception {
        String[] bodies = {"{\"type\":\"error\",\"code\":102,\"message\":\"slow down\"}", "{\"type\":\"error\",\"code\":7}",
                "{\"type\":\"video\"}", "not json", "{\"type\":\"ads\",\"ads\":[{\"id\":\"x\"}]}"};
        Object[] outcomes = new Object[bodies.length];
        AdLoader loader = loader();
        for (int i = 0; i < bodies.length; i++) {
            // a cached response, replayed because the request comes inside its minimum interval
            AdRequest request = new AdRequest("cached", 0);
            // Order matters: set the interval, cache the body, then mark the request finished, so
            // the next load of "cached" replays this body instead of calling the server.
            RequestThrottle.setMinInterval(60000L, request);
            RequestThrottle.cacheResponse(bodies[i], request);
            RequestThrottle.markFinished(request);
            outcomes[i] = load(loader, request);
        }
        assertError(AdErrorType.LOAD_TOO_FREQUENTLY, "slow down", outcomes[0]);
        // An error with no message reports the whole body as its message, as does the unknown type
        // below.
        assertError(AdErrorType.ERROR_MESSAGE, bodies[1], outcomes[1]);
        assertError(AdErrorType.UNKNOWN_RESPONSE, bodies[2], outcomes[2]);
        // A body that is not JSON only has its type checked.
        assertEquals(AdErrorType.PARSER_FAILURE, ((AdError) outcomes[3]).getType());
        assertEquals("x", ((AdsResponse) outcomes[4]).getAds().getJSONObject(0).getString("id"));
    }

    @Test
    public void aNewLoadDropsTheAnswerOfTheOneBeforeIt() throws Exception {
        AdLoader loader = loader();
        // This load is not waited for. The next load starts before its answer comes.
        loader.load(new AdRequest("main_menu", 0));
        // The "../x" placement is refused with AD_REQUEST_FAILED.
        assertError(AdErrorType.AD_REQUEST_FAILED, "Invalid placement_id", load(loader, new AdRequest("../x", 0)));
        for (int i = 0; i < 50; i++) { // the first load's answer, or its failure, would be here by now
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Nothing more arrived, so the main_menu answer was dropped.
        assertTrue(results.isEmpty());
    }

    @Test
    public void refusalsNetworkAndTooFrequent() throws Exception {
        AdLoader loader = loader();
        assertError(AdErrorType.NO_FILL, "No ad for this placement", load(loader, new AdRequest("main_menu", 0)));
        assertError(AdErrorType.AD_REQUEST_FAILED, "Invalid placement_id", load(loader, new AdRequest("../x", 0)));

        AdRequest levelEnd = new AdRequest("level_end", 0);
        int requests = server.adRequests.size();
        assertTrue(load(loader, levelEnd) instanceof AdsResponse);
        // A second level_end load right after the first is refused without reaching the server, so
        // the count grows by one only.
        assertError(AdErrorType.LOAD_TOO_FREQUENTLY, "Ad requested too frequently", load(loader, levelEnd));
        assertEquals(requests + 1, server.adRequests.size());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the load fails at once and the server sees no request.
        assertError(AdErrorType.NETWORK_ERROR, "No network connection", load(loader, new AdRequest("home_banner", 0)));
        assertEquals(requests + 1, server.adRequests.size());

        // Port 0 picks a free port. Closing the socket leaves nothing listening there, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("adnetwork.ads.url", "http://127.0.0.1:" + closed.getLocalPort() + "/ads");
        closed.close();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // A new loader is used with the network restored. The refused connection is still reported
        // as NETWORK_ERROR.
        assertEquals(AdErrorType.NETWORK_ERROR, ((AdError) load(loader(), new AdRequest("main_menu", 0))).getType());
    }
}
