/*
 * Lets other code show or hide a view component with a single boolean.
 */
package app.live.retry;

public interface VisibilityListener {
    void setVisible(boolean visible);
}
