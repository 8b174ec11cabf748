/*
 * Empty JPush message receiver subclass; every callback keeps its inherited behaviour.
 */
package com.melvilor.control_dianxing.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJpushReceiver extends JPushMessageReceiver {
}
