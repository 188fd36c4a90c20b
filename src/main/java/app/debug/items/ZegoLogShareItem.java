/*
 * Log-category entry that zips the zegoLog folder and shares the archive. A debounced tap shows
 * the loading dialog and runs a WeakAsyncTask whose runInBackground builds the zip; onResult
 * dismisses the dialog, then shares the file or shows a failure toast. Each checked failure yields
 * null: no context, no folder, an empty folder, or a failed or empty zip.
 */
package app.debug.items;

import android.view.View;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import com.obratec.ting.android.host.manager.bundleframework.BundleUtil;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.WeakAsyncTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZegoLogShareItem extends LogShareBaseItem implements WeakAsyncTask.TaskCallback<Object, Integer, File> {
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
        return "分享zego日志";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public File runInBackground(Object... args) {
        if (context == null) {
            return null;
        }

        // 获取zegoLog文件夹
        File externalDir = context.getExternalFilesDir(null);
        // Falls back to internal files storage when external storage is unavailable; the zip is
        // later written into this same base directory, beside the zegoLog folder.
        if (externalDir == null) {
            externalDir = context.getFilesDir();
        }
        File zegoLogDir = new File(externalDir, "zegoLog");

        if (!zegoLogDir.exists() || !zegoLogDir.isDirectory()) {
            return null;
        }

        // 检查文件夹是否有内容
        File[] files = zegoLogDir.listFiles();
        // listFiles returns null when the directory cannot be read, and that is treated the same
        // as an empty folder.
        if (files == null || files.length == 0) {
            return null;
        }

        // 生成zip文件名
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Names follow the pattern zegoLog_yyyyMMdd_HHmmss.zip in local time, so exports made in
        // different seconds get distinct files.
        String zipFileName = "zegoLog_" + timestamp + ".zip";
        File zipFile = new File(externalDir, zipFileName);

        try {
            // 压缩整个zegoLog文件夹
            BundleUtil.zipDirectory(zegoLogDir.getAbsolutePath(), zipFile.getAbsolutePath());

            // A missing or zero-length archive counts as failure, and any such file is deleted so
            // it is not left behind.
            if (zipFile.exists() && zipFile.length() > 0) {
                return zipFile;
            } else {
                // 如果压缩失败或文件为空，删除空文件
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 删除可能的空文件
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
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        showLoadingDialog("正在生成文件,请稍后", true);
        exportTask = new WeakAsyncTask<>(this);
        exportTask.execute();
    }
}
