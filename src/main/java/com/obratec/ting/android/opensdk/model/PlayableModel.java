/*
 * Identifies a playable item by two fields, its data id and its kind string, and bases equality
 * and hashing on exactly those two, so anything else a subclass adds is left out of both. The live
 * check compares the kind against the three live constants and nothing else.
 */
package com.obratec.ting.android.opensdk.model;

/**
 * What the player plays: an item known by its data id and its kind ("track", or a live kind such
 * as "live_flv", "ent_live_flv", "live_course"). Two models are equal when kind and id match.
 */
public class PlayableModel {
    public static final String KIND_TRACK = "track";
    public static final String KIND_LIVE_FLV = "live_flv";
    public static final String KIND_ENT_LIVE_FLV = "ent_live_flv";
    public static final String KIND_LIVE_COURSE = "live_course";

    protected long dataId;
    protected String kind;
    /**
     * Not part of equals or hashCode.
     */
    private int playedDuration;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getPlayedDuration() {
        return playedDuration;
    }

    public void setPlayedDuration(int playedDuration) {
        this.playedDuration = playedDuration;
    }

    public boolean isKindOfLive() {
        // A null kind, "track" or any unlisted kind gives false.
        return KIND_LIVE_FLV.equals(kind) || KIND_ENT_LIVE_FLV.equals(kind) || KIND_LIVE_COURSE.equals(kind);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because this uses instanceof, a subclass instance can equal a plain PlayableModel, or
        // another subclass, that has the same id and kind.
        if (!(o instanceof PlayableModel)) {
            return false;
        }
        PlayableModel other = (PlayableModel) o;
        return dataId == other.dataId && (kind == null ? other.kind == null : kind.equals(other.kind));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int and adds the hash of kind; for example, id 5 with a null
        // kind gives 5*31 + 0 = 155.
        return (int) (dataId ^ (dataId >>> 32)) * 31 + (kind == null ? 0 : kind.hashCode());
    }

    @Override
    public String toString() {
        return "PlayableModel{dataId=" + dataId + ", kind=" + kind + "}";
    }
}
