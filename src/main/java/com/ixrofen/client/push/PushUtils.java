package com.ixrofen.client.push;

/**
 * Push helpers: a log of the received push messages, kept for this run.
 */
public class PushUtils {

    public static String logStringCache = "";
}
