package com.obratec.ting.android.host.live.net.model;

/**
 * A nickname the server suggests for a new profile.
 */
public class RandomNickNameData {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
