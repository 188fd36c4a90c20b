/*
 * Receives a broadcast carrying a process name in the "PROCESS_NAME" extra. It compares that name
 * with the name of the process it runs in and calls onProcessNameMismatch on the callback when
 * they differ.
 */
package sdk.apm.core.process;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.apm.common.utility.ToolUtils;

import config.ApmConfig;

import apmconfig.ProcessNameCallback;

public class ProcessNameReceiver extends BroadcastReceiver {
    public final ProcessNameCallback callback;


    public ProcessNameReceiver(ProcessNameCallback callback) {
        this.callback = callback;
    }

    /**
     * 基于广播，跨进程通知进程名。收到广播后同步进程名
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String processName = intent.getStringExtra("PROCESS_NAME");
            Context appContext = ApmConfig.context;
            String curProcessName = ToolUtils.getCurrentProcessName();
            // Both names must be non-empty: a missing extra or an unknown current name means no
            // callback, and any exception is swallowed.
            if(!TextUtils.isEmpty(processName) && !TextUtils.isEmpty(curProcessName)){
                if(!processName.equals(curProcessName)){
                    callback.onProcessNameMismatch();
                }
            }

        } catch (Exception e) {
        }
    }
}
