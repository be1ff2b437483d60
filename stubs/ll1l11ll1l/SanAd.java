// Stand-in for the SAN ads SDK (its public San* API, shipped under the obfuscated package ll1l11ll1l; not on
// Maven Central): a plain stand-in that serves no ads (every load reports no fill), with the members the project calls.
package ll1l11ll1l;

import android.content.Context;

/** An ad of one placement; load() always ends in onAdLoadError(NO_FILL). */
public class SanAd {
    private SanLoadListener loadListener;

    public SanAd(Context context, String placementId) {
    }

    public void setLoadListener(SanLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setInteractionListener(SanInteractionListener interactionListener) {
    }

    public void load() {
        if (loadListener != null) {
            loadListener.onAdLoadError(SanAdError.NO_FILL);
        }
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
        loadListener = null;
    }
}
