/*
 * Forwards each report JSON to the EventCallbacks in ByteOutputUtil.callbacks, but only while
 * ApmConfig is enabled. Delivery is posted to HandlerThreads rather than run inside onReport.
 */
package apm;

import java.util.List;

import org.json.JSONObject;

import callback.EventCallback;
import config.ApmConfig;
import handler.HandlerThreads;
import app.ui.util.ByteOutputUtil;
import report.ReportListener;

public class LogReportListener implements ReportListener {
    public LogReportListener(AppInfoProvider appInfoProvider) {
    }

    /* 报告监听 */
    @Override
    public void onReport(final JSONObject jsonObject) {
        if (!ApmConfig.isEnabled()) {
            return;
        }

        HandlerThreads.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                // The list is read when the posted task runs, not when onReport is called. Every
                // callback gets the same JSONObject, in list order.
                List<EventCallback> observers = ByteOutputUtil.callbacks;

                if (observers != null) {
                    for (EventCallback observer : observers) {
                        observer.onEvent(jsonObject);
                    }
                }
            }
        });
    }
}
