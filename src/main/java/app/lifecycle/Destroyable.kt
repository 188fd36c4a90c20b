package app.lifecycle

/**
 * Implemented by objects that release their resources when destroy is called.
 */
interface Destroyable {
    fun destroy()

    interface Callback

    interface Token
}
