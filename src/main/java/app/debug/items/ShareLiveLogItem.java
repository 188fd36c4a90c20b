/*
 * Log row that zips the live-streaming log folder and shares the archive. A tap that the click
 * debouncer lets through shows a loading dialog and runs a WeakAsyncTask with this item as its
 * callback. runInBackground builds the zip, and onResult closes the dialog and either shares the
 * file or shows a failure toast.
 */
package app.debug.items;

import android.content.Context;
import android.view.View;

import app.stats2.ToastUtil;

import com.obratec.ting.android.host.manager.bundleframework.BundleUtil;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.WeakAsyncTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareLiveLogItem extends LogShareBaseItem implements WeakAsyncTask.TaskCallback<Object, Integer, File> {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_LOG;
    }

    @Override
    int getIconRes() {
        return 0;
    }

    @Override
    boolean isIconTinted() {
        return true;
    }

    @Override
    public String getName() {
        return "分享直播日志";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public File runInBackground(Object... commands) {
        Context context = this.context;
        if (context == null) {
            return null;
        }
        // Falls back to internal files when external storage is unavailable; both the log folder
        // and the zip live under the chosen directory.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir();
        }
        File logDir = new File(externalFilesDir, "XmLiveLog");
        // A missing folder, a non-directory, an unreadable listing or an empty folder all end with
        // null, which onResult turns into the failure toast.
        if (!logDir.exists() || !logDir.isDirectory()) {
            return null;
        }

        File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }

        long currentTimeMillis = System.currentTimeMillis();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date(currentTimeMillis));
        String zipFileName = "XmLiveLog_" + timeStamp + ".zip";
        // The zip is written next to the log folder rather than inside it, so the archive never
        // includes itself; its name carries the time in yyyyMMdd_HHmmss form.
        File zipFile = new File(externalFilesDir, zipFileName);

        try {
            BundleUtil.zipDirectory(logDir.getAbsolutePath(), zipFile.getAbsolutePath());

            // An empty or failed archive is deleted so no partial file is left behind.
            if (zipFile.exists() && zipFile.length() > 0) {
                return zipFile;
            }

            if (zipFile.exists()) {
                zipFile.delete();
            }

            return null;
        } catch (IOException e) {
            e.printStackTrace();
            if (zipFile.exists()) {
                zipFile.delete();
            }
            return null;
        }
    }

    @Override
    public void onResult(File file) {
        dismissLoadingDialog();
        if (file != null && file.exists()) {
            shareFile(file);
        } else {
            ToastUtil.showToast("日志文件获取失败");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!app.stats2.ClickDebouncer.getInstance().onClick(view)) {
            return;
        }
        showLoadingDialog("正在生成文件,请稍后", true);
        this.exportTask = new WeakAsyncTask<>(this);
        this.exportTask.execute();
    }
}
