/*
 * Reports whether something is showing and enabled; PersonLiveDetailEnabler delegates here.
 */
package live.fallback;

public interface EnableStatus {
    boolean isShowing();

    boolean isEnable();
}
