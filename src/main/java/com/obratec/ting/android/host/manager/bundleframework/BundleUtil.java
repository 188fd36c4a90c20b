/*
 * Static helpers for the bundle framework. They compute a file's CRC32, zip a bundle directory,
 * and log or toast a bundle's first initialization. applyMockInstallError fakes install failures
 * or slow installs for testing. It first needs a remote config switch, then a local MMKV toggle,
 * then a match from the system property read in isMockTargetEnabled. computeCrc32 also serves
 * addFileToZip, which stores raw and asset files uncompressed.
 */
package com.obratec.ting.android.host.manager.bundleframework;

import android.content.Context;
import android.util.Log;

import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ProcessUtil;

import app.abtest.ConfigCenterImpl;
import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.storage2.MmkvUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BundleUtil {

    /**
     * Read once, when the class loads; later changes to SchemeConfig.debugMode are not seen.
     */
    public static boolean debug = SchemeConfig.debugMode;

    static List<String> abi64Names = new ArrayList<String>() {{
        add("arm64-v8a");
        add("x86_64");
    }};

    static List<String> abi32Names = new ArrayList<String>() {{
        add("armeabi");
        add("armeabi-v7a");
        add("x86");
    }};


    /**
     * Reads in 1024-byte chunks; the result is the unsigned 32-bit checksum held in a long, 0 for
     * an empty file. Read errors propagate, while close errors are only printed.
     */
    public static long computeCrc32(File f) throws IOException {
        CRC32 crc32 = new CRC32();
        BufferedInputStream buf = null;
        try {
            buf = new BufferedInputStream(new FileInputStream(f));
            byte[] buffer = new byte[1024];
            int len;
            while ((len = buf.read(buffer)) != -1) {
                crc32.update(buffer, 0, len);
            }
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return crc32.getValue();
    }

    /**
     * Returns true when the mock has taken over the callback, either failing now or succeeding
     * later, and false for a null callback, a closed switch, no match or any thrown Throwable. The
     * error mock is checked first, so it wins when both toggles are on.
     */
    public static boolean applyMockInstallError(final BundleModel model,
                                                String tag,
                                                final BundleRouter.InstallCallback callback) {
        if (callback == null) return false;

        // The string "null" stands in only for matching and logging; the callback still receives
        // the null model.
        String name = "null";
        if (model != null) {
            name = model.bundleName;
        }

        try {
            boolean settingOpen = ConfigCenterImpl.getInstance().getBoolOrDefault("android",
                    "BundleDownloadMockToggle_0603", false);
            Logger.d("bundle-framework", "isMockError settingOpen: " + settingOpen);

            if (!settingOpen) {
                return false;
            }

            if (shouldMockInstallError(name, tag)) {
                callback.onLocalInstallError(new Exception("mock install error"), model);
                return true;
            }

            if (shouldDelayMockInstall(name, tag)) {
                // The fake success arrives on the main thread after runAfterDelay's fixed 15 s.
                runAfterDelay(new Runnable() {
                    @Override
                    public void run() {
                        callback.onInstallSuccess(model);
                    }
                });
                return true;
            }

            return false;
        } catch (Throwable throwable) {
            Logger.e("bundle-framework", "isMockInstallError error: ", throwable);
        }
        return false;
    }

    public static boolean shouldDelayMockInstall(String name, String tag) {
        // Local MMKV toggle, default off; a bundle also has to match isMockTargetEnabled before
        // the delay mock applies.
        boolean mockOpen = MmkvUtil.getDefaultStore().getBoolean("BundleDownloadDelayMockToggle_0527", false);

        Logger.d("bundle-framework", "isMockInstallDelay tag: " + tag + ", " +
                "name: " + name + ", mockOpen: " + mockOpen);
        if (!mockOpen) {
            return false;
        }

        boolean fl = isMockTargetEnabled(name);
        if (fl) {
            Log.e("bundle-framework", "isMockInstallDelay open intercepted !!! " + name);
            return true;
        }

        return false;
    }

    public static boolean shouldMockInstallError(String name, String tag) {
        // Separate MMKV toggle from the delay mock, with the same target rule.
        boolean mockOpen = MmkvUtil.getDefaultStore().getBoolean("BundleDownloadErrorMockToggle_0527", false);

        Logger.d("bundle-framework", "isMockInstallError tag: " + tag + ", " +
                "name: " + name + ", mockOpen: " + mockOpen);
        if (!mockOpen) {
            return false;
        }

        boolean fl = isMockTargetEnabled(name);
        if (fl) {
            Log.e("bundle-framework", "isMockInstallError open intercepted !!! " + name);
            return true;
        }

        return false;
    }

    public static void killOtherProcesses(Context context) {
        ProcessUtil.killAllOtherProcess(context);
    }


    public static void runAfterDelay(final Runnable task) {
        // 15000 ms, fixed for every caller.
        long delay = 15000L;
        TaskScheduler.postMainDelayed(new Runnable() {
            public void run() {
                task.run();
            }
        }, delay);
    }

    /**
     * Matches the property against the bundle name. "-1", the default, matches every bundle. A
     * comma list needs an exact match, so "a,b" matches "a" but not "ab". A single value matches
     * any bundle name contained in it, so "main" matches both "main" and "ma".
     */
    private static boolean isMockTargetEnabled(String bundleName) {
        String mockBundleName = CommonUtils.getSystemPropertyIfDebug(
                "debug.xima.bundle_install_error", "-1");
        Log.d("bundle-framework", "isMockInstallError open prop: " + mockBundleName);
        if ("-1".equals(mockBundleName)) {
            return true;
        }
        if (mockBundleName.contains(",")) {
            String[] targets = mockBundleName.split(",");
            for (String target : targets) {
                if (target.equals(bundleName)) {
                    return true;
                }
            }
            return false;
        }
        if (mockBundleName.contains(bundleName)) {
            return true;
        }
        return false;
    }

    /**
     * Guarded by a per-model flag set before the toast, so each model reports at most once; the
     * log and toast appear only when debug is true.
     */
    public static void reportFirstUse(BundleModel bundleModel) {
        if (bundleModel.isNotFirstUseInAppStart()) {
            return;
        }
        bundleModel.setNotFirstUseInAppStart(true);
        if (BundleUtil.debug) {
            Logger.i("XM_router", bundleModel.bundleName + " 首次初始化调用");
            ToastUtil.showToast(bundleModel.bundleName + " 首次初始化调用", 1L);
        }
    }


    /**
     * Zips a single file, or the contents of a directory with the directory itself left out of
     * entry paths. IOExceptions are printed and then rethrown to the caller.
     */
    public static void zipDirectory(String inputFileName, String zipFileName) throws IOException {
        ZipOutputStream zip = null;
        try {
            final File zipFile = new File(zipFileName);
            final File inputFile = new File(inputFileName);
            zip = new ZipOutputStream(new FileOutputStream(zipFile));
            if (inputFile.isFile()) {
                // A single input file becomes one top-level entry named after the file.
                addFileToZip(zip, inputFile, "");
            } else {
                // listFiles returns null for an unreadable directory, and the loop guard then
                // leaves an empty archive.
                final File[] files = inputFile.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    addFileToZip(zip, files[i], "");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recurses through directories. A directory adds no entry of its own; it only extends the
     * prefix with its name plus "/", so empty directories are left out. For example, dir/lib/a.so
     * zipped from dir becomes the entry "lib/a.so".
     */
    private static void addFileToZip(ZipOutputStream zip, File inputFile, String base) throws IOException {
        FileInputStream fis = null;
        try {
            if (inputFile.isDirectory()) {
                final File[] files = inputFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    addFileToZip(zip, files[i], base + inputFile.getName() + "/");
                }
            } else {
                final byte[] buf = new byte[4096];
                int readLen = 0;

                fis = new FileInputStream(inputFile);
                ZipEntry entry = new ZipEntry(base + inputFile.getName());
                // Any path containing /res/raw or /assets is stored uncompressed. ZipOutputStream
                // needs size, compressed size and CRC before putNextEntry for a STORED entry, so
                // such files are read twice.
                if (inputFile.getAbsolutePath().contains("/res/raw") ||
                        inputFile.getAbsolutePath().contains("/assets")) {
                    Logger.i("bundle-framework", "raw or assets : " + inputFile.getAbsolutePath());
                    entry.setMethod(ZipEntry.STORED);
                    entry.setSize(inputFile.length());
                    entry.setCompressedSize(inputFile.length());
                    entry.setCrc(computeCrc32(inputFile));
                }
                zip.putNextEntry(entry);
                while ((readLen = fis.read(buf)) != -1) {
                    zip.write(buf, 0, readLen);
                }
                // Ends the entry so the next putNextEntry starts a fresh one.
                zip.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
