/*
 * Shows a list of experience vouchers in a SlideRecyclerView. initView builds an
 * ExperienceAdapter, sends row taps to a position toast and taps on a row's delete view to
 * removal, and hooks load-more to presenter.init, which ExperiencePresenter leaves empty. loadData
 * supplies six fixed entries, ends any refresh and tells the adapter there is nothing more to
 * load.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.experience;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.model.datamodel.VoucherModel;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;
import com.melvilor.control_dianxing.widget.recycleview.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验券
 */

public class Experience extends BaseFragment<ExperiencePresenter> implements ExperienceView {
    @BindView(R.id.recycleView)
    SlideRecyclerView recycleView;

    /**
     * Refilled by each loadData call with the same six entries.
     */
    private List<VoucherModel> vouchers = new ArrayList<>();
    private ExperienceAdapter adapter;

    @Override
    protected ExperiencePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        adapter = new ExperienceAdapter(R.layout.item_experience);
        // Only clicks on views registered in ExperienceAdapter.convert, here txt_delete, reach
        // this listener.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        RecyclerViewHelper.initRecyclerView(getActivity(), recycleView, false, adapter);
        adapter.setOnLoadMoreListener(() -> loadMore(), recycleView);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.txt_delete:
                // The lambda parameter named adapter hides the field, so this.adapter is needed
                // here. Removal drops the row at that position, so deleting row 2 of six leaves
                // five.
                this.adapter.remove(position);
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
        // Adding an empty string turns the position into text, so tapping the first row shows 0.
        showCenterToast(postion + "");
    }

    private void loadMore() {
        presenter.init();
    }

    @Override
    protected void loadData(boolean isPullRefresh) {
        // Clearing first keeps repeated refreshes at six rows instead of adding six more each
        // time.
        vouchers.clear();
        vouchers.add(new VoucherModel("qqq", "游戏主机体验券"));
        vouchers.add(new VoucherModel("qqq", "游戏主机体验券"));
        vouchers.add(new VoucherModel("qqq", "游戏主机体验券"));
        vouchers.add(new VoucherModel("qqq", "游戏主机体验券"));
        vouchers.add(new VoucherModel("qqq", "游戏主机体验券"));
        vouchers.add(new VoucherModel("qqq", "游戏主机体验券"));
        adapter.setNewData(vouchers);
        finishRefresh();
        adapter.loadMoreEnd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience;
    }

    protected ExperiencePresenter newPresenter() {
        return new ExperiencePresenter();
    }

}
