package com.facebook.ads.b.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.ads.b.a_2;
import com.facebook.ads.b.d_2;
import com.facebook.ads.core.SdkConfig;
import com.facebook.ads.util.m;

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
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new AdNetworkServer();
        }
        System.setProperty("adnetwork.ads.url", server.url("/ads"));
        app = RuntimeEnvironment.getApplication();
    }

    private b loader() {
        b loader = new b(app);
        loader.a(new b.a_2() {
            @Override
            public void a(d_2 error) {
                results.add(error);
            }

            @Override
            public void a(f ads) {
                results.add(ads);
            }
        });
        return loader;
    }

    private Object load(b loader, com.facebook.ads.b.f.f request) throws Exception {
        loader.a(request);
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return results.remove();
    }

    private static void assertError(a_2 type, String message, Object result) {
        assertEquals(type, ((d_2) result).a());
        assertEquals(message, ((d_2) result).b());
    }

    @Test
    public void loadsAdsAndKeepsTheFeatureConfig() throws Exception {
        Object result = load(loader(), new com.facebook.ads.b.f.f("home_banner", 5000));
        assertEquals("ad-1", ((f) result).c().getJSONObject(0).getString("id"));
        assertEquals("home_banner", server.adRequests.get(server.adRequests.size() - 1).get("placement_id"));
        assertEquals(30000L, SdkConfig.getLongFlushDelay(app));
        // a new request for the same placement, inside its minimum interval, is served from the cache
        int requests = server.adRequests.size();
        assertEquals("ad-1", ((f) load(loader(), new com.facebook.ads.b.f.f("home_banner", 0))).c().getJSONObject(0).getString("id"));
        assertEquals(requests, server.adRequests.size());
    }

    @Test
    public void eachOutcomeOfTheParse() throws Exception {
        String[] bodies = {"{\"type\":\"error\",\"code\":102,\"message\":\"slow down\"}", "{\"type\":\"error\",\"code\":7}",
                "{\"type\":\"video\"}", "not json", "{\"type\":\"ads\",\"ads\":[{\"id\":\"x\"}]}"};
        Object[] outcomes = new Object[bodies.length];
        b loader = loader();
        for (int i = 0; i < bodies.length; i++) {
            // a cached response, replayed because the request comes inside its minimum interval
            com.facebook.ads.b.f.f request = new com.facebook.ads.b.f.f("cached", 0);
            m.a(60000L, request);
            m.a(bodies[i], request);
            m.b(request);
            outcomes[i] = load(loader, request);
        }
        assertError(a_2.LOAD_TOO_FREQUENTLY, "slow down", outcomes[0]);
        assertError(a_2.ERROR_MESSAGE, bodies[1], outcomes[1]);
        assertError(a_2.UNKNOWN_RESPONSE, bodies[2], outcomes[2]);
        assertEquals(a_2.PARSER_FAILURE, ((d_2) outcomes[3]).a());
        assertEquals("x", ((f) outcomes[4]).c().getJSONObject(0).getString("id"));
    }

    @Test
    public void aNewLoadDropsTheAnswerOfTheOneBeforeIt() throws Exception {
        b loader = loader();
        loader.a(new com.facebook.ads.b.f.f("main_menu", 0));
        assertError(a_2.AD_REQUEST_FAILED, "Invalid placement_id", load(loader, new com.facebook.ads.b.f.f("../x", 0)));
        for (int i = 0; i < 50; i++) { // the first load's answer, or its failure, would be here by now
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(results.isEmpty());
    }

    @Test
    public void refusalsNetworkAndTooFrequent() throws Exception {
        b loader = loader();
        assertError(a_2.NO_FILL, "No ad for this placement", load(loader, new com.facebook.ads.b.f.f("main_menu", 0)));
        assertError(a_2.AD_REQUEST_FAILED, "Invalid placement_id", load(loader, new com.facebook.ads.b.f.f("../x", 0)));

        com.facebook.ads.b.f.f levelEnd = new com.facebook.ads.b.f.f("level_end", 0);
        int requests = server.adRequests.size();
        assertTrue(load(loader, levelEnd) instanceof f);
        assertError(a_2.LOAD_TOO_FREQUENTLY, "Ad requested too frequently", load(loader, levelEnd));
        assertEquals(requests + 1, server.adRequests.size());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertError(a_2.NETWORK_ERROR, "No network connection", load(loader, new com.facebook.ads.b.f.f("home_banner", 0)));
        assertEquals(requests + 1, server.adRequests.size());

        ServerSocket closed = new ServerSocket(0);
        System.setProperty("adnetwork.ads.url", "http://127.0.0.1:" + closed.getLocalPort() + "/ads");
        closed.close();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertEquals(a_2.NETWORK_ERROR, ((d_2) load(loader(), new com.facebook.ads.b.f.f("main_menu", 0))).a());
    }
}
