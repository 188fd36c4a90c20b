/*
 * Describes one playable source: either a network URL or a Track, tagged with a ModelType. Static
 * factories pick the constructor: createNetModel keeps only the URL, while the createTrackModel
 * overloads wrap a given Track or build a bare Track holding just a data id, optionally with an
 * extra map. Getters return fields as stored, so a NET model has a null track, and a TRACK model
 * has a null URL unless setUrl fills it.
 */
package com.obratec.ting.android.host.model.play;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;

import java.util.Map;

public class SubPlayableModel {
    private final static String TAG = "SubPlayableModel";
    private String url;
    private Track track;
    private ModelType type;
    private Map<String, Object> extra;

    private SubPlayableModel(String url, ModelType type) {
        this.url = url;
        this.type = type;
    }

    public SubPlayableModel(Track track, ModelType type) {
        this.track = track;
        this.type = type;
    }

    public SubPlayableModel(Track track, ModelType type, Map<String, Object> extra) {
        this.track = track;
        this.type = type;
        this.extra = extra;
    }

    public static SubPlayableModel createNetModel(String url) {
        return new SubPlayableModel(url, ModelType.NET);
    }

    public static SubPlayableModel createTrackModel(Track track) {
        return new SubPlayableModel(track, ModelType.TRACK);
    }

    /**
     * The built Track carries only its data id; no other Track fields are set here.
     */
    public static SubPlayableModel createTrackModel(long trackId) {
        Track t = new Track();
        t.setDataId(trackId);
        return new SubPlayableModel(t, ModelType.TRACK);
    }

    public static SubPlayableModel createTrackModel(long trackId, Map<String, Object> extra) {
        Track t = new Track();
        t.setDataId(trackId);
        return new SubPlayableModel(t, ModelType.TRACK, extra);
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public Track getTrack() {
        return track;
    }

    /**
     * Reads the id through the PlayableModel view of the track; a model without a track, such as
     * one from createNetModel, yields 0.
     */
    public long getTrackId() {
        PlayableModel model = this.track;
        return model != null ? model.getDataId() : 0L;
    }

    public ModelType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public enum ModelType {
        NET(1),
        TRACK(2),
        FILE(3),
        ASSET(4);

        private int type;
        ModelType(int type) {
            this.type = type;
        }
    }
}
