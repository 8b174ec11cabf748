/*
 * Screen that lists the user's device groups in pages. A title-bar add button opens group
 * creation, and a per-row manage button opens group management. On load it shows a loading view if
 * nothing is listed yet and asks the presenter for page 1; the presenter answers through
 * showGroups or showError. Scrolling to the end calls the presenter's init to fetch the next page,
 * which comes back through showMoreGroups. The adapter holds the displayed rows, while groupList
 * keeps the list from the last full load and decides whether the loading view and the error view
 * replace the list.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.DeviceGroupModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.creategroup.CreateGroupActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.GroupManageActivity;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：设备组
 */
public class DeviceGroupActivity extends BaseActivity implements DeviceGroupView {
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.rl_title_iv)
    RelativeLayout rl_title_iv;//标题右侧按钮
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rv_deviceGroup_list)
    RecyclerView rv_DeviceGroupList;
    private List<DeviceGroupModel.DataListBean> groupList = new ArrayList<>();
    /**
     * Set to this screen in initView, so it holds the most recently initialised instance.
     */
    public static DeviceGroupActivity instance;
    private DeviceGroupAdapter adapter;//设备组列表适配器

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static DeviceGroupActivity getInstance() {
        if (instance == null) {
            instance = new DeviceGroupActivity();
        }
        return instance;
    }

    //创建设备组列表的 Presenter
    protected DeviceGroupPresenter newPresenter() {
        return new DeviceGroupPresenter(this, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_group;
    }

    @Override
    protected void initView() {
        instance = this;
        rl_title_iv.setVisibility(View.VISIBLE);
        tv_Title.setText(R.string.device_grope);
        iv_right.setBackground(getResources().getDrawable(R.drawable.tianjia2x));

        adapter = new DeviceGroupAdapter(R.layout.item_devicegroup, this);
        RecyclerViewHelper.initRecyclerView(this, rv_DeviceGroupList, false, adapter);
        // Reaching the end of the list triggers loadMore. showGroups and showMoreGroups then
        // either re-enable loading or mark the end.
        adapter.setOnLoadMoreListener(this::loadMore, rv_DeviceGroupList);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * The presenter's init requests its stored next page and advances that page number only after
     * a successful response.
     */
    private void loadMore() {
        ((DeviceGroupPresenter) presenter).init();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows register the manage button for clicks only when their state is 1, so this branch
        // runs only for such rows.
        DeviceGroupModel.DataListBean data = (DeviceGroupModel.DataListBean) adapter.getData().get(position);
        if (view.getId() == R.id.cv_manage) {//管理
            Intent intent = new Intent(DeviceGroupActivity.this, GroupManageActivity.class);
            intent.putExtra("GroupName", data.getName());
            intent.putExtra("GroupId", data.getGroupId());
            intent.putExtra("CreateTime", data.getCreateTime());
            intent.putExtra("UpdateTime", data.getUpdateTime());
            startActivity(intent);
        }
    }

    /**
     * Reloads page 1 without showing the loading view and replaces the list through showGroups.
     */
    public void refresh(){
        ((DeviceGroupPresenter) presenter).loadData(false);
    }

    @Override
    protected void loadData(boolean isClear) {
        if (groupList.isEmpty()) {
            showLoadingView(adapter);
        }
        ((DeviceGroupPresenter) presenter).loadData(isClear);
    }

    /**
     * 展示设备组信息
     */
    @Override
    public void showGroups(DeviceGroupModel groups) {
        groupList.clear();
        // The reference is swapped to the new list, so later emptiness checks see this response's
        // rows.
        groupList = groups.getDataList();
        adapter.setNewData(groups.getDataList());
        if (groups.getPage().getTotalCount()==0) {
            showEmptyView(adapter,"您还没有可用设备组。");
        } else {
            // Equal current and next page numbers mark the last page. For example, page 3 with
            // next page 3 ends loading, while page 1 with next page 2 keeps it on.
            if (groups.getPage().getCurrentPage() == groups.getPage().getNextPage()) {//最后一页
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 展示更多设备组
     */
    @Override
    public void showMoreGroups(DeviceGroupModel moreGroups) {
        adapter.addData(moreGroups.getDataList());
        if (moreGroups.getPage().getCurrentPage() == moreGroups.getPage().getNextPage()) {//最后一页
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // When rows are already on screen, the error leaves them in place; only an empty list is
        // replaced by the error view.
        if (groupList.isEmpty()) {
            showErrorView(adapter, errorCode);
        }
    }

    @OnClick(R.id.rl_title_iv)
    public void onClick() {
        startActivity(new Intent(DeviceGroupActivity.this, CreateGroupActivity.class));
    }
}
