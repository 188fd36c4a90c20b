/*
 * One operator slot with an image, name, link fields, position, type codes and a start and end
 * time.
 */
package com.obratec.ting.android.live.video.data.model;

public class VideoLiveOperatorItemInfo {
    public long endAtMills;
    public String imageUrl;
    public String itingUrl;
    public String name;
    public int position;
    public long startAtMills;
    public String targetUrl;
    public int type;
    public int urlType;
}
