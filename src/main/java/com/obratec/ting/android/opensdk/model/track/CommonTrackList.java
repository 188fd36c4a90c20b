package com.obratec.ting.android.opensdk.model.track;

import java.util.List;
import java.util.Map;

/**
 * A play list as the player takes it: the tracks, the request params they were loaded with (the
 * player pages on with them), and the index of the track to play.
 */
public class CommonTrackList<T> {
    private List<T> tracks;
    private Map<String, String> params;
    private int playIndex;

    public List<T> getTracks() {
        return tracks;
    }

    public void setTracks(List<T> tracks) {
        this.tracks = tracks;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }
}
