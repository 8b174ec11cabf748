/*
 * Shows the roles of one device group in a paged list and routes the add, details, configure and
 * edit actions. initView reads the group id from the launching intent and wires the title add
 * button, the load-more listener and the row child-click listener. Every action first calls
 * PartPresenter.checkResource with a resource constant, and only when that request succeeds does
 * navigate open the matching screen, using groupId and the partId saved from the tapped row.
 * showParts replaces the list with the first page, appendParts adds later pages, and each decides
 * from the page fields whether more can be loaded.
 */
package com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.PartListModel;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.creatpart.CreatePartActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.partediter.PartEditeActivity;
import com.melvilor.control_dianxing.model.mine.devicemanage.devicegroup.groupmanage.part.powerdetail.PowerDetailActivity;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PartActivity extends BaseActivity implements PartView {

    private PartAdapter adapter;
    /**
     * Rows handed to the adapter by showParts; onItemChildClick reads the tapped row's id from it
     * by position, and loadData and showError check it for emptiness to choose full-screen loading
     * or error views.
     */
    private List<PartListModel.DataListBean> dataList = new ArrayList<>();
    @BindView(R.id.rv_part_list)
    RecyclerView rv_part_list;
    private boolean firstPage = true;
    /**
     * Set to 1 for the resource-details tap and 2 for the function-config tap, before the
     * permission check runs; read through getPowerType.
     */
    private int powerType = 0;
    /**
     * groupId comes from the "GroupId" extra, 0 if absent, and goes into every request; partId is
     * the id of the last tapped row and is passed to the edit and detail screens.
     */
    private int groupId, partId;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.rl_title_iv)
    RelativeLayout rl_title_iv;

    @BindView(R.id.iv_right)
    ImageView iv_Right;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_part;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PartPresenter newPresenter() {
        return new PartPresenter(this, this);
    }

    @Override
    protected void initView() {
        // Held statically for getInstance, and replaced each time an instance runs initView.
        instance=this;
        // The extra is read as "GroupId", while navigate passes it on as "GroupId" to the create
        // screen but "groupId" to the edit and detail screens.
        groupId=getIntent().getIntExtra("GroupId",0);
        rl_title_iv.setVisibility(View.VISIBLE);
        tv_Title.setText(R.string.part);
        iv_Right.setBackground(getResources().getDrawable(R.drawable.tianjia2x));

        adapter = new PartAdapter(R.layout.item_part, this);
        RecyclerViewHelper.initRecyclerView(this, rv_part_list, false, adapter);

        // The title's right area acts as the add button: it asks for the TJJS_ZYPZ permission, and
        // CreatePartActivity opens only if that succeeds.
        rl_title_iv.setOnClickListener(this::onAddClick);
        // Load-more calls presenter.init, which requests the page held in the presenter's
        // currentPage.
        adapter.setOnLoadMoreListener(this::onLoadMore, rv_part_list);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }
    private void onAddClick(View view){
        ((PartPresenter) presenter).checkResource(PartPresenter.TJJS_ZYPZ);
    }
    private void onLoadMore() {
        ((PartPresenter) presenter).init();
    }
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved before the switch because navigate runs later, from the permission callback, and
        // still needs to know which row was tapped.
        partId = dataList.get(position).getId();
        // The details block and the config button ask the same CKZYMX permission and open the same
        // detail screen; only powerType tells them apart.
        switch (view.getId()) {

            case R.id.ll_power_details:  //点击资源
                powerType = 1;
                ((PartPresenter) presenter).checkResource(PartPresenter.CKZYMX);

                break;
            case R.id.tv_power_deploy: //点击功能
                powerType = 2;
                ((PartPresenter) presenter).checkResource(PartPresenter.CKZYMX);

                break;
            case R.id.tv_editor:  //编辑角色
                //跳转编辑角色页面
                ((PartPresenter) presenter).checkResource(PartPresenter.BJJS_ZYPZ);

                break;
            default:
                break;
        }
    }
    /**
     * Reloads page 1 through the presenter without the loading view that loadData shows on an
     * empty list.
     */
    public void loadList(){
        ((PartPresenter) presenter).loadData(false);
    }

    public static PartActivity instance;

    public static PartActivity getInstance(){
        if (instance==null){
            instance=new PartActivity();
        }
        return instance;
    }

    public int getPowerType() {
        return powerType;
    }

    @Override
    protected void loadData(boolean refreshing) {

        // The loading view replaces content only when nothing is listed yet, so refreshing over
        // existing rows keeps them visible.
        if (dataList.isEmpty()) {
            showLoadingView(adapter);
        }

        ((PartPresenter) presenter).loadData(refreshing);
    }

    @Override
    public int getGroupId() {
        return groupId;

    }

    @Override
    public void showParts(PartListModel page) {
        dataList.clear();
        dataList = page.getDataList();
        adapter.setNewData(dataList);

        // Zero total shows the empty message; a current page equal to the next page is taken as
        // the last one and ends load-more, e.g. current 3 and next 3; otherwise, e.g. current 1
        // and next 2, load-more stays on for the next init.
        if (page.getPage().getTotalCount() == 0) {
            showEmptyView(adapter, "没有可用角色，快去创建吧。");
        } else if (page.getPage().getCurrentPage() == page.getPage().getNextPage()) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void appendParts(PartListModel page) {
        adapter.addData(page.getDataList());
        // Same last-page test as showParts, without the empty check, since rows are already on
        // screen.
        if (page.getPage().getCurrentPage() == page.getPage().getNextPage()) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }
    @Override
    public void navigate(int type) {
        Intent intent;
        // type is the resource id that passed checkResource, and each constant opens one screen;
        // any other value opens nothing.
        switch (type) {
            case PartPresenter.TJJS_ZYPZ: //添加角色
                intent = new Intent(this, CreatePartActivity.class);
                intent.putExtra("GroupId",groupId);
                startActivity(intent);

                break;
            case PartPresenter.BJJS_ZYPZ: //编辑角色
                intent = new Intent(this, PartEditeActivity.class);
                intent.putExtra("groupId",groupId);
                intent.putExtra("partId", partId);
                startActivity(intent);
                break;
            case PartPresenter.CKZYMX: //查看权限
                intent = new Intent(this, PowerDetailActivity.class);
                intent.putExtra("groupId",groupId);
                intent.putExtra("partId", partId);
                intent.putExtra("id", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showError(String msg, int code) {
        // With rows on screen the error is not drawn here and the list stays; only an empty list
        // switches to the error view.
        if (dataList.isEmpty()) {
            showErrorView(adapter, code);
        }
    }
}
