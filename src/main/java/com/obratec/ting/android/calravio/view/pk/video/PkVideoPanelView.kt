/*
 * Shows the video PK panel on top of PkPanelView and drives it from two inputs: status changes
 * through applyPkStatus and full panel snapshots through setPkPanelInfo. initViews looks up the
 * child views. It then sizes the container from the screen width and stacks the progress bar and
 * contribution view below it. For that, mPkVideoPanelViewHeight is a running bottom edge that each
 * sizing step reads and advances, so the three calls must stay in order. applyPkStatus switches
 * the follow container, result tags, win backgrounds and video frames per status code.
 * setPkPanelInfo fills in result images, mute icon, frames and the template tag image.
 * onMatchUserBound stores the opponent uid that the follow click later uses.
 */
package com.obratec.ting.android.calravio.view.pk.video

import PK.Draberex.MediaType

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import login.UserInfoManager

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.live.host.view.LiveFollowView
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify
import com.obratec.ting.android.calravio.view.pk.PkPanelView

import app.stats2.DensityUtils
import app.live.res.DrawableIds
import app.log2.Log2
import app.listview.CountDownHelper
import app.resources4.LiveViewIds
import anim.preload.LiveTemplateManager
import live.pk.PrileTecHelper

import live.pk.entity.CommonPkNotice
import live.pk.entity.CommonPkPanelSyncRsp

/**
 * 视频PK面板
 * 1、基类，用于实现一些共用代码
 * 2、左右阵营操作
 *
 */
open class PkVideoPanelView : PkPanelView {

    companion object {
        private const val TAG = "PkVideoPanelView"
    }

    /**
     * Typed references to the two user views, kept next to the base class's hostUserView and
     * matchedHostUserView; initUserViews points both pairs at the same views.
     */
    private var hostUserView2: PkVideoUserView? = null
    private var matchedHostUserView2: PkVideoUserView? = null

    // 静音图标
    private var voiceIv: ImageView? = null

    // 关注容器
    private var followLayout: LinearLayout? = null
    // 关注控件
    private var followView: LiveFollowView? = null

    // 主播用户名
    private var matchUserNameTv: TextView? = null

    // PK结果标签
    private var hostResultTagIv: ImageView? = null
    private var matchResultTagIv: ImageView? = null

    // 被邀请者的主播id
    private var anchorUid: Long? = null

    // 成功的背景
    private var leftSuccessBg: View? = null
    private var rightSuccessBg: View? = null

    // pk面板描边
    private var leftStrokeBg: ImageView? = null
    private var rightStrokeBg: ImageView? = null

    // PK进度条容器
    private var pkProgressLayout: ConstraintLayout? = null
    private var pkTagIv: ImageView? = null

    // pk面板大小
    protected var mPkVideoPanelViewHeight = 0

    /**
     * Gives subclasses access to followLayout under another name; get and set both go straight to
     * the same field.
     */
    protected var mFollowLl: LinearLayout?
        get() = followLayout
        set(value) {
            followLayout = value
        }

    constructor(context: Context) : super(context) {}


    // 获取结果的标签
    private fun getResultTagResId(result : Int) : Int {
        // Maps a pkResult of 1, 2 or 3 to the win, lose or tie drawable; any other value,
        // including a missing result defaulted to 0, gives 0, which setResultTag takes as "hide".
        return when(result) {
            // 胜利
            1 -> {
                DrawableIds.live_img_pk_tag_win
            }
            // 失败
            2 -> {
                DrawableIds.live_img_pk_tag_lose
            }
            // 平局
            3 -> {
                DrawableIds.live_img_pk_tag_tie
            }
            else -> {
                0
            }
        }
    }

    // 更新背景
    private fun updateBackground(panelInfo: CommonPkPanelSyncRsp) {
        // 模板id
        val templateId = (panelInfo.homeAnchorInfo?.pkTagTemplateId ?: 0).toLong()
        // A missing anchor info or template id becomes 0 here, so the tag image is hidden.
        if (templateId <= 0L) {
            ViewUtils.hideViews(pkTagIv)
            return
        }
        // 获取模板信息
        val templateDetail = LiveTemplateManager.getInstance()
            .getTemplateByLongId(templateId)
        // If the template is not found or its image path is empty, pkTagIv keeps whatever
        // visibility and image it already had.
        if (templateDetail != null) {
            // 背景图
            val bgImagePath = templateDetail.bgImagePath
            Log2.info("BasePkPanelView", "bgImagePath: $bgImagePath")
            // 设置到界面上
            if (!TextUtils.isEmpty(bgImagePath)) {
                ViewUtils.showViews(pkTagIv)
                ImageManager.getInstance(context).displayImageDefault(
                    pkTagIv,
                    bgImagePath,
                    -1
                )
            }
        }
    }

    private fun updateAvatars(panelInfo: CommonPkPanelSyncRsp?) {
        if (panelInfo == null) {
            return
        }
        val pkStatus = panelInfo.pkStatus
        // Penalty (4) and end (200) skip the frame update. This keeps the frames INVISIBLE as
        // updateSuccessBackgrounds left them, since setPkPanelInfo calls that method first.
        if (pkStatus == 4 || pkStatus == 200) {
            return
        }

        // 主播自己的用户框
        if (panelInfo.homeAnchorInfo != null && !TextUtils.isEmpty(panelInfo.homeAnchorInfo?.videoFrame)
            && panelInfo.homeAnchorInfo.mUid > 0) {
            // A frame is shown only when the anchor info exists, has a non-empty videoFrame and
            // has a positive uid. Otherwise the view goes INVISIBLE, keeping its space, and its
            // drawable is cleared so an earlier opponent's frame cannot show again.
            ImageManager.getInstance(context).displayImageDefault(
                leftStrokeBg,
                panelInfo.homeAnchorInfo?.videoFrame,
                -1
            )
            leftStrokeBg?.setVisibility(View.VISIBLE)
        } else {
            leftStrokeBg?.setVisibility(View.INVISIBLE)
            leftStrokeBg?.setImageDrawable(null)
        }

        // 被邀请者用户框
        if (panelInfo.visitorAnchorInfo != null && !TextUtils.isEmpty(panelInfo.visitorAnchorInfo?.videoFrame)
            && panelInfo.visitorAnchorInfo.mUid > 0) {
            ImageManager.getInstance(context).displayImageDefault(
                rightStrokeBg,
                panelInfo.visitorAnchorInfo?.videoFrame,
                -1
            )
            rightStrokeBg?.setVisibility(View.VISIBLE)
        } else {
            rightStrokeBg?.setVisibility(View.INVISIBLE)
            rightStrokeBg?.setImageDrawable(null)
        }

        // 日志记录我方视频边框和对方视频边框
        CountDownHelper.TraceLogger.record("pk面板,","我方主播视频边框："
                + panelInfo.homeAnchorInfo?.videoFrame +
                " /n 对方主播视频边框：" + panelInfo.visitorAnchorInfo?.videoFrame)
    }

    // 图片的结果
    private fun setResultTag(resourceId : Int, imageView : ImageView?) {
        // A resource id of 0 hides the view. A non-zero id only sets the image and leaves
        // visibility to applyPkStatus, so a tag hidden here stays hidden until a status change
        // shows it.
        if (resourceId == 0) {
            imageView?.visibility = View.GONE
        } else {
            ViewUtils.setImagesResource(resourceId, imageView)
        }
    }

    // 更新背景的ui
    private fun updateSuccessBackgrounds(pkStatus : Int, hostResult : Int) {
        // Runs for every status of 4 or more, which also takes in 5 and 6, not only penalty and
        // 200. hostResult 1 shows the left background, 2 the right one, 3 neither, and any other
        // value leaves both as they were.
        if (pkStatus >= 4) {
            when(hostResult) {
                // 成功
                1 -> {
                    leftSuccessBg?.visibility = View.VISIBLE
                    rightSuccessBg?.visibility = View.GONE
                }
                // 失败
                2 -> {
                    leftSuccessBg?.visibility = View.GONE
                    rightSuccessBg?.visibility = View.VISIBLE
                }
                // 平局
                3 -> {
                    leftSuccessBg?.visibility = View.GONE
                    rightSuccessBg?.visibility = View.GONE
                }
                else -> {}
            }
            // Both frames are hidden whatever the result; updateAvatars then leaves them so for 4
            // and 200.
            leftStrokeBg?.visibility = View.INVISIBLE
            rightStrokeBg?.visibility = View.INVISIBLE
        }
    }


    // 更新静音操作的ui
    private fun setMuteVoiceVisible(panelInfo: CommonPkPanelSyncRsp) {
        // In room mode the icon needs voiceTag and a muted visitor anchor. For example, voiceTag
        // true with mute false gives GONE. In the other layout voiceTag alone decides.
        if (isRoomModeLayout()) {
            voiceIv?.visibility = if (!panelInfo.voiceTag || panelInfo.visitorAnchorInfo == null
                || !panelInfo.visitorAnchorInfo.mute) View.GONE else View.VISIBLE
        } else {
            voiceIv?.visibility = if (panelInfo.voiceTag) View.VISIBLE else View.GONE
        }
        Log2.info(
            TAG, "isAudience:" + isRoomModeLayout()
                    + ", mPKVoiceIv visibility: "
                    + (panelInfo.voiceTag) + " && " + (panelInfo.visitorAnchorInfo != null && panelInfo.visitorAnchorInfo.mute)
        )
    }

    // 视频PK不显示该视图
    fun hideExtraView() {
        infoView?.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.calravio_view_room_pk_video_panel
    }

    override fun initViews(context: Context?) {
        super.initViews(context)

        // 用于PK的静音按钮
        voiceIv = findViewById(LiveViewIds.live_iv_pk_voice)
        voiceIv?.setOnClickListener {
            toggleMute(false)
        }
        // 关注文本容器
        followLayout = findViewById(LiveViewIds.follow_ll)
        // PK关注
        followView = findViewById(LiveViewIds.follow_svga)
        followView?.setOnClickListener {
            followView?.followAnchor(fragment, anchorUid
                    ?: 0L)
        }
        // 对方主播名字
        matchUserNameTv = findViewById(LiveViewIds.live_match_username_tv)
        matchUserNameTv?.setOnClickListener {
            onUserAvatarClick()
        }

        // Hidden here and again on every setPkPanelInfo call after the base class has run.
        bgView.visibility = View.GONE
        hostResultTagIv = findViewById(LiveViewIds.live_host_result_tag_iv)
        matchResultTagIv = findViewById(LiveViewIds.live_match_result_tag_iv)
        leftSuccessBg = findViewById(LiveViewIds.left_success_bg)
        rightSuccessBg = findViewById(LiveViewIds.right_success_bg)
        leftStrokeBg = findViewById(LiveViewIds.left_stoke_bg)
        rightStrokeBg = findViewById(LiveViewIds.right_stoke_bg)
        // PK进度条
        pkProgressLayout = findViewById(LiveViewIds.pk_progress_cl)
        pkTagIv = findViewById(LiveViewIds.live_pk_tag_iv)

        // 设置整体面板的大小
        updatePkPanelSize()
        // 更新进度条
        updateProgressLayoutParams()
        // 更新贡献榜的操作
        updateContributeLayout()
        updateProgressBar(true)

    }

    private fun updateProgressLayoutParams() {
        if (pkProgressLayout == null) {
            return
        }
        // New FrameLayout params that copy the size of the current ones, so only the top margin
        // changes.
        val rl = FrameLayout.LayoutParams(pkProgressLayout!!.layoutParams)
        // The bar moves up by 24dp so it overlaps the bottom of the panel above it.
        rl.topMargin = mPkVideoPanelViewHeight - DensityUtils.dp2px(context, 24f)
        pkProgressLayout?.layoutParams = rl
        // Moves the running edge to the bar's bottom, which updateContributeLayout reads next.
        mPkVideoPanelViewHeight = rl.topMargin + rl.height
        Log2.info(
            TAG,
            "setPKProgressClParams组件height: " + rl.height + ", mPkVideoPanelViewHeight:"
                    + mPkVideoPanelViewHeight
        )
    }

    /**
     * 更新贡献榜
     */
    open fun updateContributeLayout() {
        // Open for subclasses. This view overlaps the bar by 20dp and advances the running edge
        // the same way.
        val rl = FrameLayout.LayoutParams(contributeView.layoutParams)
        rl.topMargin = mPkVideoPanelViewHeight - DensityUtils.dp2px(context, 20f)
        contributeView.layoutParams = rl
        mPkVideoPanelViewHeight = rl.topMargin + rl.height
        Log2.info(
            TAG, "mPkContributeView组件height: " + rl.height
                    + ", mPkVideoPanelViewHeight: " + mPkVideoPanelViewHeight
        )
    }

    /**
     * 更新PK面板的长宽
     */
    private fun updatePkPanelSize() {
        val rl = FrameLayout.LayoutParams(containerView.layoutParams)
        rl.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is two thirds of the screen width plus 3dp, and the width fills the parent.
        rl.height = DensityUtils.getScreenWidth(context) * 2 / 3 + DensityUtils.dp2px(context, 3f)
        containerView.layoutParams = rl
        mPkVideoPanelViewHeight = rl.height
        Log2.info(TAG, "pkPanel组件height: $mPkVideoPanelViewHeight")
    }
    override fun initUserViews() {
        // 主播自己的布局
        hostUserView2 = findViewById(LiveViewIds.live_pk_host)
        // The host wave is red and the opponent's is blue.
        hostUserView2?.setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.RED);
        // 对战主播的布局
        matchedHostUserView2 = findViewById(LiveViewIds.live_pk_matched_host)
        matchedHostUserView2?.setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.BLUE)

        // The host view starts transparent; setHostMediaType raises it to alpha 1 only for media
        // type 1.
        hostUserView2?.alpha = 0f
        hostUserView = hostUserView2
        matchedHostUserView = matchedHostUserView2
    }

    /**
     * PK停止
     */
    fun showPkEnded() {
        statusView.text = "PK结束"
        ViewUtils.hideViews(timeView)
    }

    override fun onMatchUserBound(isFromHostFragment:Boolean,uid: Long) {
        // Kept for the follow click listener set in initViews.
        this.anchorUid = uid
        // 是否来自主播端
        followView?.setFromHostFragment(isFromHostFragment)
        // 被邀请的主播
        followView?.setUid(uid)

        // 主播端
        if (isFromHostFragment) {
            // On the host side the follow view gets true straight away, without a network check.
            followView?.onFollowChanged(uid, true)
        } else if (UserInfoManager.isLoggedIn()) {
            // 正常模式下的关注主播需要检查主播的关注情况
            PrileTecHelper.getInstance().checkFollowStatus(uid) { isFollow ->
                Log2.info(TAG, "请求与主播关系列表是否关注: $isFollow")
                followView?.onFollowChanged(uid, !isFollow)
            }
        } else {
            followView?.onFollowChanged(uid, false)
        }
    }

    override fun applyPkStatus(pkStatus: Int, propPanel: CommonPkPropPanelNotify?) {
        // The base class handles the status first; this class then refreshes the progress bar and
        // sets its own views per status code.
        super.applyPkStatus(pkStatus, propPanel)

        // 更新进度条
        updateProgressBar(true)
        // The codes as named in the trace logs are: 0 offline, 1 matching, 2 match failed, 3 in
        // PK, 4 penalty, 5 invite, 6 choosing, and 200 ended.
        when (pkStatus) {
            // PK结束
            200 -> {
                // 隐藏关注容器
                followLayout?.visibility = View.GONE
                // 更新用户ui
                matchedHostUserView2?.visibility = View.VISIBLE
                matchedHostUserView2?.onResetView()

                // 显示pk胜利等标识
                hostResultTagIv?.visibility = View.VISIBLE
                matchResultTagIv?.visibility = View.VISIBLE
                CountDownHelper.TraceLogger.record("pk面板,","PK_STATUS_PK_END")
            }
            // 准备邀请或者是选择项目
            6, 5 -> {
                CountDownHelper.TraceLogger.record("pk面板,", if (pkStatus == 5) "PK_STATUS_PK_INVITE" else "PK_STATUS_CHOOSE")
                // 隐藏关注容器
                followLayout?.visibility = View.GONE
            }
            // 未开始pk
            0 -> {
                CountDownHelper.TraceLogger.record("pk面板,","PK_STATUS_OFFLINE")
            }
            // 匹配中
            1 -> {
                CountDownHelper.TraceLogger.record("pk面板,","PK_STATUS_MATCH_ING")
                // 隐藏关注容器
                followLayout?.visibility = View.GONE
                // 重置匹配主播的用户ui
                matchedHostUserView2?.visibility = View.VISIBLE
                matchedHostUserView2?.onResetView()

                // Matching clears the previous round's result tags and backgrounds. It keeps the
                // host frame and blanks the opponent frame until new frames arrive.
                hostResultTagIv?.visibility = View.GONE
                matchResultTagIv?.visibility = View.GONE
                leftSuccessBg?.visibility = View.GONE
                rightSuccessBg?.visibility = View.GONE
                leftStrokeBg?.visibility = View.VISIBLE;
                rightStrokeBg?.visibility = View.INVISIBLE
                rightStrokeBg?.setImageDrawable(null)
            }
            // 匹配失败
            2 -> {
                CountDownHelper.TraceLogger.record("pk面板,","PK_STATUS_MATCH_FAIL")

                // 隐藏关注容器
                followLayout?.visibility = View.GONE
                matchedHostUserView2?.visibility = View.VISIBLE
                matchedHostUserView2?.onResetView()

                hostResultTagIv?.visibility = View.GONE
                matchResultTagIv?.visibility = View.GONE
                leftSuccessBg?.visibility = View.GONE
                rightSuccessBg?.visibility = View.GONE
                leftStrokeBg?.visibility = View.VISIBLE;
                rightStrokeBg?.visibility = View.INVISIBLE
                rightStrokeBg?.setImageDrawable(null)
            }
            // pk进行中
            3 -> {
                CountDownHelper.TraceLogger.record("pk面板,","PK_STATUS_PK_ING")

                followLayout?.visibility = View.VISIBLE
                // 对方为视频模式
                if (matchUserMediaType == MediaType.MediaType_Video.getValue()) {
                    matchedHostUserView2?.visibility = View.GONE
                    matchedHostUserView2?.onPkReset()
                } else {
                    matchedHostUserView2?.onResetView()
                }

                // 我方主播媒体类型为1时显示
                if (hostMediaType == 1) {
                    hostUserView2?.visibility = View.VISIBLE;
                    hostUserView2?.onResetView()
                }

                hostResultTagIv?.visibility = View.GONE
                matchResultTagIv?.visibility = View.GONE
                leftSuccessBg?.visibility = View.GONE
                rightSuccessBg?.visibility = View.GONE
                leftStrokeBg?.visibility = View.VISIBLE
                rightStrokeBg?.visibility = View.VISIBLE
            }
            // 惩罚阶段
            4 -> {
                CountDownHelper.TraceLogger.record("pk面板,","PK_STATUS_PK_PENALTY")

                followLayout?.visibility = View.VISIBLE
                if (matchUserMediaType == MediaType.MediaType_Video.getValue()) {
                    matchedHostUserView2?.visibility = View.GONE
                    matchedHostUserView2?.onPkReset()
                } else {
                    matchedHostUserView2?.onResetView()
                }

                // 我方主播媒体类型为1时显示
                if (hostMediaType == 1) {
                    hostUserView2?.visibility = View.VISIBLE;
                    hostUserView2?.onResetView()
                }

                // Penalty shows the tags but does not touch the win backgrounds, which
                // updateSuccessBackgrounds sets from panel info.
                hostResultTagIv?.visibility = View.VISIBLE
                matchResultTagIv?.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun setHostMediaType(mediaType:Int) {
        super.setHostMediaType(mediaType);
        // The view is shown or hidden through alpha, not visibility, so it keeps its layout either
        // way.
        if (hostMediaType == 1) {
            hostUserView2?.alpha = 1f;
        } else {
            hostUserView2?.alpha = 0f;
        }
    }

    override fun setPkPanelInfo(panelInfo: CommonPkPanelSyncRsp?) {
        // PK结束且受罚时不刷新本面板
        if (panelInfo != null && panelInfo.pkStatus == 200
            && panelInfo.isPunished && javaClass == PkVideoPanelView::class.java) {
        } else {
            super.setPkPanelInfo(panelInfo)
            if (panelInfo != null) {
                // 更新主播的pk结果标识
                val hostResult = panelInfo.homeAnchorInfo?.pkResult ?: 0
                val matchResult = panelInfo.visitorAnchorInfo?.pkResult ?: 0
                setResultTag(getResultTagResId(hostResult), hostResultTagIv)
                setResultTag(getResultTagResId(matchResult), matchResultTagIv)
                // 更新胜负背景
                updateSuccessBackgrounds(panelInfo.pkStatus,hostResult)
                // 声音静音操作
                setMuteVoiceVisible(panelInfo)

                bgView.visibility = View.GONE
                CountDownHelper.TraceLogger.record("pk面板,","setPkPanelInfo")

                updateAvatars(panelInfo)

                // 更新背景
                updateBackground(panelInfo)

            }
        }
    }

    // 更视频主播面板上的名字
    override fun setPkVideoMatchUserName(nickName: String?) {
        // A null name becomes empty text, so the previous opponent's name does not stay on screen.
        matchUserNameTv?.text = nickName ?: ""
    }

    override fun onFirstBloodEvent(panelAnimResult: CommonPkNotice?) {}

    // 更新视频pk时的静音图标
    override fun setVoiceStatusInVideoPk(mute: Boolean) {
        // Only the icon image changes; whether it is visible is decided in setMuteVoiceVisible.
        if (mute) {
            voiceIv?.setImageResource(DrawableIds.live_ic_pk_mute)
        } else {
            voiceIv?.setImageResource(DrawableIds.live_ic_pk_voice)
        }
        Log2.info(TAG, "setVoiceStatusInVideoPk: $mute")
    }

    override fun playInvitingSvga() {

    }


}
