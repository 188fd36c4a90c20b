/*
 * Callbacks the header component invokes when its online count or rank is clicked.
 */
package live.galvovio

interface HeaderActionHandler {
    fun onOnlineClicked()
    fun onRankClicked()
}
