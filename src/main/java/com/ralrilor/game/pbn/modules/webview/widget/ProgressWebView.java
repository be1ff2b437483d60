/*
 * Wraps a WebView in a RelativeLayout with a thin progress bar across the top and a hidden
 * full-screen container above both. The constructor calls init, which builds the three views,
 * applies the web and security settings, and installs an inner chrome client. That client moves
 * the progress bar as pages load and moves a page's full-screen custom view, such as a video, into
 * the container. Back navigation first closes full screen, then walks history. Most setters
 * forward straight to the WebView's settings without a null check, so they must run before
 * destroyWebView.
 */
package com.ralrilor.game.pbn.modules.webview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ralrilor.game.pbn.R;

import app.sync.DensityUtils2;

public class ProgressWebView extends RelativeLayout {

    /**
     * Set to null by destroyWebView. After that, only loadUrl, clearHistory, canGoBack and
     * setBackgroundColor check for null.
     */
    public ObservableWebView webView;

    public ProgressBar progressBar;
    public WebChromeClient webChromeClient;
    public Context context;
    public FileChooserHandler uploadFileHandler;
    public CustomViewListener customViewListener;

    /**
     * A height of 3 dp converted to pixels, used as the progress bar's height in init.
     */
    public int progressHeight = DensityUtils2.dp2px(3);
    /**
     * Holds the last value passed to onProgressChanged, from 0 to 100.
     */
    public int curProgress = 0;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public int getCurProgress() {
        return curProgress;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public ObservableWebView getWebView() {
        return webView;
    }

    /**
     * Returns true when there is history, or while a custom view is shown full screen. This lets a
     * back press go to goBackOrExitFullscreen to close full screen even on the first page.
     */
    public boolean canGoBack() {
        if (null == webView) {
            return false;
        }
        if(webView.canGoBack()){
            return true;
        }
        if (fullscreenContainer.getVisibility() == VISIBLE) {
            if (webChromeClient != null) {
                return true;
            }
        }
        return false;
    }

    public void clearHistory() {
        if (null != webView) {
            webView.clearHistory();
        }
    }

    /**
     * removeAllViews detaches the WebView, the bar and the container before destroy. Nulling the
     * field turns later guarded calls into no-ops.
     */
    public void destroyWebView() {
        if (null != webView) {
            removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * If full screen is showing, this only closes it and does not change the page. Otherwise it
     * steps back in history. It needs a live webView.
     */
    public void goBackOrExitFullscreen() {
        if (fullscreenContainer.getVisibility() == VISIBLE) {
            if (webChromeClient != null) {
                webChromeClient.onHideCustomView();
                return;
            }
        }
        webView.goBack();
    }

    public void removeProgressBar() {
        removeView(progressBar);
    }

    /**
     * Settings are applied before the client is set. Calling this again replaces any client set
     * through setWebChromeClient.
     */
    public final void initChromeClient() {
        configureWebSettings();
        configureSecuritySettings();

        webChromeClient = new ProgressChromeClient();
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Add order sets stacking: the WebView at the bottom filling the layout, the bar over its top
     * edge at full width and progressHeight tall, and the container last so it covers both. The -1
     * sizes mean match parent.
     */
    public final void init(Context context) {
        this.context = context;
        webView = new ObservableWebView(context);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        addView(webView, -1, -1);
        // Inflated without a parent, so the layout's own size is ignored and addView sets the
        // height.
        progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.web_progress_bar_layout, null);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        addView(progressBar, -1, progressHeight);

        fullscreenContainer = new FrameLayout(context);
        addView(fullscreenContainer, -1, -1);
        fullscreenContainer.setVisibility(View.GONE);
        initChromeClient();

    }

    /**
     * Enables JavaScript, DOM storage and the database, allows mixed content and third-party
     * cookies, and lets media play without a tap. It fits wide pages to the view with zoom turned
     * off, then takes focus so key input reaches the page.
     */
    public final void configureWebSettings() {

        WebSettings settings2 = webView.getSettings();
        settings2.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        settings2.setMediaPlaybackRequiresUserGesture(false);
        settings2.setTextSize(WebSettings.TextSize.NORMAL);
        settings2.setDomStorageEnabled(true);
        settings2.setDatabaseEnabled(true);
        settings2.setJavaScriptEnabled(true);
        settings2.setUseWideViewPort(true);
        settings2.setLoadWithOverviewMode(true);
        settings2.setSupportZoom(false);
        settings2.setBuiltInZoomControls(false);
        webView.setFocusable(true);
        webView.requestFocus();
    }

    /**
     * Ignores a null or empty url and a destroyed view.
     */
    public void loadUrl(String url) {
        if (null == webView || TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    /**
     * Removes these four names if they are registered. Any exception is printed and swallowed, so
     * configureSecuritySettings still goes on to the file-access settings.
     */
    public final void removeJavascriptInterfaces() {
        try {
            webView.removeJavascriptInterface("searchBoxJavaBredge_");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off password saving and blocks file URLs from reaching other file or remote content.
     */
    public final void configureSecuritySettings() {
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        removeJavascriptInterfaces();
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    public void setAllowFileAccess(boolean allow) {
        webView.getSettings().setAllowFileAccess(allow);
    }

    public void setAppCacheEnabled(boolean appCacheEnabled) {
    }

    public void setAppCacheMaxSize(long appCacheMaxSize) {
    }

    public void setAppCachePath(String appCachePath) {
    }

    /**
     * Colors the WebView instead of this layout. A failure is sent to Crashlytics rather than
     * thrown.
     */
    @Override public void setBackgroundColor(@ColorRes int color) {
        try {
            if (null != webView) {
                webView.setBackgroundColor(color);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setBuiltInZoomControls(boolean enabled) {
        webView.getSettings().setBuiltInZoomControls(enabled);
    }

    public void setCacheMode(int mode) {
        webView.getSettings().setCacheMode(mode);
    }

    /**
     * Forwards to the WebView; this layout's own clickable flag is left unchanged.
     */
    @Override
    public void setClickable(boolean clickable) {
        webView.setClickable(clickable);
    }

    public void setCustomViewListener(CustomViewListener customViewListener) {
        this.customViewListener = customViewListener;
    }

    public void setDatabaseEnabled(boolean databaseEnabled) {
        webView.getSettings().setDatabaseEnabled(databaseEnabled);
    }

    public void setDefaultTextEncodingName(String encoding) {
        webView.getSettings().setDefaultTextEncodingName(encoding);
    }

    public void setDefaultZoom(WebSettings.ZoomDensity zoom) {
        webView.getSettings().setDefaultZoom(zoom);
    }

    public void setDomStorageEnabled(boolean domStorageEnabled) {
        webView.getSettings().setDomStorageEnabled(domStorageEnabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean cangOpen) {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(cangOpen);
    }

    public void setJavaScriptEnabled(boolean javaScriptEnabled) {
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
    }

    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm layoutAlgorithm) {
        webView.getSettings().setLayoutAlgorithm(layoutAlgorithm);
    }

    public void setLoadWithOverviewMode(boolean overviewMode) {
        webView.getSettings().setLoadWithOverviewMode(overviewMode);
    }

    public void setOnUploadFile(FileChooserHandler handler) {
        uploadFileHandler = handler;
    }

    /**
     * Tracks at most one custom view and its callback at a time, showing it in the outer
     * fullscreenContainer.
     */
    public class ProgressChromeClient extends WebChromeClient {
        public View customView;
        public CustomViewCallback customViewCallback;

        public View loadingView;

        public ProgressChromeClient() {
        }

        /*视频播放页面的loading view*/
        @Override public View getVideoLoadingProgressView() {
            if (null == loadingView) {
                loadingView = View.inflate(Utils.getApp(), R.layout.ad_player_loading_layout, null);
            }
            return loadingView;
        }

        /**
         * Restores the page only if a custom view is shown. The listener is notified either way.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (this.customView != null) {
                fullscreenContainer.setVisibility(GONE);
                fullscreenContainer.removeView(this.customView);
                this.customView = null;
                webView.setVisibility(VISIBLE);
                // Tells the WebView the custom view has been released, so it can show one again
                // later.
                this.customViewCallback.onCustomViewHidden();
            }
            if (customViewListener != null) {
                customViewListener.onHideCustomView2();
            }
        }


        /**
         * The bar's max is 100, so the value maps straight across. For example, 40 shows the bar
         * at 40, and 100 hides it until the next value under 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            curProgress = newProgress;
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);//设置进度值
            }
        }


        /**
         * The WebView is hidden before the check. If a custom view is already shown, the new one
         * is refused through its callback and the first stays. The listener is called in both
         * cases.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            webView.setVisibility(INVISIBLE);

            if (this.customView != null) {
                callback.onCustomViewHidden();
            } else {
                fullscreenContainer.addView(view);
                this.customView = view;
                this.customViewCallback = callback;
                fullscreenContainer.setVisibility(View.VISIBLE);
            }

            if (customViewListener != null) {
                customViewListener.onShowCustomView2(view, callback);
            }
        }

        /**
         * Passes null for the single-Uri callback and gives the handler the Uri-array callback. It
         * returns true whether or not a handler is set.
         */
        @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (uploadFileHandler != null) {
                uploadFileHandler.openFileChooser(null, filePathCallback);
            }
            return true;
        }
    }

    /**
     * Assigned in init before initChromeClient, so it is non-null for every caller once the
     * constructor returns.
     */
    public FrameLayout fullscreenContainer;

    /**
     * Layers a grey background with one colored clip drawable used for both secondary and primary
     * progress. ProgressBar sets each clip's level from progress out of max times 10000. For
     * example, 40 of 100 gives level 4000, which draws the left 40 percent. Level 10000 keeps the
     * background full width.
     */
    public void setProgressColors(int progressColors) {
        ClipDrawable drawable1 = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.color_dddddd)), Gravity.START, ClipDrawable.HORIZONTAL);
        drawable1.setLevel(10000);
        ClipDrawable drawable2 = new ClipDrawable(new ColorDrawable(progressColors), Gravity.START, ClipDrawable.HORIZONTAL);

        Drawable[] array = new Drawable[3];
        array[0] = drawable1;
        array[1] = drawable2;
        array[2] = drawable2;

        LayerDrawable layerDrawable = new LayerDrawable(array);

        // The ids let ProgressBar find each layer, so the order of these ids must match the array
        // above.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        progressBar.setProgressDrawable(layerDrawable);
    }

    public void setSupportZoom(boolean supportZoom) {
        webView.getSettings().setSupportZoom(supportZoom);
    }

    public void setTextSize(WebSettings.TextSize textSize) {
        webView.getSettings().setTextSize(textSize);
    }

    public void setUseWideViewPort(boolean useWideViewPort) {
        webView.getSettings().setUseWideViewPort(useWideViewPort);
    }

    /**
     * A null client is ignored. A new client replaces ProgressChromeClient on the WebView, so the
     * bar and full-screen handling stop, but the webChromeClient field still holds the inner
     * client.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if (null != webChromeClient) {
            webView.setWebChromeClient(webChromeClient);
        }
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    /**
     * This class always passes null for uploadMsg.
     */
    public interface FileChooserHandler {
        void openFileChooser(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback);
    }

    /**
     * Called after ProgressChromeClient has done its own show or hide work.
     */
    public interface CustomViewListener {
        void onShowCustomView2(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView2();
    }
}
