/*
 * Shows a centered debug dialog where a room number is typed, a room type is picked, and that room
 * is then started. show inflates the layout, selects the AV button, and wires two handlers.
 * onRoomTypeChanged stores the chosen type on this dialog instance. onOpenClick reads that type
 * when it builds the StartRoomIntent. If BaseApplication has no main activity, nothing is shown.
 */
package com.obratec.ting.android.live.host.fragment.debug.custom

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.dialog.CommonDialog
import com.obratec.ting.android.live.host.R
import app.live.res.ViewIds
import app.room.trace.LiveRoomStarter
import startroom.StartRoomIntent
import app.live.timer.RoomTimer

class OpenRoomDialog {
    // 1 = AV room, 5 = PGC room, 10000 = course
    private var roomType = 1

    companion object {
        private val rooms: MutableList<RoomTimer> = mutableListOf()

        private fun onOpenClick(
            openRoomEt: EditText,
            commonDialog: CommonDialog,
            openRoomDialog: OpenRoomDialog,
            it: View?
        ) {
            // Empty or non-numeric input starts no room, and the dialog
            // then stays open.
            val roomId = openRoomEt.text.toString().toLongOrNull() ?: return
            val startRoom = LiveRoomStarter()
            val intent = StartRoomIntent()
            // Type 10000 puts the number in liveId and every other type puts it in roomId. For
            // example, the course button with input 42 sets liveId to 42 and roomType to 10000.
            when (openRoomDialog.roomType) {
                10000 -> intent.liveId = roomId
                else -> intent.roomId = roomId
            }
            intent.roomType = openRoomDialog.roomType
            startRoom.startLiveRoom(intent)
            // The dialog is dismissed only after startLiveRoom returns.
            commonDialog.dismiss()
        }

        private fun onRoomTypeChanged(
            openRoomDialog: OpenRoomDialog,
            group: RadioGroup?,
            checkedId: Int
        ) {
            // A checked id not listed here leaves roomType unchanged.
            when (checkedId) {
                ViewIds.live_debug_room_bt_av -> {
                    openRoomDialog.roomType = 1
                }
                ViewIds.live_debug_room_bt_pgc -> {
                    openRoomDialog.roomType = 5
                }
                ViewIds.live_debug_room_bt_course -> {
                    openRoomDialog.roomType = 10000
                }
            }
        }
    }

    fun show() {
        // run is skipped when getMainActivity returns null, so no dialog appears.
        val context = BaseApplication.getMainActivity()
        context?.run {
            val openRoomView =
                LayoutInflater.from(this).inflate(R.layout.drabevan_debug_open_room, null)
            val commonDialog = CommonDialog(this, openRoomView, Gravity.CENTER)
            val openRoomEt = openRoomView.findViewById<EditText>(ViewIds.live_debug_room_input)
            val openRoom = openRoomView.findViewById<TextView>(ViewIds.live_debug_room_open)
            val roomTypeGroup = openRoomView.findViewById<RadioGroup>(ViewIds.live_debug_room_group)
            // This check runs before the listener is attached, so it fires no callback. roomType
            // keeps its default of 1, which matches the AV button.
            roomTypeGroup.check(ViewIds.live_debug_room_bt_av)
            roomTypeGroup.setOnCheckedChangeListener { group, checkedId ->
                onRoomTypeChanged(this@OpenRoomDialog, group, checkedId)
            }
            openRoom.setOnClickListener {
                onOpenClick(openRoomEt, commonDialog, this@OpenRoomDialog, it)
            }
            commonDialog.show()
        }
    }
}
