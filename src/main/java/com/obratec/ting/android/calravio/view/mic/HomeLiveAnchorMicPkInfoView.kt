/*
 * Shows the anchors in a mic link or PK on a home live card. It picks a four-slot grid or a
 * nine-slot grid based on how many online anchors are reported. A PK state callback first switches
 * between the mic caption and the PK icon, then passes the anchor list to updateOnlineAnchors.
 * That method hides every slot, binds the current anchor to the first slot and the listed anchors
 * to the slots after it, and records in nineGridMode which grid is live. Later volume, PK-info and
 * pre-text calls read nineGridMode so they reach only the slots of that grid.
 */
package com.obratec.ting.android.calravio.view.mic

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import graphics.clip.FenceLayoutHelper
import fencespec.FenceSpec
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.host.view.clippathlayout.impl.ClipPathConstraintLayout
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import com.obratec.ting.android.xmutil.Logger
import app.ui.util.ViewUtils
import app.resources4.LiveViewIds
import app.livelog.LiveLogger
import app.live.pk.PkStateListener
import app.router.BundleRouter

/**
 * All child views are looked up in init, so the lateinit fields are ready before any listener
 * callback or public setter can run.
 */
class HomeLiveAnchorMicPkInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : ClipPathConstraintLayout(context, attrs, defStyle), PkStateListener {


    /**
     * Target of the fence clip. Every anchor update hides it, and applyClipFence shows it again
     * only when a nine-slot layout is chosen.
     */
    private lateinit var mLiveClipTopView: View
    /**
     * Set only by updateOnlineAnchors: false for lists under four anchors, true for four to eight.
     * It decides which slot set onVolumeChanged, setPkInfoVisible and setPreTvVisible address.
     */
    private var nineGridMode = false//是否为九宫格模式

    /**
     * The four-slot grid, used when fewer than four anchors are online. The first slot always
     * holds the current anchor, and the others take list entries 0, 1 and 2 in order.
     */
    private lateinit var mFirstAnchorView: HomeJoinMicPkView

    private lateinit var mSecondAnchorView: HomeJoinMicPkView

    private lateinit var mThirdAnchorView: HomeJoinMicPkView

    private lateinit var mForthAnchorView: HomeJoinMicPkView

    /**
     * The nine-slot grid. Its order in mNineAnchorViewList sets each slot's index, with index 0
     * kept for the current anchor.
     */
    private lateinit var mNFirstAnchorView: HomeJoinMicPkView

    private lateinit var mNSecondAnchorView: HomeJoinMicPkView

    private lateinit var mNThirdAnchorView: HomeJoinMicPkView

    private lateinit var mNForthAnchorView: HomeJoinMicPkView
    private lateinit var mNFireAnchorView: HomeJoinMicPkView
    private lateinit var mNSixAnchorView: HomeJoinMicPkView
    private lateinit var mNSevenAnchorView: HomeJoinMicPkView
    private lateinit var mNEightAnchorView: HomeJoinMicPkView
    private lateinit var mNNineAnchorView: HomeJoinMicPkView
    /**
     * Holds the nine slots in a fixed order, so list index n + 1 shows online anchor n. For
     * example, anchor 3 lands in mNFireAnchorView at index 4.
     */
    private lateinit var mNineAnchorViewList: MutableList<HomeJoinMicPkView>

    /**
     * Starts INVISIBLE, so it keeps its space in the layout, until onPkStateChanged switches it
     * against pkIconView.
     */
    private var micDesView: TextView? = null
    private var pkIconView: ImageView? = null

    init {
        initViews()
    }

    /**
     * Inflates the layout into this view itself and then looks up each child by id. The nine-slot
     * list is filled here, so later index lookups find all nine entries.
     */
    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.calravio_video_view_anchor_mic_info_for_home, this)

        micDesView = findViewById(LiveViewIds.live_home_mic_des)
        micDesView?.visibility = View.INVISIBLE
        pkIconView = findViewById(LiveViewIds.live_home_pk_icon)
        pkIconView?.visibility = View.INVISIBLE

        // 添加中间折线分隔
        mLiveClipTopView = findViewById(LiveViewIds.live_mic_top_clip_view)
        mNFirstAnchorView = findViewById(LiveViewIds.live_view_nine_first)
        mNSecondAnchorView = findViewById(LiveViewIds.live_view_nine_second)
        mNThirdAnchorView = findViewById(LiveViewIds.live_view_nine_third)
        mNForthAnchorView = findViewById(LiveViewIds.live_view_nine_forth)
        mNFireAnchorView = findViewById(LiveViewIds.live_view_nine_fire)
        mNSixAnchorView = findViewById(LiveViewIds.live_view_nine_six)
        mNSevenAnchorView = findViewById(LiveViewIds.live_view_nine_seven)
        mNEightAnchorView = findViewById(LiveViewIds.live_view_nine_eight)
        mNNineAnchorView = findViewById(LiveViewIds.live_view_nine_nine)
        // A new empty list, so fillNineAnchorList below always adds the nine slots on this first
        // call.
        mNineAnchorViewList = ArrayList()
        fillNineAnchorList()


        mFirstAnchorView = findViewById(LiveViewIds.live_view_first)
        mSecondAnchorView = findViewById(LiveViewIds.live_view_second)
        mThirdAnchorView = findViewById(LiveViewIds.live_view_third)
        mForthAnchorView = findViewById(LiveViewIds.live_view_forth)
    }

    /**
     * Adds only when the list is empty, so repeated calls from updateOnlineAnchors never add the
     * slots twice or change their order.
     */
    private fun fillNineAnchorList() {
        if (mNineAnchorViewList.size == 0) {
            mNineAnchorViewList.add(mNFirstAnchorView)
            mNineAnchorViewList.add(mNSecondAnchorView)
            mNineAnchorViewList.add(mNThirdAnchorView)
            mNineAnchorViewList.add(mNForthAnchorView)
            mNineAnchorViewList.add(mNFireAnchorView)
            mNineAnchorViewList.add(mNSixAnchorView)
            mNineAnchorViewList.add(mNSevenAnchorView)
            mNineAnchorViewList.add(mNEightAnchorView)
            mNineAnchorViewList.add(mNNineAnchorView)
        }
    }

    /**
     * Runs the caption/icon switch only when the PK payload lists at least one anchor, and
     * otherwise leaves both views as they were. The grid update below runs on every call.
     */
    override fun onPkStateChanged(pkInfo: PkAndMicInfo?, onlineAnchors: MutableList<Anchor?>?, currentAnchorId: Long, liveMediaType: Int) {
        if (pkInfo?.content?.anchorMic?.anchors?.isNotEmpty() == true) {
            // A null status shows the caption, and so does any status outside the three listed
            // values. Those three values show the PK icon instead.
            if (pkInfo?.content?.anchorMic?.pkStatus != null) {
                when (pkInfo?.content?.anchorMic?.pkStatus) {
                    3,
                    5,
                    200 -> {
                        micDesView?.visibility = View.GONE
                        pkIconView?.visibility = View.VISIBLE
                    }
                    else -> {
                        micDesView?.visibility = View.VISIBLE
                        pkIconView?.visibility = View.GONE
                    }
                }
            } else {
                micDesView?.visibility = View.VISIBLE
                pkIconView?.visibility = View.GONE
            }
        }

        // The cast is unchecked, so entries of the nullable list are treated as non-null anchors
        // from here on.
        @Suppress("UNCHECKED_CAST")
        updateOnlineAnchors(onlineAnchors as MutableList<Anchor>?, currentAnchorId, liveMediaType)
    }


    /**
     * 根据不同的场景设置 不同的样式，比如背景的显示，样式调整
     */
    private fun applyClipFence(fenceRowCount: Int, fenceColumnCount: Int) {
        // Asks the live action router for a background colour for the top activity. The
        // double-bang throws if no live router is registered, so this must run only where that
        // bundle is present.
        val clipColor = BundleRouter.getActionRouter<LiveActionRouter>("live")!!.functionAction.getBackgroundColor(BaseApplication.getTopActivity())
        mLiveClipTopView.setBackgroundColor(clipColor)
        // Builds and attaches a new fence helper on every call, using the given row and column
        // counts. Callers pass 1 x 2 for the six-slot layout and 2 x 2 for the nine-slot layout.
        FenceLayoutHelper.FenceLayoutBuilder(FenceSpec(fenceRowCount, fenceColumnCount, 6f, 6f), mLiveClipTopView).setEnabled(true).setMode(0).build().attach()
        mLiveClipTopView.visibility = View.VISIBLE
    }

    /**
     * 设置cliptopView的可见性
     */
    fun setClipTopViewVisible(visible: Int) {
        // The log records only whether the value is GONE, while any visibility value is applied.
        LiveLogger.logInfoTag("anchorpanel--micpk", "setClipTopViewVisible :  gone = ${visible == View.GONE}")
        mLiveClipTopView.visibility = visible
    }

    /**
     * Sends the volume to the first visible-grid slot whose anchorUid matches. A uid that matches
     * no slot in the active grid is dropped silently.
     */
    override fun onVolumeChanged(uid: Long, volume: Double) {
        if (nineGridMode) {
            if (mNineAnchorViewList.size > 0) {
                mNineAnchorViewList.indices.forEach { index ->
                    val item = mNineAnchorViewList.get(index)
                    if (item.anchorUid == uid) {
                        item.onVolumeChanged(volume)
                        // This return sits inside an inline forEach lambda, so it leaves
                        // onVolumeChanged itself and stops the search after the first match.
                        return
                    }
                }
            }

        } else {
            // Slots are checked in order, so if two slots share a uid, only the first one gets the
            // volume.
            if (mFirstAnchorView.anchorUid == uid) {
                mFirstAnchorView.onVolumeChanged(volume)
                return
            }
            if (mSecondAnchorView.anchorUid == uid) {
                mSecondAnchorView.onVolumeChanged(volume)
                return
            }
            if (mThirdAnchorView.anchorUid == uid) {
                mThirdAnchorView.onVolumeChanged(volume)
                return
            }
            if (mForthAnchorView.anchorUid == uid) {
                mForthAnchorView.onVolumeChanged(volume)
                return
            }
        }
    }


    /**
     * Applies the value to every slot of the active grid, whether or not that slot is shown or
     * bound.
     */
    fun setPkInfoVisible(visible: Int) {
        LiveLogger.logInfoTag("anchorpanel--micpk", "setPkInfoVisible :  gone = ${visible == View.GONE}")
        if (nineGridMode) {
            if (mNineAnchorViewList.size > 0) {
                mNineAnchorViewList.indices.forEach { index ->
                    val item = mNineAnchorViewList.get(index)
                    item.setPkInfoVisible(visible)
                }
            }
        } else {
            mFirstAnchorView.setPkInfoVisible(visible)
            mSecondAnchorView.setPkInfoVisible(visible)
            mThirdAnchorView.setPkInfoVisible(visible)
            mForthAnchorView.setPkInfoVisible(visible)
        }
    }

    /**
     * Only the first slot of the active grid is affected, which is the slot holding the current
     * anchor.
     */
    fun setPreTvVisible(visible: Int) {
        LiveLogger.logInfoTag("anchorpanel--micpk", "setPreTvVisible :  gone = ${visible == View.GONE}")
        if (nineGridMode) {
            mNFirstAnchorView.setPreTvVisible(visible)
        } else {
            mFirstAnchorView.setPreTvVisible(visible)
        }
    }

    /**
     * 按在线主播数量切换四宫格或九宫格布局，并绑定各麦位信息
     */
    fun updateOnlineAnchors(onlineAnchors: MutableList<Anchor>?, currentAnchorId: Long, liveMediaType: Int) {
        // Media type 2 makes the current anchor's slot a video mic, and any other value makes it
        // an audio mic. Listed anchors use their own userMicType instead.
        var itemType = if (liveMediaType == 2) {
            UserMicType.USER_MIC_TYPE_VIDEO
        } else {
            UserMicType.USER_MIC_TYPE_AUDIO
        }
        // 有主播 uid 无效时不刷新
        if (onlineAnchors?.any { it.uid == null || it.uid == 0L } == true) {
            // Returning here leaves the whole panel untouched, including nineGridMode and
            // visibility, so any uid of null or 0 keeps the previous layout on screen.
            return
        }

        Logger.i("anchorpanel--micpk", "观众端设置主播面板信息:$onlineAnchors")

        // Every slot and the fence view are hidden first, so each branch below only has to show
        // what it uses.
        ViewUtils.setVisibilityAll(
            View.GONE,
            mFirstAnchorView,
            mSecondAnchorView,
            mThirdAnchorView,
            mForthAnchorView,
            mLiveClipTopView,
            mNFirstAnchorView,
            mNSecondAnchorView,
            mNThirdAnchorView,
            mNForthAnchorView,
            mNFireAnchorView,
            mNSixAnchorView,
            mNSevenAnchorView,
            mNEightAnchorView,
            mNNineAnchorView
        )

        // A null list counts as size 0 here. The when below switches on the nullable size, though,
        // so a null list matches no branch and ends at the final hide, showing nothing.
        val size = onlineAnchors?.size ?: 0
        if (size < 4) {
            nineGridMode = false//默认不是九宫格显示
            when (onlineAnchors?.size) {
                // With no online anchors, the current anchor's slot is bound even when
                // currentAnchorId is 0, unlike the branches below.
                0 -> {
                    ViewUtils.setVisibilityAll(
                        View.VISIBLE, mFirstAnchorView
                    )
                    // The final true is passed only in the single-slot and two-slot cases. The
                    // three-slot and four-slot cases use the bindMic default for that argument.
                    mFirstAnchorView.bindMic(currentAnchorId, "", LiveRoomInfoManager.getInstance().roomId, itemType, true)
                    mFirstAnchorView.hideAnchorName()
                    return
                }
                1 -> {
                    ViewUtils.setVisibilityAll(
                        View.VISIBLE, mFirstAnchorView, mSecondAnchorView
                    )
                    // A current anchor id of 0 skips binding, so the first slot keeps whatever it
                    // was last bound to but is still shown.
                    if (currentAnchorId != 0L) {
                        mFirstAnchorView.bindMic(currentAnchorId, "", LiveRoomInfoManager.getInstance().roomId, itemType, true)
                    }
                    mFirstAnchorView.hideAnchorName()
                    mFirstAnchorView.updateLayoutByUserNum(2)

                    // Null uid or roomId fall back to 0, and a null name falls back to an empty
                    // string. A null mute counts as not muted.
                    mSecondAnchorView.bindMic(
                        onlineAnchors[0].uid ?: 0, onlineAnchors[0].name
                        ?: "", onlineAnchors[0].roomId ?: 0, onlineAnchors[0].userMicType, true
                    )
                    mSecondAnchorView.onMuteChanged((onlineAnchors[0].mute ?: 0) > 0)
                    mSecondAnchorView.updateLayoutByUserNum(2)//初始化的默认值
                    return
                }

                2 -> {
                    ViewUtils.setVisibilityAll(
                        View.VISIBLE, mFirstAnchorView, mSecondAnchorView, mThirdAnchorView
                    )
                    ViewUtils.setVisibilityAll(
                        View.GONE, mForthAnchorView
                    )
                    if (currentAnchorId != 0L) {
                        mFirstAnchorView.bindMic(currentAnchorId, "", LiveRoomInfoManager.getInstance().roomId, itemType, true)
                    }
                    mFirstAnchorView.hideAnchorName()
                    mFirstAnchorView.updateLayoutByUserNum(3)

                    mSecondAnchorView.bindMic(
                        onlineAnchors[0].uid ?: 0, onlineAnchors[0].name ?: "", onlineAnchors[0].roomId ?: 0, onlineAnchors[0].userMicType
                    )
                    mSecondAnchorView.onMuteChanged((onlineAnchors[0].mute ?: 0) > 0)
                    mSecondAnchorView.updateLayoutByUserNum(3)//初始化的默认值

                    // If the second anchor has no name, the third slot is shown but keeps its
                    // previous binding and mute state.
                    if (!TextUtils.isEmpty(onlineAnchors[1].name ?: "")) {
                        mThirdAnchorView.bindMic(
                            onlineAnchors[1].uid ?: 0, onlineAnchors[1].name ?: "", onlineAnchors[1].roomId ?: 0, onlineAnchors[1].userMicType
                        )
                        mThirdAnchorView.onMuteChanged((onlineAnchors[1].mute ?: 0) > 0)
                        mThirdAnchorView.updateLayoutByUserNum(3)//初始化的默认值
                    }
                    return
                }
                // With three online anchors, all four slots are shown. Each slot gets layout size
                // 4, and list entries 0 to 2 fill slots two to four.
                3 -> {
                    mNineAnchorViewList.forEach {
                        ViewUtils.setVisibilityAll(View.GONE, it)
                    }
                    ViewUtils.setVisibilityAll(
                        View.GONE, mNSevenAnchorView, mNEightAnchorView, mNNineAnchorView
                    )
                    ViewUtils.setVisibilityAll(
                        View.VISIBLE, mFirstAnchorView, mSecondAnchorView, mThirdAnchorView, mForthAnchorView
                    )
                    if (currentAnchorId != 0L) {
                        mFirstAnchorView.bindMic(currentAnchorId, "", LiveRoomInfoManager.getInstance().roomId, itemType, true)
                    }
                    mFirstAnchorView.hideAnchorName()
                    mFirstAnchorView.updateLayoutByUserNum(4)

                    mSecondAnchorView.bindMic(
                        onlineAnchors[0].uid ?: 0, onlineAnchors[0].name ?: "", onlineAnchors[0].roomId ?: 0, onlineAnchors[0].userMicType
                    )
                    mSecondAnchorView.onMuteChanged((onlineAnchors[0].mute ?: 0) > 0)
                    mSecondAnchorView.updateLayoutByUserNum(4)//初始化的默认值

                    mThirdAnchorView.bindMic(
                        onlineAnchors[1].uid ?: 0, onlineAnchors[1].name ?: "", onlineAnchors[1].roomId ?: 0, onlineAnchors[1].userMicType
                    )
                    mThirdAnchorView.onMuteChanged((onlineAnchors[1].mute ?: 0) > 0)
                    mThirdAnchorView.updateLayoutByUserNum(4)//初始化的默认值

                    mForthAnchorView.bindMic(
                        onlineAnchors[2].uid ?: 0, onlineAnchors[2].name ?: "", onlineAnchors[2].roomId
                        ?: 0, onlineAnchors[2].userMicType
                    )
                    mForthAnchorView.onMuteChanged((onlineAnchors[2].mute ?: 0) > 0)
                    mForthAnchorView.updateLayoutByUserNum(4)//初始化的默认值
                    return
                }

            }
        } else {
            // Four or five anchors use six nine-grid slots: the current anchor plus up to five
            // others. For example, with 4 anchors, slots 1 to 4 are bound and slot 5 is left for
            // the empty-mic placeholder below.
            if (size < 6) {
                // 将线换成视觉样式
                fillNineAnchorList()
                applyClipFence(1, 2)
                nineGridMode = true
                ViewUtils.setVisibilityAll(
                    View.GONE, mFirstAnchorView, mSecondAnchorView, mThirdAnchorView, mForthAnchorView, mNSevenAnchorView, mNEightAnchorView, mNNineAnchorView
                )
                ViewUtils.setVisibilityAll(
                    View.VISIBLE, mNFirstAnchorView, mNSecondAnchorView, mNThirdAnchorView, mNForthAnchorView, mNFireAnchorView, mNSixAnchorView
                )
                if (currentAnchorId != 0L) {
                    // False is passed for the last argument in both nine-grid layouts, while the
                    // four-grid layout passes true or the default.
                    mNineAnchorViewList[0].bindMic(currentAnchorId, "", LiveRoomInfoManager.getInstance().roomId, itemType, false)
                }
                mNineAnchorViewList[0].updateLayoutByUserNum(6)
                // The current anchor's mute is taken from the matching entry in the list. If the
                // current anchor is not listed, it shows as unmuted.
                mNineAnchorViewList[0].onMuteChanged(onlineAnchors?.firstOrNull { it.uid == currentAnchorId }?.mute?.let { it > 0 } ?: false)
                mNineAnchorViewList[0].hideAnchorName()

                // Loops over every list entry and shifts each one by one slot to leave room for
                // the current anchor. With 5 anchors, indices 0 to 4 fill slots 1 to 5.
                val maxSize = (onlineAnchors?.size ?: 1) - 1
                if (maxSize >= 0) {
                    (0..maxSize).forEach { index ->
                        mNineAnchorViewList[index + 1].visibility = View.VISIBLE
                        mNineAnchorViewList[index + 1].bindMic(
                            onlineAnchors?.get(index)?.uid ?: 0, onlineAnchors?.get(index)?.name ?: "", onlineAnchors?.get(index)?.roomId ?: 0,
                            onlineAnchors?.get(index)?.userMicType, false
                        )
                        mNineAnchorViewList[index + 1].onMuteChanged(onlineAnchors?.get(index)?.mute?.let { it > 0 } ?: false)
                        mNineAnchorViewList[index + 1].updateLayoutByUserNum(6)
                    }
                }

                // Only a four-anchor list leaves a gap among the six shown slots, and
                // mNSixAnchorView, at list index 5, is that gap.
                if (onlineAnchors?.size ?: 0 == 4) {
                    mNSixAnchorView.visibility = View.VISIBLE
                    mNSixAnchorView.showEmptyMic()
                }
                return
            } else if (size < 9) {
                // Six to eight anchors use all nine slots. With 8 anchors, slots 1 to 8 fill the
                // grid completely, so no placeholder is needed.
                fillNineAnchorList()
                applyClipFence(2, 2)
                nineGridMode = true
                ViewUtils.setVisibilityAll(
                    View.GONE, mFirstAnchorView, mSecondAnchorView, mThirdAnchorView, mForthAnchorView
                )
                mNineAnchorViewList.forEach {
                    ViewUtils.setVisibilityAll(View.VISIBLE, it)
                }

                if (currentAnchorId != 0L) {
                    mNineAnchorViewList[0].bindMic(currentAnchorId, "", LiveRoomInfoManager.getInstance().roomId, itemType, false)
                }

                mNineAnchorViewList[0].onMuteChanged(onlineAnchors?.firstOrNull { it.uid == currentAnchorId }?.mute?.let { it > 0 } ?: false)
                mNineAnchorViewList[0].updateLayoutByUserNum(9)
                mNineAnchorViewList[0].hideAnchorName()

                // The list has nine slots and slot 0 is taken, so at most eight list entries fit
                // here. The size < 9 guard above keeps index + 1 within range.
                val maxSize = (onlineAnchors?.size ?: 1) - 1
                if (maxSize >= 0) {
                    (0..maxSize).forEach { index ->
                        mNineAnchorViewList[index + 1].visibility = View.VISIBLE
                        mNineAnchorViewList[index + 1].bindMic(
                            onlineAnchors?.get(index)?.uid ?: 0, onlineAnchors?.get(index)?.name ?: "", onlineAnchors?.get(index)?.roomId ?: 0,
                            onlineAnchors?.get(index)?.userMicType, false
                        )
                        mNineAnchorViewList[index + 1].onMuteChanged(onlineAnchors?.get(index)?.mute?.let { it > 0 } ?: false)
                        mNineAnchorViewList[index + 1].updateLayoutByUserNum(9)
                    }
                }

                // 收尾
                if (onlineAnchors?.size ?: 0 == 6) {
                    // Six anchors fill slots 1 to 6, leaving slots 7 and 8 (mNEightAnchorView and
                    // mNNineAnchorView) as empty-mic placeholders. Seven anchors leave only slot 8
                    // empty.
                    mNEightAnchorView.showEmptyMic()
                    mNNineAnchorView.showEmptyMic()
                }
                if (onlineAnchors?.size ?: 0 == 7) {
                    mNNineAnchorView.showEmptyMic()
                }
                return
            }

        }
        // Reached for nine or more anchors, or for a null list. Every slot is hidden and
        // nineGridMode keeps its last value.
        ViewUtils.setVisibilityAll(
            View.GONE, mFirstAnchorView, mSecondAnchorView, mThirdAnchorView, mForthAnchorView
        )
        mNineAnchorViewList.forEach {
            ViewUtils.setVisibilityAll(View.GONE, it)
        }

    }

}
