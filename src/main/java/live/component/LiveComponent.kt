package live.component

import live.course.MicController

/**
 * Marker type combining component behaviour with mic control.
 */
interface LiveComponent : MicController {
    /** Asks the room to switch its screen orientation (1: portrait). */
    fun requestOrientation(orientation: Int)
}
