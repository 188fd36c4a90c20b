package com.obratec.ting.android.host.manager.bundleframework.route.action.live;

/**
 * Runs {@link #execute()} only on the first call of {@link #onAllowed()}.
 */
public class OneShotGuard implements ILiveFunctionAction.OpenCallingCallback {

    /**
     * Per-instance flag with no synchronization; calls from several threads at once can each see
     * false and run execute more than once.
     */
    private boolean started = false;

    /**
     * Only the first call does anything; every later call is ignored even if the first execute
     * threw.
     */
    @Override
    public void onAllowed() {
        if (!started) {
            // Set before execute, so a re-entrant onAllowed from inside execute does not run it
            // twice.
            started = true;
            execute();
        }
    }

    /**
     * Subclasses must override this; the base version throws a NullPointerException, which
     * onAllowed does not catch.
     */
    protected void execute() {
        throw null;
    }
}
