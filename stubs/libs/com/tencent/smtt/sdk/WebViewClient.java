// Stand-in for the X5 browser engine's WebViewClient; the stand-in WebView passes the platform
// client's calls on to it.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /** true: the app handles the url itself; false: the page loads it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
