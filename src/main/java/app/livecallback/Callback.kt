/*
 * Declares a single no-argument event callback, usable as a Kotlin lambda.
 */
package app.livecallback

fun interface Callback {
    fun onEvent()
}
