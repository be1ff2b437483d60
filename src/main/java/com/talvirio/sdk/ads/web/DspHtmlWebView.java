/*
 * Renders DSP ad HTML in a WebView through a DspWebViewClient that initView builds. The client's
 * click, impression and error callbacks are forwarded to a registered show listener. As a
 * WebCacheCallback, the view passes cache outcomes to a load listener. A click also starts a
 * background HTTP probe and logs the network state together with the ad HTML. loadContent records
 * the cache flag and HTML so setPlacementId, which rebuilds the client, can hand them on. Static
 * helpers pull meta-tag values out of ad HTML with regexes and start a thread that opens a Google
 * Play link.
 */
package com.talvirio.sdk.ads.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.talvirio.sdk.ads.dsp.DspWebViewClient;
import com.talvirio.sdk.core.http.HttpProbe;
import com.talvirio.sdk.core.util.NetworkUtils;
import com.talvirio.sdk.core.util.TaskExecutor;
import com.talvirio.sdk.log.AppLogger;
import com.talvirio.sdk.other.FirebaseLog;
import com.talvirio.sdk.utils.DeviceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DspHtmlWebView extends BaseWebView implements WebCacheCallback {

    private String placementId;

    private AdLoadListener dataListener;

    private AdShowListener showListener;

    private boolean autoOpen = false;

    private boolean loadFinished = false;

    private Context context;

    private DspWebViewClient webViewClient;

    private String htmlContent;

    private boolean loadedUseCache;

    private String loadedHtml;

    /**
     * The constructor's htmlContent is what getHtml returns for click logging; loadContent keeps
     * its HTML in loadedHtml instead.
     */
    public DspHtmlWebView(Context context, String placementId, String htmlContent, String imageUrls, boolean autoOpen) {
        super(context);
        this.placementId = placementId;
        this.htmlContent = htmlContent;
        this.autoOpen = autoOpen;
        this.context = context;
        TextUtils.isEmpty(imageUrls);

        initView();
    }

    private void initView() {
        configureSettings();
        disableScrolling();

        // Built from the htmlContent and autoOpen held at the time. setPlacementId builds a fresh
        // client and then passes it the useCache flag and HTML that loadContent gave the
        // previous one.
        this.webViewClient = new DspWebViewClient(context,placementId, htmlContent,autoOpen, new AdShowListener() {
            @Override
            public void onAdClick(String placementId) {
                // The probe is an HTTP request, so it runs on TaskExecutor rather than the calling
                // thread. A 200 response is logged as reachable and any other code as not,
                // alongside the device's connection type and connectivity flag.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        int responseCode = HttpProbe.getInstance().getResponseCode("https://probe.example/dsp/ws/test");
                        String intentName =  DeviceUtils.getConnectionTypeString(getAppContext(DspHtmlWebView.this));
                        if(responseCode==200){
                            FirebaseLog.getInstance().trackDspShowNetState(getPlacementId(DspHtmlWebView.this), getHtml(DspHtmlWebView.this),true, NetworkUtils.isNetworkAvailable(getAppContext(DspHtmlWebView.this)),intentName, true);
                        }else{
                            FirebaseLog.getInstance().trackDspShowNetState(getPlacementId(DspHtmlWebView.this), getHtml(DspHtmlWebView.this),false, NetworkUtils.isNetworkAvailable(getAppContext(DspHtmlWebView.this)),intentName, true);
                        }
                    }
                });

                // The show listener is notified at once, without waiting for the probe started
                // above.
                if(getShowListener(DspHtmlWebView.this)!=null) getShowListener(DspHtmlWebView.this).onAdClick(getPlacementId(DspHtmlWebView.this));
                if(isAutoOpen(DspHtmlWebView.this)){

                }
            }

            @Override
            public void onAdImpression() {
                if(getShowListener(DspHtmlWebView.this)!=null) getShowListener(DspHtmlWebView.this).onAdImpression();
                if(isAutoOpen(DspHtmlWebView.this)){

                }
            }

            @Override
            public void onAdError(int code, String error) {
                if(getShowListener(DspHtmlWebView.this)!=null)getShowListener(DspHtmlWebView.this).onAdError(code, error);
            }
        });
        setWebViewClient(webViewClient);

        setWebChromeClient(new DspWebChromeClient(this));
    }

    public static String getHtml(DspHtmlWebView dspHtmlWebView){
        return dspHtmlWebView.htmlContent;
    }

    public static Context getAppContext(DspHtmlWebView webView) {
        return webView.context;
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
        getSettings().setSupportZoom(false);
    }

    /**
     * Hands the cached ad to the load listener; with no listener registered, the result is
     * dropped.
     */
    @Override
    public void onCachedSuccess(CachedAd metaObj) {
        AppLogger.debug("[DspHtmlWebView] onCachedSuccess");

        if(dataListener!=null){
            dataListener.onLoadSuccess(metaObj);
        }
    }

    @Override
    public void onCachedFailed() {
        AppLogger.debug("[DspHtmlWebView] onCachedFailed");

        if(dataListener!=null){
            dataListener.onLoadFailed();
        }
    }

    @Override
    public void onLoadFinished() {
        AppLogger.debug("[DspHtmlWebView] onLoadFinished --- " + "isLoadFinished:"+loadFinished+",offlineAdShowListener:"+showListener);

        // Guards against repeated finish callbacks so onAdImpression fires at most once per view;
        // nothing here resets loadFinished.
        if(!loadFinished){
            loadFinished = true;

            if(showListener!=null)showListener.onAdImpression();
        }
    }

    /**
     * initView builds a new client and chrome client and re-applies settings. The guard restores
     * the cache flag and HTML only after loadContent has run; otherwise the new client keeps the
     * constructor's HTML. The page is not reloaded.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;

        initView();
        if(webViewClient!=null && loadedHtml!=null){
            webViewClient.setUseCache(loadedUseCache);
            webViewClient.setHtml(loadedHtml);
        }
    }

    public void setOfflineAdLoadListener(AdLoadListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setOfflineAdShowListener(AdShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Values are stored before being applied so a later setPlacementId can replay them to its new
     * client. webViewClient is set by initView during construction, so the null check only matters
     * if that ever changes.
     */
    public void loadContent(boolean useCache, String htmlData) {
        this.loadedUseCache = useCache;
        this.loadedHtml = htmlData;
        if(webViewClient!=null){
            webViewClient.setUseCache(useCache);
            webViewClient.setHtml(htmlData);
        }


        loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    public static String getPlacementId(DspHtmlWebView webView) {
        return webView.placementId;
    }

    public static AdShowListener getShowListener(DspHtmlWebView webView) {
        return webView.showListener;
    }

    public static boolean isAutoOpen(DspHtmlWebView dspHtmlWebView) {
        return dspHtmlWebView.autoOpen;
    }

    /**
     * 解析<meta name="preLoad" content="['url1','url2']">
     * 如果预加载为空的情况下，这里的值为：<meta name="preLoad" content="">
     */
    public static int countPreloadUrls(String html) {
        // For content="['a','b']" the match is "['a','b']"; stripping the first and last
        // characters gives "'a','b'", which splits into 2. An empty content "" makes substring(1,
        // -1) throw, which is caught, giving 0. Content "[]" leaves an empty list and counts
        // as 0.
        try {
            // The lookbehind allows at most one whitespace character between meta and name and
            // between the name and content attributes, and requires double quotes in that order.
            // The lazy .*? stops at the first following double quote, so the list must use single
            // quotes inside.
            String attribute = "(?<=meta\\s?name=\\\"preLoad\\\"\\s?content=\\\").*?(?=\\\")";
            String urlsStr = matchFirstGroup(attribute, html);

            if (urlsStr == null) {
                return 0;
            }

            String val = urlsStr.substring(1, urlsStr.length() - 1);
            if (val.isEmpty()) {
                return 0;
            }
            // Counts comma-separated entries without parsing them, so "['a']" gives 1 and
            // "['a','b','c']" gives 3.
            String[] urls = val.split(",");
            return urls.length;
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Returns the content of the first click_url meta tag, "" when its content is empty, or null
     * when no such tag matches; extractJumpType, extractGooglePlayS2s and extractS2sClickUrl below
     * follow the same rule for their tag names.
     */
    public static String extractClickUrl(String html) {
        String attribute = "(?<=meta\\s?name=\\\"click_url\\\"\\s?content=\\\").*?(?=\\\")";
        return matchFirstGroup(attribute, html);
    }


    public static String extractJumpType(String html) {
        String attribute = "(?<=meta\\s?name=\\\"jump_type\\\"\\s?content=\\\").*?(?=\\\")";
        return matchFirstGroup(attribute, html);
    }



    public static String extractGooglePlayS2s(String html) {
        String attribute = "(?<=meta\\s?name=\\\"google_play_s2s\\\"\\s?content=\\\").*?(?=\\\")";
        return matchFirstGroup(attribute, html);
    }

    public static String extractS2sClickUrl(String html) {
        String attribute = "(?<=meta\\s?name=\\\"click_url_s2s\\\"\\s?content=\\\").*?(?=\\\")";
        return matchFirstGroup(attribute, html);
    }

    /**
     * Returns the first match only. group(0) is the whole match, and because the name and quotes
     * sit in lookarounds, it holds just the attribute value.
     */
    private static String matchFirstGroup(String regex, String source) {
        Matcher matcher = Pattern.compile(regex).matcher(source);
        if (matcher.find()) {
            return matcher.group(0);
        }

        return null;
    }

    /**
     * Returns immediately and opens on a new thread each call; adType is handed to the thread as
     * its referrer.
     */
    public static void startGooglePlayOpen(Context context, String clickUrl, boolean includeS2sTracking, String placementId, String adType) {
        new GooglePlayOpenThread(includeS2sTracking, placementId , adType, clickUrl, context).start();
    }
}
