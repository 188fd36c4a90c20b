package com.obratec.ting.android.opensdk.player.service;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;

/**
 * The play type a track is reported under in the lag and play-error records: a live stream is
 * video (4) when its flv type is the video one (2) and audio (5) otherwise, as the lag reporter
 * reads them (it keeps only 4 and 5, reporting 4 as video and 5 as audio); any other sound is 0.
 */
public class PlayTypes {
    public static final int TYPE_SOUND = 0;
    public static final int TYPE_LIVE_VIDEO = 4;
    public static final int TYPE_LIVE_AUDIO = 5;

    private static final int FLV_TYPE_VIDEO = 2;

    public static int getPlayType(Track track) {
        if (track == null || !track.isKindOfLive()) {
            return TYPE_SOUND;
        }
        if (PlayableModel.KIND_LIVE_COURSE.equals(track.getKind()) || track.getLiveFlvType() == FLV_TYPE_VIDEO) {
            return TYPE_LIVE_VIDEO;
        }
        return TYPE_LIVE_AUDIO;
    }
}
