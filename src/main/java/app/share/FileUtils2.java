/*
 * Static file helpers: recursive deletion, a check that a path names an existing regular file, and
 * reading a whole file into bytes.
 */
package app.share;

import android.text.TextUtils;

import app.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils2 {

    /**
     * 递归删除文件
     */
    public static void deleteRecursively(final File file) {
        // Null or missing input does nothing, and the results of delete calls are not checked.
        if (null != file && file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                String[] files = file.list();
                if (files == null || files.length == 0) {
                    file.delete();
                } else {
                    // 先删除文件
                    File[] subFile = file.listFiles();
                    // A null listing falls back to a plain delete of the directory.
                    if (subFile == null) {
                        file.delete();
                    } else {
                        // Each child is emptied before it is deleted, so directories are removed
                        // bottom-up, and the parent goes last if it still exists.
                        for (int i = 0; i < subFile.length; i++) {
                            deleteRecursively(subFile[i]);
                            subFile[i].delete();// 删除子目录
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    public static boolean isExistingFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        return file.isFile() && file.exists();
    }

    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        FileInputStream inputStream = null;
        // Returns null for null, missing or directory input, and also when reading throws; a
        // stream that was opened is closed in every case.
        if (file == null || !file.exists() || file.isDirectory()) {
            return bytes;
        }
        try {
            inputStream = new FileInputStream(file);
            bytes = IoUtils.readBytes(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return bytes;
    }
}
