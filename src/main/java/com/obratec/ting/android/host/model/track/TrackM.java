/*
 * Track subclass whose constructor calls setKind with "track", so every new instance starts tagged
 * as a track; toString simply defers to Track.
 */
package com.obratec.ting.android.host.model.track;

import com.obratec.ting.android.opensdk.model.track.Track;

public class TrackM  extends Track {
    public TrackM() {
        setKind("track");
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
