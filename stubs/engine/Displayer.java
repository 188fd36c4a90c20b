// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package engine;

/** Size and density of the surface the danmakus are drawn on. */
public interface Displayer {
    int getWidth();

    int getHeight();

    float getDensity();

    float getScaledDensity();

    /** Per-display drawing settings handed to the cache stuffer when it binds an item. */
    class DisplayerConfig {
    }
}
