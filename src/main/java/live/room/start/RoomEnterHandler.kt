/*
 * Starts an AsyncCallTask whose execute() runs the given AsyncCall, if one is given.
 */
package live.room.start

import android.os.Bundle
import startroom.StartRoomIntent

class RoomEnterHandler {

    fun handle(startRoomIntent: StartRoomIntent, bundle: Bundle, asyncCall: AsyncCall?): Boolean {
        AsyncCallTask(asyncCall).start()
        // Always returns false, after the task has been started; a null callback makes execute()
        // do nothing.
        return false
    }

    private class AsyncCallTask(private val asyncCall: AsyncCall?) : AppHub() {
        protected override fun execute() {
            asyncCall?.run()
        }
    }
}
