/*
 * A user card that needs no network fetch: it builds a LiveUserInfo from the avatar URL and
 * nickname given to the constructor. It hides most card views and keeps only the gender and age
 * view. A menu click takes the user to the room matchedHostRoomId. The loading flow is inherited
 * from BaseUserCardDialog.
 */
package live.usercard

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.playback.LivePlayHelper
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.userprofilecard.view.LiveUserCardInfoTagView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import live.usercard2.BaseUserCardDialog

class LiveUserCardDialog(
    activity: Activity,
    private val roomFragment: BaseFragment2?,
    private val matchedHostRoomId: Long,
    private val avatarUrl: String,
    private val nickname: String
) : BaseUserCardDialog<LiveUserInfo>(activity, roomFragment, matchedHostRoomId) {

    override fun releaseLoading() {
        // The shared pendingRequests counter is only decremented here; no loading finish is
        // triggered.
        this.pendingRequests.decrementAndGet()
    }

    override fun loadUserInfo() {
        val userInfo = LiveUserInfo()
        val photoBean = LiveUserInfo.UserPhotoBean()
        photoBean.largePhoto = avatarUrl
        // One URL fills all three photo sizes, because no other sizes are known.
        photoBean.middlePhoto = avatarUrl
        photoBean.smallPhoto = avatarUrl
        userInfo.photos = listOf(photoBean)
        userInfo.nickname = nickname
        this.showUserInfo(userInfo)
        // The counter is decremented after the info is shown and before finishLoading runs.
        this.pendingRequests.decrementAndGet()
        this.finishLoading()
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun hideViews() {
        this.backgroundView?.let { ViewUtils2.gone(it) }
        this.infoTagView?.let { ViewUtils2.gone(it) }
        this.nicknameView?.let { ViewUtils2.gone(it) }
        this.fansView?.let { ViewUtils2.gone(it) }
        this.followingCountView?.let { ViewUtils2.gone(it) }
        this.signatureView?.let { ViewUtils2.gone(it) }
        this.tagsView?.let { ViewUtils2.gone(it) }
        this.joinFansAndFollowView?.let { ViewUtils2.gone(it) }
        // The gender and age view is the only one made visible; null views are skipped.
        this.genderAgeView?.let { ViewUtils2.showOrGone(it, true) }
    }

    override val isCloseIconVisible: Boolean
        get() = false

    override fun onViewCreated() {
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.live_user_card_jump_room_menu) {
            val activity = getHostActivity()
            // A host activity that is not a FragmentActivity is passed on as null. The dialog
            // closes after the launch call.
            LivePlayHelper.startLiveAudio(activity as? FragmentActivity, matchedHostRoomId, false, 4074, true)
            this.dismiss()
        }
    }

    override fun hideJoinFansView(withAnimate: Boolean) {
        // withAnimate is ignored, so the view is always hidden at once.
        this.joinFansAndFollowView?.let { ViewUtils2.gone(it) }
    }

    override fun hideJoinFansAndFollow() {
        this.joinFansAndFollowView?.let { ViewUtils2.gone(it) }
    }
}
