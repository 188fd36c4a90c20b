package apmutil;

import java.io.File;

/**
 * File helpers of the APM.
 */
public class ByteOutputUtil {

    /** Deletes the file, or the folder with everything in it; returns whether it is gone. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
