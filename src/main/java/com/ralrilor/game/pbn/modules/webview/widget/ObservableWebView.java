package com.ralrilor.game.pbn.modules.webview.widget;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

public class ObservableWebView extends WebView {

    public ObservableWebView(Context context) {
        super(context);
    }

    @Override
    public void loadUrl(String url) {
        if(url.startsWith("file://")){
            getSettings().setJavaScriptEnabled(false);
        }
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if(url.startsWith("file://")){
            getSettings().setJavaScriptEnabled(false);
        }
        super.loadUrl(url,additionalHttpHeaders);
    }
}
