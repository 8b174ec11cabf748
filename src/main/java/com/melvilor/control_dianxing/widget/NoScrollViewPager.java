/*
 * A ViewPager whose swiping can be switched off. While the flag is false, both touch handlers
 * return false without calling the base class, so the pager neither intercepts nor consumes drags.
 */
package com.melvilor.control_dianxing.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * 是否可以滚动
     */
    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return  scrollEnabled && super.onInterceptTouchEvent(ev);
    }
    /**
     * 设置是否可以滚动
     */
    public void setPagerEnabled(boolean scrollEnabled) {
        // Only touch input is gated by this flag; page changes made from code still work.
        this.scrollEnabled = scrollEnabled;
    }
}
