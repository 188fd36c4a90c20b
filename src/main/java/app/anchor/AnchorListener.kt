/*
 * Callback through which a selected anchor is reported by its Long id.
 */
package app.anchor

interface AnchorListener {
    fun onAnchorSelected(anchorId: Long)
}
