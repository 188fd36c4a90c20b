/*
 * Deletes the oldest collected gift resource files until the tracked size fits the limit.
 * Constructing it registers a gift folder fragment in the static whitelist shared by all
 * strategies.
 */
package storage.clean;

import android.text.TextUtils;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.util.Iterator;

public class LiveGiftCleanStrategy extends AbstractCleanStrategy {

    public LiveGiftCleanStrategy() {
        // The path goes into the static list shared by every strategy, so isWhitelisted in any
        // strategy skips it from then on.
        whitelistPaths.add("com.ximalaya.ting.android/files/gift");
    }


    @Override
    public void clean() {
        // Cleaning needs at least one non-empty output folder from init; otherwise nothing is
        // measured or deleted.
        if (CommonUtils.isCollectionEmpty(outDirs) || TextUtils.isEmpty(outDirs.get(0))) {
            return;
        }
        String outRootPath = outDirs.get(0);
        Logger.d("LiveGiftOptStrategy", "直播礼物资源根目录 outRootPath = " + outRootPath);
        if (!needsCleaning()) {
            return;
        }
        getCleanableFiles();
        // Deletion runs oldest first and stops as soon as the decremented totalSize is at or below
        // the limit.
        Iterator<File> iterator = files.iterator();
        while (iterator.hasNext()) {
            File file = iterator.next();
            String filePath = file.getAbsolutePath();
            String lastModifyTimeStr = TextFormatUtil.formatDateTimeCn(file.lastModified(), false);
            Logger.i("LiveGiftOptStrategy", filePath + "______________" + lastModifyTimeStr);
            totalSize = totalSize - file.length();
            file.delete();
            if (!needsCleaning()) {
                break;
            }
        }
    }
}
