/*
 * Receives the stage callbacks that NordaDorView sends while a toast animates; NordaDorQueue
 * implements it.
 */
package app.nordador

/**
 * Stage callbacks from NordaDorView. The queue advances only on onToastDismissed.
 */
interface NordaDorListener {
    /**
     * Sent when the full or exit animation ends, or when the exit animation is cancelled.
     */
    fun onToastDismissed(toast: NordaDor?, contextView: NordaDorView)

    fun onToastExiting(toast: NordaDor?, contextView: NordaDorView)

    fun onToastHoldFinished(toast: NordaDor?, contextView: NordaDorView)

    fun onToastEntering(toast: NordaDor?, contextView: NordaDorView)

    fun onToastHolding(toast: NordaDor?, contextView: NordaDorView)

    fun onToastEntered(toast: NordaDor?, contextView: NordaDorView)
}
