package com.obratec.ting.android.host.model.live;

/**
 * One beauty material from the server: a filter (type 2), a sticker (type 3) or an AI gift effect,
 * with its cover, shown name, resource to download, effect key and, for gifts, how many seconds it
 * plays.
 */
public class ByteDanceMaterialVo {
    public int id;
    public int type;
    public String key;
    public String showName;
    public String coverPath;
    public String resourcePath;
    public int duration;
}
