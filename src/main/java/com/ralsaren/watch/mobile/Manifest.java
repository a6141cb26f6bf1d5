/*
 * Holds two permission names as string constants, one for C2D messages and one for receiving ADM
 * messages.
 */
package com.ralsaren.watch.mobile;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralsaren.watch.mobile.pro.test.free.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.ralsaren.watch.mobile.permission.RECEIVE_ADM_MESSAGE";
    }
}
