/*
 * Edit screen for an existing role: it loads the role, lets the user change its name, description
 * and on/off state, and submits after a confirmation. initView takes the ids from the intent, and
 * the presenter's loadData fetches the role and calls back showPart, which fills the fields. The
 * confirm button checks the text fields and asks for confirmation. The presenter's updatePart then
 * reads the current values back through the PartEditeView getters. On success a message dialog
 * refreshes the role list and closes the screen.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.partediter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.PartModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.PartActivity;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.zqf.retrofitlibrary.BaseResponseModel;

/**
 *
 * 功能描述 修改角色的页面
 */

public class PartEditeActivity extends BaseActivity implements PartEditeView {

    private int groupId;
    private int partId;
    /**
     * Value sent as the role's state; showPart sets it from the loaded role, and the switch sets
     * it to 1 or 0 on every change.
     */
    private int state;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.part_switch)
    Switch partSwitch;
    @BindView(R.id.er_part)
    EditText etPart;
    @BindView(R.id.et_partShow)
    EditText etPartShow;
    @BindView(R.id.tv_size)
    TextView tvSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_part_edite;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Separate factory so that createPresenter returns the concrete PartEditePresenter, which the
     * later casts of presenter rely on.
     */
    protected PartEditePresenter newPresenter() {
        return new PartEditePresenter(this, this);
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.editor);
        // Both extras default to 0 when missing, and that 0 is then sent in the select and update
        // requests.
        groupId = getIntent().getIntExtra("groupId", 0);
        partId = getIntent().getIntExtra("partId", 0);

        partSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateState(buttonView, isChecked));

        etPartShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvSize.setText(s.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checked maps to 1 and unchecked to 0; the button argument is not consulted.
     */
    private void updateState(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            state = 1;
        } else {
            state = 0;
        }
    }

    /**
     * Delegates to the presenter, which fetches the role and answers through showPart or
     * finishRefresh.
     */
    @Override
    protected void loadData(boolean showLoading) {
        ((PartEditePresenter) presenter).loadData(showLoading);
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        // Same checks as the create screen: name first, then description; only when both are
        // non-empty does the confirmation dialog appear.
        if (TextUtils.isEmpty(etPart.getText().toString())) {
            showToast("请输入角色名称");
        } else if (TextUtils.isEmpty(etPartShow.getText().toString())) {
            showToast("请输入角色说明");
        } else {
            showConfirmDialog();
        }
    }

    @Override
    public int getPartId() {
        return partId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getPartName() {
        return etPart.getText().toString();
    }

    @Override
    public String getRemark() {
        return etPartShow.getText().toString();
    }

    @Override
    public void showPart(PartModel partModel) {
        // setChecked runs the switch listener when the checked state actually changes, and the
        // listener writes 0 or 1 into state.
        if (partModel.getState() == 1) {
            partSwitch.setChecked(true);
        } else {
            partSwitch.setChecked(false);
        }
        // Assigned after setChecked so the loaded value overrides what the listener wrote; a role
        // with state 2 shows the switch off but keeps state 2 until the user toggles it.
        state = partModel.getState();
        etPart.setText(partModel.getName());
        // Setting the text also runs the TextWatcher, so the counter matches the loaded
        // description.
        etPartShow.setText(partModel.getRemark());
    }

    @Override
    public void onUpdateSuccess(BaseResponseModel data) {
        showSuccessDialog();
    }

    private void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setConfirmText("确定");
        dialog.setMessage("是否确认修改该角色？");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                ((PartEditePresenter) presenter).updatePart();
            }
        }).show();

    }

    private void showSuccessDialog() {
        MessageDialog2 dialog = new MessageDialog2(PartEditeActivity.this);
        dialog.setConfirmText("确定");
        dialog.setMessage("修改成功");
        dialog.setOnConfirmListener(() -> closeAfterDialog(dialog)).show();

    }

    private void closeAfterDialog(MessageDialog2 dialog) {
        dialog.dismiss();
        // Refreshes the role list through PartActivity's static instance before finishing, so the
        // edited values appear on return.
        PartActivity.getInstance().loadList();
        PartEditeActivity.this.finish();
    }
}
