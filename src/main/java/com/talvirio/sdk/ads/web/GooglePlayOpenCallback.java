/*
 * Receives the result of the Google Play open started by GooglePlayOpenThread and logs it, reading
 * the s2s flag, placement id and referrer from that thread. It reports status 1 on success and 0
 * on failure, with the milliseconds elapsed since the start time the thread recorded.
 */
package com.talvirio.sdk.ads.web;

import com.talvirio.sdk.ads.listener.OnAdClickOpenListener;
import com.talvirio.sdk.log.AppLogger;
import com.talvirio.sdk.other.FirebaseLog;

class GooglePlayOpenCallback implements OnAdClickOpenListener{

    private final String url;
    private final GooglePlayOpenThread thread;
    private final long startTime;

    GooglePlayOpenCallback(GooglePlayOpenThread googlePlayOpenThread, String url, long startTime) {
        thread = googlePlayOpenThread;
        this.url = url;
        this.startTime = startTime;
    }

    @Override
    public void openSuccess() {
        FirebaseLog.getInstance().trackGPOpenStatus(thread.isS2s, thread.placementId, thread.referrer, 1, url, "", "http", "", System.currentTimeMillis() - startTime);
        AppLogger.debug("google s2s jump success");
    }

    @Override
    public void openFailed(int errType, String errorMsg) {
        // The error text joins both values, for example errType 2 with message "x" gives "code:2
        // errorMsg:x".
        FirebaseLog.getInstance().trackGPOpenStatus(thread.isS2s, thread.placementId, thread.referrer, 0, url, "", "http", "code:" + errType + "  errorMsg:" + errorMsg, System.currentTimeMillis() - startTime);
        AppLogger.debug("google s2s jump false");
    }
}
