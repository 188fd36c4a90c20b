// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package widget;

import core.Danmaku;
import core.DanmakuTimer;

/** Callbacks of the danmaku view. */
public interface DanmakuViewCallbacks {
    interface DanmakuViewListener {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(Danmaku danmaku);

        void drawingFinished();
    }
}
