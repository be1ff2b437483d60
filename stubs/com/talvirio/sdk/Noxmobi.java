// Stand-in for the entry point of the in-tree ad SDK (its class is missing): no ad network is
// reached, so no ad is ever cached and the listeners that wait for one are only kept until removed.
package com.talvirio.sdk;

import android.app.Activity;
import com.talvirio.sdk.ads.listener.OnConsentShowListener;
import java.util.HashMap;
import java.util.Map;

public class Noxmobi {
    public interface OnAdCacheListener {
        void onAdCached(String adKey);
    }

    private static final Noxmobi INSTANCE = new Noxmobi();

    private final Map<String, OnAdCacheListener> waiting = new HashMap<>();

    public static Noxmobi getInstance() {
        return INSTANCE;
    }

    public void waitAdCacheForSuccess(String adUnitId, OnAdCacheListener listener) {
        waiting.put(adUnitId, listener);
    }

    public void removeWaitAdCacheListener(String adUnitId) {
        waiting.remove(adUnitId);
    }

    /** No consent region is known without the ad network, so the privacy row stays hidden. */
    public boolean isGDPRGeo() {
        return false;
    }

    /** There is no consent form to show: the listener hears that showing failed. */
    public void showConsentFlow(Activity activity, OnConsentShowListener listener) {
        listener.onShowFailed(-1, "no consent form");
    }
}
