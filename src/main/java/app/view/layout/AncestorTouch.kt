package app.view.layout

import android.view.View

/**
 * Stops every ancestor of this view from intercepting the current gesture: the request travels up
 * the whole parent chain, so outer scrollers and pagers leave the touch to this view.
 */
fun View.pauseAncestors() {
    parent?.requestDisallowInterceptTouchEvent(true)
}

/**
 * Lets the ancestors of this view intercept touches again after pauseAncestors().
 */
fun View.resumeAncestors() {
    parent?.requestDisallowInterceptTouchEvent(false)
}
