// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package engine;

import danmaku.RenderOutput;

/** What the view needs of a renderer (parser): its display, then the danmakus it produced. */
public interface DanmakuParser {
    DanmakuParser setSource(Displayer displayer);

    RenderOutput getResult();
}
