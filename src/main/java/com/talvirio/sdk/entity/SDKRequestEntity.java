/*
 * Assembles the parameters of an ad request: an app key, one placement id or a list of them, a
 * token, screen size, optional per-placement native styles, a cache flag and an ad count, plus the
 * device, user and app records and the version inherited from SDKBaseEntity. Each
 * initRequestEntity overload stores its identifiers, sets platform and version, and fills the size
 * and the three context records only where they are still unset. Values set beforehand through the
 * setters therefore survive initialisation.
 */
package com.talvirio.sdk.entity;

import android.content.Context;

import com.talvirio.sdk.json.ScreenUtils;
import com.talvirio.sdk.utils.AppInfoUtils;
import com.talvirio.sdk.utils.DeviceUtils;
import com.talvirio.sdk.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDKRequestEntity extends SDKBaseEntity {
    private String appKey;
    private String placementId;
    private String platform;
    private String token;
    private String requestId;
    private String geo;
    /**
     * A width or height of 0 is treated as unset by initRequestEntity.
     */
    private Integer w = 0;
    private Integer h = 0;
    /**
     * Maps a placement id to a style index; only the five-argument initRequestEntity fills it.
     */
    private Map<String, Integer> nativeStyle = new HashMap<>();
    /**
     * Kept as 1 or 0 rather than as a boolean; setCache and isCache convert between the two forms.
     */
    private Integer cache = 0;
    private Integer adCount = 1;
    private List<String> placementIds;

    public Integer getAdCount() {
        return adCount;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getGeo() {
        return geo;
    }

    public Integer getH() {
        return h;
    }

    public Map<String, Integer> getNativeStyle() {
        return nativeStyle;
    }

    public String getPlacementId() {
        return placementId;
    }

    public List<String> getPlacementIds() {
        return placementIds;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public Integer getW() {
        return w;
    }

    /**
     * Single-placement form; placementIds keeps whatever value it already had.
     */
    public void initRequestEntity(Context context, String appKey, String placementId, String token) {
        this.appKey = appKey;
        this.placementId = placementId;
        platform = "android";
        this.token = token;
        setVer("4.3.3.2");
        // If either dimension is 0, both are replaced: element 0 of getScreenSize goes into w and
        // element 1 into h. For example w=320, h=0 becomes the full screen size, and the 320 is
        // lost.
        if (this.w == 0 || this.h == 0) {
            this.w = ScreenUtils.getScreenSize(context)[0];
            this.h = ScreenUtils.getScreenSize(context)[1];
        }
        if (getDevice() == null) {
            this.setDevice(DeviceUtils.getDeviceEntity(context));
        }
        if (getUserInfo() == null) {
            this.setUserInfo(UserInfoUtils.getUserInfo(context));
        }
        if (getAppInfo() == null) {
            this.setAppInfo(AppInfoUtils.getAppInfo(context));
        }
    }

    /**
     * Multi-placement form; placementId keeps whatever value it already had.
     */
    public void initRequestEntity(Context context, String appKey, List<String> placementIds, String token) {
        this.appKey = appKey;
        this.placementIds = placementIds;
        platform = "android";
        this.token = token;
        setVer("4.3.3.2");
        if (this.w == 0 || this.h == 0) {
            this.w = ScreenUtils.getScreenSize(context)[0];
            this.h = ScreenUtils.getScreenSize(context)[1];
        }
        if (getDevice() == null) {
            this.setDevice(DeviceUtils.getDeviceEntity(context));
        }
        if (getUserInfo() == null) {
            this.setUserInfo(UserInfoUtils.getUserInfo(context));
        }
        if (getAppInfo() == null) {
            this.setAppInfo(AppInfoUtils.getAppInfo(context));
        }
    }

    public void initRequestEntity(Context context, String appKey, List<String> adUnitIds, String token, int nativeStyleIndex) {
        this.appKey = appKey;
        this.placementIds = adUnitIds;
        // Every id gets the same style index, and a repeated id is simply overwritten. A null list
        // throws here after appKey and placementIds are set but before platform and token are.
        for (String id : adUnitIds) {
            nativeStyle.put(id, nativeStyleIndex);
        }
        platform = "android";
        this.token = token;
        setVer("4.3.3.2");
        if (this.w == 0 || this.h == 0) {
            this.w = ScreenUtils.getScreenSize(context)[0];
            this.h = ScreenUtils.getScreenSize(context)[1];
        }
        if (getDevice() == null) {
            this.setDevice(DeviceUtils.getDeviceEntity(context));
        }
        if (getUserInfo() == null) {
            this.setUserInfo(UserInfoUtils.getUserInfo(context));
        }
        if (getAppInfo() == null) {
            this.setAppInfo(AppInfoUtils.getAppInfo(context));
        }
    }

    public boolean isCache() {
        // True only when cache holds 1.
        return cache == 1;
    }

    public void setAdCount(Integer adCount) {
        this.adCount = adCount;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Maps true to 1 and false to 0, the only two values isCache distinguishes.
     */
    public void setCache(boolean isCache) {
        this.cache = isCache ? 1 : 0;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public void setNativeStyle(Map<String, Integer> nativeStyle) {
        this.nativeStyle = nativeStyle;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementIds(List<String> placementIds) {
        this.placementIds = placementIds;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setW(Integer w) {
        this.w = w;
    }
}
