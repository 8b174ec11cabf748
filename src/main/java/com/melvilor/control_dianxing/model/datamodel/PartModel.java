/*
 * Holds the details of a single role: name, remark and state. The values are read-only and come
 * from deserialization; unlike a list row, this response carries no id.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;

/**
 * description: 角色详情
 */

public class PartModel extends BaseResponseModel<PartModel> implements Serializable {
    private String name;
    private String remark;
    private int state;//1 可用

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }
}
