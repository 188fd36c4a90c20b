/*
 * Writes the log agent's device id for the given aid into the shared APM header, but only when the
 * header exists and its device_id is missing or empty.
 */
package apm.insight;

import android.text.TextUtils;

import com.bytedance.apm.insight.ApmInsight;

import applog.LogAgent;
import monitor.ApmConfig;

public class DeviceIdFillTask implements Runnable {
    public final String aid;

    public DeviceIdFillTask(ApmInsight insight, String aid) {
        this.aid = aid;
    }

    @Override
    public void run() {
        // Any Throwable is caught and printed, so the executor task always completes normally.
        try {
            // header 中缺少 device_id 时补上
            if (ApmConfig.getHeader() != null && TextUtils.isEmpty(ApmConfig.getHeader().optString("device_id"))) {
                ApmConfig.setHeader("device_id", LogAgent.getInstance(aid).getDeviceId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
