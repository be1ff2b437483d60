// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk, not served by the registry): a plain stand-in
// that serves no ads (every load reports an error, init reports failure), with the members the project calls.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGErrorCode;

public class PAGRewardedAd {
    private PAGRewardedAd() {
    }

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        listener.onError(PAGErrorCode.NO_FILL, PAGErrorCode.NO_FILL_MESSAGE);
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
    }

    public void show(Activity activity) {
    }
}
