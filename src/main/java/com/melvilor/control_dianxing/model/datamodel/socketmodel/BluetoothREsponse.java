/*
 * Holds the Bluetooth state that a box reports: its own name, its paired devices with their
 * connection state, and the devices it can see. Everything is read-only. The state values are
 * strings, so compare them as text, for example "0".equals(state).
 */
package com.melvilor.control_dianxing.model.datamodel.socketmodel;

import java.util.List;

/**
 * description: 盒子蓝牙：本机名称、已配对设备、可用设备
 */
public class BluetoothREsponse {
    private String self;
    private List<MyBean> my;
    private List<OthersBean> others;

    public String getSelf() {
        return self;
    }

    public List<MyBean> getMy() {
        return my;
    }

    public List<OthersBean> getOthers() {
        return others;
    }

    public static class MyBean {
        private String name;
        private String mac;
        private String state;//"0" 未连接

        public String getName() {
            return name;
        }

        public String getMac() {
            return mac;
        }

        public String getState() {
            return state;
        }
    }

    /**
     * Devices that are only visible carry no state, just a name and a mac.
     */
    public static class OthersBean {
        private String name;
        private String mac;

        public String getName() {
            return name;
        }

        public String getMac() {
            return mac;
        }
    }
}
