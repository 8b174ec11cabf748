/*
 * Holds the detail of one message. For a group invitation it also carries the inviter's mobile and
 * the invitation's outcome, and all values are read-only.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;

/**
 * description: 消息详情
 */

public class MessageDetailModel extends BaseResponseModel<MessageDetailModel> implements Serializable {
    private String title;
    private String content;
    private String createTime;
    private String sendMobile;//邀请人手机号
    /**
     * Only 3 and 4 are given a meaning for invitations. Any other value passes through unchecked.
     */
    private int state;//邀请：3 已同意 4 已拒绝

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public int getState() {
        return state;
    }
}
