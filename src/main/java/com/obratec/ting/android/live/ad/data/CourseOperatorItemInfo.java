/*
 * Gson-filled model of one course operation entry. @Keep preserves its fields for reflection,
 * xmRequestId is set after parsing, and type picks its pendant group.
 */
package com.obratec.ting.android.live.ad.data;

import androidx.annotation.Keep;

@Keep
public class CourseOperatorItemInfo {
    public String imageUrl = "";
    public int type;
    public int position;
    public String targetUrl = "";
    public String itingUrl ="";
    public String xmRequestId;
    public String webViewUrl = "";
    public String name;
    /**
     * @see OperationInfo.OperationItemInfo.UrlType
     */
    public int urlType;
}
