/*
 * Holds the Wi-Fi state that a box reports: the network it is on, the networks in its own list,
 * and the other networks in range. All flags are strings, so compare them as text.
 */
package com.melvilor.control_dianxing.model.datamodel.socketmodel;

import java.util.List;

/**
 * description: 盒子WiFi列表：当前连接、我的网络、其它网络
 */
public class WifiListResponse {
    private ConnBean conn;
    private List<MyBean> my;
    private List<OthersBean> others;

    public ConnBean getConn() {
        return conn;
    }

    public List<MyBean> getMy() {
        return my;
    }

    public List<OthersBean> getOthers() {
        return others;
    }

    public static class ConnBean {
        private String ssid;
        private String lock;//"0" 无密码

        public String getSsid() {
            return ssid;
        }

        public String getLock() {
            return lock;
        }
    }

    /**
     * A network in the box's own list has the same shape as ConnBean, and its lock is read the
     * same way.
     */
    public static class MyBean {
        private String ssid;
        private String lock;

        public String getSsid() {
            return ssid;
        }

        public String getLock() {
            return lock;
        }
    }

    /**
     * Only networks in range carry save. It tells whether the network is already saved on the box.
     */
    public static class OthersBean {
        private String ssid;
        private String lock;
        private String save;//"1" 已保存

        public String getSsid() {
            return ssid;
        }

        public String getLock() {
            return lock;
        }

        public String getSave() {
            return save;
        }
    }
}
