/*
 * A PK panel view that can hide, show an anchor avatar by id, and release itself.
 */
package app.live.pk

import android.view.View

interface PkPanelView2 {
    fun getView(): View

    fun hide()

    fun showAnchorAvatar(anchorId: Long, avatarUrl: String)

    fun release()
}
