package com.obratec.ting.android.live.host.components.subscriberoom;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * One picture or video of a subscribed room's preview strip. Keep preserves the field names, which
 * must match the serialized keys.
 */
@Keep
public class RoomSubscribeItemMultiMedia {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * 1 a picture, 2 a video.
     */
    private int type;
    @Nullable
    private String url;
    /**
     * A blurred copy of the picture, shown while the picture loads.
     */
    @Nullable
    private String fuzzyUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public String getFuzzyUrl() {
        return fuzzyUrl;
    }

    public void setFuzzyUrl(@Nullable String fuzzyUrl) {
        this.fuzzyUrl = fuzzyUrl;
    }

    @Override
    public String toString() {
        return "RoomSubscribeItemMultiMedia(type=" + type + ", url=" + url + ", fuzzyUrl=" + fuzzyUrl + ")";
    }
}
