package com.obratec.ting.android.framework.manager;

/**
 * ROM checks for PermissionRequestHelper: on ROMs with the Android 9 permission white-screen bug
 * the request runs in TranslucentFixPermissionWhiteBugActivity. The tree names no affected ROM,
 * so none matches and the request runs in the calling activity.
 */
public class RomUtil {

    public static boolean isWhiteScreenRom() {
        return false;
    }

    public static boolean isOtherWhiteScreenRom() {
        return false;
    }
}
