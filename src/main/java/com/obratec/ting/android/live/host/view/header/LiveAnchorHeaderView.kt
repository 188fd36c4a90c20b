/*
 * Builds the anchor header of a live room and drives its follow and fan animations. Initialisation
 * inflates the layout into this view and wires the follow-guard child. It also sets up a scrolling
 * subtitle strip, which rotates a room status view, a popularity text created on first use, and an
 * optional traffic card. A runnable that re-posts itself shows the fans intimacy bubble.
 * startFansIntimacyLoop stores the value, end time and biz type, then schedules the runnable; each
 * run counts shows per room in TingDataStore before it reschedules or stops. Every follow-guard
 * animation dims the timing layout when it starts and restores it through a paired end callback.
 */
package com.obratec.ting.android.live.host.view.header

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import uihelper.AnimationHelper
import app.async.TaskScheduler
import app.callbacks.ChangeListener
import app.callbacks.Executable
import app.callbacks.FinishListener
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.NumberFormatter
import com.obratec.ting.android.live.common.lib.utils.NumberUtil
import com.obratec.ting.android.live.common.lib.utils.StringMapFilter
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.LiveCycleScrollTagView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig

import app.live.res.DrawableIds
import app.live.res.ViewIds
import app.util3.TingDataStore
import java.math.RoundingMode

class LiveAnchorHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AbsLiveAnchorHeaderView(context, attrs, defStyleAttr) {
    /**
     * Assigned in initRootView during init, so it already exists by the time any public method
     * posts or removes it.
     */
    private lateinit var fansIntimacyLooperRunnable: Runnable
    /**
     * Zero means the bubble runs in every live type; any other value must equal the current room's
     * liveType, or the runnable returns.
     */
    private var intimacyBizType = 0
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis; once that time is reached, the
     * bubble is no longer shown.
     */
    private var intimacyEndTime: Long = 0
    /**
     * The intimacy value that each run formats into the bubble text.
     */
    private var intimacyValue = 0.0
    /**
     * The lazy lookups below read mRootView on first access, so nothing may touch them before
     * initRootView has assigned it.
     */
    private val timeLayout: View by lazy {
        mRootView.findViewById(
            ViewIds.live_timing_layout
        )
    }
    private val roomSubtitleTag by lazy {
        mRootView.findViewById<LiveCycleScrollTagView<View>>(
            ViewIds.live_room_head_subtitle_tag
        )
    }
    val mHeaderIv by lazy { mRootView.findViewById<RoundImageView>(ViewIds.live_header_owner_icon) }
    private val hostName: TextView by lazy { mRootView.findViewById<TextView>(ViewIds.live_anchor_name_tv) }
    val mFollowGuardView by lazy { mRootView.findViewById<LiveFollowGuardView>(ViewIds.live_follow_anim_view) }
    private val logTag = "LiveAnchorHeaderView"
    /**
     * Reset to -1 in init, so a first updatePopularity(0) is not mistaken for an unchanged value
     * and skipped.
     */
    private var lastPopularity = 0

    private var roomStatusView: LiveRoomStatusView? = null
    private var popularityTv: TextView? = null

    private var trafficCard: LiveTrafficCard? = null
    /**
     * Times of the last fixTagViewLayout check, used to throttle subtitle relayouts to one per
     * 5000 ms per view.
     */
    private var roomStatusUpdateTime: Long = 0
    private var popularityUpdateTime: Long = 0


    init {
        // Must run first: it assigns mRootView and the runnable, and every lazy view and public
        // method depends on both.
        initRootView(context)
        lastPopularity = -1
    }

    private fun initRootView(context: Context) {
        // With a parent given and attachToRoot true, inflate returns the parent, so mRootView is
        // this header view itself.
        mRootView = LayoutInflater.from(context)
            .inflate(R.layout.drabevan_layout_anchor_header, this, true)
        mFollowGuardView.setParentView(this)
        ViewUtils.disableImageCache(mHeaderIv)
        // The status view is created once here, so roomStatusView stays non-null after
        // construction and the null checks below never skip.
        roomStatusView = LiveRoomStatusView(context)
        roomSubtitleTag.showTagViewWhenSized(roomStatusView)

        // Each run reads the per-room show count, and if the bubble may still appear, it
        // increments and saves the count. It then shows the bubble and posts itself again;
        // otherwise it removes itself from the main queue.
        fansIntimacyLooperRunnable = Runnable {
            // The show count is stored per room, keyed by the room id as a string.
            val key = LiveRoomInfoManager.getInstance().roomId.toString()

            // When no map is stored yet, an empty one is written under the same key.
            if (!TingDataStore.getInstance(context).contains("key_fans_intimacy_tag")) {
                TingDataStore.getInstance(context)
                    .putMap("key_fans_intimacy_tag", HashMap())
            }

            val map = TingDataStore.getInstance(context)
                .getMap("key_fans_intimacy_tag")
            var intimacyShowCount = 0
            if (map[key] != null) {
                // A missing or non-numeric entry counts as zero shows.
                intimacyShowCount = map[key].toString().toIntOrNull() ?: 0
            }

            // A biz type mismatch returns without rescheduling, which ends the loop until
            // startFansIntimacyLoop is called again.
            if (intimacyBizType != 0 && intimacyBizType != LiveRoomInfoManager.getInstance().liveType) {
                return@Runnable
            }
            LiveCommonUtils2.LiveLog.logInfoWithTag("LiveFansIntimacy", "mFansLooperRunnable intimacyShowCount =$intimacyShowCount key = $map")

            // 每个房间最多展示3次
            //另外时间过了，不再展示
            if (intimacyShowCount < 3 && System.currentTimeMillis() < intimacyEndTime) {
                val newCount = intimacyShowCount + 1
                map[key] = newCount.toString()
                LiveCommonUtils2.LiveLog.logInfoWithTag("LiveFansIntimacy", "mFansLooperRunnable save key = " + StringMapFilter.filterStringEntries(map))
                // Only the map's string entries are saved back under the same key.
                TingDataStore.getInstance(context).putMap("key_fans_intimacy_tag", StringMapFilter.filterStringEntries(map))
                mFollowGuardView.mFansPopTv.text =
                    java.lang.String.format(
                        mFollowGuardView.mFansIntimacyText,
                        NumberFormatter.formatNumber(intimacyValue)
                    )
                // The timing layout dims while the bubble plays and regains full opacity when it
                // ends.
                mFollowGuardView.showFansIntimacy({ dimTimeLayout() }, { restoreTimeLayout() })
                // The next show comes after 60 s in debug mode and after 300000 ms (5 minutes)
                // otherwise.
                if (SchemeConfig.debugMode) {
                    TaskScheduler.postMainDelayed(fansIntimacyLooperRunnable, (60 * 1000).toLong())
                } else {
                    TaskScheduler.postMainDelayed(fansIntimacyLooperRunnable, 300000L)
                }

            } else {
                TaskScheduler.removeMain(fansIntimacyLooperRunnable)
            }
        }
    }



    private fun dimTimeLayout() {
        // Both helpers animate the timing layout's alpha over 300 ms; they are paired as the start
        // and end callbacks of each follow-guard animation.
        timeLayout.animate().alpha(0.3f).setDuration(300).start()
    }

    private fun restoreTimeLayout() {
        timeLayout.animate().alpha(1f).setDuration(300).start()
    }

    val fansPopText: String
        get() = mFollowGuardView.mFansPopTv.text.toString()

    val followDot: View
        get() = mFollowGuardView.getDrabeVanFollowDot()

    val liveStatusTvSystem: Boolean
        get() = roomStatusView?.isSystemStatus() ?: false

    fun resetFollowGuard() {
        mFollowGuardView.startFansScaleAnim()
    }

    /**
     * Guard-view animations are cancelled only while the view is visible. Both pending runnables
     * are removed in every case.
     */
    fun stopFansIntimacyLoop() {
        if (mFollowGuardView.visibility == View.VISIBLE) {
            mFollowGuardView.resetAttentionEndAction()
            mFollowGuardView.cancelAllAnimations()
        }
        TaskScheduler.removeMain(fansIntimacyLooperRunnable)
        TaskScheduler.removeMain(mFollowGuardView.doFansIntimacyRunnable)
    }

    fun setFollowGuardHeaderType(headerType: Int) {
        mFollowGuardView.setHeaderType(headerType)
    }

    /**
     * Any pending run is removed first, so repeated calls leave exactly one run scheduled. A
     * direct push runs after 100 ms, any other call after 5 s.
     */
    fun startFansIntimacyLoop(addTimes: Double, endTime: Long, bizType: Int, isDirectPush: Boolean) {
        this.intimacyEndTime = endTime
        this.intimacyValue = addTimes
        intimacyBizType = bizType
        TaskScheduler.removeMain(fansIntimacyLooperRunnable)
        if (isDirectPush) {
            TaskScheduler.postMainDelayed(fansIntimacyLooperRunnable, 100)
        } else {
            TaskScheduler.postMainDelayed(fansIntimacyLooperRunnable, (5 * 1000).toLong())
        }
    }

    fun updateFansIntimacy(modelFansIntimacyMsg: CommonChatFansIntimacyMsg) {
        // A non-positive addition is only logged. A valid message restarts the loop as a direct
        // push. An invalid one removes only the guard view's pending runnable, and the loop
        // runnable stays scheduled.
        if (modelFansIntimacyMsg.data.additionTimes <= 0) {
            LiveCommonUtils2.LiveLog.logInfoWithTag(logTag, "updateFansIntimacy additionTimes type error ")
        } else if (modelFansIntimacyMsg.data.valid) {
            startFansIntimacyLoop(
                modelFansIntimacyMsg.data.additionTimes, modelFansIntimacyMsg.data.endAt,
                modelFansIntimacyMsg.bizType, true
            )
        } else {
            TaskScheduler.removeMain(mFollowGuardView.doFansIntimacyRunnable)
        }
    }


    fun setSubtitleTagPaused(paused: Boolean) {
        // While the popularity text is not the current tag, pausing waits on resumeLoopAfter
        // before suspending; when it is current, the loop suspends at once.
        if (paused) {
            if (!roomSubtitleTag.isCurrentTagView(popularityTv)) {
                roomSubtitleTag.resumeLoopAfter { roomSubtitleTag.suspendLoop() }
            } else {
                roomSubtitleTag.suspendLoop()
            }
        } else {
            roomSubtitleTag.resumeLoop(true, false)
        }
    }


    /**
     * Re-runs the strip's layout fix for each subtitle view that has been created.
     */
    fun reattachSubtitleViews() {
        if (roomStatusView != null) {
            roomSubtitleTag.fixTagViewLayout(roomStatusView!!)
        }
        if (popularityTv != null) {
            roomSubtitleTag.fixTagViewLayout(popularityTv!!)
        }
    }


    fun setHotScoreIcon(hotScoreIconPath: String) {
        if (roomStatusView != null) {
            roomStatusView!!.setHeaderIcon(hotScoreIconPath)
        }
    }


    /**
     * Does nothing before ensureTrafficCard has run. Otherwise it registers the card with the
     * strip once, skipping a card that is already registered.
     */
    fun refreshTrafficCard() {
        if (trafficCard != null) {
            if (!roomSubtitleTag.isTagViewRegistered(trafficCard!!)) {
                roomSubtitleTag.showTagViewWhenSized(trafficCard!!, false, true)
            }
        }
    }


    fun loadHeaderAvatar(avatarUrl: String, userId: Long) {
        // An empty URL leaves the current avatar untouched.
        if (TextUtils.isEmpty(avatarUrl)) {
            return
        }
        ImageManager.getInstance(context).displayImageFitView(
            mHeaderIv, avatarUrl, DrawableIds.host_common_default_transparent_avatar
        ) { _, _ ->
            if (mHeaderIv.alpha != 1.0f) {
                AnimationHelper.fadeAlphaAndStart(mHeaderIv, 100, 0f, 1.0f)
            }
        }
    }


    /**
     * The same listener serves the avatar, the follow and fans controls and the timing layout, so
     * it must tell them apart by view.
     */
    fun setOnClickListeners(clickListener: View.OnClickListener) {
        mHeaderIv.setOnClickListener(clickListener)
        mFollowGuardView.setFollowAndFansClick(clickListener)
        timeLayout.setOnClickListener(clickListener)
    }

    /**
     * Creates the card at most once; showTrafficCard and refreshTrafficCard do nothing until this
     * has run.
     */
    fun ensureTrafficCard() {
        if (trafficCard == null) {
            trafficCard = LiveTrafficCard(context)
        }
    }


    fun showFollowGuard() {
        mFollowGuardView.visibility = View.VISIBLE
        mFollowGuardView.showFollowView()
    }


    /**
     * An unchanged value returns early. Otherwise the status view and the popularity text are each
     * either registered with the strip or, if already registered, have their layout fixed at most
     * once per 5000 ms.
     */
    fun updatePopularity(popularity: Int) {
        // 减少不必要的刷新
        if (popularity == lastPopularity) {
            Logger.e("ymc_test3", "人气值没有变化，不更新ui")
            return
        }
        lastPopularity = popularity
        // ---------------  ui元素还原 --------------------------
        if (roomStatusView != null) {
            if (!roomSubtitleTag.isTagViewRegistered(roomStatusView!!)) {
                roomSubtitleTag.showTagViewWhenSized(roomStatusView!!)
            } else {
                val currentTimeMillis = System.currentTimeMillis()

                // 刷新ui要适当限频
                val differTime: Long = 5000
                // The timestamp is refreshed on every call, so the gap is measured from the
                // previous call. Example: calls at 0, 6000, 9000 and 13000 ms fix the layout only
                // at 6000.
                if (currentTimeMillis - roomStatusUpdateTime > differTime) {
                    roomSubtitleTag.fixTagViewLayout(roomStatusView!!)
                }
                roomStatusUpdateTime = currentTimeMillis
            }
        }

        // ---------------- ui更新 -----------------------
        if (popularityTv == null) {
            popularityTv = createPopularityTextView()
        }
        if (popularityTv != null) {
            val text = formatPopularityText(popularity)
            // Skips setting identical text, so the view is not invalidated needlessly.
            if (popularityTv!!.text != text) {
                popularityTv!!.text = text
            }
            if (!roomSubtitleTag.isTagViewRegistered(popularityTv!!)) {
                roomSubtitleTag.showTagViewWhenSized(popularityTv!!)
            } else {
                val currentTimeMillis = System.currentTimeMillis()

                // 刷新ui要适当限频
                val differTime: Long = 5000
                if (currentTimeMillis - popularityUpdateTime > differTime) {
                    roomSubtitleTag.fixTagViewLayout(popularityTv!!)
                }
                popularityUpdateTime = currentTimeMillis
            }
        }
    }

    private fun formatPopularityText(popularity: Int): String {
        // A fixed label is followed by the count, formatted by formatWanCount and rounded down.
        return "本场小心心 " + NumberUtil.formatWanCount(false, popularity, RoundingMode.FLOOR)
    }

    private fun createPopularityTextView(): TextView {
        // The text view gets a translucent white colour, an 8 dip size and vertical centring, and
        // fills the strip's height.
        val popularityTv = TextView(context)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        popularityTv.layoutParams = lp
        popularityTv.setTextColor(Color.parseColor("#B3FFFFFF"))
        popularityTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
        popularityTv.gravity = Gravity.CENTER_VERTICAL
        return popularityTv
    }

    fun showFansUpgrade(
        @StringRes textResId: Int,
        callback: Executable?
    ) {
        // The text is set before the animation starts, so the first frame already shows the new
        // label.
        mFollowGuardView.mFansUpgradeTv.setText(context.getString(textResId))
        mFollowGuardView.showFansUpgrade(
            { dimTimeLayout() }
        ) {
            restoreTimeLayout()
            callback?.execute()
        }
    }

    fun updateFollowState(isFollowed: Boolean, guardLevel: Int, animate: Boolean, isHost: Boolean) {
        // Ignored only when the guard view is GONE; an INVISIBLE guard view still takes the new
        // state.
        if (mFollowGuardView.visibility == View.GONE) {
            return
        }
        mFollowGuardView.setStatusWithAnim(isFollowed, guardLevel, animate, isHost)
    }


    fun setPgcIcon() {
        roomStatusView?.setPgcHeaderIcon(DrawableIds.live_icon_hot_live_list)
    }


    /**
     * Unlike setRoomLiveAnchorInfo, this applies an empty nickname as given.
     */
    fun setHostInfo(nickname: String, avatar: String) {
        hostName.text = nickname
        ImageManager.getInstance(context)
            .displayImageDefault(mHeaderIv, avatar, DrawableIds.host_common_default_transparent_avatar)
    }

    /**
     * Does nothing before ensureTrafficCard. The card dismisses itself when its countdown reports
     * zero seconds.
     */
    fun showTrafficCard(message: String, time: Long) {
        trafficCard?.bindTraffic(message, time) { holder ->
            if (holder.totalSeconds.toInt() == 0) {
                dismissTrafficCard()
            }
        }
    }

    /**
     * The card is unregistered only if the strip holds it, and its timer is reset in both cases.
     */
    fun dismissTrafficCard() {
        if (trafficCard != null) {
            if (roomSubtitleTag.isTagViewRegistered(trafficCard!!)) {
                roomSubtitleTag.removeTagViewAndRefresh(trafficCard!!)
            }
            trafficCard!!.resetTimer()
        }
    }


    /**
     * Despite the setter name, this plays the follow-success animation at once and passes the
     * listener as its callback.
     */
    fun setFollowOkListener(listener: FinishListener) {
        mFollowGuardView.playFollowSuccess { listener.onFinished() }
    }


    fun startFollowAnimDelay(delayMillis: Long) {
        mFollowGuardView.showFansIntimacy1000(delayMillis, { dimTimeLayout() }) { restoreTimeLayout() }
    }


    /**
     * This and the other status setters below do nothing when roomStatusView is null.
     */
    fun setAnchorOnlineStatus(status: Boolean) {
        roomStatusView?.setAnchorOnlineStatus(status)
    }


    fun setAnchorPlayCount(playCount: Long) {
        roomStatusView?.setPlayCount(playCount)
    }


    /**
     * A null or empty name is ignored, so the previous text stays.
     */
    fun setAudiNameOrAnchorTime(name: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        hostName.text = name
    }

    /**
     * Skipped while the guard view is GONE.
     */
    override fun setChildFansGrade(grade: String) {
        if (mFollowGuardView.visibility == View.GONE) {
            return
        }
        mFollowGuardView.setFansGrade(grade)
    }


    fun setCompoundDrawables(resId: Int) {
        hostName.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }

    override fun setFansPopText(textStr: String) {
        // Only text that differs from the current text is written.
        if (mFollowGuardView.mFansPopTv.text != null && mFollowGuardView.mFansPopTv.text.toString() != textStr) {
            mFollowGuardView.mFansPopTv.text = textStr
        }
    }

    override fun setFollowVisibility(visibility: Int) {
        mFollowGuardView.visibility = visibility
    }


    fun setGuardInfo(url: String) {
        mFollowGuardView.setGuardInfo(url)
    }


    fun setHostNameContentDescription(contentDescription: String) {
        hostName.contentDescription = contentDescription
    }


    fun setLiveStatus(status: Int) {
        roomStatusView?.setStatus(status)
    }


    fun setMIsFollow(isFollow: Boolean) {
        mFollowGuardView.mIsFollow = isFollow
    }


    fun setOnlineCount(onlineCount: Long) {
        roomStatusView?.setOnlineCount(onlineCount)
    }


    /**
     * The avatar is always requested, while the name and its content description change only for a
     * non-empty nickname.
     */
    fun setRoomLiveAnchorInfo(anchorInfo: PersonLiveDetail.LiveAnchorInfo) {
        ImageManager.getInstance(
            context
        ).displayImageDefault(
            mHeaderIv, anchorInfo.avatar, DrawableIds.host_common_default_transparent_avatar
        )
        if (!TextUtils.isEmpty(anchorInfo.nickname)) {
            hostName.text = anchorInfo.nickname
            hostName.contentDescription = anchorInfo.nickname
        }
    }


    fun setVisToSubtitleTag(status: Int) {
        roomSubtitleTag.visibility = status
    }


    /**
     * Equivalent to the delayed version with no delay.
     */
    fun playFollowJoinAnim(listener: ChangeListener?) {
        playFollowJoinAnimDelayed(0L, listener)
    }

    fun playFollowJoinAnimDelayed(delayTime: Long, listener: ChangeListener?) {
        // The listener is notified after the timing layout is restored at the end of the pop
        // animation.
        mFollowGuardView.showFansPop(delayTime, { dimTimeLayout() }) {
            restoreTimeLayout()
            listener?.notifyChanged()
        }
    }
}
