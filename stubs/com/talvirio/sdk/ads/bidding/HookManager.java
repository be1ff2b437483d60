// Stand-in for the in-tree ad SDK's bidding hook (its class is missing): no bidding server is reached,
// so the hook the SAN adapter calls before an interstitial load has nothing to report to.
package com.talvirio.sdk.ads.bidding;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class HookManager {
    public static void hookAdapterInterstitialLoad(String adapterName, MaxAdapterResponseParameters parameters) {
    }
}
