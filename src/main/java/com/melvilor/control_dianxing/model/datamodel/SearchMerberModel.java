/*
 * Holds members found by a mobile-number search, one page at a time. Each hit carries only its
 * number, nickname and mobile, without the role, type or state that MemberListModel rows have.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 按手机号搜索的组成员
 */

public class SearchMerberModel extends BaseResponseModel<SearchMerberModel> implements Serializable {
    private List<DataListBean> dataList;
    private PageBean page;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataListBean {
        private String userNo;
        private String userNickName;
        private String mobile;

        public String getUserNo() {
            return userNo;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
