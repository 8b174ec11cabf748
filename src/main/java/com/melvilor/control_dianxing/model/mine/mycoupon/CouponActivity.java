/*
 * Hosts a three-page coupon screen: initView fills the pager with the Voucher, Experience and
 * OverTime fragments in that order, and the tab rows rl_1, rl_2 and rl_3 choose pages 0, 1 and 2
 * through onClick. Each tab is a text view plus an indicator view. The chosen tab gets
 * selectedColor text and the colorNotification indicator, while the others get normalColor and
 * colorWhite. initView must run before onClick, because it reads both colors and marks tab 1 as
 * selected to match page 0.
 */
package com.melvilor.control_dianxing.model.mine.mycoupon;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.adapter.FragmentAdapter;
import com.melvilor.control_dianxing.model.mine.mycoupon.experience.Experience;
import com.melvilor.control_dianxing.model.mine.mycoupon.overtime.OverTime;
import com.melvilor.control_dianxing.model.mine.mycoupon.voucher.Voucher;
import com.melvilor.control_dianxing.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class CouponActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_Title;

    @BindView(R.id.noScrollViewPager)
    NoScrollViewPager noScrollViewPager;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.v_1)
    View v1;

    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.v_2)
    View v2;

    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.v_3)
    View v3;

    private FragmentAdapter adapter;
    /**
     * The order of this list is the page index that onClick uses, so adding or reordering
     * fragments also means changing the index in each case of onClick.
     */
    private List<Fragment> fragments;

    /**
     * Both colors stay 0 until initView reads them, so any tab styling done before that paints
     * transparent text.
     */
    private int selectedColor;
    private int normalColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.my_coupon);
        selectedColor = ContextCompat.getColor(this, R.color.SeColorMain);
        normalColor = ContextCompat.getColor(this, R.color.NoColorMain);
        tv1.setTextColor(selectedColor);
        v1.setBackground(getResources().getDrawable(R.color.colorNotification));

        // Within this class, pages change only through the setCurrentItem calls in initView and
        // onClick.
        noScrollViewPager.setPagerEnabled(false);
        fragments = new ArrayList<>();
        fragments.add(new Voucher());
        fragments.add(new Experience());
        fragments.add(new OverTime());
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        noScrollViewPager.setAdapter(adapter);
        noScrollViewPager.setCurrentItem(0, false);
    }

    @Override
    protected void loadData(boolean isPullRefresh) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void resetTabs() {
        tv1.setTextColor(normalColor);
        v1.setBackground(getResources().getDrawable(R.color.colorWhite));
        tv2.setTextColor(normalColor);
        v2.setBackground(getResources().getDrawable(R.color.colorWhite));
        tv3.setTextColor(normalColor);
        v3.setBackground(getResources().getDrawable(R.color.colorWhite));
    }

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void onClick(View v) {
        // Clearing every tab first leaves only the tapped one lit. For example, tapping rl_2 while
        // tab 1 is selected greys tv1 and whitens v1, then lights tv2 and v2 and shows page 1.
        resetTabs();
        switch (v.getId()) {
            case R.id.rl_1:
                tv1.setTextColor(selectedColor);
                v1.setBackground(getResources().getDrawable(R.color.colorNotification));
                noScrollViewPager.setCurrentItem(0, false);
                break;
            case R.id.rl_2:
                tv2.setTextColor(selectedColor);
                v2.setBackground(getResources().getDrawable(R.color.colorNotification));
                noScrollViewPager.setCurrentItem(1, false);
                break;
            case R.id.rl_3:
                tv3.setTextColor(selectedColor);
                v3.setBackground(getResources().getDrawable(R.color.colorNotification));
                noScrollViewPager.setCurrentItem(2, false);
                break;
        }
    }
}
