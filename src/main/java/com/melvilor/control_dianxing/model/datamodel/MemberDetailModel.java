/*
 * Holds the details of one member: nickname, mobile, join time and the roles held. Each role is an
 * id and a name in a RoleListBean, and all values arrive through deserialization.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 成员详情
 */

public class MemberDetailModel extends BaseResponseModel<MemberDetailModel> implements Serializable {
    private String userNickName;
    private String mobile;
    private String createTime;
    /**
     * A member can hold more than one role. The list is null when the response has no roleList
     * key.
     */
    private List<RoleListBean> roleList;

    public String getUserNickName() {
        return userNickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public static class RoleListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
