/*
 * Shows an invited anchor the PK invitation, with a refuse button that counts down. newInstance
 * stores the invite message and media type. init sets up the horizontal avatar list and restarts a
 * 30-second countdown on the fragment-scoped view model. load fills the title and avatars from the
 * invite, minus the current user, and wires the buttons. Accept or reject calls PrileTecHelper and
 * closes the dialog, and onDestroyView cancels the timer.
 */
package com.obratec.ting.android.liveanchor.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser
import com.obratec.ting.android.liveanchor.R
import com.obratec.ting.android.liveanchor.adapter.QuataTixPKAcceptAdapter
import login.UserInfoManager
import live.pk.entity.CommonMicPkInviteeSyncMsg
import live.pk.PrileTecHelper
import app.live.ids2.LiveViewIds
import live.tracking.LiveRoomTracker
import app.stats2.DensityUtils
import app.priletec.DrabeVanMicViewModel

/**
 * 连麦PK接受邀请弹窗
 */
class QuataTixPkAcceptDialog : LiveBaseDialogFragment() {
    /**
     * Set only by newInstance; when null, loadData returns early and the title and list stay
     * empty.
     */
    private var inviteMsg: CommonMicPkInviteeSyncMsg? = null
    private var micPKAcceptAdapter: QuataTixPKAcceptAdapter? = null
    private var viewModel: DrabeVanMicViewModel? = null


    private var titleTv: TextView? = null
    private var rvAvatarList: RecyclerView? = null
    private var refuseBtn: Button? = null
    private var acceptBtn: Button? = null
    /**
     * Defaults to 1 and is forwarded to acceptMicPkInvite.
     */
    private var mediaType: Int = 1

    @SuppressLint("SetTextI18n")
    override fun init() {
        titleTv = findViewById(LiveViewIds.accept_pk_title) as TextView?
        refuseBtn = findViewById(LiveViewIds.live_btn_refuse_invite) as Button?
        acceptBtn = findViewById(LiveViewIds.live_btn_accept_invite) as Button?
        rvAvatarList = findViewById(LiveViewIds.live_rv_avatar_list) as RecyclerView?
        micPKAcceptAdapter = QuataTixPKAcceptAdapter()
        rvAvatarList?.setHasFixedSize(false)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvAvatarList?.layoutManager = layoutManager
        rvAvatarList?.adapter = micPKAcceptAdapter
        viewModel = ViewModelProvider(this).get(DrabeVanMicViewModel::class.java)
        // Cancels any timer already running on the view model so only one countdown drives the
        // button.
        viewModel?.cancelTimer()
        // updateRefuseCountdown receives the seconds left on each tick.
        viewModel?.startCountdown(30L, ::updateRefuseCountdown)
        LiveRoomTracker.reportAcceptDialogShown()
    }

    override fun getLayoutId(): Int = R.layout.liveanchor_dialog_mic_pk_accept

    override fun load() {
        loadData()
        refuseBtn?.setOnClickListener(::onRefuseClick)
        acceptBtn?.setOnClickListener(::onAcceptClick)
    }

    @SuppressLint("SetTextI18n")
    private fun loadData() {
        val inviteMsg = inviteMsg ?: return

        val inviter = inviteMsg.inviter
        val list = inviteMsg.userInfos
        // removeAll edits the message's own list in place, dropping every user whose uid equals
        // the logged-in uid, before the list goes to the adapter.
        list?.let{ users ->
            // 去掉自己
            users.removeAll { isSelfUser(it) }
        }

        titleTv?.text = "${inviter?.mNickname}邀请你进行一场PK"

        micPKAcceptAdapter?.let{ adapter ->
            adapter.updateUsers(list)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateRefuseCountdown(secondsLeft: Long) {
        // 倒计时更新："拒绝(30s)"
        if (secondsLeft == 0L) {
            // At zero the dialog closes without calling rejectMicPkInvite.
            dismiss()
        } else {
            refuseBtn?.text = "拒绝(${secondsLeft}s)"
        }
    }

    private fun onRefuseClick(view: View) {
        // Sends the rejection, then closes.
        PrileTecHelper.getInstance().rejectMicPkInvite()
        dismiss()
    }

    private fun onAcceptClick(view: View) {
        // Accepts with the media type given at creation, then closes.
        PrileTecHelper.getInstance().acceptMicPkInvite(mediaType)
        dismiss()
    }

    override fun onDestroyView() {
        // Stops the ticks before the view is torn down, so the callback no longer writes to
        // refuseBtn.
        viewModel?.cancelTimer()
        super.onDestroyView()
    }

    companion object {
        /**
         * PK邀请对话框创建
         * @param micPkInviteeSyncMsg         连麦PK邀请信息
         */
        @JvmStatic
        fun newInstance(micPkInviteeSyncMsg: CommonMicPkInviteeSyncMsg, mediaType: Int): QuataTixPkAcceptDialog {
            return QuataTixPkAcceptDialog().apply {
                inviteMsg = micPkInviteeSyncMsg
                this.mediaType = mediaType
            }
        }

        /**
         * Compares mUid with UserInfoManager.getUid2().
         */
        private fun isSelfUser(userChatUser: BaseCommonChatUser): Boolean {
            return userChatUser.mUid == UserInfoManager.getUid2()
        }
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = buildDefaultParams()
        // height: 300dp
        params.height = DensityUtils.dp2px(BaseApplication.getTopActivity(), 300f)
        return params
    }
}
