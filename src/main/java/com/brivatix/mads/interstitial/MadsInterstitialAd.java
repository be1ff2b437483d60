/*
 * Interstitial ad that hands loading, readiness, display and cleanup to a single ru7 loader,
 * created on the first innerLoad and reused after that. innerLoad registers a ki8 listener that
 * turns loader events into onAdLoaded, onAdLoadError and notifyAdAction calls, then starts the
 * load with A(). getAdData reads from the same loader, so the inherited reporting methods see a
 * null AdData until innerLoad has created it.
 */
package com.brivatix.mads.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivatix.mads.base.BaseMadsAd;

import ll1l11ll1l.AdError;
import ll1l11ll1l.gg2;
import ll1l11ll1l.ki8;
import ll1l11ll1l.AdAction;
import ll1l11ll1l.AdData;
import ll1l11ll1l.pw7;
import ll1l11ll1l.ru7;
import ll1l11ll1l.LoadedAdWrapper;
import ll1l11ll1l.AdFormat;

public class MadsInterstitialAd extends BaseMadsAd implements gg2 {
    private static final String TAG = "Mads.InterstitialAd";

    /**
     * Null until innerLoad runs; getAdData, isAdReady, show and destroy each check it for null
     * before use.
     */
    public ru7 mInterstitialLoader;

    public MadsInterstitialAd(@NonNull Context context, String spotId) {
        super(context, spotId, null);
    }

    @Override
    public AdFormat getAdFormat() {
        return AdFormat.INTERSTITIAL;
    }

    @Override
    public AdData getAdData() {
        return mInterstitialLoader != null ? mInterstitialLoader.p() : null;
    }

    @Override
    public void innerLoad() {
        super.innerLoad();
        pw7.b(TAG, "#innerLoad()");
        // An existing loader is kept, so a repeated innerLoad reuses it and only registers a new
        // listener on it.
        if (mInterstitialLoader == null) {
            mInterstitialLoader = new ru7(mContext, getAdInfo());
        }
        // Callback mapping: getErrorCode reports a successful load wrapping this ad and its ad
        // info, c a load failure, d an impression, e a click, a a close and f a show error; b does
        // nothing.
        mInterstitialLoader.M(new ki8() {
            // loaded
            @Override
            public void getErrorCode() {
                MadsInterstitialAd.this.onAdLoaded(new LoadedAdWrapper(MadsInterstitialAd.this.getAdInfo(), MadsInterstitialAd.this));
                pw7.b(TAG, "#onInterstitialLoaded");
            }

            @Override
            public void c(AdError error) {
                MadsInterstitialAd.this.onAdLoadError(error);
                pw7.b(TAG, "#onInterstitialFailed errorCode=" + error.getErrorMessage());
            }

            @Override
            public void d() {
                pw7.b(TAG, "#onInterstitialShown");
                MadsInterstitialAd.this.notifyAdAction(AdAction.AD_ACTION_IMPRESSION);
            }

            @Override
            public void e() {
                pw7.b(TAG, "#onInterstitialClicked");
                MadsInterstitialAd.this.notifyAdAction(AdAction.AD_ACTION_CLICKED);
            }

            @Override
            public void b() {
            }

            @Override
            public void a() {
                MadsInterstitialAd.this.notifyAdAction(AdAction.AD_ACTION_CLOSED);
                pw7.b(TAG, "#onInterstitialDismissed");
            }

            @Override
            public void f(AdError error) {
                pw7.b(TAG, "#onInterstitialShowError:" + error.getErrorMessage());
                MadsInterstitialAd.this.notifyAdAction(AdAction.AD_ACTION_IMPRESSION_ERROR);
            }
        });
        // A() is called only after the listener is set, so every callback above is in place for
        // whatever this load reports.
        mInterstitialLoader.A();
    }

    @Override
    public boolean isAdReady() {
        return mInterstitialLoader != null && mInterstitialLoader.C();
    }

    @Override
    public void show() {
        pw7.b(TAG, "Interstitial show, isReady = " + isAdReady() + ", mSpotId = " + mSpotId);
        // Without a loader, or while C() reports not ready, show only logs and displays nothing.
        if (isAdReady()) {
            mInterstitialLoader.t();
        }
    }

    @Override
    public void destroy() {
        // With no loader, innerLoad never ran and there is nothing to release; the field keeps its
        // reference after B().
        if (mInterstitialLoader != null) {
            mInterstitialLoader.B();
        }
    }
}
