/*
 * Log-category entry that exports the player log as a zip and hands it to shareFile. A debounced
 * tap shows the loading dialog and starts a new WeakAsyncTask with this item as callback;
 * runInBackground asks the logger's file keeper for the zip, and onResult closes the dialog and
 * then either shares the file or shows a failure toast.
 */
package app.debug.items;

import android.view.View;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.WeakAsyncTask;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.FileNotFoundException;

public class PlayerLogShareItem extends LogShareBaseItem implements WeakAsyncTask.TaskCallback<Object, Integer, File> {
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
        return "分享播放器日志";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public File runInBackground(Object... args) {
        File zipLog = null;
        try {
            // With no file keeper installed the result stays null, as it also does when the zip
            // file cannot be found.
            if (Logger.sLoggerFileKeeper != null)
                zipLog = Logger.sLoggerFileKeeper.getLogZipFile();
        } catch(FileNotFoundException ex) {
            ex.printStackTrace();
        }
        return zipLog;
    }

    @Override
    public void onResult(File file) {
        dismissLoadingDialog();
        if (file == null || !file.exists()) {
            ToastUtil.showToast("日志文件获取失败");
            return;
        }
        shareFile(file);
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
