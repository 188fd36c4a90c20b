/*
 * Blocks the calling thread at a CyclicBarrier, with or without a time limit, and turns every
 * failure of the wait into a log line, so callers never see an exception from it.
 */
package com.obratec.ting.android.xmutil.thread;

import com.obratec.ting.android.xmutil.Logger;

import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadUtil {
    /**
     * 等待 barrier 完成，机制等同于多线程的 join
     *
     * @param barrier 多个线程完成条件管理
     */
    public static void awaitBarrier(final CyclicBarrier barrier) {
        // Zero selects the unlimited wait, and the log tag is null.
        awaitBarrier(barrier, 0, null);
    }

    /**
     * 等待 barrier 完成，机制等同于多线程的 join
     *
     * @param barrier                   多个线程完成条件管理
     * @param timeoutMilliseconds       最长等待时间（毫秒），如果 timeout <= 0，则表示无限期等待
     * @param tag                       用于打印日志
     */
    public static void awaitBarrier(final CyclicBarrier barrier, long timeoutMilliseconds, String tag) {
        try {
            // A party that times out breaks the barrier, so the other waiting parties get
            // BrokenBarrierException, which is also only logged.
            if (timeoutMilliseconds > 0) {
                barrier.await(timeoutMilliseconds, TimeUnit.MILLISECONDS);
            } else {
                barrier.await();
            }
        } catch (InterruptedException e) {
            Logger.i("ThreadUtil", "tag=" + tag + "&msg=" + e.toString());
        } catch (BrokenBarrierException e) {
            Logger.i("ThreadUtil", "tag=" + tag + "&msg=" + e.toString());
        } catch (TimeoutException e) {
            Logger.i("ThreadUtil", "tag=" + tag + "&msg=" + e.toString());
        }
    }
}
