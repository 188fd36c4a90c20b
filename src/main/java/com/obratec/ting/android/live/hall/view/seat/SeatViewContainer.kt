/*
 * Lays out ten seat views (a preside seat, a guest seat and eight numbered seats) from a layout
 * inflated during construction, feeds them seat data, and turns taps on them into calls on a
 * SeatClickListener chosen by seat kind. Construction runs initLayout, which inflates, fills
 * mNormalSeatList in seat order, binds listeners and seeds empty seat data in chat mode. The
 * attached flag gates the methods that push seat data or mode and follows window attach and
 * detach. Seat lists received in chat mode also go to a SeatRelationshipAnimation. The theme card
 * or guide card is removed either at once or after a fade, after which SyreDorModel moves the
 * preside seat into presideContainer.
 */
package com.obratec.ting.android.live.hall.view.seat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.stats2.ClickDebouncer
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.isVisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo
import com.obratec.ting.android.live.host.view.mainarea.LiveMainAreaContainerView
import com.obratec.ting.android.live.host.view.mainarea.theme.LivePgcThemeCardView
import com.obratec.ting.android.live.host.view.mainarea.theme.SyreDorModel
import com.obratec.ting.android.live.host.view.mainarea.themeguide.LivePgcThemeGuideCardView
import com.obratec.ting.android.live.host.view.mainarea.themeguide.SyreDorGuideCardView
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.xmutil.Logger

import live.track.LiveEntryTrack

/**
 * 座位容器类
 */
open class SeatViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnLongClickListener {

    /**
     * Mode values passed to setEntMode; updateSeats compares mCurrentMode with the literal 0,
     * which equals ENT_MODE_CHAT, so changing these constants would not change that check.
     */
    companion object {
        private const val ENT_MODE_CHAT = 0
        private const val ENT_MODE_TOPIC = 2
    }

    /**
     * Callbacks are split by seat kind: normal seats go through this container's own onClick and
     * onLongClick, while the preside and guest seats get anonymous listeners in
     * bindClickListeners. Each callback receives the seatData of the tapped SeatView, which may be
     * null.
     */
    interface SeatClickListener {

        /**
         * 普通座位单击回调
         *
         * @param information 麦位信息
         */
        fun onSeatClick(information: EntSeatInfo?)

        /**
         * 普通座位长按回调
         *
         * @param information 麦位信息
         */
        fun onSeatLongClick(information: EntSeatInfo?)

        /**
         * 主持座位单击回调
         *
         * @param information 麦位信息
         */
        fun onPresideSeatClick(information: EntSeatInfo?)

        /**
         * 主持座位长按回调
         *
         * @param information 麦位信息
         */
        fun onPresideSeatLongClick(information: EntSeatInfo?)

        /**
         * 嘉宾坐位单击回调
         *
         * @param information 麦位信息
         */
        fun onGuestSeatClick(information: EntSeatInfo?)

        /**
         * 嘉宾坐位长按回调
         *
         * @param information 麦位信息
         */
        fun onGuestSeatLongClick(information: EntSeatInfo?)
    }

    /**
     * Both card references are assigned from outside and are nulled together by removeThemeView;
     * while a reference is null, the theme setters below do nothing.
     */
    var mPgcThemeCardView: LivePgcThemeCardView? = null
    var mPgcThemeGuideView: LivePgcThemeGuideCardView? = null
    /**
     * Ignored while not attached. Mode 2 shows the guest seat and hides seat 8; any other value, 0
     * included, shows seat 8 and hides the guest seat. The stored mode also decides whether
     * updateSeats runs.
     */
    fun setEntMode(mode: Int) {
        if (!this.attached) return
        this.mCurrentMode = mode
        updateSeatLayout(mode == ENT_MODE_TOPIC)
    }

    /**
     * The guest seat is given seat number 9 here and the preside seat 0 below, whereas
     * getSeatCoverView looks them up as -2 and -1.
     */
    fun setGuestSeatData(seatInfo: EntSeatInfo?) {
        if (this.attached) {
            this.mSvGuestSeatView.setSeat(9, seatInfo)
        }
    }

    fun setPresideSeatData(seatInfo: EntSeatInfo?) {
        if (this.attached) {
            this.mSvPresideSeatView.setSeat(0, seatInfo)
        }
    }

    fun setThemeEditTvVisible(visible: Boolean) {
        mPgcThemeCardView?.setThemeEditTvVisible(visible)
    }

    fun setThemeEditClickListener(listener: Function0<Unit>) {
        mPgcThemeCardView?.setEditClickListener(listener)
    }

    fun setThemeMediaClickListener(listener: Function2<List<JalvaTraModel>, Int, Unit>) {
        mPgcThemeCardView?.setMediaClickListener(listener)
    }

    fun setThemeGuideClickListener(listener: SyreDorGuideCardView.OnThemeGuideClickListener) {
        mPgcThemeGuideView?.setThemeGuideClickListener(listener)
    }

    /**
     * Order matters: the lazy view properties resolve with findViewById, so they may only be read
     * after inflate has attached the layout to this view.
     */
    private fun initLayout() {
        LayoutInflater.from(appContext).inflate(R.layout.live_view_ent_seat_container, this, true)
        initView()
        bindClickListeners()
    }


    /**
     * initSeats runs first, so the placeholder seat data and chat layout exist before any listener
     * is attached.
     */
    private fun bindClickListeners() {
        initSeats()

        mSvPresideSeatView.setOnClickListener(object : OnClickListener {

            override fun onClick(view: View?) {
                // Debounced taps return early; the long presses below are not debounced.
                if (!ClickDebouncer.getInstance().onClick(view)) {
                    return
                }
                if (view is SeatView) {
                    onSeatViewContainerClickListener?.onPresideSeatClick(view.seatData)
                    // The click is also tracked, but only while the theme card container is
                    // showing.
                    if (themeCardContainer.visibility == VISIBLE) {
                        LiveEntryTrack.trackAreaClick(
                            "头像",
                            "信息卡"
                        )
                    }
                }
            }
        })
        // Returning true marks the long press as handled, so Android does not also deliver a click
        // for it; false is returned for a view that is not a SeatView.
        mSvPresideSeatView.setOnLongClickListener(object : OnLongClickListener {

            override fun onLongClick(view: View?): Boolean {
                if (view is SeatView) {
                    onSeatViewContainerClickListener?.onPresideSeatLongClick(view.seatData)
                    return true
                }
                return false
            }
        })

        mSvGuestSeatView.setOnClickListener(object : OnClickListener {

            override fun onClick(view: View?) {
                if (!ClickDebouncer.getInstance().onClick(view)) {
                    return
                }
                if (view is SeatView) {
                    onSeatViewContainerClickListener?.onGuestSeatClick(view.seatData)
                }
            }
        })
        mSvGuestSeatView.setOnLongClickListener(object : OnLongClickListener {

            override fun onLongClick(view: View?): Boolean {
                if (view is SeatView) {
                    onSeatViewContainerClickListener?.onGuestSeatLongClick(view.seatData)
                    return true
                }
                return false
            }
        })

        // All normal seats share this container as listener, so onClick and onLongClick at the end
        // of the class serve all eight.
        for (seatView in mNormalSeatList) {
            seatView.setOnClickListener(this)
            seatView.setOnLongClickListener(this)
        }
    }


    /**
     * Builds eight blank EntSeatInfo entries numbered 1 to 8, so updateSeatList maps entry i to
     * seat view i+1 through getSeatView. attached is set true first because every setter called
     * here returns early otherwise.
     */
    private fun initSeats() {
        val list: MutableList<EntSeatInfo> = ArrayList(8)
        for (i in 0 until 8) {
            val seatInfo = EntSeatInfo()
            seatInfo.mSeatNo = i + 1
            list.add(seatInfo)
        }
        attached = true
        setPresideSeatData(EntSeatInfo())
        // Inside the constructor mCurrentMode has not yet been assigned by its initializer further
        // down, so it still reads 0 and updateSeats runs for this list.
        updateSeatList(list, true)
        setEntMode(ENT_MODE_CHAT)
    }

    /**
     * Clears both card references whichever card is passed and hides the shared container, so
     * removing one card also detaches the other from the setters.
     */
    private fun removeThemeView(view: LiveMainAreaContainerView) {
        ((view.getParent() as? ViewGroup)?.removeView(view))
        mPgcThemeCardView = null
        mPgcThemeGuideView = null
        themeCardContainer.visibility = GONE
    }

    /**
     * Like reset, but also removes both theme cards at once through the switch-room path, with no
     * fade. Only the mode value is reset; seat 8 and guest visibility stay as the last setEntMode
     * left them.
     */
    fun clearAll() {
        mCurrentMode = ENT_MODE_CHAT
        for (seatView in this.mNormalSeatList) {
            seatView.setSeat(0.toInt(), null)
        }
        dismissThemeCard(true)
        dismissThemeGuideCard(true)
        this.mSvPresideSeatView.setSeat(0.toInt(), null)
        this.mSvGuestSeatView.setSeat(0.toInt(), null)

        // 重置观众的数据管理器
        if (this.seatDataManager != null) {
            // The manager is reset and dropped; updateSeats creates a new one on the next
            // chat-mode list.
            this.seatDataManager!!.reset()
            this.seatDataManager = null
        }
    }

    private fun updateSeatLayout(show: Boolean) {
        if (show) {
            mSvGuestSeatView.showView()
            mSvSeatView8.gone()
        } else {
            mSvSeatView8.showView()
            mSvGuestSeatView.gone()
        }
    }

    /**
     * Each view is resolved on first read and cached, so every id must exist in
     * live_view_ent_seat_container.
     */
    private val presideContainer: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.seat_preside_container) }
    protected val mSvPresideSeatView: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_preside) }
    protected val mSvGuestSeatView: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_guest) }
    private val mSvSeatView1: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_seat1) }
    private val mSvSeatView2: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_seat2) }
    private val mSvSeatView3: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_seat3) }
    private val mSvSeatView4: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_seat4) }
    private val mSvSeatView5: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_seat5) }
    private val mSvSeatView6: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_seat6) }
    private val mSvSeatView7: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_seat7) }
    private val mSvSeatView8: SeatView by lazy { findViewById<SeatView>(R.id.live_ent_sv_seat8) }
    /**
     * Filled by initView in seat order; index i holds seat i+1, which getSeatView and
     * shiftSeatsForward rely on. This list, appContext and themeController are declared above the
     * init block, so they are initialized before initLayout uses them.
     */
    protected val mNormalSeatList: MutableList<SeatView> = mutableListOf()
    private val appContext = context.applicationContext

    private val themeCardContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.theme_card_container) }

    private val themeController = SyreDorModel()

    /**
     * For a visible card, isSwitchRoom true removes it at once and snaps the preside seat; false
     * fades it out first and animates the preside seat when the fade ends. A hidden card is just
     * removed and the preside seat is not moved.
     */
    fun dismissThemeGuideCard(isSwitchRoom: Boolean) {
        if (mPgcThemeGuideView == null) return
        if (mPgcThemeGuideView!!.visibility == VISIBLE) {
            if (isSwitchRoom) {
                removeThemeView(mPgcThemeGuideView!!)
                themeController.snapToContainer(
                    presideView = mSvPresideSeatView,
                    targetContainer = presideContainer
                )
            } else
                showThemeOutAnimation(mPgcThemeGuideView!!)
        } else {
            removeThemeView(mPgcThemeGuideView!!)
        }
    }

    /**
     * Same steps as dismissThemeGuideCard, with the fade as the default path.
     */
    fun switchThemeGuideToNormalMode(isSwitchRoom: Boolean = false) {
        if (mPgcThemeGuideView == null) return
        if (mPgcThemeGuideView!!.visibility == VISIBLE) {
            if (isSwitchRoom) {
                removeThemeView(mPgcThemeGuideView!!)
                themeController.snapToContainer(
                    presideView = mSvPresideSeatView,
                    targetContainer = presideContainer
                )
            } else
                showThemeOutAnimation(mPgcThemeGuideView!!)
        } else {
            removeThemeView(mPgcThemeGuideView!!)
        }
    }

    /**
     * Same branching as dismissThemeGuideCard, applied to the theme card.
     */
    fun dismissThemeCard(isSwitchRoom: Boolean) {
        if (mPgcThemeCardView == null) return
        if (mPgcThemeCardView!!.visibility == VISIBLE) {
            if (isSwitchRoom) {
                removeThemeView(mPgcThemeCardView!!)
                themeController.snapToContainer(
                    presideView = mSvPresideSeatView,
                    targetContainer = presideContainer
                )
            } else
                showThemeOutAnimation(mPgcThemeCardView!!)
        } else {
            removeThemeView(mPgcThemeCardView!!)
        }
    }

    /**
     * Fades the card's alpha to 0 over 300 ms.
     */
    private fun showThemeOutAnimation(view: LiveMainAreaContainerView) {
        //创建动画
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            "alpha",
            0f
        )
        //设置时长
        animator.setDuration(300)
        animator.addListener(object : AnimatorListenerAdapter() {
            // Removal and the preside move wait for the fade to end, so the card stays in the
            // layout until then.
            override fun onAnimationEnd(animation: Animator) {
                removeThemeView(view)
                themeController.animateToContainer(
                    presideView = mSvPresideSeatView,
                    targetContainer = presideContainer
                )
            }
        })
        animator.start()
    }


    private fun initView() {
        this.setClipChildren(false)
        this.setClipToPadding(false)
        this.mNormalSeatList.add(this.mSvSeatView1)
        this.mNormalSeatList.add(this.mSvSeatView2)
        this.mNormalSeatList.add(this.mSvSeatView3)
        this.mNormalSeatList.add(this.mSvSeatView4)
        this.mNormalSeatList.add(this.mSvSeatView5)
        this.mNormalSeatList.add(this.mSvSeatView6)
        this.mNormalSeatList.add(this.mSvSeatView7)
        this.mNormalSeatList.add(this.mSvSeatView8)
        // Preside and guest start with numbers 0 and 9 and no data until real seat info arrives.
        this.mSvPresideSeatView.setSeat(0.toInt(), null)
        this.mSvGuestSeatView.setSeat(9, null)
    }


    /**
     * Kotlin runs property initializers and init blocks in source order, so the fields declared
     * below are assigned after this runs. In particular attached is set back to false after
     * initSeats set it true, so the guarded setters are ignored until onAttachedToWindow.
     */
    init {
        initLayout()
    }


    /**
     * Applies the role type to all ten seat views, including whichever of seat 8 or the guest seat
     * is hidden.
     */
    fun setStreamRoleType(userType: Int) {
        mSvPresideSeatView.setStreamRoleType(userType)
        mSvGuestSeatView.setStreamRoleType(userType)
        for (seatView in mNormalSeatList) {
            seatView.setStreamRoleType(userType)
        }
    }

    /**
     * Empties all ten seats and resets the mode value; unlike clearAll it leaves the theme cards
     * alone.
     */
    fun reset() {
        this.mCurrentMode = ENT_MODE_CHAT
        for (mNormalSeat in mNormalSeatList) {
            mNormalSeat.setSeat(0.toInt(), null)
        }
        this.mSvPresideSeatView.setSeat(0.toInt(), null)
        this.mSvGuestSeatView.setSeat(0.toInt(), null)

        // 重置观众的数据管理器
        if (this.seatDataManager != null) {
            this.seatDataManager!!.reset()
            this.seatDataManager = null
        }
    }

    /**
     * Positions are 1-based seat numbers: position 3 returns index 2, which is seat 3. Zero,
     * negatives and values above 8 give null, as does an empty list before initView.
     */
    fun getSeatView(position: Int): SeatView? {
        if (this.mNormalSeatList.isNullOrEmpty()) return null
        if (position > 0 && position <= this.mNormalSeatList.size) {
            return this.mNormalSeatList[position - 1]
        }
        return null
    }

    /**
     * Checks preside, then guest, then seats 1 to 8, and returns the cover view of the first seat
     * whose user id matches; hidden seats are checked too. Any exception is logged and yields
     * null.
     */
    fun getSeatCoverViewByAnchorId(anchorId: Long): View? {
        try {
            if (this.mSvPresideSeatView.seatData?.seatUserId == anchorId) return this.mSvPresideSeatView.ivSeatCoverView
            if (this.mSvGuestSeatView.seatData?.seatUserId == anchorId) return this.mSvGuestSeatView.ivSeatCoverView
            for (i in mNormalSeatList.indices) {
                if (mNormalSeatList[i].seatData?.seatUserId == anchorId) {
                    return mNormalSeatList[i].ivSeatCoverView
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.e("xyz_test_seat", "getSeatViewByAnchorId 异常 : ${e.message}")
        }

        return null
    }

    /**
     * Uses its own numbering: -2 is the guest, -1 the preside, 1 to 8 the numbered seats; 0 and 9
     * return null.
     */
    fun getSeatCoverView(seatNo: Int): View? {
        return when (seatNo) {
            -2 -> this.mSvGuestSeatView.ivSeatCoverView

            -1 -> this.mSvPresideSeatView.ivSeatCoverView

            1 -> this.mSvSeatView1.ivSeatCoverView

            2 -> this.mSvSeatView2.ivSeatCoverView

            3 -> this.mSvSeatView3.ivSeatCoverView

            4 -> this.mSvSeatView4.ivSeatCoverView

            5 -> this.mSvSeatView5.ivSeatCoverView

            6 -> this.mSvSeatView6.ivSeatCoverView

            7 -> this.mSvSeatView7.ivSeatCoverView

            8 -> this.mSvSeatView8.ivSeatCoverView

            else -> null
        }
    }

    /**
     * Created on demand by updateSeats and dropped by reset and clearAll.
     */
    private var seatDataManager: SeatRelationshipAnimation? = null
    private var mCurrentMode = 0
    var onSeatViewContainerClickListener: SeatClickListener? = null
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. setEntMode, the seat data setters,
     * updateSeat, updateSeatList and shiftSeatsForward return early while it is false.
     */
    private var attached = false
    /**
     * Only seat numbers 1 to 8 are handled; preside and guest data must go through their own
     * setters. Null info, or a call while detached, does nothing.
     */
    fun updateSeat(seatInfo: EntSeatInfo?, init: Boolean) {
        if (!this.attached || seatInfo == null) return
        val seatNo = seatInfo.mSeatNo
        if (seatNo in 1..8) {
            val seatView = getSeatView(seatNo) ?: return
            seatView.setSeat(seatNo, seatInfo)
        }
    }

    /**
     * Each entry is first drawn into its seat, then the whole list goes to updateSeats; a null
     * list does nothing.
     */
    fun updateSeatList(seatListData: List<EntSeatInfo>?, init: Boolean) {
        if (!this.attached) return
        seatListData?.let {
            for (entSeatInfo in seatListData) {
                updateSeat(entSeatInfo, init)
            }
        }
        seatListData?.let { updateSeats(it) }
    }

    private fun updateSeats(seatListData: List<EntSeatInfo>) {
        // 当前类型不是闲聊，直接不处理
        if (mCurrentMode != 0 || seatListData.size <= 0) return

        // 初始化关系动画的管理类
        if (seatDataManager == null) {
            // The manager is handed this container along with the context.
            seatDataManager = SeatRelationshipAnimation(context, this)
        }
        // Every entry with an mUid of 0 or less is reported to the manager as leaving its seat
        // before relations are requested for the full list.
        for (information in seatListData) {
            if (information.mUid <= 0) {
                seatDataManager?.onLeaveMic(information.mSeatNo)
            }
        }
        seatDataManager?.requestRelations(seatListData)
    }

    /**
     * Plays welcome animations only when the preside seat and every seat on show are occupied. It
     * returns at the first empty seat, so no seat animates unless all do.
     */
    fun shiftSeatsForward() {
        if (!this.attached) return
        if (!this.mSvPresideSeatView.isSeatOccupied()) return
        // 只有所有可见座位都有人时才播放
        if (!this.mSvGuestSeatView.isVisible()) {
            // With the guest seat hidden, all eight numbered seats must be occupied; for example,
            // with seat 5 empty the loop returns and no seat animates.
            var i = 0
            while (i < this.mNormalSeatList.size) {
                if (!this.mNormalSeatList[i].isSeatOccupied()) return
                i++
            }
            i = 0
            while (i < this.mNormalSeatList.size) {
                this.mNormalSeatList[i].playWelcomeAnim()
                i++
            }
        } else {
            // With the guest seat visible, size - 1 skips seat 8, which setEntMode hides whenever
            // it shows the guest seat; the guest seat takes its place in both the check and the
            // animation.
            var i = 0
            while (i < this.mNormalSeatList.size - 1) {
                if (!this.mNormalSeatList[i].isSeatOccupied()) return
                i++
            }
            if (!this.mSvGuestSeatView.isSeatOccupied()) return
            i = 0
            while (i < this.mNormalSeatList.size - 1) {
                this.mNormalSeatList[i].playWelcomeAnim()
                i++
            }
            this.mSvGuestSeatView.playWelcomeAnim()
        }
    }

    /**
     * SeatView 点击事件
     *
     * @param view 被点击的 View，要求是 SeatView 类型
     */
    override fun onClick(view: View?) {
        // Uses the same debounce as the preside and guest seats; the seat data reaches onSeatClick
        // as the SeatView holds it.
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }
        if (view is SeatView) {
            onSeatViewContainerClickListener?.onSeatClick(view.seatData)
        }
    }

    /**
     * Detaching blocks further seat and mode updates until the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.attached = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.attached = true
    }

    /**
     * SeatView 长按事件
     *
     * @param view 被点击的 View，要求是 SeatView 类型
     */
    override fun onLongClick(view: View?): Boolean {
        if (view is SeatView) {
            onSeatViewContainerClickListener?.onSeatLongClick(view.seatData)
            return true
        }
        return false
    }
}
