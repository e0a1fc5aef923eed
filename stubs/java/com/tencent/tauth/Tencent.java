/*
 * Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth:qqopensdk; no Maven registry serves
 * it). Only the member that the app calls before a QQ share or sign-in: the privacy-permission
 * flag, which is kept.
 */
package com.tencent.tauth;

/** QQ Connect entry point. */
public class Tencent {
    private static boolean permissionGranted;

    /** Records whether the user agreed to the privacy terms (required before any QQ call). */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
