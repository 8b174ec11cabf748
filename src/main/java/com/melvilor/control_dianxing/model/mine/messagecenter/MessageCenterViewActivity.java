/*
 * Lists the user's messages with paging and lets the user tick messages to delete them or mark
 * them read. Both actions go through MessageCenterPresenter, which reports back through the
 * MessageView callbacks. The selection lives in selectedItems, a list of maps holding noticeNo,
 * noticeSign and state, shared by reference with the adapter. Its meaning depends on allSelected:
 * when false it holds ticked messages, and when true it holds messages unticked from an
 * all-selected set. Toggling edit mode, toggling the select-all box, or a successful delete or
 * mark-read each clears the selection.
 */
package com.melvilor.control_dianxing.model.mine.messagecenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.MessageModel;
import com.melvilor.control_dianxing.model.mine.messagecenter.messagedetail.MessageDetailActivity;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterViewActivity extends BaseActivity
    implements MessageAdapter.OnItemCheckListener, MessageView {

  @BindView(R.id.tv_title) TextView tv_Title;
  @BindView(R.id.tv_right) TextView tv_Right;
  @BindView(R.id.rl_Edit) RelativeLayout rl_Edit;
  @BindView(R.id.rv_message_list) RecyclerView rvMessageList;
  @BindView(R.id.checkbox_allChose) CheckBox checkbox_AllChose;
  @BindView(R.id.btn_delete) TextView btn_delete;
  @BindView(R.id.btn_read) TextView btn_read;

  //消息集合
  private List<MessageModel.DataListBean> messages = new ArrayList<>();

  private MessageAdapter adapter;
  /**
   * Mirrors the adapter's edit mode; while it is true, tapping a row does not open the detail
   * screen.
   */
  private boolean editMode = false;
  private boolean allSelected = false;
  private boolean hasUnread = false;
  /**
   * The server-reported message count. It is compared with the selection size to switch select-all
   * on or off, and it is only updated when that count is non-zero.
   */
  private int totalCount;

  // 添加一个数组，来记录复选框的状态
  private List<Map<String, Object>> selectedItems = new ArrayList<>();

  /**
   * Row indexes of ticked messages, kept only in the non-all mode and used only to compute
   * hasUnread.
   */
  private List<Integer> selectedPositions = new ArrayList<>();

  /**
   * Set to the live activity in initView.
   */
  public static MessageCenterViewActivity instance;
  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }
  // 实例化
  public static MessageCenterViewActivity getInstance() {
    if (instance == null) {
      instance = new MessageCenterViewActivity();
    }
    return instance;
  }
  protected MessageCenterPresenter newPresenter() {
    return new MessageCenterPresenter(this, this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_message_center;
  }

  @Override protected void initView() {
    instance = this;
    tv_Title.setText(R.string.mine_MessageCenter);
    tv_Right.setText(R.string.editor);

    adapter = new MessageAdapter(R.layout.item_message, this, this);
    // Passes the list object itself, so the adapter sees later changes on its next bind without
    // another call.
    adapter.setSelectedItems(selectedItems);
    RecyclerViewHelper.initRecyclerView(this, rvMessageList, false, adapter);

    //设置上拉加载
    adapter.setOnLoadMoreListener(() -> {
      loadMore();
    }, rvMessageList);

    tv_Right.setOnClickListener(this::toggleEditMode);
    adapter.setOnItemClickListener(this::onItemClick);
    // Calls to setChecked in code, as in toggleEditMode and onCheckChanged, also fire this
    // listener whenever the state changes, which resets the selection.
    checkbox_AllChose.setOnCheckedChangeListener(this::onAllCheckedChange);

  }
  private void loadMore() {
    ((MessageCenterPresenter) presenter).init();
  }
  /**
   * Resets all selection state first, so both entering and leaving edit mode start with nothing
   * ticked. The right label's current text decides which branch runs.
   */
  private void toggleEditMode(View v) {
    hasUnread=false;
    selectedItems.clear();
    selectedPositions.clear();
    checkbox_AllChose.setChecked(false);
    adapter.setAllChecked(false);
    if (tv_Right.getText().equals("编辑")){
      editMode = true;
      tv_Right.setText(R.string.cancel);
      rl_Edit.setVisibility(View.VISIBLE);
      adapter.setEditMode(true);
      adapter.notifyDataSetChanged();
    } else  {
      editMode=false;
      tv_Right.setText(R.string.editor);
      rl_Edit.setVisibility(View.GONE);
      adapter.setEditMode(false);
      adapter.notifyDataSetChanged();
    }

  }

  private void onItemClick(BaseQuickAdapter adapter, View v, int pos) {
    //如果是在编辑模式下,就不进入公告详情界面
    if (editMode){
      return;
    }
    //点击某一条公告信息,可以进行查看
    Intent intent = new Intent(this, MessageDetailActivity.class);
    intent.putExtra("noticeNo",messages.get(pos).getNoticeNo());
    intent.putExtra("noticeSign",messages.get(pos).getNoticeSign());
    //获取公告的类型
    intent.putExtra("type",messages.get(pos).getType());
    //公告的内容
    intent.putExtra("content",messages.get(pos).getContent());
    //公告的标题
    intent.putExtra("title",messages.get(pos).getTitle());
    //将当前你点击的公告下标传过去!
    intent.putExtra("position", pos);
    startActivity(intent);
  }
  /**
   * Afterwards selectedItems is empty, so with isChecked true every row draws ticked and with
   * false none does.
   */
  private void onAllCheckedChange(CompoundButton btn, boolean isChecked) {
    // 全选按钮的状态改变时
    selectedItems.clear();
    selectedPositions.clear();
    // 设置适配器中所有条目的复选框状态
    allSelected=isChecked;
    hasUnread=false;
    adapter.setAllChecked(isChecked);
    adapter.notifyDataSetChanged();
  }

  //将item标记为已读
  public void markItemRead(int position) {
    // State 1 makes the adapter show the read icon, and only this row is redrawn.
    messages.get(position).setState(1);
    adapter.notifyItemChanged(position); // 通知 RecyclerView 更新该位置的数据
  }

  @Override protected void loadData(boolean isRefresh) {
    // The loading view only replaces an empty list, so a refresh keeps the current rows on screen.
    if (messages.isEmpty()) {
      showLoadingView(adapter);
    }
    ((MessageCenterPresenter) presenter).loadData(isRefresh);
  }

  @Override public void showMessages(MessageModel messageModel) {
    //先清空原有的数据
    messages.clear();
    //获取所有消息列表数据
    messages = messageModel.getDataList();
    //显示公告列表
    adapter.setNewData(messages);

    // A zero total hides the edit control and the edit bar; in that case totalCount keeps its
    // previous value.
    if (messageModel.getPage().getTotalCount() == 0) {
      showEmptyView(adapter, "暂无消息！");
      //隐藏管理
      tv_Right.setVisibility(View.GONE);
      rl_Edit.setVisibility(View.GONE);
    } else {

      totalCount = messageModel.getPage().getTotalCount();
      //显示管理
      tv_Right.setVisibility(View.VISIBLE);

      //当前页等于下一页时说明没有更多数据
      if (messageModel.getPage().getCurrentPage() == messageModel.getPage().getNextPage()) {
        adapter.loadMoreEnd();
      } else {
        adapter.setEnableLoadMore(true);
        adapter.loadMoreComplete();
      }
    }
  }

  /**
   * Appends the next page and uses the same page-end test as showMessages.
   */
  @Override public void showMoreMessages(MessageModel messageModel) {
    //追加下一页的消息数据
    adapter.addData(messageModel.getDataList());
    //当前页等于下一页时说明没有更多数据
    if (messageModel.getPage().getCurrentPage() == messageModel.getPage().getNextPage()) {
      adapter.loadMoreEnd();
    } else {
      adapter.setEnableLoadMore(true);
      adapter.loadMoreComplete();
    }
  }

  @Override public void showError(String errorMsg, int code) {
    // The error view shows only when nothing is listed; with rows already present, the failure has
    // no visible effect here.
    if (messages.isEmpty()) {
      showErrorView(adapter, code);
    }
  }

  /**
   * Leaves edit mode, reloads the list through loadData(false) and resets the selection. Unticking
   * the select-all box can also fire onAllCheckedChange, which clears the same state again.
   */
  @Override public void onDeleteSuccess() {
    showToast("删除成功");
    editMode=false;
    tv_Right.setText(R.string.editor);
    rl_Edit.setVisibility(View.GONE);
    adapter.setEditMode(false);
    ((MessageCenterPresenter) presenter).loadData(false);
    allSelected = false;
    checkbox_AllChose.setChecked(false);
    adapter.setAllChecked(false);
    selectedItems.clear();
    selectedPositions.clear();

  }

  /**
   * Performs the same reset as onDeleteSuccess, after a successful mark-read.
   */
  @Override public void onReadSuccess() {
    showToast("成功");
    editMode=false;
    tv_Right.setText(R.string.editor);
    rl_Edit.setVisibility(View.GONE);
    adapter.setEditMode(false);
    ((MessageCenterPresenter) presenter).loadData(false);
    allSelected = false;
    checkbox_AllChose.setChecked(false);
    adapter.setAllChecked(false);
    selectedItems.clear();
    selectedPositions.clear();
  }

  /**
   * Updates selectedItems for a single row toggle; what gets recorded depends on allSelected.
   */
  @Override public void onCheckChanged(int pos, boolean isChecked) {
    //全选，此时selectedItems记录的是取消勾选的消息
    if (allSelected){
      // In all-selected mode, re-ticking a row removes it from the exclusion list and unticking a
      // row adds it.
      if (isChecked){
        for (int i = 0; i < selectedItems.size(); i++) {
          if (messages.get(pos).getNoticeNo().equals(selectedItems.get(i).get("noticeNo"))
          ) {
            selectedItems.remove(i);
          }
        }

      }else {
        Map<String, Object> map = new HashMap<>();
        map.put("noticeNo",messages.get(pos).getNoticeNo());
        map.put("noticeSign",messages.get(pos).getNoticeSign());
        map.put("state",messages.get(pos).getState());
        selectedItems.add(map);
      }
      // Example: with totalCount 3, unticking all three rows makes the size 3 and switches
      // select-all off. The box's listener then clears the list.
      if (selectedItems.size()==totalCount){
        allSelected=false;
        checkbox_AllChose.setChecked(false);
      }
    }else{
      //点击选择，数组数据存入集合
      if(isChecked){
        Map<String, Object> map = new HashMap<>();
        map.put("noticeNo",messages.get(pos).getNoticeNo());
        map.put("noticeSign",messages.get(pos).getNoticeSign());
        map.put("state",messages.get(pos).getState());
        selectedItems.add(map);
        selectedPositions.add(pos);
      }else{
        //点击取消，判断数组里是否有该value。
        for (int i = 0; i < selectedItems.size(); i++) {
          if (messages.get(pos).getNoticeNo().equals(selectedItems.get(i).get("noticeNo"))
          ) {
            selectedItems.remove(i);
          }
        }
        for (int i = 0; i < selectedPositions.size(); i++) {
          if (selectedPositions.get(i)==pos){
            selectedPositions.remove(i);
          }
        }
      }
      //判断是否全选
      if (selectedItems.size()==totalCount){
        // Example: with totalCount 2, ticking both rows makes the size 2 and turns select-all on.
        // The box's listener then empties selectedItems, which now means nothing is excluded.
        allSelected=true;
        checkbox_AllChose.setChecked(true);
      }

      // hasUnread is recomputed from scratch over the ticked positions, and state 0 counts as
      // unread.
      hasUnread=false;
      for (int i = 0; i < selectedPositions.size(); i++) {
        if (messages.get(selectedPositions.get(i)).getState() == 0){
          hasUnread=true;
        }
      }
    }
  }
  /**
   * Deletion runs only after the user confirms. At that moment the selection is passed together
   * with allSelected, because the list's meaning depends on that flag.
   */
  private void showConfirmDialog(String msg) {
    ConfirmDialog confirmDialog = new ConfirmDialog(this);
    confirmDialog.setConfirmText("确定");
    confirmDialog.setMessage(msg);
    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
              @Override public void onCancel() {
                confirmDialog.dismiss();
              }

              @Override public void onConfirm() {
                confirmDialog.dismiss();
                //把{全选状态，选中公告集合}传到presenter进行删除
                ((MessageCenterPresenter) presenter).deleteNotices(allSelected,selectedItems);
              }
            }).show();
  }

  @OnClick({ R.id.btn_delete, R.id.btn_read }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_delete:
        //判断{全选状态，选中的数组}
        if (allSelected){
          // In all-selected mode, a list as long as totalCount means every message was unticked,
          // so nothing is chosen. An empty list means delete everything.
          if (selectedItems.size()>=totalCount){
            showToast("请选择要删除的信息");
            return;
          }else {
            if(selectedItems.size()>0){
              showConfirmDialog("确定要删除选中消息吗？");
            }else {
              //删除全部
              showConfirmDialog("确定要删除全部消息吗？");
            }
          }
        }else {
          //非全选
          if (selectedItems.isEmpty()){
            showToast("请选择要删除的信息");
            return;
          }else {
            //如果有选中的公告,判断是否存在未读状态，
            if (hasUnread) {
              // hasUnread is maintained only in the non-all mode, which is the only branch that
              // reads it.
              showConfirmDialog("消息中有未读消息，确定要删除吗？");
            } else {
              //存在选中已读公告
              showConfirmDialog("确定要删除选中消息吗？");
            }
          }
        }
        break;
      case R.id.btn_read:
        // Uses the same emptiness rules as delete, but marks messages read without asking for
        // confirmation.
        if(allSelected){
          //全选
          if (selectedItems.size()>=totalCount){
            showToast("请选择要标记的信息");
            return;
          }else{
            ((MessageCenterPresenter) presenter).markNoticesRead(allSelected, selectedItems);
          }
        }else{
          //非全选
          if(selectedItems.isEmpty()){
            showToast("请选择要标记的信息");
            return;
          }else {
            //传进{全选，选中公告集合}做判断,进行标记已读
            ((MessageCenterPresenter) presenter).markNoticesRead(allSelected, selectedItems);
          }

        }
        break;
    }
  }
}
