/*
 * Static helpers for file and storage work: naming cache files from URLs, copying content-URI and
 * file data, deleting trees, measuring sizes, checksumming and zipping. No mutable state is
 * shared; the helpers chain internally, with zipDirectory driving addFileToZip, which calls
 * getFileCrc for stored entries, the path-taking variants delegating to their File counterparts,
 * and getTotalCacheSize summing through getFolderSize.
 */
package app.stats2;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BitmapLoader;
import cache.CacheKeyUtil;
import app.storage.LogFileHelper;
import player.PlayerManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil2 extends BitmapLoader{
    /**
     * Read buffer size used by getFileCrc.
     */
    private final static int BUFFER_SIZE = 1024;

    public static String buildFileName(String url){
        String suffix = UrlUtil.getFileName(url);
        if(TextUtils.isEmpty(suffix))
            return null;
        StringBuilder sb = new StringBuilder();
        // The extension comes from the last dot of the extracted name, so "photo.png" gives the
        // cache key plus ".png", and a name with no dot falls back to ".jpg"; an empty name
        // returns null before any key is generated.
        int pos = suffix.lastIndexOf('.');
        if(pos == -1)
            sb.append(CacheKeyUtil.generateKey(url)).append(".jpg");
        else
            sb.append(CacheKeyUtil.generateKey(url)).append(suffix.substring(pos));
        return sb.toString();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 从 Uri 复制内容到文件：  Uri 转 File
     * @return 路径
     */
    public static String copyUriToFile(Uri uri, @NonNull String mimeType, String name) {
        // Copying goes ahead only when isCopyable returns false, which is for audio MIME types or
        // paths containing .ppt, .pptx or .aac; every other case, including an empty URI path,
        // returns null without opening anything.
        if (isCopyable(mimeType, uri.getPath())) {
            return null;
        }

        File targetFile = new File(name);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = BaseApplication.getMyApplicationContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            // Closing inside the try makes a failure while flushing or closing fall into the catch
            // and return null instead of a path; the second close in finally then has no effect.
            out.close();
            return targetFile.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, including a missing target directory, returns null, and a partly
            // written target file is left on disk.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void deleteDirContents(File dir) throws IOException {
        // A null or non-directory argument is a no-op; only the contents are removed and dir
        // itself stays.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                deleteRecursively2(f);
            } else {
                // Deletion stops at the first file that cannot be removed, throwing an IOException
                // with no message and leaving later entries in place.
                if (!f.delete()) {
                    throw new IOException();
                }
            }
        }
    }

    private static void deleteRecursively2(File file) throws IOException {
        if(file == null)
            return;
        // Children are removed before the directory itself because File.delete fails on a
        // non-empty directory.
        if(file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isDirectory())
                    deleteRecursively2(child);
                else {
                    if (!child.delete())
                        throw new IOException();
                }
            }
            if (!file.delete())
                throw new IOException();
        }else{
            if (!file.delete())
                throw new IOException();
        }
    }

    /**
     * 如果指定的文件对象是一个目录，则递归删除文件夹下面的所有文件及文件夹，但不删除文件夹中路径包含 download
     *
     * @return file 为 null 时返回 false，否则返回 true
     */
    public static boolean deleteFileExceptDownload(File file) {

        if (file == null) {
            return false;
        }

        // Depth-first, so a directory is emptied before its own delete; a directory that still
        // holds a kept download entry fails to delete, and that failure is ignored.
        if (file.isDirectory()) {
            File[] tempArr = file.listFiles();
            if (tempArr != null) {
                for (File f : tempArr) {
                    deleteFileExceptDownload(f);
                }
            }
            String absPath = file.getPath();
            // A plain case-sensitive substring test on the path as built, so any path with
            // "download" anywhere, including in a parent folder's name, is kept along with
            // everything beneath it.
            if(!absPath.contains("download"))
            file.delete();
        } else {
            String absPath = file.getPath();
            if(!absPath.contains("download"))
                file.delete();
        }
        return true;
    }


    public static boolean deleteFileByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // A null or empty path returns false; otherwise the result is true whatever was actually
        // deleted.
        return deleteFileExceptDownload(new File(path));
    }

    public static void deleteRecursive(File file) throws IOException {
        // Removes the given directory and everything under it, stopping with an IOException at the
        // first entry that cannot be deleted.
        for (File child : file.listFiles()) {
            if (child.isDirectory())
                deleteRecursive(child);
            else{
                if(!child.delete())
                    throw new IOException();
            }
        }
        if(!file.delete())
            throw new IOException();
    }

    public static File getStorageFile(String path) {
        return LogFileHelper.getFile(path);
    }

    public static long getAvailableStorageSize() {
        // Stays -1 when external storage is not mounted or StatFs fails, so callers can tell an
        // unknown size from zero free bytes.
        long availableExternal = -1;
        try {
            if (isExternalStorageAvailable()) {
                File external = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(external.getPath());
                int sizePerBlock = statFs.getBlockSize();
                int numAvailableBlock = statFs.getAvailableBlocks();
                // The cast before multiplying keeps the product in long: 4096-byte blocks times
                // 1,000,000 free blocks is 4,096,000,000, beyond int range.
                availableExternal = ((long) sizePerBlock * numAvailableBlock);
            }
        } catch(Exception e){
        }
        return availableExternal;
    }


    /**
     * 获取缓存大小
     */
    public static final long getTotalCacheSize() {
        float cacheSize = 0;
        // The image cache folder and the player cache are counted only when external storage is
        // mounted; otherwise the total is 0.
        if (isExternalStorageMounted()) {
            File dir = new File(ImageManager.sImageCacheDir);
            cacheSize += getFolderSize(dir);

            cacheSize += PlayerManager.getCacheSize();
        }
        return (long) cacheSize;
    }


    public static long getFileCrc(File file) throws IOException {
        // Streams the file through a BUFFER_SIZE buffer so large files are checksummed without
        // being loaded whole; open or read failures propagate as IOException after the stream is
        // closed.
        CRC32 crc = new CRC32();
        BufferedInputStream input = null;
        try {
            input = new BufferedInputStream(new FileInputStream(file));
            byte[] buf = new byte[BUFFER_SIZE];
            int len = -1;
            while ((len = input.read(buf)) != -1) {
                crc.update(buf, 0, len);
            }
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The CRC32 value is an unsigned 32-bit number held in the low bits of the long.
        return crc.getValue();
    }

    /**
     * 计算文件或文件夹的大小. 字节
     */
    public static long computeFileSize(File file) {
        // A missing or unreadable root counts as 0, and a plain file returns its own length
        // without any walk.
        if (file == null || !file.exists())
            return 0;
        if (!file.canRead())
            return 0;
        if (file.isFile())
            return file.length();

        long bytesSum = 0;
        // An explicit stack replaces recursion, so deep trees do not grow the call stack. Example:
        // a folder with files of 10 and 20 bytes and a subfolder holding a 5-byte file adds 30,
        // pushes the subfolder, then pops it and adds 5, for 35.
        Stack<File> files = new Stack<File>();
        files.push(file);
        while (!files.empty()) {
            File f = files.pop();
            if (f == null)
                continue;
            if (f.isFile())
                bytesSum += f.length();
            else {
                final File[] listFiles1 = f.listFiles();
                // listFiles returns null on an I/O error, and empty folders add nothing.
                if (listFiles1 == null || listFiles1.length == 0)
                    continue;
                for (File p : listFiles1) {
                    if (p == null)
                        continue;
                    if (p.isFile())
                        bytesSum += p.length();
                    else
                        files.push(p);
                }
            }
        }
        return bytesSum;
    }

    public static long computeFileSizeByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return computeFileSize(new File(path));
    }

    public static String readStreamToString(InputStream in, String encoding) {
        try {
            // The buffer is sized from available() and filled by one read call; on IOException the
            // trace is printed and an empty string is returned.
            final int available = in.available();
            final byte[] readData = new byte[available];
            in.read(readData);
            return new String(readData, encoding);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static boolean isFileExists(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    private static boolean isCopyable(@NonNull String mimeType, String path) {
        // An empty path counts as copyable, which makes copyUriToFile return null for it.
        if (TextUtils.isEmpty(path)) {
            return true;
        }

        // Audio MIME types, and paths containing .ppt, .pptx or .aac compared in lower case,
        // return false; these are the only cases copyUriToFile goes on to copy.
        if (mimeType.startsWith("audio/")) {
            return false;
        }

        if (path.toLowerCase().contains(".ppt") || path.toLowerCase().contains(".pptx")) {
            return false;
        }

        if (path.toLowerCase().contains(".aac")) {
            return false;
        }

        return true;
    }


    /**
     * 从asset目录下读取对应的文件内容
     */
    public static String readAssetFile(Context context, String fileName) {

        // Returns "" rather than null for a null context, an asset that cannot be opened, or a
        // read failure.
        if (null == context) {
            return "";
        }
        AssetManager am = context.getResources().getAssets();
        String content = null;
        InputStream in = null;
        try {
            in = am.open(fileName);
            content = FileUtil2.readStreamToString(in, "UTF-8");
        } catch (Exception e) {
            Logger.log("getAssets 发生异常:" + e.toString());
        } finally {
            // 关闭资源
            try {
                if (null != in) {
                    in.close();
                    in = null;
                }

            } catch (IOException e) {
                Logger.log("close getAssets 发生异常:" + e.toString());
            }
        }
        if (null == content) {
            return "";
        }
        return content;
    }

    public static String getStoragePath(String fileName) {
        return LogFileHelper.getFilePath(fileName);
    }

    /**
     * @return 0 成功; -1 源文件不可读; -2 目标为空; -3 目标已存在或无法创建; -4 复制出错; 1 关闭流出错
     */
    public static int copyFile(File oldFile, File targetFile) {
        if ((oldFile == null) || !oldFile.canRead()) {
            return -1;
        }
        if (targetFile == null) {
            return -2;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        int result;
        try {
            // An existing target is never overwritten: it yields -3, as does a createNewFile
            // failure, and finally then runs with both streams still null.
            if (targetFile.exists() || !targetFile.createNewFile()) {
                return -3;
            }
            fis = new FileInputStream(oldFile);
            fos = new FileOutputStream(targetFile);
            byte[] b = new byte[8192];
            int length;
            do {
                // The loop ends when read returns -1 at end of file; each chunk is flushed as it
                // is written.
                length = fis.read(b);
                if (length > 0) {
                    fos.write(b, 0, length);
                    fos.flush();
                }
            } while (length > 0);

            result = 0;
        } catch (Exception e) {
            e.printStackTrace();
            result = -4;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A close failure sets 1 and overwrites any earlier 0 or -4, so a result of 1
                    // can hide a failed copy.
                    result = 1;
                }
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    result = 1;
                }
            }
        }
        return result;
    }

    /**
     * 文夹中的内容的总大小(递归)
     */
    public static long getFolderSize(File aFile) {
        long size = 0;

        // A null or missing file gives 0.
        if(null == aFile || !aFile.exists()) {// 文件为空或不存在
            return size;
        }

        // 计算形式是立即，非线程
        if (aFile.isDirectory()) {
            File[] fl = aFile.listFiles();
            if (fl == null) {
                return size;
            }
            for (int i = 0; i < fl.length; i++) {
                // Recurses once per subdirectory; unlike computeFileSize it does not check
                // readability, and a folder whose listing fails adds 0.
                size = size + ((fl[i].isDirectory()) ? getFolderSize(fl[i]) : fl[i].length());
            }
        } else {
            size = size + aFile.length();
        }
        return size;
    }

    public static void moveFile(String oldPath, String newPath) {
        LogFileHelper.moveFile(oldPath, newPath);
    }

    public static void zipDirectory(String directoryPath, String zipFileName) throws IOException{
        // Top-level entries get an empty prefix, so zipping a folder "logs" holding a.txt and
        // sub/b.txt yields entries "a.txt" and "sub/b.txt" with no "logs/" root; a path naming a
        // single file yields one entry with that file's name.
        File zipFile = new File(zipFileName);
        File directory = new File(directoryPath);

        ZipOutputStream zipOutputStream = null;

        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));

            if(directory.isFile()){
                addFileToZip(zipOutputStream, directory, "");
            }else{
                File[] files = directory.listFiles();

                for(int i=0; files != null && i<files.length; i++){
                    addFileToZip(zipOutputStream, files[i], "");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(zipOutputStream != null){
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void addFileToZip(ZipOutputStream zipOutputStream, File file, String prefix) throws IOException{
        FileInputStream fileInputStream = null;
        try{
            if(!file.isDirectory()){
                byte[] buffer = new byte[4096];

                fileInputStream = new FileInputStream(file);

                // Entry names join the slash-terminated prefix built up by the recursion below
                // with the file name.
                ZipEntry zipEntry = new ZipEntry(prefix + file.getName());

                /*
                assets 和 raw 目录下的文件不压缩，直接存储
                 */
                if(file.getAbsolutePath().contains("/res/raw") || file.getAbsolutePath().contains("/assets")){
                    Logger.i("FileUtil", "raw or assets : " + file.getAbsolutePath());
                    // Files whose path contains /res/raw or /assets are written uncompressed;
                    // ZipOutputStream needs the size, compressed size and CRC of a STORED entry
                    // before putNextEntry, hence the extra full read through getFileCrc.
                    zipEntry.setMethod(ZipEntry.STORED);

                    zipEntry.setSize(file.length());
                    zipEntry.setCompressedSize(file.length());

                    zipEntry.setCrc(getFileCrc(file));
                }
                zipOutputStream.putNextEntry(zipEntry);

                int length = 0;
                while((length = fileInputStream.read(buffer)) != -1){
                    zipOutputStream.write(buffer, 0, length);
                }

                // For compressed entries the stream records size and CRC itself when the entry is
                // closed.
                zipOutputStream.closeEntry();
            }else{
                File[] files = file.listFiles();

                // A directory adds its own name and "/" to the prefix for its children; an empty
                // directory writes no entry at all.
                for(int i=0; i < files.length; i++){
                    addFileToZip(zipOutputStream, files[i], prefix + file.getName() + "/");
                }
            }
        }catch (IOException e){
            // The failure is printed and swallowed here, so the enclosing loop carries on with the
            // next sibling.
            e.printStackTrace();
        }finally {
            if(fileInputStream != null){
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Makes the file at the given path, with its missing parent folders, and gives it back; a
     * file already there is kept as it is.
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Parent folders are made first because createNewFile throws IOException when the parent
        // directory does not exist.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }
}
