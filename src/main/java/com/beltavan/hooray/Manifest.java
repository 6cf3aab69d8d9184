/*
 * Holds the app's custom permission name for receiving MiPush messages.
 */
package com.beltavan.hooray;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.beltavan.hooray.permission.MIPUSH_RECEIVE";
    }
}
