// Stand-in for an ad network's SDK and its ad service (ad services are not rebuilt); Chartboost, Fyber
// and DFP each make one with the ad types they fill. It fills an ad type it is made with once it has
// been started with the app's ids (none of them empty), shows the ad as a plain view over the host
// activity, and reports back on the main thread: shown, a tap on the ad as a click, and closed, with
// the reward for a rewarded video. A shown ad plays to its end after LENGTH on the main loop's clock;
// Back closes it before its end, with no reward.
package adservices;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdService {
    /** What a watched rewarded video earns. */
    public static final int REWARD = 10;
    /** How long a shown ad plays, in milliseconds. */
    public static final int LENGTH = 30000;

    public interface Listener {
        void onAvailable(String adType);

        void onNotAvailable(String adType);

        void onShown(String adType);

        void onClicked(String adType);

        /** @param reward what a rewarded video played to its end earned, else null */
        void onClosed(String adType, Integer reward);
    }

    private final String name;
    private final List<String> fills;
    private final Set<String> loaded = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    protected AdService(String name, String... fills) {
        this.name = name;
        this.fills = Arrays.asList(fills);
    }

    public void start(Map<String, String> targeting, String... ids) {
        started = true;
        for (String id : ids) {
            started &= id != null && !id.isEmpty();
        }
    }

    public void request(final String adType, final Listener listener) {
        final boolean fill = started && fills.contains(adType);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded.add(adType);
                    listener.onAvailable(adType);
                } else {
                    listener.onNotAvailable(adType);
                }
            }
        });
    }

    /** Shows a requested ad that is available; nothing when there is none. */
    public void show(Activity host, final String adType, final Listener listener) {
        if (!loaded.remove(adType)) {
            return;
        }
        final TextView ad = new TextView(host);
        ad.setText(name + " " + adType);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0, 90, 160));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickable()) {
                    listener.onClicked(adType);
                }
            }
        });
        ad.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                close(ad, adType, null, listener);
                return true;
            }
        });
        ad.setFocusableInTouchMode(true);
        host.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.requestFocus();
        listener.onShown(adType);
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                close(ad, adType, adType.equals("rewardVideo") ? REWARD : null, listener);
            }
        }, LENGTH);
    }

    /** Takes the ad off the screen and reports it closed; nothing when it is already gone. */
    private void close(View ad, String adType, Integer reward, Listener listener) {
        if (ad.getParent() != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
            listener.onClosed(adType, reward);
        }
    }

    protected boolean clickable() {
        return true;
    }
}
