// Stand-in for the internals of the SAN/Mads ads SDK (shipped obfuscated under ll1l11ll1l; not on Maven Central)
// that com.brivatix.mads builds on: a plain stand-in that loads no ad (every load fails with no fill), with the
// members the project calls, under the names the project gives them.
package ll1l11ll1l;

import android.content.Context;

/** The interstitial loader: M sets the listener, A loads, C tells readiness, t shows, B destroys, p gives the data. */
public class ru7 {
    private ki8 listener;

    public ru7(Context context, Object adInfo) {
    }

    public void M(ki8 listener) {
        this.listener = listener;
    }

    public void A() {
        if (listener != null) {
            listener.c(AdError.NO_FILL);
        }
    }

    public boolean C() {
        return false;
    }

    public void t() {
    }

    public void B() {
        listener = null;
    }

    public AdData p() {
        return null;
    }
}
