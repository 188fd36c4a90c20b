/*
 * Defines the guide stored under key guide_pk_start_tip, which shows a PK reminder view bound to
 * the given message. Its bind callback clears the say-hi prompt through the ChatSayHiView
 * component when that component is present.
 */
package app.selvaro

import android.view.View
import com.obratec.ting.android.live.common.chatlist.view.guide.LiveRemindPkView
import com.obratec.ting.android.live.common.lib.entity.LiveRemindPkMsg
import live.guide.AbstractGuide
import live.guide2.ChatSayHiView
import app.chatlist.guide.ChatListGuideComponent as LiveGuideFragment

class PkRemindGuide(
    guideComponent: LiveGuideFragment,
    private val msg: LiveRemindPkMsg
) : AbstractGuide(guideComponent) {

    override fun getGuideKey(): String = "guide_pk_start_tip"

    override fun createView(): View = LiveRemindPkView(guideComponent.context)
        .apply {
            bind(msg) {
                guideComponent.getComponent(ChatSayHiView::class.java)?.clearSayHi()
            }
        }
}
