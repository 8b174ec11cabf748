/*
 * Creates a device group. It loads the devices that are not yet in any group into a list with
 * checkboxes and collects the ticked device strings. Once the user names the group and confirms,
 * it asks the presenter to create the group. The presenter calls back through CreateGroupView:
 * showDevices or showError after loading, getGroupName and getSelectedDevices while it builds the
 * create request, and onCreateSuccess afterwards. selectedDevices is the same list instance that
 * is handed to the adapter, so the rows' check state and the request body read one shared list. On
 * success the device group screen is asked to refresh and this screen closes.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.creategroup;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.NoGroupDeviceModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.DeviceGroupActivity;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseActivity implements CreateGroupAdapter.OnCheckChangeListener,CreateGroupView{
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.et_groupName)
    EditText et_GroupName;
    @BindView(R.id.rv_box_list)
    RecyclerView rvBoxList;
    private CreateGroupAdapter adapter;
    /**
     * Holds the rows in display order. onCheckChanged indexes it by adapter position, so its order
     * must match what the adapter shows.
     */
    private List<String> devices = new ArrayList<>();
    /**
     * Shared by reference with the adapter and read by the presenter when it creates the group.
     * showDevices never clears it, so ticks survive a reload.
     */
    private List<String> selectedDevices = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    protected CreateGroupPresenter newPresenter() {
        return new CreateGroupPresenter(this, this);
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.create_grope);
        adapter = new CreateGroupAdapter(R.layout.item_creategroup, this, this);
        // Without this call the adapter keeps its own empty list, and the rows would not reflect
        // the ticks recorded here.
        adapter.setSelectedDevices(selectedDevices);
        RecyclerViewHelper.initRecyclerView(this, rvBoxList, false, adapter,2);
    }

    @Override
    protected void loadData(boolean refresh) {
        showLoadingView(adapter);
        // The cast holds because createPresenter returns a CreateGroupPresenter.
        CreateGroupPresenter presenter = (CreateGroupPresenter) this.presenter;
        presenter.loadData(refresh);
    }

    @OnClick({R.id.btn_sure})
    public void onClick() {
        // Only an empty name is rejected, so a name made of spaces passes. No check is made that
        // any device is ticked, so a group can be requested with an empty device list.
        if (!TextUtils.isEmpty(et_GroupName.getText().toString())) {
            showConfirmDialog();
        } else {
            showToast("请输入组名称");
        }
    }

    @Override
    public void showDevices(NoGroupDeviceModel model) {
        // Cleared first so that a reload replaces the rows instead of appending to them.
        devices.clear();
        // The empty view is chosen from the page's total count, not from the size of the returned
        // list.
        if (model.getPage().getTotalCount() == 0) {
            showEmptyView(adapter, "没有未加入组的设备！");
        } else {
            for (int i = 0; i < model.getDataList().size(); i++) {
                devices.add(model.getDataList().get(i));
            }
            adapter.setNewData(devices);
        }
    }

    @Override
    public void showError(String message, int code) {
        // The message is not shown; only the code reaches the error view.
        showErrorView(adapter, code);
    }

    @Override
    public String getGroupName() {
        return et_GroupName.getText().toString();
    }

    @Override
    public List<String> getSelectedDevices() {
        return selectedDevices;
    }

    @Override
    public void onCreateSuccess() {
        CreateGroupActivity.this.showSuccessDialog();
    }

    private void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setConfirmText("确定");
        dialog.setMessage("您确认创建该设备组？");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Creation runs only after confirmation. The presenter then reads the name and the
                // ticks back through getGroupName and getSelectedDevices.
                CreateGroupPresenter presenter = (CreateGroupPresenter) CreateGroupActivity.this.presenter;
                presenter.createGroup();
            }
        }).show();
    }

    private void showSuccessDialog() {
        final MessageDialog2 dialog = new MessageDialog2(this);
        dialog.setConfirmText("确定");
        dialog.setMessage("创建成功");
        dialog.setOnConfirmListener(() -> finishWithSuccess(dialog)).show();
    }

    private void finishWithSuccess(MessageDialog2 dialog) {
        dialog.dismiss();
        // Asks the device group screen to refresh before this screen closes, so that it lists the
        // new group.
        DeviceGroupActivity.getInstance().refresh();
        finish();
    }

    @Override
    public void onCheckChanged(int position, boolean checked) {
        // position comes from the adapter row. For example, ticking row 2 adds devices.get(2), and
        // unticking it removes the first equal entry from the selection.
        if (checked) {
            //选中加入组
            selectedDevices.add(devices.get(position));
        } else {
            selectedDevices.remove(devices.get(position));
        }
    }
}
