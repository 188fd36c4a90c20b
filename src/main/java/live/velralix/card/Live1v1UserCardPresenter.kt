/*
 * Loads a user's profile for the user card in a 1v1 live room and binds it with the level,
 * location, fans and tip views hidden and the fans club button disabled. loadUserInfo blocks
 * overlapping requests and normalizes the result. Then, on the main thread, it binds the info,
 * shows the card and runs bindCardViews. A private chat tap opens the room fragment's private
 * chat.
 */
package live.velralix.card

import android.app.Activity
import app.async.TaskScheduler
import app.liveurl.LiveRequestApi
import callback.ResultCallback
import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.userprofilecard.view.LiveUserCardJoinFansAndFollowView
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import live.usercard2.UserCardBasePresenter

/**
 * User card presenter for 1v1 live rooms.
 */
class Live1v1UserCardPresenter(
    activity: Activity,
    private val roomFragment: Live1v1RoomFragment?,
    roomId: Long
) : UserCardBasePresenter<LiveUserInfo>(activity, roomFragment, roomId) {
    override fun getCardLayoutRes(): Int {
        return 0
    }

    override fun onPrepare() {
    }

    override fun loadUserInfo() {
        // No request is made while one is in flight or when the user id is -1.
        if (isRequesting() || getUserId() == -1L) {
            return
        }
        // The flag is cleared on both success and error before any other check, so a later call
        // can retry.
        setRequesting(true)
        LiveRequestApi.getPersonalInfo2(getUserId(), object : ResultCallback<LiveUserInfo>() {
            override fun onSuccess(bizModel: LiveUserInfo?) {
                setRequesting(false)
                LiveCommonUtils2.LiveLog.logInfo("requestUserInfoInner onSuccess " + bizModel)
                if (!isActive()) {
                    return
                }
                bizModel?.let { updateOnMicState(it.isOnMic) }
                // An empty or null location falls back to the province, or to an empty string.
                if (bizModel?.location.isNullOrEmpty()) {
                    bizModel?.location = bizModel?.province ?: ""
                }
                // The revenue list is emptied before binding.
                bizModel?.revenueList?.clear()
                TaskScheduler.postMain(Runnable {
                    bindUserInfo(bizModel)
                    getCardView()?.let { ViewUtils.showOrGoneDefaults(it, true) }
                    // The card view is shown after a successful load, before bindCardViews runs.
                    bindCardViews(bizModel)
                })
            }

            override fun onError(code: Int, msg: String) {
                setRequesting(false)
                LiveCommonUtils2.LiveLog.logInfo("requestUserInfoInner error$code$msg")
                if (!isActive()) {
                    return
                }
                showLoadFailed()
            }
        })
    }

    override fun bindCardViews(bizUserInfo: LiveUserInfo?) {
        super.bindCardViews(bizUserInfo)

        // The level, location and fans views are hidden twice, first through hideViews and then
        // through showOrGoneDefaults with false.
        ViewUtils.hideViews(getLevelView(), getLocationView(), getFansView())

        getLevelView()?.let { ViewUtils.showOrGoneDefaults(it, false) }
        getLocationView()?.let { ViewUtils.showOrGoneDefaults(it, false) }
        getFansView()?.let { ViewUtils.showOrGoneDefaults(it, false) }

        getTipView()?.let { ViewUtils.gone(it) }

        // Disable fans join button for 1v1
        val fanBtn: LiveUserCardJoinFansAndFollowView? = getJoinFansView()
        fanBtn?.setFansClubBtnEnable(false)
    }

    /**
     * Returns true, so the request callbacks never stop at their isActive checks.
     */
    override fun isActive(): Boolean {
        return true
    }

    override fun onPrivateChatClick() {
        roomFragment?.setupPrivateChat()

    }

    override fun onDismiss() {
    }

    override fun onReset() {
        super.onReset()
        // The fans club button is disabled again after the base reset.
        val fanBtn: LiveUserCardJoinFansAndFollowView? = getJoinFansView()
        fanBtn?.setFansClubBtnEnable(false)
    }
}
