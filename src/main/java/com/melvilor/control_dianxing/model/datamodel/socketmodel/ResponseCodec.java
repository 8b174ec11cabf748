/*
 * Decodes JSON text from the socket channel into response objects. Each public decoder parses the
 * text with Gson. Only when the root is a JSON object does it copy named keys through decoderStr
 * into a new model; otherwise it returns the model with its fields left at their defaults. Every
 * field set through decoderStr is a non-null string, so a missing key gives an empty value rather
 * than null. The public decoders catch no parse errors, so malformed text makes JsonParser.parse
 * throw.
 */
package com.melvilor.control_dianxing.model.datamodel.socketmodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * description: socket文件解析
 */

public class ResponseCodec {
    /**
     * Decodes the top-level message fields call_type, action, cmd_id and info. When info holds a
     * nested object it is kept as JSON text, for example {"info":{"a":1}} gives info {"a":1}, so
     * another decoder in this class can parse that text again.
     */
    public static SocketResponse decoder(String resp) {
        SocketResponse socketResponse = new SocketResponse();
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(resp);
        // A root that is not an object, such as an array or a bare string, skips the copying and
        // returns the model untouched.
        if (jsonElement.isJsonObject()) {
            JsonObject obj = (JsonObject) jsonElement;
            socketResponse.setCall_type(decoderStr(obj, "call_type"));
            socketResponse.setAction(decoderStr(obj, "action"));
            socketResponse.setCmd_id(decoderStr(obj, "cmd_id"));
            socketResponse.setInfo(decoderStr(obj, "info"));
        }
        return socketResponse;
    }

    private static int decoderInt(JsonObject obj, String key) {
        JsonElement jsonElement = obj.get(key);
        int temp = -1;
        if (jsonElement != null) {
            try {
                temp = jsonElement.getAsInt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    private static String decoderStr(JsonObject obj, String key) {
        String temp = "";
        try {
            JsonElement jsonElement = obj.get(key);
            // Primitives come back in their string form, so {"code":200} yields "200" and true
            // yields "true".
            if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                temp = jsonElement.getAsString();
            } else if (jsonElement != null && jsonElement.isJsonObject()) {
                temp = jsonElement.getAsJsonObject().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 解析二级响应数据
     */
    public static SocketChildResponse decoderChildResp(String resp) {
        // Decodes a second-level payload: code, msg and data. A data object is kept as JSON text,
        // in the same way as info above.
        SocketChildResponse socketResponse = new SocketChildResponse();
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(resp);
        if (jsonElement.isJsonObject()) {
            JsonObject obj = (JsonObject) jsonElement;
            socketResponse.setCode(decoderStr(obj, "code"));
            socketResponse.setMsg(decoderStr(obj, "msg"));
            socketResponse.setData(decoderStr(obj, "data"));
        }
        return socketResponse;
    }

    /**
     * 解析UDP信息
     */
    public static UdpResponse decoderUDPModel(String resp) {
        // Reads action, address and box_id from a UDP message into a UdpResponse.
        UdpResponse socketResponse = new UdpResponse();
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(resp);
        if (jsonElement.isJsonObject()) {
            JsonObject obj = (JsonObject) jsonElement;
            socketResponse.setAction(decoderStr(obj, "action"));
            socketResponse.setAddress(decoderStr(obj, "address"));
            socketResponse.setBox_id(decoderStr(obj, "box_id"));
        }
        return socketResponse;
    }

    /**
     * 无线网络
     */
    public static NetInfoResponse decoderNetInfoResponse(String resp) {
        // Copies four keys only; net_type is not read, so the returned object leaves it unset.
        NetInfoResponse response = new NetInfoResponse();
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(resp);
        if (jsonElement.isJsonObject()) {
            JsonObject obj = (JsonObject) jsonElement;
            response.setNet_name(decoderStr(obj, "net_name"));
            response.setNet_qd(decoderStr(obj, "net_qd"));
            response.setNet_ip(decoderStr(obj, "net_ip"));
            response.setNet_mac(decoderStr(obj, "net_mac"));
        }
        return response;
    }

}
