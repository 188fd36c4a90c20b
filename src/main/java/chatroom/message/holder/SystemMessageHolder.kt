/*
 * Reuses SystemNoticeCallToActionHolder's binding unchanged, reporting isActionable as true.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.SystemNoticeCallToActionHolder

class SystemMessageHolder(parent: ViewGroup, viewType: Int) : SystemNoticeCallToActionHolder(parent, viewType) {
    override fun isActionable(): Boolean = true
}
