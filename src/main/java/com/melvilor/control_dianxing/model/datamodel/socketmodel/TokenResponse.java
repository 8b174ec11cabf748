/*
 * Holds the token taken from the data of the handshake reply. It is read-only once parsed.
 */
package com.melvilor.control_dianxing.model.datamodel.socketmodel;

/**
 * description: 握手(00010001)回复的data，token用于之后的socket请求
 */
public class TokenResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
