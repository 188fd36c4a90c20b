/*
 * Pairs a noble icon with the number of users at that level; the list footer shows these.
 */
package com.obratec.ting.android.live.common.component.noble.entity;

import androidx.annotation.Keep;

@Keep
public class LiveItemOnlineNobleBrowse {
    /**
     * 贵族图标
     */
    public String nobleIcon;
    /**
     * 贵族等级用户数量
     */
    public int count;
}
