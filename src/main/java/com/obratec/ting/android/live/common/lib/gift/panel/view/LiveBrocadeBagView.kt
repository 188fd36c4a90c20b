/*
 * Shows who an expiring gift will go to and lets the user pick that receiver. setReceiverInfo
 * stores the room, candidate list and fragment manager, then picks the bound or no-receiver
 * display. A click on the avatar or select button opens LiveSelectReceiverDialog, whose listener
 * records the chosen uid as pending and asks the view model to bind it. Only a later
 * onBindResult(true) commits that uid and redraws. setGiftViewModel and setReceiverInfo therefore
 * have to run before a selection can take effect.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.toast.ToastManager2
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.view.dialog.DialogHelper
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.gift.panel.LiveSelectReceiverDialog
import com.obratec.ting.android.live.common.lib.gift.panel.multireceiver.GiftReceiverItem
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import gift.viewmodel.LiveMagicGiftViewModel

/**
 * 锦囊view
 */
class LiveBrocadeBagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * 描述文字
     */
    private lateinit var descTv: TextView

    /**
     * 礼物接收人头像
     */
    private lateinit var receiverAvatarIv: RoundImageView

    /**
     * 礼物接收人切换
     */
    private lateinit var receiverSwitchIv: ImageView

    /**
     * 选择礼物接收人按钮（没有礼物接收人的状态）
     */
    private lateinit var liveSelectTv: TextView

    /**
     * This is the currently bound receiver. It is 0 when setReceiverInfo got a null uid, and
     * afterwards only a successful onBindResult changes it.
     */
    private var receiverUid: Long = 0

    /**
     * These are the candidates the dialog offers. Null or empty means no one can be picked, which
     * switches both the no-receiver text and the click behaviour to a toast.
     */
    private var receiverItems: List<GiftReceiverItem>? = null

    private var fragmentManager: FragmentManager? = null

    private var roomId: Long = 0

    private var roomUid: Long = 0

    private var giftViewModel: LiveMagicGiftViewModel? = null
    /**
     * Holds the uid chosen in the dialog before the bind is confirmed. It is kept apart from
     * receiverUid so that a failed bind leaves the shown receiver unchanged.
     */
    private var pendingUid: Long = 0

    init {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.live_brocade_bag_layout, this)
        descTv = view.findViewById(ViewIds.desc_tv)
        receiverAvatarIv = view.findViewById(ViewIds.receiver_avatar_iv)
        receiverSwitchIv = view.findViewById(ViewIds.receiver_switch_iv)
        liveSelectTv = view.findViewById(ViewIds.live_select_tv)

        // Both targets share onClick and lead to the same toast or dialog; other ids are filtered
        // out there.
        receiverAvatarIv.setOnClickListener(this)
        liveSelectTv.setOnClickListener(this)
    }

    private val receiverSelectListener = object : LiveSelectReceiverDialog.ReceiverSelectListener {
        override fun onReceiverSelected(uid: Long) {
            pendingUid = uid
            // The listener does not update the view itself; the display changes only when
            // onBindResult is called.
            giftViewModel?.postBindGift(uid, roomId, false)
        }
    }

    /**
     * 显示绑定状态
     */
    private fun showBoundState() {
        ViewUtils.hideViews(liveSelectTv)
        ViewUtils.showViews(receiverAvatarIv, receiverSwitchIv)
        descTv.text = "礼物过期将自动送给"
        ChatUserAvatarCache.self().displayImage(receiverAvatarIv, receiverUid, -1)
        // The switch icon depends on the list: non-empty gives live_receiver_switch, null or empty
        // gives live_receiver_switch_enable.
        if (!receiverItems.isNullOrEmpty()) {
            receiverSwitchIv.setImageResource(DrawableIds.live_receiver_switch)
        } else {
            receiverSwitchIv.setImageResource(DrawableIds.live_receiver_switch_enable)
        }
    }

    /**
     * 显示没有选择接收人的状态
     */
    private fun showNoReceiverState() {
        // With candidates, the select button is shown so the user can pick one. With none, it is
        // hidden and the text says that nobody is available.
        if (!receiverItems.isNullOrEmpty()) {
            descTv.text = "未选择主播，礼物过期后归平台所有"
            ViewUtils.showViews(liveSelectTv)
        } else {
            descTv.text = "麦上无主播，礼物过期后归平台所有"
            ViewUtils.hideViews(liveSelectTv)
        }
        ViewUtils.hideViews(receiverAvatarIv, receiverSwitchIv)
    }

    override fun onClick(v: View?) {
        if (v?.id == ViewIds.live_select_tv || v?.id == ViewIds.receiver_avatar_iv) {
            // ClickDebouncer filters rapid repeated taps; only a click it accepts goes on to the
            // toast or dialog.
            if (ClickDebouncer.getInstance().onClick(v)) {
                val list = receiverItems
                if (list.isNullOrEmpty()) {
                    ToastManager2.showBasic("麦上无主播，礼物过期后自动送给该主播")
                } else {
                    // Without a prior setReceiverInfo call there is no fragment manager, and the
                    // click is silently dropped.
                    val fm = fragmentManager ?: return
                    // receiverUid is passed as the current selection; it is 0 when no receiver is
                    // bound.
                    val dialog = LiveSelectReceiverDialog.newInstance(list, receiverUid, receiverSelectListener)
                    DialogHelper.showDialog(dialog, fm)
                }
            }
        }
    }


    fun onBindResult(result: Boolean) {
        if (result) {
            // The pending uid becomes the bound receiver only on success. On failure, receiverUid
            // and the display stay as they were.
            receiverUid = pendingUid
            showBoundState()
        } else {
            ToastManager2.showBasic("绑定失败")
        }
    }

    fun setGiftViewModel(viewModel: LiveMagicGiftViewModel) {
        this.giftViewModel = viewModel
    }

    fun showSendToHostState() {
        descTv.text = "礼物过期将自动送给主播"
        ViewUtils.hideViews(receiverAvatarIv, receiverSwitchIv)
    }

    fun setReceiverInfo(
        uid: Long?,
        receiverItems: List<GiftReceiverItem>?,
        childFragmentManager: FragmentManager,
        roomId: Long,
        roomUid: Long,
    ) {
        // A null uid is stored as 0 so the field stays non-null.
        this.receiverUid = uid ?: 0
        this.receiverItems = receiverItems
        this.fragmentManager = childFragmentManager
        this.roomId = roomId
        this.roomUid = roomUid
        // The choice rests on the raw argument, not receiverUid. A null uid shows the no-receiver
        // state, while any non-null uid, even 0, shows the bound state.
        if (uid == null) {
            showNoReceiverState()
        } else {
            showBoundState()
        }
    }

}
