// Stand-in for the SAN ads SDK (its public San* API, shipped under the obfuscated package ll1l11ll1l; not on
// Maven Central): a plain stand-in that serves no ads (every load reports no fill), with the members the project calls.
package ll1l11ll1l;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a native ad's media is shown in; the stand-in shows nothing. */
public class SanMediaView extends FrameLayout {
    public SanMediaView(Context context) {
        super(context);
    }

    public void bindNativeAd(SanNativeAdData adData) {
    }
}
