/*
 * Fallback debug action: routes the item's iting scheme if it has one, otherwise opens the room
 * dialog for the open-room key, and returns false for anything else.
 */
package app.drabevan.debug

import android.text.TextUtils
import app.live.debug.DebugOpenRoomFlag
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.live.host.fragment.debug.DebugItem
import com.obratec.ting.android.live.host.fragment.debug.custom.OpenRoomDialog

class DefaultDebugHandler : DebugHandler {
    override fun handle(item: DebugItem): Boolean {
        // iting is checked first, so an open-room item that also carries an iting is routed
        // instead of opening the dialog.
        if (!TextUtils.isEmpty(item.iting)) {
            LiveUrlUtils.routeScheme(item.iting)
            return true
        }

        if (item.key == DebugOpenRoomFlag.OPEN_ROOM.key) {
            OpenRoomDialog().show()
            return true
        }
        return false
    }
}
