/*
 * Shows a daily-task gift guide without a button. It records a NORMAL exposure and a show trace
 * when the view is created. Because it returns the same key as the button variant, the two count
 * against the same frequency window.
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
 * 普通完成任务礼物引导(不带按钮)
 *
 * @property guideComponent C区引导组件
 * @property msg 礼物消息实体类
 */
class DailyGiftNoButtonGuide(
    guideComponent: ChatListGuideComponent, private val msg: LiveCommonActGiftGuideMsg
) : AbstractGuide(guideComponent) {

    /**
     * 获取动作名称
     *
     * @return 动作名称
     */
    override fun getActionName(): String {
        return "每日任务礼物领取引导(不带按钮)"
    }

    /**
     * 创建引导的view
     *
     * @return view
     */
    override fun createView(): View {
        // 记录埋点
        GiftGuideManager.recordGuideExposed(CommActGiftGuideActionType.NORMAL)
        LiveRoomTrace.traceDailyGiftShow()
        // 创建view
        val context = getGuideComponent().activityContext
        return SelvaRoDailyGiftView(context!!).apply {
            // The button is hidden and given empty text, so the whole view takes the click through
            // the listener.
            bind(
                showButton = false,
                imageUrl = msg.icon,
                content = msg.title + msg.content,
                buttonText = "",
                listener = { handleGiftClick(it) }
            )
        }
    }

    private fun handleGiftClick(view: View) {
        // 礼物跳转地址
        val giftUrl = msg.jumpUrl
        try {
            // A click logs a trace and dismisses only when the URL is non-empty and an activity
            // exists. An empty URL shows a toast and dismisses, and failures end in a toast rather
            // than a crash.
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
