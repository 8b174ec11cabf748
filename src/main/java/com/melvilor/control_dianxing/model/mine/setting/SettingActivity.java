/*
 * Runs the settings screen. It shows the cache size, shows a version status fetched through
 * SettingPresenter, and has rows for About, the user agreement, the privacy page, a contact dialer
 * popup, a cache-clearing confirmation and a logout confirmation. Taps arrive in onClick, and
 * popup buttons call the matching confirmed or cancelled handler. The presenter answers through
 * showVersion, showError and onLogoutSuccess. versionModel starts empty and is replaced when the
 * version check succeeds, so About receives whichever model is current at tap time. While the
 * centered popup is showing, touches to the activity are dropped.
 */
package com.melvilor.control_dianxing.model.mine.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.VersoinModel;
import com.melvilor.control_dianxing.model.login.LoginActivity;
import com.melvilor.control_dianxing.utils.CacheUtils;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;

public class SettingActivity extends BaseActivity implements SettingView {
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.tv_aboutTip)
    TextView tvAboutTip;
    @BindView(R.id.tv_cleanTip)
    TextView tvCleanTip;
    /**
     * Starts as an empty model, so the About row can be opened before the version check has
     * answered. showVersion replaces it.
     */
    private VersoinModel versionModel = new VersoinModel();
    /**
     * Both the cache-clearing builder and the logout builder store into clearCachePopup, so it
     * holds whichever centered popup was built last. The confirm and cancel handlers and
     * dispatchTouchEvent all act on that field.
     */
    private CustomPopupWindow clearCachePopup, contactPopup;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply another SettingPresenter. The presenter
     * receives this activity both as its Context and as its SettingView.
     */
    protected SettingPresenter newPresenter() {
        return new SettingPresenter(this, this);
    }

    /**
     * Hands the refresh flag to the presenter's version check. The cast relies on presenter being
     * the SettingPresenter that createPresenter returned.
     */
    @Override
    protected void loadData(boolean isRefresh) {
        ((SettingPresenter) presenter).loadData(isRefresh);
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.set);
        // If reading the cache size fails, the stack trace is printed and tvCleanTip keeps the
        // text from the layout.
        try {
            String cacheSize = CacheUtils.getCacheSize(this);
            tvCleanTip.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All six rows share this handler and are told apart by view id. An id not listed in the
     * switch does nothing.
     */
    @OnClick({R.id.rl_about, R.id.rl_clean, R.id.rl_contactUs, R.id.rl_UserAgreement, R.id.rl_UserHide, R.id.tv_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_clean:
                showClearCachePopup();
                break;
            case R.id.rl_contactUs:
                showContactPopup();
                break;
            case R.id.rl_UserAgreement:
                Intent intentU = new Intent(SettingActivity.this, UserAgreementActivity.class);
                // UserAgreementActivity reads this type: 1 shows the user agreement and 2 shows
                // the privacy page.
                intentU.putExtra("type", 1);
                startActivity(intentU);
                break;
            case R.id.rl_UserHide:
                Intent intentH = new Intent(SettingActivity.this, UserAgreementActivity.class);
                intentH.putExtra("type", 2);
                startActivity(intentH);
                break;
            case R.id.tv_out:
                showLogoutPopup();
                break;
            case R.id.rl_about:
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                // Passes the current versionModel, which is the empty default until showVersion
                // has run.
                intent.putExtra("versoinModel", versionModel);
                startActivity(intent);
                break;
        }
    }

    private void showClearCachePopup() {
        //清除缓存弹窗
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_takeout, null);
        TextView tvTip = (TextView) contentView.findViewById(R.id.tv_content);
        tvTip.setText("清除缓存后，不会丢失您的设备数据和个人信息，确定清除缓存吗？");
        // Centered and not focusable. The button listeners are attached after the popup is shown,
        // which works because the views already exist once the layout is inflated.
        clearCachePopup = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(contentView)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.4f)
                .setFocusable(false)
                .build();
        clearCachePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Confirm dismisses the popup and then clears the cache. Cancel only dismisses.
        contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> onClearCacheConfirmed(v));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> onClearCacheCancelled(v));
    }

    private void onClearCacheConfirmed(View v) {
        clearCachePopup.dismiss();
        clearCache();
    }

    private void onClearCacheCancelled(View v) {
        clearCachePopup.dismiss();
    }

    /**
     * Runs on the click's thread. It clears the cache, then reads the size again so the tip shows
     * the value after clearing, before the success toast appears.
     */
    private void clearCache() {
        showLoading(false);
        CacheUtils.clearCache(this);
        tvCleanTip.setText(CacheUtils.getCacheSize(this));
        hideLoading();
        showToast("成功清除缓存");
    }

    private void showContactPopup() {
        //联系我们弹窗
        View contentView = LayoutInflater.from(this).inflate(R.layout.setcontact_pop, null);
        // A bottom popup: full width, animated and focusable. It is stored in contactPopup rather
        // than clearCachePopup, so dispatchTouchEvent does not block touches while it shows.
        contactPopup = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(contentView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.8f)
                .setFocusable(true)
                .build();
        contactPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.tv_contactNum).setOnClickListener(v -> onDialConfirmed(v));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> onContactCancelled(v));
    }

    private void onDialConfirmed(View v) {
        contactPopup.dismiss();
        // ACTION_DIAL opens the dialer with the number filled in. No call is placed until the user
        // confirms in the dialer.
        Intent intent = new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    private void onContactCancelled(View v) {
        contactPopup.dismiss();
    }

    private void showLogoutPopup() {
        // Reuses the pop_takeout layout without setting tv_content, so the text is whatever that
        // layout defines. The popup is stored in clearCachePopup, so the touch blocking in
        // dispatchTouchEvent applies to it too.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_takeout, null);
        clearCachePopup = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(contentView)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.4f)
                .setFocusable(false)
                .build();
        clearCachePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> onLogoutConfirmed(v));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> onLogoutCancelled(v));
    }

    /**
     * Dismisses the popup, then asks the presenter to log out. Nothing else changes on screen
     * until onLogoutSuccess is called back.
     */
    private void onLogoutConfirmed(View v) {
        clearCachePopup.dismiss();
        ((SettingPresenter) presenter).logout();
    }

    private void onLogoutCancelled(View v) {
        clearCachePopup.dismiss();
    }

    @Override
    public void onLogoutSuccess() {
        // Stored user info is cleared before LoginActivity starts. NEW_TASK combined with
        // CLEAR_TASK empties the existing task, so Back cannot return to this screen.
        SpUtils.clearUserInfo(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showVersion(VersoinModel versionModel) {
        // Keeps the model for the About row, then sets the tip text from has_new.
        this.versionModel = versionModel;
        if (versionModel.isHas_new()) {
            tvAboutTip.setText("发现新版本");
        } else {
            tvAboutTip.setText("当前已是最新版本");
        }
    }

    @Override
    public void showError(String msg, int code) {
        // Only code 1003 changes the tip, to "network unavailable". Any other code leaves the
        // previous text as it was.
        if (code == 1003) {
            tvAboutTip.setText("当前网络不可用");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops the event, so nothing under the centered popup reacts to touches
        // while it is showing.
        if (clearCachePopup != null && clearCachePopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
