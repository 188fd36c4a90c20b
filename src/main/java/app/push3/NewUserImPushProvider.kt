/*
 * Shows a new-user message push card with an avatar, a title and a subtitle, and sends one trace
 * when bound and another when tapped. A tap first hides the snackbar through PushManager2, then
 * passes the task to the click handler (with the activity only if it is a MainActivity), and then
 * records the click trace.
 */
package app.push3

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.apppush.PushActionHandler
import com.obratec.ting.android.host.manager.apppush.PushManager2
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.model.push.PushModel
import com.obratec.ting.android.zalvidor.ZalviDorManager

class NewUserImPushProvider : app.push3.BasePushViewProvider() {
    override fun onPushClicked(task: PushTask?, pm: PushModel?, activity: Activity?, clickHandler: PushActionHandler?) {
        PushManager2.getInstance().hideSnackbar()
        clickHandler?.handleAction(task, pm, activity as? MainActivity)
        ZalviDorManager.TraceBuilder().click(100093).createTrace()
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(snackBar: Snackbar, contentView: View?, task: PushTask?, activity: Activity?) {
        super.bindContent(snackBar, contentView, task, activity)
        // The exposure trace below is recorded only past this check, once for each bindContent
        // call where all three values are present.
        if (contentView == null || task == null || activity == null) {
            return
        }
        val headView = contentView.findViewById<ImageView>(HostResourceIds.iv_notification_head)
        val titleView = contentView.findViewById<TextView>(HostResourceIds.tv_notification_title)
        val subtitleView = contentView.findViewById<TextView>(HostResourceIds.tv_notification_subtitle)
        // Both texts are set directly, without the empty checks the other cards make, so an empty
        // subtitle just leaves that line blank.
        titleView.text = task.mainTitle
        subtitleView.text = task.subTitle
        // There is no URL check here, unlike the other cards; the call always runs, with the gray
        // avatar as its default image.
        ImageManager.getInstance(contentView.context).
        displayImageDefault(headView, task.picUrl, DrawableIds.host_common_default_avatar_gray)
        ZalviDorManager.TraceBuilder().setServiceId("exposure")
            .setMetaId(100092)
            .createTrace()
    }

    override fun getLayoutId(): Int {
        return R.layout.view_new_user_im_push_notification
    }
}
