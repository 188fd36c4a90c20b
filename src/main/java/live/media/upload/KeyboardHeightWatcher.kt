/*
 * Detects the soft keyboard opening, closing and changing height. On every layout change it
 * compares the root view's height with the bottom of the window's visible frame. attach reads the
 * nav bar height and registers one layout listener on the root view. That listener updates the
 * private height and shown fields and calls KeyboardListener only on a transition or a height
 * change. detach unregisters it, and the companion hides the keyboard for a fragment's focused
 * view.
 */
package live.media.upload

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * 监听软键盘弹出和收起
 */
class KeyboardHeightWatcher {
    private var anchorView: View? = null
    private var listener: KeyboardListener? = null
    private var layoutListener: View.OnLayoutChangeListener? = null
    private var lastSoftInputShown = false
    /**
     * Set from the first layout callback with a non-zero height and never reset, so every later
     * callback reports that value as rootViewHeight.
     */
    private var fullHeight = 0
    private var keyboardHeight = 0
    private var keyboardChanged = false
    private var keyboardShown = false
    /**
     * System navigation bar height in pixels. It is used to tell a bare nav bar gap apart from a
     * keyboard gap.
     */
    private var navBarHeight = 0

    private fun createLayoutListener(
        rootView: View,
        listener: KeyboardListener
    ): View.OnLayoutChangeListener {
        return View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val rootHeight = rootView.height
            if (fullHeight == 0) {
                fullHeight = rootHeight
            }
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val displayHeight = rect.bottom
            // A gap exactly equal to the nav bar sets keyboardShown, a zero gap clears it, and any
            // other gap keeps the previous value. Example: root 2400, nav 120 and visible bottom
            // 2280 set it, so realRootHeight becomes 2280.
            if (rootHeight - displayHeight == navBarHeight) {
                keyboardShown = true
            } else if (rootHeight - displayHeight == 0) {
                keyboardShown = false
            }
            val realRootHeight = if (keyboardShown) rootHeight - navBarHeight else rootHeight
            //检测键盘弹起还是关闭
            val isSoftInputShow = realRootHeight > displayHeight
            // Example: with realRootHeight 2280 and visible bottom 1500, the keyboard counts as
            // shown with height 780.
            var rHeight = realRootHeight - displayHeight
            if (isSoftInputShow) {
                //这里有可能改变了 键盘的高度，也需要回调
                if (keyboardHeight != rHeight) {
                    keyboardChanged = true
                    keyboardHeight = rHeight
                } else {
                    keyboardChanged = false
                }
            } else {
                // When hidden, the callback reports height 0, but keyboardHeight keeps the last
                // shown height.
                rHeight = 0
            }
            //弹起或关闭只执行一次
            if (lastSoftInputShown != isSoftInputShow || isSoftInputShow && keyboardChanged) {
                listener.onKeyboardChanged(isSoftInputShow, rHeight, fullHeight)
                lastSoftInputShown = isSoftInputShow
            }
        }
    }

    private fun getNavBarHeight(context: Context): Int {
        val resources = context.resources
        return resources.getDimensionPixelSize(
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        )
    }

    fun attach(anyView: View, listener: KeyboardListener) {
        val rootView = anyView.rootView ?: return
        val context = anyView.context
        navBarHeight = getNavBarHeight(context)
        this.anchorView = anyView
        this.listener = listener
        // The callback is built once and captures the rootView and listener of the first attach.
        // Removing before adding keeps repeated attaches from registering it twice.
        if (layoutListener == null) {
            layoutListener = createLayoutListener(rootView, listener)
        } else {
            rootView.removeOnLayoutChangeListener(layoutListener)
        }
        rootView.addOnLayoutChangeListener(layoutListener)
    }

    fun detach() {
        // The fields are kept, so a later attach reuses the same callback and its stored heights.
        if (layoutListener != null && anchorView != null) {
            anchorView?.rootView?.removeOnLayoutChangeListener(layoutListener)
        }
    }

    interface KeyboardListener {
        /**
         * @param softInputHeight 软件盘高度
         */
        fun onKeyboardChanged(isSoftInputShow: Boolean, softInputHeight: Int, rootViewHeight: Int)
    }

    companion object {
        @JvmStatic
        fun hideSoftKeyboard(fragment: Fragment) {
            // Returns silently when there is no activity, no focused view or no window token.
            val activity = fragment.activity ?: return
            val view = activity.currentFocus ?: return
            val token = view.windowToken ?: return
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            inputMethodManager?.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
