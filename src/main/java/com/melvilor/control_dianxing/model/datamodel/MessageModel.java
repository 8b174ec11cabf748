/*
 * Holds one page of messages, each a DataListBean, plus a PageBean for paging. type tells a plain
 * notice from a device-group invitation. Unlike the other list rows here, a message row has a
 * setter for state, so its read flag can be changed in place without a new response.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 消息列表
 */

public class MessageModel extends BaseResponseModel<MessageModel> implements Serializable {
    private List<DataListBean> dataList;
    private PageBean page;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataListBean {
        private String noticeNo;
        private String noticeSign;
        private int type;//1 通知 2 设备组邀请
        private String title;
        private String content;
        private String createTime;
        private int state;//0 未读

        public String getNoticeNo() {
            return noticeNo;
        }

        public String getNoticeSign() {
            return noticeSign;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getState() {
            return state;
        }

        /**
         * This is the only setter in the row. A change made here lives only in this object; this
         * class sends nothing anywhere.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
