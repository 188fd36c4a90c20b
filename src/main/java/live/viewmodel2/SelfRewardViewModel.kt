/*
 * Schedules a self-reward guidance dialog 30 seconds after showGuidance. When the timer fires, the
 * dialog is shown only if the stored activity is a MainActivity, a guidance message is set and the
 * current fragment is a LiveScrollFragment. Each showGuidance call replaces the activity and
 * message and restarts the timer. hideGuidance cancels the timer and dismisses any open dialog,
 * and onCleared also drops every held reference. All scheduling runs on a main-looper Handler.
 */
package live.viewmodel2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import com.obratec.ting.android.live.lib.chatroom.entity.SelfRewardGuidanceMessage
import app.log2.Log2
import reward.RewardDialog

/**
 * LiveSelfRewardViewModel (自打赏引导)
 */
class SelfRewardViewModel : ViewModel() {

    private var hostActivity: Activity? = null
    private var guidanceMessage: SelfRewardGuidanceMessage? = null
    private var rewardDialog: RewardDialog? = null
    /**
     * Bound to the main looper, so showRunnable and the dialog it builds run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 30秒后显示打赏引导弹窗
    private val showRunnable = object : Runnable {
        // The checks run when the timer fires, not when it is scheduled; any failing check logs a
        // warning and drops this showing without rescheduling it.
        override fun run() {
            val activity = hostActivity
            if (activity == null) {
                Log2.warn("LiveSelfRewardViewModel", "host activity is null")
                return
            }
            // 检查Activity类型
            if (activity !is MainActivity) {
                Log2.warn("LiveSelfRewardViewModel", "activity is not MainActivity")
                return
            }
            // 检查打赏引导消息
            if (guidanceMessage == null) {
                Log2.warn("LiveSelfRewardViewModel", "mMessage is null")
                return
            }
            // 检查当前Fragment
            val manageFragment = activity.manageFragment
            val currentFragment = manageFragment?.currentFragment
            if (currentFragment !is LiveScrollFragment) {
                Log2.warn("LiveSelfRewardViewModel", "current fragment is not LiveScrollFragment--$currentFragment")
                return
            }
            // 显示打赏弹窗
            rewardDialog = RewardDialog(
                hostActivity as MainActivity,
                null,
                guidanceMessage!!
            )
            rewardDialog?.ownerActivity = activity
            rewardDialog?.show()
        }
    }

    fun hideGuidance() {
        handler.removeCallbacks(showRunnable)
        rewardDialog?.dismiss()
    }

    fun showGuidance(activity: Activity?, message: SelfRewardGuidanceMessage) {
        // The activity is held until the next call or until this view model is cleared, and is not
        // cleared on hide.
        hostActivity = activity
        guidanceMessage = message
        // Removing the pending run first means repeated calls within 30 seconds leave a single
        // pending showing, timed from the last call.
        handler.removeCallbacks(showRunnable)
        // 30秒后显示打赏引导弹窗
        handler.postDelayed(showRunnable, 30000L)
    }

    override fun onCleared() {
        handler.removeCallbacks(showRunnable)
        rewardDialog?.dismiss()
        rewardDialog = null
        hostActivity = null
        guidanceMessage = null
        super.onCleared()
    }

    companion object
}
