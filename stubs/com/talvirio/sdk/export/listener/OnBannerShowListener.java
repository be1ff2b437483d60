// Stand-in for the banner listener of the in-tree ad SDK's missing export API.
package com.talvirio.sdk.export.listener;

public interface OnBannerShowListener {
    void onBannerImpression();

    void onBannerClick();

    void onBannerError(int code, String message);
}
