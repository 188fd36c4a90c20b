/*
 * A chat notice item that never shows a sending status: bindStatus hides both the progress and
 * status views, and needShowStatus always returns false.
 */
package app.chat.image

import android.view.ViewGroup
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

open class LoadingStatusItemView(parent: ViewGroup, itemViewType: Int) : ChatNoticeItemView(parent, itemViewType) {
    fun needShowStatus(): Boolean {
        return false
    }

    override fun bindStatus(data: CommonChatMessage?) {
        progressView.gone()
        statusView.gone()
    }
}
