/*
 * Scroll callbacks from the adapter: start, each movement, and idle with the visible range.
 */
package app.chatlist;

public interface ScrollListener {

    void onScrolled(int dx, int dy);

    void onIdle(int first, int last);

    void onScrollStarted();
}
