package app.log5;

/**
 * Chooses what happens when an error occurs: drop the item, or try to recover.
 */
public enum ErrorRecoveryMode {

    /**
     * on error discard.
     */
    OnErrorDiscard,

    /* on error recover. */
    OnErrorRecover;

}
