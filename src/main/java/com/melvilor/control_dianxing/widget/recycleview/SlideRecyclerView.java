/*
 * Adds swipe-to-reveal rows to a RecyclerView by scrolling each row's own content. On a down
 * event, onInterceptTouchEvent either closes an open row and claims the gesture, or remembers the
 * touched row. On a move it claims the gesture once a horizontal drag beats both the touch slop
 * and the vertical distance. onTouchEvent then scrolls the row with the finger and, on release,
 * snaps it open or shut with a short animation. The two handlers share openItem, the sliding and
 * closing flags, and the down and last positions.
 */
package com.melvilor.control_dianxing.widget.recycleview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List whose rows slide left to reveal a button. A row's root must be a horizontal ViewGroup whose
 * last child (the button, of fixed width) lies past the row's right edge. One row is open at a
 * time; a touch outside the open button closes it.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Distance in px a finger must travel before a drag counts, taken from the system
     * configuration.
     */
    private final int touchSlop;
    /** The row that is open or being dragged. */
    private View openItem;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;
    /** The current gesture only closed a menu and is eaten. */
    private boolean closing;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                View touched = findChildViewUnder(downX, downY);
                // A row is open and the touch is not on its revealed button, the area from the
                // row's right edge minus its scroll. So this gesture only closes the row. For
                // example, with right 1080 and scroll 200, a down at x 880 or more on that row
                // reaches the button; anything else closes it.
                if (openItem != null && openItem.getScrollX() != 0
                        && !(touched == openItem && downX >= openItem.getRight() - openItem.getScrollX())) {
                    closeMenu();
                    closing = true;
                    // Returning true sends the rest of the gesture to onTouchEvent, where the
                    // closing flag swallows it until up or cancel.
                    return true;
                }
                // The touched row becomes the candidate. It is null over empty space, which makes
                // menuWidth 0 and blocks sliding.
                openItem = touched;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                // The horizontal movement must beat both the slop and the vertical movement, so
                // vertical list scrolling still wins; rows without a menu never slide.
                if (menuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    // lastX restarts where sliding begins, so the row does not jump by the slop
                    // already covered.
                    lastX = e.getX();
                    // Keeps ancestors from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding && !closing) {
            return super.onTouchEvent(e);
        }
        int action = e.getAction();
        if (sliding && action == MotionEvent.ACTION_MOVE) {
            // Moving the finger left increases scrollX, and the result is clamped to 0..menuWidth.
            // For example, with a 200 px menu, scrollX 150 and the finger 80 px further left gives
            // 230, clamped to 200.
            int x = openItem.getScrollX() + (int) (lastX - e.getX());
            openItem.scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
            lastX = e.getX();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (sliding) {
                // Past half the button width it opens fully, otherwise it closes.
                slideTo(openItem, openItem.getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
            }
            // Both flags reset at the end of every claimed gesture, so the next gesture starts in
            // normal list handling.
            sliding = false;
            closing = false;
        }
        return true;
    }

    /**
     * Slides the open row back.
     */
    public void closeMenu() {
        // openItem is cleared even when the row was already closed, so the next down picks a new
        // row.
        if (openItem != null && openItem.getScrollX() != 0) {
            slideTo(openItem, 0);
        }
        openItem = null;
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        // A removed or recycled row comes back closed.
        child.scrollTo(0, 0);
        // Forgetting the detached row keeps later gestures from scrolling a view that is no longer
        // attached.
        if (child == openItem) {
            openItem = null;
        }
    }

    private int menuWidth() {
        // The menu width is the width of the row's last child, the button. It is 0 when there is
        // no row, when the row is not a ViewGroup, or when it has fewer than two children.
        if (!(openItem instanceof ViewGroup) || ((ViewGroup) openItem).getChildCount() < 2) {
            return 0;
        }
        ViewGroup row = (ViewGroup) openItem;
        return row.getChildAt(row.getChildCount() - 1).getWidth();
    }

    private static void slideTo(View item, int x) {
        // Animates the scrollX property through its setter over 200 ms, so the row glides instead
        // of jumping.
        ObjectAnimator.ofInt(item, "scrollX", x).setDuration(200).start();
    }
}
