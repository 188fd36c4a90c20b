package app.live.usercard

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.SimpleConfirmParams
import app.stats2.ToastUtil
import callback.ResultCallback
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail
import live.usercard2.BaseUserCardDialog

/**
 * The hall (PGC room) user card: the common card with the user's profile and the user's role in the
 * hall ([EntUserInfoModel]). Hall roles are 1 owner, 3 preside, 5 admin and 9 audience; a smaller
 * number ranks higher. The operator (the viewer) of role 1, 3 or 5 may kick out a user he outranks
 * (the card's manage entry).
 */
class EntUserCardDialog(
    activity: Activity,
    private val dataCallback: DataCallback?,
    roomId: Long,
    private var operatorRole: Int
) : BaseUserCardDialog<EntUserInfoModel>(activity, null, roomId) {

    /** The room the card is shown in: its detail, the hall info it already has of a user, and its cancel report. */
    interface DataCallback {
        fun getRoomDetail(): PgcRoomDetail?
        fun getUserInfo(uid: Long): EntUserInfoModel?
        fun onUserCardCanceled()
    }

    /** The hall info the room gave with the last showUserCard; null: the card loads it. */
    private var knownInfo: EntUserInfoModel? = null

    fun setOperatorRole(role: Int) {
        operatorRole = role
    }

    /** Told when the card closes, however it closes (an action, back, a touch outside, the room). */
    fun setOnCloseCallback(callback: Runnable?) {
        setOnDismissListener(if (callback == null) null else DialogInterface.OnDismissListener { callback.run() })
    }

    /**
     * Opens the card for uid in the room of roomDetail (the room's own detail when null); userInfo is
     * the user's hall info the room already has, else the card loads it.
     */
    fun showUserCard(uid: Long, roomDetail: PgcRoomDetail?, userInfo: EntUserInfoModel?) {
        val detail = roomDetail ?: dataCallback?.getRoomDetail()
        setLiveId(detail?.getLiveId() ?: 0)
        knownInfo = userInfo
        showCard(uid, detail?.getHostUid() ?: 0)
    }

    override fun loadLiveBizUserInfo() {
        val known = knownInfo
        if (known != null) {
            setBizUserInfo(known)
            pendingRequests.decrementAndGet()
            finishLoading()
            return
        }
        val uid = getTargetUid()
        CommonRequestForLiveEnt.getTargetUserInfo(getRoomId(), uid, object : ResultCallback<EntUserInfoModel> {
            override fun onSuccess(result: EntUserInfoModel?) {
                if (uid != getTargetUid()) {
                    return
                }
                setBizUserInfo(result)
                pendingRequests.decrementAndGet()
                finishLoading()
            }

            override fun onError(code: Int, message: String?) {
                if (uid == getTargetUid()) {
                    releaseLoading()
                }
            }
        })
    }

    override fun updateBizUserInfo(bizUserInfo: EntUserInfoModel?) {
        super.updateBizUserInfo(bizUserInfo)
        // The hall card has no mute state or report page of its own.
        ViewUtils.hideViews(getForbiddenView(), getReportView())
        getManageView()?.let {
            showOrGoneDefaults(it, !isSelf() && bizUserInfo != null
                    && operatorRole in intArrayOf(1, 3, 5) && operatorRole < bizUserInfo.getRoleType())
        }
    }

    override fun onManageClick() {
        val fragmentManager = (getHostActivity() as? FragmentActivity)?.supportFragmentManager ?: return
        val nickname = userInfo?.getNickname()
        val name = if (nickname.isNullOrBlank()) "该用户" else nickname
        SimpleConfirmDialog.create(getHostActivity(), fragmentManager, object : ConfirmEventAdapter() {
            override fun onConfigure(params: SimpleConfirmParams) {
                params.title = "确定将 $name 踢出房间?"
                params.positiveBtnContent = "踢出"
                params.canceledOnTouchOutside = false
            }

            override fun onPositiveClicked() {
                kickOut()
            }
        })
        dismiss()
    }

    private fun kickOut() {
        CommonRequestForLiveEnt.kickOutUser(getTargetUid(), getRoomId(), object : ResultCallback<LiveSimpleData> {
            override fun onSuccess(result: LiveSimpleData?) {
                ToastUtil.showToast(result?.msg)
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showToast(message)
            }
        })
    }
}
