/*
 * Shows a swipeable voucher list. initView hooks a right-side swipe menu with one delete item and
 * a load-more listener onto the bound recycleView, and loadData fills the shared vouchers list and
 * pushes it into a VoucherAdapter. Tapping delete on a swiped row removes that row from the
 * adapter. initView dereferences recycleView on every line, so the view must already be bound when
 * it runs.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon.voucher;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.model.datamodel.VoucherModel;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class Voucher extends BaseFragment<VoucherPresenter> implements VoucherView{

    @BindView(R.id.recycleView)
    SwipeMenuRecyclerView recycleView;

    private VoucherAdapter adapter;
    /**
     * Backing list reused across loads; loadData clears and refills it rather than allocating a
     * new list.
     */
    private List<VoucherModel> vouchers=new ArrayList<>();


    @Override
    protected VoucherPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        adapter=new VoucherAdapter(R.layout.item_voucher);
        // Each row gets its menus from onCreateMenu, and taps on those menu items are routed to
        // onItemClick.
        recycleView.setSwipeMenuCreator(this::onCreateMenu);
        recycleView.setSwipeMenuItemClickListener(this::onItemClick);
        RecyclerViewHelper.initRecyclerView(getActivity(),recycleView,false,adapter);
        adapter.setOnLoadMoreListener(this::onLoadMore,recycleView);
    }

    // Adds a "delete" item to the right-hand swipe menu
    private void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // The item is as tall as the row and a fixed dimension resource wide; leftMenu is left
        // untouched.
        rightMenu.addMenuItem(new SwipeMenuItem(getActivity())
                .setBackgroundColorResource(R.color.color_Red1)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(getResources().getDimensionPixelOffset(R.dimen.d107))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onItemClick(SwipeMenuBridge menuItem) {

        // The menu is closed first so the swiped row does not stay slid open while it is removed.
        menuItem.closeMenu();
        int menuPosition = menuItem.getPosition();
        int adapterPosition = menuItem.getAdapterPosition();
        int menuIndex = menuItem.getDirection();
        // Removes the swiped row from the adapter by its adapter position, so the visible list
        // shrinks by one.
        adapter.remove(adapterPosition);
        // Shows the menu item position, adapter position and swipe direction of the click as a
        // short toast.
        Toast.makeText(getActivity(), menuPosition + " " + adapterPosition + " " + menuIndex, Toast.LENGTH_SHORT).show();

    }

    /**
     * Reaching the end of the list lands here and is passed on to the presenter's init.
     */
    private void onLoadMore(){
        presenter.init();
    }
    /**
     * isRefresh is not read, so a pull-to-refresh and the first load produce the same list.
     */
    @Override
    protected void loadData(boolean isRefresh) {
        // Every call refills vouchers with the same six entries and then hands the whole list to
        // the adapter.
        vouchers.clear();
        vouchers.add(new VoucherModel("qqq","¥30"));
        vouchers.add(new VoucherModel("qqq","¥40"));
        vouchers.add(new VoucherModel("qqq","¥50"));
        vouchers.add(new VoucherModel("qqq","¥50"));
        vouchers.add(new VoucherModel("qqq","¥50"));
        vouchers.add(new VoucherModel("qqq","¥50"));

        adapter.setNewData(vouchers);
        finishRefresh();
        // Marks loading as finished, so the adapter stops asking for more after this batch.
        adapter.loadMoreEnd();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voucher;
    }

    protected VoucherPresenter newPresenter() {
        return new VoucherPresenter();
    }


}
