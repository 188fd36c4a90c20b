/*
 * Hosts a room header strip with a gift-ranking layout, an online-user layout and a fans animation
 * view, all inflated into this ConstraintLayout at construction. While attached to a window it
 * observes two LiveData streams in RoomAudienceStore and pushes their values into the two layouts,
 * and callers can also push fans-rank info, online counts and animations directly. galvoVioCount,
 * written by both the ranking observer and setFansRankInfo, is the shared state: showFansAnim
 * reads it to anchor the animation over the ranking layout or across the whole view. Click
 * listeners are read at click time, so they can be assigned whenever.
 */
package com.obratec.ting.android.live.host.componentview.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import app.live.res.ViewIds
import com.obratec.ting.android.live.common.lib.entity.GalvoVioList
import com.obratec.ting.android.live.common.lib.entity.RoomOnlineUserHttp
import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.view.widget.webp.LiveObvaRiaWebpView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.componentview.header.galvovio.RoomGalvoVioLayout
import com.obratec.ting.android.live.host.componentview.header.online.TelroRexOnlineLayout
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage
import live.giftseat.ObvaRiaCallback
import live.rank.listener.RankItemClickListener

class RoomGalvoVioAndOnlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "RoomGalvoVioAndOnlineView"
    }

    /**
     * Assigned in initViews during init, so it is set before any public method runs.
     */
    private lateinit var fansAnimView: LiveObvaRiaWebpView

    private var galvoVioLayout: RoomGalvoVioLayout? = null
        private set

    private var onlineLayout: TelroRexOnlineLayout? = null
        private set


    /**
     * Forwarded on every click of the ranking layout, with no accessibility check.
     */
    var galvoVioLayoutClickListener: View.OnClickListener? = null
    var onlineClickListener: View.OnClickListener? = null

    private var galvoVioViewListener: RankItemClickListener? = null

    /**
     * lazy caches each observer, so removeObserver in onDetachedFromWindow gets the same instance
     * that observeForever registered.
     */
    private val galvoVioObserverLazy = lazy { createGalvoVioObserver() }
    private val onlineObserverLazy = lazy { createOnlineObserver() }

    /**
     * Last ranking size written by either updateGalvoVio or setFansRankInfo; whichever runs later
     * wins.
     */
    private var galvoVioCount = 0


    init {
        // Attaches the inflated layout to this view, so the findViewById calls in initViews search
        // it.
        LayoutInflater.from(context).inflate(R.layout.drabevan_gift_rank_online_layout, this, true)
        initViews()
    }

    private fun createGalvoVioObserver(): Observer<GalvoVioList?> {
        return Observer<GalvoVioList?> { topList: GalvoVioList? ->
            updateGalvoVio(topList)
        }
    }

    private fun createOnlineObserver(): Observer<RoomOnlineUserHttp> {
        return Observer<RoomOnlineUserHttp> { onlineUserHttp: RoomOnlineUserHttp ->
            updateOnlineUsers(onlineUserHttp)
        }
    }

    private fun updateOnlineUsers(onlineUserHttp: RoomOnlineUserHttp) {
        onlineLayout?.updateFromOnlineList(onlineUserHttp)
    }

    private fun updateGalvoVio(topList: GalvoVioList?) {
        // A null list counts as 0 entries.
        galvoVioCount = topList?.size ?: 0

        galvoVioLayout?.updateTopList(topList)
    }

    private fun initViews() {
        // Both layouts are still null on the only call, from init, so each block runs once.
        if (galvoVioLayout == null) {
            galvoVioLayout = findViewById(ViewIds.live_gift_rank_icon)
            galvoVioLayout?.setOnClickListener {
                galvoVioLayoutClickListener?.onClick(it)
            }
            galvoVioLayout?.galvoVioViewClickListener = object : RankItemClickListener {
                override fun onRankItemClick(
                    v: View?,
                    item: CommonRoomOnlineUserModel?,
                    msgItem: CommonChatRoomFansRankMessage.GalvoVioUser?,
                    position: Int
                ) {
                    // Item taps reach galvoVioViewListener only while
                    // isAccessibilityTouchEnabled() returns false; the listener is looked up at
                    // tap time.
                    if (!AccessibilityUtil.isAccessibilityTouchEnabled()) {
                        galvoVioViewListener?.onRankItemClick(v, item, msgItem, position)
                    }
                }
            }
            galvoVioLayout?.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        }

        if (onlineLayout == null) {
            onlineLayout = findViewById(ViewIds.live_right_online_icon)
            onlineLayout?.setOnClickListener {
                if (!AccessibilityUtil.isAccessibilityTouchEnabled()) {
                    onlineClickListener?.onClick(it)
                }
            }
            onlineLayout?.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        }

        fansAnimView = findViewById(ViewIds.live_right_fans_webp_pop)
        fansAnimView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    fun showFansAnim(webpUrl: String?) {
        // A null or empty URL only logs and returns, leaving the animation view as it was.
        if (webpUrl.isNullOrEmpty()) {
            LiveXdcsReporter.postXdcsLog(TAG, "粉丝团大动画获取为空")
            return
        }

        fansAnimView.setVisibility(VISIBLE)

        // With 2 or more ranked users the animation spans the ranking layout horizontally; with 0
        // or 1 it spans the whole view. Both branches clone the current constraints first, so
        // other children keep theirs.
        if (galvoVioCount > 1) {
            ConstraintSet().apply {
                clone(this@RoomGalvoVioAndOnlineView)
                connect(fansAnimView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(fansAnimView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                // galvoVioLayout is found in initViews; the !! fails if the inflated layout lacks
                // that id.
                connect(fansAnimView.getId(), ConstraintSet.START, galvoVioLayout!!.getId(), ConstraintSet.START)
                connect(fansAnimView.getId(), ConstraintSet.END, galvoVioLayout!!.getId(), ConstraintSet.END)
                applyTo(this@RoomGalvoVioAndOnlineView)
            }
        } else {
            ConstraintSet().apply {
                clone(this@RoomGalvoVioAndOnlineView)
                connect(fansAnimView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(fansAnimView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(fansAnimView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(fansAnimView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                applyTo(this@RoomGalvoVioAndOnlineView)
            }
        }

        fansAnimView.loopCount = 2
        fansAnimView.playAnimation(webpUrl)
        fansAnimView.setIObvaRiaView(object : ObvaRiaCallback {
            override fun onGiftStart() {
                fansAnimView.setVisibility(GONE)
            }

            override fun onGiftEnd() {
                fansAnimView.setVisibility(GONE)
            }
        })
    }

    fun stopFansAnim() {
        // Only stops playback; visibility is left as it was.
        fansAnimView.stopAnimation()
    }

    fun setFansRankInfo(info: CommonChatRoomFansRankMessage?) {
        // Same size rule as updateGalvoVio: a null info or null topFansList gives 0.
        galvoVioCount = info?.topFansList?.size ?: 0

        onlineLayout?.updateFromFansRank(info)

        galvoVioLayout?.updateFansRank(info)
    }

    fun updateOnlineCount(count: Int) {
        onlineLayout?.setOnlineCount(count)
    }

    fun clearViews() {
        // galvoVioCount and the listeners are left as they are.
        galvoVioLayout?.reset()
        onlineLayout?.reset()
    }

    fun getGalvoVioViewClickListener() = galvoVioViewListener

    /**
     * Read inside the item-click wrapper at tap time, so setting it after init still takes effect.
     */
    fun setGalvoVioViewClickListener(galvoVioViewListener: RankItemClickListener?) {
        this.galvoVioViewListener = galvoVioViewListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so these registrations stay active until the
        // matching removeObserver calls on detach; LiveData also delivers any value already set
        // right away.
        RoomAudienceStore.getInstance().galvoVioLiveData.observeForever(galvoVioObserverLazy.value)
        RoomAudienceStore.getInstance().onlineUserLiveData.observeForever(onlineObserverLazy.value)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RoomAudienceStore.getInstance().galvoVioLiveData.removeObserver(galvoVioObserverLazy.value)
        RoomAudienceStore.getInstance().onlineUserLiveData.removeObserver(onlineObserverLazy.value)
    }
}
