/*
 * Shows a private-message push card. On a tap it opens the chat talk page for that session on the
 * main activity itself rather than calling the click handler. The avatar and message text come
 * from task.privateChatSnackModel, and the nickname from task.mainTitle. After a tap the slip-page
 * trace is sent with the session type and the snackbar is hidden, whether or not the page opened.
 */
package app.push3

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import app.router.BundleRouter
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.apppush.PushActionHandler
import com.obratec.ting.android.host.manager.apppush.PushManager2
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter
import com.obratec.ting.android.host.model.push.PushModel

class PrivateChatProvider : app.push3.BasePushViewProvider() {
    override fun onPushClicked(task: PushTask?, pm: PushModel?, activity: Activity?, clickHandler: PushActionHandler?) {
        // Any exception from routing, including the !! when no "chat" action router comes back, is
        // caught and printed, so the trace and hide steps below still run.
        try {
            val baseFragment2 = task?.privateChatSnackModel?.run {
                BundleRouter.getActionRouter<ChatActionRouter>("chat")!!
                    .fragmentAction.newTalkViewFragment(mSessionId, "", "")
            }
            // Nothing starts when there is no chat model or when the main activity is not a
            // MainActivity.
            baseFragment2?.let { fragment ->
                (BaseApplication.getMainActivity() as? MainActivity)?.let {
                    it.startFragment(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This step is skipped when the task has no chat model.
        task?.privateChatSnackModel?.run {
            val sessionType = mSessionType
            PushManager2.getInstance().traceSlipPage(true, sessionType)
        }
        PushManager2.getInstance().hideSnackbar()
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(snackBar: Snackbar, contentView: View?, task: PushTask?, activity: Activity?) {
        super.bindContent(snackBar, contentView, task, activity)

        if (contentView == null || task == null || activity == null) {
            return
        }

        val ivAvatar = contentView.findViewById<RoundImageView>(HostResourceIds.host_iv_avatar)
        val tvNickName = contentView.findViewById<TextView>(HostResourceIds.host_tv_user_name)
        val tvContent = contentView.findViewById<TextView>(HostResourceIds.host_tv_content)
        val tvReplySentence = contentView.findViewById<TextView>(HostResourceIds.host_tv_reply)

        // A null avatar URL still goes to the loader, with the gray avatar as its default image.
        ImageManager.getInstance(contentView.context).
        displayImageDefault(ivAvatar, task.privateChatSnackModel?.mAvatar, DrawableIds.host_common_default_avatar_gray)

        tvNickName.text = task.mainTitle
        // A missing message body leaves the fixed prefix alone on the line.
        tvContent.text = "私信了你：" + (task.privateChatSnackModel?.mContent ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.host_private_toast_snack_layout
    }
}
