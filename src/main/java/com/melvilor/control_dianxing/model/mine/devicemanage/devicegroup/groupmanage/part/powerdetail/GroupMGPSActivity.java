/*
 * Lists the resource rows of one role group that sit under a given parent entry, and lets the user
 * move one level down. The intent extras parentId, groupId and partId feed both the request and
 * the filter. loadData posts them to the user resource list endpoint with partId as roleGroupId,
 * and keeps only rows with a matching parentId in filteredList. Tapping a row's rl_next area opens
 * MemberChooseActivity or PartChooseActivity, depending on the row's id. That id becomes the child
 * screen's parentId, while groupId and partId are passed through.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class GroupMGPSActivity extends BaseActivity implements Adapter.OnItemCheckListener{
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
        return R.layout.activity_group_mgps;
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
        // Each absent extra defaults to 0, so a missing parentId lists only rows whose parentId is
        // 0.
        partId = getIntent().getIntExtra("partId",0);
        adapter = new Adapter(R.layout.item_powerdetail, this,this);
        // Must be set before rows are bound; a power type of 1 makes every checkbox read-only.
        adapter.setCheckMode(PartActivity.getInstance().getPowerType());
        RecyclerViewHelper.initRecyclerView(this, recycleView, false, adapter);
        // Delivers rl_next taps, which the Adapter registers for every row but shows only for rows
        // marked as fathers.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * i indexes filteredList, the same list handed to the adapter by setNewData, so
     * filteredList.get(i) is the tapped row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if(view.getId()==R.id.rl_next){
            Intent intent;
            // Only ids 12 and 13 navigate; any other id falls to default, and the tap does
            // nothing.
            switch (filteredList.get(i).getId()){
                case 12:
                    intent = new Intent(this, MemberChooseActivity.class);
                    // For example, tapping the row with id 12 opens MemberChooseActivity with
                    // parentId 12, so that screen lists the rows whose parentId is 12.
                    intent.putExtra("parentId", filteredList.get(i).getId());
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("partId",partId);
                    startActivity(intent);
                    break;
                case 13:
                    intent = new Intent(this, PartChooseActivity.class);
                    intent.putExtra("parentId", filteredList.get(i).getId());
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("partId",partId);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void loadData(boolean b) {
        // The loading view is shown only when no rows remain from an earlier load.
        if(filteredList.isEmpty()){
            showLoadingView(adapter);
        }
        // Emptied before the request so a reload replaces the rows instead of appending to them.
        // The adapter shows this list, so it is told at once.
        filteredList.clear();
        adapter.notifyDataSetChanged();
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        params.put("roleGroupId", partId);
        RetrofitLibrary.getHttp().post().apiUrl("user/userResource/userResourceList")
                .setHeader(CommonParams.getCommonParams(this))
                .setBodyString(params.toString(),true)
                .build()
                .request(new HttpObserver<PowerDetailModel>(this,false){

                    @Override
                    public void onSuccess(String apiUrl, PowerDetailModel powerDetailModel, String msg) {
                        finishRefresh();
                        dataList = powerDetailModel.getDataList();
                        // Keeps server order. For example, with parentId 13 and reply rows whose
                        // parentIds are 13, 0, 13, the first and third rows are shown.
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
                        // Refresh ends on both outcomes; on failure, the error view for the code
                        // replaces the list.
                        finishRefresh();
                        showErrorView(adapter, code);
                    }
                });
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {

    }
}
