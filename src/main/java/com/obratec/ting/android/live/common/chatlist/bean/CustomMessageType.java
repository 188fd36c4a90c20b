/*
 * Int codes for custom chat message kinds, grouped in a source-retained annotation. The annotation
 * is dropped at compile time, and the constants, being compile-time values, are inlined wherever
 * they are used.
 */
package com.obratec.ting.android.live.common.chatlist.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomMessageType {
    int CUSTOM_ONLINE_NUMBER = 1;
    int CUSTOM_LIVE_STATUS_CHANGE = 2;
    int CUSTOM_ENTER_ROOM = 3;
    int CUSTOM_SHUT_UP = 4;
    int CUSTOM_ADD_MANAGER = 5;
    int CUSTOM_REMOVE_MANAGER = 6;
    int CUSTOM_SHARE_LIVE_ROOM = 8;
    int CUSTOM_ATTENTION_ANCHOR = 9;
    int CUSTOM_PUBLISH_TOPIC = 10;
    int CUSTOM_INCREMENT_USER = 11;
    int CUSTOM_CLOSE_ROOM = 12;
    int CUSTOM_GOODS_INFO_CHANGED = 13;
    int CUSTOM_GOODS_ORDER_CHANGED = 14;
}
