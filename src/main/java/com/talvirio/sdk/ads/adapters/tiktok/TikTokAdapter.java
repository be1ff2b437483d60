/*
 * Connects the mediation layer to the PAG ad SDK for banner, interstitial, rewarded video,
 * app-open and native formats. Each load call asks the SDK for an ad and, in the success callback,
 * stores the returned object in a per-format map keyed by the mediation ad id. Availability checks
 * read those maps, with interstitial and rewarded ads also checked against a load time kept in a
 * shared timestamp map. Each show call looks the ad up, attaches an interaction listener that
 * forwards impressions, clicks and closes to the caller's listener, and removes the entry on
 * dismissal or when no ad is stored. Banners and native ads stay stored until their destroy method
 * runs.
 */
package com.talvirio.sdk.ads.adapters.tiktok;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.configration.ConfigCheckHelper;
import com.talvirio.sdk.ads.entity.AppOpenAd;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.InterstitialAd;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.entity.RewardedVideoAd;
import com.talvirio.sdk.ads.listener.OnBannerAdListener;
import com.talvirio.sdk.ads.listener.OnInterstitialLoadListener;
import com.talvirio.sdk.ads.listener.OnInterstitialShowListener;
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
import com.talvirio.sdk.ads.nativead.custom.CustomNoxNativeView;
import com.talvirio.sdk.ads.nativead.ui.NoxNativeView;
import com.talvirio.sdk.ads.openads.listener.OnAppOpenAdsInitListener;
import com.talvirio.sdk.ads.openads.listener.OnAppOpenAdsLoadListener;
import com.talvirio.sdk.ads.openads.listener.OnAppOpenAdsShowListener;
import com.talvirio.sdk.entity.AdUnitEntity;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.talvirio.sdk.export.listener.OnVideoPlacementAvailableListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance handles all five formats, and its maps are instance fields rather than static ones.
 * Ads loaded through one adapter instance are therefore visible only to that same instance.
 */
public class TikTokAdapter extends AbstractAdapter implements
        MediationBannerAd,
        MediationInterstitialAd,
        MediationRewardedVideoAd,
        MediationAppOpenAd,
        MediationNativeAd {

    //穿山甲测试融合Id
    private static final String TEST_APP_ID = "5001121";
    //穿山甲测试插屏Id
    private static final String TEST_INTERSTITIAL = "901121375";
    //穿山甲激励视频
    private static final String TEST_REWARD_VIDEO = "901121365";

    /**
     * Entries are added in the load callback and removed when the ad is dismissed or a show finds
     * nothing. Loading again under the same mediation id replaces the earlier ad.
     */
    private Map<String, PAGInterstitialAd> interstitialAds = new HashMap<>(); //曝光插屏广告
    private Map<String, PAGRewardedAd> rewardedAds = new HashMap<>(); //曝光激励视频
    private Map<String, PAGAppOpenAd> appOpenAds = new HashMap<>(); //开屏

    /**
     * Filled by loadNativeAd and emptied only by destroyNativeAd. Showing an ad leaves its entry
     * in place.
     */
    private Map<String, PAGNativeAd> nativeAds = new HashMap<>(); //已拉取到的native ad

    /**
     * Holds System.currentTimeMillis() taken at load time for interstitial, rewarded and app-open
     * ads. All three formats share this one map, so a mediation id reused across formats keeps
     * only the latest timestamp. Only the interstitial and rewarded availability checks read it.
     */
    private Map<String, Long> adCreateTimeMap = new HashMap<>();
    /**
     * Records that a banner load was reported for an id. destroyBannerAd clears the entry, so a
     * later load under the same id is saved and reported again.
     */
    private Map<String, Boolean> bannerLoad = new HashMap<>();
    /**
     * Banner objects keyed by mediation id. An entry is added only on the first reported load and
     * removed only by destroyBannerAd, so one banner can be shown repeatedly.
     */
    private Map<String, PAGBannerAd> bannerAdMap = new HashMap<>();

    /**
     * The key is handed straight to AbstractAdapter.
     */
    public TikTokAdapter(String key) {
        super(key);
    }

    /**
     * The body is empty, so the listener passed here is never called back.
     */
    @Override
    public void initAppOpenAds(final Application application,
                               String appId,
                               final OnAppOpenAdsInitListener onAdsAdapterInitListener) {
    }

    /**
     * Returns null when no banner is stored for the id. Callers treat null as "no ad to show".
     */
    private PAGBannerAd getBannerAd(String adId) {
        if (this.bannerAdMap.containsKey(adId)) return this.bannerAdMap.get(adId);
        return null;
    }

    private void removeBannerAd(String adId) {
        this.bannerAdMap.remove(adId);
    }

    private void saveBannerAd(String adId, PAGBannerAd bannerAd) {
        this.bannerAdMap.put(adId, bannerAd);
    }

    /**
     * Creates the adapter only when ConfigCheckHelper finds the named SDK class. Otherwise it
     * returns null, so callers must handle a null result. The adPlatform string becomes the
     * adapter key.
     */
    public static TikTokAdapter setupAdapter(String adPlatform) {
        String adapterClass = "com.bytedance.sdk.openadsdk.api.init.PAGSdk";
        if (ConfigCheckHelper.checkIfPackageMainClass(adapterClass)) {
            return new TikTokAdapter(adPlatform);
        } else {
            return null;
        }
    }

    /**
     * Drops both the ad and its timestamp, so isAppOpenAdAvailable returns false for this id
     * afterwards.
     */
    public void clearShowedAppOpenAd(String adId) {
        this.appOpenAds.remove(adId);
        this.adCreateTimeMap.remove(adId);
    }

    /**
     * Removing an absent key from a HashMap is already a no-op. The containsKey guard changes
     * nothing in the result.
     */
    public void clearShowedInterstitial(String adId) {
        if (this.interstitialAds.containsKey(adId)) {
            this.interstitialAds.remove(adId);
        }
    }

    public void clearShowedReward(String adId) {
        if (this.rewardedAds.containsKey(adId)) {
            this.rewardedAds.remove(adId);
        }
    }

    /**
     * The id counts as available only when a non-null ad is stored and its age passes
     * isInPeriodTime. For example, an ad loaded at time T gives createTime = T, and
     * isInPeriodTime(T, 3600) decides the result. With no timestamp entry, createTime stays 0 and
     * the ad is accepted without any age check.
     */
    @Override
    public boolean isInterstitialAvailable(String adId) {
        boolean isAvailable = false;

        if (this.interstitialAds.containsKey(adId)) {
            PAGInterstitialAd ad = this.interstitialAds.get(adId);

            long createTime = 0;
            if (this.adCreateTimeMap.containsKey(adId)) {
                // The map value is a Long. The (long) cast below unboxes it, and the null check
                // keeps a null value from throwing during unboxing.
                Object obj = this.adCreateTimeMap.get(adId);
                if (null != obj) {
                    createTime = (long) obj;
                }

            }

            // 60 * 60 evaluates to 3600, the period passed to isInPeriodTime. A stored null ad
            // gives false before any time check runs.
            isAvailable = null != ad && (0 == createTime || this.isInPeriodTime(createTime, 60 * 60));
        }

        return isAvailable;
    }

    /**
     * Destroys the SDK banner if one is stored, then clears both bannerAdMap and bannerLoad for
     * the id. Without clearing bannerLoad, the next load under this id would be ignored in
     * loadBannerAd. errorLog is used here as the ordinary log call.
     */
    @Override
    public void destroyBannerAd(BannerAd bannerAd) {

        String adId = bannerAd.getAdId();
        PAGBannerAd bannerView = this.getBannerAd(adId);
        this.errorLog("banner destroy");
        if (bannerView != null) {
            bannerView.destroy();
        }
        this.removeBannerAd(adId);
        this.bannerLoad.remove(adId);
    }

    /**
     * A null id is ignored. Only the map entry is removed, and no method is called on the native
     * ad object itself.
     */
    @Override
    public void destroyNativeAd(String adId) {
        if (adId != null) {
            PAGNativeAd nativeObj = nativeAds.get(adId);
            if (nativeObj != null) {
                nativeAds.remove(adId);
            }
        }
    }

    /**
     * Unlike interstitial and rewarded ads, native ads get no age check. Any non-null stored ad
     * counts as valid.
     */
    @Override
    public boolean isNativeAdValid(final String adId) {
        return null != adId && null != this.nativeAds.get(adId);
    }

    /**
     * Builds a PAGConfig from the unit's network app id, the app icon and the package name.
     * debugLog(true) is added only when logable() is true. The SDK's success or failure is written
     * to the log only.
     */
    @Override
    public void init(final Context context, final AdUnitEntity adUnitEntity, final OnVideoPlacementAvailableListener listener) {
        String packageName = context.getPackageName();
        String appId = adUnitEntity.getNetworkAppId();
        PAGConfig pagConfig;
        if (logable()) {
            pagConfig = new PAGConfig.Builder()
                    .appId(appId)
                    .appIcon(getAppIcon(context))
                    .setPackageName(packageName)
                    .debugLog(true)
                    .build();
        } else {
            pagConfig = new PAGConfig.Builder()
                    .appId(appId)
                    .appIcon(getAppIcon(context))
                    .setPackageName(packageName)
                    .build();
        }

        // Initialisation finishes asynchronously through PAGInitCallback, so init returns before
        // the outcome is known.
        PAGSdk.init(context, pagConfig, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                errorLog("tiktok init success");
            }

            @Override
            public void fail(int code, String msg) {
                errorLog("tiktok init fail, code:" + code + "msssage: " + msg);
            }
        });
    }

    /**
     * Uses the same config as init, but reports the result to initListener as onInitSuccess or
     * onInitFailed. The failure code and message are not passed on, and a null listener is
     * allowed.
     */
    @Override
    public void initForResult(final Context context, final AdUnitEntity adUnitEntity, final OnAdapterInitListener initListener) {
        String packageName = context.getPackageName();
        String appId = adUnitEntity.getNetworkAppId();
        PAGConfig pagConfig;
        if (logable()) {
            pagConfig = new PAGConfig.Builder()
                    .appId(appId)
                    .appIcon(getAppIcon(context))
                    .setPackageName(packageName)
                    .debugLog(true)
                    .build();
        } else {
            pagConfig = new PAGConfig.Builder()
                    .appId(appId)
                    .appIcon(getAppIcon(context))
                    .setPackageName(packageName)
                    .build();
        }
        PAGSdk.init(context, pagConfig, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                if (null != initListener) {
                    initListener.onInitSuccess();
                }
            }

            @Override
            public void fail(int code, String msg) {
                if (null != initListener) {
                    initListener.onInitFailed();
                }
            }
        });
    }

    //获取app图标
    public static int getAppIcon(Context context) {
        // Stays 0 when getPackageInfo throws NameNotFoundException. Android treats resource id 0
        // as no resource, so the config then carries no icon.
        int icon = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            icon = packageInfo.applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Applies the same rule as isInterstitialAvailable. A non-null stored ad passes when no
     * timestamp exists, and otherwise only when isInPeriodTime(createTime, 3600) is true.
     */
    @Override
    public boolean isRewardedVideoAvailable(String adId) {
        boolean isAvailable = false;

        if (this.rewardedAds.containsKey(adId)) {
            PAGRewardedAd ad = this.rewardedAds.get(adId);

            long createTime = 0;
            if (this.adCreateTimeMap.containsKey(adId)) {
                Object obj = this.adCreateTimeMap.get(adId);
                if (null != obj) {
                    createTime = (long) obj;
                }
            }

            isAvailable = null != ad && (0 == createTime || this.isInPeriodTime(createTime, 60 * 60));
        }

        return isAvailable;
    }

    /**
     * Only presence matters here. The timestamp written by loadAppOpenAds is not consulted, so a
     * stored app-open ad stays available until it is cleared.
     */
    @Override
    public boolean isAppOpenAdAvailable(String adId) {
        boolean isAvailable = false;

        if (this.appOpenAds.containsKey(adId)) {
            PAGAppOpenAd ad = this.appOpenAds.get(adId);
            isAvailable = null != ad;
        }

        return isAvailable;
    }

    /**
     * Falls back to "Unknown" if the SDK call throws any Exception.
     */
    @Override
    public String getMediationSDKVersion() {
        String version = "Unknown";
        try {
            version = PAGSdk.getSDKVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Loads with an empty PAGNativeRequest using networkUnitId as given. No debug unit is
     * substituted here, unlike interstitial and rewarded loads.
     */
    @Override
    public void loadNativeAd(Context context,
                             String placementId,
                             String networkUnitId,
                             String mediationADid,
                             AdUnitEntity adUnitEntity,
                             final AdSize adSize,
                             final OnNativeLoadListener loadListener) {

        PAGNativeRequest builder = new PAGNativeRequest();
        PAGNativeAd.loadAd(networkUnitId, builder, new PAGNativeAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                errorLog(placementId + " nativeAd load failed:" + code + " message:" + message);
                // The SDK's error code and message are forwarded unchanged.
                if (null != loadListener) loadListener.onNativeLoadFailed(code, message);
            }

            @Override
            public void onAdLoaded(PAGNativeAd nativeAd) {
                errorLog(placementId + " nativeAd load success");
                nativeAds.put(mediationADid, nativeAd);//记录下来
                // Success passes null, so the caller learns only that an ad now exists under
                // mediationADid.
                if (null != loadListener) loadListener.onNativeLoadSuccess(null);
            }
        });
    }

    /**
     * Stores the loaded ad and its load time under mediationADid, then reports success with a null
     * argument.
     */
    @Override
    public void loadInterstitialAd(Context context,
                                   String placementId,
                                   String networkUnitId,
                                   String mediationADid,
                                   final AdUnitEntity tempAdUnitEntity,
                                   final OnInterstitialLoadListener onInterstitialLoadListener) {

        // When isDebug() is true, the TEST_INTERSTITIAL constant replaces the configured unit for
        // every request.
        String unitID = this.isDebug() ? TEST_INTERSTITIAL : networkUnitId;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        errorLog(placementId, "interstitial load start");
        PAGInterstitialAd.loadAd(unitID, request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                errorLog(placementId, "interstitial onError code:" + code + ",msg:" + message);
                if (null != onInterstitialLoadListener) {
                    onInterstitialLoadListener.onInterstitialLoadFailed(code, message);
                }
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd interstitialAd) {
                errorLog(placementId, "interstitial onInterstitialAdAdLoad");
                interstitialAds.put(mediationADid, interstitialAd);
                // The timestamp is taken in the load callback, not at request time. The
                // availability age therefore counts from when the SDK delivered the ad.
                adCreateTimeMap.put(mediationADid, System.currentTimeMillis());
                if (null != onInterstitialLoadListener) {
                    onInterstitialLoadListener.onInterstitialLoadSuccess(null);
                }
            }
        });
    }

    /**
     * Requests an app-open ad with 5000 passed to setTimeout and stores the result under
     * mediationADid.
     */
    @Override
    public void loadAppOpenAds(Context context,
                               String placementId,
                               String networkUnitId,
                               String mediationADid,
                               final AdUnitEntity adUnitEntity,
                               AdSize adSize,
                               final OnAppOpenAdsLoadListener loadListener) {

        PAGAppOpenRequest request = new PAGAppOpenRequest();
        request.setTimeout(5000);
        errorLog(placementId, "appOpen load start");

        PAGAppOpenAd.loadAd(networkUnitId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                errorLog(placementId, "appOpne onError code:" + code + ",msg:" + message);
                if (null != loadListener) {
                    // The SDK error code is forwarded, but its message is replaced by a fixed
                    // string. The real message appears only in the log.
                    loadListener.onAppOpenAdsLoadFailed(code, "appOpen ad loade failed");
                }
            }

            @Override
            public void onAdLoaded(PAGAppOpenAd appOpenAd) {
                errorLog(placementId, "appOpen load success");
                appOpenAds.put(mediationADid, appOpenAd);
                adCreateTimeMap.put(mediationADid, System.currentTimeMillis());
                if (null != loadListener) {
                    loadListener.onAppOpenAdsLoadSuccess(null);
                }
            }
        });
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException at
     * show(). The interaction listener is set before show() so the first impression callback
     * reaches it.
     */
    @Override
    public void showAppOpenAds(Context context,
                               final AppOpenAd ad,
                               final OnAppOpenAdsShowListener showListener) {
        String mediationId = ad.getAdId();
        final String placementId = ad.getPlacementId();
        PAGAppOpenAd appOpenAd = appOpenAds.get(mediationId);
        if (null != appOpenAd) {
            errorLog(placementId, "appOpen show start");
            appOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    errorLog(placementId, "showAppOpenAds onAdImpression");
                    if (null != showListener) showListener.onAppOpenAdsImpression();
                }

                @Override
                public void onAdClicked() {
                    errorLog(placementId, "showAppOpenAds onAdClick");
                    if (null != showListener) showListener.onAppOpenAdsClick();
                }

                @Override
                public void onAdDismissed() {
                    errorLog(placementId, "showAppOpenAds onAdClose");
                    if (null != showListener) showListener.onAppOpenAdsClose();
                    // Clearing on dismissal means the same ad object cannot be shown twice through
                    // this map.
                    clearShowedAppOpenAd(mediationId);
                }
            });
            appOpenAd.show((Activity) context);
        } else {
            errorLog(placementId, "appOpen s0how error,no source");
            if (null != showListener) showListener.onAppOpenAdsError(-1, "ad source is null");
            // Reached when the id is absent or mapped to null. The remove also clears any
            // null-valued entry.
            appOpenAds.remove(mediationId);
        }
    }

    /**
     * Works like loadInterstitialAd, with TEST_REWARD_VIDEO swapped in when isDebug() is true.
     * Failure additionally reports the placement as unavailable through the inherited
     * availableListener. Success does not report the placement as available.
     */
    @Override
    public void loadRewardedVideo(Context context,
                                  String placementId,
                                  String networkUnitId,
                                  String mediationADid,
                                  final AdUnitEntity tempAdUnitEntity,
                                  final OnRewardedVideoLoadListener onRewardedVideoLoadListener) {

        String unitID = this.isDebug() ? TEST_REWARD_VIDEO : networkUnitId;
        PAGRewardedRequest request = new PAGRewardedRequest();
        errorLog(placementId, "reward load start");
        PAGRewardedAd.loadAd(unitID, request, new PAGRewardedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                errorLog(placementId, "reward onError code:" + code + ",msg:" + message);
                if (null != availableListener) {
                    availableListener.onVideoPlacementAvailableListener(placementId, false);
                }
                if (null != onRewardedVideoLoadListener) {
                    // The load listener gets a fixed message. The SDK code is kept, and the SDK
                    // message goes only to the log.
                    onRewardedVideoLoadListener.onLoadFailed(code, "third load failed");
                }
                // A failed reload under an id also discards any earlier rewarded ad stored under
                // that id.
                clearShowedReward(mediationADid);
            }

            @Override
            public void onAdLoaded(PAGRewardedAd rewardedAd) {
                errorLog(placementId, "reward onRewardVideoAdLoad");
                rewardedAds.put(mediationADid, rewardedAd);
                adCreateTimeMap.put(mediationADid, System.currentTimeMillis());
                if (null != onRewardedVideoLoadListener) {
                    onRewardedVideoLoadListener.onLoadSuccess(null);
                }
            }
        });
    }

    /**
     * The ad is looked up by its mediation id. A missing ad reports error -1 and clears the entry.
     */
    @Override
    public void showInterstitialAd(Context context,
                                   final InterstitialAd ad,
                                   final OnInterstitialShowListener listener) {


        String mediationId = ad.getAdId();
        final String placementId = ad.getPlacementId();
        PAGInterstitialAd interstitialAd = this.interstitialAds.get(mediationId);
        if (null != interstitialAd) {
            errorLog(placementId, "interstitial show start");
            interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    errorLog(placementId, "interstitial onAdShow");
                    if (null != listener) listener.onInterstitialImpression();
                }

                @Override
                public void onAdClicked() {
                    errorLog(placementId, "interstitial onAdVideoBarClick");
                    if (null != listener) listener.onInterstitialClick();
                }

                @Override
                public void onAdDismissed() {
                    errorLog(placementId, "interstitial onAdClose");
                    if (null != listener) listener.onInterstitialClose();
                    clearShowedInterstitial(mediationId);
                }
            });
            // The Activity comes from getContext(), not from the context argument, so getContext()
            // must return an Activity or the cast throws ClassCastException.
            interstitialAd.show((Activity) getContext());
        } else {
            errorLog(placementId, "interstitial show error,callback error");
            if (null != listener) {
                listener.onInterstitialError(-1, "third source error");
            }
            this.clearShowedInterstitial(mediationId);
        }
    }

    /**
     * Mirrors showInterstitialAd. Here the impression maps to onVideoStart, and a reward failure
     * maps to onVideoError.
     */
    @Override
    public void showRewardedVideo(Context context,
                                  final RewardedVideoAd ad,
                                  final OnAdapterVideoShowListener listener) {

        // Looks the ad up by its mediation id; a missing ad leads to the error branch below.
        String mediationId = ad.getAdId();
        final String placementId = ad.getPlacementId();
        PAGRewardedAd rewardAd = this.rewardedAds.get(mediationId);
        if (null != rewardAd) {
            errorLog(placementId, "reward show start");
            rewardAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    errorLog(placementId, "reward onAdShow");
                    if (null != listener) listener.onVideoStart();
                }

                @Override
                public void onAdClicked() {
                    errorLog(placementId, "reward onAdVideoBarClick");
                    if (null != listener) listener.onVideoClick();
                }

                @Override
                public void onAdDismissed() {
                    errorLog(placementId, "reward onAdClose");
                    if (null != listener) listener.onVideoClose();
                    clearShowedReward(mediationId);
                }

                @Override
                public void onUserEarnedReward(PAGRewardItem rewardItem) {
                    // The reward name is only logged. The caller receives the amount alone.
                    errorLog(placementId, "reward onRewardVerify verify:" +
                            ",rewardAmount:" + rewardItem.getRewardAmount() +
                            ",rewardName:" + rewardItem.getRewardName());
                    if (null != listener) {
                        // The reward amount is passed on as a decimal string together with the
                        // placement id.
                        listener.onVideoRewarded(String.valueOf(rewardItem.getRewardAmount()), placementId);
                    }
                }

                @Override
                public void onUserEarnedRewardFail(int code, String message) {
                    if (null != listener) listener.onVideoError(code, message);
                }
            });
            // Uses getContext() cast to Activity, the same requirement as for interstitials.
            rewardAd.show((Activity) this.getContext());
        } else {
            errorLog(placementId, "reward show error,callback error");
            // Before the show error is reported, the placement is marked unavailable, matching the
            // load-failure path.
            if (null != availableListener) {
                availableListener.onVideoPlacementAvailableListener(placementId, false);
            }
            if (null != listener) {
                listener.onVideoError(-1, "third source error");
            }
            this.clearShowedReward(mediationId);
        }
    }

    /**
     * Requests a banner sized from adSize's width and height, so adSize must be non-null. Within
     * one id, only the first non-null load before destroyBannerAd is stored and reported. Later
     * loads for that id get no callback at all.
     */
    @Override
    public void loadBannerAd(Context context,
                             String placementId,
                             String networkUnitId,
                             String mediationADid,
                             final AdUnitEntity tempAdUnitEntity,
                             final AdSize adSize,
                             final OnBannerAdListener onBannerAdListener) {

        errorLog(placementId, "banner load start");
        // The AdSize dimensions are copied into PAGBannerSize unchanged.
        PAGBannerSize bannerSize = new PAGBannerSize(adSize.getWidth(), adSize.getHeight());
        PAGBannerRequest bannerRequest = new PAGBannerRequest(bannerSize);
        PAGBannerAd.loadAd(networkUnitId, bannerRequest, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                errorLog(placementId, "banner onError code:" + code + ",message:" + message);
                if (null != onBannerAdListener) {
                    onBannerAdListener.onAdError(code, message);
                }
            }

            @Override
            public void onAdLoaded(PAGBannerAd pagBannerAd) {
                errorLog(placementId, "banner onAdLoaded");
                // A load callback with a null ad is turned into error -1, so callers always see
                // either success or an error for this case.
                if (pagBannerAd != null) {
                    // only the first load for this ad id is reported
                    if (!bannerLoad.containsKey(mediationADid)) {
                        bannerLoad.put(mediationADid, true);
                        saveBannerAd(mediationADid, pagBannerAd);
                        if (null != onBannerAdListener) {
                            onBannerAdListener.onAdLoaded(null);
                        }
                    }
                } else {
                    errorLog(placementId, "banner onError code:" + -1 + ", message : return no ad");
                    if (null != onBannerAdListener) {
                        onBannerAdListener.onAdError(-1, "third banner load error");
                    }
                }
            }
        });
    }

    /**
     * Attaches the stored banner view to the container and forwards impression and click events.
     * The banner stays in bannerAdMap after showing. If nothing is stored, the listener gets error
     * -1.
     */
    @Override
    public void showBannerAd(final NoxBannerView adz,
                             final BannerAd ad,
                             final OnBannerShowListener bannerShowListener) {
        final String placementId = ad.getPlacementId();
        PAGBannerAd bannerAd = this.getBannerAd(ad.getAdId());
        if (null != bannerAd) {
            errorLog(placementId, "banner show start");
            bannerAd.setAdInteractionListener(new PAGBannerAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    errorLog(placementId, "banner onAdShow");
                    if (null != bannerShowListener) {
                        bannerShowListener.onBannerImpression();
                    }
                }

                @Override
                public void onAdClicked() {
                    errorLog(placementId, "banner onAdClicked");
                    if (null != bannerShowListener) {
                        bannerShowListener.onBannerClick();
                    }
                }

                // Left empty, so banner dismissals are not forwarded.
                @Override
                public void onAdDismissed() {
                }
            });


            // The banner keeps its own wrap-content size and is centred horizontally in the
            // container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Clearing the container first stops banners from stacking. It also detaches this
            // banner's view when it is re-shown in the same container; Android's addView throws
            // IllegalStateException for a view that already has a parent.
            adz.removeAllViews();
            adz.addView(bannerAd.getBannerView(), params);

        } else {
            if (null != bannerShowListener) {
                bannerShowListener.onBannerError(-1, "third source error");
            }
        }
    }

    /**
     * Renders a stored native ad only for templateType -1 and only into a CustomNoxNativeView. The
     * error branches call nativeShowListener without a null check, so callers must pass a
     * listener. For a view of any other type, nothing is rendered and no callback fires.
     */
    @Override
    public void showNativeAd(NoxNativeView nativeView,
                             final NativeAd nativeAd,
                             final OnNativeShowListener nativeShowListener) {

        // A missing or null stored ad reports error -1 and returns before the template type is
        // read.
        if (nativeAds.get(nativeAd.getAdId()) == null) {
            nativeShowListener.onTemplateError(-1, "nativeAd is null");
            errorLog(nativeAd.getPlacementId() + " " + "NativeAd show error, nativeAd is null");
            return;
        }
        //信息流的模板渲染类型，-1：自渲染一体化类型
        int templateType = nativeAd.getTemplateType();
        errorLog(nativeAd.getPlacementId() + " " + "NativeAd show start");
        // Any template type other than -1 is reported as an error, and the view is left untouched.
        if (templateType != -1) {
            nativeShowListener.onTemplateError(-1, "templateType is not custom");
        } else {
            if (nativeView instanceof CustomNoxNativeView) {
                CustomNoxNativeView noxNativeView = (CustomNoxNativeView) nativeView;
                List<View> creativeViewList = new ArrayList<>();
                List<View> mediaViewList = new ArrayList<>();
                // The call-to-action, icon and head views go into the first list. The
                // call-to-action view is also the only entry in the second list.
                creativeViewList.add(noxNativeView.getCallToAction());
                creativeViewList.add(noxNativeView.getAdIconView());
                creativeViewList.add(noxNativeView.getHeadView());
                mediaViewList.add(noxNativeView.getCallToAction());

                // This repeats the lookup checked at the top of the method, so the result is
                // non-null here.
                PAGNativeAd pagNativeAd = nativeAds.get(nativeAd.getAdId());

                // Registration sets the listener that turns SDK impressions and clicks into
                // template callbacks. A new TextView that is not attached to any layout is passed
                // as the fourth argument.
                pagNativeAd.registerViewForInteraction(noxNativeView, creativeViewList, mediaViewList, new TextView(noxNativeView.getContext()), new PAGNativeAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        errorLog(nativeAd.getPlacementId(), "native show success");
                        if (null != nativeShowListener) {
                            nativeShowListener.onTemplateImpression();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        errorLog(nativeAd.getPlacementId(), "native clicked");
                        if (null != nativeShowListener) {
                            nativeShowListener.onTemplateClick();
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        errorLog(nativeAd.getPlacementId(), "native dissmiss");
                    }
                });
                // Runs after registration, with the same listener the interaction callbacks use.
                TikTokCustomNativeViewFiller.fillIntoNoxCustomNativeView(noxNativeView, nativeAd, pagNativeAd, nativeShowListener);
            }
        }
    }

    /**
     * A fixed version string for the adapter, separate from the SDK version returned by
     * getMediationSDKVersion.
     */
    @Override
    public String getAdapterVersion() {
        return "4.9.0.8";
    }
}
