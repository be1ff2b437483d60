/*
 * Connects the AppLovin MAX mediation adapter interfaces to the SAN ad SDK for banner/MREC,
 * interstitial, rewarded and native ads. Each load method creates a SAN ad object for the
 * placement id taken from the response parameters. It attaches a load listener that reports
 * success, or a mapped error, to the MAX listener, and an interaction listener that forwards
 * clicks, impressions, closes and rewards. Banner, interstitial and rewarded objects are kept in
 * fields that the show methods and onDestroy read, so a show call only works after the matching
 * load has stored its object. Native loading fetches the icon on a background executor, then
 * builds the MaxNativeAd on the UI thread.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvirio.sdk.ads.bidding.HookManager;
import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.impl.sdk.utils.BundleUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import ll1l11ll1l.SanAd;
import ll1l11ll1l.SanAdError;
import ll1l11ll1l.SanBannerAd;
import ll1l11ll1l.SanBannerSize;
import ll1l11ll1l.SanInteractionListener;
import ll1l11ll1l.SanInterstitialAd;
import ll1l11ll1l.SanLoadListener;
import ll1l11ll1l.SanMediaView;
import ll1l11ll1l.SanNativeAd;
import ll1l11ll1l.SanNativeAdData;
import ll1l11ll1l.SanRewardedAd;
import ll1l11ll1l.SanSdk;

/**
 * The {@link com.applovin.mediation.adapter.MaxAdapter} class for SAN Mobile Advertising SDK.
 */
public class SanMediationAdapter
        extends MediationAdapterBase
        implements MaxAdViewAdapter, MaxInterstitialAdapter, MaxRewardedAdapter

{
    /**
     * Returned by getAdapterVersion; the SAN SDK's own version is reported separately by
     * getSdkVersion.
     */
    private static final String ADAPTER_VERSION = "11.3.3.0";

    /**
     * Each field holds the most recent ad of its kind. Every load call overwrites it, the show
     * methods read it, and onDestroy destroys and nulls it.
     */
    private SanBannerAd mSanBanner;
    private SanInterstitialAd mInterstitial;
    private SanRewardedAd mRewardedVideoAd;

    public SanMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
    }


    /**
     * Only MREC maps to the SAN MREC size. Every other format, for example MaxAdFormat.LEADER,
     * falls through to BANNER.
     */
    private SanBannerSize getBannerAdSize(final MaxAdFormat adFormat) {
        if (adFormat == MaxAdFormat.MREC) {
            return SanBannerSize.MREC;
        } else {
            return SanBannerSize.BANNER;
        }
    }

    // Maps SAN error codes to MAX adapter errors
    private MaxAdapterError getMaxAdapterError(final SanAdError error) {
        // Codes not listed fall to the default branch. For example, a code of 1002 or 2002 is
        // reported as INVALID_LOAD_STATE.
        switch (error.getCode()) {
            case 1001:
                return MaxAdapterError.NO_FILL;
            case 1003:
                return MaxAdapterError.NO_CONNECTION;
            case 2000:
                return MaxAdapterError.SERVER_ERROR;
            case 2001:
                return MaxAdapterError.INTERNAL_ERROR;
            case 2003:
                return MaxAdapterError.NOT_INITIALIZED;
            default:
                return MaxAdapterError.INVALID_LOAD_STATE;
        }
    }

    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Override
    public String getSdkVersion() {
        return SanSdk.getVersion();
    }

    /**
     * The listener is called twice per call: INITIALIZING first, then exactly one terminal status.
     * That status is success right away if SAN is already initialized, failure if initialize or
     * setUserConsent throws, and success after both have run otherwise.
     */
    @Override
    public void initialize(MaxAdapterInitializationParameters parameters,
                           Activity activity,
                           final OnCompletionListener listener) {
        try {

            listener.onCompletion(InitializationStatus.INITIALIZING, "SAN Ads try init");
            // This early return also skips setUserConsent, so the consent value in these
            // parameters is not passed to SAN when the SDK was initialized earlier.
            if (SanSdk.isInitialized()) {
                listener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, "SAN Ads already initialized");
                return;
            }
            // SAN is initialized with the application context, while consent is set with the
            // activity. Because consent comes second, an exception from initialize means consent
            // is never set.
            SanSdk.initialize(activity.getApplicationContext());
            SanSdk.setUserConsent(activity, parameters.hasUserConsent());

        } catch (Exception e) {
            log("Initializing SAN Ads has encountered an exception." + e.getMessage());
            listener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, "Initializing SAN Ads has encountered an exception");
            return;
        }

        listener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, "SAN Ads initialized");
        log("SAN Ads initialized");
    }

    /**
     * All banner work is posted to the UI thread because it creates a view, so this method returns
     * before the SAN banner is even constructed.
     */
    @Override
    public void loadAdViewAd(final MaxAdapterResponseParameters maxAdapterResponseParameters,
                             final MaxAdFormat maxAdFormat,
                             final Activity activity,
                             final MaxAdViewAdapterListener maxAdViewAdapterListener) {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String mPlacementId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
                log("SanBanner Ads load mPlacementId = " + mPlacementId);
                final SanBannerAd sanBanner = new SanBannerAd(activity, mPlacementId);
                // Storing the banner in the field lets onDestroy destroy it; the listeners below
                // use the local copy instead.
                mSanBanner = sanBanner;
                // The size must be set before load() at the end of this block so the request
                // matches the MAX format.
                mSanBanner.setBannerAdSize(getBannerAdSize(maxAdFormat));
                mSanBanner.setLoadListener(new SanLoadListener() {
                    @Override
                    public void onAdLoadError(SanAdError sanAdError) {
                        MaxAdapterError e = getMaxAdapterError(sanAdError);
                        maxAdViewAdapterListener.onAdViewAdLoadFailed(e);
                    }

                    @Override
                    public void onAdLoaded(SanAd sanAd) {
                        // This reads the local, not the field, so a later loadAdViewAd call that
                        // replaces mSanBanner does not change the view reported here.
                        maxAdViewAdapterListener.onAdViewAdLoaded(sanBanner.getAdView());
                    }
                });
                mSanBanner.setInteractionListener(new SanInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        maxAdViewAdapterListener.onAdViewAdClicked();
                    }

                    // The boolean from SAN is ignored; every close is reported as hidden.
                    @Override
                    public void onAdClosed(boolean b) {
                        maxAdViewAdapterListener.onAdViewAdHidden();
                    }

                    @Override
                    public void onAdCompleted() {

                    }

                    @Override
                    public void onAdImpression() {
                        maxAdViewAdapterListener.onAdViewAdDisplayed();
                    }

                    // The SAN error is discarded; every display failure is reported with the fixed
                    // AD_DISPLAY_FAILED code.
                    @Override
                    public void onAdImpressionError(SanAdError sanAdError) {
                        maxAdViewAdapterListener.onAdViewAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
                    }
                });
                mSanBanner.load();
            }
        });
    }

    @Override
    public void loadInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener maxInterstitialAdapterListener) {

        // Called with this adapter's class name and the response parameters before the
        // interstitial object is created.
        HookManager.hookAdapterInterstitialLoad(this.getClass().getName(), parameters);

        final String mPlacementId = parameters.getThirdPartyAdPlacementId();
        log("SanInterstitial Ads load mPlacementId = " + mPlacementId);
        // Unlike the banner, the interstitial is created and loaded on the calling thread.
        // Replacing the field means a later show uses only the newest interstitial.
        mInterstitial = new SanInterstitialAd(activity, mPlacementId);
        mInterstitial.setLoadListener(new SanLoadListener() {
            @Override
            public void onAdLoadError(SanAdError sanAdError) {
                MaxAdapterError e = getMaxAdapterError(sanAdError);
                maxInterstitialAdapterListener.onInterstitialAdLoadFailed(e);
            }

            @Override
            public void onAdLoaded(SanAd sanAd) {
                maxInterstitialAdapterListener.onInterstitialAdLoaded();
            }
        });
        mInterstitial.setInteractionListener(new SanInteractionListener() {
            @Override
            public void onAdClicked() {
                maxInterstitialAdapterListener.onInterstitialAdClicked();
            }

            // The close flag is not used; hidden is reported for every close.
            @Override
            public void onAdClosed(boolean b) {
                maxInterstitialAdapterListener.onInterstitialAdHidden();
            }

            @Override
            public void onAdCompleted() {

            }

            @Override
            public void onAdImpression() {
                maxInterstitialAdapterListener.onInterstitialAdDisplayed();
            }

            @Override
            public void onAdImpressionError(SanAdError sanAdError) {
                maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
            }
        });

        mInterstitial.load();
    }

    /**
     * The native SAN ad lives only in a local variable and in the listener closures, not in a
     * field, so onDestroy never touches it.
     */
    @Override
    public void loadNativeAd(final MaxAdapterResponseParameters maxAdapterResponseParameters,
                             final Activity activity,
                             final MaxNativeAdAdapterListener maxNativeAdAdapterListener) {
        final String mPlacementId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        log("SanNative Ads load placementId = " + mPlacementId);

        SanAd sanNative = new SanNativeAd(activity, mPlacementId);
        sanNative.setLoadListener(new SanLoadListener() {
            @Override
            public void onAdLoadError(SanAdError sanAdError) {
                log("SanNative Ads onAdLoadError= " + mPlacementId);
                MaxAdapterError e = getMaxAdapterError(sanAdError);
                maxNativeAdAdapterListener.onNativeAdLoadFailed(e);
            }

            @Override
            public void onAdLoaded(SanAd adWrapper) {
                // A null result, or one that is not a SanNativeAd, is reported as NO_FILL with its
                // message logged, and no native ad is built.
                if (null == adWrapper) {
                    MaxAdapterError e = MaxAdapterError.NO_FILL;
                    maxNativeAdAdapterListener.onNativeAdLoadFailed(e);
                    log(e.getMessage());
                    return;
                }
                if (!(adWrapper instanceof SanNativeAd)) {
                    MaxAdapterError e = MaxAdapterError.NO_FILL;
                    maxNativeAdAdapterListener.onNativeAdLoadFailed(e);
                    log(e.getMessage());
                    return;
                }
                // Waiting on the icon future can block for up to the timeout, so the fetch runs on
                // the caching executor rather than on the callback thread.
                getCachingExecutorService().execute(new Runnable() {

                    @Override
                    public void run() {
                        final SanNativeAd sanNativeAd = (SanNativeAd) adWrapper;
                        SanNativeAdData adData = sanNativeAd.getNativeAd();
                        Drawable iconDrawable = null;
                        if (AppLovinSdkUtils.isValidString(adData.getIconUrl())) {
                            log("Adding native ad icon (" + adData.getIconUrl() + ") to queue to be fetched");

                            Future<Drawable> iconDrawableFuture = createDrawableFuture(adData.getIconUrl(), activity.getResources());
                            // The wait limit comes from the server parameter
                            // image_task_timeout_seconds and defaults to 10 when it is absent. For
                            // example, a server value of 5 caps the wait at 5 seconds.
                            final int timeoutSeconds = BundleUtils.getInt("image_task_timeout_seconds", 10, maxAdapterResponseParameters.getServerParameters());

                            if (iconDrawableFuture != null) {
                                try {
                                    // On a timeout or a fetch error, iconDrawable stays null and
                                    // loading still goes on, so the ad is built with an empty icon
                                    // image.
                                    iconDrawable = iconDrawableFuture.get(timeoutSeconds, TimeUnit.SECONDS);
                                } catch (Throwable throwable) {
                                    e("Image fetching tasks failed", throwable);
                                }
                            }
                        }

                        // Views are built and reported on the UI thread.
                        final Drawable finalIconDrawable = iconDrawable;
                        AppLovinSdkUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleNativeAdLoaded(adData, finalIconDrawable, maxNativeAdAdapterListener, activity, maxAdapterResponseParameters.getServerParameters());
                            }
                        });
                    }
                });
            }
        });
        sanNative.setInteractionListener(new SanInteractionListener() {

            @Override
            public void onAdImpression() {
                // Impressions are reported with a null extra-info bundle. For native ads,
                // impression errors and closes are not forwarded to MAX.
                maxNativeAdAdapterListener.onNativeAdDisplayed(null);
            }

            @Override
            public void onAdImpressionError(SanAdError sanAdError) {

            }

            @Override
            public void onAdClicked() {
                maxNativeAdAdapterListener.onNativeAdClicked();
            }

            @Override
            public void onAdClosed(boolean b) {

            }

            @Override
            public void onAdCompleted() {

            }
        });
        sanNative.load();
    }

    /**
     * Follows the same pattern as the interstitial: the new SanRewardedAd replaces the field, and
     * showRewardedAd later reads that field.
     */
    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxRewardedAdapterListener maxRewardedAdapterListener) {
        final String mPlacementId = parameters.getThirdPartyAdPlacementId();
        log("SanRewardedVideo Ads load mPlacementId = " + mPlacementId);

        mRewardedVideoAd = new SanRewardedAd(activity, mPlacementId);
        mRewardedVideoAd.setLoadListener(new SanLoadListener() {
            @Override
            public void onAdLoadError(SanAdError sanAdError) {
                MaxAdapterError e = getMaxAdapterError(sanAdError);
                maxRewardedAdapterListener.onRewardedAdLoadFailed(e);
            }

            @Override
            public void onAdLoaded(SanAd sanAd) {
                maxRewardedAdapterListener.onRewardedAdLoaded();

            }
        });
        mRewardedVideoAd.setInteractionListener(new SanInteractionListener() {

            @Override
            public void onAdClicked() {
                maxRewardedAdapterListener.onRewardedAdClicked();
            }

            // The isCompleted flag is not checked here. A reward is granted only through
            // onAdCompleted, never on close.
            @Override
            public void onAdClosed(boolean isCompleted) {
                maxRewardedAdapterListener.onRewardedAdHidden();
            }

            @Override
            public void onAdCompleted() {
                // Completion is reported before the reward. The reward is the default one from
                // MaxRewardImpl.createDefault, with no amount or label from SAN.
                maxRewardedAdapterListener.onRewardedAdVideoCompleted();
                maxRewardedAdapterListener.onUserRewarded(MaxRewardImpl.createDefault());
            }

            @Override
            public void onAdImpressionError(final SanAdError sanAdError) {
                maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
            }

            @Override
            public void onAdImpression() {
                maxRewardedAdapterListener.onRewardedAdDisplayed();
            }
        });

        mRewardedVideoAd.load();
    }

    /**
     * Each object is destroyed and then nulled. A show after onDestroy therefore reports
     * AD_NOT_READY, and a second onDestroy call does nothing.
     */
    @Override
    public void onDestroy() {
        if (null != mSanBanner) {
            mSanBanner.destroy();
            mSanBanner = null;
        }

        if (null != mInterstitial) {
            mInterstitial.destroy();
            mInterstitial = null;
        }

        if (null != mRewardedVideoAd) {
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }
    }

    @Override
    public void showInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener listener) {
        // If no interstitial has been loaded, or SAN says it is not ready, display failure is
        // reported at once with AD_NOT_READY. Nothing is shown in that case, and the activity
        // parameter is not passed to show().
        if (mInterstitial != null && mInterstitial.isReady()) {
            mInterstitial.show();
        } else {
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    @Override
    public void showRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener) {
        // Same readiness rule as for interstitials: a null field or a not-ready ad gives
        // AD_NOT_READY instead of a show.
        if (mRewardedVideoAd != null && mRewardedVideoAd.isReady()) {
            mRewardedVideoAd.show();
        } else {
            listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    /**
     * Runs on the UI thread because it creates and binds a SanMediaView. It wraps the SAN data and
     * the fetched icon in a MaxSanNativeAd for the MAX listener.
     */
    private void handleNativeAdLoaded(final SanNativeAdData adData, final Drawable icon, final MaxNativeAdAdapterListener listener, final Activity activity, Bundle bundle) {
        log("SanNative Ads load success ");

        // The image wrapper is created even when icon is null after a failed or skipped fetch.
        MaxNativeAd.MaxNativeAdImage icon_image = new MaxNativeAd.MaxNativeAdImage(icon);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This view is bound to the ad data but is used only when SAN supplies no media view of
        // its own. The MATCH_PARENT layout params apply only to it.
        SanMediaView mediaView = new SanMediaView(activity);
        mediaView.setLayoutParams(lp);
        mediaView.bindNativeAd(adData);
        // When getAdMediaView returns a non-null view it is used as the media view, and the bound
        // SanMediaView above is discarded.
        View ad_media_view = adData.getAdMediaView();

        MaxNativeAd.Builder builder = new MaxNativeAd.Builder().setTitle(adData.getTitle())
                .setAdFormat(MaxAdFormat.NATIVE)
                .setBody(adData.getContent())
                .setCallToAction(adData.getCallToAction()).setIcon(icon_image).setMediaView((null != ad_media_view) ? ad_media_view : mediaView);

        // The SAN data object is passed along so that MaxSanNativeAd can register clicks on it
        // later.
        listener.onNativeAdLoaded(new MaxSanNativeAd(builder, adData), null);

    }

    /**
     * Keeps the SAN native data so that, once MAX has laid out its native view, the clickable
     * subviews can be handed back to SAN.
     */
    public static class MaxSanNativeAd extends MaxNativeAd {
        private final SanNativeAdData mNativeAd;

        public MaxSanNativeAd(Builder builder, SanNativeAdData nativeAd) {
            super(builder);
            mNativeAd = nativeAd;
        }

        @Override
        public void prepareViewForInteraction(final MaxNativeAdView maxNativeAdView) {
            super.prepareViewForInteraction(maxNativeAdView);

            // A view becomes clickable only if the MAX layout provides it and its asset is
            // present. For example, an empty title leaves the title view out even when the layout
            // has one.
            final List<View> clickableViews = new ArrayList<View>();

            if (AppLovinSdkUtils.isValidString(getTitle()) && maxNativeAdView.getTitleTextView() != null) {
                clickableViews.add(maxNativeAdView.getTitleTextView());
            }

            if (AppLovinSdkUtils.isValidString(getAdvertiser()) && maxNativeAdView.getAdvertiserTextView() != null) {
                clickableViews.add(maxNativeAdView.getAdvertiserTextView());
            }

            if (AppLovinSdkUtils.isValidString(getBody()) && maxNativeAdView.getBodyTextView() != null) {
                clickableViews.add(maxNativeAdView.getBodyTextView());
            }

            if (AppLovinSdkUtils.isValidString(getCallToAction()) && maxNativeAdView.getCallToActionButton() != null) {
                clickableViews.add(maxNativeAdView.getCallToActionButton());
            }

            // As built by handleNativeAdLoaded, getIcon is always a non-null wrapper, so the icon
            // view is added whenever the layout has one, even if its drawable is null.
            if (getIcon() != null && maxNativeAdView.getIconImageView() != null) {
                clickableViews.add(maxNativeAdView.getIconImageView());
            }

            // handleNativeAdLoaded always sets a media view, either SAN's or the fallback, so this
            // depends only on the layout having a media container.
            if (getMediaView() != null && maxNativeAdView.getMediaContentViewGroup() != null) {
                clickableViews.add(maxNativeAdView.getMediaContentViewGroup());
            }

            // The list is fully built before the task is posted, so the UI-thread prepare call
            // sees its final contents.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNativeAd.prepare(maxNativeAdView, clickableViews, null);
                }
            });

        }
    }
}
