/*
 * Reads Firebase Remote Config values whose keys are mostly a prefix plus a placement id, and
 * turns them into typed answers for the ad SDK. init must run first, because every read checks the
 * Remote Config handle and the enable flag that it sets; fetchRCConfig then pulls and activates
 * the server values. isABTestThirdMediationBranch loads one placement's keys into an
 * RCConfigEntity cached in rcConfigEntityMap, and in the Noxmobi branch it also records a two-way
 * mapping between that placement and its configured ad unit id. Many getters answer from that
 * cache, some first translating an ad unit id back to its placement, while others query Remote
 * Config directly on each call and return a fixed default when it is unavailable. All of this
 * state lives on one shared instance.
 */
package com.talvirio.sdk.rcconfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvirio.sdk.ads.configration.ConfigCheckHelper;
import com.talvirio.sdk.json.Logger;
import com.talvirio.sdk.entity.RCConfigEntity;
import com.talvirio.sdk.debug.DebugLog;
import com.talvirio.sdk.other.FirebaseLog;
import com.talvirio.sdk.utils.Prefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONObject;

/**
 * firebase remote config manager
 */
public class RCConfigManager {
    /**
     * Stays null until init finds the Remote Config class, and every direct read checks this
     * together with enable.
     */
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Set only by init; false also covers the case where the Remote Config library is absent or
     * failed to load.
     */
    private boolean enable = false;
    /**
     * Keys ending in an underscore are per-placement and get the placement id appended, so
     * "source_" with id "p1" reads key "source_p1"; keys without a trailing underscore are single
     * global values.
     */
    private static final String RC_KEY_SOURCE_PREFIX = "source_";
    private static final String RC_KEY_APP_ID_PREFIX = "app_id_";
    private static final String RC_KEY_ADUNIT_ID_PREFIX = "adunit_id_";
    private static final String RC_KEY_ADUNIT_ID_COMMON ="adunit_id_common_";
    private static final String RC_KEY_ADUNIT_ID_TOP ="adunit_id_top_";
    private static final String RC_KEY_ADUNIT_ID_HIGH ="adunit_id_high_";
    private static final String RC_KEY_ADUNIT_ID_MIDDLE ="adunit_id_middle_";
    private static final String RC_KEY_ADUNIT_ID_LOW ="adunit_id_low_";
    /**
     * Global keys, read without a placement suffix.
     */
    private static final String RC_KEY_BID_LOG_OPEN = "nox_bid_log_enable";
    private static final String RC_KEY_TEST_MODE_THIRS_ECPM = "test_mode_third_ecpm_";
    private static final String RC_KEY_RTA_PKG_LIST = "nox_rta_pkg_list";
    private static final String RC_KEY_RTA_SHOW_TIMES = "nox_rta_show_times";
    private static final String RC_KEY_DSP_REWARD_SHOW_NUM = "dsp_reward_show_num_";
    private static final String RC_KEY_DSP_WEB_SHOW = "show_dsp_";
    private static final String RC_KEY_RTA_CHECK_APP = "nox_rta_app_check";
    private static final String RC_KEY_RTA_MATCH_FLAG = "nox_rta_match_flag";
    private static final String RC_KEY_RTA_MATCH_PKG = "nox_rta_match_pkg";
    private static final String RC_KEY_LOCAL_OFFLINE_PLACEMENT_ID = "offline_local_pid_";
    private static final String RC_KEY_OPEN_TRADPLUS_TEST_MODE_GAOD = "open_tradplus_test_mode_gaid";
    /**
     * Per-placement layer boundaries and move percentages, kept as raw strings in the cached
     * entity and returned unparsed by the boundary and percent getters.
     */
    private static final String RC_KEY_BOUNDARY_TOP = "boundary_top_";
    private static final String RC_KEY_BOUNDARY_HIGH = "boundary_high_";
    private static final String RC_KEY_BOUNDARY_MIDDLE = "boundary_middle_";
    private static final String RC_KEY_LAYER_GO_UP_PERCENT = "layer_go_up_percent_";
    private static final String RC_KEY_LAYER_GO_DOWN_PERCENT_FIRST = "layer_go_down_percent_1_";
    private static final String RC_KEY_LAYER_GO_DOWN_PERCENT_SECOND = "layer_go_down_percent_2_";
    /**
     * The native banner keys use the plain placement id; the native banner getters strip a leading
     * "native_banner_" from their argument to reach the same cache key.
     */
    private static final String RC_KEY_NATIVE_BANNER_SOURCE = "native_banner_source_";
    private static final String RC_KEY_NATIVE_BANNER_APP_ID = "native_banner_app_id_";
    private static final String RC_KEY_NATIVE_BANNER_ADUNIT_ID = "native_banner_adunit_id_";
    private static final String RC_KEY_NATIVE_SHOW_ON_BANNER_PLACEMENT = "native_show_on_banner_placement_";
    private static final String RC_KEY_APP_OPEN_ENABLE = "app_open_enable_";
    private static final String RC_KEY_APP_OPEN_TIMES = "app_open_times_";
    private static final String RC_KEY_APP_OPEN_INTERVAL = "app_open_interval_";


    private static final String RC_KEY_RTA_ENABLE = "nox_rta_enable_";// rta feature enable switch
    private static final String RC_KEY_PREBID_MOPUB_SUPPORT_PREFIX = "pb_mopub_";
    private static final String RC_KEY_PREBID_CRITEO_SUPPORT_PREFIX = "pb_criteo_";
    private static final String RC_KEY_NOX_BIDDING = "nox_pb_";
    private static final String RC_KEY_NOX_BIDDING_LIMIT = "nox_pb_limit_";
    private static final String RC_KEY_FETCH_ALL = "nox_fetch_all_";
    private static final String RC_KEY_OFFLINE_ENABLE = "offline_enable_";
    private static final String RC_KEY_SHOW_BEFORE = "nox_bidding_load_before_show";
    /**
     * Revenue keys are global; the five topNN keys fill topThreshold in order 50, 40, 30, 20, 10.
     */
    private static final String RC_KEY_REVENUE_SUMMARY_TIME = "revenue_summary_time";
    private static final String RC_KEY_REVENUE_THRESHOLD = "revenueReportThreshold";
    private static final String RC_KEY_REVENUE_PERCENT_50 = "top50Threshold";
    private static final String RC_KEY_REVENUE_PERCENT_40 = "top40Threshold";
    private static final String RC_KEY_REVENUE_PERCENT_30 = "top30Threshold";
    private static final String RC_KEY_REVENUE_PERCENT_20 = "top20Threshold";
    private static final String RC_KEY_REVENUE_PERCENT_10 = "top10Threshold";
    private static final String RC_KEY_NOXMOBI_BIDDING_LIMITED = "bidding_200_limited_";
    private static final String RC_KEY_TRADPLUS_TEST_MODE_ENABLE = "tradplus_test_mode_enable";
    private static final String RC_KEY_DEFAULT_ADMOB_ENABLE = "default_admob_enable_";
    private static final String RC_KEY_LOCAL_AD_ENABLE = "local_ad_enable_";
    private static final String RC_KEY_SP_CONFIG_CACHE_POLICY = "sp_config_cache_policy_";
    private static final String RC_KEY_Ad_EXPIRE_ENABLE = "ad_expire_enable_";
    private static final String RC_KEY_SPECIAL_OFFLINE_ENABLE = "special_offline_enable_";
    private static final String RC_KEY_SPECIAL_OFFLINE_PARAMS = "special_offline_params_";
    private static final String RC_KEY_REQUEST_OFFLINE_ALWAYS = "request_offline_always_";
    private static final String RC_KEY_MAX_APS_ENABLE = "max_aps_enable_";

    private static final String RC_KEY_USER_LAYER_ENABLE = "user_layer_enable_";

    private static final int DEFAULT_FETCH_INTERVAL_SECONDS = 10;//10 seconds interval
    private static final int DEFAULT_FETCH_TIMEOUT_SECONDS = 10;//10 seconds

    /**
     * Returned by getBiddingLimit when Remote Config is unavailable; isBiddingLimitOver treats a
     * limit of 0 as no limit at all.
     */
    private static final int DEFAULT_BIDDING_LIMIT = 0;
    /**
     * Keyed by the placement id passed to isABTestThirdMediationBranch, and filled only when that
     * placement's source, app id and ad unit id are all non-empty; a later successful load
     * replaces the entry, while a failed load leaves any older entry in place.
     */
    private Map<String, RCConfigEntity> rcConfigEntityMap = new HashMap<String, RCConfigEntity>();
    /**
     * Index 0 holds the top50 value and index 4 the top10 value; the same array object is returned
     * each time, so a caller keeps seeing later refreshes, and it stays all zeros until a read
     * happens while Remote Config is enabled.
     */
    private double[] topThreshold = new double[5];
    /**
     * Holds the last string read by getRevenueSummaryTime, which is reused when Remote Config
     * later becomes unavailable.
     */
    private String revenueSummaryTime;
    /**
     * The RTA fields below stay at their initial values until getRTAConfig runs;
     * getRTAShowLimitTimes parses this string and falls back to 5.
     */
    private String rtaShowTimeString;
    /**
     * Updated only when the key is non-empty, so an empty server value keeps whatever was last
     * loaded.
     */
    private boolean checkTargetApp = false;
    private String rtaMatchFlag = null;
    private String rtaMatchPkg = null;
    private static RCConfigManager instance;
    /**
     * Maps a configured ad unit id back to the placement id that configured it; for placement "p1"
     * with ad unit "u9" in the Noxmobi branch this holds "u9" to "p1", and realPlacementIdMap
     * holds "p1" to "u9".
     */
    private Map<String, String> rawPlacementIdMap = new HashMap<String, String>();
    private Map<String, String> realPlacementIdMap = new HashMap<String, String>();

    /**
     * Creates the shared object on first call; the maps and the Remote Config handle exist only on
     * this object, so every caller must go through here to see loaded values.
     */
    public static RCConfigManager getInstance() {
        if (instance == null) {
            instance = new RCConfigManager();
        }
        return instance;
    }

    /**
     * init firebase remote config
     */
    public void init(Context context) {
        // Checks for the class by name before touching FirebaseRemoteConfig, so an app built
        // without the Remote Config library just ends up disabled; Error is caught as well because
        // a missing or mismatched library shows up as a linkage Error rather than an Exception.
        try {
            if (ConfigCheckHelper.slienceCheckIfPackageClassExist("com.google.firebase.remoteconfig.FirebaseRemoteConfig")) {
                firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                enable = true;
            } else {
                enable = false;
            }
        } catch (Error error) {
            error.printStackTrace();
            enable = false;
        } catch (Exception e) {
            e.printStackTrace();
            enable = false;
        }
    }

    /**
     * Sets a one-hour minimum fetch interval on the default Remote Config instance; the settings
     * task is not awaited, so a fetch started right after this call may still run under the
     * previous settings.
     */
    private void initRCConfig() {
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(remoteConfigSettings);
    }

    /**
     * sync config from firebase server
     */
    public void fetchRCConfig(final OnConfigCompleteListener listener) {
        // When disabled, failure is reported at once on the calling thread; otherwise the listener
        // is called later from the task's completion callback. The listener may be null.
        if (!enable || firebaseRemoteConfig == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        // fetchAndActivate yields true only when new values were activated, but only isSuccessful
        // is checked, so a successful fetch that changed nothing still counts as success.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                Logger.logError("noxmobi", "firebase rc complete :" + task.isSuccessful());
                if (task.isSuccessful()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            }
        });
    }

    /**
     * Answers from the cache, so it is false until isABTestThirdMediationBranch has loaded this
     * placement; the comparison ignores case, unlike isNeedRequestThirdMediation, which reads
     * Remote Config directly and matches "Noxmobi" exactly.
     */
    public boolean isABTestNoxmobiBranch(String pid) {
        return "Noxmobi".equalsIgnoreCase(getRCConfigSource(pid));
    }


    /**
     * Loads every per-placement key for pid into the cache and returns true only when source, app
     * id and ad unit id are all non-empty. A failure sends a state code to FirebaseLog: 1 when
     * Remote Config is unavailable, 2 when a required value is empty, and 3 when an exception is
     * thrown. This is the only path that fills rcConfigEntityMap, so the cache-backed getters
     * below depend on it having run for the placement.
     */
    public boolean isABTestThirdMediationBranch(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            try {
                String source = firebaseRemoteConfig.getString(RC_KEY_SOURCE_PREFIX + pid);
                String appId = firebaseRemoteConfig.getString(RC_KEY_APP_ID_PREFIX + pid);
                String adunitId = firebaseRemoteConfig.getString(RC_KEY_ADUNIT_ID_PREFIX + pid);

                String mopubPreBid = firebaseRemoteConfig.getString(RC_KEY_PREBID_MOPUB_SUPPORT_PREFIX + pid);
                String criteoPreBid = firebaseRemoteConfig.getString(RC_KEY_PREBID_CRITEO_SUPPORT_PREFIX + pid);
                String noxPreBid = firebaseRemoteConfig.getString(RC_KEY_NOX_BIDDING + pid);
                String offlineEnable = firebaseRemoteConfig.getString(RC_KEY_OFFLINE_ENABLE + pid);

                String appOpenEnable = firebaseRemoteConfig.getString(RC_KEY_APP_OPEN_ENABLE + pid);
                String appOpenTimes = firebaseRemoteConfig.getString(RC_KEY_APP_OPEN_TIMES + pid);
                String appOpenInterval = firebaseRemoteConfig.getString(RC_KEY_APP_OPEN_INTERVAL + pid);

                // The user-layer values and the per-layer ad unit ids are stored even when empty;
                // only the three values checked below are required.
                String userLayerEnable = firebaseRemoteConfig.getString(RC_KEY_USER_LAYER_ENABLE + pid);
                String spadUnitIdCommon = firebaseRemoteConfig.getString(RC_KEY_ADUNIT_ID_COMMON + pid);
                String spadUnitIdTop = firebaseRemoteConfig.getString(RC_KEY_ADUNIT_ID_TOP + pid);
                String spadUnitIdHigh = firebaseRemoteConfig.getString(RC_KEY_ADUNIT_ID_HIGH + pid);
                String spadUnitIdMiddle = firebaseRemoteConfig.getString(RC_KEY_ADUNIT_ID_MIDDLE + pid);
                String spadUnitIdLow = firebaseRemoteConfig.getString(RC_KEY_ADUNIT_ID_LOW + pid);

                String boundaryTop = firebaseRemoteConfig.getString(RC_KEY_BOUNDARY_TOP + pid);
                String boundaryHigh = firebaseRemoteConfig.getString(RC_KEY_BOUNDARY_HIGH + pid);
                String boundaryMiddle = firebaseRemoteConfig.getString(RC_KEY_BOUNDARY_MIDDLE + pid);

                String userLayerGoupPercent = firebaseRemoteConfig.getString(RC_KEY_LAYER_GO_UP_PERCENT + pid);
                String layerGoDownPercentFirst = firebaseRemoteConfig.getString(RC_KEY_LAYER_GO_DOWN_PERCENT_FIRST + pid);
                String layerGoDownPercentSecond = firebaseRemoteConfig.getString(RC_KEY_LAYER_GO_DOWN_PERCENT_SECOND + pid);

                String nativeBannerAdUnitId = firebaseRemoteConfig.getString(RC_KEY_NATIVE_BANNER_ADUNIT_ID + pid);
                String nativeBannerSource = firebaseRemoteConfig.getString(RC_KEY_NATIVE_BANNER_SOURCE + pid);
                String nativeBannerAppId = firebaseRemoteConfig.getString(RC_KEY_NATIVE_BANNER_APP_ID + pid);

                //rta
                String rtaEnable = firebaseRemoteConfig.getString(RC_KEY_RTA_ENABLE + pid);

                // The log and the tracked result cover only the basic, bidding, offline and
                // app-open values, not the layer or native banner ones.
                Logger.logError("noxmobi", "pid:" + pid + "source:" + source + ",appId:" + appId + ",adUnitId:" + adunitId + ",MoPubPreBid:" + mopubPreBid + ",CriteoPreBid:" + criteoPreBid
                        + ",noxPreBid:" + noxPreBid + ",offlineEnable:" + offlineEnable + ",appOpenEnable:" + appOpenEnable + ",appOpenTimes:" + appOpenTimes + ",appOpenInterval:" + appOpenInterval);
                FirebaseLog.getInstance().trackRCResult(pid, source, appId, adunitId, mopubPreBid, criteoPreBid, noxPreBid, offlineEnable, appOpenEnable, appOpenTimes, appOpenInterval);

                // Any of the three being empty skips saving entirely, so optional values such as
                // prebid or app-open settings are not cached on their own.
                if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(adunitId)) {
                    saveConfig(pid, source, appId, adunitId, nativeBannerAdUnitId, nativeBannerSource, nativeBannerAppId, mopubPreBid, criteoPreBid, noxPreBid,
                            offlineEnable, appOpenEnable, appOpenTimes, appOpenInterval, rtaEnable, userLayerEnable, spadUnitIdCommon, spadUnitIdTop,spadUnitIdHigh,spadUnitIdMiddle,spadUnitIdLow,boundaryTop,boundaryHigh,boundaryMiddle,
                            userLayerGoupPercent,layerGoDownPercentFirst,layerGoDownPercentSecond);
                } else {
                    FirebaseLog.getInstance().trackRCState(pid, 2);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseLog.getInstance().trackRCState(pid, 3);
                return false;
            }
        } else {
            FirebaseLog.getInstance().trackRCState(pid, 1);
            return false;
        }
        return true;
    }

    /**
     * Builds and caches the entity before calling saveRealPlacementId, because that method reads
     * back through getRCConfigAdUnitId and isABTestNoxmobiBranch, which look in the cache;
     * swapping the order would make the mapping see the old entry or none at all.
     */
    private void saveConfig(String pid, String source, String appId, String adunitId, String nativeBannerAdUnitId, String nativeBannerSource,
                            String nativeBannerAppId, String mopubPreBid, String criteoPreBid, String noxPreBid, String offlineEnable,
                            String appOpenEnable, String appOpenTimes, String appOpenInterval, String rtaEnable, String userLayerEnable, String spadUnitIdCommon, String spadUnitIdTop, String spadUnitIdHigh, String spadUnitIdMiddle, String spadUnitIdLow,
                            String boundaryTop, String boundaryHigh, String boundaryMiddle, String layerGoUpPercent, String layerGoDownPercentFirst , String layerGoDownPercentSecond) {
        RCConfigEntity configEntity = new RCConfigEntity(pid, source, appId, adunitId, nativeBannerAdUnitId, nativeBannerSource, nativeBannerAppId, mopubPreBid, criteoPreBid, noxPreBid, offlineEnable,
                appOpenEnable, appOpenTimes, appOpenInterval, rtaEnable,userLayerEnable,spadUnitIdCommon,spadUnitIdTop,spadUnitIdHigh,spadUnitIdMiddle,spadUnitIdLow,boundaryTop,boundaryHigh,boundaryMiddle,
                layerGoUpPercent,layerGoDownPercentFirst,layerGoDownPercentSecond);
        rcConfigEntityMap.put(pid, configEntity);
        saveRealPlacementId(pid);
        // Only source, app id and ad unit id are also set as Firebase user properties.
        FirebaseLog.getInstance().setUserProperty(pid, RC_KEY_SOURCE_PREFIX + pid, source);
        FirebaseLog.getInstance().setUserProperty(pid, RC_KEY_APP_ID_PREFIX + pid, appId);
        FirebaseLog.getInstance().setUserProperty(pid, RC_KEY_ADUNIT_ID_PREFIX + pid, adunitId);
    }

    /**
     * Records the mapping only for a Noxmobi source with a non-empty ad unit id; for other sources
     * the maps are left as they are, and nothing here ever removes an entry.
     */
    private void saveRealPlacementId(String pid) {
        String placementId = getRCConfigAdUnitId(pid);
        if (isABTestNoxmobiBranch(pid) && !TextUtils.isEmpty(placementId)) {
            saveRawPlacementIdMap(pid, placementId);
            realPlacementIdMap.put(pid, placementId);
        }
    }

    /**
     * The argument order is virtual then real, but the map is keyed by the real id, so it can
     * later be translated back to the virtual one.
     */
    public void saveRawPlacementIdMap(String virtualPid, String realPid) {
        rawPlacementIdMap.put(realPid, virtualPid);
    }

    /**
     * Returns the placement that configured the given ad unit id, or the input itself when it has
     * no mapping or maps to an empty value; so "u9" gives "p1" while "p1" gives "p1". The
     * cache-backed getters call this first, so callers may pass either id.
     */
    public String getRawPlacementId(String pid) {
        if (rawPlacementIdMap.containsKey(pid)) {
            String placementId = rawPlacementIdMap.get(pid);
            if (!TextUtils.isEmpty(placementId)) {
                return placementId;
            }
        }
        return pid;
    }

    /**
     * The reverse lookup: placement "p1" gives its configured ad unit "u9", and any unmapped id
     * comes back unchanged.
     */
    public String getRealSSPPlacementId(String pid) {
        if (realPlacementIdMap.containsKey(pid)) {
            String realpid = realPlacementIdMap.get(pid);
            if (!TextUtils.isEmpty(realpid)) {
                return realpid;
            }
        }
        return pid;
    }

    /**
     * Follows the same pattern as the cache-backed getters below: translate to the original
     * placement id, look up the cached entity, and fall back to false, null or 0 when nothing is
     * cached.
     */
    public boolean isOfflineEnable(String pid) {
        String originalId = getRawPlacementId(pid);
        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.isOfflineEnable();
            }
        }
        return false;
    }

    public String getRCConfigSource(String pid) {
        String originalId = getRawPlacementId(pid);

        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getAdSource();
            }
        }
        return null;
    }

    /**
     * True only when the cached MoPub prebid value is non-null and non-empty.
     */
    public boolean isRCConfigMoPubPreBidSupport(String pid) {
        return !TextUtils.isEmpty(getRCConfigMoPubPreBidPid(pid));
    }

    public String getRCConfigMoPubPreBidPid(String pid) {
        String originalId = getRawPlacementId(pid);

        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getMopubPreBid();
            }
        }
        return null;
    }

    public String getRCConfigAppId(String pid) {
        String originalId = getRawPlacementId(pid);

        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getAppId();
            }
        }
        return null;
    }

    public String getRCConfigAdUnitId(String pid) {
        String originalId = getRawPlacementId(pid);

        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getSourceId();
            }
        }
        return null;
    }

    /**
     * Requires all three Criteo values from the cached entity to be non-empty; if any one is
     * missing, prebid counts as unsupported.
     */
    public boolean isRCConfigCriteoPreBidSupport(String pid) {
        return !TextUtils.isEmpty(getRCConfigCriteoPreBidParams(pid)) && !TextUtils.isEmpty(getRCConfigCriteoPreBidAppId(pid)) && !TextUtils.isEmpty(getRCConfigCriteoPreBidAdUnitId(pid));
    }

    public String getRCConfigCriteoPreBidParams(String pid) {
        String originalId = getRawPlacementId(pid);
        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getCriteoPreBidParmas();
            }
        }
        return null;
    }

    public String getRCConfigCriteoPreBidAppId(String pid) {
        String originalId = getRawPlacementId(pid);
        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getCriteoPreBidAppId();
            }
        }
        return null;
    }

    public String getRCConfigCriteoPreBidAdUnitId(String pid) {
        String originalId = getRawPlacementId(pid);

        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getCriteoPreBidAdUnitId();
            }
        }
        return null;
    }

    public boolean isRCConfigNoxBiddingEnable(String pid) {
        String originalId = getRawPlacementId(pid);

        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.isNoxPreBidEnable();
            }
        }
        return false;
    }

    /**
     * Queries Remote Config on every call rather than using the cache; an empty, non-integer or
     * unavailable value gives 0, so "3" gives 3 while "3.5" gives 0.
     */
    public int getDspRewardShowNum(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String spValue = firebaseRemoteConfig.getString(RC_KEY_DSP_REWARD_SHOW_NUM + pid);
            if (!TextUtils.isEmpty(spValue)) {
                try {
                    int num = Integer.parseInt(spValue);
                    return num;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return 0;
                }
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Must run before isRTACheckApp, getRTAMatchFlag, getRTAMatchPkg and getRTAShowLimitTimes
     * return server values; until then those give false, null, null and 5. The check-app flag
     * matches "true" exactly, including case.
     */
    public void getRTAConfig() {
        if (firebaseRemoteConfig != null && enable) {
            rtaShowTimeString = firebaseRemoteConfig.getString(RC_KEY_RTA_SHOW_TIMES);
            String rtaCheckApp = firebaseRemoteConfig.getString(RC_KEY_RTA_CHECK_APP);
            if (!TextUtils.isEmpty(rtaCheckApp)) {
                checkTargetApp = "true".equals(rtaCheckApp);
            }
            rtaMatchFlag = firebaseRemoteConfig.getString(RC_KEY_RTA_MATCH_FLAG);
            rtaMatchPkg = firebaseRemoteConfig.getString(RC_KEY_RTA_MATCH_PKG);
        } else {
            FirebaseLog.getInstance().trackRCState("RTA", 1);
        }
    }

    /**
     * A null string from a getRTAConfig call that never ran makes parseInt throw, and that is
     * caught here too, giving the fallback of 5; negative or zero values pass through unchanged.
     */
    public int getRTAShowLimitTimes() {
        int times = 5;
        try {
            times = Integer.parseInt(rtaShowTimeString);
        } catch (Exception e) {
            e.printStackTrace();
            times = 5;
        }
        return times;
    }

    /**
     * Builds a new list on each call from a semicolon-separated value and drops empty pieces, so
     * "a;;b" gives [a, b] and "a" gives [a]; an empty value or disabled Remote Config gives an
     * empty list.
     */
    public ArrayList<String> getRTACheckPkgs() {
        ArrayList<String> rtaCheckPkgsList = new ArrayList<String>();
        if (firebaseRemoteConfig != null && enable) {
            String pkgs = firebaseRemoteConfig.getString(RC_KEY_RTA_PKG_LIST);
            if (!TextUtils.isEmpty(pkgs)) {
                if (pkgs.contains(";")) {
                    String tmp[] = pkgs.split(";");
                    for (int i = 0; i < tmp.length; i++) {
                        if (!TextUtils.isEmpty(tmp[i])) {
                            rtaCheckPkgsList.add(tmp[i]);
                        }
                    }
                } else {
                    rtaCheckPkgsList.add(pkgs);
                }
            }
        } else {
            FirebaseLog.getInstance().trackRCState("RTA", 1);
        }

        return rtaCheckPkgsList;
    }

    public boolean isRTACheckApp() {
        return checkTargetApp;
    }

    public String getRTAMatchFlag() {
        return rtaMatchFlag;
    }

    public String getRTAMatchPkg() {
        return rtaMatchPkg;
    }

    /**
     * Counts calls per placement in preferences and increments the count only while it is below
     * the limit; with a limit of 3, calls one to three return false and store 1, 2 and 3, and the
     * fourth returns true and leaves 3. A limit of 0 skips the counter entirely, while a negative
     * limit is already met by a stored count of 0, so it always reports over. Nothing here resets
     * the counter.
     */
    public boolean isBiddingLimitOver(Context context, String pid) {
        int limitTimes = getBiddingLimit(pid);
        boolean limitOver = false;
        if (limitTimes == 0) {
            limitOver = false;
        } else {
            int times = Prefs.getInt(context, "noxmobi_bidding_times_" + pid, 0);
            DebugLog.log("[RCConfigManager] work for " + pid + ",bidding limit times:" + limitTimes + ",saved bidding times:" + times);
            if (times >= limitTimes) {
                limitOver = true;
            } else {
                times++;
                Prefs.putInt(context, "noxmobi_bidding_times_" + pid, times);
            }
        }
        return limitOver;
    }

    /**
     * An empty or non-integer value is caught as a parse failure and gives 0, which
     * isBiddingLimitOver treats as no limit.
     */
    public int getBiddingLimit(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String spValue = firebaseRemoteConfig.getString(RC_KEY_NOX_BIDDING_LIMIT + pid);
            try {
                return Integer.parseInt(spValue);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return DEFAULT_BIDDING_LIMIT;
        }
    }

    /**
     * True only for the exact string "true"; used by isNeedRequestNoxMediation when a third-party
     * source is configured.
     */
    public boolean isFetchAll(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String fetchAll = firebaseRemoteConfig.getString(RC_KEY_FETCH_ALL + pid);
            if (!TextUtils.isEmpty(fetchAll)) {
                return "true".equals(fetchAll);
            } else {
                return false;
            }
        } else {
            FirebaseLog.getInstance().trackRCState("FetchAll", 1);
            return false;
        }
    }

    public boolean isBidLogEnable() {
        if (firebaseRemoteConfig != null && enable) {
            String bidlog = firebaseRemoteConfig.getString(RC_KEY_BID_LOG_OPEN);
            if (!TextUtils.isEmpty(bidlog)) {
                return "true".equals(bidlog);
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Reads the source straight from Remote Config instead of the cache, so it works before
     * isABTestThirdMediationBranch runs; it is true only for a non-empty source that is not
     * exactly "Noxmobi", so "noxmobi" in lower case counts as third-party here.
     */
    public boolean isNeedRequestThirdMediation(String pid) {
        if (firebaseRemoteConfig == null || !enable) {
            return false;
        }
        String source = firebaseRemoteConfig.getString(RC_KEY_SOURCE_PREFIX + pid);
        if (!TextUtils.isEmpty(source)) {
            if (!"Noxmobi".equals(source)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty or "Noxmobi" source gives true; any other source gives true only when fetch-all is
     * enabled for the placement.
     */
    public boolean isNeedRequestNoxMediation(String pid) {
        boolean needRequest = isNeedRequestThirdMediation(pid);
        if (!needRequest) {
            return true;
        }
        return isFetchAll(pid);
    }

    /**
     * Returns null rather than an empty string when the value is missing or Remote Config is
     * unavailable.
     */
    public String getOpenTradPlusTestModeGaid() {
        if (firebaseRemoteConfig != null && enable) {
            String openTestGaid = firebaseRemoteConfig.getString(RC_KEY_OPEN_TRADPLUS_TEST_MODE_GAOD);
            if (!TextUtils.isEmpty(openTestGaid) && !openTestGaid.equals("")) {
                return openTestGaid;
            }
        }
        return null;
    }

    /**
     * Appends "_floor" to the configured id, so "123" becomes "123_floor"; it returns an empty
     * string, never null, when the value is missing. isLocalOfflineAdEnable is true exactly when
     * this returns a non-empty id.
     */
    public String getLocalOfflinePid(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String localOfflinePid = firebaseRemoteConfig.getString(RC_KEY_LOCAL_OFFLINE_PLACEMENT_ID + pid);
            if (!TextUtils.isEmpty(localOfflinePid)) {
                localOfflinePid = localOfflinePid + "_floor";
                return localOfflinePid;
            }
        } else {
            FirebaseLog.getInstance().trackRCState("RTA", 1);
        }
        return "";
    }

    /**
     * The boundary, layer-percent and layer ad unit getters look up pid directly without
     * getRawPlacementId, so only the placement id that was loaded finds an entry, not its mapped
     * ad unit id.
     */
    public String getTopBoundary(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getTopBoundary();
            }
        }
        return null;
    }

    public String getHighBoundary(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getHighBoundary();
            }
        }
        return null;
    }

    public String getMiddleBoundary(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getMiddleBoundary();
            }
        }
        return null;
    }

    public String getLayerGoUpPercent(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getLayerGoUpPercent();
            }
        }
        return null;
    }

    public String getFirstLayerGoDownPercent(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getlayerGoDownPercentFirst();
            }
        }
        return null;
    }

    public String getSecondLayerGoDownPercent(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getlayerGoDownPercentSecond();
            }
        }
        return null;
    }

    /**
     * Defaults to true when Remote Config is unavailable; when it is available, Firebase's
     * getBoolean gives false for a missing key, so the two defaults differ.
     */
    public boolean isBiddingLoadBeforeShow() {
        if (firebaseRemoteConfig != null && enable) {
            return firebaseRemoteConfig.getBoolean(RC_KEY_SHOW_BEFORE);
        } else {
            FirebaseLog.getInstance().trackRCState("RTA", 1);
            return true;
        }
    }

    /**
     * Overwrites the shared array in place; a missing key reads as 0.0 from getDouble, and when
     * Remote Config is unavailable the previous contents are returned unchanged.
     */
    public double[] getRevenueTopThreshold() {
        if (firebaseRemoteConfig != null && enable) {
            double top50Threshold = firebaseRemoteConfig.getDouble(RC_KEY_REVENUE_PERCENT_50);
            double top40Threshold = firebaseRemoteConfig.getDouble(RC_KEY_REVENUE_PERCENT_40);
            double top30Threshold = firebaseRemoteConfig.getDouble(RC_KEY_REVENUE_PERCENT_30);
            double top20Threshold = firebaseRemoteConfig.getDouble(RC_KEY_REVENUE_PERCENT_20);
            double top10Threshold = firebaseRemoteConfig.getDouble(RC_KEY_REVENUE_PERCENT_10);
            topThreshold[0] = top50Threshold;
            topThreshold[1] = top40Threshold;
            topThreshold[2] = top30Threshold;
            topThreshold[3] = top20Threshold;
            topThreshold[4] = top10Threshold;
            DebugLog.log("get revenue top threshold top50:" + top50Threshold + ",top40:" + top40Threshold + ",top30:" + top30Threshold + ",top20:" + top20Threshold + ",top10:" + top10Threshold);
        } else {
            FirebaseLog.getInstance().trackRCState("RevenueTopThreshold", 1);
        }
        return topThreshold;
    }

    /**
     * A missing key reads as 0.0; Remote Config being unavailable also gives 0.
     */
    public double getRevenueThreshold() {
        if (firebaseRemoteConfig != null && enable) {
            return firebaseRemoteConfig.getDouble(RC_KEY_REVENUE_THRESHOLD);
        } else {
            FirebaseLog.getInstance().trackRCState("RevenueTopThreshold", 1);
            return 0;
        }
    }

    /**
     * When Remote Config is unavailable, this falls back to the string cached by an earlier
     * enabled call; an empty value gives 1, and a non-integer value leaves the initial 1, so "6"
     * gives 6 and "six" gives 1.
     */
    public int getRevenueSummaryTime() {
        if (firebaseRemoteConfig != null && enable) {
            revenueSummaryTime = firebaseRemoteConfig.getString(RC_KEY_REVENUE_SUMMARY_TIME);
            DebugLog.log("get revenue summary time:" + revenueSummaryTime);
        } else {
            FirebaseLog.getInstance().trackRCState("RevenueSummaryTime", 1);
        }
        if (TextUtils.isEmpty(revenueSummaryTime)) {
            return 1;
        }
        int time = 1;
        try {
            time = Integer.parseInt(revenueSummaryTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Like the flag getters that follow, this compares against "true" exactly and
     * case-sensitively, and gives false when the value is empty or Remote Config is unavailable.
     */
    public boolean isNoxMobiBiddingLimited(String pid) {
        if (firebaseRemoteConfig == null || !enable) {
            return false;
        }
        String limited = firebaseRemoteConfig.getString(RC_KEY_NOXMOBI_BIDDING_LIMITED + pid);
        if (!TextUtils.isEmpty(limited)) {
            return limited.equals("true");
        } else {
            return false;
        }
    }

    public boolean isTradPlusTestModeEnable() {
        if (firebaseRemoteConfig != null && enable) {
            String mode = firebaseRemoteConfig.getString(RC_KEY_TRADPLUS_TEST_MODE_ENABLE);
            if (!TextUtils.isEmpty(mode)) {
                return mode.equals("true");
            }
        }
        return false;
    }

    public boolean isDefaultAdmob(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String defaultAdmob = firebaseRemoteConfig.getString(RC_KEY_DEFAULT_ADMOB_ENABLE + pid);
            if (!TextUtils.isEmpty(defaultAdmob)) {
                return defaultAdmob.equals("true");
            }
        }
        return false;
    }

    /**
     * Only guards against null; since getString returns an empty string for a missing key, the
     * comparison itself yields false in that case.
     */
    public boolean isLocalAdEnable(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String localAd = firebaseRemoteConfig.getString(RC_KEY_LOCAL_AD_ENABLE + pid);
            if(localAd != null ){
                return localAd.equals("true");
            }
        }else {
            FirebaseLog.getInstance().trackRCState("RTA", 1);
            return false;
        }
        return false;
    }

    public boolean isLocalOfflineAdEnable(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String localPid = firebaseRemoteConfig.getString(RC_KEY_LOCAL_OFFLINE_PLACEMENT_ID + pid);
            if (TextUtils.isEmpty(localPid)) {
                return false;
            } else {
                return true;
            }
        } else {
            FirebaseLog.getInstance().trackRCState("RTA", 1);
            return false;
        }
    }

    public boolean isSPConfgiCachePolicy(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String cachePolicy = firebaseRemoteConfig.getString(RC_KEY_SP_CONFIG_CACHE_POLICY + pid);
            if (!TextUtils.isEmpty(cachePolicy)) {
                return cachePolicy.equals("true");
            }
        }
        return false;
    }

    public boolean isAdExpireEnable(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String expire = firebaseRemoteConfig.getString(RC_KEY_Ad_EXPIRE_ENABLE + pid);
            if (TextUtils.isEmpty(expire)) return false;
            return expire.equals("true");
        }
        return false;
    }

    /**
     * Uses getBoolean rather than a string compare, so Firebase's own boolean parsing decides, and
     * it accepts forms such as "1" or "yes" that the string-compared flags here would reject.
     */
    public boolean isSpecialOfflineEnable(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            return firebaseRemoteConfig.getBoolean(RC_KEY_SPECIAL_OFFLINE_ENABLE + pid);
        } else {
            FirebaseLog.getInstance().trackRCState("SpecialOffline", 1);
            return false;
        }
    }

    /**
     * reads one field of the JSON params configured for the special offline placement
     */
    private String getSpecialOfflineParams(String pid, String paramKey) {
        if (firebaseRemoteConfig != null && enable) {
            String params = firebaseRemoteConfig.getString(RC_KEY_SPECIAL_OFFLINE_PARAMS + pid);
            try {
                return new JSONObject(params).optString(paramKey);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            FirebaseLog.getInstance().trackRCState("SpecialOffline", 1);
        }
        return null;
    }

    public String getSpecialOfflineAppId(String pid) {
        return getSpecialOfflineParams(pid, "networkAppId");
    }

    public String getSpecialOfflineSource(String pid) {
        return getSpecialOfflineParams(pid, "adSource");
    }

    public String getSpecialOfflineSourceId(String pid) {
        return getSpecialOfflineParams(pid, "adUnitId");
    }

    /**
     * Returns the raw string unparsed, which is empty when the key is missing and null when Remote
     * Config is unavailable.
     */
    public String getTestModeThirdEcpm(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            return firebaseRemoteConfig.getString(RC_KEY_TEST_MODE_THIRS_ECPM + pid);
        }
        return null;
    }

    /**
     * As in isLocalAdEnable, the null check does not catch a missing key, which reads as an empty
     * string and compares false.
     */
    public boolean isRequestOfflineAlways(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String always = firebaseRemoteConfig.getString(RC_KEY_REQUEST_OFFLINE_ALWAYS + pid);
            if (always != null) {
                return always.equals("true");
            }
        }
        return false;
    }

    public boolean isMaxAPSEnable(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String apsEnable = firebaseRemoteConfig.getString(RC_KEY_MAX_APS_ENABLE + pid);
            if (!TextUtils.isEmpty(apsEnable)) {
                return apsEnable.equals("true");
            }
        }
        return false;
    }

    /**
     * Reads Remote Config directly, although the app-open times and interval getters read the
     * cache; the local variable named enable hides the field after the guard.
     */
    public boolean isAppOpenAdsEnable(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            String enable = firebaseRemoteConfig.getString(RC_KEY_APP_OPEN_ENABLE + pid);
            if (enable != null) {
                return enable.equals("true");
            }
        }
        return false;
    }

    /**
     * Cache-backed, so this is 0 until the placement is loaded; the string-to-int conversion
     * happens inside RCConfigEntity.
     */
    public int getAppOpenAdsTimes(String pid) {
        String originalId = getRawPlacementId(pid);
        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getAppOpenTimes();
            }
        }
        return 0;
    }

    public int getAppOpenAdsInterval(String pid) {
        String originalId = getRawPlacementId(pid);
        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getAppOpenInterval();
            }
        }
        return 0;
    }

    /**
     * Returns the cached layer ad unit id for the placement exactly as loaded, which may be an
     * empty string, since these values are not required for caching.
     */
    public String getCommonLayerAdUnitId(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getCommonLayerAdUnitId();
            }
        }
        return null;
    }

    public String getTopLayerAdUnitId(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getTopLayerAdUnitId();
            }
        }
        return null;
    }

    public String getHighLayerAdUnitId(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getHighLayerAdUnitId();
            }
        }
        return null;
    }

    public String getMiddleLayerAdUnitId(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getMiddleLayerAdUnitId();
            }
        }
        return null;
    }

    public String getLowLayerAdUnitId(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getLowLayerAdUnitId();
            }
        }
        return null;
    }

    /**
     * True only when the cached user-layer value is exactly "true"; it is false when nothing is
     * cached for pid.
     */
    public boolean isUerLayerEnable(String pid){
        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                if(!TextUtils.isEmpty(configEntity.isUserLayerEnable())){
                    return configEntity.isUserLayerEnable().equals("true");
                }
            }
        }
        return false;
    }

    /**
     * Strips the 14-character "native_banner_" prefix, so "native_banner_p1" reads key
     * "native_show_on_banner_placement_p1"; an id without the prefix is used as is.
     */
    public boolean isNativeShowOnBannerPlacement(String pid) {
        if (firebaseRemoteConfig != null && enable) {
            if (pid.startsWith("native_banner_")) {
                pid = pid.substring(14);
            }
            String showEnable = firebaseRemoteConfig.getString(RC_KEY_NATIVE_SHOW_ON_BANNER_PLACEMENT + pid);
            if (!TextUtils.isEmpty(showEnable)) {
                return "true".equals(showEnable);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The native banner getters strip the same prefix and then use the cache directly, without
     * translating through getRawPlacementId.
     */
    public String getRCConfigNativeBannerSource(String pid) {
        if (pid.startsWith("native_banner_")) {
            pid = pid.substring(14);
        }

        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getNativeBannerSource();
            }
        }
        return null;
    }

    public String getRCConfigNativeBannerAppId(String pid) {
        if (pid.startsWith("native_banner_")) {
            pid = pid.substring(14);
        }

        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getNativeBannerAppId();
            }
        }
        return null;
    }

    public String getRCConfigNativeBannerAdUnitId(String pid) {
        if (pid.startsWith("native_banner_")) {
            pid = pid.substring(14);
        }

        if (rcConfigEntityMap.containsKey(pid)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(pid);
            if (configEntity != null) {
                return configEntity.getNativeBannerAdUnitId();
            }
        }
        return null;
    }

    /**
     * The MoPub values used for Nox bidding come from the cached entity; this gives null when the
     * placement has not been loaded.
     */
    public String getRCConfigNoxBiddingMoPubSourceId(String pid) {
        String originalId = getRawPlacementId(pid);

        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getNoxPreBidMoPubSourceId();
            }
        }
        return null;
    }

    public String getRCConfigNoxBiddingMoPubAppId(String pid) {
        String originalId = getRawPlacementId(pid);
        if (rcConfigEntityMap.containsKey(originalId)) {
            RCConfigEntity configEntity = rcConfigEntityMap.get(originalId);
            if (configEntity != null) {
                return configEntity.getNoxPreBidMoPubAppId();
            }
        }
        return null;
    }
}
