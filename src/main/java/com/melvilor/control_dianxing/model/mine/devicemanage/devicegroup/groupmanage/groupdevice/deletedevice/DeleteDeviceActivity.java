/*
 * Lists the members of a group, lets the user search them by mobile number and pick one, then,
 * after confirmation, hands the device back from the group to that member. The presenter's results
 * arrive in showMemberList, which replaces dataList and clears any selection. Checkbox taps come
 * back through onItemChecked, which records the member's userNo and shows the confirm button.
 * Confirming calls the presenter's deleteDevice, which reads getDeviceNo, getUserNo and getGroupId
 * from this screen. onDeleteSuccess refreshes the group device screen and shows a message whose
 * button closes this one.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.deletedevice;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.model.datamodel.SearchMerberModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.GroupDeviceActivity;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class DeleteDeviceActivity extends BaseActivity implements DeleteAdapter.OnItemCheckListener,DeleteDeviceView {

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.btn_sure)
    Button btn_Sure;

    /**
     * Holds the same rows as the adapter, so an adapter position indexes directly into it.
     */
    private  List<SearchMerberModel.DataListBean> dataList = new ArrayList<>();
    /**
     * An empty string means no member is picked. onSureClick tests for that, and getUserNo hands
     * the value to the presenter.
     */
    private String selectedUserNo = "";
    private DeleteAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_device;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter call in this class casts presenter to DeleteDevicePresenter, so
        // newPresenter must return that type.
        return newPresenter();
    }
    protected  DeleteDevicePresenter newPresenter(){
        return new DeleteDevicePresenter(this,this);
    }
    @Override
    protected void initView() {
        tv_Title.setText(R.string.chose_belong);
        // The button stays hidden until onItemChecked selects a member.
        btn_Sure.setVisibility(View.GONE);
        //初始化搜索列表
        adapter = new DeleteAdapter(R.layout.item_delete_device_search,this);
        RecyclerViewHelper.initRecyclerView(this,recycleView,false,adapter);
        //设置搜索栏
        searchview.setIconifiedByDefault(false);
        searchview.setSubmitButtonEnabled(true);
        searchview.setQueryHint("搜索使用者(手机号)...");

        // Both submitting and every text change start a fresh search for page 1. Returning false
        // leaves the SearchView's default handling in place.
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                ((DeleteDevicePresenter) presenter).searchMembers(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                ((DeleteDevicePresenter) presenter).searchMembers(s);
                return false;
            }
        });

        btn_Sure.setOnClickListener(v->onSureClick(v));

    }

    private void onSureClick(View v) {
        // Without a picked member there is nothing to hand the device to, so the tap is ignored.
        if (!selectedUserNo.isEmpty()){
            showConfirmDialog();
        }
    }

    @Override
    protected void loadData(boolean showLoading) {
        // Shows the loading view before the presenter's first request, which lists the group with
        // no mobile filter.
        showLoadingView(adapter);
        ((DeleteDevicePresenter) presenter).loadData(showLoading);

    }

    @Override
    public void showMemberList(SearchMerberModel searchMerberModel) {
        // Keep this list in step with the adapter, because onItemChecked indexes it by adapter
        // position. A new list starts with no member picked.
        dataList = searchMerberModel.getDataList();
        adapter.setSelectedPosition(-1);
        selectedUserNo = "";
        btn_Sure.setVisibility(View.GONE);
        // When the server reports a total of zero, the not-found empty view is shown instead of
        // new rows.
        if (searchMerberModel.getPage().getTotalCount() == 0) {
            showEmptyView(adapter, "哎呀，未找到该成员！");
        } else {
            adapter.setNewData(searchMerberModel.getDataList());
        }
    }

    @Override
    public void showError(String msg, int code) {
        showErrorView(adapter,code);
    }

    /**
     * The group id passed in the "GroupId" extra, or 0 when the extra is missing.
     */
    @Override
    public int getGroupId() {
        return getIntent().getIntExtra("GroupId",0);
    }

    @Override
    public String getDeviceNo() {
        // getStringExtra returns null when the extra is absent.
        return getIntent().getStringExtra("deviceNo");
    }

    @Override
    public String getUserNo() {
        return selectedUserNo;
    }

    @Override
    public void onDeleteSuccess() {
        // Tells the group device screen to refresh before this screen shows its success message.
        GroupDeviceActivity.getInstance().refresh();
        showSuccessDialog();
    }
    private void showConfirmDialog(){
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setConfirmText("确定");
        confirmDialog.setMessage("删除后，该设备将从设备组里去除,归属于所选定人，确认删除吗？");
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // The dialog closes before the request starts. The outcome is reported later
                // through onDeleteSuccess.
                confirmDialog.dismiss();
                ((DeleteDevicePresenter) presenter).deleteDevice();
            }
        }).show();

    }

    private void showSuccessDialog(){
        MessageDialog2 dialog = new MessageDialog2(this);
        dialog.setConfirmText("确定");
        dialog.setMessage("删除成功");
        // The screen only finishes after the user dismisses the success message.
        dialog.setOnConfirmListener(()->dismissAndFinish(dialog)).show();
    }
    private void dismissAndFinish(MessageDialog2 dialog){
        dialog.dismiss();
        finish();
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        if (isChecked){
            selectedUserNo = dataList.get(position).getUserNo();
            adapter.setSelectedPosition(position);
            btn_Sure.setVisibility(View.VISIBLE);
        }else {
            selectedUserNo = "";
            adapter.setSelectedPosition(-1);
            btn_Sure.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
