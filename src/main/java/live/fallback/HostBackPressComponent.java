/*
 * Showing and enabled queries that PersonLiveDetailEnabler answers by delegation.
 */
package live.fallback;

public interface HostBackPressComponent {
    boolean isShowing();
    boolean isEnable();
}
