/*
 * Shows an interstitial ad whose HTML arrives in the launching intent, renders it in a web view
 * and reports impression, click and close events to the show listener registered for the placement
 * id. onCreate reads the extras, builds the views and sets up an OfflineWebViewClient whose
 * callbacks drive the click flow. A click notifies the listener, then opens the ad's deep link and
 * falls back to the click URL; with no network, it stores the URL until onResume sees the network
 * again. Regular expressions read settings such as jump_type and the click URLs from meta tags in
 * the ad HTML. Every close path goes through one guarded method, so the listener hears about a
 * close once, whether the close button, the page script or destruction triggers it.
 */
package com.talvirio.sdk.ads.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talvirio.sdk.R;
import com.talvirio.sdk.ads.listener.OnAdClickOpenListener;
import com.talvirio.sdk.ads.web.WebAdListener;
import com.talvirio.sdk.common.net.HttpRequester;
import com.talvirio.sdk.common.util.AdLinkOpener;
import com.talvirio.sdk.common.util.NetworkUtils;
import com.talvirio.sdk.common.util.ThreadPoolManager;
import com.talvirio.sdk.export.listener.OnInterstitialShowListener;
import com.talvirio.sdk.logging.AdLog;
import com.talvirio.sdk.other.FirebaseLog;
import com.talvirio.sdk.utils.DeviceUtils;
import com.talvirio.sdk.utils.GpUrlResolver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfflineShowActivity extends Activity {

    private OfflineAdWebView webView;
    /**
     * placementId is the key for the listener lookup in InterstitialListenerRegistry; pendingUrl
     * holds a click URL saved while the network was down, so onResume can open it later.
     */
    private String placementId, deepLink, adHtml, requestId, pendingUrl;
    /**
     * True when the intent marks the ad as offline; it also allows link opening without a deep
     * link extra and selects mode 1 instead of 2 for the web view client.
     */
    private boolean offline;
    /**
     * Set on the first close report, so later calls from the button, the page script or onDestroy
     * do not notify the listener again.
     */
    private boolean closeReported = false;
    /**
     * Set together with pendingUrl when a click happens without network; onResume clears it before
     * reopening, so the stored URL is opened at most once.
     */
    private boolean resumeOpenPending = false;
    private ImageView closeButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All extras are read before initViews, because the close button's visibility depends on
        // adHtml through getJumpType; a missing boolean extra counts as not offline.
        Intent intent = getIntent();
        offline = intent.getBooleanExtra("is_offline", false);
        adHtml = intent.getStringExtra("ad_html");
        String placementId = intent.getStringExtra("placementId");
        deepLink = intent.getStringExtra("ad_deep_link");
        requestId = intent.getStringExtra("request_id");
        setContentView(R.layout.nox_activity_offline_test);
        this.placementId = placementId;
        // Must follow setContentView, since it looks up the web view and close button in that
        // layout.
        initViews();

        FirebaseLog.getInstance().trackBiddingShowActivityCreate(placementId);

        AdLog.log("OfflineShowActivityfill view set show listener pid:" + placementId);
        // Without a web view or ad HTML nothing is loaded, and the screen shows only the close
        // button.
        if (webView != null && !TextUtils.isEmpty(adHtml)) {
            WebViewClient client = createWebViewClient();
            webView.setWebViewClient(client);

            // 去掉滚动条
            webView.setHorizontalScrollBarEnabled(false); // 水平不显示小方块
            webView.setHorizontalScrollbarOverlay(false); // 水平不显示小方块
            webView.setVerticalScrollBarEnabled(false); // 垂直不显示小方块
            webView.setVerticalScrollbarOverlay(false); // 垂直不显示小方块

            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on for the page to call the wv bridge registered below, such as
            // closeActivity.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(true);
            // File and content access are turned off, so the HTML can reach neither local files
            // nor content providers.
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());

            // Exposes this activity's @JavascriptInterface methods to the page as the global
            // object wv, for example wv.closeActivity().
            webView.addJavascriptInterface(this, "wv");

            // A null base URL loads the HTML as inline data; the analytics helper call after it
            // receives the same arguments.
            webView.loadDataWithBaseURL(null, adHtml,
                    "text/html", "utf-8",
                    null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, adHtml,
                    "text/html", "utf-8",
                    null);
        }
    }

    /**
     * These static accessors let the anonymous listener and thread classes below read this
     * activity's fields through an explicit instance.
     */
    public static String getPlacementId(OfflineShowActivity activity) {
        return activity.placementId;
    }

    public static boolean isOffline(OfflineShowActivity activity) {
        return activity.offline;
    }

    public static String getRequestId(OfflineShowActivity activity) {
        return activity.requestId;
    }

    private WebViewClient createWebViewClient() {
        // Opening links on click is allowed when a deep link was supplied or the ad is offline;
        // for example, an online ad with no deep link extra gets false, so its clicks are only
        // reported.
        boolean deeplinkAllow = !TextUtils.isEmpty(deepLink) || offline;
        // The client reports show and click events back through the listener below; offline ads
        // use mode 1 and all others mode 2.
        OfflineWebViewClient client = new OfflineWebViewClient(this, placementId, requestId,
                offline ? 1 : 2, deeplinkAllow, offline,
                new WebAdListener() {
                    @Override
                    public void onAdShow() {
                        notifyImpression(OfflineShowActivity.this, getPlacementId(OfflineShowActivity.this));
                        isOffline(OfflineShowActivity.this);
                    }

                    @Override
                    public void onAdClick(String url) {
                        // The reachability probe and its logging run on the shared executor, so
                        // the network request stays off the main thread.
                        ThreadPoolManager.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                int ping = HttpRequester.getInstance().getResponseCode("https://tracking.example/dsp/ws/test");
                                String ua = DeviceUtils.getUserAgent(OfflineShowActivity.this);
                                FirebaseLog.getInstance().trackDspShowNetState(ping == 200 ?
                                                getPlacementId(OfflineShowActivity.this) : getPlacementId(OfflineShowActivity.this), ping == 200 ?
                                                getRequestId(OfflineShowActivity.this) : getRequestId(OfflineShowActivity.this), ping == 200,
                                        NetworkUtils.isNetworkAvailable(OfflineShowActivity.this),
                                        ua, true
                                );
                            }
                        });
                        // The listener hears about the click before any link is opened, whether or
                        // not the network is up.
                        notifyClick(OfflineShowActivity.this, getPlacementId(OfflineShowActivity.this));
                        // With no network the URL is stored, and resumeOpenPending records whether
                        // it may be opened, so onResume can finish the click later.
                        if (NetworkUtils.isNetworkAvailable(OfflineShowActivity.this)) {
                            if (deeplinkAllow) {
                                openDeepLinkFrom(OfflineShowActivity.this, url);
                            }
                        } else {
                            isOffline(OfflineShowActivity.this);
                            OfflineShowActivity.this.pendingUrl = url;
                            OfflineShowActivity.this.resumeOpenPending = deeplinkAllow;
                        }
                    }

                    @Override
                    public void onAdError(int i, String str) {

                    }
                });
        return client;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both caches are static and shared, so they are emptied here to drop entries tied to this
        // screen.
        OfflineWebViewClient.webViewCache.clear();
        OfflineWebViewClient.clientCache.clear();
        // Reports close only if neither the button nor the page already did; otherwise
        // closeReported makes this call do nothing.
        notifyCloseListener(placementId);
        if (webView != null) {
            // The web view is stopped and detached from its clients before destroy, then the field
            // is set to null so nothing touches it afterwards.
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling the base class skips its back handling, so the back key
        // does not dismiss the ad; only the close button or the page can.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initViews() {
        webView = findViewById(R.id.nox_offline_test_webview);
        closeButton = findViewById(R.id.nox_offline_close);
        // The close button is hidden when the ad HTML declares a non-empty jump_type meta value,
        // and shown otherwise, including when adHtml is null.
        closeButton.setVisibility(
                !TextUtils.isEmpty(getJumpType()) && closeButton != null ? View.GONE : View
                        .VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // finish only schedules destruction, so the close report here reaches the listener
                // before onDestroy, whose own call then does nothing.
                finish();
                notifyClose(OfflineShowActivity.this, getPlacementId(OfflineShowActivity.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void notifyImpressionListener(String placementId) {
        // The listener is looked up by placement id on each call; when none is registered, the
        // event is only logged.
        OnInterstitialShowListener listener = InterstitialListenerRegistry.getInstance().getShowListener(placementId);
        AdLog.log(
                "OfflineShowActivityimpCallback pid:" + placementId + ",listener:" + listener);

        if (listener != null) {
            listener.onInterstitialImpression();
        }
    }

    private void notifyClickListener(String placementId) {
        OnInterstitialShowListener listener = InterstitialListenerRegistry.getInstance().getShowListener(placementId);

        if (listener != null) {
            listener.onInterstitialClick();
        }
    }

    private void notifyCloseListener(String placementId) {
        if (!closeReported) {
            closeReported = true;

            OnInterstitialShowListener listener = InterstitialListenerRegistry.getInstance().getShowListener(placementId);

            if (listener != null) {
                listener.onInterstitialClose();
            }
        }
    }

    /**
     * These static wrappers forward to the private notify methods, so inner classes can call them
     * with an explicit activity.
     */
    public static void notifyClick(OfflineShowActivity activity, String placementId) {
        activity.notifyClickListener(placementId);
    }

    public static void notifyImpression(OfflineShowActivity activity, String placementId) {
        activity.notifyImpressionListener(placementId);
    }

    public static void notifyClose(OfflineShowActivity activity, String placementId) {
        activity.notifyCloseListener(placementId);
    }

    private void openClickUrl(final String url) {
        // Opens the click URL with code 10; both callbacks are empty, so nothing follows a failed
        // open.
        AdLinkOpener.openLink(this, requestId, placementId, offline,
                new OnAdClickOpenListener() {
                    @Override
                    public void openSuccess() {
                    }

                    @Override
                    public void openFailed(int code, String errorMsg) {
                    }
                }, 10, url);
    }

    public static void openClickUrlFrom(OfflineShowActivity activity, String url) {
        activity.openClickUrl(url);
    }

    private void openDeepLink(final String clickUrl) {
        // Without a deep link, the click URL is opened directly.
        if (TextUtils.isEmpty(deepLink)) {
            openClickUrl(clickUrl);
            return;
        }
        // The deep link is tried first with code 5; if it fails, the callback opens the original
        // click URL, so one click yields at most two open attempts.
        AdLinkOpener.openLink(this, requestId, placementId, offline,
                new OnAdClickOpenListener() {
                    @Override
                    public void openSuccess() {
                    }

                    @Override
                    public void openFailed(int code, String errorMsg) {
                        openClickUrlFrom(OfflineShowActivity.this, clickUrl);
                    }
                }, 5, deepLink);
    }

    public static void openDeepLinkFrom(OfflineShowActivity activity, String url) {
        activity.openDeepLink(url);
    }

    public String getJumpType() {
        // The lookbehind matches meta name="jump_type" content=" with at most one whitespace
        // character in each gap, and the lazy .*? stops at the next quote; for <meta
        // name="jump_type" content="gp"> the result is gp.
        String metaPattern = "(?<=meta\\s?name=\\\"jump_type\\\"\\s?content=\\\").*?(?=\\\")";
        return findMetaContent(metaPattern, adHtml);
    }

    /**
     * Returns the first match only, or null when the text is null or nothing matches; the pattern
     * is compiled again on every call.
     */
    private String findMetaContent(String metaPattern, String text) {
        if (text == null) {
            return null;
        }
        Pattern pattern = Pattern.compile(metaPattern);
        Matcher matcher = pattern.matcher(text);
        String macroUrl = null;
        if (matcher.find()) {
            macroUrl = matcher.group(0);
        }
        return macroUrl;
    }

    public void openGooglePlay(final String gpUrl) {
        // Runs on a new thread, so the resolver and link opener calls below happen off the main
        // thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                AdLog.log(
                        "async open gp start");

                GpUrlResolver.resolve(isOffline(OfflineShowActivity.this),
                        getPlacementId(OfflineShowActivity.this),
                        getRequestId(OfflineShowActivity.this), gpUrl, new GpUrlResolver.Callback() {
                            @Override
                            public void onResolved(String directUrl) {

                            }

                            @Override
                            public void onResponse(String e1, int responseCode, String gpUrl) {

                            }

                            @Override
                            public void onError(String errMsg) {

                            }
                        });


                final String cusAction = "http";
                final String directUrl = "";
                final String failedMsg = "";
                // Records status -1 with zero duration before the open attempt; the callbacks
                // later record 1 or 0 with the elapsed time.
                FirebaseLog.getInstance().trackGPOpenStatus(isOffline(OfflineShowActivity.this),
                        getPlacementId(OfflineShowActivity.this),
                        getRequestId(OfflineShowActivity.this), -1, gpUrl, directUrl, cusAction, failedMsg, 0L
                );
                // Captured just before the open, so the callbacks can report elapsed milliseconds;
                // for example, a success 850 ms later is logged with 850.
                final long startTime = System.currentTimeMillis();

                final String link = gpUrl;
                AdLinkOpener.openGooglePlayLink(OfflineShowActivity.this, isOffline(OfflineShowActivity.this),
                        getPlacementId(OfflineShowActivity.this), getRequestId(OfflineShowActivity.this), gpUrl,
                        new OnAdClickOpenListener() {
                            @Override
                            public void openSuccess() {

                                FirebaseLog.getInstance().trackGPOpenStatus(isOffline(OfflineShowActivity.this),
                                        getPlacementId(OfflineShowActivity.this),
                                        getRequestId(OfflineShowActivity.this), 1, link, "", cusAction,
                                        "", System.currentTimeMillis() - startTime
                                );
                                AdLog.log(
                                        "google s2s jump success");
                            }

                            @Override
                            public void openFailed(int code, String errorMsg) {

                                // The failure message joins the code and the error text, for
                                // example code:3  errorMsg:timeout.
                                FirebaseLog.getInstance().trackGPOpenStatus(isOffline(OfflineShowActivity.this),
                                        getPlacementId(OfflineShowActivity.this),
                                        getRequestId(OfflineShowActivity.this), 0, link, directUrl,
                                        cusAction,
                                        "code:"+code+"  errorMsg:"+errorMsg, System.currentTimeMillis() - startTime
                                );
                                AdLog.log("google s2s jump false");
                            }
                        });
            }
        };
        thread.start();
    }

    public String getClickUrlS2s() {
        // Same lookup as getJumpType, but for the click_url_s2s meta tag; returns null when the
        // tag is absent.
        String metaPattern = "(?<=meta\\s?name=\\\"click_url_s2s\\\"\\s?content=\\\").*?(?=\\\")";
        return findMetaContent(metaPattern, adHtml);
    }

    public String getGooglePlayS2s() {
        String metaPattern = "(?<=meta\\s?name=\\\"google_play_s2s\\\"\\s?content=\\\").*?(?=\\\")";
        return findMetaContent(metaPattern, adHtml);
    }

    /**
     * Counts the comma-separated entries in the preLoad meta value after dropping its first and
     * last characters: [a,b,c] gives 3, [] gives 0, and a missing tag gives 0.
     */
    public int getPreloadCount() {
        String metaPattern = "(?<=meta\\s?name=\\\"preLoad\\\"\\s?content=\\\").*?(?=\\\")";
        String preLoadStr = findMetaContent(metaPattern, adHtml);
        if (preLoadStr == null) {
            return 0;
        }
        String listString = preLoadStr.substring(1, preLoadStr.length() - 1);
        if (listString.isEmpty()) {
            return 0;
        }
        String[] array = listString.split(",");
        return array.length;
    }

    public String getClickUrl() {
        String metaPattern = "(?<=meta\\s?name=\\\"click_url\\\"\\s?content=\\\").*?(?=\\\")";
        return findMetaContent(metaPattern, adHtml);
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the analytics push helper after the base class has handled it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries a stored click only when opening was allowed, a URL was saved and the network is
        // back; clearing the flag first keeps a later resume from opening the URL again.
        if (resumeOpenPending && !TextUtils.isEmpty(pendingUrl) && NetworkUtils.isNetworkAvailable(this)) {
            resumeOpenPending = false;
            openDeepLink(pendingUrl);
        }
    }

    @JavascriptInterface
    public void closeActivity() {
        OfflineWebViewClient.webViewCache.clear();
        OfflineWebViewClient.clientCache.clear();
        finish();
        notifyCloseListener(placementId);
    }
}
