/*
 * Data holder for hot-word results: status codes, the word array and a request id.
 */
package com.obratec.ting.android.live.common.input.model;

public class HotWordModel {
    public static int HAS_NOT_SPEAK = 1;//尚未发言
    public static int HAS_SPOKEN = 2;//已发言

    public int code;
    public int recordCode;
    public String[] hotWords;//热词列表
    public String xmRequestId;

}
