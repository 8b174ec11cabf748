// Stand-in for the X5 browser engine's WebView: a frame that hands everything on to a platform
// android.webkit.WebView filling it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    private final android.webkit.WebView web;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new android.webkit.WebView(context);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(web.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void addJavascriptInterface(Object object, String name) {
        web.addJavascriptInterface(object, name);
    }

    public void setInitialScale(int scaleInPercent) {
        web.setInitialScale(scaleInPercent);
    }

    public void setWebViewClient(WebViewClient client) {
        // Only shouldOverrideUrlLoading reaches the client in this stub, while the X5 WebView also
        // passes page start, page finish and load error callbacks on to its WebViewClient.
        web.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }
        });
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public void destroy() {
        web.destroy();
    }
}
