/*
 * Drives the bottom mini-game button: picks its icon, shows a one-time guide bubble, shakes the
 * button while dimming its siblings, and sends game start, close and room-action requests. Icon
 * choice depends on the start time from LiveSettingManager and on show counters in TingDataStore,
 * and the ent button has its own count and start-time keys. refreshGameIcon resets a counter when
 * the configured start time moves past the cached one, countGameIconShow increments it, and
 * canShowGameIcon only reads it. The built-in game drawable appears only while a counter is below
 * 3. The daily animation checks record today's date.
 */
package app.mediapath

import android.animation.Animator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.live.res.ViewIds
import bubble.BubblePopup
import app.playback.NetworkUtils2
import app.resources2.DrawableIds
import app.stats2.ToastUtil
import app.util3.TingDataStore
import app.liveurl.LiveRequestApi
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.xmutil.NetworkType
import com.obratec.ting.android.xmutil.Logger
import uihelper.AnimationHelper
import live.setting.LiveSettingManager
import callback.ResultCallback
import text.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 小游戏图标 UI 业务逻辑封装。
 */
object GameIconHelper {

    /**
     * 播放状态回调接口
     */
    interface PlayStateListener {
        /**
         * 播放状态改变通知
         * @param isPlaying true-开始播放，false-播放结束或取消
         */
        fun onPlayingChanged(isPlaying: Boolean)
    }

    /**
     * 小游戏引导的展示状态回调
     */
    fun interface GuideStateListener {
        /**
         * @param shown true-引导气泡已展示，false-引导气泡已消失
         */
        fun onGuideShownChanged(shown: Boolean)
    }

    /**
     * Written true by showGameGuide and read by isGameGuideShown with a false default. Nothing in
     * this object sets it back to false.
     */
    private const val KEY_GAME_GUIDE_SHOWN = "key_bottom_game_guide_shown"

    /**
     * 小游戏引导是否开启：底部小游戏图标活动已开始时才引导
     */
    @JvmStatic
    fun isGameGuideEnabled(): Boolean {
        val startTime = LiveSettingManager.getBottomGameIconStartTime()
        // A start time of 0 means no activity is configured. A future time, for example one hour
        // ahead, also gives false until that moment passes.
        return startTime != 0L && startTime <= System.currentTimeMillis()
    }

    /**
     * 小游戏引导是否已展示过（每台设备只展示一次）
     */
    @JvmStatic
    fun isGameGuideShown(): Boolean {
        return TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            .getBooleanOrDefault(KEY_GAME_GUIDE_SHOWN, false)
    }

    /**
     * 在“更多”按钮上方展示小游戏引导气泡，5 秒后自动消失
     *
     * @param anchor 气泡指向的按钮
     * @param container 按钮所在的容器，气泡水平方向不超出它的右边缘
     */
    @JvmStatic
    fun showGameGuide(anchor: View, container: ViewGroup?, listener: GuideStateListener?) {
        // With no main activity there is no window to show in, so the guide is skipped and the
        // shown flag stays unset.
        val activity = BaseApplication.getMainActivity() ?: return
        // Marked before the bubble is built, so a failure while inflating does not retry forever.
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean(KEY_GAME_GUIDE_SHOWN, true)
        val view = LayoutInflater.from(activity)
            .inflate(com.obratec.ting.android.live.host.R.layout.live_host_layout_bottom_tips_right, null)
        view.findViewById<TextView>(ViewIds.live_tv_tip)?.text = "小游戏在这里，快来玩吧~"
        // Passing 0 for both specs measures with UNSPECIFIED, so measuredWidth and measuredHeight
        // hold the bubble's natural size, which the placement maths below needs.
        view.measure(0, 0)
        val popup = BubblePopup.Builder(activity).setContentView(view).build()
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Centers the bubble over the anchor. An anchor at x=900 with width 100 and a bubble 300
        // wide gives 900 + 50 - 150 = 800.
        var x = location[0] + anchor.width / 2 - view.measuredWidth / 2
        if (container != null) {
            val containerLocation = IntArray(2)
            container.getLocationOnScreen(containerLocation)
            // Keeps the bubble's right edge inside the container. A container at x=0 with width
            // 1000 caps x at 700 for a 300-wide bubble, so 800 becomes 700.
            x = minOf(x, containerLocation[0] + container.width - view.measuredWidth)
        }
        // Puts the bubble's bottom edge on the anchor's top edge.
        val y = location[1] - view.measuredHeight
        // Registered before showing, so the listener hears false on any dismissal, whether from
        // the timer or from elsewhere.
        popup.setOnDismissListener { listener?.onGuideShownChanged(false) }
        popup.showAtLocation(anchor, Gravity.START or Gravity.TOP, x, y)
        listener?.onGuideShownChanged(true)
        // Posted on the anchor's queue for 5000 ms later. The dismiss listener then reports false.
        anchor.postDelayed({ popup.dismiss() }, 5000L)
    }

    /**
     * 根据自定义 URL 更新小游戏 icon
     *
     * 规则：当展示次数 < 3 且 isActivityStarted 时，显示默认小游戏 icon；
     *       否则显示自定义图片地址的图标
     */
    private fun updateGameIcon(iv: ImageView?, isEnt: Boolean, isActivityStarted: Boolean, iconUrl: String?) {
        val iv = iv ?: return
        val context = BaseApplication.getMyApplicationContext()
        // While the activity runs, counts 0, 1 and 2 show the built-in game drawable. From 3 on,
        // or when the activity is off, the URL icon or the more-menu fallback is shown. Only the
        // running-activity branch reads the count.
        if (isActivityStarted) {
            val count = TingDataStore.getInstance(context)
                .getIntOrDefault(getShowCountKey(isEnt), 0)
            if (count < 3) {
                iv.setImageResource(DrawableIds.livecomm_ic_game)
                return
            }
            loadGameIconImage(iv, iconUrl)
            return
        }
        loadGameIconImage(iv, iconUrl)
    }

    /**
     * 根据自定义 URL 更新小游戏 icon
     *
     * 规则：活动开始后，且展示次数 < 3 时显示默认小游戏 icon；
     *       否则显示自定义图片地址的图标
     *
     * @param iv   目标 ImageView
     * @param iconUrl 小游戏运营配置的图标 URL，为 null 时用默认图标
     */
    @JvmStatic
    fun showGameIconWithUrl(iv: ImageView?, iconUrl: String?) {
        refreshGameIcon(iv, isEnt = false, iconUrl = iconUrl)
    }

    /**
     * ent 主播用小游戏 icon 更新
     * 复用与通用 icon 相同的活动时间判断 + 展示次数逻辑，使用独立 key 区分统计。
     * ent 强制使用本地图标，不加载远程图标
     */
    @JvmStatic
    fun showEntGameIcon(iv: ImageView?) {
        // An empty URL means that once the built-in showings are used up, the ent button gets the
        // more-menu drawable rather than a remote image.
        refreshGameIcon(iv, isEnt = true, iconUrl = "")
    }

    /**
     * 使用本地图标更新默认小游戏 icon
     */
    @JvmStatic
    fun showDefaultGameIcon(iv: ImageView?) {
        refreshGameIcon(iv, isEnt = false, iconUrl = "")
    }

    /**
     * 刷新小游戏 icon 的公共逻辑
     *
     * @param iv       目标 ImageView
     * @param isEnt    true-ent 主播按钮，false-通用主播按钮
     * @param iconUrl  自定义图标 URL，空或 null 时使用本地默认图标
     */
    private fun refreshGameIcon(iv: ImageView?, isEnt: Boolean, iconUrl: String?) {
        val iv = iv ?: return
        val context = BaseApplication.getMyApplicationContext()
        val startTime = LiveSettingManager.getBottomGameIconStartTime()
        // An unset (0) or future start time skips every storage write and goes straight to the URL
        // or fallback icon.
        if (startTime == 0L) {
            updateGameIcon(iv, isEnt, false, iconUrl)
            return
        }
        if (startTime > System.currentTimeMillis()) {
            updateGameIcon(iv, isEnt, false, iconUrl)
            return
        }
        // 配置里的时间晚于之前保存的时间，说明配置更新了，要重置展示次数
        val cachedStartTime = TingDataStore.getInstance(context).getLong(getStartTimeKey(isEnt))
        // For example, a cached value of 1000 and a configured value of 2000 reset the count to 0.
        // An equal or older configured time keeps the count.
        if (startTime > cachedStartTime) {
            TingDataStore.getInstance(context).putInt(getShowCountKey(isEnt), 0)
        }
        // Saved on every call past the checks, so the next comparison is made against the latest
        // configured time.
        TingDataStore.getInstance(context).putLong(getStartTimeKey(isEnt), startTime)
        // This path never increments the count; only countGameIconShow does.
        updateGameIcon(iv, isEnt, true, iconUrl)
    }

    /**
     * 加载小游戏图标图片
     */
    private fun loadGameIconImage(iv: ImageView?, iconUrl: String?) {
        // A non-empty URL is loaded through ImageManager with the bottom-button default drawable
        // passed along. A null or empty URL, which the ent and default entry points always pass,
        // gets the more-menu drawable.
        if (iconUrl != null && iconUrl.isNotEmpty()) {
            ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                .displayImageDefault(
                    iv, iconUrl,
                    DrawableIds.live_common_ic_bottom_button_default
                )
        } else {
            iv?.setImageResource(DrawableIds.livecomm_ic_more_menu)
        }
    }

    /**
     * 是否已经播放过小游戏按钮动效
     */
    @JvmStatic
    fun isGameIconPlayedToday(): Boolean {
        return checkAndMarkDailyKey("key_game_icon_anim_last_play_date")
    }

    /**
     * 是否已经播放过 ent 小游戏按钮动效
     */
    @JvmStatic
    fun isEntGameIconPlayedToday(): Boolean {
        return checkAndMarkDailyKey("key_game_icon_anim_last_play_date_ent")
    }

    /**
     * Returns true when the stored value equals today's yyyyMMdd string. Otherwise it stores today
     * and returns false. So the first call on a given day reports false and later calls that day
     * report true. A missing value reads as empty and counts as not played.
     */
    private fun checkAndMarkDailyKey(key: String): Boolean {
        val context = BaseApplication.getMyApplicationContext()
        // SimpleDateFormat uses the device's default time zone, so the day changes at local
        // midnight.
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        if (TingDataStore.getInstance(context).getString(key).orEmpty() == today) {
            return true
        } else {
            TingDataStore.getInstance(context).putString(key, today)
            return false
        }
    }

    /**
     * 关闭小游戏
     */
    @JvmStatic
    fun closeMiniGame(roomId: Long, bizType: Int, gameId: Long) {
        // Sent through postGameStatus. Success needs no handling.
        LiveRequestApi.postGameStatus(roomId, bizType, gameId, object : ResultCallback<Boolean?> {
            override fun onSuccess(data: Boolean?) {
                // 小游戏关闭成功
            }

            override fun onError(code: Int, message: String?) {
                // When offline, a fixed failure toast is shown. Otherwise the server's message is
                // shown as given.
                if (!NetworkType.isNetworkAvailable(BaseApplication.getMyApplicationContext())) {
                    ToastUtil.showToast("小游戏关闭失败")
                } else {
                    ToastUtil.showToast(message.toString())
                }
            }
        })
    }

    /**
     * 获取聊天展开按钮高度
     */
    @JvmStatic
    fun getChatExpandButtonHeight(): Int {
        val context = BaseApplication.getMyApplicationContext()
        // Gives 0 when there is no application context or resources. Otherwise it gives the
        // dimension rounded to whole pixels.
        return context?.resources?.getDimensionPixelSize(
            R.dimen.live_room_game_mode_chat_expand_btn_height
        ) ?: 0
    }

    /** 获取展示次数的 key：ent 主播用独立 key */
    private fun getShowCountKey(isEnt: Boolean): String {
        return if (isEnt) "key_game_icon_show_count_ent" else "key_game_icon_show_count"
    }

    /** 获取活动开始时间的 key：ent 主播用独立 key */
    private fun getStartTimeKey(isEnt: Boolean): String {
        return if (isEnt) "key_bottom_game_icon_start_time_ent" else "key_bottom_game_icon_start_time"
    }

    /**
     * 通用 icon 的 set+count
     */
    @JvmStatic
    fun showGameIconCounted(iv: ImageView?, iconUrl: String?) {
        countGameIconShow(iv, isEnt = false, iconUrl = iconUrl)
    }

    @JvmStatic
    fun showEntGameIconCounted(iv: ImageView?) {
        countGameIconShow(iv, isEnt = true, iconUrl = "")
    }

    @JvmStatic
    fun showDefaultGameIconCounted(iv: ImageView?) {
        countGameIconShow(iv, isEnt = false, iconUrl = "")
    }

    /**
     * 根据活动时间、展示次数更新小游戏 icon，并累加展示次数
     *
     * @param isEnt true-ent 主播按钮独立 key，false-通用主播按钮
     */
    private fun countGameIconShow(iv: ImageView?, isEnt: Boolean, iconUrl: String?) {
        val iv = iv ?: return
        val context = BaseApplication.getMyApplicationContext()
        val startTime = LiveSettingManager.getBottomGameIconStartTime()
        // Before the activity starts, the count is left alone and the URL or fallback icon is
        // shown.
        if (startTime == 0L || startTime > System.currentTimeMillis()) {
            loadGameIconImage(iv, iconUrl)
            return
        }
        val key = getShowCountKey(isEnt)
        // Increments before choosing. After a reset to 0, successive calls reach counts 1 and 2
        // with the built-in drawable and switch to the URL icon at 3. This path does not compare
        // start times, so only refreshGameIcon resets the count.
        val count = TingDataStore.getInstance(context).getIntOrDefault(key, 0) + 1
        TingDataStore.getInstance(context).putInt(key, count)
        if (count < 3) {
            iv.setImageResource(DrawableIds.livecomm_ic_game)
        } else {
            loadGameIconImage(iv, iconUrl)
        }
    }

    /**
     * 开启小游戏
     */
    @JvmStatic
    fun openGame(roomId: Long, bizType: Int, gameId: String, currentGameId: Long) {
        // 如果当前房间已经在该小游戏中，跳过请求
        if (currentGameId > 0) {
            // If toLongOrNull yields null, the request is still sent. For example, gameId "42"
            // with currentGameId 42 returns early and sends nothing.
            val targetGameId = StringUtils.toLongOrNull(gameId)
            if (targetGameId != null && targetGameId == currentGameId) {
                Logger.i("LiveGameUtil", "openGame: 当前房间已在该小游戏中，跳过请求 gameId=$gameId")
                return
            }
        }

        // Error handling matches closeMiniGame, with its own offline toast.
        LiveRequestApi.postGameStart(roomId, bizType, gameId, object : ResultCallback<Boolean?> {
            override fun onSuccess(data: Boolean?) {
                // 游戏开启成功，无需额外处理
            }

            override fun onError(code: Int, message: String?) {
                if (!NetworkType.isNetworkAvailable(BaseApplication.getMyApplicationContext())) {
                    ToastUtil.showToast("小游戏开始失败")
                } else {
                    ToastUtil.showToast(message.toString())
                }
            }
        })
    }

    /**
     * 通用按钮：小游戏活动已开始且展示次数未满 3 次
     */
    @JvmStatic
    fun shouldShowGameIcon(): Boolean {
        return canShowGameIcon(isEnt = false)
    }

    /**
     * ent 主播按钮：小游戏活动已开始且展示次数未满 3 次
     */
    @JvmStatic
    fun shouldShowEntGameIcon(): Boolean {
        return canShowGameIcon(isEnt = true)
    }

    /**
     * 判断小游戏活动是否已开始且展示次数未满 3 次
     */
    private fun canShowGameIcon(isEnt: Boolean): Boolean {
        // Read-only: unlike refreshGameIcon, it neither resets nor saves anything. A count of 2
        // gives true and a count of 3 gives false.
        val startTime = LiveSettingManager.getBottomGameIconStartTime()
        if (startTime == 0L) return false
        if (startTime > System.currentTimeMillis()) return false
        val context = BaseApplication.getMyApplicationContext()
        val key = getShowCountKey(isEnt)
        val showCount = TingDataStore.getInstance(context).getIntOrDefault(key, 0)
        return showCount < 3
    }

    /**
     * 游戏 icon 渐隐动画——其他按钮淡出，游戏按钮抖动。
     *
     * @param clickedView 被点击的游戏按钮，该按钮执行抖动动画
     * @param parentLayout 父容器，遍历其他子 View 执行渐隐
     * @param stateListener 播放状态回调
     */
    @JvmStatic
    fun fadeOutOtherChildren(
        clickedView: View?,
        parentLayout: ViewGroup?,
        stateListener: PlayStateListener?
    ) {
        if (clickedView == null || parentLayout == null) return
        // An invisible or gone button plays nothing, and the listener is never called.
        if (clickedView.visibility != View.VISIBLE) return

        // The sibling fades are tied to the shake's start and end callbacks rather than to fixed
        // delays.
        AnimationHelper.startShakeAnimationWithListener(clickedView, 2, object : AnimationHelper.AnimatorEventListener {
            override fun onAnimationStart(animator: Animator) {
                stateListener?.onPlayingChanged(true)
                // Each other child fades to half alpha over 300 ms. The clicked view is skipped,
                // so it keeps its alpha.
                val count = parentLayout.childCount
                for (i in 0 until count) {
                    val child = parentLayout.getChildAt(i)
                    if (child == null || child == clickedView) continue
                    child.animate().alpha(0.5f).setDuration(300).start()
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                stateListener?.onPlayingChanged(false)
                // Children are read again here, so any view added during the shake is also set
                // back to full alpha.
                val count = parentLayout.childCount
                for (i in 0 until count) {
                    val child = parentLayout.getChildAt(i)
                    if (child == null || child == clickedView) continue
                    child.animate().alpha(1f).setDuration(300).start()
                }
            }

            // Cancel restores the siblings just as end does, so a cancelled shake does not leave
            // them half-faded.
            override fun onAnimationCancel(animator: Animator) {
                stateListener?.onPlayingChanged(false)
                val count = parentLayout.childCount
                for (i in 0 until count) {
                    val child = parentLayout.getChildAt(i)
                    if (child == null || child == clickedView) continue
                    child.animate().alpha(1f).setDuration(300).start()
                }
            }
        })
    }

    /**
     * 上报游戏房间操作，不处理结果。
     *
     * @param roomId   房间 ID
     * @param bizType  业务类型
     * @param gameId   游戏 ID
     */
    @JvmStatic
    fun postGameRoomAction(roomId: Long, bizType: Int, gameId: String) {
        // Fire-and-forget: both callbacks do nothing, so neither success nor failure reaches the
        // user.
        LiveRequestApi.postGameRoomAction(roomId, bizType, gameId, object : ResultCallback<Boolean?> {
            override fun onSuccess(data: Boolean?) {
                // 上报成功
            }

            override fun onError(code: Int, message: String?) {
                // 失败时不提示
            }
        })
    }
}
