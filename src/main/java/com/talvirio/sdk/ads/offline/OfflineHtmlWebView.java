/*
 * Shows an ad whose HTML is held locally, in a WebView with JavaScript and DOM storage on and file
 * and content access off. loadHtml installs an OfflineWebViewClient whose click handler branches
 * on connectivity. When online, it opens the jump URL. When offline, it shows a network tips
 * dialog, and a connect tap there sets pendingOpen. openPendingClick later consumes that flag and
 * opens the click URL found in the stored HTML. A chrome client logs page completion once per
 * view. The static accessors let the anonymous listeners read and write this instance's fields.
 */
package com.talvirio.sdk.ads.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talvirio.sdk.ads.AdUtils;
import com.talvirio.sdk.ads.listener.OnAdClickOpenListener;
import com.talvirio.sdk.ads.web.AdShowListener;
import com.talvirio.sdk.ads.web.BaseWebView;
import com.talvirio.sdk.core.util.ClickOpener;
import com.talvirio.sdk.core.util.NetworkUtils;
import com.talvirio.sdk.log.AppLogger;
import com.talvirio.sdk.other.FirebaseLog;

public class OfflineHtmlWebView extends BaseWebView {

    private Context context;

    private OfflineWebViewClient webViewClient;

    private String placementId;

    private String jumpUrl;

    private AdShowListener showListener;

    private boolean autoOpen = false;

    private boolean loadFinished = false;

    private boolean pendingOpen = false;

    private String htmlContent;

    /**
     * The imageUrls argument is what becomes jumpUrl, and a non-empty value enables opening it on
     * click in loadHtml.
     */
    public OfflineHtmlWebView(Context context, String placementId, String reportUrl, String imageUrls, boolean autoOpen) {
        super(context);
        this.placementId = placementId;
        this.autoOpen = autoOpen;
        this.jumpUrl = imageUrls;
        this.context = context;
        initView();
    }

    private void initView() {
        configureSettings();
        disableScrolling();


    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {

        getSettings().setJavaScriptEnabled(true);

        /**
         * 开启 DOM storage API 功能
         */
        getSettings().setDomStorageEnabled(true);

        getSettings().setAppCacheEnabled(true);
        getSettings().setAppCachePath(getContext().getCacheDir().getAbsolutePath());

        // 让WebView支持缩放
        getSettings().setSupportZoom(true);
        // 启用内置缩放装置
        getSettings().setBuiltInZoomControls(true);

        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);

        // setMixedContentMode exists only from Lollipop on, so the call is guarded by SDK level;
        // on those versions HTTP resources are allowed inside an HTTPS page.
        boolean allowHttps = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (allowHttps) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * 禁止滚动
     */
    private void disableScrolling() {
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        // initView calls this after configureSettings, so this false overrides the zoom support
        // enabled there; swapping the two calls would leave zoom on.
        getSettings().setSupportZoom(false);
    }

    public void loadHtml(String imgUrls) {
        this.htmlContent = imgUrls;
        // excludeBtn is true only when a non-empty jump URL was given at construction; it is
        // passed to the client and also gates the openJumpUrl call below.
        boolean excludeBtn = !TextUtils.isEmpty(jumpUrl);

        this.webViewClient = new OfflineWebViewClient(context,imgUrls, placementId, excludeBtn, new AdShowListener() {
            @Override
            public void onAdClick(String placementId) {
                // With a network, the click opens the jump URL (if any) and logs an offline click
                // with count 1. Without one, it logs and shows the tips dialog and only then
                // notifies the show listener's onAdClick, so that listener hears of a click only
                // in the offline branch.
                if(NetworkUtils.isNetworkAvailable(getContext())){
                    if(excludeBtn) AdUtils.openJumpUrl(getContext(), getJumpUrl(OfflineHtmlWebView.this));
                    FirebaseLog.getInstance().trackOfflineClick(getPlacementId(OfflineHtmlWebView.this), 1);
                }else{
                    /**离线网络检测提示框**/
                    FirebaseLog.getInstance().trackOfflineNetworkTips(getPlacementId(OfflineHtmlWebView.this), "show");
                    OfflineNetworkTips.show(getContext(), new OfflineNetworkTips.NetworkTipsListener() {
                        @Override
                        public void onConnectClick() {
                            FirebaseLog.getInstance().trackOfflineNetworkTips(getPlacementId(OfflineHtmlWebView.this), "connect_click");
                            //Connect Network
                            AppLogger.debug("[OfflineHtmlWebView] ,network tips Connect network click");
                            // Only records intent; the actual open happens when the host later
                            // calls openPendingClick, once connectivity is back.
                            setPendingOpen(OfflineHtmlWebView.this, true);
                        }

                        @Override
                        public void onContinueClick() {
                            FirebaseLog.getInstance().trackOfflineNetworkTips(getPlacementId(OfflineHtmlWebView.this), "continue");
                            //Continue
                            AppLogger.debug("[OfflineHtmlWebView] ,network tips continue click");
                        }
                    });

                    if(getShowListener(OfflineHtmlWebView.this)!=null) getShowListener(OfflineHtmlWebView.this).onAdClick(getPlacementId(OfflineHtmlWebView.this));
                }

                if (isAutoOpen(OfflineHtmlWebView.this)) {
                }
            }

            @Override
            public void onAdImpression() {
                if (getShowListener(OfflineHtmlWebView.this) != null) {
                    getShowListener(OfflineHtmlWebView.this).onAdImpression();
                }
                if (isAutoOpen(OfflineHtmlWebView.this)) {
                }
            }

            @Override
            public void onAdError(int code, String error) {

            }
        });
        setWebViewClient(webViewClient);

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // loadFinished keeps this log to one event per view even if progress reports 100
                // more than once; nothing in this class clears it, so a second loadHtml does not
                // log again.
                if (newProgress == 100 && !isLoadFinished(OfflineHtmlWebView.this)) {
                    setLoadFinished(OfflineHtmlWebView.this, true);
                    // The final argument is 1 if a network is available at completion time and 0
                    // otherwise.
                    FirebaseLog.getInstance().trackOfflineProgressFinish(getPlacementId(OfflineHtmlWebView.this), NetworkUtils.isNetworkAvailable(getContext()) ? 1 : 0);
                }
            }
        });

        // A null base URL makes the page load as data with no origin, encoded as UTF-8.
        loadDataWithBaseURL(null,imgUrls, "text/html", "utf-8", null);
    }

    /**
     * The flag is cleared before the connectivity check, so each connect tap allows one attempt:
     * if still offline here, the pending open is dropped, not retried. The opened URL is derived
     * by AdUtils.getClickUrl from the HTML stored by loadHtml; a null htmlContent means loadHtml
     * has not run yet.
     */
    public void openPendingClick(Context content, String url) {
        if (pendingOpen) {
            pendingOpen = false;
            if (NetworkUtils.isNetworkAvailable(content)) {
                ClickOpener.open(content, new OnAdClickOpenListener(){

                    @Override
                    public void openFailed(int i, String s) {

                    }

                    @Override
                    public void openSuccess() {

                    }
                }, 10, AdUtils.getClickUrl(content, htmlContent));
            }
        }
    }

    public void setOfflineAdShowListener(AdShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Re-applies the WebView settings only; it does not rebuild the client made in loadHtml, which
     * keeps the id it was given, while the click and progress callbacks read this field and so see
     * the new id.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;

        initView();
    }

    /**
     * These static getters and setters are how the anonymous listeners in loadHtml reach the outer
     * instance's fields.
     */
    public static AdShowListener getShowListener(OfflineHtmlWebView offlineHtmlWebView) {
        return offlineHtmlWebView.showListener;
    }

    public static boolean isAutoOpen(OfflineHtmlWebView offlineHtmlWebView) {
        return offlineHtmlWebView.autoOpen;
    }

    public static boolean isLoadFinished(OfflineHtmlWebView offlineHtmlWebView) {
        return offlineHtmlWebView.loadFinished;
    }

    /**
     * Returns the value just assigned, so callers can chain the result.
     */
    public static boolean setLoadFinished(OfflineHtmlWebView offlineHtmlWebView, boolean loadFinished) {
        return offlineHtmlWebView.loadFinished = loadFinished;
    }

    public static String getPlacementId(OfflineHtmlWebView offlineHtmlWebView) {
        return offlineHtmlWebView.placementId;
    }

    public static String getJumpUrl(OfflineHtmlWebView offlineHtmlWebView){
        return offlineHtmlWebView.jumpUrl;
    }

    /**
     * Called from the dialog's connect callback; openPendingClick reads and clears the flag.
     */
    public static boolean setPendingOpen(OfflineHtmlWebView offlineHtmlWebView, boolean pendingOpen) {
        return offlineHtmlWebView.pendingOpen = pendingOpen;
    }
}
