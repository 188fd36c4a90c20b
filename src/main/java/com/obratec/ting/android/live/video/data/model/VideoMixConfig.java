/*
 * Holds five public mutable ints that size and place a mic view: size, right and bottom margins,
 * and top and bottom anchors.
 */
package com.obratec.ting.android.live.video.data.model;

public class VideoMixConfig {
    public int micViewAnchorBottom;
    public int micViewAnchorTop;
    public int micViewMarginBottom;
    public int micViewMarginRight;
    public int micViewSize;

    @Override
    public String toString() {
        // Lists the fields in reverse of their declaration order, starting with size.
        return "VideoMixConfig{" +
                "micViewSize=" + micViewSize +
                ", micViewMarginRight=" + micViewMarginRight +
                ", micViewMarginBottom=" + micViewMarginBottom +
                ", micViewAnchorTop=" + micViewAnchorTop +
                ", micViewAnchorBottom=" + micViewAnchorBottom +
                '}';
    }
}
