// Stand-in for the request builder of com.zqf.retrofitlibrary (RetrofitLibrary.getHttp()): sends the
// request with HttpURLConnection on a background thread and hands the envelope to the observer on the
// main thread. With the system property stub.server set, the request goes there, keeping path and query.
package com.zqf.retrofitlibrary;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequest {

    private String baseUrl;
    private String method = "GET";
    private String apiUrl;
    private Map<String, Object> headers;
    private Map<String, Object> parameters;
    private String body;
    private boolean json;

    HttpRequest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public HttpRequest baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpRequest get() {
        method = "GET";
        return this;
    }

    public HttpRequest post() {
        method = "POST";
        return this;
    }

    public HttpRequest apiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public HttpRequest setHeader(Map<String, Object> headers) {
        this.headers = headers;
        return this;
    }

    /** json true sends the body as application/json. */
    public HttpRequest setBodyString(String body, boolean json) {
        this.body = body;
        this.json = json;
        return this;
    }

    /** The query string of a GET. */
    public HttpRequest setParameter(Map<String, Object> parameters) {
        this.parameters = parameters;
        return this;
    }

    /** The builder is the request itself. */
    public HttpRequest build() {
        return this;
    }

    public void request(final HttpObserver observer) {
        observer.start();
        final Handler main = new Handler(Looper.getMainLooper());
        RetrofitLibrary.executor.execute(() -> {
            int code;
            String msg;
            Object result = null;
            try {
                JsonObject json = JsonParser.parseString(send()).getAsJsonObject();
                Gson gson = new Gson();
                BaseResponseModel envelope = gson.fromJson(json, BaseResponseModel.class);
                code = envelope.code;
                msg = envelope.msg;
                if (code == 200) {
                    result = observer.dataType() == BaseResponseModel.class
                            ? envelope : gson.fromJson(json.get("data"), observer.dataType());
                }
            } catch (SocketTimeoutException e) {
                code = 1004;
                msg = "网络超时";
                log(apiUrl + " " + e);
            } catch (Exception e) {
                code = 1003;
                msg = "网络异常";
                log(apiUrl + " " + e);
            }
            final int c = code;
            final String m = msg;
            final Object r = result;
            main.post(() -> observer.finish(apiUrl, c, m, r));
        });
    }

    private String send() throws IOException {
        StringBuilder url = new StringBuilder(baseUrl).append(apiUrl);
        if (parameters != null) {
            String sep = "?";
            for (Map.Entry<String, Object> e : parameters.entrySet()) {
                url.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = "&";
            }
        }
        String address = url.toString();
        String server = System.getProperty("stub.server");
        if (server != null) {
            address = server.replaceAll("/+$", "") + new URL(address).getFile();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod(method);
        if (headers != null) {
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        log("--> " + method + " " + address + " " + headers + " " + body);
        if ("POST".equals(method)) {
            if (json) {
                conn.setRequestProperty("Content-Type", "application/json");
            }
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        int status = conn.getResponseCode();
        InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        in.close();
        conn.disconnect();
        log("<-- " + status + " " + address + " " + text);
        return text;
    }

    private static void log(String text) {
        if (RetrofitLibrary.getHttpConfigure().log) {
            Log.d("RetrofitLibrary", text);
        }
    }
}
