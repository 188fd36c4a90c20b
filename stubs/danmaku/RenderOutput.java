// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package danmaku;

import java.util.List;

import core.Danmaku;

/** The danmakus a renderer produced. */
public interface RenderOutput {
    boolean addItem(Danmaku item);

    List<Danmaku> getItems();

    int size();
}
