// Stand-in for the SAN ads SDK (its public San* API, shipped under the obfuscated package ll1l11ll1l; not on
// Maven Central): a plain stand-in that serves no ads (every load reports no fill), with the members the project calls.
package ll1l11ll1l;

import android.view.View;

import java.util.List;

/** The assets of a native ad; the stand-in never has one to give. */
public interface SanNativeAdData {
    String getIconUrl();

    String getTitle();

    String getContent();

    String getCallToAction();

    View getAdMediaView();

    void prepare(View adView, List<View> clickableViews, Object layoutParams);
}
