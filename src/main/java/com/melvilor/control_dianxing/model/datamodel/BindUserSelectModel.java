/*
 * Carries the device's current usage strategy. The value is read-only here and is set only when
 * the response is deserialized.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;

/**
 * description: 设备当前的使用策略
 */

public class BindUserSelectModel extends BaseResponseModel<BindUserSelectModel> implements Serializable {
    private int strategy;//0、1(指定用户)、2

    public int getStrategy() {
        return strategy;
    }
}
