package live.component

import live.course.MicController

/**
 * Marker type combining component behaviour with mic control.
 */
interface LiveComponent : MicController
