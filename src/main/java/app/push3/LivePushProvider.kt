/*
 * Shows the live push card: an avatar with a sound-wave animation, plus a GIF on the progress text
 * while task.isInLiveProcess is true. Click and exposure traces carry the room, anchor, live
 * record and room type values from the PushModel. bindContent fills the views and starts or stops
 * the animation from that flag, and scheduleCleanup stops a running animation once cleanup is
 * scheduled. Taps go on to the click handler without an activity.
 */
package app.push3

import android.app.Activity
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.gif.GifLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.MiscRes
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.imchat.view.ChatSoundWaveView
import com.obratec.ting.android.host.manager.apppush.PushActionHandler
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.model.push.PushModel
import com.obratec.ting.android.zalvidor.ZalviDorManager

class LivePushProvider : app.push3.BasePushViewProvider() {
    /**
     * A null drawable clears all four compound drawables, since resource id 0 means none.
     */
    private fun setLeftDrawable(view: TextView, drawable: FrameSequenceDrawable?) {
        if (drawable != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }


    override fun onPushClicked(task: PushTask?, pm: PushModel?, activity: Activity?, clickHandler: PushActionHandler?) {
        // The trace is sent only when there is a PushModel; the handler is called either way. The
        // "roomId" key takes liveRoomId and the "anchorId" key takes the model's anchorId.
        pm?.let {
            val anchorId = it.liveRoomId //直播间id
            val anchoruid = it.anchorId //主播uid
            val liveRecordId = it.liveId //直播记录
            val liveRoomType = it.liveType //直播间类型
            ZalviDorManager.TraceBuilder().click(11458, " livePush")
                .put("anchorId", anchoruid.toString())
                .put("roomId", anchorId.toString())
                .put("liveId", liveRecordId.toString())
                .put("liveRoomType", liveRoomType.toString())
                .createTrace()
        }
        // The caller's activity is not passed on; the handler always gets null here.
        clickHandler?.handleAction(task, pm, null)
    }

    override fun scheduleCleanup(contentView: View?, task: PushTask?, snackBar: Snackbar?) {
        super.scheduleCleanup(contentView, task, snackBar)
        // stop is sent only to an animation that is running; a null contentView or a missing view
        // is skipped.
        val viewAnim = contentView?.findViewById<ChatSoundWaveView>(HostResourceIds.view_avatar_live_anim_view)
        if (viewAnim != null && viewAnim.isRunning) {
            viewAnim.stop()
        }
    }

    override fun bindContent(snackBar: Snackbar, contentView: View?, task: PushTask?, activity: Activity?) {
        super.bindContent(snackBar, contentView, task, activity)

        if (contentView == null || task == null || activity == null) {
            return
        }
        val headView = contentView.findViewById<ImageView>(HostResourceIds.iv_notification_head)
        val viewAnim = contentView.findViewById<ChatSoundWaveView>(HostResourceIds.view_avatar_live_anim_view)
        val tvLiveProcess = contentView.findViewById<TextView>(HostResourceIds.tv_in_living_process)
        val titleView = contentView.findViewById<TextView>(HostResourceIds.tv_notification_title)
        val subtitleView = contentView.findViewById<TextView>(HostResourceIds.tv_notification_subtitle)
        val notificationEntry = contentView.findViewById<TextView>(HostResourceIds.tv_notification_entry)
        val notificationArrow = contentView.findViewById<ImageView>(HostResourceIds.iv_notification_arrow)
        val onlyContentView = contentView.findViewById<TextView>(HostResourceIds.tv_notification_only_content)
        // For this card the entry text is always shown and the arrow always hidden.
        notificationEntry.visibility = View.VISIBLE
        notificationArrow.visibility = View.GONE
        // The GIF comes back through the callback, which sets it as the left drawable of
        // tvLiveProcess; that view's visibility is set below, apart from this load.
        GifLoader.loadGifFromResource(activity.resources,
            MiscRes.host_mylisten_live_status
        ) { drawable -> setLeftDrawable(tvLiveProcess, drawable) }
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

        // The default image here is the gray avatar, not task.defaultImageSrc.
        if (!task.picUrl.isNullOrEmpty()) {
            ImageManager.getInstance(activity).
            displayImageDefault(headView, task.picUrl, DrawableIds.host_common_default_avatar_gray)
        }

        val isInLiveProcess = task.isInLiveProcess
        // The animation and the status text follow one flag: true shows both and starts the wave,
        // false hides both and stops it.
        viewAnim.visibility = if (isInLiveProcess) View.VISIBLE else View.GONE
        tvLiveProcess.visibility = if (isInLiveProcess) View.VISIBLE else View.GONE
        if (isInLiveProcess) {
            viewAnim.start()
        } else {
            viewAnim.stop()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_live_push_notification
    }

    override fun onDisplayed(contentView: View?, task: PushTask?, pm: PushModel?) {
        super.onDisplayed(contentView, task, pm)
        // Missing model values fall back to 0, so a null pm sends "0" for all four ids;
        // isDuplicateView is always "2".
        val anchorId = pm?.liveRoomId ?: 0//直播间id
        val anchoruid = pm?.anchorId ?: 0//主播uid
        val liveRecordId = pm?.liveId ?: 0 //直播记录
        val liveRoomType = pm?.liveType ?: 0 //直播间类型
        ZalviDorManager.TraceBuilder().setMetaId(14320).setServiceId("exposure")
            .put("liveId", liveRecordId.toString())
            .put("liveRoomType", liveRoomType.toString())
            .put("roomId", anchorId.toString())
            .put("anchorId", anchoruid.toString())//主播id
            .put("currModule", "livePush")
            .put("isDuplicateView", "2")
            .createTrace()
    }
}
