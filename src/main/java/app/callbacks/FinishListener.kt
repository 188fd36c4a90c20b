/*
 * Declares a single-method callback used to signal that some work has finished.
 */
package app.callbacks

fun interface FinishListener {
    fun onFinished()
}
