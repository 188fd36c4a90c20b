/*
 * Shows a private-chat push card and passes a tap on it to the supplied click handler. bindContent
 * lets the base class bind first. It then puts the task's picUrl, nickname and mainTitle into the
 * avatar, user name and content views of push_private_chat_layout.
 */
package app.push3

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.apppush.PushActionHandler
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.model.push.PushModel

class PrivateChatPushViewProvider : BasePushViewProvider() {
    /**
     * Does no work of its own on a tap. With a null clickHandler, the tap does nothing.
     */
    override fun onPushClicked(
        task: PushTask?,
        pm: PushModel?,
        activity: Activity?,
        clickHandler: PushActionHandler?
    ) {
        // An activity other than MainActivity, or null, goes on as null, so the tap is still
        // handled.
        clickHandler?.handleAction(task, pm, activity as? MainActivity)
    }

    override fun bindContent(
        snackBar: Snackbar,
        contentView: View?,
        task: PushTask?,
        activity: Activity?
    ) {
        super.bindContent(snackBar, contentView, task, activity)

        // If the view, task or activity is null, only the base binding applies and the views keep
        // what the layout gives them.
        if (contentView == null || task == null || activity == null) {
            return
        }

        val ivAvatar = contentView.findViewById<RoundImageView>(HostResourceIds.host_iv_avatar)
        val tvUserName = contentView.findViewById<TextView>(HostResourceIds.host_tv_user_name)
        val tvContent = contentView.findViewById<TextView>(HostResourceIds.host_tv_content)
        // host_common_default_avatar_gray is passed as the fallback image for the avatar.
        ImageManager.getInstance(contentView.context)
            .displayImageDefault(ivAvatar, task.picUrl, DrawableIds.host_common_default_avatar_gray)
        tvUserName.text = task.nickname
        tvContent.text = task.mainTitle
    }

    override fun getLayoutId(): Int {
        return R.layout.push_private_chat_layout
    }
}
