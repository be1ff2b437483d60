// Stand-in for the internals of the SAN/Mads ads SDK (shipped obfuscated under ll1l11ll1l; not on Maven Central)
// that com.brivatix.mads builds on: a plain stand-in that loads no ad (every load fails with no fill), with the
// members the project calls, under the names the project gives them.
package ll1l11ll1l;

import android.content.Context;

public class RewardedLoader {
    private RewardedAdListener listener;

    public RewardedLoader(Context context, Object adInfo) {
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onAdLoadFailed(AdError.NO_FILL);
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }

    public AdData getAdData() {
        return null;
    }
}
