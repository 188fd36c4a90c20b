/*
 * Lists int room mode codes, with an IntDef so that lint accepts only the listed values where the
 * annotation is used; retention is SOURCE only. MODE_TYPE_PK_RANDOM and MODE_TYPE_PK_RANK are
 * declared but not in the IntDef list.
 */
package com.obratec.ting.android.live.lib.chatroom.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//房间模式
@IntDef({CommonRoomModeConstant.MODE_TYPE_NONE,
        CommonRoomModeConstant.MODE_TYPE_MIC,
        CommonRoomModeConstant.MODE_TYPE_LOVE,
        CommonRoomModeConstant.MODE_TYPE_GROUP_MIC,
        CommonRoomModeConstant.MODE_TYPE_NEW_MIC,
        CommonRoomModeConstant.MODE_RADIO_STATION,
        CommonRoomModeConstant.MODE_TYPE_PK_MANUAL,
        CommonRoomModeConstant.MODE_TYPE_PK_SIMPLE_RANK,
        CommonRoomModeConstant.MODE_PK_CROSS,
        CommonRoomModeConstant.MODE_TYPE_GAME,
        CommonRoomModeConstant.MODE_TYPE_PK_MIC,
        CommonRoomModeConstant.MODE_TYPE_PIA})
@Retention(RetentionPolicy.SOURCE)
public @interface CommonRoomModeConstant {
    //空
    int MODE_TYPE_NONE = 0x00;

    //隐藏的多人连麦
    @Deprecated
    int MODE_TYPE_MIC = 0x01;

    //观众连麦
    int MODE_TYPE_LOVE = 0x02;

    //随机pk
    int MODE_TYPE_PK_RANDOM = 0x03;

    //榜单pk
    int MODE_TYPE_PK_RANK = 0x04;

    //多人连麦
    int MODE_TYPE_NEW_MIC = 0x05;

    //主播手动pk
    int MODE_TYPE_PK_MANUAL = 0x06;

    //pia厅
    int MODE_TYPE_PIA = 0x3E8;

    //多人连麦群组类型
    int MODE_TYPE_GROUP_MIC = 0x08;

    //跨房pk
    int MODE_PK_CROSS = 0x0D;

    // Codes are plain ints compared by value; they are not in numeric order, and MODE_TYPE_PIA is
    // 0x3E8, which is 1000.
    int MODE_TYPE_PK_MIC = 0x09;

    int MODE_TYPE_PK_SIMPLE_RANK = 0x0B;

    //多人连麦，游戏房用的模式
    int MODE_TYPE_GAME = 0x0C;

    int MODE_RADIO_STATION = 0x0A;
}
