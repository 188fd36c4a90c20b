/*
 * Shows a multi-anchor mic PK panel as either four regular seats or a grid of nine seats, and
 * picks between them by how many online anchors are passed in. updateOnlineAnchors is the entry
 * point. It hides every seat, binds the current anchor to the first seat and the online anchors to
 * the seats after it, and sets nineMode to record which set is live. setAnchorVolume,
 * setPkInfoVisible and setPreTvVisible read nineMode to reach that set, while updateScores picks a
 * set by the size of its score list instead. The nine seats are also reached through
 * nineAnchorViewList, which reset empties and only an update with four or more anchors refills, so
 * any call that walks the list does nothing in between.
 */
package com.obratec.ting.android.calravio.view.mic

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.host.view.clippathlayout.impl.ClipPathConstraintLayout
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import graphics.clip.FenceLayoutHelper
import fencespec.FenceSpec
import app.ui.util.ViewUtils
import app.livelog.LiveLogger
import live.pk.entity.CommonPkAnchorInfo
import app.resources4.LiveViewIds
import app.router.BundleRouter

/**
 * Inflates its own layout in init, so every lateinit seat below is assigned once construction
 * ends; JvmOverloads lets the view be built from XML with only a context and attributes.
 */
class LiveAnchorMicPkInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ClipPathConstraintLayout(context, attrs, defStyle) {
    /**
     * The four regular seats are used while zero to three online anchors are shown. The first of
     * them is kept for the current anchor.
     */
    private lateinit var firstAnchorView: JoinMicPkView
    private lateinit var secondAnchorView: JoinMicPkView
    private lateinit var thirdAnchorView: JoinMicPkView
    private lateinit var forthAnchorView: JoinMicPkView

    /**
     * The nine grid seats, in the order fillNineAnchorList puts them into nineAnchorViewList, so
     * nineFireAnchorView is index 4 and nineNineAnchorView index 8.
     */
    private lateinit var nineFirstAnchorView: JoinMicPkView
    private lateinit var nineSecondAnchorView: JoinMicPkView
    private lateinit var nineThirdAnchorView: JoinMicPkView
    private lateinit var nineForthAnchorView: JoinMicPkView
    private lateinit var nineFireAnchorView: JoinMicPkView
    private lateinit var nineSixAnchorView: JoinMicPkView
    private lateinit var nineSevenAnchorView: JoinMicPkView
    private lateinit var nineEightAnchorView: JoinMicPkView
    private lateinit var nineNineAnchorView: JoinMicPkView
    /**
     * Background view behind the grid. applyFenceLayout tints, fences and shows it, and each
     * updateOnlineAnchors call hides it again at its start.
     */
    private lateinit var liveClipTopView: View

    /**
     * Indexable list of the nine seats, with index 0 for the current anchor. reset empties it, and
     * fillNineAnchorList fills it only when it is empty, so it never holds a seat twice.
     */
    private lateinit var nineAnchorViewList: MutableList<JoinMicPkView>
    /**
     * True while the nine seats are the active set. Only the branches for up to eight anchors
     * change it, so an update with more than eight anchors keeps the previous value.
     */
    private var nineMode = false

    init {
        initViews()
    }

    /**
     * Tints the clip view with the color the live action router gives for the top activity, then
     * builds and attaches a fence layout of row by col, with 6F for both remaining spec values,
     * and shows the view. The router lookup is asserted with !!, so a live action router must be
     * registered before a layout with four or more anchors is shown. It is called with (1, 2) for
     * four or five anchors and with (2, 2) for six to eight.
     */
    private fun applyFenceLayout(row: Int, col: Int) {
        val seatColor = BundleRouter.getActionRouter<LiveActionRouter>("live")!!.functionAction.getBackgroundColor(
            BaseApplication.getTopActivity())
        liveClipTopView.setBackgroundColor(seatColor)
        val spec = FenceSpec(row, col, 6F, 6F)
        val fenceLayoutBuilder = FenceLayoutHelper.FenceLayoutBuilder(spec, liveClipTopView)
        fenceLayoutBuilder.setEnabled(true).setMode(0).build().attach()
        liveClipTopView.visibility = VISIBLE
    }

    /**
     * Adds the nine seats in a fixed order, and only when the list is empty. Repeated calls from
     * updateOnlineAnchors therefore add nothing, yet they refill the list after reset has cleared
     * it.
     */
    private fun fillNineAnchorList() {
        if (nineAnchorViewList.size == 0) {
            nineAnchorViewList.add(nineFirstAnchorView)
            nineAnchorViewList.add(nineSecondAnchorView)
            nineAnchorViewList.add(nineThirdAnchorView)
            nineAnchorViewList.add(nineForthAnchorView)

            nineAnchorViewList.add(nineFireAnchorView)
            nineAnchorViewList.add(nineSixAnchorView)
            nineAnchorViewList.add(nineSevenAnchorView)
            nineAnchorViewList.add(nineEightAnchorView)

            nineAnchorViewList.add(nineNineAnchorView)

        }
    }

    /**
     * Finds the first score entry whose mUid equals the seat's uid, passes its score and rank to
     * the seat, then removes that entry from the caller's list. The break right after the remove
     * keeps the loop from iterating a list it has just changed. A seat with uid 0 or below, or a
     * null or empty list, is left as it is. Example: with entries for uids 7 and 9 and seats
     * holding 9 then 7, the first seat takes the entry for 9, which leaves only 7 for the second
     * seat.
     */
    private fun bindScoreInfo(anchorView: JoinMicPkView, anchorInfos: MutableList<CommonPkAnchorInfo>?) {
        if (anchorView.getAnchorUid() > 0 && anchorInfos != null && anchorInfos.size > 0) {
            for (item in anchorInfos) {
                if (item.mUid == anchorView.getAnchorUid()) {
                    anchorView.updatePkRank(item.score, item.rank)
                    anchorInfos.remove(item)
                    break
                }
            }
        }
    }

    /**
     * Passes a volume to the seat showing uid, searching only the active set. The first match wins
     * and an unknown uid is ignored. In nine mode nothing happens while the list is empty after
     * reset.
     */
    fun setAnchorVolume(uid: Long, volume: Double) {
        if (nineMode) {
            if (nineAnchorViewList.size > 0) {
                for (index in 0..nineAnchorViewList.size-1) {
                    if (nineAnchorViewList[index].getAnchorUid() == uid) {
                        nineAnchorViewList[index].onVolumeChanged(volume)
                        return
                    }
                }
            }
        } else {
            // The regular seats are checked in order and the method returns at the first match, so
            // a uid bound to two seats only updates the earlier one.
            if (firstAnchorView.getAnchorUid() == uid) {
                firstAnchorView.onVolumeChanged(volume)
                return
            }
            if (secondAnchorView.getAnchorUid() == uid) {
                secondAnchorView.onVolumeChanged(volume)
                return
            }
            if (thirdAnchorView.getAnchorUid() == uid) {
                thirdAnchorView.onVolumeChanged(volume)
                return
            }
            if (forthAnchorView.getAnchorUid() == uid) {
                forthAnchorView.onVolumeChanged(volume)
                return
            }
        }
    }

    /**
     * Resets every seat, then clears the nine-seat list. nineMode is left as it was, so until the
     * next update with four or more anchors refills the list, volume and PK-info calls in nine
     * mode find no seats.
     */
    fun reset() {
        firstAnchorView.reset()
        secondAnchorView.reset()
        thirdAnchorView.reset()
        forthAnchorView.reset()
        if (nineAnchorViewList.size > 0) {
            for (index in 0..nineAnchorViewList.size-1) {
                nineAnchorViewList[index].reset()
            }
        }
        nineAnchorViewList.clear()
    }

    /**
     * Sets the clip view's visibility directly and leaves nineMode and the seats alone. The value
     * is one of the View visibility constants.
     */
    fun setClipTopViewVisible(visible: Int) {
        LiveLogger.logInfoTag("devuser--micpk", "setClipTopViewVisible :  gone = " + (visible == GONE))

        liveClipTopView.visibility = visible
    }

    /**
     * Applies visible to the PK info of every seat in the active set. In nine mode that includes
     * seats that are in the list but hidden.
     */
    fun setPkInfoVisible(visible: Int) {
        LiveLogger.logInfoTag("devuser--micpk", "setPkInfoVisible :  gone = " + (visible == GONE))

        if (nineMode) {
            if (nineAnchorViewList.size > 0) {
                for (index in 0..nineAnchorViewList.size-1) {
                    nineAnchorViewList[index].setPkInfoVisible(visible)

                }
            }
        } else {
            firstAnchorView.setPkInfoVisible(visible)
            secondAnchorView.setPkInfoVisible(visible)
            thirdAnchorView.setPkInfoVisible(visible)
            forthAnchorView.setPkInfoVisible(visible)
        }
    }

    /**
     * Only the first seat of the active set gets the change; updateOnlineAnchors binds the current
     * anchor there.
     */
    fun setPreTvVisible(visible: Int) {
        LiveLogger.logInfoTag("devuser--micpk", "setPreTvVisible :  gone = " + (visible == GONE))

        if (nineMode) {
            nineFirstAnchorView.setPreTvVisible(visible)
        } else {
            firstAnchorView.setPreTvVisible(visible)
        }
    }

    /**
     * Inflates the layout and looks up every child. nineAnchorViewList is created before
     * fillNineAnchorList runs, because the property is lateinit and reading it first would throw.
     */
    fun initViews() {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below find them here.
        LayoutInflater.from(this.context).inflate(R.layout.calravio_video_view_anchor_mic_info, this)
        liveClipTopView = findViewById<View>(LiveViewIds.live_mic_top_clip_view)


        nineFirstAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_nine_first)
        nineSecondAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_nine_second)
        nineThirdAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_nine_third)
        nineForthAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_nine_forth)
        nineFireAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_nine_fire)
        nineSixAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_nine_six)
        nineSevenAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_nine_seven)
        nineEightAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_nine_eight)
        nineNineAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_nine_nine)
        nineAnchorViewList = mutableListOf<JoinMicPkView>()
        fillNineAnchorList()


        firstAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_first)
        secondAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_second)
        thirdAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_third)
        forthAnchorView = findViewById<JoinMicPkView>(LiveViewIds.live_view_forth)
    }

    /**
     * Binds the fragment, the host flag and the listener to all four regular seats, and to the
     * nine seats through the list. If this is called after reset and before a refill, the nine
     * seats are not bound.
     */
    fun attachFragment(
        fragment: BaseFragment2, isFromHostFragment: Boolean,
        listener: JoinMicPkView.MicPkListener?
    ) {
        firstAnchorView.bind(fragment, isFromHostFragment, listener)
        secondAnchorView.bind(fragment, isFromHostFragment, listener)
        thirdAnchorView.bind(fragment, isFromHostFragment, listener)
        forthAnchorView.bind(fragment, isFromHostFragment, listener)

        if (nineAnchorViewList.size > 0) {
            for (index in 0..nineAnchorViewList.size-1) {
                nineAnchorViewList[index].bind(fragment, isFromHostFragment, listener)
            }
        }
    }



    /**
     * Lays out seats for the online anchors plus the current anchor. An empty list shows only the
     * current anchor. One to three entries use two to four regular seats, four or five use six
     * grid seats, six to eight use all nine, and a null list or more than eight hides every seat.
     * A liveMediaType of 2 gives the current anchor's seat the video mic type and any other value
     * gives audio, while each online anchor keeps its own userMicType.
     */
    fun updateOnlineAnchors(
        onlineAnchors: List<Anchor>?,
        currentAnchorId: Long,
        liveMediaType: Int
    ) {


        val userMicType =
            if (liveMediaType == 2) UserMicType.USER_MIC_TYPE_VIDEO else UserMicType.USER_MIC_TYPE_AUDIO
        // Skip the update while any online anchor has no name
       if (onlineAnchors != null)
       {
           for(onlineAnchor in onlineAnchors) {
               // TextUtils.isEmpty treats null as empty, so an anchor with a null name also stops
               // the update, and the layout from the previous call stays on screen.
               if(TextUtils.isEmpty(onlineAnchor.name)) {
                   return
               }
           }
       }

        LiveCommonUtils2.LiveLog.logInfoWithTag("devuser--micpk", "观众端设置主播面板信息:" + onlineAnchors)
        // Everything starts hidden so that each branch below only has to show its own seats.
        ViewUtils.setVisibilityAll(
            GONE, firstAnchorView, secondAnchorView, thirdAnchorView, forthAnchorView, liveClipTopView
            , nineFirstAnchorView, nineSecondAnchorView, nineThirdAnchorView, nineForthAnchorView,
            nineFireAnchorView, nineSixAnchorView, nineSevenAnchorView, nineEightAnchorView,
            nineNineAnchorView
        )
        // A null list counts as size 0 here, and the branch for 0 then tells it apart from an
        // empty list.
        when (if (onlineAnchors != null) onlineAnchors.size else 0) {
            0 -> {
                nineMode = false
                // An empty list shows the current anchor alone, bound even when currentAnchorId is
                // 0. A null list skips this and reaches the tail, which leaves every seat hidden.
                if (onlineAnchors != null) {
                    ViewUtils.setVisibilityAll(VISIBLE, firstAnchorView)
                    firstAnchorView.bindUser(
                        currentAnchorId,
                        "",
                        LiveRoomInfoManager.getInstance().roomId,
                        userMicType,
                        true
                    )
                    firstAnchorView.hideNameLayout()
                    return
                }
            }
            1 -> {
                nineMode = false
                ViewUtils.setVisibilityAll(VISIBLE, firstAnchorView, secondAnchorView)
                // The current anchor is bound only when currentAnchorId is not zero; the name
                // layout is hidden and the layout for two people set either way.
                if (currentAnchorId != 0L) {
                    firstAnchorView.bindUser(currentAnchorId, "", LiveRoomInfoManager.getInstance().roomId, userMicType, true)
                }
                firstAnchorView.hideNameLayout()
                firstAnchorView.updateLayoutForUserNum(2)
                val userName = onlineAnchors!![0].name
                // The earlier name loop has already returned on any empty name, so this test
                // cannot fail here. A null uid or roomId falls back to 0, and a null mute counts
                // as not muted.
                if (!TextUtils.isEmpty(userName?:"")) {
                    secondAnchorView.bindUser(
                        onlineAnchors[0].uid?:0,
                        userName?:"", onlineAnchors[0].roomId?:0, onlineAnchors[0].userMicType, true
                    )
                    secondAnchorView.setMuted((onlineAnchors[0].mute?:0) > 0)
                    secondAnchorView.updateLayoutForUserNum(2)
                }
                return
            }
            // Three people, the current anchor and two online anchors, fill the first three
            // regular seats with the layout for three.
            2 -> {
                nineMode = false
                ViewUtils.setVisibilityAll(VISIBLE, firstAnchorView, secondAnchorView, thirdAnchorView)
                ViewUtils.setVisibilityAll(GONE, forthAnchorView)
                if (currentAnchorId != 0L) {
                    firstAnchorView.bindUser(currentAnchorId, "", LiveRoomInfoManager.getInstance().roomId, userMicType, true)
                }
                firstAnchorView.hideNameLayout()
                firstAnchorView.updateLayoutForUserNum(3)
                var userName = onlineAnchors!![0].name
                if (!TextUtils.isEmpty(userName?:"")) {
                    secondAnchorView.bindUser(
                        onlineAnchors[0].uid?:0,
                        userName?:"", onlineAnchors[0].roomId?:0, onlineAnchors[0].userMicType
                    )
                    secondAnchorView.setMuted((onlineAnchors[0].mute?:0) > 0)
                    secondAnchorView.updateLayoutForUserNum(3)
                }
                userName = onlineAnchors[1].name
                if (!TextUtils.isEmpty(userName?:"")) {
                    thirdAnchorView.bindUser(
                        onlineAnchors[1].uid?:0,
                        userName?:"", onlineAnchors[1].roomId?:0, onlineAnchors[1].userMicType
                    )
                    thirdAnchorView.setMuted((onlineAnchors[1].mute?:0) > 0)
                    thirdAnchorView.updateLayoutForUserNum(3)
                }
                return
            }
            // Four people fill all four regular seats. The nine-seat views were already hidden at
            // the top, so the hides here change nothing on screen.
            3 -> {
                nineMode = false
                for(joinView in nineAnchorViewList) {
                    ViewUtils.setVisibilityAll(
                        GONE, joinView
                    )
                }
                ViewUtils.setVisibilityAll(GONE, nineSevenAnchorView, nineEightAnchorView, nineNineAnchorView)
                ViewUtils.setVisibilityAll(VISIBLE, firstAnchorView, secondAnchorView, thirdAnchorView, forthAnchorView)
                if (currentAnchorId != 0L) {
                    firstAnchorView.bindUser(
                        currentAnchorId,
                        "",
                        LiveRoomInfoManager.getInstance().roomId,
                        userMicType,
                        true
                    )
                }
                firstAnchorView.hideNameLayout()
                firstAnchorView.updateLayoutForUserNum(4)
                var userName = onlineAnchors!![0].name
                if (!TextUtils.isEmpty(userName?:"")) {
                    secondAnchorView.bindUser(
                        onlineAnchors[0].uid?:0,
                        userName?:"", onlineAnchors[0].roomId?:0, onlineAnchors[0].userMicType
                    )
                    secondAnchorView.setMuted((onlineAnchors[0].mute?:0) > 0)
                    secondAnchorView.updateLayoutForUserNum(4)
                }
                userName = onlineAnchors[1].name
                if (!TextUtils.isEmpty(userName?:"")) {
                    thirdAnchorView.bindUser(
                        onlineAnchors[1].uid?:0,
                        userName?:"", onlineAnchors[1].roomId?:0, onlineAnchors[1].userMicType
                    )
                    thirdAnchorView.setMuted((onlineAnchors[1].mute?:0) > 0)
                    thirdAnchorView.updateLayoutForUserNum(4)
                }
                userName = onlineAnchors[2].name
                if (!TextUtils.isEmpty(userName?:"")) {
                    forthAnchorView.bindUser(
                        onlineAnchors[2].uid?:0,
                        userName?:"", onlineAnchors[2].roomId?:0, onlineAnchors[2].userMicType
                    )
                    forthAnchorView.setMuted((onlineAnchors[2].mute?:0) > 0)
                    forthAnchorView.updateLayoutForUserNum(4)
                }
                return
            }
            // Five or six people: after the list is refilled, the grid shows list seats 0 to 5 and
            // keeps seats 6 to 8 hidden. Example with four anchors: lastIndex is 3, so online
            // anchors 0 to 3 go to list seats 1 to 4, and seat 5, nineSixAnchorView, shows an
            // empty mic. With five anchors, seats 1 to 5 are all bound.
            4, 5 -> {
                fillNineAnchorList()

                applyFenceLayout(1, 2)

                nineMode = true

                ViewUtils.setVisibilityAll(
                    GONE, firstAnchorView, secondAnchorView, thirdAnchorView, forthAnchorView, nineSevenAnchorView,
                    nineEightAnchorView, nineNineAnchorView
                )

                ViewUtils.setVisibilityAll(
                    VISIBLE, nineFirstAnchorView, nineSecondAnchorView, nineThirdAnchorView,
                    nineForthAnchorView, nineFireAnchorView, nineSixAnchorView
                )

                // Seat 0 shows the current anchor, the online anchors follow from seat 1
                if (currentAnchorId != 0L) {
                    nineAnchorViewList[0].bindUser(
                        currentAnchorId,
                        "",
                        LiveRoomInfoManager.getInstance().roomId,
                        userMicType,
                        false
                    )
                }

                nineAnchorViewList[0].updateLayoutForUserNum(6)
                // Seat 0's mute flag is read from the online entry matching the current anchor, if any.
                nineAnchorViewList[0].setMuted((onlineAnchors?.firstOrNull { it.uid == currentAnchorId }?.mute?:0) > 0)
                nineAnchorViewList[0].hideNameLayout()


                // onlineAnchors cannot be null here, because its size is at least 4, so lastIndex
                // is size minus 1. index + 1 then stays within the nine seats: at most 5 in this
                // branch and 8 in the next.
                val lastIndex = (if (onlineAnchors != null) onlineAnchors.size else 1) - 1
                for (index in 0..lastIndex) {
                    nineAnchorViewList[index + 1].visibility = VISIBLE
                    nineAnchorViewList[index + 1].bindUser(
                        onlineAnchors?.get(index)?.uid?:0,
                        onlineAnchors?.get(index)?.name?:"",
                        onlineAnchors?.get(index)?.roomId?:0,
                        onlineAnchors?.get(index)?.userMicType,
                        false
                    )

                    nineAnchorViewList[index + 1].setMuted((onlineAnchors?.get(index)?.mute?:0) > 0)

                    nineAnchorViewList[index + 1].updateLayoutForUserNum(6)
                }

                // Only four anchors leave a shown seat unbound; the sixth seat is set visible
                // again before it is marked as an empty mic.
                if ((if (onlineAnchors != null) onlineAnchors.size else 0) == 4) {
                    nineSixAnchorView.visibility = VISIBLE
                    nineSixAnchorView.showEmptyMic()
                }

                return
            }
            // Seven to nine people use every grid seat. Example with six anchors: lastIndex 5
            // fills list seats 1 to 6, which leaves seats 7 and 8 (nineEightAnchorView and
            // nineNineAnchorView) to show an empty mic. With seven anchors only seat 8 is empty,
            // and with eight none is.
            6, 7, 8 -> {
                fillNineAnchorList()

                applyFenceLayout(2,2)

                nineMode = true

                ViewUtils.setVisibilityAll(
                    GONE, firstAnchorView, secondAnchorView,
                    thirdAnchorView, forthAnchorView
                )

                // All nine seats are made visible, including the ones that get no anchor; those
                // are marked as empty mics further down.
                for(joinView in nineAnchorViewList) {
                    ViewUtils.setVisibilityAll(
                        VISIBLE, joinView
                    )
                }

                if (currentAnchorId != 0L) {
                    nineAnchorViewList[0].bindUser(
                        currentAnchorId,
                        "",
                        LiveRoomInfoManager.getInstance().roomId,
                        userMicType,
                        false
                    )
                }

                // Seat 0's mute flag is read from the online entry matching the current anchor, if any.
                nineAnchorViewList[0].setMuted((onlineAnchors?.firstOrNull { it.uid == currentAnchorId }?.mute?:0) > 0)

                nineAnchorViewList[0].updateLayoutForUserNum(9)

                nineAnchorViewList[0].hideNameLayout()

                val lastIndex = (if (onlineAnchors != null) onlineAnchors.size else 1) - 1
                for (index in 0..lastIndex) {
                    nineAnchorViewList[index + 1].visibility = VISIBLE
                    nineAnchorViewList[index + 1].bindUser(
                        onlineAnchors?.get(index)?.uid?:0,
                        onlineAnchors?.get(index)?.name?:"",
                        onlineAnchors?.get(index)?.roomId?:0,
                        onlineAnchors?.get(index)?.userMicType,
                        false
                    )

                    nineAnchorViewList[index + 1].setMuted((onlineAnchors?.get(index)?.mute?:0) > 0)

                    nineAnchorViewList[index + 1].updateLayoutForUserNum(9)
                }

                if ((if (onlineAnchors != null) onlineAnchors.size else 0) == 6) {
                    nineEightAnchorView.showEmptyMic()
                    nineNineAnchorView.showEmptyMic()
                }

                if ((if (onlineAnchors != null) onlineAnchors.size else 0) == 7) {
                    nineNineAnchorView.showEmptyMic()
                }

                return
            }
            else -> {}
        }

        // Reached only for a null list or for more than eight anchors. In the second case nineMode
        // keeps its earlier value.
        ViewUtils.setVisibilityAll(GONE, firstAnchorView, secondAnchorView, thirdAnchorView, forthAnchorView)

        for(joinView in nineAnchorViewList) {
            ViewUtils.setVisibilityAll(
                GONE, joinView
            )
        }
    }

    /**
     * Applies PK scores to a set chosen by the number of entries, not by nineMode: 3 or 4 entries
     * go to the regular seats, 5 or more go to the nine seats through the list, and 0 to 2 are
     * ignored. The list passed in is consumed, because each matched entry is removed. After reset
     * the nine-seat case finds an empty list and does nothing until a refill.
     */
    fun updateScores(anchorInfos: MutableList<CommonPkAnchorInfo>?) {
        LiveLogger.logInfoTag("devuser--micpk", "观众端更新多人pk面板分数:" + anchorInfos)
        // The tests 2 < size and 5 > size keep exactly 3 and 4 entries. A null list counts as size
        // 0 and fails both this test and the one below.
        if (2 < (if (anchorInfos != null) anchorInfos.size else 0) && 5 > (if (anchorInfos != null) anchorInfos.size else 0)) {
            bindScoreInfo(firstAnchorView, anchorInfos)
            bindScoreInfo(secondAnchorView, anchorInfos)
            bindScoreInfo(thirdAnchorView, anchorInfos)
            bindScoreInfo(forthAnchorView, anchorInfos)
            return
        }

        if ((if (anchorInfos != null) anchorInfos.size else 0) >= 5) {
            if (nineAnchorViewList.size > 0) {
                for (index in 0..nineAnchorViewList.size-1) {
                    bindScoreInfo(nineAnchorViewList[index], anchorInfos)
                }
            }
        }
    }
}
