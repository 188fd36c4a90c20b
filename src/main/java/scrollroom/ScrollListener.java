package scrollroom;

/**
 * Marks who follows a room page's scrolling inside the scroll container; the room page holds one
 * until clearScrollListener.
 */
public interface ScrollListener {
}
