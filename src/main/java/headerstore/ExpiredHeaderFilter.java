/*
 * A file filter that deletes files as a side effect. It keeps a .bin file whose name gives a time
 * less than a week old and deletes anything else.
 */
package headerstore;

import java.io.File;
import java.io.FileFilter;

import apmutil.ByteOutputUtil;

import apmcore.LogTags;

import app.apm.ApmConfig;

import com.obratec.ting.android.hybridview.Logger2;

public class ExpiredHeaderFilter implements FileFilter {

    public ExpiredHeaderFilter(HeaderStore store) {
    }

    @Override
    public boolean accept(File file) {
        try {
            String fileName = file.getName();
            int indexBin = fileName.lastIndexOf(".bin");
            if (indexBin != -1) {
                fileName = fileName.substring(0, indexBin);
                long currentTimeMillis = System.currentTimeMillis();
                long createTime = Long.parseLong(fileName);
                // The name's number shifted right by 16 bits is the creation time in milliseconds.
                // A negative number counts as 0, so the age equals now and the file is deleted. A
                // name that won't parse throws and is deleted too.
                long diffTimeMill = currentTimeMillis - (createTime >= 0 ? (createTime >> 16) : 0);
                if (diffTimeMill < 604800000L) {  // 1 week
                    return false;
                }
            }
        } catch (Throwable ignored) {
        }

        if (ApmConfig.isDebug()) {
            Logger2.debug(LogTags.TAG, "deleteExpireHeader:" + file.getName());
        }
        ByteOutputUtil.deleteFile(file);
        // Every path returns false, so a listing that uses this filter returns no files.
        return false;
    }
}
