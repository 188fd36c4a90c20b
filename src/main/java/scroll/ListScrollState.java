/*
 * A process-wide volatile flag that list code sets and reads on any thread; isIdle simply negates
 * it.
 */
package scroll;

/**
 * 列表滚动状态：滚动中时，列表项只放占位图、不发起加载，引导曝光也不记录。
 */
public final class ListScrollState {

    private static volatile boolean sScrolling;

    private ListScrollState() {
    }

    public static void setScrolling(boolean scrolling) {
        sScrolling = scrolling;
    }

    public static boolean isScrolling() {
        return sScrolling;
    }

    public static boolean isIdle() {
        return !sScrolling;
    }
}
