/*
 * Counts down on a TextView. Each tick disables the view and writes the whole seconds left, and
 * onFinish restores the label and enables the view again. The owner starts the countdown with the
 * inherited start().
 */
package com.melvilor.control_dianxing.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Drives a "get code" button: disabled and showing the seconds left while ticking.
 */
public class CountdownTextTimer extends CountDownTimer {
    private TextView textView;

    public CountdownTextTimer(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Adding 999 rounds up, so 59,001 ms shows 60s and 1 ms shows 1s. The text therefore never
        // reads 0s.
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    // Callers also use this as teardown, so it stops the ticks too.
    @Override
    public void onFinish() {
        cancel();
        textView.setText("获取验证码");
        textView.setEnabled(true);
    }
}
