/*
 * Holds the second level of a socket reply: a code, a message and a data string. The data string
 * is parsed again into a model, for example TokenResponse for the handshake. The setters exist
 * because the decoder fills the object field by field.
 */
package com.melvilor.control_dianxing.model.datamodel.socketmodel;

/**
 * description: socket二级响应，由ResponseCodec.decoderChildResp填充；data为JSON文本，交给Gson解析
 */
public class SocketChildResponse {
    private String code;
    private String msg;
    /**
     * data is kept as raw text, so each caller chooses the class to parse it into.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
