/*
 * Deletes the oldest files that are not whitelisted until the business's tracked size no longer
 * exceeds its limit.
 */
package storage.clean;

import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;

public class GeneralCleanStrategy extends AbstractCleanStrategy {

    @Override
    public void clean() {
        if (!needsCleaning()) {
            return;
        }
        getCleanableFiles();
        for (File file : files) {
            if (isWhitelisted(file)) {
                continue;
            }
            String filePath = file.getAbsolutePath();
            Logger.i("cf_test", filePath + "______________" + TextFormatUtil.formatDateTimeCn(file.lastModified(), false));
            // Example: with limit 100, a total of 150 and files of 30 then 40 bytes, the first
            // deletion leaves 120, which is still over, and the second leaves 80, which ends the
            // loop.
            totalSize = totalSize - file.length();
            file.delete();
            if (!needsCleaning()) {
                break;
            }
        }
    }
}
