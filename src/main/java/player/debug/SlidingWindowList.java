/*
 * Fixed-capacity list that drops its oldest element on overflow; both methods synchronize on the
 * instance, and snapshotRecent returns a copy so callers can iterate without holding the lock.
 */
package player.debug;

import java.util.ArrayList;

/**
 * 一个滑动窗口的list, 其中保存RECORD_COUNT个元素
 * 添加超过RECORD_COUNT个元素时, 将丢弃最早添加的元素, 以保证其中最多保存RECORD_COUNT个元素
 *
 * 0、添加元素
 * 1、获得最后几个元素
 *
 */
public class SlidingWindowList<T> {

    private final ArrayList<T> pool = new ArrayList<>();
    private final int RECORD_COUNT;

    public SlidingWindowList(int count){
        RECORD_COUNT = count;
    }

    public synchronized void add(T record) {
        if (pool.size() >= RECORD_COUNT) {
            pool.remove(0);
        }
        pool.add(record);
    }

    //  获取最近添加的几个元素的副本
    public synchronized ArrayList<T> snapshotRecent(){
        // add keeps the size at most RECORD_COUNT, so skipCnt is normally zero or negative and the
        // whole pool is copied.
        int skipCnt = pool.size() - RECORD_COUNT;
        int minIdx = skipCnt < 0 ? 0 : skipCnt;
        return new ArrayList<T>(pool.subList(minIdx, pool.size()));
    }

}
