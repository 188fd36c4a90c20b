/*
 * Limits a free-flow record to at most once per day, keeping the time of the last record in
 * persisted key-value storage under a single key.
 */
package app.net.freeflow;

import com.obratec.ting.android.framework.BaseApplication;

import app.util3.TingDataHelper;

public class FreeFlowDailyRecord {
    /**
     * Read by FreeFlowManager.recordDailyFlow and passed on as the mode argument.
     */
    public static int mode = 2;

    private static boolean isRecordDue() {
        TingDataHelper dataHelper = TingDataHelper.getInstance(BaseApplication.getMyApplicationContext());
        long lastTime = dataHelper.getLong("key_last_record_free_flow_time");
        // 86400000 ms is 24 hours, so a record stamped at 09:00 becomes due again at 09:00 the
        // next day.
        return System.currentTimeMillis() - lastTime >= 86400000L;
    }

    /**
     * Neither argument is read; a due call only stamps the current time, which pushes the next due
     * point a day later.
     */
    public static void onFlowChanged(int simOperatorType, int mode) {
        if (!isRecordDue()) {
            return;
        }
        saveRecordTime();
    }

    private static void saveRecordTime() {
        TingDataHelper dataHelper = TingDataHelper.getInstance(BaseApplication.getMyApplicationContext());
        dataHelper.putLong2("key_last_record_free_flow_time", System.currentTimeMillis());
    }
}
