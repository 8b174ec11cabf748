/*
 * Hosts a full-screen web page that drives a remote desktop for the machine key given in the
 * launching intent, with the stored user token added to the page URL. A connecting popup is
 * scheduled 500 ms after setup and cleared when the page calls initOver through the script bridge.
 * showTakeOut closes it and shows a confirm popup whose button ends the activity. Both bridge
 * methods only send messages to RemoteHandler, so all popup work runs on the handler's looper.
 */
package com.melvilor.control_dianxing.model.myhost.remote;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;

/**
 * 远程控制页面
 */
public class RemoteActivity extends BaseActivity {

    @BindView(R.id.wv_task)
    WebView webView;

    /**
     * 正在进入远程桌面
     */
    private CustomPopupWindow connectingPopup;

    private CustomPopupWindow takeOutPopup;

    private String machineKey;

    /**
     * Created while the activity is constructed, with no looper argument, so it posts to the main
     * thread; both the bridge messages and the delayed connecting runnable run through it.
     */
    private RemoteHandler handler = new RemoteHandler();

    /**
     * Shows the connecting popup; taken back when the page reports before it ran, or on destroy.
     */
    private final Runnable connecting = this::startConnecting;

    @Override
    protected int getLayoutId() {
        // requestWindowFeature must run before any content view is set, so this method has to be
        // called before the layout is installed; the flags keep the screen on and hide the title
        // and status bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_remote;
    }

    /**
     * 开始连接（延迟0.5秒）
     */
    private void startConnecting() {
        showConnectingPopup();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; loadData is empty too, so all state of this screen lives in the
        // activity.
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        handler.postDelayed(connecting, 500);

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script as the object android; the two methods marked
        // @JavascriptInterface at the end of the class are the ones the page can call.
        webView.addJavascriptInterface(this, "android");

        webView.getSettings().b(false);
        webView.getSettings().a(false);
        // The scale is a percentage, so 50 opens the page at half size.
        webView.setInitialScale(50);// 100代表不缩放


        webView.getSettings().d(true);
        webView.getSettings().c(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().f(true);
        webView.getSettings().g(true);

        // If the extra is missing, string concatenation writes the text null into the query below.
        machineKey = getIntent().getStringExtra("machineKey");

        String page = "https://webapp.example/h5connect/index.html";
        String uri = "?machineKey=" + machineKey + "&token=" +
                SpUtils.getString(RemoteActivity.this, "user_token");
        String h5 = page + uri;
        // 日志中不输出 token
        Log.e("Tag", page + "?machineKey=" + machineKey);
        //webView加载的url
        webView.loadUrl(h5);

        // Returning true marks each navigation as handled here, after passing the URL to view.loadUrl.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 显示连接中弹窗
     */
    private void showConnectingPopup() {
        View conversationView = LayoutInflater.from(this).inflate(R.layout.pop_remoteconnecting, null);
        connectingPopup = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(conversationView)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.5f)
                .setFocusable(false)
                .build();
        // Shown centered over the decor view and built not focusable, so it does not take key
        // focus from the activity window.
        connectingPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 显示提示弹窗，确定后关闭页面
     */
    private void showTakeOutPopup() {
        View conversationView = LayoutInflater.from(this).inflate(R.layout.pop_remotetakeout, null);
        takeOutPopup = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(conversationView)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.5f)
                .setFocusable(false)
                .build();
        takeOutPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The listener is set on the view inflated just above, so each new popup gets its own sure
        // button.
        conversationView.findViewById(R.id.tv_sure).setOnClickListener(v -> onTakeOutSureClick(v));

    }

    /**
     * 确定后返回
     *
     * @param view 确定控件
     */
    private void onTakeOutSureClick(View view) {
        takeOutPopup.dismiss();
        RemoteActivity.this.finish();
    }

    @Override
    protected void loadData(boolean isRefurbish) {

    }

    @Override
    public void onDestroy() {
        // Cancels a pending connecting runnable so that no popup is shown for an activity being
        // destroyed.
        handler.removeCallbacks(connecting);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, so Back does nothing; in this class the page closes through the
        // take-out popup's sure button.
        return true;
    }


    class RemoteHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 means the page finished loading: close the connecting popup. 2 means take-out:
            // close it and show the confirm popup. A popup still to come is not shown.
            removeCallbacks(connecting);
            // Any other what value matches no case and only cancels the pending popup.
            switch (msg.what) {
                case 1:
                    if (connectingPopup != null && connectingPopup.isShowing())
                        connectingPopup.dismiss();
                    break;
                case 2:
                    if (connectingPopup != null && connectingPopup.isShowing())
                        connectingPopup.dismiss();
                    showTakeOutPopup();
                    break;
            }
        }
    }

    @JavascriptInterface
    public void initOver() {
        // Script calls this through the bridge; it only posts what=1, so the popup is handled on
        // the handler's thread.
        handler.sendEmptyMessage(1);
    }

    @JavascriptInterface
    public void showTakeOut() {
        handler.sendEmptyMessage(2);
    }
}
