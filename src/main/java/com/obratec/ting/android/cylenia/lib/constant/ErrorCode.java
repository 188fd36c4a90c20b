/*
 * Integer error codes for the RTC engine: 1 to 10 for init, room, stream, token and engine
 * failures, with the join-room timeout set apart at 100001.
 */
package com.obratec.ting.android.cylenia.lib.constant;

/**
 * @description: RtcEngine返回错误码
 */
public interface ErrorCode {

    int INIT_APPID_WRONG = 1;
    int INIT_APPKEY_WRONG = 2;
    int JOIN_ROOM_FAILED = 3;
    int PUBLISH_FAILED = 4;
    int PULL_FAILED = 5;
    int STREAM_MIX_FAILED = 6;

    int AGORA_TOKEN_IS_EXPIRED = 7;

    int AGORA_TOKEN_WILL_EXIPRE = 8;

    int CREATE_RTCENGINE_FAIL = 9;

    int ERROR_SO_LOAD_FAILED = 10;

    int JOIN_ROOM_FAILED_TIME_OUT = 100001;
}
