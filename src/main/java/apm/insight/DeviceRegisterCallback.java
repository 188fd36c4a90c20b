/*
 * Observer on the log agent that, whenever ids are loaded locally or received from the server,
 * checks whether the agent now has a device id and, if so, submits a DeviceIdFillTask to the
 * shared executor. The callback arguments are ignored, and the id is read again from the agent.
 */
package apm.insight;

import android.text.TextUtils;

import com.bytedance.apm.insight.ApmInsight;

import applog.DeviceIdObserver;
import applog.LogAgent;
import handler.AppTasks;

public class DeviceRegisterCallback implements DeviceIdObserver {
    public final String aid;
    public final ApmInsight insight;

    public DeviceRegisterCallback(ApmInsight insight, String aid) {
        this.insight = insight;
        this.aid = aid;
    }

    @Override
    public void onIdsLoaded(String iid, String sid, String bid) {
        if (!TextUtils.isEmpty(LogAgent.getInstance(aid).getDeviceId())) {
            // The header is filled on the executor thread instead of inside the callback.
            AppTasks.executor.submit(new DeviceIdFillTask(insight, aid));
        }
    }

    @Override
    public void onRemoteIdsReceived(boolean b, String did, String sessionId, String sessionIp, String userId, String secUserId, String iid) {
        // Same check as onIdsLoaded, so either event can trigger the fill, and the task itself
        // skips headers that already hold a device_id.
        if (!TextUtils.isEmpty(LogAgent.getInstance(aid).getDeviceId())) {
            AppTasks.executor.submit(new DeviceIdFillTask(insight, aid));
        }
    }
}
