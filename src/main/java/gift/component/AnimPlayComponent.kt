/*
 * Supplies a nullable EnterAnimView and a hook that prepares animation playback.
 */
package gift.component

import animplay.EnterAnimView

interface AnimPlayComponent {
    fun getAnimPlayProxy(): EnterAnimView?
    fun prepareAnimPlay()
}
