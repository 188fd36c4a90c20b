/*
 * Keeps the app's total disk use under a byte target by clearing cache folders, then deleting the
 * oldest files across the temp directory and every external storage root. optimizeStorage
 * measures, clears and deletes in that order, and autoOptimizeIfDue calls it at most once per
 * interval read from the config centre. Paths are matched by substring. Protected paths are
 * neither counted nor collected, while skip-list paths are counted but never deleted. The
 * download, playinfo and record sizes are added to the target. Measuring and deletion share
 * measuredSize, fileList and totalSize on the single instance.
 */
package app.storage4;

import android.text.TextUtils;

import app.abtest.ConfigCenterImpl;
import app.error.ConfigException2;
import app.routing.ServiceRouter;
import app.storage2.MmkvUtil;
import app.util3.BitmapLoader;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.routeservice.service.storage.IStoragePathManager;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiskCacheManager {
    /**
     * 1536 × 1024 × 1024 = 1,610,612,736 bytes, passed as the limit by autoOptimizeIfDue.
     */
    private static long TOTAL_SIZE_LIMIT = 1536 * 1024 * 1024L;         // 1.5GB;
    /**
     * A file whose absolute path contains any entry here is never deleted by optimizeStorage, but
     * it still counts toward totalSize.
     */
    private static final List<String> skipPaths = new ArrayList<>();
    /**
     * A file whose path contains any entry here is left out of both the size measurements and the
     * deletion list.
     */
    private static final List<String> protectedPaths = new ArrayList<>();

    /**
     * Set by measureTotalSize and lowered by each deletion in optimizeStorage.
     */
    private long totalSize;                 // 当前使用的文件的总体积
    /**
     * Running sum for the current measureSize call, reset to zero when that call starts.
     */
    private long measuredSize;              // 单次统计时累计的大小
    private String innerDir;
    private List<String> outerDirs = new ArrayList<>();
    private List<File> fileList = new ArrayList<>();
    private static DiskCacheManager instance;
    private IStoragePathManager storagePathManager;

    static {
        skipPaths.add("com.obratec.live/files/Documents/ting/record");
        skipPaths.add("com.obratec.live/files/ting/record");

        skipPaths.add("com.obratec.live/convert/download");

        skipPaths.add("com.obratec.live/files/download");

        skipPaths.add("com.obratec.live/files/gift");
        skipPaths.add("com.obratec.live/files/playinfo");
    }

    static {
        protectedPaths.add("_business");
        // mmkv 存储
        protectedPaths.add("com.obratec.live/files/mmkv");

        protectedPaths.add("com.obratec.live/shared_prefs");

        protectedPaths.add("com.obratec.live/lib");

        protectedPaths.add("com.obratec.live/databases");

        protectedPaths.add("com.obratec.live/files/preload_path_forad");

        protectedPaths.add("com.obratec.live/files/preload_info_path_forad");

        // 支付业务，不能删
        protectedPaths.add("com.obratec.live/app_xmrn/commonpayment");
        protectedPaths.add("com.obratec.live/files/lite_apps_folder/lite_app_core");
        protectedPaths.add("com.obratec.live/files/lite_apps_folder/v8");

        protectedPaths.add("com.obratec.live/app_dex");
        protectedPaths.add("com.obratec.live/app_webview");
        protectedPaths.add("com.obratec.live/files/homePageCustomTabs");
        protectedPaths.add("com.obratec.live/cache/e7c3e4a2e2bcbc38486d96bb4be5b1f4");

        // live-皮肤资源
        protectedPaths.add("com.obratec.live/files/play_page_skin");
    }


    private DiskCacheManager() {
        storagePathManager = ServiceRouter.getInstance().getService(IStoragePathManager.class);
        innerDir = storagePathManager.getTempPath();

            // Each storage path has every "/files/download" removed, so "<root>/files/download"
            // becomes "<root>". The outer dirs are therefore roots that later get cache,
            // files/download and other folders appended.
            for (String path : storagePathManager.getAllStoragePaths()) {
                outerDirs.add(path.replace("/files/download", ""));
            }

        Logger.i("cf_test", "TOTAL_FILE_LENGTH_LIMIT:___" + TOTAL_SIZE_LIMIT);
    }

    /**
     * 删除内部cache、外部cache及更新文件目录
     */
    private void clearCacheDirectories() {
        // Cache and update folders are removed with deleteRecursively, which does not consult
        // protectedPaths or skipPaths.
        File innerCacheFile = new File(innerDir + File.separator + "cache");
        if (innerCacheFile.exists()) {
            Logger.i("cf_test", "innerCacheFile:____" + innerCacheFile.getAbsolutePath());
            deleteRecursively(innerCacheFile);
        }

        for (String outDir : outerDirs) {
            File outCacheFile = new File(outDir + File.separator + "cache");
            if (outCacheFile.exists()) {
                deleteRecursively(outCacheFile);
            }

            File updateFile = new File(outDir + File.separator + "files/download/files/update");
            if (updateFile.exists()) {
                deleteRecursively(updateFile);
            }

            // This folder lies under the BitmapLoader storage path rather than under outDir. It is
            // checked on each pass of the loop, and not at all when there are no outer dirs.
            File updateFile1 = new File(BitmapLoader.getStoragePath(BaseApplication.getMyApplicationContext()) + "/ting/update");
            if (updateFile1.exists()) {
                deleteRecursively(updateFile1);
            }
        }

    }

    private void deleteRecursively(File file){
        if(file == null){
            return;
        }
        // Children go first because File.delete fails on a non-empty directory; failed deletes are
        // not reported.
        if(file.isDirectory()){
            File[] files = file.listFiles();
            if(files!=null && files.length > 0){
                for(File child:files){
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    private void collectFiles(File file) {

        if (file == null) {
            return;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a non-directory or an unreadable directory; either way there
        // is nothing to collect.
        if (files == null || files.length == 0) {
            return;
        }

        for (File tempFile : files) {

            if (tempFile == null) continue;

            // Only regular files are collected, so directories stay in place. Protection is tested
            // per file, so folders under a protected path are still walked.
            if (tempFile.isDirectory()) {
                collectFiles(tempFile);
            } else if (tempFile.isFile()) {
                if (!isProtected(tempFile)) {
                    fileList.add(tempFile);
                }
            }
        }
    }

    /**
     * 统计文件大小
     */
    private  long measureSize(String target) {
        // A missing target is neither a file nor a directory, so it measures as 0.
        measuredSize = 0;
        File file = new File(target);
        measureFile(file);
        return measuredSize;
    }

    private void measureFile(File file) {
        // An OutOfMemoryError below this point is caught and printed at that level, so measureSize
        // returns only the sum reached so far.
        try {
            if (file.isFile()) {
                if (!isProtected(file)) {
                    measuredSize += file.length();
                }
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    measureFile(files[i]);
                }
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    public static DiskCacheManager getInstance() {
        if (instance == null) {
            synchronized (DiskCacheManager.class) {
                if (instance == null) {
                    instance = new DiskCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 收集文件到fileList并按照修改时间排序
     */
    private void sortFilesByTime() {
        // Rebuilt from scratch on each call, from the inner dir and every non-empty outer dir.
        fileList.clear();
        if (!TextUtils.isEmpty(innerDir)) {
            collectFiles(new File(innerDir));
        }
        for (String outDir : outerDirs) {
            if (!TextUtils.isEmpty(outDir)) {
                collectFiles(new File(outDir));
            }
        }

        try {
            // Ascending lastModified puts the oldest files first, so they are deleted first; nulls
            // would sort to the front.
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    if (f1 == null && f2 == null) {
                        return 0;
                    }
                    if (f1 == null) {
                        return -1;
                    }
                    if (f2 == null) {
                        return 1;
                    }
                    // Comparing the sign of the long difference avoids the wrong order an int cast
                    // would give for times more than about 24.8 days apart.
                    long diff = f1.lastModified() - f2.lastModified();
                    if (diff > 0)
                        return 1;
                    else if (diff < 0)
                        return -1;
                    return 0;

                }
            });
        } catch (Exception e) {
            // After a failed sort, the deletion pass uses fileList in whatever order it then
            // holds.
            e.printStackTrace();
        }
    }

    private boolean isInSkipList(File file) {
        String path = file.getAbsolutePath();
        for (String skip : skipPaths) {
            // Plain substring match, so an entry can match anywhere in the path, not only at a
            // folder boundary.
            if (path.contains(skip)) {
                return true;
            }
        }

        return false;
    }

    private boolean isProtected(File file) {
        String path = file.getAbsolutePath();
        for (String skip : protectedPaths) {
            if (path.contains(skip)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 优化磁盘空间大小
     */
    public void optimizeStorage(long leastFreeSpace) {

        // The target is the limit plus the download, playinfo and record sizes. For example, 1.5
        // GiB + 200 MiB + 100 MiB gives 1.8 GiB.
        long deltaSize = leastFreeSpace + measureDownloadSize() + measureRecordSize();

        // Caches are cleared before the total is measured, so their bytes are not counted.
        clearCacheDirectories();
        XDCSCollectUtil.statErrorToXDCS("autoOptimizeDiskMemory", "deleteCacheFiles");

        measureTotalSize();

        // Nothing more is deleted when already under the target; for example, a 1.7 GiB total
        // against a 1.8 GiB target returns here.
        if (totalSize < deltaSize) {
            Logger.i("cf_test", "mTotalFilesSize_is_too_small:__" + totalSize);
            return;
        }

        Logger.i("cf_test", "mTotalFilesSize_is_too_big:__" + totalSize);

        sortFilesByTime();

        for (File f : fileList) {
            if (isInSkipList(f)) {
                continue;
            }
            Logger.i("cf_test", f.getAbsolutePath() + "______________" + TextFormatUtil.formatDateTimeCn(f.lastModified(), false));
            // The length is subtracted before delete, whether or not the delete succeeds. With a 2
            // GiB total and a 1.8 GiB target, the oldest files go until about 200 MiB has been
            // counted off.
            totalSize -= f.length();
            f.delete();
            if (totalSize <= deltaSize) {
                break;
            }
        }
        fileList.clear();
    }


    /**
     *  距上次优化超过配置的间隔天数时执行磁盘优化
     */
    public synchronized void autoOptimizeIfDue() {
        // Reads 0 when no run has been recorded, which lets the check below proceed.
        long lastOptTime = MmkvUtil.getDefaultStore().getLong("last_auto_storage_opt_time");
        int days = 0;
        try {
            days = ConfigCenterImpl.getInstance().getInt("android", "auto_storage_apt_intervals_day");
        } catch (ConfigException2 e) {
            e.printStackTrace();
            XDCSCollectUtil.statErrorToXDCS("autoOptimizeDiskMemory", "autoStorageAptIntervalsDay：——————" + e.getMessage());
            return;
        }

        // A config read error or a non-positive interval is reported and stops the run, so 0 days
        // turns automatic optimisation off.
        if (days <= 0) {
            XDCSCollectUtil.statErrorToXDCS("autoOptimizeDiskMemory", "autoStorageAptIntervalsDay <= 0");
            return;
        }
            //lastOptTime 初始为 0
        if (lastOptTime > 0 && (System.currentTimeMillis() - lastOptTime) <= days * 24 * 3600 * 1000L) {
            // The interval in ms is days × 24 × 3600 × 1000. With days = 3 it is 259,200,000, so a
            // run two days ago (172,800,000 ms) ends here.
            Logger.i("cf_test", "is_not_need_optimize_DiskMemory____________");
            return;
        }
        Logger.i("cf_test", "_need_optimize_DiskMemory____________");
        // Recorded before optimising, so a run that throws is not retried until the interval
        // passes again.
        MmkvUtil.getDefaultStore().putLong("last_auto_storage_opt_time", System.currentTimeMillis());

        optimizeStorage(TOTAL_SIZE_LIMIT);
    }


    /**
     *
     * @return
     *  文件下载
     *  /files/download
     *
     *  语音包
     *  /files/playinfo
     */
    public synchronized long measureDownloadSize() {

        long downLoadFileSize = 0;
        for (String dir : outerDirs) {
            // Sums the unprotected bytes of files/download, then files/playinfo, under every outer
            // dir.
            downLoadFileSize += measureSize(dir + "/files/download");
        }

        for (String dir : outerDirs) {
            downLoadFileSize += measureSize(dir + "/files/playinfo");
        }

        return downLoadFileSize;
    }



    public synchronized long measureRecordSize() {
        long size = 0;
        for (String outDir : outerDirs) {
            // Adds the record folders under each outer dir and the temp dir's ting/record.
            size += measureSize(outDir + "/files/Documents/ting/record");
        }

        if (innerDir != null) {
            size += measureSize(innerDir + "/ting/record");
        }
        return size;
    }

    public synchronized long measureTotalSize() {

        // Sums the unprotected bytes under the temp dir and every non-empty outer dir, and stores
        // the result in totalSize for the deletion loop.
        long totalSize = 0;

        if (!TextUtils.isEmpty(innerDir)) {
            totalSize += measureSize(innerDir);
            Logger.i("cf_test", "mInnerDir:" + innerDir);
        }

        for (String outDir : outerDirs) {

            if (!TextUtils.isEmpty(outDir)) {
                totalSize += measureSize(outDir);
                Logger.i("cf_test", "mOutDir:" + outDir);
            }
        }
        // Logged in whole MiB by integer division; 1,610,612,736 bytes logs as 1536.
        Logger.i("cf_test", "totalSize:" + (totalSize / 1024 / 1024));

        this.totalSize = totalSize;

        return totalSize;
    }

}
