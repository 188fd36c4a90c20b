package giftanim

import app.gift.show.GiftShowTask
import com.obratec.ting.android.live.common.lib.entity.LiveAnimationLayerMsg

/**
 * The animation-layer effect as a gift show task: the layer's template animation, played once by
 * the SuperGiftLayout registered for this task class (CalsaToComponent).
 */
class GiftAnimMessage : GiftShowTask() {

    companion object {
        @JvmStatic
        fun create(msg: LiveAnimationLayerMsg): GiftAnimMessage {
            val task = GiftAnimMessage()
            task.setTemplateId(msg.templateId)
            task.senderUid = msg.senderId
            task.playOnce = true
            task.noHeader = true
            task.createTime = System.currentTimeMillis()
            return task
        }
    }
}
