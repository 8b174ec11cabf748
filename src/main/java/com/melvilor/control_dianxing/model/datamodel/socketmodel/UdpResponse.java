/*
 * Holds a box's reply to the UDP search: box_id identifies the box, and address is where to open
 * its ws connection. The decoder sets it field by field.
 */
package com.melvilor.control_dianxing.model.datamodel.socketmodel;

/**
 * description: UDP搜索盒子的回复，由ResponseCodec.decoderUDPModel填充；address为盒子的ws地址
 */
public class UdpResponse {
    private String action;
    private String address;
    private String box_id;

    public void setAction(String action) {
        this.action = action;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBox_id() {
        return box_id;
    }

    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }
}
