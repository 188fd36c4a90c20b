/*
 * Scroll-room guide contract: decide whether to show, hide it, report visibility.
 */
package live.exitguide

import live.scrollroom.presenter.ScrollGuide

interface ExitGuideView : ScrollGuide {
    fun shouldShowGuide(): Boolean

    fun hideGuide()

    fun isShowing() : Boolean
}
