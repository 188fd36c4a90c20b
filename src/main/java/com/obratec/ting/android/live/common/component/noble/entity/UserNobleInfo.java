/*
 * Describes the current user's noble standing: buy type, grade, corner icon, name, status, expiry
 * texts and bean values. nobleStatus starts at NOBLE_STATUS_NONE and its documented values match
 * the four NOBLE_STATUS constants. Every String field starts as "" and buyType starts at 1, so a
 * freshly built instance holds no null fields.
 */
package com.obratec.ting.android.live.common.component.noble.entity;

import androidx.annotation.Keep;

@Keep
public class UserNobleInfo {

    public static final int NOBLE_STATUS_NONE = 0;
    public static final int NOBLE_STATUS_NORMAL = 1;
    public static final int NOBLE_STATUS_PROTECT = 3;
    public static final int NOBLE_STATUS_EXPIRE = 4;

    /**
     * 购买类型
     */
    public int buyType = 1;
    public String expireTime = "";
    /**
     * 等级
     */
    public int gradeId = 0;
    /**
     * 角标url
     */
    public String iconUrl = "";
    public String nobleName = "";
    /**
     * 爵位状态
     * 0：无爵位
     * 1：正常
     * 3：保护期
     * 4：已过期
     */
    public int nobleStatus = NOBLE_STATUS_NONE;

    public String nobleXiBean = "";
    public String nobleXiBeanCleanTime = "";
    public String xiBean = "";

    public String expireCopy = "";
    public String expireCopyReplace = "";
    public String expireIconUrl = "";
}
