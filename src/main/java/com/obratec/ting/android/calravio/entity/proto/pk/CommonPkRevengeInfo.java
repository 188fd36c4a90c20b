/*
 * Describes revenge state as a plain holder. It carries a revenge flag, the revenger and defender
 * uids, a round id, a launchStatus taken from the RevengeStatus codes and a TimeCalibration2 for
 * timing. RevengeAccept gives the int codes for accepting or declining, and toString prints every
 * field.
 */
package com.obratec.ting.android.calravio.entity.proto.pk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @describe 复仇数据
 */

public class CommonPkRevengeInfo {

    /**
     * 复仇状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface RevengeStatus {

        /**
         * 等待开始
         */
        int STATUS_WAIT_START = 1;
        /**
         * 开始
         */
        int STATUS_STARTED = 2;
        /**
         * 接受复仇
         */
        int STATUS_ACCEPT = 3;
        /**
         * 拒绝复仇
         */
        int STATUS_REJECT = 4;
        /**
         * 开始超时
         */
        int STATUS_START_TIMEOUT = 5;
        /**
         * 响应超时
         */
        int STATUS_RESPONSE_TIMEOUT = 6;
        /**
         * 复仇者离开房间
         */
        int STATUS_REVENGE_BEFORE_EXIT = 7;
        /**
         * 复仇者退出复仇界面
         */
        int STATUS_REVENGE_AFTER_EXIT = 8;
        /**
         * 防守者离开房间
         */
        int STATUS_DEFEND_BEFORE_EXIT = 9;
        /**
         * 防守者退出复仇界面
         */
        int STATUS_DEFEND_AFTER_EXIT = 10;
    }

    /**
     * 是否接受复仇
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface RevengeAccept {

        /**
         * Accepting is 1 and declining is 0, so an int left unset reads as ACCEPT_NO.
         */
        int ACCEPT_YES = 1;

        int ACCEPT_NO = 0;
    }


    /**
     * 是否复仇
     */
    public boolean revenge;

    /**
     * 复仇者uid
     */
    public long revengerUid;

    /**
     * 防守方uid
     */
    public long defenderUid;

    /**
     * 复仇轮次id
     */
    public long revengeRoundId;

    /**
     * 复仇状态
     *
     * @see RevengeStatus
     */
    public @RevengeStatus
    int launchStatus;

    /**
     * Reuses CommonPkPropPanelNotify's calibration type, so it prints under the label
     * CommonTimeCalibration.
     */
    public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;

    /**
     * launchStatus prints as a raw int. RevengeStatus codes run from 1 to 10, so 0 matches no
     * code, and 0 is what an unset field holds.
     */
    @Override
    public String toString() {
        return "CommonPkRevengeInfo{" +
                "revenge=" + revenge +
                ", revengerUid=" + revengerUid +
                ", defenderUid=" + defenderUid +
                ", revengeRoundId=" + revengeRoundId +
                ", launchStatus=" + launchStatus +
                ", timeCalibration=" + timeCalibration +
                '}';
    }
}
