/*
 * Network row that shares captured network logs. A debounced tap checks that a log directory
 * exists and that no export is already running, then shows a loading dialog and runs a
 * WeakAsyncTask. In the background, device information is appended to the logs, the logger is
 * flushed, and the main and player process logs are merged into one file; onResult shares it or
 * shows a failure toast. Cancelling through onCancel stops the export task.
 */
package app.debug.items;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.stats2.ToastUtil;

import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.WeakAsyncTask;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.NetLogger;
import app.support2.DebugInfoCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ShareNetLogItem extends LogShareBaseItem
        implements WeakAsyncTask.TaskCallback<Object, Integer, File>, DialogInterface.OnCancelListener {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
    }

    @Override
    int getIconRes() {
        return 0;
    }

    @Override
    protected boolean isIconTinted() {
        return true;
    }

    @Override
    public String getName() {
        return "分享网络数据";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public File runInBackground(Object... params) {
        // The context field is cast to Activity here, so the row must have been bound from an
        // activity context. Empty text chunks are skipped; all others go to both the net log and
        // the SD log.
        DebugInfoCollector.dumpDeviceInfo((Activity) context, new DebugInfoCollector.TextSink() {
            @Override
            public void append2(String string) {
                if (TextUtils.isEmpty(string)) {
                    return;
                }
                NetLogger.write2(context, string);
                Logger.logToSd(string);
            }
        });

        String logDir = NetLogger.getLogDirectory(context);
        // Flushing after the device dump gets those lines onto disk before the files are read.
        NetLogger.flush();

        return buildMergedLog(logDir);
    }

    @Override
    public void onResult(File file) {
        dismissLoadingDialog();
        if (file != null && file.exists()) {
            shareFile(file);
        } else {
            ToastUtil.showFailToast("数据生成失败，请重试");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelExportTask();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!app.stats2.ClickDebouncer.getInstance().onClick(view)) {
            return;
        }

        String logDir = NetLogger.getLogDirectory(context);
        if (TextUtils.isEmpty(logDir)) {
            ToastUtil.showFailToast("未发现数据");
            return;
        }

        // A loading dialog that is still showing marks an export in progress, so a second tap only
        // shows a wait toast.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            ToastUtil.showToast("请稍等，正在生成数据");
            return;
        }
        showLoadingDialog("数据生成中,请稍等", true);
        this.exportTask = WeakAsyncTask.create(this);
        this.exportTask.execute();
    }

    // Returns the only existing log, or a new file joining the main and player process logs.
    private File buildMergedLog(String logDir) {
        if (TextUtils.isEmpty(logDir)) {
            return null;
        }

        File mainLog = new File(logDir, "netLog-main.txt");
        File playerLog = new File(logDir, "netLog-player.txt");

        // With neither file present the result is null; with exactly one, that file is shared
        // as-is without copying.
        if (!mainLog.exists() && !playerLog.exists()) {
            return null;
        }
        if (!mainLog.exists() && playerLog.exists()) {
            return playerLog;
        }
        if (mainLog.exists() && !playerLog.exists()) {
            return mainLog;
        }

        try {
            // The merged file is named with a millisecond timestamp, so each export creates a new
            // file in the log directory. It holds a main process header and all main lines, then a
            // player process header and all player lines, each line ending in CRLF.
            File file = new File(logDir, "netLog-" + System.currentTimeMillis() + ".txt");
            PrintWriter writer = new PrintWriter(new FileWriter(file, false));
            BufferedReader reader1 = new BufferedReader(new FileReader(mainLog));
            String line1 = reader1.readLine();
            writer.write("================== main process ===================\r\n\r\n");
            while (line1 != null) {
                writer.write(line1);
                writer.write("\r\n");
                line1 = reader1.readLine();
            }
            reader1.close();

            BufferedReader reader2 = new BufferedReader(new FileReader(playerLog));
            String line2 = reader2.readLine();
            writer.write("\r\n\r\n================== player process ===================\r\n\r\n");
            while (line2 != null) {
                writer.write(line2);
                writer.write("\r\n");
                line2 = reader2.readLine();
            }
            reader2.close();
            writer.close();

            return file;
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }
}
