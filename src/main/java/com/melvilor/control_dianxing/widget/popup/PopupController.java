/*
 * Applies popup settings to a PopupWindow. It resolves the content view from either an inflated
 * layout id or a supplied view, and sets size, focus, background and animation. It also dims the
 * host activity window through that window's alpha. PopupParams gathers the values, and applyTo
 * pushes them in a fixed order with content first, so contentView exists before size and focus are
 * set. The context must be an Activity whenever alpha is changed.
 */
package com.melvilor.control_dianxing.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {

    /**
     * Package-visible so that CustomPopupWindow can read and measure it. Null until applyContent
     * has run.
     */
    View contentView;
    private View customView;
    private int layoutId;
    private PopupWindow popupWindow;
    private Context context;
    private Window window;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    public void setLayoutId(int layoutId) {
        this.customView = null;
        this.layoutId = layoutId;
        applyContent();
    }

    public void setCustomView(View customView) {
        this.customView = customView;
        this.layoutId = 0;
        applyContent();
    }

    /**
     * A layout id takes precedence and is freshly inflated without a parent on each call. With
     * neither a layout id nor a view, contentView keeps its previous value.
     */
    private void applyContent() {
        if (layoutId != 0) {
            contentView = LayoutInflater
                    .from(context).inflate(layoutId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }

    private void applySize(int width, int height) {
        // Either dimension being zero sends both to WRAP_CONTENT; for example, setSize(300, 0)
        // yields a wrap-content popup.
        if (width == 0 || height == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    /**
     * Changes the alpha of the whole activity window, dimming everything behind the popup.
     * CustomPopupWindow sets it back to 1 on dismiss.
     */
    void setWindowAlpha(float alpha) {
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    private void applyFocusable(boolean focusable) {
        // Focus and outside-touch dismissal follow the same flag, so a non-focusable popup also
        // ignores taps outside it. The transparent background is set in both cases.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(focusable);
    }

    static class PopupParams {
        public Context context;
        public View customView;
        public int layoutId;
        public int width, height;
        public boolean focusable = true;
        public boolean hasAnimStyle, hasAlpha;
        public float alpha;
        public int animStyle;

        public PopupParams(Context context) {
            this.context = context;
        }

        public void applyTo(PopupController controller) {
            if (customView != null) {
                controller.setCustomView(customView);
            } else if (layoutId != 0) {
                controller.setLayoutId(layoutId);
            } else {
                // Neither a view nor a layout id was given, so building fails before any other
                // setting is applied.
                throw new IllegalArgumentException("PopupView's contentView is null");
            }
            controller.applySize(width, height);
            controller.applyFocusable(focusable);
            if (hasAlpha) {
                controller.setWindowAlpha(alpha);
            }
            if (hasAnimStyle) {
                controller.setAnimationStyle(animStyle);
            }
        }
    }

}
