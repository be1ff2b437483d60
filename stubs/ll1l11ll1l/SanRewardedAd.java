// Stand-in for the SAN ads SDK (its public San* API, shipped under the obfuscated package ll1l11ll1l; not on
// Maven Central): a plain stand-in that serves no ads (every load reports no fill), with the members the project calls.
package ll1l11ll1l;

import android.content.Context;

public class SanRewardedAd extends SanAd {
    public SanRewardedAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show() {
    }
}
