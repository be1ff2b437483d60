// Stand-in for the in-tree ad SDK's consent-form listener (its class is missing): what
// Noxmobi.showConsentFlow reports.
package com.talvirio.sdk.ads.listener;

public interface OnConsentShowListener {
    void onShowFailed(int errorCode, String errorMsg);

    void onShowSuccess();
}
