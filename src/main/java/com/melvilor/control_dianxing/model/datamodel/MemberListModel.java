/*
 * Holds one page of a device group's members, each a DataListBean, plus a PageBean for paging.
 * type and state are plain int codes, and nothing here checks their range, so an unknown code
 * reaches the caller unchanged. All fields are read-only and are filled only by deserialization.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 设备组成员列表
 */

public class MemberListModel extends BaseResponseModel<MemberListModel> implements Serializable {
    private List<DataListBean> dataList;
    private PageBean page;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * One member row. type and state are independent, so an administrator row can still carry any
     * state value.
     */
    public static class DataListBean {
        private String userNo;
        private String userNickName;
        private String mobile;
        private String roleName;
        private String createTime;
        private int type;//0 管理员
        private int state;//0 停用 1 启用 2 邀请中

        public String getUserNo() {
            return userNo;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRoleName() {
            return roleName;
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
