/*
 * Plain holder for an announcer's id, nickname and avatar url; every field is read and written
 * through a getter and setter that do no checks and have no side effects.
 */
package com.obratec.ting.android.opensdk.model.album;

/**
 * The person a track or live room is from: id, nickname and avatar.
 */
public class Announcer {
    private long announcerId;
    private String nickname;
    private String avatarUrl;

    public long getAnnouncerId() {
        return announcerId;
    }

    public void setAnnouncerId(long announcerId) {
        this.announcerId = announcerId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
