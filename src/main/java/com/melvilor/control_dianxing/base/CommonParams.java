/*
 * Builds a new request-parameter map on each call: the stored user token plus fixed platform and
 * channel values.
 */
package com.melvilor.control_dianxing.base;

import android.content.Context;

import com.melvilor.control_dianxing.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
	
	/**
	 * 获取公有参数
	 *
	 * @param ctx
	 * @return Map<String, Object>
	 */
	public static Map<String, Object> getCommonParams(Context ctx) {
		Map<String, Object> params = new HashMap<>();

		//登录之后拿到的用户相关
        params.put("token", SpUtils.getString(ctx, "user_token"));//用户token
        params.put("platformTag", 1);
        // platformTag is stored as an Integer and channelNo as a String.
        params.put("channelNo" ,"4");

		return params;
	}
}
