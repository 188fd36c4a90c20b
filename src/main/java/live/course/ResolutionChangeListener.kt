/*
 * Extends UiModeListener with a resolution callback whose default implementation does nothing.
 */
package live.course

import course.ui.UiModeListener
import display.orientation.ResolutionRatio

interface ResolutionChangeListener : UiModeListener {
    fun onResolutionChanged(resolutionRatio: ResolutionRatio, width: Int, height: Int) {}
}
