/*
 * Holds the name string of one platform permission as a constant.
 */
package com.solnodex.prosperity;

public final class Manifest {
    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
