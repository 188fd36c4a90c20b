// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package engine;

import java.util.HashMap;
import java.util.Map;

/** Display settings of a danmaku view, set fluently. */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public int danmakuStyle;
    public float styleValue;
    public boolean duplicateMergingEnabled;
    public float scaleTextSize = 1f;
    public float transparency = 1f;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    public CacheStuffer cacheStuffer;
    public CacheStuffer.DrawingCallback drawingCallback;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Each setter here only stores its value, while the engine's DanmakuContext setters also
     * notify its registered config-change listeners, which this stub does not have.
     */
    public DanmakuContext setDanmakuStyle(int style, float value) {
        danmakuStyle = style;
        styleValue = value;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float alpha) {
        transparency = alpha;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) maximumLines.putAll(lines);
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> types) {
        preventOverlapping.clear();
        if (types != null) preventOverlapping.putAll(types);
        return this;
    }

    public DanmakuContext setCacheStuffer(CacheStuffer stuffer, CacheStuffer.DrawingCallback callback) {
        cacheStuffer = stuffer;
        drawingCallback = callback;
        return this;
    }
}
