/*
 * Sets up the application process: MultiDex is installed first, and onCreate then configures and
 * starts the shared HTTP library and the QbSdk web environment. The HTTP library is set to show
 * error toasts, keep logging off, and send users to LoginActivity with a re-login tip. It is then
 * initialised with the base URL. onTerminate releases the library again.
 */
package com.melvilor.control_dianxing.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.tencent.smtt.sdk.QbSdk;
import com.melvilor.control_dianxing.model.login.LoginActivity;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class MyApp extends Application {

    /**
     * Classes outside the main dex cannot be loaded until MultiDex.install has run, so it runs
     * here, before onCreate touches any of them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        //retrofit   配置
        RetrofitLibrary.getHttpConfigure().setErrorToast(true);
        RetrofitLibrary.getHttpConfigure().showLog(false);

        //设置跳转登录的activity
        RetrofitLibrary.getHttpConfigure()
                .setLoginClass(LoginActivity.class)
                .setLoginTip("重新登录");


        RetrofitLibrary.init(this, "https://api.example/");


        //初始化 第三方相关
        initSdks();
    }

    private void initSdks() {
        // Lets the SDK download its core over mobile data, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean result) {

            }
        };

        // The application context is passed, so the SDK is not tied to any one activity's
        // lifetime.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        RetrofitLibrary.onDestory();
    }
}
