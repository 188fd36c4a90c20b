/*
 * Displays one anchor's seat in a PK co-hosting panel: name, follow button, mute controls, PK rank
 * and score, and, for audio seats, an avatar with a sound-wave ring that is inflated on demand. A
 * caller first calls bind to store the fragment, the host flag and the listener and to wire the
 * click handlers. It then calls bindUser for each occupant, and reset or showEmptyMic to clear the
 * seat. updatePkRank, updatePkProgress, setMuted and onVolumeChanged refresh single parts
 * afterwards. Follow state comes from bindUser's login check or lookup and from follow events
 * received while attached, and each event reruns updateLayoutForUserNum so the name width tracks
 * follow and mute state.
 */
package com.obratec.ting.android.calravio.view.mic

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.ViewUtils as LiveAvatarUtils
import com.obratec.ting.android.live.common.lib.utils.setMarginsDp
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.live.host.view.LiveFollowView
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import app.stats2.DensityUtils
import app.ui.util.ViewUtils
import app.live.ids.LiveDrawableIds
import app.live.ids2.DrawableIds as LiveViewDrawables
import app.resources4.LiveViewIds
import app.log2.Log2
import login.UserInfoManager
import live.pk.PrileTecHelper
import app.live.ids.LiveDrawableIds as DrawableIds
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * PK 连麦主播麦位
 */
class JoinMicPkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), AnchorFollowManage.FollowChangeListener {
    private val thousand: Long = 1000

    /**
     * 10,000, the divisor behind the "w" suffix in formatScore; both score bands are bounded by
     * multiples of it.
     */
    private val tenThousand = thousand * 10
    /** 人数超标变小 */
    private val smallUserLimit = 4

    /** 人数超过此值时头像切成最小尺寸 */
    private val largeUserLimit = 6

    private var followView: LiveFollowView

    private var nameView: TextView

    private var muteStatusView: ImageView

    private var nameLayout: LinearLayout

    private var pkRankIcon: ImageView

    private var pkScoreView: TextView

    private var pkScoreLayout: LinearLayout

    /**
     * Null until inflateContent runs, so every call through ?. does nothing for a video seat or a
     * seat never bound to an audio user.
     */
    private var soundWaveView: LiveDefaultSoundWaveView? = null

    private var muteAnchorView: ImageView

    /**
     * Null before inflateContent, like soundWaveView; updateLayoutForUserNum then resizes only the
     * follow and rank views.
     */
    private var avatarView: RoundImageView? = null

    private var preTvView: TextView

    private var audioBgView: ImageView? = null

    /**
     * Audio content inflated lazily; null means not yet inflated, which is how bindUser decides
     * whether to call inflateContent.
     */
    private var containerView: ConstraintLayout? = null

    private var emptyMicView: ImageView

    /**
     * 0 means no anchor is bound: the seat click ignores it, and onFollowChanged never matches it
     * because it requires uid > 0.
     */
    private var anchorUid: Long = 0

    private var userName: String = ""

    /** PK的房间ID */
    private var roomId: Long = 0

    /** 麦位类型 */
    private var micType: UserMicType = UserMicType.USER_MIC_TYPE_AUDIO

    private var hostFragment: BaseFragment2? = null

    /**
     * When true the seat shows the clickable muteAnchorView toggle; otherwise it shows the
     * read-only muteStatusView icon.
     */
    private var isFromHostFragment: Boolean = false

    private var listener: MicPkListener? = null

    /**
     * Last value given to setMuted; it blocks showSoundWave, narrows the name in the smaller
     * layouts and is inverted when the mute toggle is clicked.
     */
    private var isMute: Boolean = false

    /** 头像是否居中 */
    private var showCenter: Boolean = false

    /** 是否关注主播 */
    private var isFollowed: Boolean = false

    /** 用户人数 */
    private var userNum: Int = 0

    /**
     * Inflates the base layout into this FrameLayout and assigns every non-null view field, which
     * Kotlin requires before the object is usable; the audio views stay null here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.live_mic_pk_view, this)
        followView = findViewById(LiveViewIds.live_follow_svga)
        nameView = findViewById(LiveViewIds.live_tv_name)
        muteStatusView = findViewById(LiveViewIds.live_iv_mute_status)
        nameLayout = findViewById(LiveViewIds.live_ll_anchor_name)
        pkRankIcon = findViewById(LiveViewIds.live_iv_pk_rank_icon)
        pkScoreView = findViewById(LiveViewIds.live_tv_pk_score)
        pkScoreLayout = findViewById(LiveViewIds.live_ll_pk_score)
        muteAnchorView = findViewById(LiveViewIds.live_iv_mute_anchor)
        preTvView = findViewById(LiveViewIds.pre_tv)
        emptyMicView = findViewById(LiveViewIds.live_empty_mic_view)
    }

    /**
     * Replaced by a "##0.0#" instance each time the 10,000–999,999 branch runs; the million branch
     * formats with whichever instance is held at that moment.
     */
    private var numberFormat: NumberFormat = DecimalFormat()

    /**
     * Negative scores give "0". Scores below 10,000 or at or above 100,000,000 are printed as raw
     * digits, for example 9999 gives "9999".
     */
    private fun formatScore(amount: Long): String {
        return when {
            amount < 0 -> "0"
            // 10,000 to 999,999 is divided by 10,000 and given at most two decimals, rounded half
            // up: 12,345 gives 1.2345, then "1.23w"; 15,000 gives "1.5w".
            amount >= tenThousand && amount < 100 * tenThousand -> {
                numberFormat = DecimalFormat("##0.0#")
                numberFormat.roundingMode = RoundingMode.HALF_UP
                val fen = amount * 1.0 / tenThousand
                val formatted = numberFormat.format(fen)
                "${formatted}" + "w"
            }
            // 1,000,000 to 99,999,999 uses integer division, so 12,345,678 gives 1234 before
            // formatting and the "w" suffix.
            amount >= 100 * tenThousand && amount < tenThousand * tenThousand -> {
                val kai = amount / tenThousand
                val formattedKai = numberFormat.format(kai)
                "${formattedKai}" + "w"
            }
            else -> "${amount}"
        }
    }

    /** 设置左侧坑位头像参数 */
    fun updateLayoutForUserNum(userNum: Int) {
        // Stored so that onFollowChanged can rerun this layout with the same count after the
        // follow state changes.
        this.userNum = userNum
        val avatarParams = avatarView?.layoutParams
        val soundWaveParams = soundWaveView?.layoutParams
        val followParams = followView.layoutParams
        val rankParams = pkRankIcon.layoutParams
        // Middle tier, counts 5 and 6: the avatar keeps 66dp, but follow and rank shrink to 14dp
        // and 13dp, text drops to 9sp and margins to 4dp.
        if (userNum > smallUserLimit && userNum <= largeUserLimit) {
            avatarParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 66)
            avatarParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 66)

            soundWaveParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 108)
            soundWaveParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 108)

            followParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 14)
            followParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 14)

            rankParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 13)
            rankParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 13)
            soundWaveView?.setAvatarSize(66f)
            pkScoreView.setTextSize(9f)
            nameView.setTextSize(9f)
            preTvView.setTextSize(9f)
            nameView.setEllipsize(null)
            // Name width in the smaller tiers: followed gives 46dp, or 30dp when a non-host seat
            // is muted; not followed gives 30dp, or 18dp when muted.
            if (isFollowed == true) {
                if (!isFromHostFragment && isMute == true) {
                    nameView.setMaxWidth(DensityUtils.dp2px(BaseApplication.mAppInstance, 30))
                } else {
                    nameView.setMaxWidth(DensityUtils.dp2px(BaseApplication.mAppInstance, 46))
                }
            } else {
                if (!isFromHostFragment && isMute == true) {
                    nameView.setMaxWidth(DensityUtils.dp2px(BaseApplication.mAppInstance, 18))
                } else {
                    nameView.setMaxWidth(DensityUtils.dp2px(BaseApplication.mAppInstance, 30))
                }
            }
            preTvView.setMarginsDp(0, 0, 4, 4)
            nameLayout.setMarginsDp(0, 0, 4, 4)
            pkScoreLayout.setMarginsDp(4, 0, 0, 4)
        } else if (userNum > largeUserLimit) {
            avatarParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 48)
            avatarParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 48)

            soundWaveParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 68)
            soundWaveParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 68)

            followParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 14)
            followParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 14)

            rankParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 13)
            rankParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 13)
            soundWaveView?.setAvatarSize(48f)
            pkScoreView.setTextSize(9f)
            nameView.setTextSize(9f)
            preTvView.setTextSize(9f)
            nameView.setEllipsize(null)
            if (isFollowed == true) {
                if (!isFromHostFragment && isMute == true) {
                    nameView.setMaxWidth(DensityUtils.dp2px(BaseApplication.mAppInstance, 30))
                } else {
                    nameView.setMaxWidth(DensityUtils.dp2px(BaseApplication.mAppInstance, 46))
                }
            } else {
                if (!isFromHostFragment && isMute == true) {
                    nameView.setMaxWidth(DensityUtils.dp2px(BaseApplication.mAppInstance, 18))
                } else {
                    nameView.setMaxWidth(DensityUtils.dp2px(BaseApplication.mAppInstance, 30))
                }
            }
            preTvView.setMarginsDp(0, 0, 4, 4)
            nameLayout.setMarginsDp(0, 0, 4, 4)
            pkScoreLayout.setMarginsDp(4, 0, 0, 4)
        } else {
            avatarParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 66)
            avatarParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 66)

            soundWaveParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 108)
            soundWaveParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 108)

            followParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)
            followParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)

            rankParams?.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)
            rankParams?.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)
            soundWaveView?.setAvatarSize(66f)
            pkScoreView.setTextSize(11f)
            nameView.setTextSize(11f)
            preTvView.setTextSize(11f)
            nameView.setMaxWidth(DensityUtils.dp2px(BaseApplication.mAppInstance, 80))
            nameView.setEllipsize(null)
            preTvView.setMarginsDp(0, 0, 8, 8)
            nameLayout.setMarginsDp(0, 0, 8, 8)
            pkScoreLayout.setMarginsDp(8, 0, 0, 8)
        }
        // The params were changed in place; setting them back asks each view to lay out again with
        // the new sizes.
        avatarView?.setLayoutParams(avatarParams)
        soundWaveView?.setLayoutParams(soundWaveParams)
        followView.setLayoutParams(followParams)
        pkRankIcon.setLayoutParams(rankParams)
    }

    /**
     * Ranks 1–9 pick the matching icon, and any other rank, including 0 or a negative one, shows
     * the rank-9 icon; the score is formatted and the score row is made visible.
     */
    fun updatePkRank(score: Long, rank: Int) {
        val rankDrawable = when (rank) {
            1 -> LiveViewDrawables.live_ic_pk_rank_1
            2 -> LiveViewDrawables.live_ic_pk_rank_2
            3 -> LiveViewDrawables.live_ic_pk_rank_3
            4 -> LiveViewDrawables.live_ic_pk_rank_4
            5 -> LiveViewDrawables.live_ic_pk_rank_5
            6 -> LiveViewDrawables.live_ic_pk_rank_6
            7 -> LiveViewDrawables.live_ic_pk_rank_7
            8 -> LiveViewDrawables.live_ic_pk_rank_8
            9 -> LiveViewDrawables.live_ic_pk_rank_9
            else -> LiveViewDrawables.live_ic_pk_rank_9
        }
        pkRankIcon.setImageResource(rankDrawable)
        pkScoreView.text = formatScore(score)
        pkScoreLayout.visibility = View.VISIBLE
    }

    fun getAnchorUid(): Long = this.anchorUid

    /** 隐藏主播名称和禁麦按钮 */
    fun hideNameLayout(){
        nameLayout.visibility = View.GONE
        muteAnchorView.visibility = View.GONE
    }

    /**
     * Reacts only to events for this seat's own uid, and only when that uid is positive; the new
     * state is applied by rerunning the layout for the stored user count.
     */
    override fun onFollowChanged(uid: Long, follow: Boolean) {
        if (anchorUid == uid && uid > 0) {
            isFollowed = follow
            updateLayoutForUserNum(userNum)
        } else {
            return
        }
    }

    /**
     * 绑定数据和监听
     */
    fun bind(fragment: BaseFragment2, isFromHostFragment: Boolean, listener: MicPkListener?) {
        // The handlers below read anchorUid, userName, isMute and roomId when clicked, so later
        // bindUser and setMuted calls are reflected without calling bind again.
        hostFragment = fragment
        this.isFromHostFragment = isFromHostFragment
        this.listener = listener
        followView.setOnClickListener {
            hostFragment?.apply { followView.followAnchor(this, anchorUid) }
        }
        muteAnchorView.setOnClickListener {
            // Requests the opposite of the current mute state; isMute itself changes only when
            // setMuted is called.
            this.listener?.onMuteToggle(anchorUid, userName, !isMute)
        }
        pkScoreLayout.setOnClickListener {
            this.listener?.onPkScoreClick(anchorUid)
        }
        this.setOnClickListener {
            // A whole-seat click is forwarded only with a bound anchor and a positive room id, so
            // a seat after reset, with anchorUid 0, ignores clicks.
            if (anchorUid != 0L && roomId > 0) {
                this.listener?.onMicClick(anchorUid, roomId)
            }
        }
        preTvView.setOnClickListener {
            this.listener?.onPreTvClick()
        }
    }

    /**
     * Called only by bindUser when containerView is null, so the audio layout is added once. Index
     * 0 draws it beneath the overlay views from the base layout.
     */
    fun inflateContent() {
        val inflater = LayoutInflater.from(getContext())
        val contentView =
            inflater.inflate(R.layout.liveaudi_layout_mic_audio, null) as ConstraintLayout
        this.containerView = contentView
        addView(containerView, 0)
        soundWaveView = containerView?.findViewById(LiveViewIds.live_mic_host_sound_wave)
        // 左侧PK主播的波浪默认展示红色
        setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.RED)
        avatarView = containerView?.findViewById(LiveViewIds.live_mic_iv_avatar)
        audioBgView = containerView?.findViewById(LiveViewIds.live_mic_iv_audio_bg)
        // Marks the background view with blur settings stored under framework tag keys.
        audioBgView?.setTag(ViewIds.framework_blur_image, true)
        audioBgView?.setTag(ViewIds.framework_blur_lightness, 70)
        audioBgView?.setTag(ViewIds.framework_blur_radius, 10)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Follow events are received only while attached, and the listener is removed on detach.
        AnchorFollowManage.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AnchorFollowManage.getInstance().removeListener(this)
    }

    fun reset() {
        // Hides the overlays and the audio container, clears uid, count, name and mic type, and
        // stops the wave. roomId, showCenter, isMute, isFollowed and the visibility of preTvView
        // are kept.
        ViewUtils.setVisibilityAll(
            View.GONE, pkScoreLayout, muteAnchorView, nameLayout,
            muteStatusView, containerView, emptyMicView
        )
        anchorUid = 0
        userNum = 0
        userName = ""
        micType = UserMicType.USER_MIC_TYPE_AUDIO
        hideSoundWave()
    }

    fun bindUser(uid: Long, name: String, roomId: Long, userMicType: UserMicType?, showCenter: Boolean = false){
        // Returns early when uid, name, room, mic type and centering all match, so repeated
        // identical binds skip the follow lookup and the avatar reload.
        if (anchorUid == uid && this.userName.equals(name) && this.roomId == roomId && micType == userMicType
                && this.showCenter == showCenter
        ) {
            return
        } else {
            emptyMicView.visibility = View.GONE
            anchorUid = uid
            this.userName = name
            this.roomId = roomId
            this.showCenter = showCenter
            // A null mic type is treated as audio.
            this.micType = userMicType ?: UserMicType.USER_MIC_TYPE_AUDIO
            nameView.text = name
            nameLayout.visibility = View.VISIBLE
            followView.setUid(uid)
            if (isFromHostFragment) {
                muteStatusView.visibility = View.GONE
                muteAnchorView.visibility = View.VISIBLE
            } else {
                muteAnchorView.visibility = View.GONE
            }
            // Logged-out viewers see the anchor as not followed; only the follow view is told, and
            // isFollowed keeps its value.
            if (!UserInfoManager.isLoggedIn()){
                followView.onFollowChanged(uid,false)
            }else{
                // The viewer's own seat counts as followed; otherwise the follow state arrives
                // later through the checkFollowStatus callback.
                if (uid == UserInfoManager.getUid2()){
                    isFollowed = true
                    followView.onFollowChanged(uid,true)
                }else{
                    PrileTecHelper.getInstance().checkFollowStatus(uid){
                        Log2.info("JoinMicPkView","请求与主播关系列表是否关注: $it")
                        isFollowed = !it
                        followView.onFollowChanged(uid,!it)
                    }
                }
            }

            // Video seats hide the audio container and return before inflating it or loading an
            // avatar.
            if (this.micType == UserMicType.USER_MIC_TYPE_VIDEO) {
                ViewUtils.setVisibilityAll(View.GONE, containerView)
                return
            }
            // 根据中间pk 布局切换左侧大头像的位置
            if (containerView == null) {
                inflateContent()
            }
            // A bias of 0.5 centers the avatar horizontally, and 0.45 moves it slightly toward the
            // start.
            if (showCenter) {
                buildConstraintSet(LiveViewIds.live_mic_iv_avatar, 0.5f)
            } else {
                buildConstraintSet(LiveViewIds.live_mic_iv_avatar, 0.45f)
            }
            ViewUtils.setVisibilityAll(View.VISIBLE, containerView)
            loadAvatar()
        }
    }

    /**
     * Copies the container's current constraints, changes only the horizontal bias of viewId and
     * applies the result back, so other constraints are kept.
     */
    private fun buildConstraintSet(viewId: Int, bias: Float): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(containerView)
        constraintSet.setHorizontalBias(viewId, bias)
        constraintSet.applyTo(containerView)
        return constraintSet
    }

    fun setPkInfoVisible(visible: Int) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        pkScoreLayout.setVisibility(visible)
    }

    /** 更新PK分数进度 */
    fun updatePkProgress(progress: Double) {
        // toLong truncates toward zero: 12,345.9 gives 12,345 and then "1.23w".
        pkScoreView.text = formatScore(progress.toLong())
        pkScoreLayout.visibility = View.VISIBLE
    }

    fun setPreTvVisible(visible: Int) {
        preTvView.setVisibility(visible)
    }

    fun setSoundWaveColor(waveColor: LiveDefaultSoundWaveView.WaveColor?) {
        // Does nothing while soundWaveView has not been inflated.
        soundWaveView?.setWaveColor(waveColor!!)
    }

    /**
     * Called from the click handlers installed by bind.
     */
    interface MicPkListener {
        fun onMuteToggle(uid: Long, name: String, isMute: Boolean)

        fun onPkScoreClick(uid: Long)

        fun onMicClick(uid: Long, roomId: Long)

        fun onPreTvClick()
    }

    fun showEmptyMic() {
        // Shows the placeholder and hides the overlays; anchorUid and the audio container are left
        // as they are.
        emptyMicView.visibility = View.VISIBLE
        ViewUtils.setVisibilityAll(View.GONE, nameLayout, muteAnchorView, pkScoreLayout, preTvView)
    }

    fun onVolumeChanged(volume: Double) {
        // Volumes below 5.0 stop the wave, for example 4.9, while 5.0 and above try to show it.
        if (volume < 5.0) {
            hideSoundWave()
        } else {
            showSoundWave()
        }
    }

    /** 展示PK 主播是否禁麦 */
    fun setMuted(isMute: Boolean) {
        // Changes only the mute icons; a wave that is already running keeps going, and the name
        // width changes only on the next layout pass.
        this.isMute = isMute
        if (isFromHostFragment) {
            muteAnchorView.setImageResource(
                if (isMute) LiveDrawableIds.live_ic_pk_mute else LiveDrawableIds.live_ic_pk_voice
            )
        } else {
            muteStatusView.setVisibility(if (isMute) View.VISIBLE else View.GONE)
        }
    }

    private fun showSoundWave() {
        // A muted seat never starts the wave, whatever the volume.
        if (isMute == false) {
            soundWaveView?.apply {
                this.visibility = View.VISIBLE
                this.triggerWave(false)
            }
        }
    }

    private fun hideSoundWave() {
        // Stops the animation without changing the wave view's visibility.
        soundWaveView?.stopWave()
    }

    private fun loadAvatar() {
        // With no cached URL, the blurred background is loaded by uid through the avatar cache;
        // otherwise it is loaded from the URL. Both use the matching drawable as placeholder, and
        // the round avatar is loaded from the URL and uid in either case.
        val avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(anchorUid)
        if (TextUtils.isEmpty(avatarUrl)) {
            ChatUserAvatarCache.self().displayMiddleAvatar(
                audioBgView, anchorUid, DrawableIds.live_ic_pk_matching
            )
        } else {
            ImageManager.getInstance(getContext()).displayImageDefault(
                audioBgView, avatarUrl, DrawableIds.live_ic_pk_matching
            )
        }
        LiveAvatarUtils.loadAvatar(avatarView, avatarUrl, anchorUid)
    }

    companion object
}
