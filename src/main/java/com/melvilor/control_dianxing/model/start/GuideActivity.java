/*
 * Shows a three-page swipeable intro, where each page is an ImageView holding one drawable. Three
 * indicator dots from the layout are highlighted to match the selected page. A start button
 * appears only on the last page; tapping it opens SplashActivity, stores a boolean preference and
 * closes this screen. getLayoutId draws the window behind a transparent status bar before it
 * returns the layout id.
 */
package com.melvilor.control_dianxing.model.start;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导
 */
public class GuideActivity extends BaseActivity {

    /**
     * setStatusBarColor needs API 21 (Lollipop), hence the annotation. The two flags let content
     * extend under the status bar while the layout stays stable when the system bars change.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected int getLayoutId() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        return R.layout.activity_guide;
    }

    @BindView(R.id.guide_viewPager) ViewPager guide_viewPager;
    @BindView(R.id.btn_next) Button btn_next;

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);


        //三张图片的资源，放到数组
        int[] images = {R.drawable.pic_guidepage_1,  R.drawable.pic_guidepage_2, R.drawable.pic_guidepage_3};
        //准备要显示的view的集合
        final ImageView[] imageViews = new ImageView[images.length];

        //添加图片到ImageView
        for (int i = 0; i < imageViews.length; i++) {
            // The image is set as the background, so it stretches to fill the page rather than
            // keeping its aspect ratio.
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(images[i]);
            imageViews[i] = imageView;
        }
        //初始化一个界面集合
        final List<View> pages = new ArrayList<>();
        pages.add(imageViews[0]);
        pages.add(imageViews[1]);
        pages.add(imageViews[2]);

        //初始化onPageChangeListener中要使用到的指示点资源（放置所有的白点容器）
        final List<View> dots=new ArrayList<View>();
        // The dots are found by id, and their order v1, v2, v3 must match the page order because
        // onPageSelected indexes both lists by the same position.
        dots.add(findViewById(R.id.v1));
        dots.add(findViewById(R.id.v2));
        dots.add(findViewById(R.id.v3));

        //初始化PagerAdapter类
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));//删除页卡
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
                container.addView(pages.get(position));//添加页卡
                return pages.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };

        //设置适配器给viewpager
        guide_viewPager.setAdapter(adapter);

        //设置ViewPager选择监听
        guide_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 选中某页
             */
            @Override
            public void onPageSelected(int position) {

                //最后一页，就显示立即体验按钮
                if (position ==dots.size() - 1) {
                    btn_next.setVisibility(View.VISIBLE);
                } else {
                    btn_next.setVisibility(View.GONE);
                }
                //设置选中状态
                for (int i = 0; i < dots.size(); i++) {
                    if (i == position) {
                        dots.get(position).setBackgroundResource(R.drawable.y_focused);
                    } else {
                        dots.get(i).setBackgroundResource(R.drawable.y_normal);
                    }
                }
            }

            /**
             * 界面滚动时的回调函数
             */
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            /**
             * 滚动状态改变时的回调函数
             */
            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
        btn_next.setOnClickListener(view -> GuideActivity.this.onStartClick(view));

    }
    private void onStartClick(View view) {
        startActivity(new Intent(GuideActivity.this,SplashActivity.class));
        // This records "guide_shown" as true (SplashActivity reads it; "first_open" stays the login
        // screen's agreement flag). finish() then drops the guide from the back stack, so Back does
        // not return here.
        SpUtils.saveAppBoolean(GuideActivity.this,"guide_shown",true);
//设置已经引导
        finish();
    }


    @Override
    protected void loadData(boolean refresh) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }





}
