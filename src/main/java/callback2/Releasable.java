/*
 * Lifecycle contract with separate destroy and release hooks.
 */
package callback2;

public interface Releasable {
    void onDestroy();

    void release();
}
