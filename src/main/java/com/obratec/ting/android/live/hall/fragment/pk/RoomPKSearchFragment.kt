/*
 * Runs a page where a room is looked up by a numeric id, and the result can then be invited to a
 * timed PK. Typed text drives the hint, margin, delete and action button states through a
 * TextWatcher. The action button parses the text to a Long and calls searchByFmId, and a
 * successful lookup fills the info card and the duration list through showSearchResult. The same
 * model is stored on the dialog's pk component, along with the chosen duration index and the
 * countdown, so initUi can rebuild the page from them. The invite button's selected flag switches
 * between invitePk and requestPk, while loadData and handleResult update that button from outside
 * events.
 */
package com.obratec.ting.android.live.hall.fragment.pk

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.liveurl.LiveRequestApi
import callback.ResultCallback
import chatroom.ChatRoomConnectionManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import app.resource.DrawableIds as HostDrawableIds
import com.obratec.ting.android.live.common.lib.base.bean.PkCrossSearchModel
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showOrGoneWithAction
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.GapItemDecoration
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.resource.DrawableIds
import app.ui.util.KeyboardUtils
import login.UserInfoManager
import app.resources7.LiveDrawableIds
import app.resources7.LiveViewIds
import room.PkResultInfo
import uihelper.GradientDrawableFactory
import text.span.CenteredImageSpan
import app.stats2.DensityUtils
import app.stats2.ToastUtil

class RoomPKSearchFragment : BaseRoomPKLaunchPageFragment() {
    companion object

    /**
     * Mutable selected flag lets TimePickAdapter toggle an item in place and rebind it, without
     * rebuilding the list.
     */
    data class TimeInfo(
            val minute: Int,
            var selected: Boolean,
    )

    override fun getContainerLayoutId(): Int = R.layout.liveent_page_room_pk_search

    // 动态Margin View
    private var hintStartView: View? = null

    //搜索输入框
    private var searchEditText: EditText? = null

    //Delete View
    private var deleteView: View? = null

    // Action View
    private var actionView: TextView? = null

    // 搜索内容空态图
    private var hintImageView: ImageView? = null

    // 搜索内容空态文字
    private var hintTextView: TextView? = null

    // 用户信息
    private var infoCardGroup: Group? = null
    private var infoAvatarView: RoundImageView? = null
    private var infoTitleView: TextView? = null
    private var infoFmView: TextView? = null
    private var bizTypeView: ImageView? = null

    //时间选择
    private var timeRecyclerView: RecyclerView? = null
    /**
     * Lazy, so the same adapter instance gets the listener and is attached to the RecyclerView in
     * initUi, and is read later by invitePk and requestPk.
     */
    private val timeAdapter by lazy { TimePickAdapter() }

    //搜索模型
    private var searchModel: PkCrossSearchModel? = null

    // 邀请等待View
    private var inviteCoverView: View? = null
    private var inviteActionView: TextView? = null

    // FM ID
    private var preFillFmId:Long = 0

    /**
     * Holds the last state applied by setHintState.
     */
    private var currentHintState: HintState = HintState.EMPTY

    /**
     * Wires every view and listener first, then restores from the pk component's saved search
     * model if there is one, and only otherwise applies a pre-filled id.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        // Trace Open
        ZalviDorManager.TraceBuilder()
            .setMetaId(45569)
            .setServiceId("dialogView")
            .put("currPage", "pgcRoom")
            .put("roomId", launchDialog?.getRoomId()?.toString() ?: "0")
            .put("anchorId", launchDialog?.getAnchorId()?.toString() ?: "0")
            .createTrace()

        // 返回按键
        findViewById<View?>(LiveViewIds.live_ent_pk_room_search_back)?.also {
            it.setOnClickListener {
                onBackClicked()
            }
        }

        // 动态margin View
        this.hintStartView = findViewById<View?>(LiveViewIds.live_ent_pk_room_search_hint_start)

        // 搜索输入框
        findViewById<EditText?>(LiveViewIds.live_ent_pk_room_search_edit)?.also {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Blank or whitespace-only input counts as inactive, so "  " behaves the same
                    // as empty text.
                    val active = s.isNullOrBlank().not()
                    updateHintMargin(active)
                    updateActionButton(active)
                    updateHintState(active)
                    deleteView?.showOrGoneWithAction(active)

                    // Clearing the text drops the result everywhere: the local model, the
                    // component's copy and the running countdown. It also hides the waiting cover
                    // and releases the keep status.
                    if (s.isNullOrBlank()) {
                        // 清除数据状态
                        infoCardGroup?.gone()
                        searchModel = null
                        launchDialog?.pkComponentRef?.get()?.setCrossSearchModel(null)
                        inviteActionView?.gone()
                        launchDialog?.pkComponentRef?.get()?.stopCountdown()
                        updateCoverVisibility(true)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }.also {
            searchEditText = it
        }

        // 搜索内容删除
        findViewById<View?>(LiveViewIds.live_ent_pk_room_search_page_search_delete)?.also {
            // Setting empty text fires the TextWatcher above, which performs the full reset.
            it.setOnClickListener { searchEditText?.setText("") }
        }.also {
            deleteView = it
        }

        // 操作按钮（发起搜索）
        findViewById<TextView?>(LiveViewIds.live_ent_pk_room_search_action)?.also {
            // 请求房间号信息
            it.setOnClickListener { view ->
                val fidTxt = searchEditText?.text?.toString()
                // Any text that is not a plain whole number (letters, a decimal point, too many
                // digits for a Long) gives null and only shows a toast.
                val fid = fidTxt?.toLongOrNull()
                if (fid == null) {
                    ToastUtil.showToast("输入内容格式错误")
                    return@setOnClickListener
                }
                // Keyboard and focus are dropped before the request so the result card is not
                // covered.
                KeyboardUtils.hideSoftInput(view.context, searchEditText)
                searchEditText?.clearFocus()
                searchByFmId(fid)
            }
        }.also {
            actionView = it
        }

        // 内容面板
        hintImageView = findViewById(LiveViewIds.live_ent_pk_room_content_hint_img)
        hintTextView = findViewById(LiveViewIds.live_ent_pk_room_content_hint_tv)
        // Shows the empty-state image from the start, before any text has been typed.
        updateHintState(false)
        infoCardGroup = findViewById(LiveViewIds.live_ent_pk_room_search_info_card)
        infoAvatarView = findViewById(LiveViewIds.live_ent_pk_room_search_info_avatar)
        infoTitleView = findViewById(LiveViewIds.live_ent_pk_room_search_info_title)
        infoFmView = findViewById(LiveViewIds.live_ent_pk_room_search_info_fm)
        bizTypeView = findViewById(LiveViewIds.biz_type_iv)

        // 时间选择
        timeAdapter.setListener {
            // Stores the index of the tapped duration, not its minutes, on the pk component so
            // initUi can reselect it later.
            launchDialog?.pkComponentRef?.get()?.setSearchCount(timeAdapter.selectedPosition)
        }
        findViewById<RecyclerView?>(LiveViewIds.live_ent_pk_room_search_info_time_rv)?.also {
            it.adapter = timeAdapter
            it.addItemDecoration(GapItemDecoration(8, 0))
        }.also {
            timeRecyclerView = it
        }

        // 邀请PK
        findViewById<View?>(LiveViewIds.live_ent_pk_room_invite_waiting_cover)?.also {
            // Only two corners get the 10 dp radius, passed through the four values of
            // setCornerRadii.
            it.background = GradientDrawableFactory.GradientDrawableBuilder()
                .setCornerRadii(
                    DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 10f),
                    0f,
                    DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 10f),
                    0f
                )
                .setSolidColor(Color.parseColor("#E6000000")).build()
            // 防止用户点击冲出去
            it.setOnClickListener { }
        }.also {
            inviteCoverView = it
        }

        // 邀请PK(操作按钮)
        findViewById<TextView?>(LiveViewIds.live_ent_pk_room_invite_action)?.also {
            // The selected state marks the waiting phase set by updateInviteButton(true):
            // unselected sends the invite, selected calls requestPk instead.
            it.setOnClickListener { view ->
                if (view.isSelected.not()) {
                    invitePk()
                } else {
                    requestPk()
                }
            }
        }.also {
            inviteActionView = it
        }
        // 恢复状态
        launchDialog?.pkComponentRef?.get()?.crossSearchModel?.also { model ->
            searchModel = model

            // fm
            if ((model.userInfo?.fmId ?: 0) > 0) {
                // setText fires the TextWatcher with non-blank text, which restores the active
                // margin, action button and hint before showSearchResult runs.
                searchEditText?.setText(model.userInfo?.fmId.toString())
            }

            showSearchResult(model)
            // Rebuilds the button from whether the component's countdown is still running, so a
            // page reopened mid-invite shows the waiting state again.
            updateInviteButton(launchDialog?.pkComponentRef?.get()?.isCountdownActive() == true)

            // A null search count returns early and still skips the pre-fill below, just like a
            // full restore.
            val searchCount = launchDialog?.pkComponentRef?.get()?.searchCount ?: return
            timeAdapter.selectPosition(searchCount)
            return
        }
        // Reached only when no saved model exists. The filled text goes through the same click
        // path as a manual search, including parsing and hiding the keyboard.
        if(preFillFmId > 0) {
            searchEditText?.setText(preFillFmId.toString())
            actionView?.performClick()
        }
    }

    /**
     * Only initUi reads this value, so it must be set before the view is built to have any effect.
     */
    fun setPreFillFmId(fmId: Long) {
        this.preFillFmId = fmId
    }

    override fun loadData() {
        // worker tick count
        launchDialog?.pkComponentRef?.get()?.countdownMillis?.observe(this@RoomPKSearchFragment) { tick ->
            searchModel ?: return@observe
            val isCountdownActive = launchDialog?.pkComponentRef?.get()?.isCountdownActive() ?: false
            // Converts the millisecond tick to seconds by dividing by 1000, so 3000 gives 3.
            val leftTime = tick / 1000

            inviteActionView?.text = getStringSafe(
                R.string.live_ent_pk_room_search_page_cancel,
                leftTime
            )

            // When the countdown reaches zero or the component reports it inactive, the button
            // returns to invite mode and the cover is hidden.
            if (leftTime <= 0 || isCountdownActive.not()) {
                updateInviteButton(false)
            }
        }
    }

    override fun getPageLogicName(): String = "PKRoomSearchFragment"

    ///////////////////////////////////////////////////////////
    //
    // Business
    //
    ///////////////////////////////////////////////////////////
    fun onBackClicked() {
        launchDialog?.closeSearchPage()
    }

    private fun showSearchResult(data: PkCrossSearchModel) {
        // A missing user or a room id of 0 or below counts as no match and shows the search-empty
        // hint.
        if ((data.userInfo?.roomId ?: 0) <= 0) {
            setHintState(HintState.SEARCH_EMPTY)
            return
        }

        infoCardGroup?.showView()
        ImageManager.getInstance(context).displayImageDefault(
            infoAvatarView,
            data.userInfo?.avatar,
            LiveDrawableIds.host_common_default_avatar_gray
        )
        infoTitleView?.text = data.userInfo?.nickName
        infoFmView?.text = "FM${data.userInfo?.fmId}"

        // An appId equal to 1 selects one badge image. Any other value, including null, selects
        // the other.
        bizTypeView?.setImageResource(if (data.appId == 1) LiveDrawableIds.live_audience_iv else LiveDrawableIds.live_pgc_iv)

        //time data
        timeAdapter.setTimes(data.timeConfigs?.map { v -> v.minutes } ?: listOf())
        // A new result always starts in invite mode, not waiting.
        updateInviteButton(false)
        inviteActionView?.showView()

        // 搜索结果
        setHintState(HintState.CLEAR)
    }

    /**
     * Clears the previous result before validating, so a failed lookup never leaves an old card on
     * screen. A missing room id on the dialog stops the search before any request is sent.
     */
    private fun searchByFmId(fmid: Long) {
        //清空用户信息状态.
        infoCardGroup?.gone()
        searchModel = null
        inviteActionView?.gone()

        if ((launchDialog?.getRoomId() ?: 0L) <= 0) {
            ToastUtil.showToast("查询失败，房间信息缺失")
            return
        }

        LiveRequestApi.getPkCrossSearch(fmid.toString(), object : ResultCallback<PkCrossSearchModel> {
            override fun onSuccess(queryResult: PkCrossSearchModel?) {
                // Callbacks can arrive after the page is gone, so UI work is skipped when
                // canUpdateUi is false.
                if (!canUpdateUi()) return

                // Same room-id rule as showSearchResult: a null result or a room id of 0 or below
                // clears the component's model too.
                if (queryResult == null || (queryResult.userInfo?.roomId ?: 0) <= 0) {
                    setHintState(HintState.SEARCH_EMPTY)
                    launchDialog?.pkComponentRef?.get()?.setCrossSearchModel(null)
                    return
                }
                searchModel = queryResult

                showSearchResult(queryResult)

                launchDialog?.pkComponentRef?.get()?.setCrossSearchModel(queryResult)
            }

            override fun onError(code: Int, message: String?) {
                if (!canUpdateUi()) return
                ToastUtil.showToast("查询失败(${code}):$message")
                // On error the component's stored model is cleared so a later restore finds
                // nothing.
                launchDialog?.pkComponentRef?.get()?.setCrossSearchModel(null)
            }
        })
    }

    /**
     * Inverted flag: passing false shows the cover and sets keep status true, passing true hides
     * it and sets keep status false.
     */
    private fun updateCoverVisibility(visible: Boolean) {
        if (visible.not()) {
            inviteCoverView?.showView()
            launchDialog?.setKeepStatus(true)
        } else {
            inviteCoverView?.gone()
            launchDialog?.setKeepStatus(false)
        }
    }

    private fun updateHintState(active: Boolean) {
        if (active) {
            setHintState(HintState.CLEAR)
        } else {
            setHintState(HintState.EMPTY)
        }
    }

    /**
     * CLEAR hides both hint views, EMPTY shows only the image, and SEARCH_EMPTY shows a different
     * image plus the no-result text.
     */
    private fun setHintState(state: HintState) {
        this.currentHintState = state

        when (state) {
            HintState.CLEAR -> {
                hintImageView?.gone()
                hintTextView?.gone()
            }
            HintState.EMPTY -> {
                hintImageView?.showView()
                hintImageView?.setImageResource(
                    DrawableIds.live_common_icon_base_empty_xiaoya
                )
                hintTextView?.gone()
            }
            HintState.SEARCH_EMPTY -> {
                hintImageView?.showView()
                hintImageView?.setImageResource(
                    HostDrawableIds.host_no_search_result
                )
                hintTextView?.showView()
                hintTextView?.also {
                    it.setText(R.string.live_ent_pk_room_search_page_search_hint_empty_result)
                }
            }
        }
    }

    private fun updateHintMargin(active: Boolean) {
        // Typing further characters while already expanded would reapply the same 7 dp margin, so
        // it returns early. Clearing the text always runs.
        if (this.hintStartView?.visibility == View.VISIBLE && active) return // 已经展开状态直接return，不用更改
        hintStartView?.showOrGoneWithAction(active)
        searchEditText?.apply {
            // Example: first character typed shows the hint start view and sets 7 dp, and clearing
            // the text hides it and goes back to 13 dp.
            val newMargin = if (active) 7 else 13 // dp
            val layoutParams = this.layoutParams

            // The margin is only changed when the edit text sits in a ConstraintLayout, otherwise
            // it stays as laid out.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.marginStart = DensityUtils.dpToPx(BaseApplication.mAppInstance, newMargin)
                setLayoutParams(layoutParams)
            }
        }
    }

    /**
     * true enters the waiting state: selected, grey text, fixed value 15 in the cancel string
     * until loadData rewrites it on each tick, and the cover shown. false restores the red-iconed
     * invite label and hides the cover.
     */
    private fun updateInviteButton(isCloseState: Boolean) {
        this.inviteActionView?.apply {
            isSelected = isCloseState

            val colorTxt = if (isCloseState) "#CFCFCF" else "#FFFFFF"
            setTextColor(Color.parseColor(colorTxt))

            text = if (isCloseState) {
                getStringSafe(R.string.live_ent_pk_room_search_page_cancel, 15)
            } else buildInviteText()

        }
        updateCoverVisibility(isCloseState.not())
    }

    private fun updateActionButton(active: Boolean) {
        // action
        actionView?.apply {
            // Only clickability and colour change, so the button stays visible but ignores taps
            // while the input is blank.
            isClickable = active
        }

        actionView?.apply {
            val textColor = if (active) "#FF4646" else "#414141"
            setTextColor(Color.parseColor(textColor))
        }
    }

    private fun buildInviteText(): SpannedString {
        // Without a context the icon span cannot be built, so plain invite text is returned
        // instead.
        val ctx = context ?: return SpannableStringBuilder().append(
            getStringSafe(R.string.live_ent_pk_room_search_page_invite)
        ).let {
            SpannedString(it)
        }

        val iconSpan = CenteredImageSpan(
            ctx,
            LiveDrawableIds.liveent_ic_pk_room_invite
        )

        val builder = SpannableStringBuilder()
        val start = builder.length
        // The single character is a placeholder that the image span covers, and
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over the text appended after it.
        builder.append("X")
        builder.setSpan(iconSpan, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" " + getStringSafe(R.string.live_ent_pk_room_search_page_invite))

        return SpannedString(builder)
    }

    private fun invitePk() {
        // The result's room id is the invite target, and nothing is sent without a search result.
        val toUserId = searchModel?.userInfo?.roomId ?: return
        // Minutes of the selected duration, and 0 if the list is empty.
        val duration = timeAdapter.selectedMinute.toLong()
        val appId = searchModel?.appId ?: 0

        ZalviDorManager.TraceBuilder()
            .setMetaId(45577)
            .setServiceId("dialogClick")
            .put("currPage", "phcRoom")
            .put("subTitle", "${duration}分钟")
            .put("roomId", toUserId.toString())
            .put("anchorId", UserInfoManager.getUid2().toString())
            .createTrace()

        // Saves the chosen index before sending, so a restore shows the same duration even if the
        // request fails.
        launchDialog?.pkComponentRef?.get()?.setSearchCount(timeAdapter.selectedPosition)

        launchDialog?.pkIMRequestRef?.get()?.sendPkInviteWithBiz(toUserId, duration, appId, object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> {
            override fun onSuccess(resultMsg: BaseCommonChatRsp?) {
                if (!canUpdateUi()) return

                // Only a result code of 0 counts as success, and a null response or any other code
                // shows the server reason or a generic message.
                if (resultMsg == null || resultMsg.mResultCode != 0) {
                    ToastUtil.showToast(if (resultMsg?.mReason.isNullOrBlank()) "未知错误" else resultMsg?.mReason)
                    return
                }

                // The button is switched to waiting before the countdown starts, so the first tick
                // finds it selected.
                updateInviteButton(true)
                launchDialog?.pkComponentRef?.get()?.startCountdown()
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                if (!canUpdateUi()) return
                ToastUtil.showToast(
                    if (errorMessage.isNullOrBlank()) "发起失败($errorCode):未知错误" else errorMessage
                )
            }
        })
    }

    /**
     * Runs while waiting, with the same target and duration as invitePk. On success it stops the
     * countdown and returns the button to invite mode.
     */
    private fun requestPk() {
        val toUserId = searchModel?.userInfo?.roomId ?: return
        val duration = timeAdapter.selectedMinute.toLong()

        launchDialog?.pkIMRequestRef?.get()?.startPk(toUserId, duration, object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> {
            override fun onSuccess(resultMsg: BaseCommonChatRsp?) {
                if (!canUpdateUi()) return

                if (resultMsg == null || resultMsg.mResultCode != 0) {
                    ToastUtil.showToast(if (resultMsg?.mReason.isNullOrBlank()) "未知错误" else resultMsg?.mReason)
                    return
                }

                launchDialog?.pkComponentRef?.get()?.stopCountdown()
                updateInviteButton(false)
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                if (!canUpdateUi()) return
                ToastUtil.showToast(
                    if (errorMessage.isNullOrBlank()) "取消失败($errorCode):未知错误" else errorMessage
                )
            }
        })
    }

    // 匹配状态回调
    fun handleResult(resultMsg: PkResultInfo) {
        // Code 1 drops the result, releases keep status and dismisses the dialog, while 2 and 3
        // only reset the invite button. Any other code is ignored.
        when (resultMsg.resultCode) {
            1 -> {
                searchModel = null
                launchDialog?.setKeepStatus(false)
                launchDialog?.dismiss()
            }
            2 -> {
                updateInviteButton(false)
            }
            3 -> {
                updateInviteButton(false)
            }
        }
    }
    ///////////////////////////////////////////////////////////
    //
    // Assistant
    //
    ///////////////////////////////////////////////////////////

    private class TimePickAdapter : RecyclerView.Adapter<TimePickViewHolder>() {
        /**
         * Holds the minute list, and at most one item is meant to have selected set to true,
         * tracked by selectedPos.
         */
        private val items: ArrayList<TimeInfo> = ArrayList()

        private var selectedPos: Int = 0
        private var listener: (() -> Unit)? = null

        override fun getItemCount(): Int = items.size

        val selectedPosition: Int get() = selectedPos
        /**
         * Falls back to 0 when selectedPos is outside the list, for example before any times are
         * set.
         */
        val selectedMinute: Int get() = items.getOrNull(selectedPos)?.minute ?: 0

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: TimePickViewHolder, position: Int) {
            // Each bind installs a new click listener on the recycled view, so the listener always
            // refers to the currently bound item.
            val info = items.getOrNull(position) ?: return
            (holder.itemView as? TextView)?.apply {
                text = info.minute.toString() + "分钟"
                setTextColor(Color.parseColor(if (info.selected) "#FF4646" else "#CFCFCF"))
                isSelected = info.selected

                setOnClickListener {
                    // Tapping the already selected item does nothing and does not fire the
                    // listener.
                    if (isSelected) return@setOnClickListener

                    isSelected = true

                    // Example: with item 0 selected, tapping item 2 clears item 0 and rebinds it,
                    // sets selectedPos to 2, marks item 2 and rebinds it, then invokes the
                    // listener.
                    items.getOrNull(selectedPos)?.also {
                        it.selected = false
                        notifyItemChanged(selectedPos)
                    }
                    selectedPos = holder.bindingAdapterPosition

                    info.selected = isSelected
                    notifyItemChanged(position)

                    this@TimePickAdapter.listener?.invoke()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimePickViewHolder {
            // Item views are built in code as fixed 70×37 dp TextViews, and onBindViewHolder
            // depends on itemView being a TextView.
            val tv = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    DensityUtils.dpToPx(BaseApplication.mAppInstance, 70),
                    DensityUtils.dpToPx(BaseApplication.mAppInstance, 37)
                )
                textSize = 13f
                setTextColor(Color.parseColor("#CFCFCF"))
                gravity = Gravity.CENTER
                setBackgroundResource(LiveDrawableIds.liveent_bg_pk_room_search_info_time_pick)
            }
            return TimePickViewHolder(tv)
        }

        fun setListener(block: (() -> Unit)?) {
            this.listener = block
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setTimes(newTimes: List<Int>) {
            // Every new list starts with index 0 selected, which matches the first item being
            // created with selected = true.
            selectedPos = 0
            items.clear()
            items.addAll(newTimes.mapIndexed { index, i ->
                TimeInfo(minute = i, selected = index == 0)
            })
            notifyDataSetChanged()
        }

        fun selectPosition(pos: Int) {
            // Index 0 and the current index are skipped. After setTimes index 0 is already
            // selected, so restoring 0 needs no change.
            if(pos <= 0 || selectedPos == pos) return
            // An index past the end of the list, such as one saved for a longer list, leaves the
            // selection unchanged.
            items.getOrNull(pos) ?: return
            items.getOrNull(selectedPos)?.also {
                it.selected = false
            }

            // The old item is rebound before selectedPos moves, so both the old and the new row
            // are redrawn.
            notifyItemChanged(selectedPos)

            selectedPos = pos

            items.getOrNull(selectedPos)?.also {
                it.selected = true
            }

            notifyItemChanged(selectedPos)
        }
    }

    private class TimePickViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Chooses which hint views setHintState shows: none, the plain empty image, or the no-result
     * image with text.
     */
    private enum class HintState {
        CLEAR,
        EMPTY,
        SEARCH_EMPTY,
    }
}
