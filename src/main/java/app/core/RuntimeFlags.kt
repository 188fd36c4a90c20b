package app.core

/**
 * Holds a private enabled flag that callers can set but never read.
 */
object RuntimeFlags {

    private var enabled: Boolean = false

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
