package com.obratec.ting.android.xmutil.app;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Small file helpers shared by the log keepers.
 */
public class FileUtil {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the file, and its parent folders, when it does not exist yet.
     *
     * @return whether the file exists afterwards
     */
    public static boolean createIfNotExist(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
