/*
 * Writes messages to the log file while suppressing consecutive repeats of the same text for five
 * seconds, counting what it skipped; each instance tracks only its own last message.
 */
package player.debug;

import com.obratec.ting.android.xmutil.Logger;

/**
 * 相同日志时，间隔5s后log打印一次
 */
public class LogThrottle {
    private long mLastPrintTime = 0;
    private int mSkipCount = 0;
    private String mLastMsg = null;


    public void logThrottled(String msg){
        if (msg == null) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (msg.equals(mLastMsg)) {
            // Example: the same message at 0, 1000, 2000 and 6000 ms logs at 0, skips twice, then
            // logs at 6000 with skip 2.
            if (Math.abs(curTime - mLastPrintTime) > 5_000) {
                Logger.logToFile(msg + "---skip " + mSkipCount
                        + ", mLastPrintTime=" + mLastPrintTime
                        + ", curTime=" + curTime  );
                mLastPrintTime = curTime;
                mSkipCount = 0;
                mLastMsg = msg;
            } else {
                mSkipCount++;
            }
        } else {
            mLastPrintTime = curTime;
            mSkipCount = 0;
            mLastMsg = msg;
            Logger.logToFile(msg);
        }
    }


}
