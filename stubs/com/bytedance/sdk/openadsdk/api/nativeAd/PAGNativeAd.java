// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk, not served by the registry): a plain stand-in
// that serves no ads (every load reports an error, init reports failure), with the members the project calls.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGErrorCode;

import java.util.List;

public class PAGNativeAd {
    private PAGNativeAd() {
    }

    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        listener.onError(PAGErrorCode.NO_FILL, PAGErrorCode.NO_FILL_MESSAGE);
    }

    public PAGNativeAdData getNativeAdData() {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
    }
}
