/*
 * Keeps one business's cache folders under a size limit by measuring them and gathering their
 * files. init derives one inner temp folder and one folder per storage root from the config.
 * getTotalSize sums the sizes of those folders from disk, and getCleanableFiles gathers every file
 * below them, oldest first, into the shared files list. Subclasses call needsCleaning, then
 * getCleanableFiles, and delete from files while lowering totalSize by hand, so needsCleaning can
 * stop without rescanning. init must run before any size or file method, because config, innerDir
 * and outDirs are set there.
 */
package storage.clean;

import android.text.TextUtils;

import com.obratec.ting.android.routeservice.service.storage.IStoragePathManager;
import com.obratec.ting.android.xmutil.Logger;

import app.routing.ServiceRouter;
import app.stats2.FileUtil2;
import app.storage4.BusinessConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractCleanStrategy implements CleanStrategy {

    protected BusinessConfig config;

    /**
     * Holds one folder per storage root, appended by init; calling init again appends the folders
     * a second time.
     */
    protected List<String> outDirs = new ArrayList<>();

    protected String innerDir;

    /**
     * Holds the last measured byte count. Subclasses subtract each deleted file's length from it,
     * and needsCleaning trusts it while it stays above zero.
     */
    protected long totalSize;

    protected List<File> files = new CopyOnWriteArrayList<>();

    protected IStoragePathManager storage;

    /**
     * The list is static, so substrings added by any instance apply to every strategy's
     * isWhitelisted check.
     */
    protected final static List<String> whitelistPaths = new ArrayList<>();

    public AbstractCleanStrategy() {
        // The path manager comes from the service router at construction, so it is ready before
        // init uses it.
        storage = ServiceRouter.getInstance().getService(IStoragePathManager.class);
    }

    @Override
    public void init(BusinessConfig config) {
        this.config = config;
        innerDir = storage.getTempPath() + File.separator + config.getName() + File.separator;
        Logger.i("cf_test", "mInnerDir:____" + innerDir);
        for (String s : storage.getAllStoragePaths()) {
            // For example, a root ending in /files/download becomes one ending in /files, so both
            // kinds of root hold the business folder at the same level.
            if (s.contains("/files/download")) {
                s = s.replace("/download", "");
            }
            String subDir = config.getName();
            if (!TextUtils.isEmpty(config.getSubDir())) {
                subDir = config.getSubDir();
            }
            // The folder name is getSubDir when that is set, otherwise getName, and the path
            // always ends with a separator.
            outDirs.add(s + File.separator + subDir + File.separator);
            Logger.i("cf_test", "mOutDir:____" + s + File.separator + subDir + File.separator);
        }
    }

    @Override
    public final boolean isOverLimit() {
        // Each call measures the size again from disk.
        return getTotalSize() > config.getSizeLimit();
    }

    /**
     * @param fileDir    需要查询的文件夹
     * @param fileResult 最后存放结果的List
     */
    protected void collectFiles(File fileDir, List<File> fileResult) {
        if (fileDir == null || fileResult == null) {
            return;
        }
        // listFiles gives null for an unreadable path or a non-folder, so such a folder adds
        // nothing.
        File file[] = fileDir.listFiles();
        if (file == null || file.length == 0) {
            return;
        }
        for (File f : file) {
            if (f == null) {
                continue;
            }
            if (f.isDirectory()) {
                collectFiles(f, fileResult);
            } else if (f.isFile()) {
                fileResult.add(f);
            }
        }
    }

    public List<File> getCleanableFiles() {
        // The same shared list is cleared and refilled on each call and is also what gets
        // returned, so subclasses may read either files or the return value.
        files.clear();
        collectFiles(new File(innerDir), files);
        for (String outputDir : outDirs) {
            collectFiles(new File(outputDir), files);
        }

        try {
            // Ascending lastModified puts the oldest files first, which is the order subclasses
            // delete in; a null entry sorts before all others.
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1 == null && o2 == null) {
                        return 0;
                    }
                    if (o1 == null) {
                        return -1;
                    }
                    if (o2 == null) {
                        return 1;
                    }
                    // Only the sign of the long difference is returned, so a gap too wide for an
                    // int cannot flip the order.
                    long dif = o1.lastModified() - o2.lastModified();
                    if (dif > 0) {
                        return 1;
                    } else if (dif < 0) {
                        return -1;
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }

    public final long getTotalSize() {
        // Resets before summing, so totalSize holds only the current measurement.
        totalSize = FileUtil2.computeFileSizeByPath(innerDir);
        for (String outputDir : outDirs) {
            totalSize += FileUtil2.computeFileSizeByPath(outputDir);
        }
        return totalSize;
    }

    /**
     * 排除白名单的文件
     */
    protected boolean isWhitelisted(File file) {
        // Matching is by substring anywhere in the absolute path, so a listed folder fragment
        // covers everything beneath it.
        String absolutePath = file.getAbsolutePath();
        for (String whitelistPath : whitelistPaths) {
            if (absolutePath.contains(whitelistPath)) {
                Logger.d("cf_test", "忽略白名单文件 filePath = " + absolutePath);
                return true;
            }
        }
        return false;
    }

    public final boolean needsCleaning() {
        // A positive cached total is used as it is, so no disk scan runs while clean lowers
        // totalSize per deletion; at zero or below the size is measured again.
        if (totalSize > 0) {
            return totalSize > config.getSizeLimit();
        }
        return getTotalSize() > config.getSizeLimit();
    }
}
