/*
 * Room mode codes: 0 is default and 1 is official. Default CLASS retention applies.
 */
package com.obratec.ting.android.live.common.lib.base.constants;

/**
 * @Desc 模式类型
 */
public @interface RoomModeType {
    int ROOM_MODEL_DEFAULT = 0;
    int ROOM_MODEL_OFFICIAL = 1;
}
