package com.ixrofen.auth;

/**
 * Shared secret of the API signing and encryption (CryptoUitl, Signature).
 */
public class Configure {

    private static String appSecret = "YOUR_APP_SECRET";

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static String getAppSecret() {
        return appSecret;
    }
}
