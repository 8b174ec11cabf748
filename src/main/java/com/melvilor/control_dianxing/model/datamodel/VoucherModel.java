/*
 * Holds one coupon row that is built in code from an id and a display label. Only the label has a
 * getter.
 */
package com.melvilor.control_dianxing.model.datamodel;

/**
 * description: 优惠券（页面内固定数据，不来自接口）
 */

public class VoucherModel {
    private String id;
    private String pice;//显示的面额或名称

    public VoucherModel(String id, String pice) {
        this.id = id;
        this.pice = pice;
    }

    public String getPice() {
        return pice;
    }
}
