/*
 * Drives a follow button on a room card. It fills the card's user info from the room's rule info,
 * hides the header, tag, title and subtitle views, and toggles the room's favorite state on click.
 * A click passes activity and login checks and an optional unfollow confirmation, then makes a
 * server call. Only a successful call flips roomInfo.favorite, refreshes the button, logs a trace
 * and broadcasts the new state.
 */
package app.live.usercard

import android.app.Activity
import android.content.Intent
import android.view.View
import app.broadcast.BroadcastUtil
import callback.ResultCallback
import app.stats2.ToastUtil
import app.toast.ToastManager2
import app.util.ListUtils
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import com.obratec.ting.android.live.hall.entity.RoomPlayRuleInfo
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView
import live.request.LiveRoomApi
import live.usercard2.ActivityContextHelper
import vellerio.EmptySimpleConfirmListener
import vellerio.SimpleConfirmDialog
import vellerio.SimpleConfirmParams
import login.UserInfoManager

/**
 * Specialises the base helper to LiveUserInfo, keyed by the room id; rootFragment is cast to
 * BaseFragment2 for the base and kept for its child fragment manager and host uid.
 */
class RoomFollowPresenter(
    activity: Activity,
    private val rootFragment: EntHallSeatView?,
    private val roomInfo: RoomPlayRuleInfo
) : ActivityContextHelper<LiveUserInfo>(activity, rootFragment as BaseFragment2?, roomInfo.roomId) {

    /**
     * Asks the server for the opposite of the current flag; local state changes only after the
     * server answers true, so a false or null result leaves everything untouched and shows no
     * toast.
     */
    private fun toggleFavorite() {
        LiveRoomApi.postFollowState(!roomInfo.favorite, roomInfo.roomId, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                if (result == true) {
                    // Flip only after success so roomInfo, userInfo and the broadcast all carry
                    // the state the server accepted; for example favorite false becomes true and
                    // the extra is sent as true.
                    roomInfo.favorite = !roomInfo.favorite
                    val userInfo = userInfo
                    userInfo?.setFollowed(roomInfo.favorite)
                    if (roomInfo.favorite) {
                        ToastManager2.showSuccess("关注成功")
                    } else {
                        ToastUtil.showToast("已取消关注")
                    }
                    updateFollowState(true)
                    sendSlipTrace()
                    val intent = Intent("com.obratec.ting.android.action.UPDATE_FAVORITE_STATE")
                    intent.putExtra("live_ent_favorite", roomInfo.favorite)
                    BroadcastUtil.sendBroadcast(intent)
                }
            }

            // Errors leave favorite unchanged and just show the server message.
            override fun onError(code: Int, message: String) {
                ToastUtil.showFailToast(message)
            }
        })
    }

    /**
     * The trace is written only when base attribute data exists, and Item is labelled from
     * roomInfo.favorite as it stands when this runs.
     */
    private fun sendClickTrace() {
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
            LiveBaseAttributeRecord.getInstance().baseTrace
                .click(60878)
                .put("currPage", "liveRoom")
                .put("Item", if (roomInfo.favorite) "已关注" else "关注")
                .putAll(LiveRoomInfoManager.getInstance().requestHeaders)
                .createTrace()
        }
    }

    /**
     * Same guard as the click trace; sent on bind and after each successful toggle, using request
     * params that include the room.
     */
    private fun sendSlipTrace() {
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
            LiveBaseAttributeRecord.getInstance().baseTrace
                .setMetaId(60879)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("exploreType", "liveRoom")
                .put("Item", if (roomInfo.favorite) "已关注" else "关注")
                .putAll(LiveRoomInfoManager.getInstance().requestParamsWithRoom)
                .createTrace()
        }
    }

    /**
     * Only lowers the pending request counter; loadData lowers it as well after delivering its
     * info.
     */
    override fun onRequestEnd() {
        pendingRequests.decrementAndGet()
    }

    /**
     * Builds the card data from roomInfo with no request in this method: one photo entry holding
     * all three cover sizes, the room title as nickname, and the current favorite and fans club
     * info.
     */
    override fun loadData() {
        val userInfo = LiveUserInfo()
        val photo = LiveUserInfo.UserPhotoBean()
        photo.setLargePhoto(roomInfo.largeCoverUrl)
        photo.setMiddlePhoto(roomInfo.middleCoverUrl)
        photo.setSmallPhoto(roomInfo.smallCoverUrl)
        userInfo.setPhotos(ListUtils.listOf(photo))
        userInfo.setNickname(roomInfo.title)
        val medalInfo = roomInfo.fansMedalInfo
        // The revenue list is set only when a fans medal exists, so a room without one leaves it
        // unset.
        if (medalInfo != null) {
            userInfo.setRevenueList(ListUtils.listOf(medalInfo))
        }
        userInfo.setFollowed(roomInfo.favorite)
        userInfo.setFansClubInfo(roomInfo.fansClubInfo)
        // Info is delivered and the counter lowered before refreshViews, so the refresh runs after
        // the base helper holds the new info.
        onUserInfoLoaded(userInfo)
        pendingRequests.decrementAndGet()
        refreshViews()
    }

    override fun getTitleResId(): Int = 0

    /**
     * Inactive helpers ignore clicks, and logged-out users are sent to login with nothing toggled.
     */
    override fun onClick(v: View?) {
        if (!isActive()) return
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        // Unfollowing asks for confirmation when a child fragment manager is available; without a
        // root fragment it unfollows at once. Following never asks.
        if (roomInfo.favorite) {
            val fragmentManager = rootFragment?.childFragmentManager
            if (fragmentManager == null) {
                toggleFavorite()
            } else {
                SimpleConfirmDialog.createWithTag(context, fragmentManager, object : EmptySimpleConfirmListener() {
                    override fun onConfirm() {
                        toggleFavorite()
                    }

                    override fun configure(params: SimpleConfirmParams) {
                        params.content = "确定取消关注？"
                    }
                })
            }
        } else {
            toggleFavorite()
        }
        // The click trace is sent for every active, logged-in click, whether a dialog opened or a
        // toggle started.
        sendClickTrace()
    }

    /**
     * Hides the header, tag, title and subtitle views, leaving the follow button as the main
     * control, then logs a slip trace.
     */
    override fun bindViews() {
        headerView()?.gone()
        infoTagView()?.gone()
        titleView()?.gone()
        subtitleView()?.gone()
        followButtonView()?.let {
            // The host cannot follow their own room
            val shouldHide = rootFragment?.hostUid == UserInfoManager.getUid2()
            it.showOrGoneDefaults(!shouldHide)
        }
        sendSlipTrace()
    }

    override fun isCacheEnabled(): Boolean = false

    override fun onNoData() {}

    /**
     * Turns the join fans button on when its view exists; nothing happens otherwise.
     */
    override fun enableFansClubButton() {
        joinFansView()?.setFansClubBtnEnable(true)
    }
}
