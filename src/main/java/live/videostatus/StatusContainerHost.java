/*
 * Lets a host show or hide its status view.
 */
package live.videostatus;

public interface StatusContainerHost {

    void hideStatusView();

    void showStatusView();

}
