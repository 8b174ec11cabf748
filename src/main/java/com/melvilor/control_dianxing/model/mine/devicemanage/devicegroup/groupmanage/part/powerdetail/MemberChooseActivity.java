/*
 * Lists the resource rows of one role group whose parentId equals the parentId extra;
 * GroupMGPSActivity opens it with the tapped row's id in that extra. initView reads the three
 * extras and sets the shared Adapter's check mode from PartActivity. loadData posts groupId, with
 * partId sent as roleGroupId, to the user resource list endpoint. It keeps the full reply in
 * dataList and copies the matching rows into filteredList for display. The request observer is
 * built with true as its second argument, where the sibling screens pass false.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.model.datamodel.PowerDetailModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.PartActivity;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

import java.util.ArrayList;
import java.util.List;

public class MemberChooseActivity extends BaseActivity implements Adapter.OnItemCheckListener {
    private Adapter adapter;
    private int parentId;
    private int groupId;
    private int partId;
    @BindView(R.id.rl_back)
    RelativeLayout rl_Back;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private List<PowerDetailModel.DataListBean> dataList = new ArrayList<>();
    private List<PowerDetailModel.DataListBean> filteredList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_choose;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.power_deploy);
        rl_Back.setOnClickListener(this::onBackClick);
        parentId = getIntent().getIntExtra("parentId", 0);
        groupId = getIntent().getIntExtra("groupId", 0);
        // All three extras default to 0 when absent; a parentId of 0 lists only rows whose
        // parentId is 0.
        partId = getIntent().getIntExtra("partId",0);
        adapter = new Adapter(R.layout.item_powerdetail, this,this);
        // Applied before any row is bound, since convert reads it per row; a power type of 1
        // leaves every checkbox read-only.
        adapter.setCheckMode(PartActivity.getInstance().getPowerType());
        RecyclerViewHelper.initRecyclerView(this, recycleView, false, adapter);

    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void loadData(boolean b) {
        // Shows the loading view only if the previous load left filteredList empty.
        if(filteredList.isEmpty()){
            showLoadingView(adapter);
        }
        // Cleared before the request so the reply replaces the previous rows instead of extending
        // them.
        filteredList.clear();
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        params.put("roleGroupId", partId);
        RetrofitLibrary.getHttp().post().apiUrl("user/userResource/userResourceList")
                .setHeader(CommonParams.getCommonParams(this))
                .setBodyString(params.toString(),true)
                .build()
                .request(new HttpObserver<PowerDetailModel>(this,true){

                    @Override
                    public void onSuccess(String apiUrl, PowerDetailModel powerDetailModel, String msg) {
                        finishRefresh();
                        dataList = powerDetailModel.getDataList();
                        // For example, with parentId 12 and reply rows whose parentIds are 12, 13,
                        // 12, the first and third rows are kept, in that order.
                        for(int i=0;i<dataList.size();i++){
                            if(dataList.get(i).getParentId()==parentId){
                                filteredList.add(dataList.get(i));
                            }
                        }
                        adapter.setNewData(filteredList);
                    }
                    @Override
                    public void onError(String apiUrl, int code, String msg) {
                        super.onError(apiUrl, code, msg);
                        // Refresh is ended on both paths; on failure, the error view for the code
                        // is shown in the list.
                        finishRefresh();
                        showErrorView(adapter, code);
                    }
                });
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {

    }
}
