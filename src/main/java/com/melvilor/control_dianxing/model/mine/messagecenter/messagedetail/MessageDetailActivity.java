/*
 * Shows one message-center entry, either a notice or an invitation chosen by the "type" intent
 * extra, and lets the user accept or decline an invitation. loadData shows the empty frame and a
 * loading state, then asks MessageDetailPresenter to fetch the entry using the intent extras
 * exposed through this activity's getters. showDetail hides the empty frame, asks
 * MessageCenterViewActivity to mark the list item at the "position" extra as read, and binds the
 * fields. The agree and decline buttons call respondInvite, and its result comes back through
 * showResult, which reloads the entry and shows a confirmation dialog.
 */
package com.melvilor.control_dianxing.model.mine.messagecenter.messagedetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.model.datamodel.MessageDetailModel;
import com.melvilor.control_dianxing.model.mine.messagecenter.MessageCenterViewActivity;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;

public class MessageDetailActivity extends BaseActivity implements MessageDetailView {

    /**
     * Header text, bound to R.id.tv_title; tvTitle below is a different view, bound to
     * R.id.tv_Title.
     */
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.ff_empty)
    FrameLayout ff_empty;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_Time)
    TextView tvTime;
    @BindView(R.id.tv_Content)
    TextView tvContent;
    @BindView(R.id.tv_State)
    TextView tvState;
    @BindView(R.id.rl_Chose)
    RelativeLayout rlChose;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from newPresenter, and the later casts of presenter to
        // MessageDetailPresenter rely on it returning that type.
        return newPresenter();
    }

    protected MessageDetailPresenter newPresenter(){
        return new MessageDetailPresenter(this, this);
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.detail);
    }

    @Override
    protected void loadData(boolean b) {
        ff_empty.setVisibility(View.VISIBLE);
        showLoadingState();
        ((MessageDetailPresenter) presenter).loadData(b);
    }

    @Override
    public void showDetail(MessageDetailModel messageDetail) {
        ff_empty.setVisibility(View.GONE);
        // If the position extra is missing, it falls back to 0, so item 0 is marked read.
        MessageCenterViewActivity.getInstance().markItemRead(getIntent().getIntExtra("position", 0));

        // Only types 1 and 2 bind anything. Any other value, including the default 0, leaves the
        // fields untouched even though the empty frame is already hidden.
        switch (getIntent().getIntExtra("type", 0)){
            case 1:
                bindNoticeView(messageDetail);
                break;
            case 2:
                bindInviteView(messageDetail);
                break;
        }
    }

    private void bindNoticeView(MessageDetailModel messageDetail) {
        tvState.setVisibility(View.GONE);
        rlChose.setVisibility(View.GONE);

        tvTitle.setText(messageDetail.getTitle() + ":");
        tvContent.setText("\t\t" + messageDetail.getContent());
        tvTime.setText(messageDetail.getCreateTime());
    }

    private void bindInviteView(MessageDetailModel messageDetail) {
        tvTitle.setText(messageDetail.getSendMobile());
        tvTime.setText(messageDetail.getCreateTime());
        tvContent.setText(messageDetail.getContent());

        // States 3 and 4 each show a fixed label and hide the choice buttons. Any other state
        // hides the label and shows the buttons, so the user can still answer.
        if (messageDetail.getState() == 3) {
            tvState.setVisibility(View.VISIBLE);
            rlChose.setVisibility(View.GONE);
            tvState.setText("已同意");
        } else if (messageDetail.getState() == 4) {
            tvState.setVisibility(View.VISIBLE);
            rlChose.setVisibility(View.GONE);
            tvState.setText("已拒绝");
        } else {
            rlChose.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMessage, int errorType) {
        showNetError(errorType);
    }

    /**
     * Called after respondInvite succeeds. It first reloads the entry, so the view is rebound with
     * whatever state the request now returns, and then shows a one-button dialog.
     */
    @Override
    public void showResult(int flag) {
        ((MessageDetailPresenter) presenter).loadData(false);
        MessageDialog2 dialog = new MessageDialog2(this);
        // flag is the value passed to respondInvite: 1 from the agree button picks the first
        // message, and 2 or any other value picks the second.
        if (flag == 1) {
            dialog.setMessage("加入成功");
        } else {
            dialog.setMessage("已拒绝");
        }
        dialog.setConfirmText("确定");
        // The confirm listener only dismisses the dialog; the activity stays open.
        dialog.setOnConfirmListener(() -> dismissDialog(dialog)).show();
    }

    private static void dismissDialog(MessageDialog2 dialog) {
        dialog.dismiss();
    }

    /**
     * These getters read intent extras that become the detail request body; a missing string extra
     * gives null.
     */
    public String getNoticeNo(){
        return getIntent().getStringExtra("noticeNo");
    }

    @Override
    public String getNoticeSign() {
        return getIntent().getStringExtra("noticeSign");
    }

    @Override
    public String getNoticeContent(){
        return getIntent().getStringExtra("content");
    }

    @Override
    public String getNoticeTitle(){
        return getIntent().getStringExtra("title");
    }

    @Override
    public int getType() {
        return getIntent().getIntExtra("type", 0);
    }

    /**
     * Agree sends flag 1 and decline sends flag 2 to respondInvite, and the same flag comes back
     * in showResult.
     */
    @OnClick({R.id.btn_agree, R.id.btn_disAgree})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_agree:
                ((MessageDetailPresenter) presenter).respondInvite(1);
                break;
            case R.id.btn_disAgree:
                ((MessageDetailPresenter) presenter).respondInvite(2);
                break;
        }
    }

    @Override
    protected int getLayoutId() { return R.layout.activity_message_detail; }
}
