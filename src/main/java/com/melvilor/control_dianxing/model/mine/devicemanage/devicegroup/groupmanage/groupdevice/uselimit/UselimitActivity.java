/*
 * Lets a user pick one of three use-limit strategies for a device in a group and submit it;
 * strategy 1 also needs a member chosen in a search popup. loadData asks UselimitPresenter for the
 * saved strategy, which comes back through showStrategy. Tapping a strategy row sets limitType
 * and, for strategy 1, opens the popup; its searches return through showSearchResult and its ticks
 * through onItemChecked. The confirm button sends limitType and selectedUserNos through bindUsers,
 * and showSuccessDialog reports success. popAdapter, emptyText and sureButton, which
 * showSearchResult uses, are only set by showUserPopup.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.groupdevice.uselimit;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.BindUserSelectModel;
import com.melvilor.control_dianxing.model.datamodel.SearchMerberModel;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog2;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class UselimitActivity extends BaseActivity implements PopAdapter.OnItemCheckListener,UselimitView {
    @BindView(R.id.tv_title)
    TextView tv_Title;

    @BindView(R.id.iv_limit1)
    ImageView iv_Limit1;
    @BindView(R.id.iv_limit2)
    ImageView iv_Limit2;
    @BindView(R.id.iv_limit3)
    ImageView iv_Limit3;
    @BindView(R.id.tv_limitShow)
    TextView tv_LimitShow;
    @BindView(R.id.rl_limitShow)
    RelativeLayout rl_limitShow;
    @BindView(R.id.btn_sure)
    Button btn_Sure;
    @BindView(R.id.ff_empty)
    FrameLayout ff_empty;

    private CustomPopupWindow popupWindow;
    private PopAdapter popAdapter;
    /**
     * Read from the "GroupId" intent extra in initView, 0 when absent, and sent with every
     * request.
     */
    private int groupId;
    private String deviceNo;
    /**
     * Strategy to submit: rl_limit1 sets 1, rl_limit2 sets 0 and rl_limit3 sets 2, so the starting
     * 0 matches the second row. showStrategy does not change it.
     */
    private int limitType=0;
    /**
     * The popup row checked now: cleared when it is unchecked or a new search result comes. Empty
     * means no row is checked.
     */
    private String selectedUserNo="";
    /**
     * User numbers sent to bindUsers. showUserPopup clears it and each popup confirm adds the
     * ticked number. Picking row 2 or 3 does not clear it, so a user confirmed earlier is still
     * sent with those strategies.
     */
    private List<String> selectedUserNos=new ArrayList<>();
    /**
     * Latest search result. onItemChecked indexes it with adapter positions, so it must be the
     * same list the adapter shows.
     */
    private List<SearchMerberModel.DataListBean> userList=new ArrayList<>();
    private TextView emptyText;
    private Button sureButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uselimit;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected UselimitPresenter newPresenter() {
        return new UselimitPresenter(this,this);
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.use_limit);
        groupId=getIntent().getIntExtra("GroupId",0);
        deviceNo=getIntent().getStringExtra("deviceNo");
    }

    @Override
    protected void loadData(boolean hasLoadingView) {
        // The ff_empty cover stays up until showStrategy hides it on success.
        ff_empty.setVisibility(View.VISIBLE);
        showLoadingState();
        ((UselimitPresenter)presenter).loadData(hasLoadingView);
    }

    /**
     * Each pick first resets all three markers, then marks only the tapped row and shows the
     * description and confirm button. Only rl_limit1 opens the user popup.
     */
    @OnClick({R.id.rl_limit1,R.id.rl_limit2,R.id.rl_limit3})
    public void onClick(View v){
        setAllSelectedFalse();
        rl_limitShow.setVisibility(View.VISIBLE);
        btn_Sure.setVisibility(View.VISIBLE);
        switch ((v.getId())){
            case R.id.rl_limit1:
                limitType=1;
                showUserPopup();
                iv_Limit1.setBackground(getResources().getDrawable(R.drawable.xuanding));
                tv_LimitShow.setText(R.string.limit_show1);
                break;
            case R.id.rl_limit2:
                limitType=0;
                iv_Limit2.setBackground(getResources().getDrawable(R.drawable.xuanding));
                tv_LimitShow.setText(R.string.limit_show2);
                break;
            case R.id.rl_limit3:
                limitType=2;
                iv_Limit3.setBackground(getResources().getDrawable(R.drawable.xuanding));
                tv_LimitShow.setText(R.string.limit_show3);
                break;
        }
    }

    //全部设置为未选择
    private void setAllSelectedFalse() {
        iv_Limit1.setBackground(getResources().getDrawable(R.drawable.weixuanding));
        iv_Limit2.setBackground(getResources().getDrawable(R.drawable.weixuanding));
        iv_Limit3.setBackground(getResources().getDrawable(R.drawable.weixuanding));
    }

    //添加按钮
    @OnClick(R.id.btn_sure)
    public void onClick(){
        // Strategy 1 needs at least one chosen user, otherwise a toast is shown and nothing is
        // sent. Other strategies send selectedUserNos as it is, even empty.
        if(limitType==1){
            if(selectedUserNos.size()>0) {
                ((UselimitPresenter) presenter).bindUsers(limitType, selectedUserNos);
            }else {
                showToast("请选择用户");
            }
        }else {
            ((UselimitPresenter) presenter).bindUsers(limitType, selectedUserNos);
        }
    }

    /**
     * Builds a new popup each time strategy 1 is tapped. The adapter made here is the one
     * showSearchResult fills, so results never reach an earlier popup's list.
     */
    private void showUserPopup() {
        // Every popup starts with an empty list, no row picked and a new adapter, so no earlier
        // check mark shows.
        selectedUserNos.clear();
        selectedUserNo="";
        popAdapter=new PopAdapter(R.layout.item_searchmember,this);
        ((UselimitPresenter)presenter).searchUsers("");
        View layoutTips = LayoutInflater.from(this).inflate(R.layout.chosepart_pop, null);
        emptyText = layoutTips.findViewById(R.id.tv_empty);
        sureButton = layoutTips.findViewById(R.id.btn_sure);
        // Full width, content height, shown at the bottom of the decor view. Focusable so the
        // SearchView inside can take keyboard input.
        popupWindow=new CustomPopupWindow.PopupWindowBuilder(this).setContentView(layoutTips).setAnimationStyle(R.style.popwin_anim_style).setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT).setWindowAlpha(0.8f).setFocusable(true).build();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        RecyclerView lv = layoutTips.findViewById(R.id.recycleView);
        SearchView searchView = layoutTips.findViewById(R.id.searchview);
        RecyclerViewHelper.initRecyclerView(this,lv,false,popAdapter);
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryHint("搜索使用者（手机号）...");
        // Both submit and every text change send a new search. Each reply replaces userList and
        // clears the tick, so typing after ticking drops the choice. Returning false keeps the
        // SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ((UselimitPresenter)presenter).searchUsers(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ((UselimitPresenter)presenter).searchUsers(newText);
                return false;
            }
        });
        // This is the popup's own confirm button, found in layoutTips by the same id as the page's
        // btn_sure. It is a separate view, so it does not run onClick().
        layoutTips.findViewById(R.id.btn_sure).setOnClickListener(this::onUserConfirmed);

    }
    /**
     * Adds the number only if a row is still ticked; the popup closes either way. When nothing was
     * picked, selectedUserNos stays empty and onClick() then refuses strategy 1.
     */
    private void onUserConfirmed(View view) {
        if (!selectedUserNo.isEmpty()) {
            selectedUserNos.add(selectedUserNo);
        }
        popupWindow.dismiss();
    }

    @Override
    public void showStrategy(BindUserSelectModel model) {
        ff_empty.setVisibility(View.GONE);
        switch (model.getStrategy()){
            case 0:
                rl_limitShow.setVisibility(View.VISIBLE);
                iv_Limit2.setBackground(getResources().getDrawable(R.drawable.xuanding));
                tv_LimitShow.setText(R.string.limit_show2);
                break;
            case 1:
                rl_limitShow.setVisibility(View.VISIBLE);
                iv_Limit1.setBackground(getResources().getDrawable(R.drawable.xuanding));
                tv_LimitShow.setText(R.string.limit_show1);
                break;
            case 2:
                rl_limitShow.setVisibility(View.VISIBLE);
                iv_Limit3.setBackground(getResources().getDrawable(R.drawable.xuanding));
                tv_LimitShow.setText(R.string.limit_show3);
                break;
        }
    }

    @Override
    public void showSearchResult(SearchMerberModel model) {
        userList=model.getDataList();
        // The rows always follow userList, which ticks index, and a new result starts with none
        // ticked; with zero matches the confirm button is hidden.
        popAdapter.setSelectedPosition(-1);
        selectedUserNo="";
        popAdapter.setNewData(userList);
        // Emptiness is judged by the page's totalCount, not by the size of the returned list.
        if (model.getPage().getTotalCount()==0){
            sureButton.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("哎呀，没找到该用户！");
        }else {
            emptyText.setVisibility(View.GONE);
            sureButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String error, int errorCode) {
        // Only the code reaches the base page's network-error display; the message text is
        // dropped.
        showNetError(errorCode);
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public String getDeviceNo() {
        return deviceNo;
    }

    @Override
    public void showSuccessDialog() {
        MessageDialog2 dialog = new MessageDialog2(this);
        dialog.setTitle("成功");
        dialog.setConfirmText("确定");
        // Confirm only closes the dialog; the page stays open with its current choice.
        dialog.setOnConfirmListener(() -> dismissDialog(dialog)).show();
    }

    private static void dismissDialog(MessageDialog2 dialog) {
        dialog.dismiss();
    }

    /**
     * position comes from PopAdapter and indexes userList. Unchecking clears both the highlight
     * and selectedUserNo.
     */
    @Override
    public void onItemChecked(int position, boolean isChecked) {
        if (isChecked) {
            selectedUserNo = userList.get(position).getUserNo();
            popAdapter.setSelectedPosition(position);
        } else{
            selectedUserNo = "";
            popAdapter.setSelectedPosition(-1);
        }
        // Rebinds every row so convert unticks the row ticked before. PopAdapter never unticks
        // other rows by itself.
        popAdapter.notifyDataSetChanged();
    }
}
