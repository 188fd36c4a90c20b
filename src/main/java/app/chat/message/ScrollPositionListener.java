/*
 * Receiver of the three list scroll positions: bottom, middle and top.
 */
package app.chat.message;

public interface ScrollPositionListener {
    void onScrolledToBottom();

    void onScrolledToMiddle();

    void onScrolledToTop();
}
