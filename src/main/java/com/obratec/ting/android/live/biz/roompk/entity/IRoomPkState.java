/*
 * Groups the int codes for room PK state as source-only annotation types: the PK phase, whether
 * the room's mic is open, the PK result and the answer to a mic-link invitation. These annotations
 * are dropped at compile time, so only the int constants reach the runtime.
 */
package com.obratec.ting.android.live.biz.roompk.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播PK相关状态接口
 */
public interface IRoomPkState {

    /**
     * PK状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PkStatus {
        /**
         * PK phase codes are not consecutive (0, 1, 5, 10), so code should compare each value
         * directly and not assume a dense range.
         */
        int PK_STATUS_OFFLINE = 0;    //不在PK状态
        int PK_STATUS_INVITING = 1;  //正在邀请
        int PK_STATUS_PK_ING = 5;   //pk中
        int PK_STATUS_PK_END = 10;   //结束
    }

    /**
     * 房间是否有麦
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PkMicStatus {
        int MIC_STATUS_OPEN = 1;  //有麦
        int MIC_STATUS_CLOSE = 2;   //关麦
    }


    /**
     * PK结果类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PkResultType {
        int PK_RESULT_WIN = 1;  //胜利
        int PK_RESULT_LOSE = 2;  //失败
        int PK_RESULT_TIE = 3;  //平局
    }

    /**
     * 邀请连麦结果类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PkInviteResultType {
        int INVITE_ACCEPT = 1;  //接受连麦
        int INVITE_REJECT = 2;  //拒绝连麦
        int INVITE_TIMEOUT = 3;  //邀请超时
    }

}
