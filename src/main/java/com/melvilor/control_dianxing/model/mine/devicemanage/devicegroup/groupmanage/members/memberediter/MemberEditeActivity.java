/*
 * Lets a user view a group member and edit that member's roles or remove them from the group. The
 * activity reads the group id, user number and mobile from its intent, asks MemberEditPresenter
 * for the member's detail, and keeps the member's roles in two index-paired lists, roleIds and
 * roleNames, which the on-screen list, the role picker popup and the save request all share.
 * Picking or deleting roles edits those lists in place, and Save sends roleIds as they stand.
 * Removal first asks the server whether the member holds devices, then shows a dialog whose choice
 * sets the exit strategy.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.memberediter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.model.datamodel.MemberDetailModel;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.MembersActivity;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员编辑页
 */
public class MemberEditeActivity extends BaseActivity implements PopMemberEdAdapter.OnItemCheckedListener, MemberEditView {

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ff_empty)
    FrameLayout ff_empty;
    @BindView(R.id.rv_list)
    RecyclerView rv_List;
    @BindView(R.id.iv_add)
    ImageView iv_Add;
    @BindView(R.id.tv_nickname)
    TextView tv_Nickname;
    @BindView(R.id.tv_phone)
    TextView tv_Phone;
    @BindView(R.id.join_Time)
    TextView join_Time;
    @BindView(R.id.btn_sure)
    Button btn_Sure;

    /**
     * Roles offered by the picker, replaced on each listing response; onItemChecked indexes it by
     * popup position.
     */
    private List<PartListModel.DataListBean> partList = new ArrayList<>();
    private List<MemberDetailModel.RoleListBean> memberRoleList = new ArrayList<>();
    private CustomPopupWindow popWindow;
    /**
     * roleIds[i] and roleNames[i] describe the same role, and every change adds or removes at
     * matching indexes. roleIds is also handed to the popup adapter, so both work on the same
     * list.
     */
    private List<Integer> roleIds = new ArrayList<>();
    private List<String> roleNames = new ArrayList<>();
    private MemberEditAdapter adapter;
    private int groupId;
    private String userNo;
    private String userMobile;

    @Override
    protected void initView() {
        tv_Title.setText(R.string.editor);
        // Missing extras give groupId 0 and null userNo and userMobile, which the presenter then
        // reads for its request bodies.
        groupId = getIntent().getIntExtra("groupId", 0);
        userNo = getIntent().getStringExtra("useNo");
        userMobile = getIntent().getStringExtra("useMobile");
        adapter=new MemberEditAdapter(R.layout.item_memberedite);
        RecyclerViewHelper.initRecyclerView(this,rv_List,false,adapter);
        // tv_right starts member removal, iv_Add opens the role picker, and btn_Sure saves the
        // roles.
        tv_right.setOnClickListener(v -> onRightClick(v));
        iv_Add.setOnClickListener(v -> onAddRoleClick(v));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        btn_Sure.setOnClickListener(v -> onSaveClick(v));
    }
    //保存
    private void onSaveClick(View v) {
        ((MemberEditPresenter) presenter).modifyRoles(roleIds);
    }

    //删除
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is an int, so List.remove(int) removes by index rather than by value, which
        // keeps roleIds and roleNames paired.
        roleNames.remove(position);
        roleIds.remove(position);
        this.adapter.notifyDataSetChanged();
        // Any change to the role list reveals Save; nothing is sent until it is pressed.
        btn_Sure.setVisibility(View.VISIBLE);
    }

    //编辑
    private void onAddRoleClick(View v) {
        ((MemberEditPresenter) presenter).init();
    }

    //移除成员
    private void onRightClick(View v) {
        ((MemberEditPresenter) presenter).checkOwnedDevice(groupId);
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returns the presenter from newPresenter, which passes this activity as both view and
        // context.
        return newPresenter();
    }

    protected MemberEditPresenter newPresenter() {
        return new MemberEditPresenter(this, this);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        // The empty view and loading state stay up until showMemberDetail hides ff_empty; an error
        // leaves ff_empty visible and calls showNetError.
        ff_empty.setVisibility(View.VISIBLE);
        showLoadingState();
        ((MemberEditPresenter) presenter).loadData(isLoadMore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member__edite;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public String getUserNo() {
        return userNo;
    }

    @Override
    public void showMemberDetail(MemberDetailModel memberDetailModel) {
        ff_empty.setVisibility(View.GONE);
        tv_Nickname.setText(memberDetailModel.getUserNickName());
        tv_Phone.setText(memberDetailModel.getMobile());
        join_Time.setText(memberDetailModel.getCreateTime());
        // The loop appends to roleIds and roleNames rather than replacing them, pairing each
        // role's id and name at the same index.
        memberRoleList = memberDetailModel.getRoleList();
        for (int i = 0; i < memberRoleList.size(); i++) {
            roleIds.add(memberRoleList.get(i).getId());
            roleNames.add(memberRoleList.get(i).getName());
        }
        adapter.setNewData(roleNames);
    }

    @Override
    public void showError(String msg, int code) {
        showNetError(code);
    }

    @Override
    public void showPartList(PartListModel partListModel) {
        // Each Add tap fetches a fresh list and builds a new popup from it.
        partList = partListModel.getDataList();
        showPartPopup();
    }

    @Override
    public void showModifySuccess() {
        MessageDialog2 modifyDialog = new MessageDialog2(this);
        modifyDialog.setConfirmText("确定");
        modifyDialog.setMessage("修改成功");
        modifyDialog.setOnConfirmListener(()->onModifyDialogOk(modifyDialog))
        .show();
    }

    private void onModifyDialogOk(MessageDialog2 modifyDialog) {
        modifyDialog.dismiss();
        // Tells the member list screen to reload before this screen closes, relying on
        // MembersActivity.getInstance returning a live instance.
        MembersActivity.getInstance().refreshData();
        finish();
    }

    @Override
    public void showExitDialog(Double state) {
        // state is unboxed for the comparisons, so state 0 only asks to confirm removal with
        // strategy 0, state 1 asks whether to remove the member's box too, and any other value
        // shows no dialog.
        if (state == 0) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("确定删除该成员？");
            dialog.setLeftText("取消");
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    ((MemberEditPresenter) presenter).exitGroup(groupId, 0);
                }
            }).show();
        } else if (state == 1) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("是否将" + userMobile + "用户盒子一起踢出设备组?");
            dialog.setLeftText("保留");
            dialog.setRightText("不保留");
            // The left button keeps the box (strategy 0 through onCancel); the right button
            // removes it too (strategy 1 through onConfirm).
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                    ((MemberEditPresenter) presenter).exitGroup(groupId, 0);
                }

                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    ((MemberEditPresenter) presenter).exitGroup(groupId, 1);
                }
            }).show();
        }
    }

    @Override
    public void showDeleteSuccess() {
        MessageDialog2 deleteDialog = new MessageDialog2(this);
        deleteDialog.setConfirmText("确定");
        deleteDialog.setMessage("删除成功");
        deleteDialog.setOnConfirmListener(()->onDeleteDialogOk(deleteDialog))
        .show();
    }

    private void onDeleteDialogOk(MessageDialog2 deleteDialog) {
        deleteDialog.dismiss();
        // Here finish runs before the refresh, the reverse of onModifyDialogOk; both still reload
        // the member list.
        finish();
        MembersActivity.getInstance().refreshData();
    }

    private void showPartPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.memberedite_pop, null);
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(view)
                .setAnimationStyle(R.style.popwin_anim_style)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.8f)
                .setFocusable(true)
                .build();
        // The popup is shown at the bottom of the decor view before its list is filled; the rows
        // appear once the adapter is set below.
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> onRolesChosen(v));
        // The popup adapter gets this activity's roleIds list itself, so its initial checks
        // reflect roles already held, including unsaved edits.
        PopMemberEdAdapter adapter = new PopMemberEdAdapter(this, partList, roleIds, this);
        RecyclerViewHelper.initRecyclerView(this, recyclerView, false, adapter);
        recyclerView.setAdapter(adapter);
    }

    private void onRolesChosen(View v) {
        btn_Sure.setVisibility(View.VISIBLE);
        popWindow.dismiss();
        // onItemChecked already changed roleIds and roleNames while boxes were toggled; this only
        // redraws the main list from roleNames.
        adapter.setNewData(roleNames);
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        if (isChecked) {
            // Checking appends the role's id and name at the end, so new roles show last.
            roleIds.add(partList.get(position).getId());
            roleNames.add(partList.get(position).getName());
        } else {
            // The id and its name go at the same index, so the two lists stay paired even when
            // roles share a name.
            for (int i = 0; i < roleIds.size(); i++) {
                if (roleIds.get(i) == partList.get(position).getId()) {
                    roleIds.remove(i);
                    roleNames.remove(i);
                    // Stepping i back keeps the loop from skipping the element that shifted into
                    // slot i: for roleIds [3, 5, 3], unchecking 3 removes index 0, checks index 0
                    // again (5), then removes the 3 now at index 1, leaving [5].
                    i--;
                }
            }
        }
    }
}
