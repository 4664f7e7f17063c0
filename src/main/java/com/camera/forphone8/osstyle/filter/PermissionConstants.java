/*
 * Holds a single permission name string, nested under C2dmPermission, for code that declares or
 * checks it.
 */
package com.camera.forphone8.osstyle.filter;

/**
 * Constants relating to permissions.
 */
public final class PermissionConstants {

    public static final class C2dmPermission {

        public static final String RECEIVE_PERMISSION =
                "com.camera.forphone8.osstyle.filter.permission.C2D_MESSAGE";
    }
}
