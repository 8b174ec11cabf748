/*
 * Lets the user appoint a new group manager by entering a phone number, a texted verification code
 * and a role picked from a popup list. Taps on the code button, the role field and the confirm
 * button go to AppointManagerPresenter, which validates input, calls the server and answers
 * through the AppointManagerView callbacks implemented here. showList stores the fetched roles in
 * dataList and opens the popup, where PopAppointAdapter reports each tick back through
 * onItemChecked into selectedId and selectedName. The chosen name only reaches the role field when
 * the popup's own confirm button is tapped, while submit reads selectedId directly.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.appointmanager;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.MembersActivity;
import com.melvilor.control_dianxing.utils.CountdownTextTimer;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;

import java.util.ArrayList;
import java.util.List;

public class AppointManagerActivity extends BaseActivity<AppointManagerPresenter> implements PopAppointAdapter.OnItemCheckListener, AppointManagerView {

    @BindView(R.id.tv_title)
    TextView tv_Title;

    @BindView(R.id.et_phone)
    EditText et_Phone;

    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    @BindView(R.id.et_code)
    EditText et_Code;

    @BindView(R.id.et_personID)
    EditText et_PersonID;

    private CountdownTextTimer timer;
    private int groupId;
    /**
     * -1 means no role chosen; submit refuses to send while it holds this value, and onItemChecked
     * resets to it on uncheck.
     */
    private int selectedId = -1;
    /**
     * Replaced wholesale by showList; the adapter is built on this same list, so the positions it
     * reports index straight into it.
     */
    private List<PartListModel.DataListBean> dataList = new ArrayList<>();
    String selectedName = "";     // 选中名称

    @Override
    protected AppointManagerPresenter createPresenter() {
        return new AppointManagerPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_manager;
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.appoint_manager);
        tv_getCode.setEnabled(false);
        // Falls back to 0 when the launching intent carries no groupId extra.
        groupId = getIntent().getIntExtra("groupId", 0);
        // 60000 ms in total with a 1000 ms step; the timer is handed to sendCode and only started
        // after the server accepts the send request.
        timer = new CountdownTextTimer(this, tv_getCode, 60000, 1000);

        et_Phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Enables the code button only at exactly 11 characters, e.g. typing the 11th
                // digit enables it and deleting one disables it again; the presenter still runs
                // its own phone validation before sending.
                if (s.length() == 11) {
                    tv_getCode.setEnabled(true);
                    tv_getCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_s));
                } else {
                    tv_getCode.setEnabled(false);
                    tv_getCode.setBackground(getResources().getDrawable(R.drawable.yuanjiao_20_n));
                } 
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_getCode,  R.id.et_personID, R.id.btn_sure})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_getCode:   // 获取验证码

                presenter.sendCode(timer);
                break;

            case R.id.et_personID:    // 选择身份

                // Fetches the role list on every tap of the field; the popup opens only from the
                // success callback through showList.
                presenter.loadData(true);
                break;

            case R.id.btn_sure:     // 转让

                presenter.submit();
                break;
        }
    }

    private CustomPopupWindow popupWindow;
    PopAppointAdapter adapter;
    /**
     * Builds a new popup on every call, so each fetch opens a fresh window and adapter seeded with
     * the current selectedId, keeping an earlier choice ticked.
     */
    private void showPop(PartListModel model) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.appointmanger_pop, null);
        //处理popWindow 显示内容
        popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(contentView)
                //设置PopupWindow弹窗pop动画
                .setAnimationStyle(R.style.popwin_anim_style)
                //设置PopupWindow弹窗pop宽、高
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //背景透明度
                .setWindowAlpha(0.8f)
                //PopupWindow是否能获取焦点
                .setFocusable(true)
                .build();
        //显示pop
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                0, 0);

        RecyclerView rv_list = (RecyclerView) contentView.findViewById(R.id.rv_list);
        // This btn_sure belongs to the popup's own layout, not the screen's submit button of the
        // same id, so it only closes the popup and copies the chosen name.
        contentView.findViewById(R.id.btn_sure).setOnClickListener((v) -> {
            dismissPopup(v);
        });

        // A total count of exactly 1 is treated as nothing to offer: the list is hidden and the
        // empty hint shown instead.
        if (model.getPage().getTotalCount() == 1) {
            rv_list.setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_empty).setVisibility(View.GONE);

            adapter = new PopAppointAdapter(this, this,dataList, selectedId);
            RecyclerViewHelper.initRecyclerView(this, rv_list, false, adapter);
            rv_list.setAdapter(adapter);



        }
    }

    private void dismissPopup(View view) {
        popupWindow.dismiss();
        // If the row was unticked before closing, selectedName is empty and the field is cleared.
        et_PersonID.setText(selectedName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the timer's finish handling when the screen goes away.
        timer.onFinish();
    }


    @Override
    protected void loadData(boolean showDialog) {

    }


    @Override
    public void showList(PartListModel model) {
        dataList = model.getDataList();
        showPop(model);
    }


    @Override
    public void showSuccess(String msg) {

        MessageDialog2 messageDialog = new MessageDialog2(this);
        messageDialog.setConfirmText("确定");
        messageDialog.setMessage("指定成功");
        messageDialog.setOnConfirmListener(() -> {

            onSuccessConfirmed(messageDialog);
        }).show();
    }

    private void onSuccessConfirmed(MessageDialog2 messageDialog){

        messageDialog.dismiss();
        // Asks the members screen to refresh through its static instance before closing, so the
        // new manager shows up there.
        MembersActivity.getInstance().refreshData();
        finish();
    }

    @Override
    public String getPhone() {
        return et_Phone.getText().toString();
    }

    @Override
    public String getCode() {
        return et_Code.getText().toString();
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getSelectedId() {
        return selectedId;
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {

        if (isChecked) {

            selectedName = dataList.get(position).getName();
            selectedId = dataList.get(position).getId();
            adapter.updateChecked(selectedId);
            adapter.notifyDataSetChanged();

        } else {

            selectedName = "";
            selectedId= -1;
            adapter.updateChecked(selectedId);
            adapter.notifyDataSetChanged();
        }
    }
}
