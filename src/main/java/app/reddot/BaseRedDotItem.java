/*
 * Base for red dot entries that RedDotManager ranks by a sort index taken from its priority key
 * list.
 */
package app.reddot;

public abstract class BaseRedDotItem implements RedDotItem, Comparable<BaseRedDotItem> {

    private int sortIndex;
    protected RedDotConfig config;
    protected boolean visible;
    protected RedDotManager manager;

    public BaseRedDotItem(RedDotManager manager, RedDotConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    // Higher sort index sorts first
    @Override
    public int compareTo(BaseRedDotItem target) {
        if (target == null) {
            return 1;
        }
        // With the keys mine, live, mine gets 0 and live gets 1, so live sorts before mine; a name
        // missing from the keys gets -1 and sorts last.
        return target.sortIndex - sortIndex;
    }
}
