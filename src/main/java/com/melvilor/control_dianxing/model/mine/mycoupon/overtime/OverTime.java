/*
 * Shows expired coupons in a SwipeMenuRecyclerView, where each row can swipe open a red delete
 * item on its right side. initView wires up an OverTimeAdapter, the menu creator, the menu click
 * listener and load-more, which calls presenter.init, an empty method in OverTimePresenter.
 * loadData replaces the list with nine fixed entries, ends any refresh and tells the adapter there
 * is nothing more to load. Tapping the menu item removes that row.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.overtime;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.model.datamodel.VoucherModel;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已过期/已失效
 */

public class OverTime extends BaseFragment<OverTimePresenter> implements OverTimeView{

    @BindView(R.id.recycleView)
    SwipeMenuRecyclerView recycleView;

    /**
     * Holds the rows that loadData hands to the adapter; each call clears it first, so it stays at
     * nine entries however often refresh runs.
     */
    private List<VoucherModel> vouchers = new ArrayList<>();
    private OverTimeAdapter adapter;

    @Override
    protected OverTimePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        adapter = new OverTimeAdapter(R.layout.item_voucher);
        SwipeMenuCreator swipMenuCreator = (leftMenu, rightMenu, viewType) -> createSwipeMenu(leftMenu, rightMenu, viewType);
        recycleView.setSwipeMenuCreator(swipMenuCreator);
        SwipeMenuItemClickListener mItemClickListener = menuBridge -> onSwipeItemClick(menuBridge);
        recycleView.setSwipeMenuItemClickListener(mItemClickListener);
        RecyclerViewHelper.initRecyclerView(getActivity(), recycleView, false, adapter);
        adapter.setOnLoadMoreListener(() -> loadMore(), recycleView);
    }

    /*创建滑动Item*/
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // Each row gets one item: a red delete entry d107 wide that fills the row's height.
        // leftMenu gets nothing, so no menu opens on the left.
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackgroundColorResource(R.color.color_Red1)// 背景色
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(getResources().getDimensionPixelOffset(R.dimen.d107)) // 宽
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高
        rightMenu.addMenuItem(deleteItem); // 添加到右侧菜单。
    }

    private void onSwipeItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu(); // 关闭被点击的菜单。
        int position = menuBridge.getPosition();
        int menuPosition = menuBridge.getAdapterPosition();
        int menuDirection = menuBridge.getDirection(); // 左侧还是右侧菜单。
        // Removal uses the value from getAdapterPosition, not getPosition. With this single delete
        // item, tapping it on the fourth row removes index 3 and the list shrinks from nine to
        // eight.
        adapter.remove(menuPosition);
        // The toast joins the three raw values with spaces, in the order getPosition,
        // getAdapterPosition, getDirection.
        Toast.makeText(getActivity(), position + " " + menuPosition + " " + menuDirection, Toast.LENGTH_SHORT).show();
    }

    private void loadMore() {
        presenter.init();
    }

    /**
     * Refills the list with nine fixed entries on each call.
     */
    @Override
    protected void loadData(boolean isPullRefresh) {
        vouchers.clear();
        vouchers.add(new VoucherModel("qqq", "¥30"));
        vouchers.add(new VoucherModel("qqq", "¥40"));
        vouchers.add(new VoucherModel("qqq", "游戏主机体验券"));
        vouchers.add(new VoucherModel("qqq", "¥50"));
        vouchers.add(new VoucherModel("qqq", "¥50"));
        vouchers.add(new VoucherModel("qqq", "游戏主机体验券"));
        vouchers.add(new VoucherModel("qqq", "¥50"));
        vouchers.add(new VoucherModel("qqq", "游戏主机体验券"));
        vouchers.add(new VoucherModel("qqq", "¥50"));
        adapter.setNewData(vouchers);
        finishRefresh();
        adapter.loadMoreEnd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_overtime;
    }

    protected OverTimePresenter newPresenter() {
        return new OverTimePresenter();
    }

}
