/*
 * Holds one shared InstanceHolder, created when the nested Holder class is first initialized.
 */
package app.live.singleton;

public class InstanceHolder {

    public static final class Holder {
        public static final InstanceHolder instance = new InstanceHolder();
    }
}
