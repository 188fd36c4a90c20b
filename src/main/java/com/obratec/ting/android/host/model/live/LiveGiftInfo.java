package com.obratec.ting.android.host.model.live;

import androidx.annotation.Keep;

/**
 * A live-room gift as the gift list returns it and the host's live actions hand it on: its id,
 * name, cover images, price in diamonds and corner tag.
 */
@Keep
public class LiveGiftInfo {
    public long id;
    public String name;
    /** Static cover image url. */
    public String coverPath;
    /** Animated (webp) cover image url, shown in place of the static one when set. */
    public String webpCoverPath;
    /** Price in diamonds. */
    public double xiDiamondWorth;
    /** Corner tag text and its colour as "#RRGGBB". */
    public String tag;
    public String tagColor;
    /** Which receivers the gift can be sent to. */
    public int giftReceiver;
}
