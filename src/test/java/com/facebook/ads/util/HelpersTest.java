/*
 * Checks four small helpers under Robolectric: a pinger that appends parameters to tracking URLs
 * and retries, a picker of a Base64 image by screen density, a display-name lookup for AdNetwork
 * values, and an MD5 hasher of strings and files. The pinger test drives a local AdNetworkServer
 * and reads the paths it received from its pings list. The other tests call the static helpers
 * directly.
 */
package com.facebook.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adnetwork.AdNetworkServer;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /** Fires the URLs one after the other (AsyncTask's serial executor) and waits until the last one's ping arrives. */
    private static List<String> fire(AdNetworkServer server, Map<String, String> params, String... urls) throws Exception {
        for (String url : urls) {
            new TrackingPinger(params).execute((Object[]) new String[]{url});
        }
        // Polls for up to 500 rounds of 10 ms, about five seconds. Idling the main looper each
        // round lets the tasks' results post back, so the last URL's ping arriving means every
        // earlier URL has been handled.
        for (int i = 0; i < 500 && server.pings.stream().noneMatch(p -> p.startsWith("/track/last")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns the list even if the wait ran out, so a missing ping shows up as a wrong size,
        // not as a timeout.
        return server.pings;
    }

    @Test
    public void trackingPingerBuildsTheUrlSkipsPlaceholdersAndTriesTwice() throws Exception {
        AdNetworkServer server = new AdNetworkServer();
        Map<String, String> params = new HashMap<>();
        params.put("k", "v w");
        params.put("empty", "");
        // '#' and 'null' are expected to send nothing, and /gone is expected to be tried twice, so
        // the five URLs give four pings: a, gone, gone, last.
        List<String> pings = fire(server, params, "#", "null", server.url("/track/a?x=1"), server.url("/gone"),
                server.url("/track/last"));
        assertEquals(4, pings.size());
        // The entry with an empty value is left out, the space in 'v w' is form-encoded as '+',
        // and an analog parameter with a brace-delimited value comes before the map's entries.
        assertTrue(pings.get(0), pings.get(0).matches("/track/a\\?x=1&analog=\\{[^&]*}&k=v\\+w"));
        assertTrue(pings.get(1), pings.get(1).startsWith("/gone?analog="));
        assertTrue(pings.get(2), pings.get(2).startsWith("/gone?analog="));
    }

    /**
     * Encodes an empty square PNG with the given side length as Base64 on a single line.
     */
    private static String png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void densityBitmapsPicksTheDensitysImage() {
        // The three images are 16, 32 and 48 pixels wide, so the width alone tells which one was
        // chosen: the default qualifiers give 16, xhdpi gives 32 and xxhdpi gives 48.
        DensityImage image = new DensityImage(png(16), png(32), png(48));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(16, DensityBitmaps.getBitmap(app, image).getWidth());
        RuntimeEnvironment.setQualifiers("xhdpi");
        assertEquals(32, DensityBitmaps.getBitmap(app, image).getWidth());
        RuntimeEnvironment.setQualifiers("xxhdpi");
        assertEquals(48, DensityBitmaps.getBitmap(app, image).getWidth());
    }

    @Test
    public void adNetworkNamesNamesTheNetworks() {
        assertEquals("AdMob", AdNetworkNames.getDisplayName(AdNetwork.ADMOB));
        assertEquals("Flurry", AdNetworkNames.getDisplayName(AdNetwork.YAHOO));
        assertEquals("InMobi", AdNetworkNames.getDisplayName(AdNetwork.INMOBI));
        assertEquals("Audience Network", AdNetworkNames.getDisplayName(AdNetwork.AN));
    }

    @Test
    public void md5UtilsHashesAStringAndAFile() throws Exception {
        File file = File.createTempFile("md5", ".txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("hello".getBytes("UTF-8"));
        out.close();
        // The string and a file holding the same UTF-8 bytes must give the same lowercase hex
        // digest.
        assertEquals("5d41402abc4b2a76b9719d911017c592", Md5Utils.getMd5("hello"));
        assertEquals("5d41402abc4b2a76b9719d911017c592", Md5Utils.getFileMd5(file));
        file.delete();
    }
}
