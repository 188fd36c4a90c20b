package com.obratec.ting.android.opensdk.player.service;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player service's play list: the tracks, the request params they were loaded with, and the
 * index of the one playing.
 */
public class PlayListControl {
    private final List<Track> playList = new ArrayList<>();
    private final Map<String, String> params = new HashMap<>();
    private int currentIndex = -1;

    public synchronized void setPlayList(Map<String, String> newParams, List<Track> tracks) {
        params.clear();
        if (newParams != null) {
            params.putAll(newParams);
        }
        playList.clear();
        if (tracks != null) {
            playList.addAll(tracks);
        }
        currentIndex = -1;
    }

    public synchronized List<Track> getPlayList() {
        return new ArrayList<>(playList);
    }

    public synchronized Map<String, String> getParams() {
        return new HashMap<>(params);
    }

    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    /** Null for an index outside the list; the current index is then left unchanged. */
    public synchronized Track setCurrentIndex(int index) {
        if (index < 0 || index >= playList.size()) {
            return null;
        }
        currentIndex = index;
        return playList.get(index);
    }

    public synchronized PlayableModel getCurrentPlayableModel() {
        return currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
    }

    public PlayableModel getCurrent() {
        return getCurrentPlayableModel();
    }

    public synchronized int size() {
        return playList.size();
    }
}
