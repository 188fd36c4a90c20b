/*
 * Declares a single-method callback for running one action with no arguments.
 */
package app.callbacks

fun interface Executable {
    fun execute()
}
