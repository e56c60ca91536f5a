// Stand-in for the Zendesk help desk (an outside service) that the SDK's three help-center calls
// open: it shows nothing, it logs under the tag "HelpDesk" which screen it would open, for which
// help-desk account.
package zendesk;

import android.util.Log;

public class HelpDesk {
    private final String subdomain;
    private final String appId;
    private final String oauthClientId;

    public HelpDesk(String subdomain, String appId, String oauthClientId) {
        this.subdomain = subdomain;
        this.appId = appId;
        this.oauthClientId = oauthClientId;
    }

    public void showHelpCenter() {
        show("native help center");
    }

    public void showWebHelpCenter() {
        show("web help center");
    }

    public void showContactUs() {
        show("contact form");
    }

    private void show(String screen) {
        Log.i("HelpDesk", screen + " of '" + subdomain + "' for app '" + appId + "' (client '" + oauthClientId + "')");
    }
}
