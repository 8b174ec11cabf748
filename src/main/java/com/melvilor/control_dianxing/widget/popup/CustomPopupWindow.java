/*
 * Builds popup windows from a parameter set. PopupWindowBuilder records content, size, alpha,
 * focus and animation in PopupController.PopupParams. build creates the window, applies those
 * values through its PopupController, and then measures the content with unbounded specs. getWidth
 * and getHeight report that measured content size rather than the window's set size. dismiss
 * restores the host window's alpha to fully opaque.
 */
package com.melvilor.control_dianxing.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {


    final PopupController controller;

    public CustomPopupWindow(Context context) {
        controller = new PopupController(context, this);
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss, even when no alpha was set. setWindowAlpha casts the context to
        // an Activity.
        controller.setWindowAlpha(1f);
    }

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(View view, int layoutId);
    }

    public static class PopupWindowBuilder {
        private final PopupController.PopupParams params;
        private OnLayoutInflatedListener listener;

        public PopupWindowBuilder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        public PopupWindowBuilder setContentView(View contentView) {
            params.customView = contentView;
            params.layoutId = 0;
            return this;
        }

        /**
         * A zero in either dimension makes the controller fall back to wrap content for both
         * dimensions.
         */
        public PopupWindowBuilder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public PopupWindowBuilder setWindowAlpha(float alpha) {
            params.hasAlpha = true;
            params.alpha = alpha;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            params.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            params.hasAnimStyle = true;
            params.animStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow build() {
            CustomPopupWindow popupWindow = new CustomPopupWindow(params.context);
            params.applyTo(popupWindow.controller);
            if (listener != null && params.layoutId != 0) {
                listener.onLayoutInflated(popupWindow.controller.contentView, params.layoutId);
            }
            // Measuring with UNSPECIFIED specs lets the content report its natural size. getWidth
            // and getHeight return that size, so it is available before the popup is shown.
            measureView(popupWindow.controller.contentView);
            return popupWindow;
        }

        private void measureView(View view) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
        }

    }
}
