/*
 * Log row that shares the general log archive. A debounced tap shows a loading dialog and starts a
 * WeakAsyncTask whose background step asks the logger's file keeper for a zip; onResult then
 * shares it or shows a failure toast.
 */
package app.debug.items;

import android.view.View;

import app.stats2.ToastUtil;

import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.WeakAsyncTask;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.logger.LoggerKeeper;

import java.io.File;
import java.io.FileNotFoundException;

public class SharePlainLogItem extends LogShareBaseItem implements WeakAsyncTask.TaskCallback<Object, Integer, File> {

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
        return "分享普通日志";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public File runInBackground(Object... commands) {
        try {
            // With no keeper set on Logger the result is null; a FileNotFoundException from the
            // keeper is printed and also yields null.
            LoggerKeeper keeper = Logger.sLoggerFileKeeper;
            File file = null;
            if (keeper != null) {
                file = keeper.getLogZipFile();
            }
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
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
        // A new task is created on each tap and stored in exportTask, replacing any earlier
        // reference.
        showLoadingDialog("正在生成文件,请稍后", true);
        this.exportTask = new WeakAsyncTask<>(this);
        this.exportTask.execute();
    }
}
