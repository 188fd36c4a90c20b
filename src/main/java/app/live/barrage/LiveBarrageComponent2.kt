/*
 * Turns incoming live-room chat messages and bullet messages into LiveBarrageModel objects and
 * emits each one as a BarrageAction.PlayBarrage effect, together with a flag for whether the
 * current user sent it. handleIntent routes chat messages to onReceiveChatMessage and bullets to
 * onReceiveBulletMessage, and both do their work in coroutines launched on scope. Chat messages
 * pass a duplicate check first and are then split by item view type into a gift handler or a
 * plain-text handler. Bullets first look up their template and start image loads before the model
 * is built. Every start time comes from the injected server time provider, so
 * setServerTimeProvider should be called before messages arrive; onDestroy drops the provider and
 * empties the duplicate map.
 */
package app.live.barrage

import android.graphics.Bitmap
import app.chat.tag.ChatTextSpans
import app.chatlist.ChatMessageUtils
import app.chatlist.model.MessageType2
import app.live.barrage2.LiveBarrageModel
import app.live.mvi.MviView
import app.live.mvi.UiIntent
import anim.preload.AnimPreloadManager
import anim.preload.LiveTemplateManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.base.mvi.MviViewModel
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.xmutil.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.render.applyTemplateColor
import live.render.getWealthNameColor
import live.render.truncateContent
import live.render.truncateNickname
import login.UserInfoManager

/**
 * 弹幕/礼物弹幕管理组件
 *
 * 职责：
 *  - 接收 [CommonChatMessage]（礼物/普通文本）和 [CommonChatBullet]（弹幕）消息
 *  - 构建 [LiveBarrageModel] 数据对象
 *  - 发送 [BarrageAction.PlayBarrage] 以播放弹幕动画
 */
class LiveBarrageComponent2 : MviViewModel<LiveBarrageUiState, BarrageAction>(), MviView<LiveBarrageUiState, BarrageAction> {

    /** 服务器同步时间提供器 */
    private var serverTimeProvider: (() -> Long)? = null

    /** 消息去重 Map */
    private var messageDedupMap: ConcurrentHashMap<Long, Long>? = null

    override fun createInitialState(): LiveBarrageUiState = LiveBarrageUiState()

    @Suppress("DEPRECATION")
    override fun handleIntent(intent: UiIntent) {
        // Any other intent type falls through this when and has no effect.
        when (intent) {
            is ChatAction.ProcessChatMessage -> onReceiveChatMessage(intent.chatMessage)
            is ChatAction.ReceiveBulletMessage -> onReceiveBulletMessage(intent.bullet)
        }
    }

    /** 注入服务端同步时间提供器 */
    fun setServerTimeProvider(provider: () -> Long) {
        // The provider is invoked each time a model is built rather than cached, and until it is
        // set every start time is computed from 0.
        serverTimeProvider = provider
    }

    // ========== 消息处理（礼物 + 普通文本） ==========

    /**
     * 处理 ChatMessage-消息（礼物消息 + 普通文本消息 → 弹幕动画）
     */
    fun onReceiveChatMessage(chatMessage: CommonChatMessage?) {
        scope.launch {
            // Null is checked inside the coroutine here, whereas onReceiveBulletMessage returns
            // before launching.
            if (chatMessage == null) return@launch
            // 消息去重
            if (isDuplicateMessage(chatMessage)) return@launch

            // Only the gift and default plain-text item types produce a barrage; every other type
            // is dropped after it has passed the duplicate check.
            when (chatMessage.itemViewType) {
                MessageType2.TYPE_COMMON_GIFT -> handleGiftMessage(chatMessage)
                MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT -> handleNormalMessage(chatMessage)
                else -> Unit
            }
        }
    }

    /**
     * 判断是否重复消息
     */
    private fun isDuplicateMessage(msg: CommonChatMessage): Boolean {
        // The map is created on first use and kept for the life of the component, and
        // ChatMessageUtils.isDuplicate is handed this same instance on every call.
        if (messageDedupMap == null) {
            messageDedupMap = ConcurrentHashMap()
        }
        return ChatMessageUtils.isDuplicate(msg, messageDedupMap!!)
    }

    /**
     * 处理礼物消息 → 构造弹幕模型 → 发射 PlayBarrage
     */
    private suspend fun handleGiftMessage(chatMessage: CommonChatMessage) {
        // 只有当原始消息内容为空时才重新生成内容
        if (chatMessage.mMsgContent.isNullOrEmpty()) {
            chatMessage.mMsgContent = ChatTextSpans.replaceEmoji(null, chatMessage.mMsgContent).toString()
        }
        // 判断是否为自己发送的礼物
        val isMyself = chatMessage.mSender?.mUid == UserInfoManager.getUid2()

        // Type 3 marks a gift barrage. The start time is the server time plus 1200, so a provider
        // returning 50000 gives 51200, and a missing provider gives 1200. The content is the
        // truncated sender name followed by the message text, and the leading space counts as part
        // of the string that is truncated with limit 18.
        val giftModel = LiveBarrageModel(
            type = 3,
            nickName = truncateNickname(chatMessage.getSenderName() ?: ""),
            giftCount = chatMessage.getGiftNum(),
            startTime = (serverTimeProvider?.invoke() ?: 0L) + 1200,
            uid = chatMessage.getSenderUid(),
            giftIcon = chatMessage.getGiftPath(),
            content = truncateNickname(chatMessage.getSenderName() ?: "") +
                truncateContent(" ${chatMessage.mMsgContent}", 18)
        )
        Logger.d(TAG, "onReceiveChatMessage 自己= $isMyself, gift普通发言 model=$giftModel")
        // The isMyself flag is sent alongside the model in the same effect.
        sendEffect(BarrageAction.PlayBarrage(giftModel, isMyself))
    }

    /**
     * 处理普通文本消息 → 构造弹幕模型 → 发射 PlayBarrage
     */
    private suspend fun handleNormalMessage(chatMessage: CommonChatMessage) {
        // The admin check runs before the host check, so a sender flagged as both gets role 1.
        val role = when {
            chatMessage.mSender?.mIsAdmin == true -> 1   // 管理员
            chatMessage.mSender?.mIsHost == true -> 2    // 主播
            else -> 0
        }
        val isSelf = chatMessage.mSender?.mUid == UserInfoManager.getUid2()
        // 消息类型：自己的消息为类型1，他人为类型2
        val messageType = if (isSelf) 1 else 2

        // Unlike the gift path, the nickname is not truncated here and the content limit is 28
        // instead of 18.
        val normalModel = LiveBarrageModel(
            type = messageType,
            nickName = chatMessage.mSender?.mNickname ?: "",
            content = truncateContent(chatMessage.mMsgContent, 28),
            startTime = (serverTimeProvider?.invoke() ?: 0L) + 1200,
            uid = chatMessage.getSenderUid(),
            userType = role
        )
        Logger.d(TAG, "onReceiveChatMessage 自己= $isSelf, 普通发言 model=$normalModel")
        sendEffect(BarrageAction.PlayBarrage(normalModel, isSelf))
    }

    // ========== 弹幕消息处理 ==========

    /**
     * 处理 ChatBullet 消息 → 加载资源 → 构造弹幕模型 → 发射 PlayBarrage
     */
    fun onReceiveBulletMessage(bullet: CommonChatBullet?) {
        // A null bullet returns before any coroutine is launched.
        if (bullet == null) return

        scope.launch {
            // 0. 判断弹幕类型：粉丝弹幕 4/6，贵族弹幕 3，普通弹幕 5，其他 0
            val messageType = resolveBulletType(bullet)

            // 1. 加载发送者资源（头像、背景、模板）
            val bg = LiveTemplateManager.getInstance().findTemplate(bullet.mTemplateId.toString())
            // When no template is found, the pendant URL is empty and the background URL is null,
            // so loadSenderResources skips both of those downloads.
            val templateIdUrl = bg?.iconPath ?: ""
            val templateBgUrl = bg?.stylePic
            val templateColor = applyTemplateColor(bg)

            // These calls only start the requests and then return. Their callbacks do nothing but
            // log.
            loadSenderResources(
                senderUid = bullet.senderUid,
                avatarPendantUrl = templateIdUrl,
                templateBgUrl = templateBgUrl,
                backgroundId = bullet.mTemplateId.toLong()
            )
            // This is a fixed 500 ms pause. Nothing waits on the loader callbacks, so the model is
            // built whether or not the images have arrived.
            delay(500L)
            // 2. 构造弹幕模型
            val model = LiveBarrageModel(
                type = if (bullet.mSender?.mUid == UserInfoManager.getUid2()) 4 else 5,
                headUrl = bullet.avatarUrl,  // 使用弹幕消息中的头像URL
                nickName = truncateNickname(bullet.getSenderName() ?: ""),
                content = truncateContent(bullet.mMsgContent ?: "", 15),
                startTime = (serverTimeProvider?.invoke() ?: 0L) + 1200,
                uid = bullet.getSenderUid(),
                userType = messageType,  // 弹幕类型（粉丝=4/6, 贵族=3, 普通=5, 其他=0）
                avatarDecorateUrl = templateIdUrl,
                backgroundUrl = templateBgUrl,
                textColor = templateColor,
                nameColor = getWealthNameColor(
                    BaseApplication.mAppInstance, bullet.mSender?.mNameColor, templateColor
                )
            )

            // 3. 通知播放
            val isSelf = bullet.mSender?.mUid == UserInfoManager.getUid2()
            Logger.d(TAG, "onReceiveBulletMessage 自己= $isSelf, 弹幕发言 model=$model")
            sendEffect(BarrageAction.PlayBarrage(model, isSelf))
        }
    }

    /**
     * 判断弹幕类型并映射为 LiveBarrageModel.role
     * 4 = 粉丝弹幕（激活）
     * 6 = 粉丝弹幕（未激活）
     * 3 = 贵族弹幕
     * 5 = 普通弹幕
     * 0 = 其他
     */
    private fun resolveBulletType(bullet: CommonChatBullet): Int {
        // The fans check comes first, so a bullet carrying several flags takes the first match;
        // for example, an inactive fans bullet gives 6 even if it is also marked noble.
        return when {
            // 粉丝弹幕
            bullet.isFansBulletMsg -> {
                if (bullet.isActive) 4 else 6
            }

            // 贵族弹幕
            bullet.isNobleBulletMsg -> 3

            // 普通弹幕
            bullet.isNormalBulletMsg -> 5

            // 其他
            else -> 0
        }
    }

    /**
     * 加载发送者的头像、装饰、背景图等资源
     */
    private fun loadSenderResources(
        senderUid: Long,
        avatarPendantUrl: String,
        templateBgUrl: String?,
        backgroundId: Long
    ) {
        // The avatar is requested by sender uid. On success the callback only logs, and errors are
        // ignored, so the bitmap is not used in this method.
        ChatUserAvatarCache.self().loadImageBitmap(
            BaseApplication.mAppInstance,
            senderUid,
            object : ChatUserAvatarCache.OnLoadBitmapCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    Logger.d(
                        TAG,
                        "ChatUserAvatarCache loadImageBitmap onSuccess, uid=$senderUid"
                    )
                }

                override fun onError() {}
            }
        )

        // 加载头像挂件
        if (!avatarPendantUrl.isBlank()) {
            // Blank pendant URLs are skipped, and the download listener only logs the URL.
            ImageManager.getInstance(BaseApplication.mAppInstance)
                .downloadImageToListener(avatarPendantUrl) { imagePath, bitmap ->
                    Logger.d(
                        TAG,
                        "ImageManager loadImageBitmap onSuccess, avatarDecorateUrl=$avatarPendantUrl"
                    )
                }
        }

        // 加载背景图
        if (!templateBgUrl.isNullOrBlank()) {
            // The template id goes in as the last argument along with the background URL. Success
            // is only logged, and errors are ignored.
            AnimPreloadManager.getInstance()
                .loadWithCallback(templateBgUrl, object : AnimPreloadManager.PreloadCallback {
                    override fun onSuccess() {
                        Logger.d(
                            TAG,
                            "TemplateDownloadManager loadImageBitmap onSuccess, backgroudUrl=$templateBgUrl"
                        )
                    }

                    override fun onError(code: Int, e: Exception) {}
                }, backgroundId)
        }
    }

    // ========== 生命周期 ==========

    override fun onDestroy() {
        // After this, any model built computes its start time from 0. The dedup map is cleared but
        // not set to null, so the same instance is reused if messages arrive later.
        serverTimeProvider = null
        messageDedupMap?.clear()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "LiveBarrageComponent"
    }
}
