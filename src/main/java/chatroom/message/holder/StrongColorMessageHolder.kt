/*
 * Passes a strongColor flag, false by default, to SystemNoticeHolder and reports isActionable as
 * true.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.SystemNoticeHolder
import kotlin.jvm.JvmOverloads

class StrongColorMessageHolder @JvmOverloads constructor(parent: ViewGroup, viewType: Int, strongColor: Boolean = false) : SystemNoticeHolder(parent, viewType, strongColor) {
    override fun isActionable(): Boolean = true
}
