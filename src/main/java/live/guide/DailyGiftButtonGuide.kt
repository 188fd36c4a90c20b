/*
 * Shows a daily-task gift guide with a button. Creating the view records a WITH_BUTTON exposure
 * and a show trace, and a tap routes to the gift's jump URL. Its key is the same as the no-button
 * variant's, so both share one frequency counter and one stay-time setting.
 */
package live.guide

import android.text.TextUtils
import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import app.navigation.LiveUrlUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoDailyGiftView
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import com.obratec.ting.android.live.host.data.CommActGiftGuideActionType
import live.room.common.GiftGuideManager
import jx.LiveRoomTrace

/**
 * 普通完成任务礼物引导(带按钮)
 *
 * @property guideComponent C区引导组件
 * @property msg 礼物消息实体类
 */
class DailyGiftButtonGuide(
    guideComponent: ChatListGuideComponent, private val msg: LiveCommonActGiftGuideMsg
) : AbstractGuide(guideComponent) {

    /**
     * 获取动作名称
     *
     * @return 动作名称
     */
    override fun getActionName(): String {
        return "每日任务礼物领取引导(带按钮)"
    }

    /**
     * 创建引导的view
     *
     * @return view
     */
    override fun createView(): View {
        // 记录埋点
        GiftGuideManager.recordGuideExposed(CommActGiftGuideActionType.WITH_BUTTON)
        LiveRoomTrace.traceDailyGiftShow()
        // 创建view
        val context = getGuideComponent().activityContext
        return SelvaRoDailyGiftView(context!!).apply {
            // The title and content are joined with no separator into a single text line, and the
            // button label comes from the message.
            bind(
                showButton = true,
                imageUrl = msg.icon,
                content = msg.title + msg.content,
                buttonText = msg.btnContent,
                listener = { handleGiftClick(it) }
            )
        }
    }

    private fun handleGiftClick(view: View) {
        // 礼物跳转地址
        val giftUrl = msg.jumpUrl
        try {
            // An empty URL shows a toast and still dismisses the guide. A non-empty URL with no
            // activity does nothing, so the guide stays until its stay time ends.
            if (!TextUtils.isEmpty(giftUrl)) {
                if (getGuideComponent().activity != null) {
                    LiveUrlUtils.routeScheme(giftUrl)
                    LiveRoomTrace.traceDailyGiftClick()
                    pause()
                }
            } else {
                ToastUtil.showToast("iting 地址为空")
                pause()
            }
        } catch (e: Exception) {
            ToastUtil.showToast(e.message)
            e.printStackTrace()
        }
    }

    /**
     * 获取引导 Key
     *
     * @return 引导key
     */
    override fun getGuideKey(): String {
        return "guide_daily_task_gift"
    }

}
