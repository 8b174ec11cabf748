/*
 * Shows the user's hosts as a paged list under an image banner and opens the remote screen for a
 * chosen host. Loading and scroll-driven load-more go to MyHostPresenter. The presenter answers
 * through the MyHostView callbacks showList, showMore and showError, which feed MyHostAdapter and
 * show or hide the banner. A connect click stores the row's machineKey in a field and asks the
 * presenter to check it. A passed check calls openRemote, which on the first connect shows a
 * two-page tip popup whose final button opens RemoteActivity, and otherwise opens RemoteActivity
 * at once.
 */
package com.melvilor.control_dianxing.model.myhost;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.MyHostModel;
import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.model.myhost.remote.RemoteActivity;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing the user's hosts. A row's connect click asks the presenter for that host's
 * status, and a successful check calls back openRemote to open RemoteActivity.
 */
public class MyHost extends BaseFragment implements MyHostView {
    @BindView(R.id.rv_myhost_list)
    RecyclerView rv_myhost_list;
    @BindView(R.id.mBanner)
    Banner mBanner;
    private MyHostAdapter adapter;
    /**
     * Rows last handed to the adapter. showList swaps in the response's list, and loadData tests
     * it for emptiness to choose between a first load and a reload.
     */
    private List<MyHostModel.DataListBean> dataList = new ArrayList<>();
    /**
     * Set by showTipPopup and dismissed by onTipButtonClick; it stays null until the tip has been
     * shown.
     */
    private CustomPopupWindow popup;
    /**
     * Key of the last clicked row, read whenever RemoteActivity is started; it is empty until a
     * row is clicked.
     */
    private String machineKey = "";
    /**
     * Drawable resource ids, which BannerImageLoader receives as the path to load.
     */
    private ArrayList<Integer> bannerImages = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so the base class holds a MyHostPresenter; every cast of
        // presenter in this class relies on that.
        return newPresenter();
    }

    protected MyHostPresenter newPresenter() {
        return new MyHostPresenter(this, getActivity());
    }

    @Override
    protected void initView() {
        // The banner starts hidden with three copies of one image, and showList makes it visible
        // only when the server reports at least one host.
        bannerImages.add(R.drawable.banner);
        bannerImages.add(R.drawable.banner);
        bannerImages.add(R.drawable.banner);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6);
        mBanner.setImages(bannerImages);
        mBanner.setVisibility(View.GONE);
        adapter = new MyHostAdapter(R.layout.item_myhost, getActivity());
        RecyclerViewHelper.initRecyclerView(getActivity(), rv_myhost_list, false, adapter);
        // Reaching the end of the list calls loadMore, which asks the presenter for the next page
        // through init rather than loadData, so page is not reset.
        adapter.setOnLoadMoreListener(() -> MyHost.this.loadMore(), rv_myhost_list);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> MyHost.this.onItemChildClick(baseQuickAdapter, view, i));
    }

    private void loadMore() {
        ((MyHostPresenter) presenter).init();
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // machineKey is stored before the id check, so any child click on a row replaces it.
        // openRemote and onTipButtonClick later send this stored key.
        machineKey = ((MyHostModel.DataListBean) baseQuickAdapter.getData().get(i)).getDurationOrderVO().getMachineKey();
        if (view.getId() == R.id.cv_connect) {
            ((MyHostPresenter) presenter).checkMachineStatus(machineKey);
        }

    }

    @Override
    protected void loadData(boolean pullToRefresh) {
        // The loading view is shown only when no rows are held. A reload with rows clears the held
        // list, which is the adapter's, and tells the adapter, so no row outlives its data.
        if (dataList.isEmpty()) {
            ((MyHostPresenter) presenter).loadData(pullToRefresh);
            showLoadingView(adapter);
        } else {
            dataList.clear();
            adapter.notifyDataSetChanged();
            ((MyHostPresenter) presenter).loadData(pullToRefresh);
        }
    }

    @Override
    public void showList(MyHostModel bean) {
        dataList.clear();
        dataList = bean.getDataList();
        if (bean.getPage().getTotalCount() == 0) {
            //为内容列表绑定一个空界面
            showEmptyView(adapter, "您还没有主机！");
        } else {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.start();
            adapter.setNewData(dataList);
            if (bean.getPage().getCurrentPage() == bean.getPage().getNextPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showMore(MyHostModel bean) {
        adapter.addData(bean.getDataList());
        if (bean.getPage().getCurrentPage() == bean.getPage().getNextPage()) { //如果没有更多数据则禁用加载更多
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void showError(int status, String msg) {
        mBanner.setVisibility(View.GONE);
        showErrorView(adapter, status);
    }

    @Override
    public void openRemote() {
        if (!SpUtils.getAppBoolean(PersonalMainActivity.getInstance(), "first_connect")) {
            SpUtils.saveAppBoolean(PersonalMainActivity.getInstance(), "first_connect", true);
            showTipPopup();
        } else {
            Intent intent = new Intent(PersonalMainActivity.getInstance(), RemoteActivity.class);
            intent.putExtra("machineKey", machineKey);
            startActivity(intent);
        }
    }

    private void showTipPopup() {
        // Builds a centred popup that holds a two-page ViewPager, two indicator views v1 and v2
        // kept in the same index order as the pages, and one button that either pages forward or
        // closes.
        final View tipView = LayoutInflater.from(PersonalMainActivity.getInstance()).inflate(R.layout.pop_myhosttip, null);
        popup = new CustomPopupWindow.PopupWindowBuilder(PersonalMainActivity.getInstance())
                .setContentView(tipView)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.4f)
                .setFocusable(false)
                .build();
        popup.showAtLocation(PersonalMainActivity.getInstance().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        PersonalMainActivity.getInstance().setDialog(popup);
        final ViewPager viewPager = (ViewPager) tipView.findViewById(R.id.viewPager);
        final Button btn_Know = (Button) tipView.findViewById(R.id.btn_Know);
        final List<View> pagerView = new ArrayList<>();
        View view1 = LayoutInflater.from(PersonalMainActivity.getInstance()).inflate(R.layout.myhosttip_1, null);
        View view2 = LayoutInflater.from(PersonalMainActivity.getInstance()).inflate(R.layout.myhosttip_2, null);
        pagerView.add(view1);
        pagerView.add(view2);
        final List<View> images = new ArrayList<>();
        images.add(tipView.findViewById(R.id.v1));
        images.add(tipView.findViewById(R.id.v2));
        // The pages are the two inflated views themselves. instantiateItem adds the stored view
        // and returns it as the key, so isViewFromObject is an identity test and destroyItem
        // removes that same view.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pagerView.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pagerView.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                container.addView(pagerView.get(position));
                return pagerView.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With two indicators, position 1 is the last page and gets the closing label;
                // position 0 gets the label that onTipButtonClick tests for.
                if (position == images.size() - 1) {
                    btn_Know.setText("知道了");
                } else {
                    btn_Know.setText("下一页");
                }
                // Highlights the indicator at the selected index and resets every other indicator.
                for (int i = 0; i < images.size(); i++) {
                    if (i == position) {
                        images.get(position).setBackgroundResource(R.drawable.y_focused);
                    } else {
                        images.get(i).setBackgroundResource(R.drawable.y_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btn_Know.setOnClickListener(view -> MyHost.this.onTipButtonClick(btn_Know, viewPager, view));
    }

    private void onTipButtonClick(Button btn_Know, ViewPager viewPager, View v) {
        // Compares against the forward label set in onPageSelected. That branch always moves to
        // item 1, which is the last of the two pages.
        if (btn_Know.getText().equals("下一页")) {
            viewPager.setCurrentItem(1);
        } else {
            // Dismisses the tip, then opens the remote screen with the same stored key as
            // openRemote.
            popup.dismiss();
            Intent intent = new Intent(getActivity(), RemoteActivity.class);
            intent.putExtra("machineKey", machineKey);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myhost;
    }

    /**
     * Loads each banner path, here a drawable id from bannerImages, through Glide bound to the
     * application context rather than to the fragment.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .into(imageView);
        }
    }
}
