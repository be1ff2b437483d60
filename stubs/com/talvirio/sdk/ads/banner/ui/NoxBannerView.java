// Stand-in for the banner container of the in-tree ad SDK: no ad network is reached, so show()
// reports that no banner is available.
package com.talvirio.sdk.ads.banner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talvirio.sdk.export.listener.OnBannerShowListener;

public class NoxBannerView extends FrameLayout {
    public NoxBannerView(Context context) {
        super(context);
    }

    public NoxBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String placementId, OnBannerShowListener listener) {
        if (listener != null) {
            listener.onBannerError(-1, "no banner for " + placementId);
        }
    }

    public void destroyAd() {
        removeAllViews();
    }
}
