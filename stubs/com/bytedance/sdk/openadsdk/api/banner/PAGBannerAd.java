// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk, not served by the registry): a plain stand-in
// that serves no ads (every load reports an error, init reports failure), with the members the project calls.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGErrorCode;

public class PAGBannerAd {
    private PAGBannerAd() {
    }

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        listener.onError(PAGErrorCode.NO_FILL, PAGErrorCode.NO_FILL_MESSAGE);
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
    }

    public View getBannerView() {
        return null;
    }
}
