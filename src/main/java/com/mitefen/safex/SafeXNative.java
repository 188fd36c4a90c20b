/*
 * Declares native checks backed by the safex library, which the static block loads when the class
 * initializes, so the first use fails if that library cannot be loaded.
 */
package com.mitefen.safex;

import java.util.List;

public class SafeXNative {
    static {
        System.loadLibrary("safex");
    }

    public static native boolean isPortUsing(String ip, int port);

    public static native boolean isSUExist();

    public static native List<String> checkFilesExistByPath(String path,List<String> fileArray) ;

    public static native List<String> checkDynamKeys(List<String> keys) ;
}
