/*
 * Hosts the app's four bottom tabs and checks whether a newer app version exists. initView puts
 * four fragments into a view pager that cannot be swiped. Each tab click resets every tab's label
 * and icon, highlights its own tab and selects the matching page index. On each resume the
 * presenter requests version info. If an update exists, showVersion creates the updater, and its
 * download starts only after the shared permission request reports storage access granted. Two
 * back presses within two seconds exit the app.
 */
package com.melvilor.control_dianxing.model.main;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.adapter.FragmentAdapter;
import com.melvilor.control_dianxing.model.datamodel.VersoinModel;
import com.melvilor.control_dianxing.model.mall.Mall;
import com.melvilor.control_dianxing.model.mine.Mine;
import com.melvilor.control_dianxing.model.myhost.MyHost;
import com.melvilor.control_dianxing.model.nearbydevice.NearbyDevice;
import com.melvilor.control_dianxing.utils.AppUpdater;
import com.melvilor.control_dianxing.utils.PermissionHelper;
import com.melvilor.control_dianxing.utils.PhoneValidator;
import com.melvilor.control_dianxing.utils.StatusBarUtils;
import com.melvilor.control_dianxing.widget.NoScrollViewPager;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PersonalMainActivity extends BaseActivity implements View.OnClickListener, VersionView {
    /**
     * Created once in initView and handed to AppUpdater. Permission results reach it through
     * onRequestPermissionsResult.
     */
    private PermissionHelper.PermissionRequest permissionManager;
    /**
     * Pointed at the running activity in initView. The denial callback uses it as the context for
     * its message.
     */
    public static PersonalMainActivity instance;
    @BindView(R.id.iv_MyHost)
    ImageView iv_MyHost;
    @BindView(R.id.iv_NearbyDevice)
    ImageView iv_NearbyDevice;
    @BindView(R.id.iv_HostMall)
    ImageView iv_HostMall;
    @BindView(R.id.iv_PersonCenter)
    ImageView iv_PersonCenter;
    @BindView(R.id.tv_MyHost)
    TextView tv_MyHost;
    @BindView(R.id.tv_NearbyDevice)
    TextView tv_NearbyDevice;
    @BindView(R.id.tv_HostMall)
    TextView tv_HostMall;
    @BindView(R.id.tv_PersonCenter)
    TextView tv_PersonCenter;
    @BindView(R.id.noScrollViewPager)
    NoScrollViewPager noScrollViewPager;

    /**
     * The list order fixes the page indices: 0 MyHost, 1 NearbyDevice, 2 Mall, 3 Mine. These must
     * match the indices that onClick passes to setCurrentItem.
     */
    private List<Fragment> fragments;
    private FragmentAdapter adapter;
    private int selectedColor;
    private int normalColor;
    /**
     * Set from outside through setDialog. While it is showing, dispatchTouchEvent keeps touches
     * from reaching this activity's views.
     */
    private CustomPopupWindow dialog;
    public boolean isReady = true;
    /**
     * Null until showVersion finds a newer version. The grant callback and onDestroy both use it.
     */
    private AppUpdater updateDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so the presenter field holds a VersionPresenter, which
        // onResume casts it back to.
        return newPresenter();
    }

    public static PersonalMainActivity getInstance() {
        if (instance == null) {
            instance = new PersonalMainActivity();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_main;
    }

    protected VersionPresenter newPresenter() {
        return new VersionPresenter(this, this);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
    }

    @Override
    protected void initView() {
        // Assigned here so the static reference points at the activity the system is running, not
        // at one built by getInstance.
        instance = this;
        selectedColor = ContextCompat.getColor(this, R.color.SeColorMain);
        normalColor = ContextCompat.getColor(this, R.color.NoColorMain);
        // The first tab starts highlighted, matching page 0 selected below.
        tv_MyHost.setTextColor(selectedColor);
        iv_MyHost.setBackground(getResources().getDrawable(R.drawable.xzhuji2x));
        // Swiping is off, so pages change only through tab clicks and the highlighted tab always
        // matches the visible page.
        noScrollViewPager.setPagerEnabled(false);
        fragments = new ArrayList<>();
        fragments.add(new MyHost());
        fragments.add(new NearbyDevice());
        fragments.add(new Mall());
        fragments.add(new Mine());
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        noScrollViewPager.setAdapter(adapter);
        // Passing false switches pages without a scroll animation; every tab click does the same.
        noScrollViewPager.setCurrentItem(0, false);
        permissionManager = new PermissionHelper.PermissionRequest(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Relies on showVersion having already created updateDialog, since the updater is
                // the object that was handed this request.
                updateDialog.startDownload();
            }
            @Override
            public void onPermissionDenied() {
                permissionManager.showPermissionMessage(PersonalMainActivity.instance,"需要您的存储权限，请开启权限！");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((VersionPresenter) presenter).checkVersion(PhoneValidator.getVersionName(this));
    }

    /**
     * Puts all four tabs in the unselected look. Each click case calls it first and then
     * highlights only its own tab.
     */
    private void resetTabs() {
        tv_MyHost.setTextColor(normalColor);
        iv_MyHost.setBackground(getResources().getDrawable(R.drawable.wzhuji2x));
        tv_NearbyDevice.setTextColor(normalColor);
        iv_NearbyDevice.setBackground(getResources().getDrawable(R.drawable.wfuji2x));
        tv_HostMall.setTextColor(normalColor);
        iv_HostMall.setBackground(getResources().getDrawable(R.drawable.wshangcheng2x));
        tv_PersonCenter.setTextColor(normalColor);
        iv_PersonCenter.setBackground(getResources().getDrawable(R.drawable.wwode2x));
    }

    private long lastBackPressedTime = 0L;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // lastBackPressedTime starts at 0, so the first press always shows the toast. Example:
            // a press at 10000 ms records 10000. A press at 11500 gives 1500, not over 2000, so
            // the activity finishes and the process exits. A press at 12500 instead gives 2500,
            // which only shows the toast again and records the new time.
            if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
                showToast("再按一次退出程序");
                lastBackPressedTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;  // 事件已处理
        }
        return super.onKeyDown(keyCode, event);  // 继续处理默认事件
    }

    public void setDialog(CustomPopupWindow mDialog){
        this.dialog = mDialog;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallow all touches while the popup is showing
        if (dialog != null && dialog.isShowing()) {
            // Returning false without calling super means no child view receives the event.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showVersion(VersoinModel model) {
        // When has_new is false, no dialog is built and updateDialog keeps its previous value.
        if (model.isHas_new()){
            // The same permissionManager is handed over, so the updater's permission request ends
            // in the callbacks set up in initView.
            updateDialog = new AppUpdater(this,model,permissionManager);
            updateDialog.showUpdateDialog();
        }
    }

    @OnClick({R.id.ll_MyHost, R.id.ll_NearbyDevice, R.id.ll_HostMall, R.id.ll_PersonCenter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_MyHost:
                resetTabs();
                StatusBarUtils.setStatusBarColor(this, R.color.colorWhite, true);
                tv_MyHost.setTextColor(selectedColor);
                iv_MyHost.setBackground(getResources().getDrawable(R.drawable.xzhuji2x));
                noScrollViewPager.setCurrentItem(0, false);
                break;
            case R.id.ll_NearbyDevice:
                resetTabs();
                StatusBarUtils.setStatusBarColor(this, R.color.colorWhite, true);
                tv_NearbyDevice.setTextColor(selectedColor);
                iv_NearbyDevice.setBackground(getResources().getDrawable(R.drawable.xfuji2x));
                noScrollViewPager.setCurrentItem(1, false);
                break;
            case R.id.ll_HostMall:
                resetTabs();
                StatusBarUtils.setStatusBarColor(this, R.color.colorWhite, true);
                tv_HostMall.setTextColor(selectedColor);
                iv_HostMall.setBackground(getResources().getDrawable(R.drawable.xshangcheng2x));
                noScrollViewPager.setCurrentItem(2, false);
                break;
            case R.id.ll_PersonCenter:
                resetTabs();
                // Only this tab uses the notification color and passes false as the third
                // argument; the other three tabs use white with true.
                StatusBarUtils.setStatusBarColor(this, R.color.colorNotification, false);
                tv_PersonCenter.setTextColor(selectedColor);
                iv_PersonCenter.setBackground(getResources().getDrawable(R.drawable.xwode2x));
                noScrollViewPager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateDialog != null) {
            // Closes any dialogs the updater opened so they do not outlive the activity.
            updateDialog.dismissDialogs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Depends on initView having run, because permissionManager is created there.
        permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);  // 将权限请求结果传递给 PermissionRequest
    }

}
