/*
 * Mutable beauty-filter settings, defaulting to enabled with polish 20, whiten 50, and big-eye and
 * thin-face at 0.
 */
package com.obratec.ting.android.live.host.data;

public class VideoBeautifySettingInfos {

    // 用于开启关闭美颜
    public boolean isOpen = true;
    //磨皮滤镜强度
    public int polishSettingNum = 20;
    //美白滤镜强度
    public int whitenSettingNum = 50;
    //大眼滤镜
    public int bigEyeNum = 0;
    //瘦脸滤镜
    public int thinFaceNum = 0;
}
