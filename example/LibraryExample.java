import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.facebook.ads.core.SdkConfig;
import com.facebook.ads.core.db.EventDatabase;
import com.facebook.ads.event.EventManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import adnetwork.AdNetworkServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library parts' example (com.facebook.ads and com.vungle.publisher): nothing in the app calls them,
 * so each part is shown here, one test method each, under Robolectric.
 * Run with: mvn -q test-compile exec:exec -Dexample=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LibraryExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static AdNetworkServer adNetwork;

    /** The ad network's stand-in server, started once; the settings point the library at it. */
    private static AdNetworkServer adNetwork() throws Exception {
        if (adNetwork == null) {
            adNetwork = new AdNetworkServer();
            System.setProperty("adnetwork.events.url", adNetwork.url("/events"));
        }
        return adNetwork;
    }

    /** Runs the main looper (its clock moved on by stepMs each round) until done holds. */
    private static void idleUntil(long stepMs, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(10);
        }
    }

    private static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void analyticsEvents() throws Exception {
        AdNetworkServer server = adNetwork();
        Application app = RuntimeEnvironment.getApplication();
        EventDatabase database = new EventDatabase(app);
        EventManager events = EventManager.getInstance(app);
        events.logEvent("level_start", Collections.singletonMap("level", "3"));
        events.logStatusEvent("sound_on", null);
        events.logEvent("", null);
        idleUntil(0, () -> count(database.getEvents()) == 2);
        System.out.println("== analytics: logEvent, logStatusEvent and an empty name: " + count(database.getEvents())
                + " events stored, " + count(database.getTokens()) + " tokens");
        idleUntil(SdkConfig.getLongFlushDelay(app), () -> count(database.getEvents()) == 0);
        System.out.println("== after the long delay (" + SdkConfig.getLongFlushDelay(app) + " ms) the endpoint received:");
        for (JSONObject event : server.events) {
            System.out.println("   " + event.getString("type") + " " + event.getString("token") + " " + event.getString("data"));
        }
        System.out.println("   events left stored: " + count(database.getEvents()));
        events.logInteractionEvent("install_button", Collections.singletonMap("x", "120"));
        idleUntil(SdkConfig.getShortFlushDelay(app), () -> server.events.size() == 3);
        System.out.println("== immediate interaction event, sent after the short delay (" + SdkConfig.getShortFlushDelay(app)
                + " ms): " + server.events.get(2).getString("type") + " " + server.events.get(2).getString("token")
                + ", events left stored: " + count(database.getEvents()));
        database.close();
    }
}
