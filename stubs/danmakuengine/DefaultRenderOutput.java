// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package danmakuengine;

import java.util.ArrayList;
import java.util.List;

import core.Danmaku;
import danmaku.RenderOutput;

/** List-backed render output. */
public class DefaultRenderOutput implements RenderOutput {
    private final List<Danmaku> items = new ArrayList<>();

    @Override
    public synchronized boolean addItem(Danmaku item) {
        return item != null && items.add(item);
    }

    @Override
    public synchronized List<Danmaku> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public synchronized int size() {
        return items.size();
    }
}
