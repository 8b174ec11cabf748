/*
 * Plain holder for network details decoded from a socket message: name, net_qd, IP, MAC and
 * connection type, each a string with its own getter and setter.
 */
package com.melvilor.control_dianxing.model.datamodel.socketmodel;

public class NetInfoResponse {
    private String net_name;//无线名称
    private String net_qd;
    private String net_ip;//地址
    private String net_mac;//地址
    /**
     * ResponseCodec.decoderNetInfoResponse fills only the other four fields, so this one stays
     * null after that decode unless it is set separately.
     */
    private String net_type;//连接方式

    public String getNet_name() {
        return net_name;
    }

    public void setNet_name(String net_name) {
        this.net_name = net_name;
    }

    public String getNet_qd() {
        return net_qd;
    }

    public void setNet_qd(String net_qd) {
        this.net_qd = net_qd;
    }

    public String getNet_ip() {
        return net_ip;
    }

    public void setNet_ip(String net_ip) {
        this.net_ip = net_ip;
    }

    public String getNet_mac() {
        return net_mac;
    }

    public void setNet_mac(String net_mac) {
        this.net_mac = net_mac;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

}
