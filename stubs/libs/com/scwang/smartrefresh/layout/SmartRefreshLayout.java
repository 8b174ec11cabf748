// Stand-in for SmartRefreshLayout (pull-to-refresh): pulling its one content child down past the
// header height shows the header and calls the refresh listener; finishRefresh hides it again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;

    private final int headerHeight;
    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    // This stand-in has no pull-up load-more, so there is nothing to switch off.
    public void setEnableLoadMore(boolean enabled) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            if (header != null) {
                header.setRefreshing(false);
            }
            moveTo(0);
        }, delayed);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken as content, while the library also takes a header and
        // footer among up to three children, so a layout that puts a header first makes it the
        // content here.
        content = getChildAt(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Made here, not when inflated: the callers set the default creator after inflating.
        if (header == null) {
            header = headerCreater != null ? headerCreater.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
            moveTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return canPull() && ev.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        // The content follows the finger at half its speed.
        float pulled = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled >= headerHeight) {
                    refreshing = true;
                    header.setRefreshing(true);
                    moveTo(headerHeight);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    moveTo(0);
                }
                break;
        }
        return true;
    }

    private boolean canPull() {
        return !refreshing && header != null && content != null && !content.canScrollVertically(-1);
    }

    private void moveTo(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setTranslationY(offset - headerHeight);
            header.getView().setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }
}
