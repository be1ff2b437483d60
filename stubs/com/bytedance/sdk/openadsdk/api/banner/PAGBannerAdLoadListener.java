// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk, not served by the registry): a plain stand-in
// that serves no ads (every load reports an error, init reports failure), with the members the project calls.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGBannerAdLoadListener extends PAGLoadListener<PAGBannerAd> {
}
