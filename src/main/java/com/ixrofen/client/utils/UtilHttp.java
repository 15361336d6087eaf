package com.ixrofen.client.utils;

import com.ixrofen.base.vo.base.BaseParam;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * HTTP transport for API calls: the param object is posted as a JSON body and the answer body is
 * returned as text.
 */
public class UtilHttp {

    private static final int TIMEOUT = 15000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Posts UtilGsonTransform.toJson(param) to url; returns the response body, or null when the
     * request fails or the server answers with an error status.
     */
    public static String postData(String url, BaseParam param) {
        if (url == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            byte[] body = UtilGsonTransform.toJson(param).getBytes(UTF8);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), UTF8);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
