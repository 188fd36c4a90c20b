/*
 * Fills a general push card from a PushTask's titles and picture, and passes taps on to the click
 * handler. bindContent lets the base record the task, then chooses between a two-line title and
 * subtitle form and a single content line, and loads the head image only when a picture URL is
 * present.
 */
package app.push3

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.apppush.PushActionHandler
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.model.push.PushModel

class CustomNotificationProvider : app.push3.BasePushViewProvider() {
    override fun onPushClicked(task: PushTask?, pm: PushModel?, activity: Activity?, clickHandler: PushActionHandler?) {
        // An activity other than MainActivity, or null, goes on as null, so the tap is still
        // handled.
        clickHandler?.handleAction(task, pm, activity as? MainActivity)
    }

    override fun bindContent(snackBar: Snackbar, contentView: View?, task: PushTask?, activity: Activity?) {
        super.bindContent(snackBar, contentView, task, activity)

        // The base bookkeeping has already run; with any of these null, the views keep whatever
        // the inflated layout shows.
        if (contentView == null || task == null || activity == null) {
            return
        }

        val headView = contentView.findViewById<ImageView>(HostResourceIds.iv_notification_head)
        val titleView = contentView.findViewById<TextView>(HostResourceIds.tv_notification_title)
        val subtitleView = contentView.findViewById<TextView>(HostResourceIds.tv_notification_subtitle)
        val onlyContentView = contentView.findViewById<TextView>(HostResourceIds.tv_notification_only_content)

        // The two-line form needs both texts. For example, title "A" with an empty subtitle falls
        // to the single line showing "A", and with no title the single line shows the subtitle as
        // it is.
        if (!TextUtils.isEmpty(task.mainTitle) && !TextUtils.isEmpty(task.subTitle)) {
            titleView.visibility = View.VISIBLE
            subtitleView.visibility = View.VISIBLE
            onlyContentView.visibility = View.GONE
            titleView.text = task.mainTitle
            subtitleView.text = task.subTitle
        } else {
            titleView.visibility = View.GONE
            subtitleView.visibility = View.GONE
            onlyContentView.visibility = View.VISIBLE
            onlyContentView.text = if (!TextUtils.isEmpty(task.mainTitle)) task.mainTitle else task.subTitle
        }

        // With no URL, no load is made, so headView keeps its layout drawable and
        // task.defaultImageSrc goes unused.
        if (!task.picUrl.isNullOrEmpty()) {
            ImageManager.getInstance(activity).displayImageDefault(headView, task.picUrl, task.defaultImageSrc)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_custom_notification
    }
}
