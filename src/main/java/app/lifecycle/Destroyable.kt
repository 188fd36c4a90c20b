package app.lifecycle

/**
 * Implemented by objects that release their resources when destroy is called.
 */
interface Destroyable {
    fun destroy()

    interface Callback

    interface Token

    /** Told of the KTV player's state and position ticks. */
    interface PlayerListener

    /** Told when the KTV display is refreshed. */
    interface RefreshListener
}
