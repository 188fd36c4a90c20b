/*
 * Plain holder for a PK popover's picture, title and subtitle strings.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity;

import androidx.annotation.Keep;

@Keep
public class PKFirstGiftModel {
    public String pk_popover_pic;
    public String pk_popover_title;
    public String pk_popover_sub_title;
}
