/*
 * The same one-button message dialog on the dialog_message layout, plus a title view that only
 * becomes visible when setTitle is called. The listener is wired the same chainable way, and the
 * button only forwards to it.
 */
package com.melvilor.control_dianxing.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melvilor.control_dianxing.R;

/**
 * One-button dialog with an optional title. The button does not close the dialog; every caller
 * dismisses it in its listener.
 */
public class MessageDialog2 extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView btnConfirm;
    private OnConfirmListener listener;

    public MessageDialog2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMessage = findViewById(R.id.tv_dialog_message);
        btnConfirm = findViewById(R.id.btn_dialog_confirm);
        // The listener field is read at click time, so it must be set before any tap.
        btnConfirm.setOnClickListener(v -> listener.onConfirm());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        // Once shown, the title stays visible; nothing here hides it again.
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setConfirmText(String text) {
        btnConfirm.setText(text);
    }

    public MessageDialog2 setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
