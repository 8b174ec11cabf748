/*
 * Holds one page of device groups, with one DataListBean per group and a PageBean for paging.
 * Nothing is set from code, because there are no setters. Every field arrives when the response is
 * deserialized, so a missing JSON key leaves a null list or a zero int.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 设备组列表
 */

public class DeviceGroupModel extends BaseResponseModel<DeviceGroupModel> implements Serializable {
    /**
     * This is null when the response has no dataList key, so check it before iterating.
     */
    private List<DataListBean> dataList;
    private PageBean page;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataListBean {
        private int groupId;
        private String name;
        private String createTime;
        private String updateTime;
        private int state;//1 可管理 0 不可管理

        public int getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getState() {
            return state;
        }
    }
}
