// Stand-in for the X5 browser engine's set-up class (known to the code only as d_2). The stand-in
// engine is the platform WebView, which needs no set-up.
package com.tencent.smtt.sdk;

import android.content.Context;

public class d_2 {

    /** The set-up callback: a() when the engine is ready, a(boolean) with the view's result. */
    public interface a_2 {
        void a();

        void a(boolean result);
    }

    // The code tells nothing of what this switch means; there is nothing for it to change.
    public static void c(boolean on) {
    }

    /** Sets up the engine: nothing to do, so it reports ready at once. */
    public static void b(Context context, a_2 callback) {
        callback.a();
        callback.a(true);
    }
}
