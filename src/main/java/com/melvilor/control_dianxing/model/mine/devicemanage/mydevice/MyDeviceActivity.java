/*
 * Lists the user's devices page by page through MyDevicePresenter. loadData fetches the first page
 * into showDevices; scrolling to the end calls loadMore, which fetches the following page into
 * showMoreDevices. Each response's page info decides whether load-more stays enabled. Devices
 * without a group show a join entry that opens ChoseGroupActivity with the device number.
 * refreshData is public and reloads the first page.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.MyDevicesModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.chosegroup.ChoseGroupActivity;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的设备
 */
public class MyDeviceActivity extends BaseActivity implements MyDeviceView {

    /**
     * Renders the device rows and reports taps on child views to onItemChildClick.
     */
    private MyDeviceAdapter adapter;
    /**
     * Rows from the last first-page response; showDevices replaces it with the response's list,
     * and onItemChildClick looks up the tapped device in it by position.
     */
    private List<MyDevicesModel.DataListBean> deviceList = new ArrayList<>();
    /**
     * Holds the live screen once initView has run; getInstance returns it.
     */
    public static MyDeviceActivity instance;

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.rv_myDevice_list)
    RecyclerView rv_MyDeviceList;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the instance stored by initView; if none is stored yet, it constructs one directly
     * and keeps it.
     */
    public static MyDeviceActivity getInstance() {
        if (instance == null) {
            instance = new MyDeviceActivity();
        }
        return instance;
    }


    protected MyDevicePresenter newPresenter() {
        return new MyDevicePresenter(this, this);
    }

    @Override
    protected void initView() {
        instance = this;
        tv_Title.setText(R.string.device_my);
        adapter = new MyDeviceAdapter(R.layout.item_mydevice, this);
        RecyclerViewHelper.initRecyclerView(this, rv_MyDeviceList, false, adapter);
        // Reaching the end of the list calls loadMore, which asks the presenter for the page after
        // the last one loaded.
        adapter.setOnLoadMoreListener(() -> loadMore(), rv_MyDeviceList);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void loadMore() {
        ((MyDevicePresenter) presenter).init();
    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only ungrouped devices register this click in MyDeviceAdapter, and the tapped device's
        // number goes to ChoseGroupActivity as boxNum.
        if (view.getId() == R.id.rl_joinDeviceGroup) {
            Intent intent = new Intent(this, ChoseGroupActivity.class);
            intent.putExtra("boxNum", deviceList.get(position).getDeviceNo());
            startActivity(intent);
        }
    }

    @Override
    protected void loadData(boolean isRefreshData) {
        // The loading view covers only an empty list, so reloads keep the existing rows visible.
        if (deviceList.isEmpty()) {
            showLoadingView(adapter);
        }
        ((MyDevicePresenter) presenter).loadData(isRefreshData);
    }

    /**
     * Reloads the first page without showing the loading view.
     */
    public void refreshData() {
        ((MyDevicePresenter) presenter).loadData(false);
    }

    @Override
    public void showDevices(MyDevicesModel myDevicesBean) {
        // The old list is cleared, and then the field points at the response's list.
        deviceList.clear();
        deviceList = myDevicesBean.getDataList();
        // A total count of 0 shows the empty view with its message instead of the list.
        if (myDevicesBean.getPage().getTotalCount() == 0) {
            showEmptyView(adapter, "您还没有可用设备。");
        } else {
            adapter.setNewData(deviceList);
            // last page reached when the next page equals the current one
            if (myDevicesBean.getPage().getCurrentPage() == myDevicesBean.getPage().getNextPage()) {
                // With currentPage 3 and nextPage 3 this ends load-more; with currentPage 2 and
                // nextPage 3 the else branch keeps it enabled.
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showMoreDevices(MyDevicesModel myDevicesBean) {
        // Appends the new page to the adapter, then applies the same last-page check as
        // showDevices.
        adapter.addData(myDevicesBean.getDataList());
        if (myDevicesBean.getPage().getCurrentPage() == myDevicesBean.getPage().getNextPage()) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // The error view appears only when nothing is listed yet, so a failed page load leaves the
        // existing rows.
        if (deviceList.isEmpty()) {
            showErrorView(adapter, errorCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_device;
    }
}
