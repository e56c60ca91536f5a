// Stand-in for the Chartboost ad network (an ad service, not rebuilt): an AdService that fills
// interstitials, rewarded videos and the more-apps page. With the parental gate on, a tap on an ad
// stays inside the gate and is no click.
package adservices;

public class Chartboost extends AdService {
    private boolean parentalGate;

    public Chartboost() {
        super("Chartboost", "interstitial", "rewardVideo", "moreApps");
    }

    public void setParentalGate(boolean parentalGate) {
        this.parentalGate = parentalGate;
    }

    @Override
    protected boolean clickable() {
        return !parentalGate;
    }
}
