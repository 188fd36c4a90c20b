/*
 * Renders a live-room header card with a host's avatar and name, a follow button or a fans badge,
 * a sound-wave indicator and a pill-shaped intimacy bubble that grows out of the fans badge.
 * Callers push state through bindUser, the mainColor and mainDarkColor setters and updateState.
 * updateState's visibility rules decide whether the follow layout or the fans layout shows.
 * scheduleFansIntimacy starts a main-thread loop that fills the bubble text and posts a pop
 * animation, within a per-room show count kept in TingDataStore. Each pop runs three value
 * animators together: one for the bubble width, one for the text alpha read during width updates,
 * and one for a progress value. Detaching from the window stops the loop, and reattaching restarts
 * it.
 */
package com.obratec.ting.android.calravio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import callback.ResultCallback
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog as LiveLogger
import com.obratec.ting.android.live.common.lib.utils.NumberFormatter
import com.obratec.ting.android.live.common.lib.utils.StringMapFilter
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.live.ids.ColorResources as ColorResources
import app.live.ids2.DrawableIds as CommonDrawableIds
import app.live.ids2.DrawableIds
import app.config3.SchemeConfig
import app.util3.TingDataStore
import live.ui.drawable.getColorWithAlpha
import app.live.res.ColorIds

import kotlin.jvm.JvmOverloads
import app.live.res3.HostColorIds as LiveColorIds
import app.live.ids.LiveDrawableIds
import app.resources4.LiveViewIds
import login.UserInfoManager
import app.async.TaskScheduler
import app.toast.ToastManager2
import app.listview.TraceLogger
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

class OfficialCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * True while setWeakStatus has shown the error icon and swapped the name text for a fixed
     * waiting message.
     */
    private var mWeak = false

    var mFansClickListener: OnFansClickListener? = null
        set(value) {
            field = value
        }

    var mAvatarClickListener: OnAvatarClickListener? = null
        set(value) {
            field = value
        }
    /**
     * Host uid from bindUser. updateState compares it with the signed-in uid to switch to the self
     * view, and followAnchor sends it when following.
     */
    private var mUid = 0L
    private var mName: String = ""
    /**
     * Full bubble width of 100 dp in pixels. It is both the bubble's layout width and the plateau
     * value of both width animators.
     */
    private val mPopWidth = DensityUtils.dp2px(context, 100f)

    /**
     * Copies of the last state given to the setters. updateState compares its arguments against
     * these to decide which setters to call.
     */
    private var mFollow = false
    private var mFans = false
    private var mActive = false
    private var mFansLevel = 0
    private var mMainDarkColor = 0
    private val mBgView: ImageView by lazy {
        findViewById(LiveViewIds.live_iv_official_bg_color)
    }

    private val mSoundWaveView: LiveDefaultSoundWaveView? by lazy {
        findViewById<LiveDefaultSoundWaveView>(LiveViewIds.live_sound_wave_official_card)
    }

    private val mAvatar: RoundImageView by lazy {
        findViewById(LiveViewIds.live_iv_avatar_official_card)
    }

    private val mAttentionLayout: LinearLayout by lazy {
        findViewById(LiveViewIds.live_ll_follow_layout_official_card)
    }

    private val mFansLayout: ConstraintLayout by lazy {
        findViewById(LiveViewIds.live_rl_fans_layout_official_card)
    }
    private val mFansOfficialBg: ImageView by lazy {
        findViewById(LiveViewIds.liveaudi_official_fans_layout_bg)
    }

    private val mFansIv: ImageView by lazy {
        findViewById(LiveViewIds.live_iv_fans)
    }

    private val mFansLevelTv: TextView by lazy {
        findViewById(LiveViewIds.live_tv_fans_grade)
    }

    private val mFansAdd: ImageView by lazy {
        findViewById(LiveViewIds.live_anchor_fans_iv_add)
    }

    private val mWeakWifiIv: ImageView by lazy {
        findViewById(LiveViewIds.live_iv_error_official_card)
    }

    private val mTv: TextView by lazy {
        findViewById(LiveViewIds.live_tv_official_card)
    }

    /**
     * Format for the bubble text; the looper passes a single argument,
     * NumberFormatter.formatNumber(mIntimacy), so a replacement may contain at most one format
     * specifier.
     */
    var mFansIntimacyText = "亲密度%s倍"

    /**
     * Built lazily and added to mFansLayout on first access, with width mPopWidth and a height of
     * 20 dp. The top, bottom and right constraints all point at the fans layout, which pins the bubble to it.
     */
    val mFansUpgradeTv: TextView by lazy {
        TextView(context).apply {
            textSize = 10f
            gravity = Gravity.CENTER
            maxLines = 1
            setSingleLine(true)
            visibility = INVISIBLE
            setPadding(
                DensityUtils.dp2px(
                    context,
                    8f
                ), DensityUtils.dp2px(context, 0f),
                DensityUtils.dp2px(
                    context,
                    8f
                ), DensityUtils.dp2px(context, 0f))
            setTextColor(Color.WHITE)

            // 不使用字体额外的上下内边距
            setIncludeFontPadding(false)

            // The same gradient drawable is shared with both width animators, which set it again
            // on each start.
            background = mFansPopBgDrawable
            // Width mPopWidth and a 20 dp height give the expanded size; the animators later
            // overwrite the width on every frame.
            val mLayoutParams = LayoutParams(mPopWidth, DensityUtils.dp2px(context, 20f))
            mLayoutParams.topToTop = LiveViewIds.live_rl_fans_layout_official_card
            mLayoutParams.bottomToBottom = LiveViewIds.live_rl_fans_layout_official_card
            mLayoutParams.rightToRight = LiveViewIds.live_rl_fans_layout_official_card
            mFansLayout.addView(this, mLayoutParams)

        }
    }
    /**
     * A 100 dp corner radius draws the 20 dp tall bubble with fully round ends, filled by a
     * left-to-right brand gradient.
     */
    private val mFansPopBgDrawable by lazy {
        GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(context, 100f).toFloat()
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setColors(
                intArrayOf(
                    getColorWithAlpha(LiveColorIds.livecomm_brand_gradient_color_start),
                    getColorWithAlpha(LiveColorIds.livecomm_brand_gradient_color_end)
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }
    /**
     * Written by mFansScaleAnimator on each frame. It stays 1 until the last keyframe segment,
     * where it falls to 0.
     */
    private var mPopProgress = 0f
    /**
     * Invoked when either width animator ends. showFansPopAnim and doFansIntimacyRunnable assign
     * it just before starting, so the ending animator calls the action of the call that started
     * it.
     */
    private lateinit var mPopEndAction: () -> Unit
    /**
     * Holds the end action from the latest postFansPopAnim call. It is read only when
     * doFansIntimacyRunnable runs, so a later call made before then replaces an earlier action.
     */
    private var mIntimacyEndAction: () -> Unit = {}
    fun postFansPopAnim(endAction: () -> Unit = {}){
        mIntimacyEndAction = endAction
        // While a pop animator runs, the next pop is deferred 2000 ms instead of restarting it
        // midway. Removing the pending runnable first keeps only one queued pop, so repeated calls
        // collapse into a single run.
        if (mFansPopAnimator.isStarted || mFansUpgradeAnimator.isStarted) {
            removeCallbacks(doFansIntimacyRunnable)
            postDelayed(doFansIntimacyRunnable, 2000)
        } else {
            removeCallbacks(doFansIntimacyRunnable)
            post(doFansIntimacyRunnable)
        }
    }
    /**
     * Starts the pop driven by mFansPopAnimator for callers that pass their own end action. Unlike
     * the looper path, it does not check the accessibility setting.
     */
    fun showFansPopAnim(endAction: () -> Unit) {
        // When either pop animator is already running, the end action runs at once and no
        // animation starts; the running pop keeps its own end action.
        if (!mFansPopAnimator.isStarted && !mFansUpgradeAnimator.isStarted) {
            mPopEndAction = endAction
            mFansPopAnimator.start()
            mFansAlphaAnimator.start()
            mFansScaleAnimator.start()
        } else {
            endAction.invoke()
        }
    }
    /**
     * Text alpha from 0 to 255, written by mFansAlphaAnimator and read by updateUpgradeWidth on
     * each width frame.
     */
    private var mFansUpgradeAlpha = 0

    /**
     * Fourteen keyframes over 2200 ms give 13 equal fraction segments. Alpha holds at 0 in the
     * first segment, rises to 255 in the second, holds, then drops to 0 in the last. Ending 300 ms
     * before the 2500 ms width animators, it leaves the text at alpha 0 for the final 300 ms of
     * the width animation.
     */
    private var mFansAlphaAnimator: ValueAnimator =
         ValueAnimator.ofInt(0, 0, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 0).apply {
            duration = 2200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                mFansUpgradeAlpha = it.animatedValue as Int
            }
        }
    /**
     * Thirteen keyframes over the same 2500 ms as the width animators. The value holds at 1 until
     * the last of 12 fraction segments and ends at 0.
     */
    private var mFansScaleAnimator: ValueAnimator =
        ValueAnimator.ofFloat(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f).apply {
            duration = 2500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                mPopProgress = it.animatedValue as Float
            }
        }

    /**
     * The width goes from 36 dp up to mPopWidth, holds there for eleven keyframes, and returns to
     * 36 dp. The accelerate-decelerate interpolator warps the whole run, so growth and shrink each
     * take longer than a twelfth of 2500 ms (growth takes about 466 ms).
     */
    private var mFansPopAnimator: ValueAnimator =
        ValueAnimator.ofInt(
            DensityUtils.dp2px(context, 36f),
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            DensityUtils.dp2px(
                context,
                36f
            )
        ).apply {
            duration = 2500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                updateUpgradeWidth(it)
            }
            addListener(object : AnimatorListenerAdapter(){
                // Shows the bubble again at full view alpha before the first frame, since the
                // previous run left it GONE after fading toward 0.
                override fun onAnimationStart(animation: Animator) {
                    mFansUpgradeTv.visibility = VISIBLE
                    mFansUpgradeTv.alpha = 1f
                    mFansUpgradeTv.background = mFansPopBgDrawable
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mPopEndAction.invoke()
                    TraceLogger.log("mFansUpgradePopAnim FansPopAnim")
                    mFansUpgradeTv.animate().alpha(0f).setDuration(90).start()
                    mFansUpgradeTv.visibility = GONE
                }
            })
        }

    /**
     * Same keyframes and listeners as mFansPopAnimator, but started only by startFansPopAnims on
     * the looper path. Both entry points check isStarted on both animators before starting
     * anything.
     */
    private var mFansUpgradeAnimator: ValueAnimator =
        ValueAnimator.ofInt(
            DensityUtils.dp2px(context, 36f),
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            mPopWidth,
            DensityUtils.dp2px(
                context,
                36f
            )
        ).apply {
            duration = 2500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                updateUpgradeWidth(it)
            }
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationStart(animation: Animator) {
                    mFansUpgradeTv.visibility = VISIBLE
                    mFansUpgradeTv.alpha = 1f
                    mFansUpgradeTv.background = mFansPopBgDrawable
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    LiveLogger.logInfo("onAnimationEndonAnimationEnd FansPopAnim")
                    mPopEndAction.invoke()
                    TraceLogger.log("mFansUpgradePopAnim FansPopAnim")
                    mFansUpgradeTv.animate().alpha(0f).setDuration(90).start()
                    mFansUpgradeTv.visibility = GONE
                }
            })
        }

    /**
     * Epoch-millisecond deadline that the looper compares with System.currentTimeMillis; once it
     * has passed, the loop stops reposting itself.
     */
    private var mFansEndTime: Long = 0
    private var mIntimacy: Double = 0.0
    /**
     * Live type the bubble applies to: 0 matches any room, and any other value must equal
     * LiveRoomInfoManager's liveType for the looper to act.
     */
    private var mBizType: Int = 0

    /**
     * Assigned in init; it holds the loop body that shows the intimacy bubble and reposts itself.
     */
    private lateinit var mFansIntimacyLooperRunnable: Runnable
    /**
     * Copies the pending intimacy end action into mPopEndAction at run time, so the width
     * animator's end listener calls it.
     */
    val doFansIntimacyRunnable : Runnable = Runnable {
        mPopEndAction = mIntimacyEndAction
        startFansPopAnims()
    }

    /**
     * Wraps refreshFansIntimacy so it can be posted as a Runnable.
     */
    private var mFansRefreshRunnable: Runnable = Runnable {
        refreshFansIntimacy()
    }

    /**
     * Stores the intimacy inputs and restarts the countdown. Any pending looper run is cancelled
     * first, so repeated calls leave one run queued: after 100 ms for system calls, otherwise
     * after 5000 ms.
     */
    fun scheduleFansIntimacy(
        intimacy: Double, endTime: Long, bizType: Int, isSystem: Boolean = false
    ) {
        mFansEndTime = endTime
        mIntimacy = intimacy
        mBizType = bizType
        TaskScheduler.removeMain(mFansIntimacyLooperRunnable)
        if (isSystem){
            TaskScheduler.postMainDelayed(mFansIntimacyLooperRunnable, 100)
        }else{
            TaskScheduler.postMainDelayed(mFansIntimacyLooperRunnable, 5000)
        }
    }

    /**
     * The threshold is 5: a volume of 4.9 stops the wave and 5.0 starts it. Both calls do nothing
     * when the layout has no sound-wave view, because mSoundWaveView is nullable.
     */
    fun updateSoundWave(volume: Double) {
        if (volume < 5) {
            stopSoundWave()
        } else {
            startSoundWave()
        }
    }

    private fun startSoundWave() {
        mSoundWaveView?.triggerWave()
    }

    private fun stopSoundWave() {
        mSoundWaveView?.stopWave()
    }

    /**
     * Must be assigned before the follow button is tapped, because followAnchor passes it to
     * AnchorFollowManage.
     */
    lateinit var activity: Activity

    lateinit var mHostFragment: BaseFragment2
    /**
     * Setting this re-runs updateState with the stored follow, fans and active flags.
     */
    var fansLevel: Int
        get() = mFansLevel
        set(value) {
            mFansLevel = value
            updateState(mFollow, mFans, mActive, value)
        }
    private var mMainColor = 0
    private var mMainColorDrawable: Drawable? = null
    private var mDarkBgDrawable: Drawable? = null

    /**
     * Inflates without attaching and then adds the root by hand, so the card holds one child
     * layout that the lazy findViewById fields search.
     */
    init {
        val mView = LayoutInflater.from(context)?.inflate(
            R.layout.calravio_layout_official_card, this, false
        )
        addView(mView)
        id = LiveViewIds.drabevan_official_card_view
        mAttentionLayout.setOnClickListener {
            // ClickDebouncer drops rapid repeat taps; only taps it accepts reach the handler.
            if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
            followAnchor()
        }
        mFansLayout.setOnClickListener {
            if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
            notifyFansClick()
        }
        mAvatar.setOnClickListener {
            if (ClickDebouncer.getInstance().onClick(it)) {
                mAvatarClickListener?.onAvatarClick()
            }
        }
        // 亲密度气泡最多展示3次，到达结束时间后停止轮询
        mFansIntimacyLooperRunnable = Runnable {
            // Show counts are stored per room id string in one map under key_fans_intimacy_tag, so
            // each room has its own limit of three.
            val roomId = LiveRoomInfoManager.getInstance().getRoomId().toString()
            // When no map is stored yet, an empty one is written under the same key.
            if (!TingDataStore.getInstance(context).contains("key_fans_intimacy_tag")) {
                TingDataStore.getInstance(context)
                    .putMap("key_fans_intimacy_tag", HashMap<String, String>())
            }
            val weeksTaskToday = TingDataStore.getInstance(context).getMap("key_fans_intimacy_tag")
            var intimacyShowCount = 0
            // A stored value that does not parse as an integer counts as 0.
            weeksTaskToday[roomId]?.let {
                intimacyShowCount = weeksTaskToday[roomId].toString().toIntOrNull() ?: 0
            }
            // When mBizType is non-zero and differs from the room's live type, the runnable does
            // nothing and is not reposted, which ends the loop.
            if (mBizType == 0 || mBizType == LiveRoomInfoManager.getInstance().liveType){
                LiveLogger.logInfoWithTag(
                    "LiveFansIntimacy",
                    "mFansLooperRunnable intimacyShowCount =$intimacyShowCount key = $weeksTaskToday"
                )
                // Example: a stored count of 2 with an unexpired end time shows the bubble and
                // writes "3". The next run reads 3, fails this check and cancels the loop.
                if (intimacyShowCount < 3 && System.currentTimeMillis() < mFansEndTime) {
                    weeksTaskToday!![roomId] = (intimacyShowCount + 1).toString()
                    LiveLogger.logInfoWithTag(
                        "LiveFansIntimacy",
                        "mFansLooperRunnable save key = ${StringMapFilter.filterStringEntries(weeksTaskToday)}"
                    )
                    TingDataStore.getInstance(context)
                        .putMap("key_fans_intimacy_tag", StringMapFilter.filterStringEntries(weeksTaskToday))
                    mFansUpgradeTv.text = String.format(
                        mFansIntimacyText, NumberFormatter.formatNumber(mIntimacy)
                    )
                    postFansPopAnim()
                    // Debug builds repeat every 60 s and others every 300 s, until the count or
                    // the deadline stops the loop.
                    if (SchemeConfig.debugMode) {
                        TaskScheduler.postMainDelayed(
                            mFansIntimacyLooperRunnable, 60000
                        )
                    } else {
                        TaskScheduler.postMainDelayed(mFansIntimacyLooperRunnable, 300000)
                    }
                } else {
                    TaskScheduler.removeMain(mFansIntimacyLooperRunnable)
                }
            }
        }
    }

    var mainColor: Int
        get() {
            return mMainColor
        }
        set(value) {
            Logger.i("房间背景颜色","OfficialCardView mainColor:${mainColor}")
            mMainColor = value
            // A value of 0 is stored, but mMainColorDrawable keeps its previous value and
            // updateState is skipped.
            if (value == 0){
                return
            }
            // Forces HSV brightness to 0.4, then blends 20 % toward white. Example: pure red
            // becomes 0xFF660000 and then about RGB (132, 51, 51), drawn as a 12 dp rounded fill
            // behind the follow button and fans badge.
            val hsvColor = FloatArray(3)
            Color.colorToHSV(value, hsvColor)
            hsvColor[2] = 0.4f
            mMainColorDrawable = ViewUtils.createSolidDrawable(
                ColorUtils.blendARGB(
                    Color.HSVToColor(hsvColor), Color.parseColor("#FFFFFF"), 0.2f
                ), DensityUtils.dp2px(context, 12f)
            )
            updateState(mFollow, mFans, mActive, mFansLevel)
        }

    var mainDarkColor: Int
        get() {
            return mMainDarkColor
        }
        set(value) {
            // Builds a half-transparent copy of the color (alpha 128 of 255) with 16 dp corners
            // and shows it at once in mBgView. Unlike mainColor, it accepts 0 and does not call
            // updateState.
            mMainDarkColor = value
            mDarkBgDrawable = ViewUtils.createSolidDrawable(
                ColorUtils.setAlphaComponent(
                    value, 128
                ), DensityUtils.dp2px(context, 16f)
            )
            mBgView.setImageDrawable(mDarkBgDrawable)
            TraceLogger.logWithTag("OfficialCardView:", value.toString())
        }

    fun setActive(active: Boolean) {
        mActive = active
        updateState(mFollow, mFans, active, mFansLevel)
    }

    fun setFans(fans: Boolean) {
        mFans = fans
        updateState(mFollow, fans, mActive, mFansLevel)
    }

    @JvmOverloads
    fun setFansInfo(fans: Boolean) {
        updateState(fans, false, false, 0)
    }

    fun setFollow(follow: Boolean) {
        mFollow = follow
        updateState(follow, mFans, mActive, mFansLevel)
    }

    fun setWeakStatus(weak: Boolean) {
        this.mWeak = weak
        mWeakWifiIv.visibility = if (mWeak) {
            VISIBLE
        } else {
            GONE
        }
        // Clearing the flag brings back the name last given to bindUser.
        mTv.text = if (mWeak) "主播暂时离开，请耐心等待..." else mName
        TraceLogger.logWithTag("setWeakStatus", weak.toString())
    }

    fun clearFansClickListener() {
        mFansClickListener = null
    }

    fun clearAvatarClickListener() {
        mAvatarClickListener = null
    }

    /**
     * Keeps the fields in step by calling the setter for each changed argument. Each setter stores
     * its value and re-enters updateState with the stored values; in that nested call the
     * arguments already match, so the nesting ends. The outer call then applies its own arguments
     * to the views, and that result is what remains.
     */
    @JvmOverloads
    fun updateState(
        isFollow: Boolean, isFans: Boolean = false, isActive: Boolean = false, fansLevel: Int = 0
    ) {
        if (mFollow != isFollow) {
            setFollow(isFollow)
        }
        if (mFans != isFans) {
            setFans(isFans)
        }
        if (mActive != isActive) {
            setActive(isActive)
        }
        if (mFansLevel != fansLevel) {
            this.fansLevel = fansLevel
        }
        // The add icon is hidden first and shown again only for a followed host without a fans
        // level.
        mFansAdd.visibility = GONE
        if (fansLevel > 0) {
            FontUtils.setTypefaceFromAsset(mFansLevelTv, "SyZhiboti-Regular.ttf")
            mFansLevelTv.setText(fansLevel.toString(), TextView.BufferType.NORMAL)
            mFansLevelTv.visibility = VISIBLE
            mFansIv.setImageResource(DrawableIds.drabevan_icon_follow_love)
            mFansLevelTv.setTextColor(ContextCompat.getColor(context, ColorIds.live_color_8E4E3E))
            mMainColorDrawable?.let {
                mFansOfficialBg.background = it
            } ?: kotlin.run {
                mFansOfficialBg.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)
            }
        } else {
            mFansLevelTv.visibility = INVISIBLE
        }
        // Runs after the level block, so for fans an inactive state replaces the level block's
        // icon and text color with the gray variants.
        if (isFans) {
            if (isActive) {
                mFansIv.setImageResource(DrawableIds.drabevan_icon_follow_love)
                mFansLevelTv.setTextColor(
                    ContextCompat.getColor(context, ColorIds.live_color_8E4E3E)
                )
            } else {
                mFansIv.setImageResource(DrawableIds.drabevan_icon_follow_love_gray)
                mFansLevelTv.setTextColor(
                    ContextCompat.getColor(context, ColorResources.live_color_999999)
                )
            }
            mMainColorDrawable?.let {
                mFansOfficialBg.background = it
            } ?: kotlin.run {
                mFansOfficialBg.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)
            }
        } else {
            mFansOfficialBg.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)
        }
        // When the card shows the signed-in user's own room, the fans layout stays visible with
        // default styling and the follow button is hidden, whatever the flags.
        if (mUid == UserInfoManager.getUid2()) {
            mFansLayout.visibility = VISIBLE
            mFansOfficialBg.setBackgroundResource(DrawableIds.drabevan_audio_play_follow_bg)
            mFansIv.setImageResource(DrawableIds.drabevan_icon_follow_love)
            mAttentionLayout.visibility = INVISIBLE
            return
        }
        // Example: isFollow true with level 0 hides the follow button and shows the fans layout
        // with its add icon. isFollow false with level 3 shows the fans layout and leaves the
        // follow button hidden.
        mAttentionLayout.visibility = if (fansLevel > 0) INVISIBLE else VISIBLE
        mFansLayout.visibility = if (fansLevel > 0) {
            VISIBLE
        } else {
            INVISIBLE
        }
        if (!isFollow) {
            mMainColorDrawable?.let {
                mAttentionLayout.background = it
            } ?: kotlin.run {
                mAttentionLayout.setBackgroundResource(
                    CommonDrawableIds.live_shape_official_attention_bg
                )
            }
        } else {
            mAttentionLayout.visibility = INVISIBLE
            mFansLayout.visibility = VISIBLE
            if (fansLevel <= 0) {
                mFansAdd.visibility = VISIBLE
            }
        }
    }

    /**
     * Stores name and uid for setWeakStatus, updateState and followAnchor. It does not call
     * updateState, so the self check uses the new uid only on the next state update.
     */
    fun bindUser(name: String, avatar: String, uid: Long) {
        mName = name
        mUid = uid
        mTv.text = mName
        ImageManager.getInstance(context).displayImageDefault(
            mAvatar, avatar, LiveDrawableIds.host_common_default_transparent_avatar
        )
    }

    /**
     * Logs click event 46923 with room parameters, then asks AnchorFollowManage to follow mUid,
     * passing the serialized room info.
     */
    private fun followAnchor() {
        ZalviDorManager.TraceBuilder().click(46923)
            .put("currPage", "liveRoom").put("isOfficialLive", "true").put("screenDirection", "2")
            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
        val liveRoomInfo = RoomInfoManager.getInstance().toJson()
        AnchorFollowManage.checkAndFollow(
            activity, mUid, false, 21, 1, liveRoomInfo,
            object : ResultCallback<Boolean> {
                // A null result is ignored. True swaps the follow button for the fans layout and
                // false restores it; these visibilities are set directly rather than through
                // updateState, so mFollow is unchanged.
                override fun onSuccess(aBoolean: Boolean?) {
                    if (null == aBoolean) {
                        return
                    }
                    mAttentionLayout.visibility = if (aBoolean) INVISIBLE else VISIBLE
                    mFansLayout.visibility = if (aBoolean) {
                        VISIBLE
                    } else {
                        INVISIBLE
                    }
                }

                override fun onError(code: Int, message: String) {
                    ToastManager2.showBasic(message)
                }
            }, true, true
        )
    }

    private fun notifyFansClick() {
        mFansClickListener?.onFansClick()
    }

    interface OnFansClickListener {
        fun onFansClick()
    }

    interface OnAvatarClickListener {
        fun onAvatarClick()
    }

    /**
     * When accessibility touch mode is on, no animator starts. Otherwise all three start in the
     * same call, so their timelines begin together.
     */
    private fun startFansPopAnims() {
        if (AccessibilityUtil.isAccessibilityTouchEnabled()){
            return
        }
        mFansUpgradeAnimator.start()
        mFansAlphaAnimator.start()
        mFansScaleAnimator.start()
    }

    /**
     * Reposts the looper with the stored inputs, using the 5000 ms non-system delay.
     */
    private fun refreshFansIntimacy(){
        scheduleFansIntimacy(mIntimacy,mFansEndTime,mBizType,false)
    }

    private var mFansLoopPaused = false

    /**
     * Only reattaching after a detach restarts the loop; on the first attach, scheduling is left
     * to scheduleFansIntimacy.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mFansLoopPaused) {
            mFansLoopPaused = false
            refreshFansIntimacy()
        }
    }

    /**
     * Cancels the pending looper run, so no bubble is scheduled while the view is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mFansLoopPaused = true
        TaskScheduler.removeMain(mFansIntimacyLooperRunnable)
    }

    /**
     * Reassigning layoutParams makes the view request a new layout with the changed width. The
     * text color's alpha comes from mFansUpgradeAlpha, so the width and alpha animators together
     * set the bubble's size and fade.
     */
    private fun updateUpgradeWidth(animValue: ValueAnimator) {
        mFansUpgradeTv.layoutParams.width = animValue.animatedValue as Int
        mFansUpgradeTv.layoutParams = mFansUpgradeTv.layoutParams
        mFansUpgradeTv.setTextColor(
            (ColorUtils.setAlphaComponent(
                Color.WHITE, mFansUpgradeAlpha
            ))
        )
    }
}
