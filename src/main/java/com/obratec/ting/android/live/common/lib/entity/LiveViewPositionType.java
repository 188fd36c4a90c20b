/*
 * Names view regions of a live room by string keys. @StringDef lists only four of the ten
 * constants: TYPE_CHAT_LIST, TYPE_RIGHT_BOTTOM_BOX, TYPE_FULL_HEADER and TYPE_COURSE_AUTH_BOTTOM.
 * Only those four pass lint where this annotation marks a value, and the other six stay plain
 * string constants.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {
        LiveViewPositionType.TYPE_CHAT_LIST,
        LiveViewPositionType.TYPE_RIGHT_BOTTOM_BOX,
        LiveViewPositionType.TYPE_FULL_HEADER,
        LiveViewPositionType.TYPE_COURSE_AUTH_BOTTOM,
})
@Retention(RetentionPolicy.SOURCE)
public @interface LiveViewPositionType {

    /**
     * 顶部信息栏
     */
    String TYPE_TOP_TWO_HEADER = "type_top_two_header";

    /**
     * 全部座席
     */
    String TYPE_FULL_HEADER = "type_full_header";

    /**
     * 底部输入栏
     */
    String TYPE_BOTTOM = "type_bottom";

    /**
     * 左下角 聊天部分
     */
    String TYPE_CHAT_LIST = "type_chat_list";

    /**
     * 右下角 功能部分
     */
    String TYPE_RIGHT_BOTTOM_BOX = "type_right_bottom_box";

    /**
     * 课程权限 的底部部分
     */
    String TYPE_COURSE_AUTH_BOTTOM = "type_course_auth_bottom";

    /**
     * 麦位区域
     */
    String TYPE_MIC = "type_mic";

    /**
     * 播放器
     */
    String TYPE_VIDEO_PLAYER = "type_video_player";

    /**
     * 竖屏播放模式
     */
    String TYPE_PLAY_MODE = "type_play_mode";

    /**
     * 预约按钮
     */
    String TYPE_SUBSCRIBE_PANEL = "type_subscribe_panel";

}
