// Stand-in for the live room ad view (ad SDK view, not rebuilt): it shows no ad, so no ad event is ever tracked.
package com.obratec.ting.android.live.ad.view.room;

/** The room ad view; only its tracking listener type is used. */
public class LiveAdView {

    /** Receives the ad view's tracking events; the stand-in shows no ad and sends none. */
    public interface TrackEventListener {
    }
}
