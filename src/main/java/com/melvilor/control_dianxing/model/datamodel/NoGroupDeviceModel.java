/*
 * Holds one page of device numbers that are not yet in any group. Unlike the other pages, the list
 * holds bare strings rather than row objects.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 未加入设备组的设备号
 */

public class NoGroupDeviceModel extends BaseResponseModel<NoGroupDeviceModel> implements Serializable {
    private List<String> dataList;
    private PageBean page;

    public List<String> getDataList() {
        return dataList;
    }

    public PageBean getPage() {
        return page;
    }
}
