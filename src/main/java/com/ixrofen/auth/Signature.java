/*
 * Signs a parameter map with the shared secret from Configure and returns 32 upper-case hex
 * characters, or null if MD5 cannot be obtained.
 */
package com.ixrofen.auth;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the non-empty parameters (except "signature") sorted by name, joined as
 * "k1=v1&k2=v2&key=SECRET", then MD5 in upper-case hex.
 */
public class Signature {

    public static String getSign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by key, so {b=2, a=1, c=""} yields "a=1&b=2&key=" followed by the secret,
        // with c skipped because it is empty; a null key would throw here.
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            Object value = entry.getValue();
            if (value == null || "".equals(value.toString()) || "signature".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(value).append('&');
        }
        sb.append("key=").append(Configure.getAppSecret());
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps each byte unsigned so it prints as two digits, for
                // example byte -1 as FF.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
