/*
 * Hosts expose a cover image and track id, receive scrolling changes and toggle swiping.
 */
package login

import android.widget.ImageView

interface ScrollAwareImageHost {
    fun onScrollingChanged(isScrolling: Boolean) {}
    fun getCoverImage(): ImageView?
    fun getTrackId(): Long
    fun setSwipeEnabled(enable: Boolean)
}
