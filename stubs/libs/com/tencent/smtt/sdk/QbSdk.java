// Stand-in for the X5 browser engine's set-up class. The stand-in engine is the platform WebView,
// which needs no set-up.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    /** The set-up callback: onCoreInitFinished when the engine is ready, then the view's result. */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean result);
    }

    // There is no engine to download, so there is nothing for this switch to change.
    public static void setDownloadWithoutWifi(boolean on) {
    }

    /** Sets up the engine: nothing to do, so it reports ready at once. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Both callbacks run before this returns, on the caller's thread; the real SDK reports
        // later, asynchronously.
        callback.onCoreInitFinished();
        callback.onViewInitFinished(true);
    }
}
