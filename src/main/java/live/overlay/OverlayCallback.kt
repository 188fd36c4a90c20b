/*
 * Listener interface with one callback for when the overlay is shown and one for when it is
 * hidden.
 */
package live.overlay

/**
 * 浮层显示/隐藏回调
 */
interface OverlayCallback {
    fun onOverlayShow()
    fun onOverlayHide()
}
