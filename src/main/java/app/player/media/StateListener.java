/*
 * Two callbacks: one on becoming ready, one on release.
 */
package app.player.media;

public interface StateListener {
    void onReady();

    void onRelease();
}
