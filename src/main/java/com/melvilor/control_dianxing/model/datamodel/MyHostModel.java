/*
 * Holds one page of the user's cloud hosts. Each row pairs a product name and the server's current
 * time with a DurationOrderVOBean that holds the machine key, creation time, due time and state.
 * Both time strings come from the server, so comparing currentTime with dueTime, for example
 * through DateUtils.getDaysLevel(currentTime, dueTime), does not depend on the phone's clock.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 我的云主机列表
 */

public class MyHostModel extends BaseResponseModel<MyHostModel> implements Serializable {
    private List<DataListBean> dataList;
    private PageBean page;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataListBean {
        private String productName;
        private String currentTime;//服务器当前时间，与dueTime比较
        /**
         * This is null when the response omits it. In that case the due time and state cannot be
         * reached through this row.
         */
        private DurationOrderVOBean durationOrderVO;

        public String getProductName() {
            return productName;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public DurationOrderVOBean getDurationOrderVO() {
            return durationOrderVO;
        }
    }

    public static class DurationOrderVOBean {
        private String machineKey;
        private String createTime;
        private String dueTime;
        private int state;//1 正常 2 停用中 3 分配中

        public String getMachineKey() {
            return machineKey;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDueTime() {
            return dueTime;
        }

        public int getState() {
            return state;
        }
    }
}
