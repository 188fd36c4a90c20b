/*
 * Data holder for one AI gift display: its id, file key, display duration and creation time. The
 * file path is derived from the key.
 */
package com.obratec.ting.android.live.host.manager.aigift;

import androidx.annotation.Keep;

import com.obratec.ting.android.host.live.video_beautify.EffectResourcePaths;

import java.io.File;

@Keep
public class AIGIftShowTask {
    public String giftId;
    public String key;
    public long showDuration;
    public long createTimeMs;

    public String getGiftFilePath() {
        // Joins the AI gift directory and the key with the platform separator.
        return EffectResourcePaths.getAiGiftsDir() + File.separator + key;
    }

    public long getShowDuration() {
        return showDuration;
    }
}
