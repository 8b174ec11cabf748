/*
 * Reads two stored values, picks the first real screen, and hands over to it.
 */
package com.melvilor.control_dianxing.model.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.utils.SpUtils;

/**
 * 启动页: the guide until it has been finished, then the main screen when a user token is stored,
 * else the account-kind chooser. It finishes itself each time.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        // The guide flag is checked first, so a stored token is ignored until the guide has been
        // completed once.
        if (!SpUtils.getAppBoolean(this, "guide_shown")) {
            next = GuideActivity.class;
        } else if (!TextUtils.isEmpty(SpUtils.getString(this, "user_token"))) {
            next = PersonalMainActivity.class;
        } else {
            next = ChoseActivity.class;
        }
        startActivity(new Intent(this, next));
        // Finishing here keeps this screen off the back stack, so pressing Back on the next screen
        // does not return to it.
        finish();
    }
}
