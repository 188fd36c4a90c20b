/*
 * Groups protocol int constants inside source-retention annotation types, one type per field. The
 * fields are pia status, mic type, PK battle result and room business type.
 */
package com.obratec.ting.android.live.biz.mode.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CommonProtoConstant {


    /**
     * SOURCE retention drops the annotation after compilation. The constants inside stay usable as
     * plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PiaStatusEnum {
        /**
         * Pia status runs 0 to 3, from not chosen through not started and started to ended.
         */
        int PIA_STATUS_UN_CHOOSE = 0;
        int PIA_STATUS_UN_STARTED = 1;
        int PIA_STATUS_STARTED = 2;
        int PIA_STATUS_END = 3;
    }

    /**
     * 上麦类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EntMicType {
        int MIC_WAITING = 0;
        int MIC_FAST = 1;
    }

    /**
     * PK的对战结果
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EntBattleResultType {
        int BATTLE_HOME_WIN = 1;
        int BATTLE_AWAY_WIN = 2;
        int BATTLE_TIE = 3;
    }

    /**
     * 厅房类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DoomRoomBizType {
        int ROOM_BIZ_PGC = 1;
    }
}
