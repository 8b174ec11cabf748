/*
 * A title-less dialog built from a layout with a message and two text buttons. The text setters
 * fill it in and setListener wires the callbacks. Both buttons forward to the listener, so
 * setListener must be called before the dialog is shown and a button is tapped.
 */
package com.melvilor.control_dianxing.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.melvilor.control_dianxing.R;

/**
 * Two-button dialog: the left button calls onCancel, the right one onConfirm. The buttons do not
 * close the dialog; every caller dismisses it in its listener.
 */
public class ConfirmDialog extends Dialog {

    private final TextView tvMessage;
    private final TextView btnLeft;
    private final TextView btnRight;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        tvMessage = findViewById(R.id.tv_dialog_message);
        btnLeft = findViewById(R.id.btn_dialog_left);
        btnRight = findViewById(R.id.btn_dialog_right);
        // The lambdas read the listener field at click time, so a listener set after construction
        // still takes effect.
        btnLeft.setOnClickListener(v -> listener.onCancel());
        btnRight.setOnClickListener(v -> listener.onConfirm());
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * Writes the same message view as setMessage.
     */
    public void setContent(String content) {
        tvMessage.setText(content);
    }

    public void setLeftText(String text) {
        btnLeft.setText(text);
    }

    public void setRightText(String text) {
        btnRight.setText(text);
    }

    /**
     * Same as setRightText: both write the right-hand button.
     */
    public void setConfirmText(String text) {
        btnRight.setText(text);
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public ConfirmDialog setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ConfirmDialogListener {
        void onCancel();

        void onConfirm();
    }
}
