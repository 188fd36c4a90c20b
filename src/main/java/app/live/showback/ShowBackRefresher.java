/*
 * Single-method contract for rerunning a show-back refresh.
 */
package app.live.showback;

public interface ShowBackRefresher {

    void refresh();
}
