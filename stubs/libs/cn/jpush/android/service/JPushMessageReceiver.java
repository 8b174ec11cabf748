// Stand-in for JPush's JPushMessageReceiver. The push service cannot be had, so no message ever
// comes and a broadcast that reaches it is dropped.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
