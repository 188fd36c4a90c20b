/*
 * Groups integer codes for chat-room protocol fields, one annotation type per field: emoji kind,
 * user tag, user role, mic status, mute kind, anchor call state, entertainment mode and love-mode
 * step. Each annotation has source retention and only holds its constants, which are implicitly
 * public static final ints usable as plain values.
 */
package com.obratec.ting.android.live.lib.chatroom.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>常量</p>
 */
public interface BaseCommonProtoConstant {

    /**
     * SOURCE retention drops these annotations from the compiled classes, so they cannot be read
     * by reflection at run time; only their constants are usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommonEmojiType {
        /**
         * 老表情，随机
         */
        int EMOJI_TYPE_RANDOM = 1;
        /**
         * gif 表情
         */
        int EMOJI_TYPE_GIF = 2;
    }

    /**
     * Values skip 4 and 5, so a code of 4 or 5 matches none of these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommonTagType {
        /**
         * 认证
         */
        int TAG_TYPE_VERIFIED = 1;

        /**
         * 主播
         */
        int TAG_TYPE_HOST = 2;

        /**
         * 管理员
         */
        int TAG_TYPE_ADMIN = 3;

        /**
         * 主持
         */
        int TAG_TYPE_PRESIDE = 6;
    }

    /**
     * Codes are not declared in numeric order: audience is -1, mic user 0, guest 1 and presider 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommonUserType {
        /**
         * 观众
         */
        int USER_TYPE_AUDIENCE = -1;

        /**
         * 默认连麦者
         */
        int USER_TYPE_MICUSER = 0;
        /**
         * 主持人
         */
        int USER_TYPE_PRESIDE = 2;
        /**
         * 嘉宾
         */
        int USER_TYPE_GUEST = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface CommonUserStatus {
        /**
         * 候麦
         */
        int USER_STATUS_WAITING = 1;
        /**
         * 连麦
         */
        int USER_STATUS_MICING = 2;
        /**
         * 离线
         */
        int USER_STATUS_OFFLINE = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface CommonMuteType {
        /**
         * Zero means no mute, which is also the value an unassigned Java int field holds.
         */
        int MUTE_TYPE_UNMUTE = 0;
        /**
         * 主播禁言
         */
        int MUTE_TYPE_ANCHOR_MUTE = 1;

        /**
         * 观众禁言
         */
        int MUTE_TYPE_AUDIENCE_MUTE = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface AnchorCalledState {
        int STATE_WAIT = 0;
        int STATE_CONNECTED = 1;
        int STATE_INVITED = 2;
        int STATE_NORMAL = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface EntMode {
        int ENT_MODE_NONE = 0;
        int ENT_MODE_GUEST = 2;
        int ENT_MODE_LOVE = 3;
        int ENT_MODE_BATTLE = 4;
        //房间PK
        int ENT_MODE_ROOM_PK = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface EntLoveStepEnum {
        int LOVE_STEP_INTRODUCE = 0;
        int LOVE_STEP_LOVING = 1;
        int LOVE_STEP_PUBLISH_LOVER = 2;
        int LOVE_STEP_ROMANTIC_HAND = 3;
    }
}
