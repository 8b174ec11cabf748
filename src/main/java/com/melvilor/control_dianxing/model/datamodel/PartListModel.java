/*
 * Holds one page of the roles defined for a device group, plus a PageBean. Each row gives the
 * role's id, name, remark, creation time, type and state, all filled by deserialization. type and
 * state are independent codes, so the built-in administrator role, type 0, can carry any state
 * value.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 设备组角色列表
 */

public class PartListModel extends BaseResponseModel<PartListModel> implements Serializable {
    private List<DataListBean> dataList;
    private PageBean page;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataListBean {
        private int id;
        private String name;
        private String remark;
        private String createTime;
        private int type;//0 内置管理员角色
        private int state;//1 可用

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }
    }
}
