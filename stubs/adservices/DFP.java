// Stand-in for DFP, Google's ad manager (an ad service, not rebuilt): an AdService that fills
// interstitials only.
package adservices;

public class DFP extends AdService {
    public DFP() {
        super("DFP", "interstitial");
    }
}
