/*
 * These tests check how EventManager stores events, builds its upload payload, handles server
 * answers and retries, against a local AdNetworkServer. The server is created once per class and
 * its events URL is passed as a system property. Each test clears the singleton and opens its own
 * EventDatabase handle to read the stored rows. idleUntil mixes main-looper time with real sleeps,
 * so waits cover both scheduled and background work.
 */
package com.facebook.ads.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.ads.core.SdkConfig;
import com.facebook.ads.core.db.EventDatabase;
import com.facebook.ads.core.db.EventsTable;
import com.facebook.ads.core.util.BrowserSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import adnetwork.AdNetworkServer;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {
    /**
     * Static, so every test shares one server and its request records. Tests that change it set it
     * back.
     */
    static AdNetworkServer server;
    private Application app;
    private EventDatabase database;
    private EventManager manager;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new AdNetworkServer();
            System.setProperty("adnetwork.events.url", server.url("/events"));
        }
        // Clearing the private static field makes getInstance build a manager for this test's
        // application.
        Field instance = EventManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // A separate handle on the same store, used only for reads and the deletions checked
        // below. tearDown closes it.
        database = new EventDatabase(app);
        manager = EventManager.getInstance(app);
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * Makes up to 1000 rounds. Each round moves the main looper forward stepMs and sleeps 10 ms of
     * real time, and a step of 0 just runs the tasks already due. The last check turns a timeout
     * into an assertion failure.
     */
    static void idleUntil(long stepMs, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    /**
     * try-with-resources closes the cursor even if a read throws.
     */
    private List<String> stored(int column) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = database.getEvents()) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(column));
            }
        }
        return values;
    }

    @Test
    public void eachLogMethodStoresItsEventButNotAnEmptyName() throws Exception {
        manager.logEvent("a", null);
        manager.logTimedEvent("b", null);
        manager.logStatusEvent("c", null);
        manager.logViewEvent("d", null);
        manager.logDownloadEvent("e", null);
        manager.logInteractionEvent("f", null);
        manager.logEventWithPriority("g", null, "high", FlushMode.DEFERRED);
        manager.logBrowserSession("h", new BrowserSession("http://a", "http://b", 5));
        manager.logEvent("", null);
        manager.logViewEvent(null, null);
        // Eight of the ten calls are stored: logEvent with "" and logViewEvent with null are
        // dropped.
        idleUntil(0, () -> stored(EventsTable.TYPE.index).size() == 8);
        // The extra sleep and idle give any late write time to show up, so the exact list below
        // would catch a ninth row.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> types = stored(EventsTable.TYPE.index);
        // Sorted because the test does not fix the storage order.
        Collections.sort(types);
        assertEquals(Arrays.asList("app_event", "browser_session", "download", "interaction", "priority_event",
                "status", "timed_event", "view"), types);
        // The priority event was logged with null data, yet its stored data holds the priority.
        assertTrue(stored(EventsTable.DATA.index).contains("{\"priority\":\"high\"}"));
    }

    @Test
    public void payloadHoldsTokensAndEventsOrNothingWhenEitherIsEmpty() throws Exception {
        assertNull(manager.buildPayload());
        // A priority event with a null name is still stored, as the next wait shows.
        manager.logEventWithPriority(null, null, "low", FlushMode.DEFERRED);
        idleUntil(0, () -> stored(0).size() == 1);
        // With one event but no token the payload is still null.
        assertNull(manager.buildPayload());
        manager.logEvent("level_start", Collections.singletonMap("level", "3"));
        idleUntil(0, () -> stored(0).size() == 2);
        // The default locale is set back in finally, so other tests keep their locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a decimal comma
        JSONObject payload;
        try {
            payload = manager.buildPayload();
        } finally {
            Locale.setDefault(locale);
        }
        JSONObject tokens = payload.getJSONObject("tokens");
        JSONArray events = payload.getJSONArray("events");
        assertEquals(1, tokens.length());
        assertEquals(2, events.length());
        JSONObject event = events.getJSONObject(1);
        // The second event refers by token_id to the one token, which holds the event name.
        assertEquals("level_start", tokens.getString(event.getString("token_id")));
        assertEquals("3", event.getJSONObject("data").getString("level"));
        // The time has a dot and three decimals even under the German default.
        assertTrue(event.getString("time"), event.getString("time").matches("\\d+\\.\\d{3}"));
    }

    @Test
    public void responseCodesDeleteOrKeepEvents() throws Exception {
        for (String name : new String[]{"a", "b", "c", "d"}) {
            manager.logEvent(name, null);
        }
        idleUntil(0, () -> stored(0).size() == 4);
        List<String> ids = stored(EventsTable.ID.index);
        // Traced below: code 1 and code 2500 delete their rows, 1500 and 3000 keep theirs, and the
        // call returns false. Code 2000 later deletes and returns true.
        int[] codes = {1, 2500, 1500, 3000};
        JSONArray response = new JSONArray();
        for (int i = 0; i < 4; i++) {
            response.put(new JSONObject().put("id", ids.get(i)).put("code", codes[i]));
        }
        assertFalse(manager.handleResponse(response));
        assertEquals(Arrays.asList(ids.get(2), ids.get(3)), stored(EventsTable.ID.index));
        assertTrue(manager.handleResponse(new JSONArray().put(new JSONObject().put("id", ids.get(2)).put("code", 2000))));
        assertEquals(Collections.singletonList(ids.get(3)), stored(EventsTable.ID.index));
    }

    @Test
    public void failedSendBacksOffThenGivesUpAfterThreeTries() throws Exception {
        int before = server.eventPosts.size();
        // With batchLimit 0 the server refuses the posts. The finally block restores 100 for the
        // other tests.
        server.batchLimit = 0;
        try {
            manager.logInteractionEvent("click", null);
            long shortDelay = SdkConfig.getShortFlushDelay(app);
            idleUntil(shortDelay, () -> server.eventPosts.size() == before + 3);
            // Each entry is the time of one post.
            List<Long> posts = server.eventPosts.subList(before, before + 3);
            // The first retry comes at least about 2 s after the first post, and the second at
            // least about 4 s after that, allowing 10 ms of slack.
            assertTrue(posts.get(1) - posts.get(0) >= 1990);
            assertTrue(posts.get(2) - posts.get(1) >= 3990);
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shortDelay));
                Thread.sleep(100);
            }
            // Ten more short delays bring no fourth post, yet the event stays stored.
            assertEquals(before + 3, server.eventPosts.size());
            assertEquals(1, stored(0).size());
        } finally {
            server.batchLimit = 100;
        }
    }

    @Test
    public void offlineWaitsForTheLongDelay() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device offline. The saved network is put back later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int before = server.eventPosts.size();
        manager.logInteractionEvent("click", null);
        idleUntil(0, () -> stored(0).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SdkConfig.getShortFlushDelay(app)));
        Thread.sleep(500);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SdkConfig.getShortFlushDelay(app) * 5));
        Thread.sleep(300);
        // Neither the short delay offline nor five short delays after reconnecting led to a post.
        assertEquals(before, server.eventPosts.size());
        // Only the long delay brings the single post, after which the stored event is gone.
        idleUntil(SdkConfig.getLongFlushDelay(app), () -> server.eventPosts.size() == before + 1 && stored(0).isEmpty());
    }
}
