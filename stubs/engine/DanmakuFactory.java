// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package engine;

import core.Danmaku;

/** Creates danmaku items and keeps the viewport the items are laid out in. */
public class DanmakuFactory {
    public int viewportWidth;
    public int viewportHeight;
    public float viewportSizeFactor = 1f;
    /** Longest time (ms) an item stays on screen for the current viewport. */
    public long maxDanmakuDuration = 3800L;

    public Danmaku createDanmaku(int type, DanmakuContext context) {
        return new Danmaku(type);
    }

    public void resetDurationsData() {
        maxDanmakuDuration = 3800L;
    }

    public void updateViewportState(int width, int height, float sizeFactor) {
        viewportWidth = width;
        viewportHeight = height;
        viewportSizeFactor = sizeFactor;
    }

    public void updateMaxDanmakuDuration() {
        maxDanmakuDuration = (long) (3800L * Math.max(1f, viewportSizeFactor));
    }
}
