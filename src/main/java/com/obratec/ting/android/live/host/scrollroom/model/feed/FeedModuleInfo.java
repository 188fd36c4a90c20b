package com.obratec.ting.android.live.host.scrollroom.model.feed;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * One module (tab) of the live home feed: its id and name, the page it opens, and whether it is
 * the anchor's own entrance rather than a room list. Keep preserves the field names, which must
 * match the serialized keys.
 */
@Keep
public class FeedModuleInfo {
    public int id;
    @Nullable
    public String name;
    @Nullable
    public String url;
    /**
     * The "mine" entrance for anchors: shown apart from the room tabs and opens url.
     */
    public boolean anchorEntrance;
    /**
     * The request id of the feed response that carried this module.
     */
    @Nullable
    public String xmRequestId;
    public boolean select;

    public int getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "FeedModuleInfo(id=" + id + ", name=" + name + ", url=" + url + ", anchorEntrance=" + anchorEntrance + ")";
    }
}
