package apm.config;

import android.content.Intent;

import com.bytedance.apm.common.utility.ToolUtils;

import apm.core.ApmConfig;

/**
 * Broadcasts the current process name under an action made from "taltalor." plus the package name.
 * The host argument is unused.
 */
public class ProcessBroadcaster implements Runnable {

    public ProcessBroadcaster(BroadcastHost host) {
    }

    @Override
    public void run() {
        try {
            String ACTION_PROCESS_CHANGED_WITH_PACKAGE = "taltalor.";
            // When the context is null, the action stays the bare prefix, but sendBroadcast then
            // throws and the exception is swallowed, so nothing is sent.
            if (ApmConfig.context != null) {
                ACTION_PROCESS_CHANGED_WITH_PACKAGE += ApmConfig.context.getApplicationContext().getPackageName();
            }

            Intent intent = new Intent(ACTION_PROCESS_CHANGED_WITH_PACKAGE);
            intent.putExtra("PROCESS_NAME", ToolUtils.getCurrentProcessName());
            ApmConfig.context.sendBroadcast(intent);
        } catch (Exception ignored) {
        }

    }
}
