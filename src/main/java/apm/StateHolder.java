/*
 * StateListener with no fields or overrides. The constructor argument is not stored.
 */
package apm;

import state.StateListener;

public class StateHolder implements StateListener {
    public StateHolder(AppInfoProvider appInfoProvider) {
    }
}
