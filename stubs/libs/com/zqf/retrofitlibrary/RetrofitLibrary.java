// Stand-in for com.zqf.retrofitlibrary.RetrofitLibrary (HTTP client library, not served): keeps the
// configuration, the application and the default base address, and hands out request builders.
package com.zqf.retrofitlibrary;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RetrofitLibrary {

    /** Envelope code meaning the token is invalid: the observer also opens the login class. */
    public static final int CODE_TOKEN_INVALID = 401;

    private static final HttpConfigure configure = new HttpConfigure();
    static Application app;
    static String baseUrl;
    static ExecutorService executor;

    public static HttpConfigure getHttpConfigure() {
        return configure;
    }

    public static void init(Application application, String url) {
        app = application;
        baseUrl = url;
        executor = Executors.newCachedThreadPool();
    }

    public static void onDestory() {
        executor.shutdownNow();
    }

    public static HttpRequest getHttp() {
        return new HttpRequest(baseUrl);
    }
}
