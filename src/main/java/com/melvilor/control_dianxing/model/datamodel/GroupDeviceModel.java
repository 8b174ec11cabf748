/*
 * Holds one page of the devices inside one device group, plus its page info. Every value is
 * read-only and comes from Gson, as the SerializedName annotation shows.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.google.gson.annotations.SerializedName;
import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 设备组内的设备列表
 */

public class GroupDeviceModel extends BaseResponseModel<GroupDeviceModel> implements Serializable {
    private List<DataListBean> dataList;
    private PageBean page;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataListBean {
        private String deviceNo;
        private String mobile;
        /**
         * Gson maps the JSON key code to this field, so the annotation decides which key is read,
         * not the Java field name.
         */
        @SerializedName("code")
        private String codeX;
        private String activateTime;

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCodeX() {
            return codeX;
        }

        public String getActivateTime() {
            return activateTime;
        }
    }
}
