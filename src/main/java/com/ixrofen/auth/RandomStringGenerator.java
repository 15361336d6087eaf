/*
 * Builds random strings of letters and digits, all drawn from one shared SecureRandom.
 */
package com.ixrofen.auth;

import java.security.SecureRandom;

/**
 * Random nonce strings of letters and digits.
 */
public class RandomStringGenerator {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String getRandomStringByLength(int length) {
        // A negative length throws NegativeArraySizeException here, and a length of zero gives an
        // empty string.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 in CHARS.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
