/*
 * Shows either the user agreement (type 1) or the privacy page (type 2) in a WebView. It loads a
 * document-viewer URL chosen from the launching Intent's type extra. Links the page opens load
 * inside the same WebView. onDestroy destroys the WebView before the base teardown runs.
 */
package com.melvilor.control_dianxing.model.mine.setting;

import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.wv_task)
    WebView webView;
    /**
     * Keeps its initial value when type is neither 1 nor 2. In that case the title is not set
     * either.
     */
    private String url = "";
    private int type;

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected void initView() {
        // -1 is the fallback when no type extra was sent, and it matches neither branch.
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            tv_Title.setText(R.string.UserAgreement);
            url = "https://view.officeapps.live.com/op/view.aspx?src=https://docs.vendor.example/user_agreement.doc";
            url = "https://view.officeapps.live.com/op/view.aspx?src=https://docs.vendor.example/user_agreement.doc";
        } else if (type == 2) {
            tv_Title.setText(R.string.UserHide);
            url = "https://view.officeapps.live.com/op/view.aspx?src=https://docs.vendor.example/privacy_policy.doc";
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url); //加载链接
        // The client is set after loadUrl. Loading each requested URL itself and returning true
        // keeps every link inside this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Checked for null because the field may already have been cleared. The WebView is
        // destroyed before super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
