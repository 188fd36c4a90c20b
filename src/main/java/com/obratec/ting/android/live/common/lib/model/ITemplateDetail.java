/*
 * Accessors for a template's name, MP4 path and MD5, and background image path.
 */
package com.obratec.ting.android.live.common.lib.model;

public interface ITemplateDetail {

    String getName();

    String getMp4Path();

    void setMp4Path(String s);

    void setMp4Md5(String s);

    String getMp4Md5();

    String getBgImagePath();

    void setBgImagePath(String s);
}
