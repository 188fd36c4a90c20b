/*
 * A second-based counter driven by a Handler that reposts this Runnable. startCountDown or
 * startCountUp sets the direction and posts it; each run moves mInitTime by one, splits it into
 * days, hours, minutes and seconds in the shared TimerHolder, and passes that holder to onChanged.
 * A count-down stops itself at zero, and stop() ends the chain immediately. In simple mode no
 * counting happens, and onChanged receives null every mTimerUnit milliseconds.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.os.Handler;
import android.os.Looper;

public class LiveTimer implements Runnable {
    public static final String TAG = "LiveTimer";
    public Handler mHandler;
    private TimerHolder mTimerHolder;
    /**
     * Seconds remaining (count-down) or elapsed (count-up); milliseconds given to the constructors
     * are divided by 1000 and truncated, so 3500 ms becomes 3.
     */
    public long mInitTime;//把毫秒换算成秒 时间单位 /s

    private boolean mSimple;//是否为最简单定时器，不区分时分秒，回调的时候也不处理时分秒

    public static final int STATE_TIMING = 0;
    public static final int STATE_STOP = 1;
    public static final int STATE_PAUSE = 2;
    /**
     * Starts at 0, which is STATE_TIMING. Only stop() and the start methods assign it; pause()
     * leaves it unchanged.
     */
    public int mState;//定时状态

    private int mTimerUnit;//定时周期 单位ms

    private String mName;

    /**
     * @param initTime 单位为毫秒
     * @param name     计时器名称
     */
    public LiveTimer(long initTime, String name) {
        mTimerUnit = 1000;
        this.mInitTime = initTime / 1000;
        this.mName = name;
        init();
    }

    public static final int ONE_SECOND = 1000;

    public static final int TYPE_COUNT_DOWN = 0;
    public static final int TYPE_COUNT_UP = 1;
    int mType = TYPE_COUNT_DOWN;

    /**
     * 剩余时间拆分成天、时、分、秒
     */
    public static class TimerHolder {
        public long millis;//单位ms
        public long days;
        public long hours;
        public long minutes;
        public long seconds;
        public long totalSeconds;//总的秒数
    }

    public interface TimerListener {
        void onTick(TimerHolder timerHolder);
    }


    private void init() {
        Looper looper = Looper.myLooper();
        // Ticks run on the constructing thread's looper, or on the main looper when that thread
        // has none.
        mHandler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        mTimerHolder = new TimerHolder();
    }


    /**
     * @param simple     最简单的形式，不管是这个周期是天 or 还有别的
     * @param timerUnit  周期
     * @param simpleName
     */
    public LiveTimer(boolean simple, int timerUnit, String simpleName) {
        mSimple = simple;
        mTimerUnit = timerUnit;
        init();
    }

    public LiveTimer(String name) {
        mTimerUnit = 1000;
        mInitTime = 0;
        this.mName = name;
        init();
    }


    public TimerHolder getTimerHolder() {
        return mTimerHolder;
    }

    // 先修改标识，下次回调的时候直接结束
    public void stop() {
        mState = STATE_STOP;
        mInitTime = 0;
        removeCallbacks(this);//立即移除
    }

    public void pause() {
        removeCallbacks(this);
    }

    public void resume() {
        // The next tick always comes one second later, even in simple mode with a different
        // mTimerUnit.
        postDelayed(this, 1000);
    }

    public void reSetInitTime(long initTime) {
        mInitTime = initTime / 1000;
        setTimerHolder();
        onChanged(mTimerHolder);
    }

    /**
     * Empty hook called with the updated holder on each tick and on reSetInitTime; override it to
     * receive the values.
     */
    public void onChanged(TimerHolder timerHolder) {

    }

    private void post(Runnable r) {
        if (mHandler != null) {
            mHandler.post(r);
        }
    }

    private void postDelayed(Runnable r, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(r, delayMillis);
        }
    }

    private void removeCallbacks(Runnable r) {
        if (mHandler != null) {
            mHandler.removeCallbacks(r);
        }
    }

    /**
     * Splits mInitTime seconds: 90061 gives 1 day, 1 hour, 1 minute and 1 second, with
     * totalSeconds 90061; millis is always reset to 0.
     */
    private TimerHolder setTimerHolder() {
        long RemainTime = mInitTime;
        long SECONDS_PER_MINUTE = 1 * 60;
        long SECONDS_PER_HOUR = 1 * 60 * 60;
        long SECONDS_PER_DAY = 1 * 60 * 60 * 24;
        long days = RemainTime / SECONDS_PER_DAY;
        long hours = (RemainTime % SECONDS_PER_DAY) / SECONDS_PER_HOUR;
        long minutes = (RemainTime % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE;
        long seconds = RemainTime % SECONDS_PER_MINUTE;
        mTimerHolder.millis = 0;
        mTimerHolder.days = days;
        mTimerHolder.hours = hours;
        mTimerHolder.minutes = minutes;
        mTimerHolder.seconds = seconds;
        mTimerHolder.totalSeconds = RemainTime;
        return mTimerHolder;
    }

    @Override
    public void run() {
        if (mState == STATE_STOP || mState == STATE_PAUSE) {
            return;
        }

        if (!mSimple) {
            // The next tick is queued before the update, so a stop() triggered by this run can
            // still remove it.
            postDelayed(this, 1000);
            if (mType == TYPE_COUNT_DOWN) {
                mInitTime--;
            } else if (mType == TYPE_COUNT_UP) {
                mInitTime++;
            } else {
                return;
            }
            setTimerHolder();
            onChanged(mTimerHolder);

            // The first run happens right after start, so 3 seconds show as 2 at once, then 1,
            // then 0, at which point the timer stops.
            if (mType == TYPE_COUNT_DOWN && mInitTime <= 0) {
                stop();
            }
        } else {
            onChanged(null);
            postDelayed(this, mTimerUnit);
        }
    }

    /**
     * 开始倒计时，必须在主线程调用
     *
     * @param notOnlyDay
     */
    public void startCountDown(boolean notOnlyDay) {
        // Called off the main thread, this throws instead of scheduling.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("must call setRoomId int main thread !!!!!!!!");
        }
        this.mType = TYPE_COUNT_DOWN;
        // Removing any pending run first keeps a restart from leaving two tick chains running.
        removeCallbacks(this);
        mState = STATE_TIMING;
        post(this);
    }

    public void startCountUp(boolean notOnlyDay) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("must call setRoomId int main thread !!!!!!!!");
        }
        this.mType = TYPE_COUNT_UP;
        removeCallbacks(this);
        mState = STATE_TIMING;
        post(this);
    }

}
