/*
 * Registers a screen for the app's ads: it gets the full-screen ad (ad.AdManager) as it opens.
 */
package manager;

import android.app.Activity;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        ad.AdManager.getInstance().showFullScreenAd(activity);
    }
}
