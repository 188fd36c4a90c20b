/*
 * Data holder for a course live room's access check: display text, price and purchase data, a
 * remaining time, and trial viewing fields. The constant groups share values, with 0 and 1 each
 * appearing in more than one group, so a number has meaning only next to the field it was read
 * from.
 */
package com.obratec.ting.android.live.video.data.model;

import androidx.annotation.Keep;

@Keep
public class CourseLiveAuthCheckInfo {
    public static final int HAVE_AUTH = 0;
    public static final int NO_AUTH = 1;

    public static final int TYPE_COMM = 0;
    public static final int TYPE_SPECIAL = 1;
    public static final int TYPE_PAID = 2;

    public static final int LIVE_PREIVEW = 5;
    public static final int LIVE_PROCESS = 9;
    public static final int LIVE_END = 1;

    public String title;
    public String liveName;
    public String cover;
    public String content;
    public String tipContent;
    public String buttonText;
    public String price;
    public String ticketNotice;
    public String permissionTip;
    public int code;
    public int status;
    public boolean canSell;
    public int type;
    public String detailDescription;
    public String buttonUrl;
    public long remainTime;
    public String pendantUrl; // 角标图片链接
    public boolean trySee; //是否可以试看
    public long trySeeTime;  //试看时长
}
