/*
 * Callback with a single notification for when a guide is dismissed.
 */
package app.live.guide2

interface GuideDismissListener {
    fun onGuideDismissed()
}
