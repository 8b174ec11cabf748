/*
 * Lists the devices of one group, taken from the "GroupId" extra, in a paged list, and lets the
 * user reset a device or open its use-limit screen. Every row action goes through the presenter in
 * two steps: first a server check of a resource id, then, only on success, handleAction runs the
 * matching action. The first page comes from loadData, refresh or the reset popup; further pages
 * come from the load-more footer through presenter.init. The page info in each response decides
 * whether load-more stays enabled.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.GroupDeviceModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.uselimit.UselimitActivity;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 集群管理-设备
 */
public class GroupDeviceActivity extends BaseActivity implements GroupDeviceView {

    /**
     * Created in initView and fed only through showDevices and showMoreDevices, so the presenter
     * never touches the list widget directly.
     */
    private GroupDeviceAdapter adapter;

    /**
     * Rows currently shown. Item-click positions are looked up here, and whether it is empty
     * decides if the loading and error views take over the whole list.
     */
    private List<GroupDeviceModel.DataListBean> dataList = new ArrayList<>();

    private int groupId;
    /**
     * Device number of the last tapped row. It is saved before the permission check so
     * handleAction and the reset dialog can still use it once the server answers.
     */
    private String deviceNo;

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Holds the most recently created screen; initView assigns it.
     */
    public static GroupDeviceActivity instance;

    public static GroupDeviceActivity getInstance() {
        if (instance == null) {
            instance = new GroupDeviceActivity();
        }
        return instance;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which a subclass may override. Every cast to
        // GroupDevicePresenter in this class relies on the result being of that type.
        return newPresenter();
    }


    protected GroupDevicePresenter newPresenter() {
        return new GroupDevicePresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_device;
    }

    @Override
    protected void initView() {
        instance = this;
        // Group whose devices are listed; 0 when the extra is absent. The presenter reads it
        // through getGroupId for every list and permission request.
        groupId = getIntent().getIntExtra("GroupId", 0);

        tv_Title.setText(R.string.device);

        adapter = new GroupDeviceAdapter(R.layout.item_groupdevice, this);
        RecyclerViewHelper.initRecyclerView(this, rv_list, false, adapter);
        // Scrolling to the end of the list calls onLoadMore, which asks the presenter for its next
        // page.
        adapter.setOnLoadMoreListener(() -> GroupDeviceActivity.this.onLoadMore(), rv_list);
        // Receives clicks only on the child views that the adapter registers in convert.
        adapter.setOnItemChildClickListener((adapter, view, position) -> GroupDeviceActivity.this.onItemChildClick(adapter, view, position));
    }

    private boolean firstLoad = true;
    @Override
    protected void loadData(boolean isRefresh) {
        // The loading view is shown only when nothing is displayed yet, so a reload keeps the
        // current rows visible.
        if (dataList.isEmpty()) showLoadingView(adapter);
        ((GroupDevicePresenter) presenter).loadData(false);
    }

    /**
     * Reloads the first page without showing the loading view; on success the presenter resets its
     * page counter.
     */
    public void refresh(){
        ((GroupDevicePresenter) presenter).loadData(false);
    }

    private void onLoadMore() {
        ((GroupDevicePresenter) presenter).init();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved before the switch so that the later callback acts on this row, even though the
        // server answers asynchronously.
        deviceNo = dataList.get(position).getDeviceNo();
        // Each branch only asks about a resource id; handleAction later maps the same id to its
        // action.
        switch (view.getId()) {
            case R.id.tv_returnDevice:        //还原设备
                ((GroupDevicePresenter) presenter).checkResource(8);
                break;
            case R.id.tv_useLimit:            //使用权限
                ((GroupDevicePresenter) presenter).checkResource(2);
                break;
        }
    }

    /**
     * Confirms a reset first. Only onConfirm sends resetDevice, using the saved groupId and
     * deviceNo.
     */
    private void showUnbindDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setConfirmText("确定");
        dialog.setContent("主机还原将清除系统内所有数据，只保留【个人云盘】下的数据");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                ((GroupDevicePresenter) presenter).resetDevice(groupId,deviceNo );
            }
        }).show();
    }

    @Override
    public int getGroupId(){
        return groupId;
    }

    @Override
    public void showDevices(GroupDeviceModel groupDeviceModel) {
        // Clears the old rows before swapping in the first page from the response, so rows added
        // by earlier load-more calls are dropped.
        dataList.clear();
        dataList = groupDeviceModel.getDataList();
        adapter.setNewData(dataList);
        // Page info decides the footer. A total of zero shows the empty view. A current page equal
        // to the next page, for example current 1 and next 1 for a single page, ends load-more.
        // Otherwise load-more stays enabled.
        if (groupDeviceModel.getPage().getTotalCount() == 0)
            showEmptyView(adapter, "没有可用设备。");
        else if (groupDeviceModel.getPage().getCurrentPage() == groupDeviceModel.getPage().getNextPage())
            adapter.loadMoreEnd();
        else {
            adapter.setEnableLoadMore(true);    //上拉加载
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showMoreDevices(GroupDeviceModel groupDeviceModel) {
        // Appends the next page below the rows already shown, then applies the same last-page test
        // as showDevices.
        adapter.addData(groupDeviceModel.getDataList());
        if (groupDeviceModel.getPage().getCurrentPage() == groupDeviceModel.getPage().getNextPage())
            adapter.loadMoreEnd();
        else {
            adapter.setEnableLoadMore(true);    //上拉加载
            adapter.loadMoreComplete();
        }
    }

    /**
     * Runs only after checkResource succeeded. Id 8 opens the reset confirmation, and id 2 opens
     * UselimitActivity with the group id and the saved device number; any other id does nothing.
     */
    @Override
    public void handleAction(int resourceId) {
        switch (resourceId) {
            case 8:
                showUnbindDialog();
                break;
            case 2:
                Intent intent = new Intent(this, UselimitActivity.class);
                intent.putExtra("GroupId", groupId);
                intent.putExtra("deviceNo", deviceNo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showError(String message, int code) {
        // An error replaces the list only when no rows are shown; when rows are present, the
        // current list stays as it is.
        if (dataList.isEmpty()) {
            showErrorView(adapter, code);
        }
    }

    @Override
    public void showResetSuccess() {
        // Builds a centred, non-focusable popup from a shared layout and reuses its button as the
        // acknowledgement.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_revisepassword, null);
        TextView tvText = view.findViewById(R.id.tv_content);
        Button btnAlter = view.findViewById(R.id.btn_GoLogin);
        tvText.setText("还原成功！");
        btnAlter.setText("确定");
        CustomPopupWindow mPopwindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(view)
                .setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.7f)
                .setFocusable(false)
                .build();

        mPopwindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // The button closes the popup and fetches the first page again after the reset.
        view.findViewById(R.id.btn_GoLogin).setOnClickListener((v) -> GroupDeviceActivity.this.onPopupConfirm(mPopwindow, v));
    }

    private void onPopupConfirm(CustomPopupWindow popwindow, View view) {
        popwindow.dismiss();
        ((GroupDevicePresenter) presenter).loadData(false);
    }
}
