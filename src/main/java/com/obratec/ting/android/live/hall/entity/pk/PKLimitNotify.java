/*
 * PK limit flags and a time window, combined by isNeedNotify into one yes-or-no answer.
 */
package com.obratec.ting.android.live.hall.entity.pk;

/**
 * PK 限制规则
 */
public class PKLimitNotify {

    public boolean isLimited;

    public boolean isOpen;

    /**
     * 弹过啦
     */
    public boolean isPopped;

    public String pop;

    /**
     * 限制开始时间
     */
    public long startTime;

    /**
     * 限制解除时间
     */
    public long endTime;

    /**
     * 当前时间
     */
    public long currentTime;

    public boolean isNeedNotify() {
        // Requires not limited, open, not yet popped, and startTime <= currentTime <= endTime;
        // both ends count, so currentTime equal to endTime still notifies.
        return !isLimited && isOpen && !isPopped && currentTime >= startTime && currentTime <= endTime;
    }
}
