/*
 * Builds GiftShowTask entries for large SVG animations in two ways. fromMessage copies content
 * from a chat-room big SVG message and display and room values from a gift panel loader.
 * createAnimation takes the template ID, business type, live ID, room ID and resource URL
 * directly. Both set type and fromType to 1, priority to 60 and stamp the creation time.
 */
package app.svg

import android.text.TextUtils
import app.gift.show.GiftShowTask
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.common.lib.entity.BigSvgReplaceFrameModel
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage

/**
 * 大SVG动画消息数据模型
 *
 * 继承自 GiftShowTask，用于表示一个大SVG动画消息任务。
 */
class BigSvgMessageModel : GiftShowTask() {

    companion object {
        /**
         * 新建大SVG动画消息数据模型
         *
         * @param bigSvgMessage 大SVG动画的消息实体
         * @param giftLoader 礼物面板加载器，用于获取显示类型及房间相关参数
         * @return BigSvgMessageModel 返回构建好的动画消息模型，用于播放队列
         */
        @JvmStatic
        fun fromMessage(bigSvgMessage: CommonChatRoomBigSvgMessage, giftLoader: GiftPanelLoader<*>): BigSvgMessageModel {
            // Image-replace messages take replaceUrl only when it is non-empty, multi image/text
            // messages take the replace list only when it is non-empty, and any other type sets
            // neither.
            return BigSvgMessageModel().apply {
                type = 1L
                fromType = 1L

                // 动画是文字还是图片才需要设置的属性
                if (bigSvgMessage.type == BigSvgReplaceFrameModel.TYPE_NEED_REPLACE_IMAGE) {
                    // 如果url不为空，则走replaceUrl
                    if (!TextUtils.isEmpty(bigSvgMessage.replaceUrl)) {
                        // An empty URL leaves isLoadSvgUrl at its default as well.
                        replaceUrl = bigSvgMessage.replaceUrl
                        isLoadSvgUrl = true
                    }
                } else if (bigSvgMessage.type == BigSvgReplaceFrameModel.TYPE_MULTIPLE_IMG_TXT && !CommonUtils.isCollectionEmpty(bigSvgMessage.replace)) {
                    // 替换文本列表不为空
                    replaces = bigSvgMessage.replace
                }

                // 替换的文本内容
                txt = bigSvgMessage.txt

                templateId = bigSvgMessage.templateId     // 动画模板 ID

                // These are read once from the loader, so later loader changes do not affect this
                // model.
                giftShowType = giftLoader.panelType        // 显示类型
                dynamicGiftType = giftLoader.dynamicType
                targetUid = giftLoader.targetUid
                roomId = giftLoader.roomId

                // Both factories use the same fixed priority.
                priority = 60
                createTime = System.currentTimeMillis()

            }
        }

        /**
         * 创建动画消息模型
         *
         * 根据传入参数初始化动画模板、业务类型、关联ID和资源地址。
         *
         * @param animationId 动画模板 ID
         * @param bizType 业务类型
         * @param liveId 直播 ID
         * @param roomId 房间 ID
         * @param url 动画资源地址
         * @return BigSvgMessageModel 返回构建好的动画消息模型对象
         */
        @JvmStatic
        fun createAnimation(animationId: Long, bizType: Int, liveId: Long, roomId: Long, url: String?): BigSvgMessageModel {
            return BigSvgMessageModel().apply {
                this.type = 1L
                this.fromType = 1L
                this.templateId = animationId

                giftShowType = bizType
                // Here the live ID fills targetUid, whereas fromMessage takes it from the loader.
                targetUid = liveId
                this.roomId = roomId

                priority = 60
                createTime = System.currentTimeMillis()

                // Unlike fromMessage, this flag is set even when url is null or empty.
                this.isLoadSvgUrl = true
                this.replaceUrl = url
            }
        }
    }
}
