// Stand-in for the X5 browser engine's WebSettings: hands on to the platform WebView's settings.
package com.tencent.smtt.sdk;

public class WebSettings {

    public enum LayoutAlgorithm {
        SINGLE_COLUMN
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    // a, b, c, d, f, g: the code tells nothing of what these switch, so they do nothing.
    public void a(boolean on) {
    }

    public void b(boolean on) {
    }

    public void c(boolean on) {
    }

    public void d(boolean on) {
    }

    public void f(boolean on) {
    }

    public void g(boolean on) {
    }
}
