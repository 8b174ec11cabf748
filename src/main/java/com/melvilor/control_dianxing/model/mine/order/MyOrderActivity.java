/*
 * Shows the user's orders as three tabs over a pager that swiping cannot move, so pages change by
 * tapping the tab rows. initView builds the pages in a fixed order and starts on the first;
 * onClick first resets every tab to the unselected look through resetTabs, then highlights the
 * tapped tab and shows its page. Each tab pairs a label with an underline view, and a page's index
 * in fragments must match the number onClick passes to setCurrentItem.
 */
package com.melvilor.control_dianxing.model.mine.order;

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
import com.melvilor.control_dianxing.model.mine.order.close.Close;
import com.melvilor.control_dianxing.model.mine.order.complete.Complete;
import com.melvilor.control_dianxing.model.mine.order.waitpay.WaitPay;
import com.melvilor.control_dianxing.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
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
    private FragmentAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Label colors for the selected and unselected tabs, read once in initView and reused by
     * resetTabs and onClick.
     */
    private int selectedColor;
    private int normalColor;
    @Override
    protected void initView() {
        tv_Title.setText(R.string.my_order);
        selectedColor= ContextCompat.getColor(this, R.color.SeColorMain);
        normalColor=ContextCompat.getColor(this,R.color.NoColorMain);
        // Tab one starts highlighted to match page 0, which setCurrentItem selects below.
        tv1.setTextColor(selectedColor);
        v1.setBackground(getResources().getDrawable(R.color.colorNotification));
        noScrollViewPager.setPagerEnabled(false);//不可滑动

        fragments=new ArrayList<>();
        // This order fixes the page indices 0, 1 and 2 that onClick switches to.
        fragments.add(new Complete());//已完成
        fragments.add(new WaitPay());//待付款
        fragments.add(new Close());//已关闭
        pagerAdapter=new FragmentAdapter(getSupportFragmentManager(),fragments);
        noScrollViewPager.setAdapter(pagerAdapter);
        // false switches without the scroll animation.
        noScrollViewPager.setCurrentItem(0,false);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void loadData(boolean init) {

    }

  /* 初始化颜色*/
   private void resetTabs(){
       // Each underline gets the white color drawable, which is the unselected look.
       tv1.setTextColor(normalColor);
       v1.setBackground(getResources().getDrawable(R.color.colorWhite));
       tv2.setTextColor(normalColor);
       v2.setBackground(getResources().getDrawable(R.color.colorWhite));
       tv3.setTextColor(normalColor);
       v3.setBackground(getResources().getDrawable(R.color.colorWhite));

   }
    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void onClick(View view) {
        // Clearing all three tabs first leaves only the tapped tab highlighted, whichever was
        // selected before.
        resetTabs();
        switch (view.getId()){
            case R.id.rl_1://已完成
                tv1.setTextColor(selectedColor);
                // The colorNotification underline marks the selected tab, as initView does for tab
                // one.
                v1.setBackground(getResources().getDrawable(R.color.colorNotification));
                noScrollViewPager.setCurrentItem(0,false);

                break;
            case R.id.rl_2: //待付款
                tv2.setTextColor(selectedColor);
                v2.setBackground(getResources().getDrawable(R.color.colorNotification));
                noScrollViewPager.setCurrentItem(1,false);
                break;
            case R.id.rl_3://已关闭
                tv3.setTextColor(selectedColor);
                v3.setBackground(getResources().getDrawable(R.color.colorNotification));
                noScrollViewPager.setCurrentItem(2,false);
                break;
        }

    }

}
