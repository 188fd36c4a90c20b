package renvera;

/**
 * Told when a single chat sync ends: true when it succeeded, false when it failed.
 */
public interface NetStateListener {
    void onSingleMsgSyncUpdate(boolean syncFinished);
}
