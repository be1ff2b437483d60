// Stand-in for the internals of the SAN/Mads ads SDK (shipped obfuscated under ll1l11ll1l; not on Maven Central)
// that com.brivatix.mads builds on: a plain stand-in that loads no ad (every load fails with no fill), with the
// members the project calls, under the names the project gives them.
package ll1l11ll1l;

import android.content.Context;

import java.util.Map;

/** The base of an ad of one spot: load, state and the events it reports. */
public abstract class og5 {
    protected final String mSpotId;
    private final Object adInfo;
    private LoadedAdWrapper loaded;
    private AdError loadError;
    private String lastAction;

    public og5(Context context, String spotId, Map<String, Object> extras) {
        this.mSpotId = spotId;
        this.adInfo = spotId;
    }

    public String getTrackKey() {
        return "";
    }

    /** The bid when the ad data gives none. */
    public long getBid() {
        return 0L;
    }

    public String getAdDetail() {
        return "";
    }

    public abstract String getNetworkId();

    public abstract AdFormat getAdFormat();

    public abstract boolean isAdReady();

    public abstract void show();

    public abstract void destroy();

    public Object getAdInfo() {
        return adInfo;
    }

    public void innerLoad() {
        loaded = null;
        loadError = null;
    }

    public void onAdLoaded(LoadedAdWrapper wrapper) {
        loaded = wrapper;
    }

    public void onAdLoadError(AdError error) {
        loadError = error;
    }

    public void notifyAdAction(String action) {
        lastAction = action;
    }
}
