/*
 * Abstract base for ad objects reported under the network id "Mads". Subclasses supply an AdData
 * through getAdData. Bid, detail text, stats maps and the offline and from-DB flags are all read
 * from that one object. Each of these falls back to a default or does nothing when getAdData
 * returns null.
 */
package com.brivatix.mads.base;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import ll1l11ll1l.jh8;
import ll1l11ll1l.og5;
import ll1l11ll1l.AdData;
import ll1l11ll1l.x7;
import ll1l11ll1l.yi8;

public abstract class BaseMadsAd extends og5 {
    private static final String TAG = "BaseMadsAd";
    public static final String NETWORK_ID = "Mads";
    public Context mContext;

    public BaseMadsAd(Context context, String spotId, Map<String, Object> extras) {
        super(context, spotId, extras);
        this.mContext = context;
    }

    @Override
    public String getTrackKey() {
        return "";
    }

    @Override
    public long getBid() {
        // A null AdData or a w0 value of -1 both fall back to the parent class's bid.
        long bid = getAdData() == null ? -1 : getAdData().w0();
        if (bid == -1) {
            bid = super.getBid();
        }
        return bid;
    }

    @Override
    public String getAdDetail() {
        x7 adContent = getAdData() == null ? null : getAdData().t0();
        // Gives "" when either the AdData or its t0 content is null; otherwise joins r0 and at
        // most the first 100 characters of the content text with "&&", so an r0 of "abc" and a
        // 150-character text give "abc&&" followed by 100 characters.
        return adContent == null ? "" : getAdData().r0() + "&&" + getSubString(adContent.a(), 100);
    }

    @Override
    public String getNetworkId() {
        return NETWORK_ID;
    }

    /**
     * Null or empty input is returned as is, otherwise the first min(length, str.length())
     * characters; if substring throws (for example on a negative length), the exception is
     * swallowed and the original string is returned.
     */
    public String getSubString(String str, int length) {
        try {
            if (TextUtils.isEmpty(str)) {
                return str;
            }
            str = str.substring(0, Math.min(str.length(), length));
            return str;
        } catch (Exception ignored) {
        }
        return str;
    }

    /**
     * Writes nothing unless both map and the AdData are non-null; extraMap is filled only when it
     * is also non-null.
     */
    public void genStatsInfo(Map<String, String> map, Map<String, String> extraMap) {
        if (map == null) {
            return;
        }
        AdData ntData = getAdData();
        if (ntData == null) {
            return;
        }
        map.put("dtp", String.valueOf(ntData.R()));
        map.put("did", String.valueOf(ntData.v0()));
        map.put("source", ntData.H0());
        map.put("offline", ntData.T0() ? "1" : "0");
        // s_rid is only added when g0 is non-empty, so the key may be absent from the map.
        if (!TextUtils.isEmpty(ntData.g0())) {
            map.put("s_rid", ntData.g0());
        }
        if (extraMap != null) {
            int jumpType = ntData.Y();
            boolean openInnerXz = yi8.l("c_d", !jh8.g());
            extraMap.put("amp_app_id", ntData.j0());
            extraMap.put("jump_type", String.valueOf(jumpType));
            extraMap.put("open_inner_xz", openInnerXz ? "true" : "false");
        }
    }

    public boolean isOfflineAd() {
        AdData adData = getAdData();
        return adData != null && adData.T0();
    }

    public boolean isFromDB() {
        AdData adData = getAdData();
        return adData != null && adData.H();
    }

    public abstract AdData getAdData();
}
