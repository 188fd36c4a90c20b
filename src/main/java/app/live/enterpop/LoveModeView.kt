/*
 * Takes a love mode value and shows or hides the love entry.
 */
package app.live.enterpop

interface LoveModeView {
    fun setLoveMode(loveMode: Int)
    fun showLoveEntry(show: Boolean)
}
