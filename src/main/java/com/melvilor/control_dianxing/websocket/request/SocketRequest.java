/*
 * Defines the JSON envelope for outgoing socket requests. Gson writes the five fields under the
 * names given in SerializedName, and info holds a payload of any type. SocketRequestBuilder
 * collects the same values one setter at a time, and build passes them to the constructor. Fields
 * that were never set stay null.
 */
package com.melvilor.control_dianxing.websocket.request;

import com.google.gson.annotations.SerializedName;

public class SocketRequest<T> {

    @SerializedName("call_type")
    private String callType;
    @SerializedName("action")
    private String action;
    @SerializedName("token")
    private String token;
    @SerializedName("cmd_id")
    private String cmdId;
    /**
     * Serialized in whatever shape Gson produces for the runtime object; for example, a Map
     * becomes a JSON object.
     */
    @SerializedName("info")
    private T info;

    public SocketRequest(String callType, String action, String token, String cmdId, T info) {
        this.callType = callType;
        this.action = action;
        this.token = token;
        this.cmdId = cmdId;
        this.info = info;
    }

    /**
     * The setters return the raw builder type, so a chained call loses T, and build likewise
     * returns a raw SocketRequest.
     */
    public static class SocketRequestBuilder<T> {
        private String callType;
        private String action;
        private String token;
        private String cmdId;
        private T info;

        public SocketRequestBuilder() {

        }

        public SocketRequestBuilder setCallType(String callType) {
            this.callType = callType;
            return this;
        }

        public SocketRequestBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        public SocketRequestBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public SocketRequestBuilder setCmdId(String cmdId) {
            this.cmdId = cmdId;
            return this;
        }

        public SocketRequestBuilder setInfo(T info) {
            this.info = info;
            return this;
        }

        public SocketRequest build() {
            return new SocketRequest(callType, action, token, cmdId, info);
        }
    }
}
