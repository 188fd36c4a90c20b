/*
 * Downloads a file described by a CdnFileDownloadInfo into a temporary folder inside a per-file
 * unpack directory. If the file is a zip it is unzipped there. The chosen file is then copied to a
 * fixed target path, and the outcome is reported to a DownloadCallback. Every location comes from
 * getCdnRootDir, unpackName and unpackMd5, so the download flow relies on unpackName being set.
 * The class also provides an MD5 hex digest of a file, a writer that only overwrites an existing
 * non-empty file, and two chained-XOR transforms that undo each other and change the passed array
 * in place.
 */
package cdn.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.liveurl.DownloadCallback;
import app.liveurl.DownloadTask;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.record.DownloadManager;
import com.obratec.ting.android.live.common.lib.base.request.reqcdn.CdnFileDownloadInfo;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.FileUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CdnFileUtil {

    /**
     * Appends two lowercase hex digits per byte, so a 16-byte MD5 digest becomes a 32-character
     * string.
     */
    private static String toHex(byte[] bytearray) {
        StringBuilder strDigest = new StringBuilder();

        for (int i = 0; i < bytearray.length; i++) {
            strDigest.append(byteToHex(bytearray[i]));
        }
        return strDigest.toString();
    }

    private static String byteToHex(byte bt) {
        int nBt = bt;
        String[] digits = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
        // Java bytes are signed, so -1 becomes 255 here, giving d1 = 15 and d2 = 15, which is
        // "ff"; without this shift the array index would be negative and throw.
        if (nBt < 0) {
            nBt += 256;
        }
        int d1 = nBt / 16;
        int d2 = nBt % 16;
        return digits[d1] + digits[d2];
    }

    /**
     * 如果不存在文件就不写了
     */
    @WorkerThread
    public static int writeBytesToFile(String filePath, @NonNull byte[] bytes) {
        File file = new File(filePath);
        // Writes only when the file already exists with content; a missing or empty file gives -1
        // and nothing is created. Other results are 1 on success, -2 if the file cannot be opened
        // and -3 if the write fails, and opening truncates the old content.
        if (!file.exists() || file.length() <= 0) {
            return -1;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
        } catch (FileNotFoundException error) {
            return -2;
        } catch (IOException error) {
            return -3;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                    fos = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }

    //从高位开始逐字节异或还原
    public static byte[] unxorBytes(byte[] inBytes) {
        byte[] outBytes = inBytes;
        if (outBytes == null) {
            return null;
        }
        int length = outBytes.length;
        // Runs from the last index down because each step needs the previous byte still in encoded
        // form. Example: encoded {0x13, 0x11} gives byte 1 = 0x11 ^ 0x13 = 0x02.
        for (int i = length - 1; i > 0; i--) {
            outBytes[i] ^= outBytes[i - 1];
        }
        // The first byte was XORed only with the 0x12 seed, so 0x13 ^ 0x12 restores 0x01.
        outBytes[0] ^= 0x12;
        return outBytes;
    }

    public static void downloadAndUnpack(final CdnFileDownloadInfo info, final DownloadCallback callback) {
        final Context application = BaseApplication.getMyApplicationContext();
        final String address = info.address;
        // Takes the text after the last '/', e.g. "x/y/b.zip" gives "b.zip"; with no slash,
        // lastIndexOf returns -1 and the whole address is used.
        final String fileName = address.substring(address.lastIndexOf("/")+1);
        String singleFolder = "download_temp";
        boolean isZip = fileName.endsWith(".zip");

        // The temporary folder sits inside the unpack directory, while the target sits directly in
        // that directory, so deleting the temporary folder afterwards leaves the target in place.
        final String destDirPath = getUnpackDir(info)+File.separator + singleFolder;
        final String unpackTarget = getUnpackTargetPath(info);

        DownloadTask myDownloadTask = new DownloadTask(application, address,
            destDirPath, fileName,new DownloadTask.DownloadListener2() {
            @Override
            public void onSuccess() {
                boolean unpackResult = false;
                try {
                    File downloadFile = new File(destDirPath + File.separator + fileName);
                    if (isZip) {
                        // Extracts into the same temporary folder that holds the download, then
                        // removes the zip itself.
                        CdnFileUtil.unzipFile(downloadFile.getAbsolutePath(), new File(destDirPath));
                        downloadFile.delete();
                    }

                    if (isZip) {
                        // After extraction the wanted file is expected at the top of the temporary
                        // folder under unpackName; a non-zip download is copied as it is.
                        downloadFile = new File(destDirPath, info.unpackName);
                    }

                    File target = new File(unpackTarget);
                    // Any earlier target is removed before copying, so a stale file cannot count
                    // as success.
                    if (target.exists()) {
                        target.delete();
                    }
                    FileUtil2.copyFile(downloadFile, target);
                    // Success is judged only by the target existing and being non-empty after the
                    // copy.
                    boolean targetReady = target.exists() && target.length() > 0;

                    //清除临时目录
                    FileUtil2.deleteRecursive(new File(destDirPath));
                    // Any exception in the steps above leaves this false, so the caller gets
                    // onFailure.
                    unpackResult = targetReady;

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (unpackResult){
                    if(callback != null){
                        callback.onSuccess();
                    }
                } else if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure() {
                if(callback != null){
                    callback.onFailure();
                }
            }

            @Override
            public void onProgress(int progress) {
                if(callback != null){
                    callback.onProgress(progress);
                }
            }
        });
        DownloadManager.getInstance().removeTask(myDownloadTask, true);
    }


    public static byte[] xorBytes(byte[] inBytes) {
        byte[] outBytes = inBytes;
        if (outBytes == null) {
            return null;
        }
        // The seed 0x12 must match the one unxorBytes removes from the first byte.
        int xOrKey = 0x12;
        for (int i = 0, length = outBytes.length; i < length; i++) {
            // Each output byte is the XOR of the seed and all input bytes up to i. Example: input
            // {0x01, 0x02} gives 0x13, then 0x13 ^ 0x02 = 0x11.
            xOrKey ^= outBytes[i];
            outBytes[i] = (byte) xOrKey;
        }
        return outBytes;
    }

    public static String getUnpackDir(CdnFileDownloadInfo info) {
        if(info==null || TextUtils.isEmpty(info.unpackName)){
            return null;
        }
        // Dots become dashes and an empty MD5 becomes "0", e.g. unpackName "a.b" with no MD5 gives
        // "<root>/a-b__0".
        String name = info.unpackName.replace(".","-");
        String md5 = TextUtils.isEmpty(info.unpackMd5) ? "0" : info.unpackMd5;
        return getCdnRootDir()+File.separator+name+"__"+md5;
    }

    public static String getUnpackDirName(CdnFileDownloadInfo info) {
        if(info==null || TextUtils.isEmpty(info.unpackName)){
            return null;
        }
        String md5 = TextUtils.isEmpty(info.unpackMd5) ? "0" : info.unpackMd5;
        // Keeps only the part before the first dot, so "a.b" with no MD5 gives "a__0";
        // getUnpackTargetPath then yields "<root>/a-b__0/a__0".
        return info.unpackName.split("\\.")[0]+"__"+md5;
    }

    public static String getUnpackTargetPath(CdnFileDownloadInfo info) {
        if(info==null || TextUtils.isEmpty(info.unpackName)){
            return null;
        }
        return getUnpackDir(info)+File.separator+getUnpackDirName(info);
    }

    public static String getCdnRootDir() {
        String cdnRootDir;
        final Context application = BaseApplication.getMyApplicationContext();
        // Prefers the app's external files directory; if that call returns null, the resulting
        // exception falls back to the internal files directory. The folder is created on every
        // call where it is missing.
        try {
            cdnRootDir = application
                    .getExternalFilesDir(null).getAbsolutePath() + "/cdn_req";
        } catch (Exception e) {
            e.printStackTrace();
            cdnRootDir = application.getFilesDir().getPath() + "/cdn_req";
        }

        File f = new File(cdnRootDir);
        if (!f.exists()) {
            f.mkdirs();
        }

        return cdnRootDir;
    }

    @WorkerThread
    public static String md5OfFile(File file){
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            FileInputStream in = new FileInputStream(file);
            byte[] bytes = new byte[4096];
            int count;
            // Hashes the file in 4096-byte chunks and returns null on any failure, such as a
            // missing file.
            while ((count = in.read(bytes, 0, 4096)) != -1) {
                digest.update(bytes, 0, count);
            }
            in.close();
            return toHex(digest.digest());
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 解压zip到指定的路径
     * @param zipFileString zip名字字符串
     * @param outPathFile 要解压缩路径file(目录路径)
     * @return boolean
     */
    public static boolean unzipFile(String zipFileString, File outPathFile){
        try {
            // The stream opened here is closed by unzipStream's finally block; a failure to open
            // returns false.
            ZipInputStream inZip = new ZipInputStream(new FileInputStream(new File(zipFileString)));
            boolean ret = unzipStream(inZip, outPathFile);
            Logger.d("FileUtil", "unzipFile ret =" + ret);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("FileUtil", "unzipFile ret =false");
            return false;
        }
    }

    /**
     * 解压zip文件流到指定的路径
     * @param stream       the stream of zip file
     * @param upZipFileFile upzip dir to the new dir
     * @return the result
     */
    public static boolean unzipStream(ZipInputStream stream, File upZipFileFile){
        try {
            ZipEntry zipEntry = null;

            // File.delete removes only a plain file or an empty directory, so a non-empty folder
            // stays and entries are written into it.
            if (upZipFileFile.exists()){
                upZipFileFile.delete();
            }
            upZipFileFile.mkdirs();

            if (null != stream) {
                while ((zipEntry = stream.getNextEntry()) != null) {
                    String fileName = zipEntry.getName();
                    // 防止条目路径跳出解压目录
                    if (!new File(upZipFileFile, fileName).getCanonicalPath()
                            .startsWith(upZipFileFile.getCanonicalPath() + File.separator)) {
                        throw new IOException("Illegal zip entry: " + fileName);
                    }
                    if (zipEntry.isDirectory()) {
                        // Directory entry names end with '/', which is stripped before creating
                        // the folder.
                        fileName = fileName.substring(0, fileName.length() - 1);
                        File file = new File(upZipFileFile, fileName);
                        file.mkdirs();
                    } else {
                        File file = new File(upZipFileFile, fileName);
                        file.getParentFile().mkdirs();
                        file.createNewFile();

                        // get the output stream of the file
                        FileOutputStream outputStream = new FileOutputStream(file);
                        int ch = 0;
                        // read (ch) bytes into buffer
                        byte[] buffer = new byte[1024];
                        // read returns -1 at the end of the current entry, so this loop copies
                        // exactly one entry.
                        while ((ch = stream.read(buffer)) != -1) {
                            // write (ch) byte from buffer at the position 0
                            outputStream.write(buffer, 0, ch);
                            outputStream.flush();
                        }
                        outputStream.close();
                    }
                }
            }
            // A null stream extracts nothing and reports false; otherwise reaching here means
            // every entry was written.
            return null != stream;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                    stream = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
