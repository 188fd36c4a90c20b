/*
 * Gathers the chat list's display-state int codes, 0 to 4; source retention means the annotation
 * is dropped at compile time.
 */
package com.obratec.ting.android.calravio.components.chatlist.stub;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChatListUIStatus {
    int STATUS_AUDIO = 0;//纯语音
    int STATUS_VIDEO_LAND = 1;//横屏视频
    int STATUS_VIDEO_PORT = 2;//竖屏视频
    int STATUS_PLAY = 3;
    int STATUS_SUBSCRIBE_ROOM = 4;
}
