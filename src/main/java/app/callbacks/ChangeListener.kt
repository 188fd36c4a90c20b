/*
 * Declares a single-method callback used to signal that something changed.
 */
package app.callbacks

fun interface ChangeListener {
    fun notifyChanged()
}
