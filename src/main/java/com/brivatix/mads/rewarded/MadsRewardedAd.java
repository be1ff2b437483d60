/*
 * Wraps a RewardedLoader as an IRewardedAd for one spot id. innerLoad creates the loader lazily
 * and attaches a listener. That listener turns the loader's load result into onAdLoaded or
 * onAdLoadError, and its playback events into AdAction notifications; then loading starts. show
 * plays only while isAdReady holds, and getAdData, isAdReady, show and destroy all treat a loader
 * that was never created as absent.
 */
package com.brivatix.mads.rewarded;

import android.content.Context;

import com.brivatix.mads.base.BaseMadsAd;

import ll1l11ll1l.AdAction;
import ll1l11ll1l.AdData;
import ll1l11ll1l.AdError;
import ll1l11ll1l.AdFormat;
import ll1l11ll1l.IRewardedAd;
import ll1l11ll1l.LoadedAdWrapper;
import app.sync.Logger;
import ll1l11ll1l.RewardedAdListener;
import ll1l11ll1l.RewardedLoader;

public class MadsRewardedAd extends BaseMadsAd implements IRewardedAd {
    private static final String TAG = "Mads.RewardedAd";

    public MadsRewardedAd(Context context, String spotId) {
        super(context, spotId, null);
    }

    /**
     * Created on the first innerLoad and reused by later ones; it stays null until then, which
     * every other method checks for.
     */
    private RewardedLoader mRewardedLoader;
    @Override
    public AdData getAdData() {
        return mRewardedLoader != null ? mRewardedLoader.getAdData() : null;
    }

    @Override
    public void innerLoad() {
        // Runs the base class load steps before the loader is built or started.
        super.innerLoad();

        if (mRewardedLoader == null) {
            mRewardedLoader = new RewardedLoader(mContext, getAdInfo());
        }
        // The listener is replaced on every innerLoad, so only the latest one receives callbacks;
        // it is set before load() so it is in place when loading starts.
        mRewardedLoader.setListener(new RewardedAdListener() {
            @Override
            public void getErrorCode() {
                Logger.log(TAG, "#onRewardedVideoAdLoaded");
                onAdLoaded(new LoadedAdWrapper(getAdInfo(), MadsRewardedAd.this));
            }

            @Override
            public void onAdLoadFailed(AdError error) {
                Logger.log(TAG, "#onRewardedVideoAdFailed ,error:" + error.getErrorMessage());
                onAdLoadError(error);
            }

            @Override
            public void onAdClicked() {
                Logger.log("Mads.RewardedAd", "#onRewardedVideoAdClicked");
                notifyAdAction(AdAction.AD_ACTION_CLICKED);
            }

            @Override
            public void onAdShown() {
                Logger.log("Mads.RewardedAd", "#onRewardedVideoAdShown");
                notifyAdAction(AdAction.AD_ACTION_IMPRESSION);
            }

            @Override
            public void onAdShowError(AdError errMode) {
                Logger.log("Mads.RewardedAd", "#onRewardedVideoAdShowError:" + errMode.getErrorMessage());
                notifyAdAction(AdAction.AD_ACTION_IMPRESSION_ERROR);
            }

            @Override
            public void onAdClosed() {
                Logger.log("Mads.RewardedAd", "#onRewardedVideoAdClose");
                notifyAdAction(AdAction.AD_ACTION_CLOSED);
            }

            @Override
            public void onUserEarnedReward() {
                Logger.log("Mads.RewardedAd", "#onUserEarnedReward");
                notifyAdAction(AdAction.AD_ACTION_COMPLETE);
            }
        });
        mRewardedLoader.load();
        Logger.log(TAG, "#innerLoad()");
    }

    @Override
    public boolean isAdReady() {
        return mRewardedLoader != null && mRewardedLoader.isAdReady();
    }

    @Override
    public void show() {
        Logger.log(TAG, "#show() isAdReady = " + isAdReady() + ", mSpotId = " + mSpotId);
        // Calling this before loading finishes, or after a failed load, only writes the log line.
        if (isAdReady()) {
            mRewardedLoader.show();
        }
    }

    @Override
    public void destroy() {
        if (mRewardedLoader != null) {
            mRewardedLoader.destroy();
        }
    }

    @Override
    public AdFormat getAdFormat() {
        return AdFormat.REWARDED_AD;
    }
}
