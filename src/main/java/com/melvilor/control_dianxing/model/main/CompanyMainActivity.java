/*
 * Hosts the main screen: four fragments in a pager with swiping turned off, switched only by four
 * bottom tabs, plus an update check and a double-back exit. initView builds the fragments and the
 * storage-permission request. Each resume asks the VersionPresenter for the version, and
 * showVersion opens an AppUpdater only when a newer version exists. The download starts through
 * the permission request, whose results come back through onRequestPermissionsResult. The static
 * current reference, set in initView, is the activity passed to the updater and to the permission
 * message.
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
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.model.adapter.FragmentAdapter;
import com.melvilor.control_dianxing.model.datamodel.VersoinModel;
import com.melvilor.control_dianxing.model.devicemanage.DeviceManage;
import com.melvilor.control_dianxing.model.mine.Mine;
import com.melvilor.control_dianxing.model.nearbydevice.NearbyDevice;
import com.melvilor.control_dianxing.model.workingtable.WorkingTable;
import com.melvilor.control_dianxing.utils.AppUpdater;
import com.melvilor.control_dianxing.utils.PermissionHelper;
import com.melvilor.control_dianxing.utils.PhoneValidator;
import com.melvilor.control_dianxing.utils.StatusBarUtils;
import com.melvilor.control_dianxing.widget.NoScrollViewPager;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CompanyMainActivity extends BaseActivity implements View.OnClickListener, VersionView {
    //检测新版本相关
    public static CompanyMainActivity current;
    private AppUpdater updateDialog;
    private PermissionHelper.PermissionRequest permissionRequest;
    private CustomPopupWindow popupDialog;

    @BindView(R.id.noScrollViewPager)
    NoScrollViewPager noScrollViewPager;

    //    主页相关
    @BindView(R.id.iv_workingTable)
    ImageView ivWorkingTable;
    @BindView(R.id.tv_workingTable)
    TextView tvWorkingTable;

    //    附近设备相关
    @BindView(R.id.iv_NearbyDevice)
    ImageView ivNearbyDevice;
    @BindView(R.id.tv_NearbyDevice)
    TextView tvNearbyDevice;

    //设备管理相关
    @BindView(R.id.iv_deviceManage)
    ImageView ivDeviceManage;
    @BindView(R.id.tv_deviceManage)
    TextView tvDeviceManage;

    //个人中心相关
    @BindView(R.id.iv_PersonCenter)
    ImageView ivPersonCenter;
    @BindView(R.id.tv_PersonCenter)
    TextView tvPersonCenter;


    private List<Fragment> fragments;  //碎片
    private FragmentAdapter pagerAdapter; //适配器

    /**
     * Both colors are resolved from resources in initView, before any tab click can use them.
     */
    private int unselectedColor;
    private int selectedColor;  //选中/非选中时颜色

    public boolean active = true;


    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    protected BasePresenter createPresenter() {
        // The cast in onResume relies on this presenter coming from newPresenter, whose return
        // type is VersionPresenter.
        return newPresenter();
    }


    protected VersionPresenter newPresenter() {
        return new VersionPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_main;
    }

    @Override
    protected void initView() {
        current = this;

        selectedColor = ContextCompat.getColor(this, R.color.SeColorMain);
        unselectedColor = ContextCompat.getColor(this, R.color.NoColorMain);

        // The first tab starts highlighted to match page 0, which is selected below, because
        // resetTabs is only called on clicks.
        tvWorkingTable.setTextColor(selectedColor);
        ivWorkingTable.setBackground(getResources().getDrawable(R.drawable.xzhuji2x));

        // With swiping off, the tab clicks in onClick are the only way the page changes.
        noScrollViewPager.setPagerEnabled(false);
        fragments = new ArrayList<>();

        // Fragment order fixes the page indices (WorkingTable 0, NearbyDevice 1, DeviceManage 2,
        // Mine 3), which must match the indices used in onClick.
        fragments.add(new WorkingTable());

        fragments.add(new NearbyDevice());

        fragments.add(new DeviceManage());

        fragments.add(new Mine());

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        noScrollViewPager.setAdapter(pagerAdapter);
        noScrollViewPager.setCurrentItem(0, false);  //参数2 表示无动画切换

        // onPermissionGranted uses updateDialog, which is assigned only in showVersion, so this request must
        // be fired only after an update dialog exists.
        permissionRequest = new PermissionHelper.PermissionRequest(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                updateDialog.startDownload();
            }

            @Override
            public void onPermissionDenied() {
                // Denial only shows a message through the permission helper; no download is
                // attempted.
                permissionRequest.showPermissionMessage(current, "需要您的存储权限，请开启权限！");
            }
        });


    }

    @Override
    // 检测新版本
    public void showVersion(final VersoinModel versoinModel) {

        //判断是否有新版本，没有则不提示
        if (!versoinModel.isHas_new()) {
            return;
        }

        //有新版本需要更新，则弹出来提示
        updateDialog = new AppUpdater(current, versoinModel, permissionRequest);
        updateDialog.showUpdateDialog();


    }


    //   双击退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // For example, a press at 10000 ms shows the hint and records 10000. A press at 11500
            // ms is 1500 ms later and exits, while one at 12500 ms is 2500 ms later and shows the
            // hint again, restarting the window.
            if (currentTime - lastBackPressTime > 2000) {
                showToast("再按一次退出程序");
                lastBackPressTime = currentTime;
            } else {
                // finish is followed by System.exit(0), which ends the whole process and not just
                // this activity.
                finish();
                // 销毁所有的Activity
                System.exit(0);
            }
            // Both branches consume the back key-down, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, touches are neither consumed nor passed to this activity's
        // views.
        if (popupDialog != null && popupDialog.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void loadData(boolean reload) {

    }

    @Override
    protected void onResume() {
        // The version check runs on every resume.
        super.onResume();
        ((VersionPresenter) presenter).checkVersion(PhoneValidator.getVersionName(this));
    }

    //    与四个按钮点击判断相关的方法
    @Override
    @OnClick({R.id.ll_workingTable, R.id.ll_NearbyDevice, R.id.ll_PersonCenter, R.id.ll_deviceManage})
    public void onClick(View v) {
        // Each case first resets all four tabs, then highlights one and shows its page without
        // animation; the PersonCenter case also sets a different status bar color and flag.
        switch (v.getId()) {
            case R.id.ll_workingTable:
                resetTabs();
                StatusBarUtils.setStatusBarColor(this, R.color.colorWhite, true);
                tvWorkingTable.setTextColor(selectedColor);
                ivWorkingTable.setBackground(getResources().getDrawable(R.drawable.xzhuji2x));
                noScrollViewPager.setCurrentItem(0, false);
                break;
            case R.id.ll_NearbyDevice:
                resetTabs();
                StatusBarUtils.setStatusBarColor(this, R.color.colorWhite, true);
                tvNearbyDevice.setTextColor(selectedColor);
                ivNearbyDevice.setBackground(getResources().getDrawable(R.drawable.xfuji2x));
                noScrollViewPager.setCurrentItem(1, false);
                break;
            case R.id.ll_deviceManage:
                resetTabs();
                StatusBarUtils.setStatusBarColor(this, R.color.colorWhite, true);
                tvDeviceManage.setTextColor(selectedColor);
                ivDeviceManage.setBackground(getResources().getDrawable(R.drawable.xshangcheng2x));
                noScrollViewPager.setCurrentItem(2, false);
                break;
            case R.id.ll_PersonCenter:
                resetTabs();
                StatusBarUtils.setStatusBarColor(this, R.color.colorNotification, false);
                tvPersonCenter.setTextColor(selectedColor);
                ivPersonCenter.setBackground(getResources().getDrawable(R.drawable.xwode2x));
                noScrollViewPager.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * 点击跳转之前先将四个按钮默认到未选中的状态<br>
     */
    private void resetTabs() {
        tvWorkingTable.setTextColor(unselectedColor);
        ivWorkingTable.setBackground(getResources().getDrawable(R.drawable.wzhuji2x));
        tvNearbyDevice.setTextColor(unselectedColor);
        ivNearbyDevice.setBackground(getResources().getDrawable(R.drawable.wfuji2x));
        tvDeviceManage.setTextColor(unselectedColor);
        ivDeviceManage.setBackground(getResources().getDrawable(R.drawable.wshangcheng2x));
        tvPersonCenter.setTextColor(unselectedColor);
        ivPersonCenter.setBackground(getResources().getDrawable(R.drawable.wwode2x));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to permissionRequest, the object built in initView with the
        // download and denial callbacks.
        permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
