/*
 * Runs a Google Play open off the caller's thread. It first calls GpOpenHelper.open, whose
 * callback methods here are empty, so that outcome is not used. It then logs a start event and
 * calls ClickOpener.openGooglePlay. GooglePlayOpenCallback logs the final status and reads this
 * thread's public fields for the s2s flag, placement id and referrer.
 */
package com.talvirio.sdk.ads.web;

import android.content.Context;

import com.talvirio.sdk.core.util.ClickOpener;
import com.talvirio.sdk.log.AppLogger;
import com.talvirio.sdk.other.FirebaseLog;
import com.talvirio.sdk.utils.GpOpenHelper;

final class GooglePlayOpenThread extends Thread {
    public final boolean isS2s;

    public final String placementId;

    public final String referrer;

    public final String clickUrl;

    public final Context context;

    public GooglePlayOpenThread(boolean isS2s, String placementId, String referrer, String clickUrl, Context context) {
        this.isS2s = isS2s;
        this.placementId = placementId;
        this.referrer = referrer;
        this.clickUrl = clickUrl;
        this.context = context;
    }

    @Override
    public void run() {
        AppLogger.debug("async open gp start");

        GpOpenHelper.open(isS2s, placementId, referrer, clickUrl, new GpOpenHelper.GpOpenCallback(){

            @Override
            public void onSuccess(String url) {

            }

            @Override
            public void onFailed(String url, int errType, String errorMsg) {

            }

            @Override
            public void onComplete(String url) {

            }
        });

        // Status -1 with duration 0 marks the start, distinct from the 1 and 0 that
        // GooglePlayOpenCallback logs for the outcome.
        FirebaseLog.getInstance().trackGPOpenStatus(isS2s, placementId, referrer, -1, clickUrl, "", "http", "", 0);

        // Taken after the helper call and start log, so the elapsed time the callback reports
        // covers only openGooglePlay.
        long startTime = System.currentTimeMillis();

        ClickOpener.openGooglePlay(context, isS2s, placementId, referrer, clickUrl, new GooglePlayOpenCallback(this, clickUrl, startTime));
    }
}
