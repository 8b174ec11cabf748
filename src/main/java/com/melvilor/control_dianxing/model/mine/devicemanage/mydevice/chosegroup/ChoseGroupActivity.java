/*
 * Shows a paged list of device groups and adds the device whose box number arrived in the
 * launching intent to the group the user picks. The presenter fetches the first page through
 * loadData and later pages through init, then reports back through showGroups, showMoreGroups or
 * showError. Tapping a row's join button stores that group's id and opens a confirm dialog. On
 * confirm, the presenter's joinGroup reads the box number and group id back through the view
 * getters. On success a dialog refreshes the device screen and closes this one.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.chosegroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.model.datamodel.DeviceGroupModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.mydevice.MyDeviceActivity;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChoseGroupActivity extends BaseActivity implements ChoseGroupView {
    @BindView(R.id.tv_title)
     TextView tv_Title;
    @BindView(R.id.rv_group_list)
    RecyclerView rv_grouplist;
    private ChoseGroupAdapter adapter;
    /**
     * Rows known to the activity. Its emptiness decides whether a loading or error view covers the
     * list.
     */
    private List<DeviceGroupModel.DataListBean> groups = new ArrayList<>();
    /**
     * Stays 0 until a join button is tapped, and is overwritten on each tap.
     */
    private int groupId;
    private boolean isFirstLoad = true;
    /**
     * Replaced in initView by the intent's boxNum extra, which is null when the extra is absent.
     */
    private String boxNum= "";

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, whose ChoseGroupPresenter return type matches the casts used
        // throughout this class.
        return newPresenter();
    }
    protected ChoseGroupPresenter newPresenter() {
        return new ChoseGroupPresenter(this, this);
    }

    @Override
    protected void initView() {
        // Read first, so getBoxNum already has the extra when a join is confirmed.
        boxNum = getIntent().getStringExtra("boxNum");
        tv_Title.setText(R.string.chose_group);
        adapter = new ChoseGroupAdapter(R.layout.item_chosegruop,this);
        RecyclerViewHelper.initRecyclerView(this, rv_grouplist, false, adapter);
        // Scrolling to the end of rv_grouplist calls loadMore, which asks the presenter for its
        // next page.
        adapter.setOnLoadMoreListener(() ->{
            loadMore();
        },rv_grouplist);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onChildItemClick(adapter, view, position);
        });
    }

    /**
     * Load-more goes through the presenter's init, which requests the page its counter holds.
     */
    private void loadMore() {
        ((ChoseGroupPresenter) presenter).init();
    }
    /**
     * 列表子项点击
     */
    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the join button reacts. The chosen group id is kept so that getGroupId() can
        // supply it once the dialog is confirmed.
        if(view.getId() == R.id.tv_join){
            groupId = groups.get(position).getGroupId();
            showConfirmDialog();
        }
    }

    @Override
    protected void loadData(boolean refresh) {
        // Only an empty list gets the loading view, so a refresh over existing rows keeps them
        // visible.
        if (groups.isEmpty()) {
            showLoadingView(adapter);
        }
        ((ChoseGroupPresenter) presenter).loadData(refresh);
    }
    
    /**
     * Cancel only closes the dialog. Confirm closes it and starts the join, using the groupId
     * stored by onChildItemClick.
     */
    private void showConfirmDialog(){
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setConfirmText("确定");
        dialog.setMessage("您确认加入该设备组？加入之后该设备将直接进入设备组！");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                ((ChoseGroupPresenter)presenter).joinGroup();
            }
        }).show();
      
    }

    /**
     * The box number, which joinGroup sends as the only device number.
     */
    @Override
    public String getBoxNum() {
        return boxNum;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public void showGroups(DeviceGroupModel model) {
        // The old list is cleared before the field is pointed at the new page-1 list.
        groups.clear();
        groups = model.getDataList();
        adapter.setNewData(groups);
        // A total count of 0 shows the empty-list message. Otherwise, equal current and next page
        // means the server has nothing further: for example, currentPage 1 and nextPage 1 end
        // load-more. Any other pair re-enables load-more.
        if (model.getPage().getTotalCount() == 0) {
            showEmptyView(adapter, "您还没有可用设备组。");
        } else if(model.getPage().getCurrentPage() == model.getPage().getNextPage()){
            adapter.loadMoreEnd();
        }else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String msg, int code) {
        // The error view appears only when nothing is listed; rows already shown stay untouched by
        // the failure.
        if (groups.isEmpty()) {
            showErrorView(adapter, code);
        }
    }

    @Override
    public void showMoreGroups(DeviceGroupModel model) {
            // Appends the next page using the same end-of-list test as showGroups. The empty check
            // is not needed here because page 1 already passed it.
            adapter.addData(model.getDataList());
            if (model.getPage().getCurrentPage() == model.getPage().getNextPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            }

    }

    @Override
    public void showJoinSuccess() {
        showSuccessDialog();
    }
    private void showSuccessDialog(){
        final MessageDialog2 dialog = new MessageDialog2(this);
        dialog.setConfirmText("确定");
        dialog.setMessage("加入成功");
        dialog.setOnConfirmListener(() -> onSuccessConfirmed(dialog)).show();
    }
    /**
     * Calls refreshData on the instance MyDeviceActivity.getInstance returns, then finishes this
     * screen.
     */
    private void onSuccessConfirmed(MessageDialog2 dialog){
        dialog.dismiss();
        MyDeviceActivity.getInstance().refreshData();
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_group;
    }

}
