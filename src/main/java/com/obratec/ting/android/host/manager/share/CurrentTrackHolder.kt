/*
 * Holds one process-wide Track reference, which callers read through getTrack.
 */
package com.obratec.ting.android.host.manager.share

import com.obratec.ting.android.opensdk.model.track.Track

object CurrentTrackHolder {
    private var currentTrack: Track? = null

    fun getTrack(): Track? {
        return currentTrack
    }
}
