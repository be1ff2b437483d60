/*
 * Adapts AppLovin MAX to the SDK's mediation interfaces for banner, interstitial, rewarded, native
 * and app-open ads. Each load method creates or reuses a MAX object, attaches a listener and
 * starts loading. MAX callbacks go through private delivery helpers, which record the loaded
 * object in maps keyed by the host ad id and repost listener calls onto a main-looper Handler.
 * Show methods later look up those maps by the same ad id, so a show only works after a successful
 * load for that id. initForResult or init is expected first, because it creates the AppLovin SDK
 * instance and the Handler that a few callback paths use without creating it. Rewarded loads are
 * gated by one adapter-wide flag, which later failure and close callbacks release.
 */
package com.talvirio.sdk.ads.adapters.applovinmediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.configration.ConfigCheckHelper;
import com.talvirio.sdk.ads.entity.AppOpenAd;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.entity.NoxAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.ads.listener.OnConsentShowListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
import com.talvirio.sdk.ads.listener.OnPrivacyInitListener;
import com.talvirio.sdk.ads.listener.OnRewardedVideoLoadListener;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.mediation.OnAdapterInitListener;
import com.talvirio.sdk.ads.mediation.OnAdapterVideoShowListener;
import com.talvirio.sdk.ads.mediation.OnNativeLoadListener;
import com.talvirio.sdk.ads.mediation.base.MediationAppOpenAd;
import com.talvirio.sdk.ads.mediation.base.MediationBannerAd;
import com.talvirio.sdk.ads.mediation.base.MediationInterstitialAd;
import com.talvirio.sdk.ads.mediation.base.MediationNativeAd;
import com.talvirio.sdk.ads.mediation.base.MediationRewardedVideoAd;
import com.talvirio.sdk.ads.nativead.ui.NoxNativeView;
import com.talvirio.sdk.ads.openads.listener.OnAppOpenAdsInitListener;
import com.talvirio.sdk.ads.openads.listener.OnAppOpenAdsLoadListener;
import com.talvirio.sdk.ads.openads.listener.OnAppOpenAdsShowListener;
import com.talvirio.sdk.entity.AdRevenueEntity;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinCmpError;
import com.applovin.sdk.AppLovinCmpService;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves every placement. Its maps hold per-ad state, while a few fields, such as the
 * native loader, the native show listener and the app-open show listener, are single slots that
 * the latest call overwrites.
 */
public class AppLovinMediationAdapter extends AbstractAdapter implements MediationBannerAd, MediationInterstitialAd,
        MediationRewardedVideoAd, MediationNativeAd, MediationAppOpenAd {

    private static final String TAG = "MediationAppLovinAdapter";
    /**
     * Set when initForResult starts. While it is true and isInited is still false, further
     * initForResult calls fail at once instead of waiting for the running initialization.
     */
    private boolean isIniting = false;
    /**
     * Set once the SDK reports it is initialized or is found already enabled; after that,
     * initForResult reports success without touching the SDK again.
     */
    private boolean isInited = false;
    private Map<String, Boolean> bannerLoad = new HashMap<>(); // true就是load成功
    /**
     * Marks ad ids whose banner load failure has already been reported, so repeated failures for
     * one id reach the listener only once.
     */
    private Map<String, Boolean> bannerErrorCallback = new HashMap<>();
    /**
     * Loaded banner views by host ad id. It is filled only by the first successful load for that
     * id and read by showBannerAd and destroyBannerAd.
     */
    private Map<String, MaxAdView> bannerViews = new HashMap<>();
    /**
     * Interstitials that have finished loading, keyed by host ad id; the availability check and
     * showInterstitialAd read only this map.
     */
    private Map<String, MaxInterstitialAd> interstitialAds = new HashMap<>();
    /**
     * Keyed by placement id, so every load for one placement reuses the same MaxInterstitialAd and
     * replaces its listener each time.
     */
    private Map<String, MaxInterstitialAd> interstitialAdObjMap = new HashMap<>(); // 用来保证每个请求都只创建一个实例
    /**
     * Show listeners by ad id, stored by showInterstitialAd. Display, click and error callbacks
     * read it, and close removes the entry after notifying.
     */
    private Map<String, OnInterstitialShowListener> interstitialShowListenerMap = new HashMap<>();
    /**
     * One flag for every placement. It is set when a rewarded load starts and cleared on load
     * failure, display failure, close, a missing ad at show time, a not-ready availability check,
     * or resetAdapter. While it is set, loadRewardedVideo fails at once with code -3.
     */
    private boolean rewardedVideoLimit = false;
    /**
     * Rewarded ads that have finished loading, keyed by host ad id; availability and show read
     * from here.
     */
    private Map<String, MaxRewardedAd> rewardedVideoAds = new HashMap<>();
    /**
     * Keyed by placement id like interstitialAdObjMap, and holds the instance returned by
     * MaxRewardedAd.getInstance.
     */
    private Map<String, MaxRewardedAd> rewardedAdObjMap = new HashMap<>(); // 用来保证每个请求都只创建一个实例
    private static boolean isFirstLoad = true;
    private static boolean isLoadCallBack = false;

    /**
     * Main-looper Handler used to post every listener callback. It is created lazily by init,
     * initForResult and most delivery paths.
     */
    private Handler appLovinHandler;
    /**
     * Native views from successful loads, by ad id; an id's presence here is all that
     * isNativeAdValid reports.
     */
    private Map<String, MaxNativeAdView> nativeAdViews = new HashMap<>();
    /**
     * A single loader shared by all native loads. It is built with the ad unit id of the first
     * loadNativeAd call and is never rebuilt.
     */
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Show listener from the most recent showNativeAd call; native clicks from any loaded native
     * ad are reported to it.
     */
    private OnNativeShowListener nativeShowListener;
    /**
     * Loaded native MaxAd per ad id, kept so the ad can be destroyed when a newer load replaces it
     * or when destroyNativeAd runs.
     */
    private Map<String, MaxAd> maxAds = new HashMap<>();
    /**
     * Set by initForResult only; isAdapterGDPRGeo returns false while it is still null.
     */
    private AppLovinSdk appLovinSdk;
    private OnPrivacyInitListener privacyInitListener;
    private static MaxInterstitialAd staticInterstitialAd;

    /**
     * App-open ads keyed by the adUnitId argument of loadAppOpenAds; a later load for the same key
     * reuses the instance.
     */
    private Map<String,MaxAppOpenAd> appOpenAds = new HashMap<>();
    /**
     * Show listener from the latest showAppOpenAds call. The listener installed at load time
     * forwards display, click, close and show-failure events to whatever this holds when the event
     * arrives.
     */
    private OnAppOpenAdsShowListener tempAppOpenShowListener = null;

    public AppLovinMediationAdapter(String name) {
        super(name);
    }

    /**
     * Returns null when ConfigCheckHelper does not find the AppLovin SDK class, so callers must
     * handle a missing adapter.
     */
    public static AppLovinMediationAdapter setupAdapter(String name) {
        String className = "com.applovin.sdk.AppLovinSdk";
        if (ConfigCheckHelper.checkIfPackageMainClass(className)) {
            return new AppLovinMediationAdapter(name);
        }
        return null;
    }

    /**
     * Destroys the banner view stored for the ad id and drops it from bannerViews. The bannerLoad
     * and bannerErrorCallback entries for that id stay in place, so a later load reusing the id is
     * not delivered again.
     */
    @Override
    public void destroyBannerAd(BannerAd ad) {
        errorLog("destroy banner");
        String adId = ad.getAdId();
        MaxAdView bannerView = getAppLovinBannerView(adId);
        if (bannerView != null) {
            bannerView.destroy();
        }
        removeAppLovinBannerView(adId);
    }

    /**
     * Destroys the loaded MaxAd through the shared loader and forgets it. The view entry is
     * removed whenever the loader exists, after which isNativeAdValid returns false for the id.
     */
    @Override
    public void destroyNativeAd(String adId) {
        MaxAd ad = maxAds.get(adId);
        if (ad != null && nativeAdLoader != null) {
            nativeAdLoader.destroy(maxAds.get(adId));
            maxAds.remove(adId);
        }
        if(nativeAdLoader != null){
            nativeAdViews.remove(adId);
        }
        errorLog("MediationAppLovinAdapterNativeAd destoryed");
    }

    @Override
    public String getMediationSDKVersion() {
        return AppLovinSdk.VERSION;
    }

    /**
     * Start-up path on the default AppLovin instance. It initializes the SDK only if it is not yet
     * enabled, applies the mute setting after that call, and ensures the Handler exists. It
     * neither sets isInited nor assigns appLovinSdk.
     */
    @Override
    public void init(Context context, AdUnitEntity adUnitEntity, OnVideoPlacementAvailableListener listener) {
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        if (!AppLovinSdk.getInstance(context).isEnabled()) {
            errorLog("adapter init");
            AppLovinSdk.initializeSdk(context);
            AppLovinSdk.getInstance(context).getSettings().setMuted(isMuted());
        }
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * A call made while an earlier one is still running gets onInitFailed instead of being queued.
     * Only calls made after completion take the immediate success path.
     */
    @Override
    public void initForResult(Context context, AdUnitEntity adUnitEntity,
                              final OnAdapterInitListener initListener) {
        if (isInited) {
            if (initListener != null) {
                initListener.onInitSuccess();
            }
            return;
        }
        if (isIniting) { // 正在初始化了
            if (initListener != null) {
                initListener.onInitFailed();
            }
            return;
        }
        isIniting = true;
        // Mute and verbose logging go into fresh settings that are handed to getInstance, so they
        // apply to the instance being initialized here.
        AppLovinSdkSettings settings = new AppLovinSdkSettings(context);
        settings.setMuted(isMuted());
        if (logable()) {
            settings.setVerboseLogging(true);
        }
        appLovinSdk = AppLovinSdk.getInstance(settings, context);
        appLovinSdk.setMediationProvider("max");
        if (!appLovinSdk.isEnabled()) {
            errorLog("adapter init");
            // The SDK is initialised only when it is not already enabled. Success is reported from
            // the completion callback, which sets isInited to true.
            appLovinSdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                    errorLog("adapter init finish, is GDPR:" + appLovinSdkConfiguration.getConsentFlowUserGeography());
                    // The debug geography read from the terms-and-privacy settings is only logged
                    // here; isAdapterGDPRGeo reads the same value later to decide its answer.
                    AppLovinSdkConfiguration.ConsentFlowUserGeography geography = appLovinSdk.getSettings()
                            .getTermsAndPrivacyPolicyFlowSettings()
                            .getDebugUserGeography();
                    errorLog("adapter init finish, is test GDPR:" + geography);
                    isIniting = true;
                    isInited = true;
                    if (initListener != null) {
                        initListener.onInitSuccess();
                    }
                }
            });
        } else {
            // The instance is already enabled, so success is reported synchronously, before this
            // method returns.
            isInited = true;
            if (initListener != null) {
                initListener.onInitSuccess();
            }
        }
        // The Handler is ensured even when initialization is still pending, because delivery
        // helpers post through it.
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }

    }

    /**
     * Returns true when either the debug geography set in the settings or the geography from the
     * SDK configuration is GDPR. Returns false before initForResult has set appLovinSdk.
     */
    @Override
    public boolean isAdapterGDPRGeo() {
        if (appLovinSdk == null) {
            return false;
        }
        AppLovinSdkConfiguration.ConsentFlowUserGeography geography = appLovinSdk.getSettings()
                .getTermsAndPrivacyPolicyFlowSettings().getDebugUserGeography();
        if(geography == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR || appLovinSdk.getConfiguration().getConsentFlowUserGeography() == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR){
            return true;
        }
        return false;
    }

    /**
     * Uses the same key as loadAppOpenAds, and returns false for an unknown key instead of calling
     * isReady on null.
     */
    @Override
    public boolean isAppOpenAdAvailable(String adUnitId) {
        if (appOpenAds.containsKey(adUnitId)) {
            return appOpenAds.get(adUnitId).isReady();
        }

        return false;
    }

    /**
     * Finds only interstitials that have reported a load for this ad id, then defers to MAX
     * readiness.
     */
    @Override
    public boolean isInterstitialAvailable(String adId) {
        MaxInterstitialAd maxInterstitialAd = getAppLovinInterstitial(adId);
        errorLog("isInterstitialAvailable adId:" + adId + ",MaxInterstitial:" + maxInterstitialAd);
        if (maxInterstitialAd != null) {
            return maxInterstitialAd.isReady();
        } else {
            return false;
        }
    }

    @Override
    public boolean isNativeAdValid(String adId) {
        return nativeAdViews.containsKey(adId);
    }

    /**
     * Besides answering, a not-ready result clears rewardedVideoLimit, which lets the next
     * loadRewardedVideo call proceed.
     */
    @Override
    public boolean isRewardedVideoAvailable(String adId) {
        MaxRewardedAd maxRewardedAd = rewardedVideoAds.get(adId);
        if (maxRewardedAd != null) {
            boolean rewardIsReady = maxRewardedAd.isReady();
            if (!rewardIsReady) {
                rewardedVideoLimit = false;
            }
            return rewardIsReady;
        } else {
            return false;
        }
    }

    /**
     * Validates the unit entity, reuses or creates the MaxAppOpenAd for adUnitId, replaces its
     * listener and starts a load. The load listener is captured per call, but show events go
     * through tempAppOpenShowListener, so they reach whoever called showAppOpenAds last.
     */
    @Override
    public void loadAppOpenAds(Context context, String placementId, final String sourceId, final String adUnitId,
                               AdUnitEntity adUnitEntity, AdSize adSize, final OnAppOpenAdsLoadListener loadListener) {
        // Fails early with code -1 when there is no unit id to build a MaxAppOpenAd from.
        if (adUnitEntity == null || adUnitEntity.getAdUnitId() == null) {
            errorLog(TAG, "max AppOpenAd load failed, adUnitEntity or unitId is null");
            if (loadListener != null) {
                loadListener.onAppOpenAdsLoadFailed(-1,
                        "adUnitEntity or unitId is null");
            }
            return;
        }

        MaxAppOpenAd appOpenAd = null;
        if (appOpenAds.containsKey(adUnitId)) {
            appOpenAd = appOpenAds.get(adUnitId);
        } else {
            // The MAX object is built from the entity's unit id but stored under the adUnitId
            // argument.
            appOpenAd = new MaxAppOpenAd(adUnitEntity.getAdUnitId(), context);
            appOpenAds.put(adUnitId, appOpenAd);
        }

        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (loadListener != null) {
                    AppOpenAd appOpenAds = new AppOpenAd();
                    // Revenue is passed on as MAX reports it; unlike createTempAd, it is not
                    // multiplied by 1000.
                    appOpenAds.setRevenue(ad.getRevenue());
                    appOpenAds.setAdFormat("APP_OPEN");
                    appOpenAds.setRealSourceName(ad.getNetworkName());
                    appOpenAds.setRealSourceId(sourceId);
                    loadListener.onAppOpenAdsLoadSuccess(appOpenAds);
                }
                errorLog(TAG, "max AppOpenAd load success");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (loadListener != null) {
                    loadListener.onAppOpenAdsLoadFailed(error.getCode(), error.getMessage());
                }
                errorLog(TAG, "max AppOpenAd load failed");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                errorLog(TAG, "max AppOpenAd impression success");
                if (tempAppOpenShowListener != null) {
                    tempAppOpenShowListener.onAppOpenAdsImpression();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                errorLog(TAG, "max AppOpenAd Hidden");
                if (tempAppOpenShowListener != null) {
                    tempAppOpenShowListener.onAppOpenAdsClose();
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                errorLog(TAG, "max AppOpenAd clicked");
                if (tempAppOpenShowListener != null) {
                    tempAppOpenShowListener.onAppOpenAdsClick();
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                errorLog(TAG, "max AppOpenAd show failed");
                if (tempAppOpenShowListener != null) {
                    tempAppOpenShowListener.onAppOpenAdsError(error.getCode(), error.getMessage());
                }
            }
        });

        errorLog(TAG, "max AppOpenAd load start");
        appOpenAd.loadAd();

    }

    /**
     * Creates a new MaxAdView on every call, wires revenue and lifecycle listeners, and starts
     * loading. The view is kept only if the first load for adId succeeds. The context is cast
     * directly to Activity, so it must be one.
     */
    @Override
    public void loadBannerAd(Context context, final String placementId,
                             final String adUnitId, final String adId, AdUnitEntity adUnitEntity,
                             AdSize adSize, final OnBannerAdListener bannerListener) {
        errorLog(placementId, "banner load start " + " adid:" + adId);
        MaxAdView maxAdView;
        // Exactly 300x250 selects the MREC format. Any other size, for example 320x50, uses the
        // two-argument constructor with its default banner format.
        if (adSize.getWidth() == 300 && adSize.getHeight() == 250) {
            maxAdView = new MaxAdView(adUnitId, MaxAdFormat.MREC, (Activity) context);
            errorLog(placementId, "max banner new mrec");
        } else {
            maxAdView = new MaxAdView(adUnitId, (Activity) context);
            errorLog(placementId, "max banner new banner");
        }
        maxAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                errorLog(placementId,
                        "banner onPaidEvent :" + ad.getRevenue() + ",network:" + ad.getNetworkName() + ",network id:" + ad.getNetworkPlacement() + ",placement:" + ad.getPlacement() + ",adUnitId:" + ad.getAdUnitId());
                // Paid events are forwarded only when getTempBannerAd returns an ad for this id;
                // otherwise they are just logged.
                NoxAd noxAd = getTempBannerAd(adId);
                if (noxAd != null) {
                    AdRevenueEntity adRevenueEntity = createAdRevenueEntity(noxAd, String.valueOf(ad.getRevenue()), "USD", "UNKNOWN", ad.getNetworkName(), ad.getNetworkPlacement());
                    noxAd.getAdPaidListener().onPaid(adRevenueEntity);
                }

            }
        });
        // Final copy so the anonymous listener can hand this exact view to the delivery helpers.
        final MaxAdView finalMaxAdView = maxAdView;
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                errorLog("applovin-mediation load banner success callback");
                errorLog(placementId, "banner onAdLoaded bannerView:" + finalMaxAdView.hashCode() + ",adId:" + adId);
                deliveryBannerLoaded(placementId, adId, finalMaxAdView, ad, bannerListener);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                errorLog(placementId,
                        "banner onAdDisplayed" + finalMaxAdView.hashCode() + ",adId:" + adId);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                errorLog(placementId, "banner onAdHidden");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                errorLog(placementId, "banner onAdClicked");
                // Clicks are posted so that bannerListener runs on the main thread, like the other
                // banner callbacks.
                if (appLovinHandler == null) {
                    appLovinHandler = new Handler(Looper.getMainLooper());
                }
                appLovinHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerListener != null) {
                            bannerListener.onAdClick();
                        }
                    }
                });
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                errorLog("applovin-mediation load banner false callback");
                errorLog(placementId,
                        "banner onAdLoadFailed--" + "code:" + error.getCode() + ",message:" + error.getMessage() + ",bannerView:" + finalMaxAdView.hashCode() + ",adId:" + adId);
                deliveryBannerLoadFailed(placementId, adId, finalMaxAdView, error.getCode(),
                        error.getMessage(), bannerListener);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                errorLog(placementId,
                        "banner onAdDisplayFailed---" + error.getCode() + ",message:" + error.getMessage());
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                errorLog(placementId, "banner onAdExpanded");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                errorLog(placementId, "banner onAdCollapsed");
            }
        });
        // The host placement id becomes the MAX placement name before the load starts.
        maxAdView.setPlacement(placementId);
        errorLog("aps " + placementId + " enable: false");
        maxAdView.loadAd();

    }

    /**
     * One MaxInterstitialAd per placement id is reused, and each call replaces its listener, so
     * callbacks carry this call's adId and loadListener. Load success records the instance under
     * adId in interstitialAds. The context must be an Activity because it is cast directly.
     */
    @Override
    public void loadInterstitialAd(Context context, final String placementId,
                                   final String adUnitId, final String adId, AdUnitEntity adUnitEntity,
                                   final OnInterstitialLoadListener loadListener) {
        MaxInterstitialAd maxInterstitialAd = null;
        if (interstitialAdObjMap.containsKey(placementId)) {
            maxInterstitialAd = interstitialAdObjMap.get(placementId);
        }
        if (maxInterstitialAd == null) {
            maxInterstitialAd = new MaxInterstitialAd(adUnitId, (Activity) context);
            interstitialAdObjMap.put(placementId, maxInterstitialAd);
        }
        errorLog(placementId, "interstitial load start");
        final MaxInterstitialAd finalMaxInterstitialAd = maxInterstitialAd;
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                errorLog(placementId, "interstitial onAdLoaded");
                deliveryInterstitialLoaded(adId, finalMaxInterstitialAd, ad, loadListener);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                errorLog(placementId, "interstitial onAdDisplayed");
                deliveryInterstitialDisplayed(adId);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                errorLog(placementId, "interstitial onAdHidden");
                deliveryInterstitialClose(adId);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                errorLog(placementId, "interstitial onAdClicked");
                deliveryInterstitialClick(adId);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                errorLog(placementId,
                        "interstitial onAdLoadFailed--" + error.getCode() + ",message:" + error.getMessage());
                deliveryInterstitialLoadFailed(error.getCode(), error.getMessage(), loadListener);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                errorLog(placementId,
                        "interstitial onAdDisplayFailed code:" + error.getCode() + ",message:" + error.getMessage());
                deliveryInterstitialDisplayFailed(adId, error.getCode(), error.getMessage());
            }
        });
        errorLog("aps " + placementId + " enable: false");
        maxInterstitialAd.loadAd();

    }

    /**
     * All native loads share one MaxNativeAdLoader, and each call replaces its listener, so an
     * overlapping earlier load reports to the newest adId and listener. Success needs both a view
     * and an ad from MAX; otherwise loadListener gets -1.
     */
    @Override
    public void loadNativeAd(final Context context, final String placementId, final String sourceId,
                             final String adId, AdUnitEntity adUnitEntity, AdSize adSize,
                             final OnNativeLoadListener loadListener) {
        errorLog("MediationAppLovinAdaptermax nativeAd load start");
        if (nativeAdLoader == null) {
            nativeAdLoader = new MaxNativeAdLoader(adUnitEntity.getAdUnitId(), context);
        }

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // An older MaxAd for the same adId is destroyed before the new view replaces it in
                // nativeAdViews.
                if (nativeAdView != null && ad != null) {
                    if (maxAds.get(adId) != null) {
                        nativeAdLoader.destroy(maxAds.get(adId));
                    }
                    nativeAdViews.put(adId, nativeAdView);
                    if (loadListener != null) {
                        double revenue = ad.getRevenue();
                        String realSourceName = ad.getNetworkName();
                        // The ad is remembered only when a load listener exists. Without one,
                        // destroyNativeAd finds no MaxAd for this id to destroy.
                        maxAds.put(adId, ad);
                        NativeAd nativeAd = new NativeAd();
                        nativeAd.setRevenue(revenue);
                        nativeAd.setAdFormat("NATIVE");
                        nativeAd.setRealSourceName(realSourceName);
                        // The source id falls back from the argument to the entity's source id,
                        // and finally to an empty string.
                        if (sourceId != null) {
                            nativeAd.setSourceId(sourceId);
                        } else {
                            if (adUnitEntity.getSourceId() != null) {
                                nativeAd.setSourceId(adUnitEntity.getSourceId());
                            } else {
                                nativeAd.setSourceId("");
                            }
                        }
                        List<NoxAd> nativeAds = new ArrayList<>();
                        nativeAds.add(nativeAd);
                        loadListener.onNativeLoadSuccess(nativeAds);
                    }
                    errorLog("MediationAppLovinAdapter max nativeAd load success");
                } else {
                    if (loadListener != null) {
                        loadListener.onNativeLoadFailed(-1,
                                "nativeAdView null");
                    }
                    errorLog("MediationAppLovinAdapter max nativeAd load false,nativeAdView is null");
                }

            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                if (loadListener != null) {
                    // MAX's code and message are folded into the text; the code passed on is
                    // always -1.
                    loadListener.onNativeLoadFailed(-1,
                            "code:" + error.getCode() + "errorMsg: " + error.getMessage());
                }
                errorLog("MediationAppLovinAdapter max nativeAd load false" + "code:" + error.getCode() + "errorMsg: " + error.getMessage());
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                errorLog("MediationAppLovinAdapter max nativeAd clicked");
                // Relies on appLovinHandler having been created earlier, for example by init or
                // initForResult, because this path does not create it.
                appLovinHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (nativeShowListener != null) {
                            nativeShowListener.onTemplateClick();
                        }
                    }
                });

            }
        });
        nativeAdLoader.loadAd();

    }

    /**
     * Gated by rewardedVideoLimit, so only one rewarded load runs at a time across all placements.
     * After a successful load, no new load starts until the ad closes, fails to display, is found
     * not ready or missing, or resetAdapter runs.
     */
    @Override
    public void loadRewardedVideo(Context context, final String placementId,
                                  final String adUnitId, final String adId, AdUnitEntity adUnitEntity,
                                  final OnRewardedVideoLoadListener rewardedLoadListener) {
        if (rewardedVideoLimit) {
            if (rewardedLoadListener != null) {
                rewardedLoadListener.onLoadFailed(-3,
                        "rewarded video has loaded");
            }
            return;
        }
        // Set before the load starts, so a second call that arrives before any callback is
        // rejected with -3.
        rewardedVideoLimit = true;
        errorLog(placementId, "reward load start");
        MaxRewardedAd maxRewardedAd = null;
        if (rewardedAdObjMap.containsKey(placementId)) {
            maxRewardedAd = rewardedAdObjMap.get(placementId);
        }
        if (maxRewardedAd == null) {
            // The context is cast to Activity. The instance from MaxRewardedAd.getInstance is
            // cached per placement id for later loads.
            maxRewardedAd = MaxRewardedAd.getInstance(adUnitId, (Activity) context);
            rewardedAdObjMap.put(placementId, maxRewardedAd);
        }
        final MaxRewardedAd finalMaxRewardedAd = maxRewardedAd;
        // The listener is replaced on each load, so all events carry this call's adId and
        // placementId.
        maxRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                errorLog(placementId, "reward onAdClicked");
                deliveryRewardClick(adId);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                errorLog(placementId, "rewarded  onAdDisplayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                errorLog(placementId, "reward onAdHidden");
                deliveryRewardClose(adId);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                errorLog(placementId,
                        "reward onAdDisplayFailed code:" + error.getCode() + ",message:" + error.getMessage());
                deliveryRewardDisplayFailed(adId, error.getCode(), error.getMessage());
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                errorLog(placementId, "reward onUserRewarded");
                deliveryRewardRewarded(adId, placementId, reward);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                errorLog(placementId, "reward onAdLoaded");
                deliveryRewardLoaded(adId, finalMaxRewardedAd, ad, rewardedLoadListener);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                errorLog(placementId,
                        "reward onAdLoadFailed code:" + error.getCode() + ",message:" + error.getMessage());
                deliveryRewardLoadFailed(adId, placementId, error.getCode(), error.getMessage(),
                        rewardedLoadListener);
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                errorLog(placementId, "reward onRewardedVideoStarted");
                deliveryRewardStart(adId);
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                errorLog(placementId, "reward onRewardedVideoCompleted");
                deliveryRewardCompleted(adId);
            }
        });
        maxRewardedAd.loadAd();
    }

    @Override
    public void registerPrivacyInitListener(OnPrivacyInitListener initListener) {
        this.privacyInitListener = initListener;
    }

    /**
     * Also releases the rewarded gate so that a new rewarded load can start.
     */
    @Override
    public void resetAdapter() {
        super.resetAdapter();
        rewardedVideoLimit = false;
    }

    /**
     * Needs the adapter's context to be an Activity; otherwise it fails with -1 before touching
     * the SDK. The CMP completion reports success when MAX passes no error, and -1 with MAX's code
     * and message otherwise.
     */
    @Override
    public void showAdapterConsentFlow(final OnConsentShowListener consentShowListener) {
        if (!(getContext() instanceof Activity)) {
            if (consentShowListener != null) {
                consentShowListener.onShowFailed(-1,"context must be activity");
            }
            return;
        }
        Log.e("[AppLovinAdapter]","showAdapterConsent geo:"+ AppLovinSdk.getInstance(getContext()).getConfiguration().getConsentFlowUserGeography());
        AppLovinCmpService cmpService = AppLovinSdk.getInstance(getContext()).getCmpService();
        Log.e("[AppLovinAdapter]","showAdapterConsent support:"+ cmpService.hasSupportedCmp());
        cmpService.showCmpForExistingUser((Activity) getContext(), new AppLovinCmpService.OnCompletedListener() {
            @Override
            public void onCompleted(final AppLovinCmpError error) {
                if (error == null) {
                    if (consentShowListener != null) {
                        consentShowListener.onShowSuccess();
                    }
                } else {
                    if (consentShowListener != null) {
                        consentShowListener.onShowFailed(-1,"max error code:" + error.getCode() + ",msg:" + error.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Stores the show listener first, so even after an early failure it remains the target for
     * later display events. The ad is looked up by appOpenAd.getAdId(), which must equal the
     * adUnitId key used at load; otherwise -1 is reported. A found but not-ready ad gives -2.
     */
    @Override
    public void showAppOpenAds(Context context,final AppOpenAd appOpenAd, OnAppOpenAdsShowListener appOpenShowListener) {
        tempAppOpenShowListener = appOpenShowListener;
        if (!appOpenAds.containsKey(appOpenAd.getAdId())) {
            errorLog(TAG, "max AppOpenAd show error,appOpenAd is null");
            if (appOpenShowListener != null) {
                appOpenShowListener.onAppOpenAdsError(-1, "appOpenAd is null");
            }
            return;
        }

        MaxAppOpenAd maxAppOpenAd = appOpenAds.get(appOpenAd.getAdId());
        if (maxAppOpenAd.isReady()) {
            // The revenue listener is installed just before showing, so paid events go to this
            // appOpenAd's paid listener.
            maxAppOpenAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    errorLog(appOpenAd.getPlacementId(),
                            "appOpenAd onPaidEvent :" + ad.getRevenue() + ",network:" + ad.getNetworkName() + ",network id:" + ad.getNetworkPlacement() + ",placement:" + ad.getPlacement() + ",adUnitId:" + ad.getAdUnitId());

                    AdRevenueEntity adRevenueEntity = createAdRevenueEntity(appOpenAd, String.valueOf(ad.getRevenue()), "USD", "UNKNOWN", ad.getNetworkName(), ad.getNetworkPlacement());
                    appOpenAd.getAdPaidListener().onPaid(adRevenueEntity);
                }
            });
            maxAppOpenAd.showAd();
        } else {
            if (appOpenShowListener != null) {
                appOpenShowListener.onAppOpenAdsError(-2, "maxAppOpenAd not ready");
            }
        }
    }

    /**
     * Moves the loaded MaxAdView into the host container, removing any earlier children first. The
     * impression is posted right after the view is added, not when MAX reports display. A missing
     * view and any exception both end in onBannerError with -1.
     */
    @Override
    public void showBannerAd(NoxBannerView noxBannerView, BannerAd ad,
                             final OnBannerShowListener bannerShowListener) {
        String placementId = ad.getPlacementId();
        try {
            MaxAdView appLovinBannerView = getAppLovinBannerView(ad.getAdId());
            if (appLovinBannerView != null) {
                errorLog(placementId,
                        "banner show start noxBannerView:" + appLovinBannerView.hashCode());
                noxBannerView.removeAllViews();
                noxBannerView.addView(appLovinBannerView);
                // Auto refresh was stopped at the first load and restarts only here. Refreshed
                // loads are not delivered again, because bannerLoad already holds the id.
                if (ad.isThirdAutoRefreshSupport()) { // 三方开启了自动刷新
                    errorLog(placementId, "start auto refresh");
                    appLovinBannerView.startAutoRefresh();
                }
                if (appLovinHandler == null) {
                    appLovinHandler = new Handler(Looper.getMainLooper());
                }
                appLovinHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerShowListener != null) {
                            bannerShowListener.onBannerImpression();
                        }
                    }
                });

            } else {
                errorLog(placementId, "banner show error,callback error");
                if (bannerShowListener != null) {
                    bannerShowListener.onBannerError(-1,
                            "third source error");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            errorLog(placementId, "banner show exception,callback error");
            if (bannerShowListener != null) {
                bannerShowListener
                        .onBannerError(-1, "third source exception");
            }
        }

    }

    /**
     * Shows only an interstitial that has reported a load for this ad id and that MAX says is
     * ready; each failure yields -1 with its own message. The show listener is stored under the ad
     * id before showing, so the posted display, click, error and close callbacks can find it.
     */
    @Override
    public void showInterstitialAd(Context context, final InterstitialAd interstitialAd,
                                   final OnInterstitialShowListener interstitialShowListener) {
        final String adId = interstitialAd.getAdId();
        final String placementId = interstitialAd.getPlacementId();
        MaxInterstitialAd maxInterstitialAd = getAppLovinInterstitial(adId);
        if (maxInterstitialAd == null) {
            if (interstitialShowListener != null) {
                interstitialShowListener.onInterstitialError(-1,
                        "third params error");
            }
            clearShowedAppLovinInterstitial(adId);
            return;
        }
        errorLog(placementId,
                "interstitial maybe show adId:" + adId + ",MaxInterstitial:" + maxInterstitialAd);
        if (maxInterstitialAd.isReady()) { // 三方说有广告可以展示了
            errorLog(placementId, "interstitial show start");
            interstitialShowListenerMap.put(adId, interstitialShowListener);
            maxInterstitialAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    errorLog(interstitialAd.getPlacementId(),
                            "interstitial onPaidEvent :" + ad.getRevenue() + ",network:" + ad.getNetworkName() + ",network id:" + ad.getNetworkPlacement() + ",placement:" + ad.getPlacement() + ",adUnitId:" + ad.getAdUnitId());
                    AdRevenueEntity adRevenueEntity = createAdRevenueEntity(interstitialAd, String.valueOf(ad.getRevenue()), "USD", "UNKNOWN", ad.getNetworkName(), ad.getNetworkPlacement());
                    interstitialAd.getAdPaidListener().onPaid(adRevenueEntity);
                }
            });
            // The host placement id is passed as the MAX placement for this show.
            maxInterstitialAd.showAd(placementId);
        } else {
            errorLog(placementId, "interstitial show error,callback error");
            if (interstitialShowListener != null) {
                interstitialShowListener
                        .onInterstitialError(-1, "ad not ready");
            }
            clearShowedAppLovinInterstitial(adId);
            return;
        }
    }

    /**
     * Requires a prior loadNativeAd, because the shared loader is used without a null check. The
     * revenue listener is set on that loader, so paid events after this call go to this nativeAd's
     * paid listener. The impression is reported as soon as the view is attached.
     */
    @Override
    public void showNativeAd(NoxNativeView noxNativeView, NativeAd nativeAd,
                             OnNativeShowListener onNativeShowListener) {
        nativeShowListener = onNativeShowListener;
        errorLog("MediationAppLovinAdapter NativeAd show start");
        MaxNativeAdView maxNativeAdView = nativeAdViews.get(nativeAd.getAdId());
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                errorLog(nativeAd.getPlacementId(),
                        "native onPaidEvent :" + ad.getRevenue() + ",network:" + ad.getNetworkName() + ",network id:" + ad.getNetworkPlacement() + ",placement:" + ad.getPlacement() + ",adUnitId:" + ad.getAdUnitId());
                AdRevenueEntity adRevenueEntity = createAdRevenueEntity(nativeAd, String.valueOf(ad.getRevenue()), "USD", "UNKNOWN", ad.getNetworkName(), ad.getNetworkPlacement());
                nativeAd.getAdPaidListener().onPaid(adRevenueEntity);
            }
        });
        if (maxNativeAdView != null) {
            noxNativeView.removeAllViews();
            noxNativeView.addView(maxNativeAdView);
            errorLog(nativeAd.getPlacementId(), "third native impression");
            if (onNativeShowListener != null) {
                onNativeShowListener.onTemplateImpression();
            }
        } else {
            if (onNativeShowListener != null) {
                onNativeShowListener
                        .onTemplateError(-1, "maxNativeView is null");
            }
        }

    }

    /**
     * Stores the show listener in the inherited videoShowListeners map under the ad id, where the
     * posted rewarded callbacks look it up. A missing ad releases the rewarded gate, reports the
     * placement as unavailable and fails with -1.
     */
    @Override
    public void showRewardedVideo(Context context, final RewardedVideoAd rewardedVideoAd,
                                  final OnAdapterVideoShowListener videoShowListener) {
        final String adId = rewardedVideoAd.getAdId();
        final String placementId = rewardedVideoAd.getPlacementId();
        MaxRewardedAd maxRewardedAd = rewardedVideoAds.get(adId);
        if (maxRewardedAd != null) {
            errorLog(placementId, "reward show start");
            videoShowListeners.put(adId, videoShowListener);
            maxRewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    errorLog(rewardedVideoAd.getPlacementId(),
                            "reward onPaidEvent :" + ad.getRevenue() + ",network:" + ad.getNetworkName() + ",network id:" + ad.getNetworkPlacement() + ",placement:" + ad.getPlacement() + ",adUnitId:" + ad.getAdUnitId());
                    AdRevenueEntity adRevenueEntity = createAdRevenueEntity(rewardedVideoAd, String.valueOf(ad.getRevenue()), "USD", "UNKNOWN", ad.getNetworkName(), ad.getNetworkPlacement());
                    rewardedVideoAd.getAdPaidListener().onPaid(adRevenueEntity);
                }
            });
            maxRewardedAd.showAd(placementId);
        } else {
            errorLog(placementId, "reward show error,callback error");
            rewardedVideoLimit = false;
            if (availableListener != null) {
                availableListener.onVideoPlacementAvailableListener(placementId, false);
            }
            if (videoShowListener != null) {
                videoShowListener
                        .onVideoError(-1, "third source error");
            }
            clearShowedReward(adId);
            return;
        }
    }

    /**
     * Sets the mediation provider on the default instance before opening the MAX mediation
     * debugger.
     */
    @Override
    public void startDebuggerView(Context context, AdUnitEntity adUnitEntity) {
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.getInstance(context).showMediationDebugger();
    }

    /**
     * A fixed adapter version string, separate from getMediationSDKVersion, which returns
     * AppLovinSdk.VERSION.
     */
    @Override
    public String getAdapterVersion() {
        return "12.1.0.6";
    }

    @Override
    public void initAppOpenAds(Application application, String placementId, OnAppOpenAdsInitListener listener) {
    }

    // =========================回调处理逻辑===================
    // 插屏广告回调处理

    private void deliveryInterstitialLoaded(final String adId,
                                            MaxInterstitialAd maxInterstitialAd,
                                            final MaxAd maxAd,
                                            final OnInterstitialLoadListener loadListener) {
        // adId:maxInterstitialAd
        interstitialAds.put(adId, maxInterstitialAd);

        // Unlike the other helpers, this one posts without creating the Handler, so init or
        // initForResult must have run. The instance is stored before the post, so availability
        // checks can find it even before the listener runs.
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    // createTempAd fills revenue, network and format from the MaxAd into a new
                    // InterstitialAd.
                    loadListener.onInterstitialLoadSuccess((InterstitialAd) createTempAd(maxAd, new InterstitialAd()));
                }
            }
        });
    }

    /**
     * A load failure is not tied to an ad id here; nothing is recorded, and only the posted
     * listener call happens.
     */
    private void deliveryInterstitialLoadFailed(final int errorCode, final String errorMsg,
                                                final OnInterstitialLoadListener loadListener) {
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onInterstitialLoadFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * The listener entry is removed after onInterstitialClose, so any later event for the id finds
     * no listener.
     */
    private void deliveryInterstitialClose(final String adId) {
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnInterstitialShowListener showListener = interstitialShowListenerMap.get(adId);
                if (showListener != null) {
                    showListener.onInterstitialClose();
                    interstitialShowListenerMap.remove(adId);
                }
                clearShowedAppLovinInterstitial(adId);
            }
        });
    }

    /**
     * Display, click and display-failure events reach only a listener stored by
     * showInterstitialAd; with none stored, they are dropped.
     */
    private void deliveryInterstitialDisplayed(final String adId) {
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnInterstitialShowListener showListener = interstitialShowListenerMap.get(adId);
                if (showListener != null) {
                    showListener.onInterstitialImpression();
                }
            }
        });
    }

    /**
     * Same lookup as the display callback: a click for an id without a stored show listener is
     * dropped.
     */
    private void deliveryInterstitialClick(final String adId) {
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnInterstitialShowListener showListener = interstitialShowListenerMap.get(adId);
                if (showListener != null) {
                    showListener.onInterstitialClick();
                }
            }
        });
    }

    /**
     * Display failure does not remove the listener entry; only the close callback does that.
     */
    private void deliveryInterstitialDisplayFailed(final String adId, final int errorCode, final String errorMsg) {
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnInterstitialShowListener showListener = interstitialShowListenerMap.get(adId);
                if (showListener != null) {
                    showListener.onInterstitialError(errorCode, errorMsg);
                }
            }
        });
    }

    private void clearShowedAppLovinInterstitial(String adId) {
    }



    // 激励视频广告回调处理

    private void deliveryRewardLoaded(final String adId,
                                      MaxRewardedAd maxRewardedAd,
                                      final MaxAd maxAd,
                                      final OnRewardedVideoLoadListener rewardedLoadListener) {
        // Stored before the post, so isRewardedVideoAvailable and showRewardedVideo find the ad
        // once loading finishes. rewardedVideoLimit stays set after success.
        rewardedVideoAds.put(adId, maxRewardedAd);
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardedLoadListener != null) {
                    rewardedLoadListener.onLoadSuccess((RewardedVideoAd) createTempAd(maxAd, new RewardedVideoAd()));
                }
            }
        });
    }

    /**
     * Releases the gate and tells availableListener synchronously that the placement has no video,
     * then posts the failure to the load listener.
     */
    private void deliveryRewardLoadFailed(final String adId, final String placementId, final int errorCode, final String errorMsg,
                                          final OnRewardedVideoLoadListener rewardedLoadListener) {
        rewardedVideoLimit = false;
        if (availableListener != null) {
            availableListener.onVideoPlacementAvailableListener(placementId, false);
        }
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardedLoadListener != null) {
                    rewardedLoadListener.onLoadFailed(errorCode, errorMsg);
                }
            }
        });
        clearShowedReward(adId);
    }

    /**
     * The reward amount is sent as text, with 0 when MAX passes no reward; an amount of 10 becomes
     * "10".
     */
    private void deliveryRewardRewarded(final String adId, final String placementId, final MaxReward maxReward) {
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
                if (showListener != null) {
                    showListener.onVideoRewarded(String.valueOf(maxReward != null ? maxReward.getAmount() : 0), placementId);
                }
            }
        });
    }

    /**
     * Looks up the show listener by ad id; an event that arrives before showRewardedVideo stores
     * one is dropped.
     */
    private void deliveryRewardCompleted(final String adId) {
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
                if (showListener != null) {
                    showListener.onVideoFinish();
                }
            }
        });
    }

    /**
     * Same listener lookup as the other rewarded events, so a start event without a stored
     * listener is dropped.
     */
    private void deliveryRewardStart(final String adId) {
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
                if (showListener != null) {
                    showListener.onVideoStart();
                }
            }
        });
    }

    /**
     * The gate is released synchronously, before the close callback is posted, so a load triggered
     * from onVideoClose is accepted.
     */
    private void deliveryRewardClose(final String adId) {
        rewardedVideoLimit = false;
        clearShowedReward(adId);
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
                if (showListener != null) {
                    showListener.onVideoClose();
                }
            }
        });
    }

    /**
     * Clicks go only to a listener stored by showRewardedVideo for this ad id.
     */
    private void deliveryRewardClick(final String adId) {
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
                if (showListener != null) {
                    showListener.onVideoClick();
                }
            }
        });
    }

    /**
     * A display failure also releases the gate, so the placement can load again.
     */
    private void deliveryRewardDisplayFailed(final String adId, final int errorCode, final String errorMsg) {
        rewardedVideoLimit = false;
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        appLovinHandler.post(new Runnable() {
            @Override
            public void run() {
                OnAdapterVideoShowListener showListener = videoShowListeners.get(adId);
                if (showListener != null) {
                    showListener.onVideoError(errorCode, errorMsg);
                }
            }
        });
    }

    public void clearShowedReward(String adId) {
    }

    // banner广告回调处理
    private void saveAppLovinBannerViewByAdId(String adId, MaxAdView bannerView) {
        // Null or empty ids are ignored, so such a banner can never be found by showBannerAd.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        bannerViews.put(adId, bannerView);
    }

    /**
     * Returns null for an empty id or for an id with no loaded view.
     */
    private MaxAdView getAppLovinBannerView(String adId) {
        if (!TextUtils.isEmpty(adId)) {
            if (bannerViews.containsKey(adId)) {
                return bannerViews.get(adId);
            }
        }
        return null;
    }

    /**
     * Destroys the view if present before removing the mapping; empty ids are ignored.
     */
    private void removeAppLovinBannerView(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        MaxAdView maxAdView = bannerViews.get(adId);
        if (maxAdView != null) {
            maxAdView.destroy();
        }
        bannerViews.remove(adId);
    }

    /**
     * Same lookup rules as getAppLovinBannerView, applied to interstitialAds.
     */
    private MaxInterstitialAd getAppLovinInterstitial(String adId) {
        if (!TextUtils.isEmpty(adId)) {
            if (interstitialAds.containsKey(adId)) {
                return interstitialAds.get(adId);
            }
        }
        return null;
    }

    /**
     * Handles only the first successful load per ad id: it stops auto refresh, stores the view and
     * posts onAdLoaded. Later loads of the same view, such as refreshes restarted by showBannerAd,
     * are skipped by this check.
     */
    private void deliveryBannerLoaded(final String placementId, final String adId,
                                      final MaxAdView maxAdView,
                                      final MaxAd maxAd,
                                      final OnBannerAdListener bannerListener) {
        if (!bannerLoad.containsKey(adId)) {
            maxAdView.stopAutoRefresh();
            errorLog(placementId, "banner onAdLoaded callback");
            bannerLoad.put(adId, true);
            saveAppLovinBannerViewByAdId(adId, maxAdView);
            if (appLovinHandler == null) {
                appLovinHandler = new Handler(Looper.getMainLooper());
            }
            appLovinHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bannerListener != null) {
                        bannerListener.onAdLoaded((BannerAd) createTempAd(maxAd, new BannerAd()));
                    }
                }
            });
        }
    }

    private void deliveryBannerLoadFailed(final String placementId, final String adId,
                                          final MaxAdView maxAdView,
                                          final int errorCode, final String errorMsg,
                                          final OnBannerAdListener bannerListener) {
        // 这两个都没有才回调
        if (!bannerErrorCallback.containsKey(adId)
                && !bannerLoad.containsKey(adId)) {
            // On the first failure for an id that never loaded, the listener is detached and the
            // view destroyed, so MAX sends no further events for it; onAdError is then posted
            // once.
            errorLog(placementId, "banner onAdLoadFailed callback");
            maxAdView.stopAutoRefresh();
            maxAdView.setListener(null);
            maxAdView.destroy();

            bannerErrorCallback.put(adId, true);
            if (appLovinHandler == null) {
                appLovinHandler = new Handler(Looper.getMainLooper());
            }
            appLovinHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bannerListener != null) {
                        bannerListener.onAdError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    // 用模板布局绑定原生广告视图
    private MaxNativeAdView createNativeAdView() {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.temp_test_layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        return new MaxNativeAdView(binder, getContext());
    }

    /**
     * Copies revenue, network name, format label and network placement from the MaxAd into the
     * given host ad and returns that same object. Revenue is multiplied by 1000, so 0.0025 from
     * MAX becomes 2.5. The native and app-open load paths skip this helper and pass raw revenue.
     */
    private NoxAd createTempAd(MaxAd maxAd,NoxAd noxAd) {
        double revenue = maxAd.getRevenue();
        errorLog("FirebaseLog","max create temp ad revenue:" + revenue);
        String realSourceName = maxAd.getNetworkName();
        String adFormat = maxAd.getFormat().getLabel();
        String realSourceId = maxAd.getNetworkPlacement();
        if (appLovinHandler == null) {
            appLovinHandler = new Handler(Looper.getMainLooper());
        }
        noxAd.setRevenue(revenue * 1000);
        noxAd.setRealSourceName(realSourceName);
        noxAd.setAdFormat(adFormat);
        noxAd.setRealSourceId(realSourceId);
        return noxAd;
    }

}
