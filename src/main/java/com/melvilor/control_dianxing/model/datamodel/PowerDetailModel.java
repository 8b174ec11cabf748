/*
 * Holds the permission tree as a flat list. To rebuild the tree, take the rows whose parentId is 0
 * as the top level, then for each node collect every row whose parentId equals its id. Each row
 * also says whether it is a category without a checkbox, whether the role already holds it, and
 * whether it has children.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * description: 资源权限树(平铺)，按parentId取子项
 */

public class PowerDetailModel extends BaseResponseModel<PowerDetailModel> implements Serializable {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private int id;
        private int parentId;//0 顶层
        private String name;
        private int type;//1 分类，无勾选
        private int tip;//1 该角色已拥有
        /**
         * With this flag, a caller can tell that a node has children without scanning the whole
         * list for matching parentIds.
         */
        private boolean father;//有子项

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getTip() {
            return tip;
        }

        public boolean isFather() {
            return father;
        }
    }
}
