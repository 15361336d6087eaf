/*
 * Groups permission name strings as constants so other code can refer to them by field instead of
 * repeating the literals.
 */
package com.ixrofen.client;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixrofen.client.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.ixrofen.client.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ixrofen.client.permission.MIPUSH_RECEIVE";
    }
}
