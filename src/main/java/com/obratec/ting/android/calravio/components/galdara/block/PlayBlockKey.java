/*
 * Defines the string keys that name the play blocks of a room. The annotation is kept only in
 * source and is gone after compiling, so it can tag String values at compile time and has no
 * runtime cost.
 */
package com.obratec.ting.android.calravio.components.galdara.block;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlayBlockKey {

    /**
     * Each value is the lowercase snake-case form of its constant name, so two keys never share a
     * value.
     */
    String PLAY_BLOCK_FRIEND = "play_block_friend";
    String PLAY_BLOCK_MIC_PK = "play_block_mic_pk";
    /**
     * PK
     */
    String PLAY_BLOCK_PK = "play_block_pk";
    /**
     * 视频状态
     */
    String PLAY_BLOCK_VIDEO_STATUS = "play_block_video_status";
    /**
     * 清屏
     */
    String PLAY_BLOCK_CLEAR_SCREEN = "play_block_clear_screen";
    /**
     * 视频pk背景
     */
    String PLAY_BLOCK_VIDEO_PK_BG = "play_block_video_pk_bg";
    /**
     * 官方消息
     */
    String PLAY_BLOCK_OFFICIAL = "play_block_official";
     String PLAY_BLOCK_THEME_CARD="play_block_theme_card";
    /**
     * 游戏模块
     */
    String PLAY_BLOCK_GAME = "play_block_game";
    /**
     * 新PK模块
     */
    String PLAY_BLOCK_NEW_PK = "play_block_new_pk";
    /**
     * 电台模块
     */
    String PLAY_BLOCK_RADIO_STATION = "play_block_radio_station";
     String PLAY_BLOCK_THEME_GUIDE_CARD="play_block_theme_guide_card";
}
