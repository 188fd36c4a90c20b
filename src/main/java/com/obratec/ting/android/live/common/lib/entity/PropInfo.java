package com.obratec.ting.android.live.common.lib.entity;

/**
 * One prop (package item) of the batch-ids answer that LiveRequestApi.getPropList parses with
 * Gson: its name and the avatar picture shown for it.
 */
public class PropInfo {

    private long id;
    private String name;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
