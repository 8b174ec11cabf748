/*
 * Holds the first level of a socket reply: call type, action and command id, plus info. info holds
 * the second-level reply as JSON text. The decoder fills the object through the setters, and
 * action can be set but has no getter here.
 */
package com.melvilor.control_dianxing.model.datamodel.socketmodel;

/**
 * description: socket一级响应，由ResponseCodec.decoder填充；info为二级响应的JSON文本
 */
public class SocketResponse {
    private String call_type;
    private String action;
    private String cmd_id;
    /**
     * To reach the code, msg and data, parse this text as a SocketChildResponse.
     */
    private String info;

    public String getCall_type() {
        return call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCmd_id() {
        return cmd_id;
    }

    public void setCmd_id(String cmd_id) {
        this.cmd_id = cmd_id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
