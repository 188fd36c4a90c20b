/*
 * PK panel background config: an enabled switch, an image address and a whitelist of user ids
 * stored as Long values.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PkPanelBackgroundModel {

    /**
     * enabled : 是否启用背景.
     */

    public boolean enabled;
    /**
     * image : 背景图片地址.
     */

    public String image;
    /**
     * whiteList : 用户白名单.
     */

    public List<Long> whiteList;
}
