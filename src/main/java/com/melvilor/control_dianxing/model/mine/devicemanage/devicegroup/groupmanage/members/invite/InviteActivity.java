/*
 * Screen for inviting a user into a group by phone number with one or more roles. Tapping the add
 * icon asks the presenter for the role list. When the list arrives, onPartListLoaded stores it and
 * opens a bottom popup of checkable roles, and each check goes to onItemChecked, which keeps
 * selectedIds and selectedNames index-aligned. Confirming the popup shows the chosen names in the
 * on-screen list, where a row's delete removes the same index from both lists. The confirm button
 * hands the phone, group id and selectedIds to the presenter, and a successful invite refreshes
 * the members screen and closes this one.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.invite;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.MembersActivity;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity implements PopInviteAdapter.ItemCheckListener,InviteView {


    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;
    @BindView(R.id.rv_list)
    RecyclerView rv_List;
    /**确认邀请按钮*/
    @BindView(R.id.btn_sure)
    Button btn_Sure;

    /**
     * Rebuilt on every showInvitePopup call; onRolesChosen dismisses whichever one was built last.
     */
    private CustomPopupWindow popWindow;

    /**
     * Displays selectedNames, so a row position here is also an index into selectedIds.
     */
    private InviteAdapter adapter;
    /**角色集合*/
    private List<PartListModel.DataListBean> dataList = new ArrayList<>();
    /**选中的角色id集合*/
    private List<Integer> selectedIds = new ArrayList<>();
    /**选中的角色名称集合*/
    private List<String>selectedNames = new ArrayList<>();
    /**群组ID*/
    private int groupId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The cast in onClick relies on createPresenter returning this InvitePresenter.
     */
    protected InvitePresenter newPresenter() {
        return new InvitePresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.invite);
        // Falls back to 0 when the starting intent carries no groupId extra.
        groupId = getIntent().getIntExtra("groupId", 0);
        adapter = new InviteAdapter(R.layout.item_memberedite);
        RecyclerViewHelper.initRecyclerView(this, rv_List, false, adapter);
        // The row's delete child click arrives here with its adapter position.
        adapter.setOnItemChildClickListener(this::removeSelected);
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters shows the confirm button, and 10 or 12 hides it. Real
                // number validation happens later, in submitInvite.
                if (s.length() == 11){
                    btn_Sure.setVisibility(View.VISIBLE);
                } else {
                    btn_Sure.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData(boolean onFresh) {

    }

    /**移除选择*/
    private void removeSelected(BaseQuickAdapter adapter, View view, int position) {
        // Removing the same index from both lists keeps ids and names paired. The popup rebuilds
        // its checks from selectedIds on its next opening, so a deleted role shows up unchecked
        // there.
        selectedNames.remove(position);
        selectedIds.remove(position);
        this.adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_sure,R.id.iv_add})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sure:
                ((InvitePresenter)presenter).submitInvite();
                break;
            case R.id.iv_add:
                //创建并显示popWindow
                ((InvitePresenter) presenter).loadData(true);
                break;
        }

    }

    private void showInvitePopup(PartListModel partListModel) {

        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.memberinvite_pop, null);
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(contentView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置popupWindow的宽和高
                .setWindowAlpha(0.8f)//设置透明度
                .setFocusable(true)
                .build();

        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        RecyclerView rv_List = contentView.findViewById(R.id.rv_list);
        //确定按钮监听事件
        View btn_Sure = contentView.findViewById(R.id.btn_sure);
        btn_Sure.setOnClickListener(this::onRolesChosen);

        // A total count of exactly 1 shows the empty text instead of the role list.
        if (partListModel.getPage().getTotalCount() == 1) {
            rv_List.setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        } else {
            rv_List.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
            // Passing the live selectedIds lets roles picked earlier start checked, and the
            // popup's positions index the same dataList that onItemChecked reads.
            PopInviteAdapter adapter = new PopInviteAdapter(this, dataList, selectedIds,this);
            RecyclerViewHelper.initRecyclerView(this, rv_List, false, adapter);
            rv_List.setAdapter(adapter);
        }
    }

    private void onRolesChosen(View view) {
        popWindow.dismiss();
        // Puts the current picks into the on-screen list.
        adapter.setNewData(selectedNames);
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public String getPhone() {
        return etPhoneNum.getText().toString();
    }

    @Override
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onPartListLoaded(PartListModel partListModel) {
        // Replaced on each load, so popup positions always refer to the newest role page.
        dataList = partListModel.getDataList();
        showInvitePopup(partListModel);
    }

    @Override
    public void showInviteSuccess() {
        MessageDialog2 messageDialog = new MessageDialog2(this);
        messageDialog.setConfirmText("确定");
        messageDialog.setMessage("邀请成功");
        messageDialog.setOnConfirmListener(() -> onInviteSuccess(messageDialog)).show();
    }

    private void onInviteSuccess(MessageDialog2 messageDialog) {
        messageDialog.dismiss();
        // Refreshes the members screen through its static instance before this screen closes.
        MembersActivity.getInstance().refreshData();
        finish();
    }

    @Override
    public void onItemChecked(int position, boolean checked) {
        if (checked){
            // The id and name are appended together, so both lists grow at the same index.
            selectedIds.add(dataList.get(position).getId());
            selectedNames.add(dataList.get(position).getName());
        } else {
            // The id and its name go at the same index, so the two lists stay paired even when
            // roles share a name.
            for (int i=0;i<selectedIds.size();i++){
                if (selectedIds.get(i) == dataList.get(position).getId()){
                    selectedIds.remove(i);
                    selectedNames.remove(i);
                    // After a removal the next element shifts into index i, so stepping back
                    // rechecks that index. This removes every entry with the unchecked role's id,
                    // not only the first.
                    i--;
                }
            }
        }
    }
}
