/*
 * Lists the members of one group and lets the user invite, edit, enable or disable members. Each
 * user action first goes through the presenter's resource check, and only a successful reply
 * reaches handleAction, which runs the step tied to that id. A reload replaces the list with page
 * 1; load-more appends later pages. A successful state change reloads the list and refreshes the
 * device group screen.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.model.datamodel.MemberListModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.DeviceGroupActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.appointmanager.AppointManagerActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.invite.InviteActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.members.memberediter.MemberEditeActivity;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表
 */
public class MembersActivity extends BaseActivity implements MembersView{
    /**
     * Set to the live activity in initView so other screens can reach this one through
     * getInstance, for example to call refreshData.
     */
    public static MembersActivity instance;

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.tv_right)
    TextView tv_Right;
    @BindView(R.id.rv_member_list)
    RecyclerView rv_MemberList;

    private MemberAdapter adapter;
    private List<MemberListModel.DataListBean> dataList = new ArrayList<>();
    private View footerView;
    private int groupId;
    /**
     * userNo, state and userMobile hold the row tapped last. They are written before the
     * asynchronous resource check, so handleAction and changeState later act on that same row.
     */
    private String userNo = "";
    private int state;
    private String userMobile ="";

    public static MembersActivity getInstance() {
        if (instance == null) {
            instance = new MembersActivity();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_members;
    }


    @Override
    protected MembersPresenter createPresenter() {
        return new MembersPresenter(this,this);
    }

    @Override
    protected void initView() {
        instance  = this;
        // Read under the key "GroupId" with 0 as the default. The screens started from here
        // receive it under "groupId".
        groupId = getIntent().getIntExtra("GroupId",0);
        tv_Right.setVisibility(View.VISIBLE);
        tv_Title.setText(R.string.member);
        tv_Right.setText(R.string.invite);
        adapter = new MemberAdapter(R.layout.item_member,this);
        RecyclerViewHelper.initRecyclerView(this, rv_MemberList, false, adapter);
        // Load-more calls the presenter's init, which asks for the presenter's current page rather
        // than a page chosen here.
        adapter.setOnLoadMoreListener(this::loadMore, rv_MemberList);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Inflated once but attached only when resource check 8 succeeds. Until then the
        // appoint-manager button is not in the list.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_member_footer, null);
        footerView.findViewById(R.id.btn_appoint_manager).setOnClickListener(this::showAppointManager); // 指定管理员
    }

    private void loadMore() {
        ((MembersPresenter) presenter).init();
    }

    /**
     * The position indexes dataList directly, so the row read is whichever bean sits at that index
     * in the list this activity holds.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        userNo = dataList.get(position).getUserNo();
        state = dataList.get(position).getState();
        userMobile = dataList.get(position).getMobile();
        switch (view.getId()){
            case R.id.tv_edit:
                ((MembersPresenter) presenter).checkResource(10);
                break;
            case R.id.tv_start:
                ((MembersPresenter) presenter).checkResource(11);
                break;

        }
    }

    private void showAppointManager(View view) {
        Intent intent = new Intent(this,AppointManagerActivity.class);
        intent.putExtra("groupId",groupId);
        startActivity(intent);
    }

    /**
     * Check 8 and the page 1 request run side by side. The loading view appears only when nothing
     * is loaded yet, so a reload keeps the current rows visible.
     */
    @Override
    protected void loadData(boolean isReload) {
            ((MembersPresenter) presenter).checkResource(8);
        if (dataList.isEmpty()){
            showLoadingView(adapter);
        }
        ((MembersPresenter) presenter).loadData(false);
    }

    /**
     * Same two requests as loadData but without the loading view. Other screens call this through
     * the static instance.
     */
    public void refreshData(){
        ((MembersPresenter) presenter).checkResource(8);
        ((MembersPresenter) presenter).loadData(false);
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public String getUserNo() {
        return userNo;
    }

    @OnClick(R.id.tv_right)
    public void onClick() {
        ((MembersPresenter) presenter).checkResource(9);
    }


    /**
     * State 1 asks to disable the member and any other state asks to enable. changeState applies
     * the same split when it picks the new state.
     */
    private void showConfirmDialog(int state) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setConfirmText("确定");
        if (state==1){
            dialog.setMessage("您确认停用该成员？");
        }else {
            dialog.setMessage("您确认启用该成员？");
        }

        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                ((MembersPresenter) presenter).changeState(state);

            }
        })
                .show();
    }


    /**
     * The page 1 reply replaces the whole list. A total count of 0 shows the empty view
     * ("当前分组没有成员。"). Otherwise the last page is spotted when the current page equals the next
     * page. For example, current 1 and next 1 ends load-more, while current 1 and next 2 keeps it
     * enabled.
     */
    @Override
    public void showMembers(MemberListModel model) {
        dataList.clear();
        dataList = model.getDataList();
        adapter.setNewData(dataList);
        if (model.getPage().getTotalCount()==0){
            showEmptyView(adapter,"当前分组没有成员。");
        }else {
            if (model.getPage().getCurrentPage() == model.getPage().getNextPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Later pages are appended to the adapter. The same current-equals-next test decides whether
     * more pages can load.
     */
    @Override
    public void showMoreMembers(MemberListModel model) {
        adapter.addData(model.getDataList());
        if (model.getPage().getCurrentPage() == model.getPage().getNextPage()) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }

    }

    /**
     * Runs only after the server accepted the check for this id. For 10 and 11 it uses the row
     * fields stored by onItemChildClick.
     */
    @Override
    public void handleAction(int resourceId) {
        switch (resourceId){
            case 8:
                // Every load checks 8 again; the footer is added only the first time.
                if (footerView.getParent() == null) {
                    adapter.addFooterView(footerView);
                }
                break;
            case 9:
                Intent intent = new Intent(this,InviteActivity.class);
                intent.putExtra("groupId",groupId);
                startActivity(intent);
                break;
            case 10:
                Intent intent1 = new Intent(this,MemberEditeActivity.class);
                intent1.putExtra("groupId",groupId);
                intent1.putExtra("useNo",userNo);
                intent1.putExtra("useMobile",userMobile);
                startActivity(intent1);
                break;
            case 11:
                showConfirmDialog(state);
                break;
        }

    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    /**
     * The error view replaces the list only when nothing is loaded. A failed reload or load-more
     * therefore leaves the existing rows on screen.
     */
    @Override
    public void showError(String error, int code) {
        if (dataList.isEmpty()){
            showErrorView(adapter,code);
        }
    }

    @Override
    public void showSuccessDialog() {
        MessageDialog2 dialog = new MessageDialog2(this);
        dialog.setConfirmText("确定");
        dialog.setMessage("操作成功");
        dialog.setOnConfirmListener(()->{
            onSuccessOk(dialog);
        })
                .show();
    }

    /**
     * Reloads page 1 so the changed state shows. It also refreshes the device group screen through
     * its static instance.
     */
    private void onSuccessOk(MessageDialog2 dialog) {
        dialog.dismiss();
        ((MembersPresenter) presenter).loadData(false);
        DeviceGroupActivity.getInstance().refresh();
    }


}
