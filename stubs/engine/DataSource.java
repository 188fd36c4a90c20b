// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package engine;

/** Source a renderer reads its danmakus from (the live barrage adds them one by one instead). */
public interface DataSource {
}
