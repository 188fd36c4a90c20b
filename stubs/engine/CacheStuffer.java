// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package engine;

import core.Danmaku;

/** Prepares (measures, caches) an item before it is drawn and frees it afterwards. */
public abstract class CacheStuffer {
    public void prepare(Danmaku danmaku, boolean fromWorkerThread) {
    }

    public void releaseResource(Danmaku danmaku) {
    }

    /** Told before an item is drawn the first time, and when it is released. */
    public abstract static class DrawingCallback {
        public abstract void prepareDrawing(Danmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(Danmaku danmaku);
    }
}
