/*
 * Shows a user card for a matched host room, built locally from a cover image and a room title
 * instead of a fetched profile. The two request hooks fill in the data and count down the base
 * class's request counter without any network call. Most card sections and all follow controls are
 * hidden. Only the jump-to-room entry is shown, and it opens the room by `matchedHostRoomId` and
 * closes the card.
 */
package com.obratec.ting.android.calravio.view.dialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import app.playback.LivePlayHelper
import usercard.BaseUserCardDialog

class LiveUserCardDialog2(activity: Activity, private val roomFragment: BaseFragment2?, private val matchedHostRoomId: Long, private val coverUrl: String, private val roomTitle: String) 
    : BaseUserCardDialog<LiveUserInfo>(activity, roomFragment, matchedHostRoomId) 
{
    protected override fun requestExtraInfo() {
        // No extra info is fetched; decrementing marks this request as finished so the base
        // counter can reach its end.
        requestCounter().decrementAndGet()
    }

    /**
     * One photo entry uses the cover URL for all three sizes, and the room title stands in as the
     * nickname. The counter is decremented before `updateUserInfoViews()`.
     */
    protected override fun requestUserInfo() {
        val userInfo = LiveUserInfo()
        val photo = LiveUserInfo.UserPhotoBean()
        photo.largePhoto = coverUrl
        photo.middlePhoto = coverUrl
        photo.smallPhoto = coverUrl
        userInfo.photos = listOf(photo)
        userInfo.nickname = roomTitle
        setUserInfo(userInfo)
        requestCounter().decrementAndGet()
        updateUserInfoViews()
    }

    protected override fun getCardType(): Int {
        return 0
    }

    protected override fun customizeViews(): Unit {
        // Each view is hidden only if the base card provides it; null views are skipped.
        headerView()?.also{ ViewUtils2.gone(it) }
        infoTagView()?.also{ ViewUtils2.gone(it) }
        userIdView()?.also{ ViewUtils2.gone(it) }
        locationView()?.also{ ViewUtils2.gone(it) }
        signatureView()?.also{ ViewUtils2.gone(it) }
        fansCountView()?.also{ ViewUtils2.gone(it) }
        followCountView()?.also{ ViewUtils2.gone(it) }
        joinFansAndFollowView()?.also{ ViewUtils2.gone(it) }
        // The jump-to-room entry is the only section made visible.
        jumpRoomMenuView()?.also{ ViewUtils2.showOrGoneDefaults(it, true) }
    }

    /**
     * With follow disabled, both follow refresh hooks below hide the follow area again whenever
     * the base class redraws it.
     */
    protected override fun isFollowEnabled(): Boolean {
        return false
    }

    protected override fun loadExtraData() {

    }

    protected override fun updateFollowView(withAnimate: Boolean) {
        joinFansAndFollowView()?.also{ ViewUtils2.gone(it) }
    }

    protected override fun refreshFollowView() {
        joinFansAndFollowView()?.also{ ViewUtils2.gone(it) }
    }

    override fun onClick(v: View) {
        // Base click handling runs first; the jump entry is then handled here.
        super.onClick(v)
        val vid: Int = v.id
        if (vid == R.id.live_user_card_jump_room_menu) {
            val activity = hostActivity()
            // The safe cast passes null when the host is not a `FragmentActivity`. The card is
            // dismissed after the room is started.
            LivePlayHelper.startLiveRoomById(activity as? FragmentActivity, matchedHostRoomId, 4074, true)
            dismiss()
        }
    }
}
