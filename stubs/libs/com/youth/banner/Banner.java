// Stand-in for youth Banner (image carousel): a ViewPager of images that moves on by itself every
// delay ms while auto-play is on, with a row of dots telling the current page.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = this::advance;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    /**
     * delayTime and autoPlay start at 0 and false, while youth Banner defaults to 2000 ms and
     * auto-play on, so callers that set neither get no auto-play here.
     */
    private int delayTime;
    private boolean autoPlay;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /** 1 shows the dots; any other style shows none. */
    public void setBannerStyle(int style) {
        // Styles other than 1 hide the dots, while in youth Banner styles 2 to 5 show a page
        // number or titles instead.
        indicator.setVisibility(style == 1 ? VISIBLE : GONE);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(false, transformer);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** 5 puts the dots on the left, 6 in the middle, 7 on the right. */
    public void setIndicatorGravity(int gravity) {
        int horizontal = gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    /** Builds the pages from the images given so far and starts auto-play. */
    public void start() {
        List<ImageView> pages = new ArrayList<>();
        int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.removeAllViews();
        for (Object image : images) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), image, page);
            pages.add(page);

            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize);
            indicator.addView(dot, params);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDot(0);
        play();
    }

    private void showDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
    }

    private void play() {
        handler.removeCallbacks(advance);
        if (autoPlay && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
            handler.postDelayed(advance, delayTime);
        }
    }

    private void advance() {
        // Wraps from the last page to the first with %, so the pager slides back across every
        // page, and a touch does not pause it; youth Banner keeps one step forward with extra end
        // pages and stops auto-play while touched.
        pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
        play();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
