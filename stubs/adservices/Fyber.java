// Stand-in for the Fyber ad network (an ad service, not rebuilt): an AdService that fills
// interstitials and rewarded videos.
package adservices;

public class Fyber extends AdService {
    public Fyber() {
        super("Fyber", "interstitial", "rewardVideo");
    }
}
