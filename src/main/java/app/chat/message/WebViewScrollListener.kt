/*
 * Turns scroll changes of a ScrollWebView into top, bottom or middle callbacks for one optional
 * ScrollPositionListener. The instance registers itself when constructed, so a listener set later
 * only receives events that arrive after it is set.
 */
package app.chat.message

import com.obratec.ting.android.hybridview.ScrollWebView

class WebViewScrollListener(private val scrollWebView: ScrollWebView): ScrollWebView.OnScrollListener {
    private var subScrollerListener: ScrollPositionListener? = null
    init {
        scrollWebView.addOnScrollListener(this);
    }

    override fun onOverScrolled2(scrollX: Int, scrollY: Int,
                                 clampedX: Boolean, clampedY: Boolean) {
    }

    fun setSubScrollerScrollListener(onSubScrollerScrollListener: ScrollPositionListener) {
        this.subScrollerListener = onSubScrollerScrollListener
    }

    /**
     * 处理滚动事件
     */
    override fun onScrollChanged(left: Int, top: Int, oldl: Int, oldt: Int) {
        // Top is tested first, so a page too short to scroll in either direction reports top, not
        // bottom.
        if (!scrollWebView.canScrollVertically(-1)) {
            subScrollerListener?.onScrolledToTop()
        } else if (!scrollWebView.canScrollVertically(1)) {
            subScrollerListener?.onScrolledToBottom()
        } else {
            subScrollerListener?.onScrolledToMiddle()
        }
    }
}
