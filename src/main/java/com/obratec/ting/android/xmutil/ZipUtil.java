package com.obratec.ting.android.xmutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder into one zip file.
 */
public class ZipUtil {
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * @param srcDir           folder to pack; the zip itself is skipped if it lies inside it
     * @param zipPath          zip file to write
     * @param keepDirStructure true keeps sub-folders as paths in the zip; false puts every file
     *                         at the top level
     */
    public static void toZip(String srcDir, String zipPath, boolean keepDirStructure) throws IOException {
        File source = new File(srcDir);
        File zipFile = new File(zipPath);
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            compress(source, zos, source.getName(), keepDirStructure, zipFile.getAbsoluteFile());
        } finally {
            zos.close();
        }
    }

    private static void compress(File source, ZipOutputStream zos, String name, boolean keepDirStructure,
                                 File zipFile) throws IOException {
        if (source.getAbsoluteFile().equals(zipFile)) {
            return;
        }
        if (source.isFile()) {
            zos.putNextEntry(new ZipEntry(name));
            InputStream in = new FileInputStream(source);
            try {
                byte[] buf = new byte[BUFFER_SIZE];
                int len;
                while ((len = in.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
            } finally {
                in.close();
            }
            zos.closeEntry();
            return;
        }
        File[] children = source.listFiles();
        if (children == null || children.length == 0) {
            if (keepDirStructure) {
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
            }
            return;
        }
        for (File child : children) {
            compress(child, zos, keepDirStructure ? name + "/" + child.getName() : child.getName(),
                    keepDirStructure, zipFile);
        }
    }
}
