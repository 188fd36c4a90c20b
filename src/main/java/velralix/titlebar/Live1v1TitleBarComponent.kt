/*
 * Drives the one-to-one room title bar: binds the close button, swaps the title icon for
 * chat-sourced rooms, and on disconnect asks the RematchApi component whether to offer a rematch
 * before showing either a rematch dialog or an end-call confirmation. Two flags keep this orderly:
 * rematchRequesting allows one popup query in flight, and callEnded, set by
 * dismissDisconnectDialogs, blocks the dialogs, including one whose query answers late. Each
 * dialog dismisses both tracked dialogs before showing. Rematch, close and hang-up go through the
 * registered RematchApi component, and are skipped when getComponent finds none.
 */
package velralix.titlebar

import android.view.View
import android.widget.ImageView
import callback.ResultCallback
import com.obratec.live.velralix.model.Live1v1RematchPopup
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.live.velralix.model.Live1v1RoomSourceType
import com.obratec.ting.android.host.view.dialog.CommonDialog
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.resource.DrawableIds
import app.resource.LiveViewIds
import app.live.velralix.Live1v1RoomSource

class Live1v1TitleBarComponent : RoomDataComponent<Live1v1RoomDetail>(), View.OnClickListener {

    /**
     * Bound in onViewCreated; touching either earlier throws UninitializedPropertyAccessException,
     * which is why the public show/hide methods go through runAfterInflate.
     */
    lateinit var closeBtn: ImageView
    lateinit var titleIv: ImageView

    /**
     * Set when a popup query starts and cleared in both callbacks and by dismissDisconnectDialogs.
     */
    private var rematchRequesting: Boolean = false
    /**
     * Once set by dismissDisconnectDialogs it is not cleared anywhere in this class.
     */
    private var callEnded = false

    /**
     * Builders are kept instead of dialogs because dismissal is done through dismiss2 on the
     * builder; dismissDialogs nulls both.
     */
    private var endCallDialog: CommonDialog.Builder? = null
    private var rematchDialog: CommonDialog.Builder? = null

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        Logger.d(TAG, "initComponentViewAfterInflated ")
        // The non-null assertions fail fast with an exception if the inflated layout lacks either
        // view.
        titleIv = findViewById<ImageView>(LiveViewIds.live_1v1_title_iv)!!
        closeBtn = findViewById<ImageView>(LiveViewIds.live_1v1_close)!!
        closeBtn.setOnClickListener(this)
        // A failure resolving the room source is only logged, leaving the default title image in
        // place.
        try {
            if (getComponent(Live1v1RoomSource::class.java)?.getRoomSourceType() == Live1v1RoomSourceType.CHAT) {
                titleIv.setImageResource(DrawableIds.live_ic_voice_interaction)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "apply room source title error: ${e.message}")
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == LiveViewIds.live_1v1_close) {
            // The trace below is still recorded when no RematchApi component is registered.
            getComponent(RematchApi::class.java)?.onCloseClicked()
            ZalviDorManager.TraceBuilder().click(100048)
                .createTrace()
        }
    }

    fun hideCloseButtonDelayed() {
        runAfterInflate {
            ViewUtils.hideViews(closeBtn)
        }
    }

    fun onRandomRoomShown(isRandomRoom: Boolean) {
        runAfterInflate {
            // A false value leaves the button's visibility unchanged rather than hiding it.
            if (isRandomRoom) {
                ViewUtils.showViews(closeBtn)
                ZalviDorManager.TraceBuilder()
                    .setMetaId(100049)
                    .setServiceId("exposure").createTrace()
            }
        }
    }

    /**
     * Guards run first; which dialog appears is decided later by the popup query result.
     */
    fun showDisconnectDialog() {
        if (callEnded) {
            Logger.d(TAG, "showDisConnectDialog but call already ended, ignore")
            return
        }
        val hostActivity = activity ?: return
        if (hostActivity.isFinishing) return
        requestRematchPopupQualification()
    }

    fun dismissDisconnectDialogs() {
        Logger.d(TAG, "dismissDisconnectDialogs")
        // Flipping this before dismissing makes any query callback still pending return without
        // showing a dialog.
        callEnded = true
        rematchRequesting = false
        dismissDialogs()
    }

    private fun requestRematchPopupQualification() {
        if (rematchRequesting) {
            Logger.d(TAG, "requestRematchPopupQualification is requesting, ignore")
            return
        }
        // Marked before the request so a second disconnect event arriving meanwhile is ignored.
        rematchRequesting = true
        getComponent(RematchApi::class.java)?.requestRematchPopup(object :
            ResultCallback<Live1v1RematchPopup> {
            override fun onSuccess(data: Live1v1RematchPopup?) {
                rematchRequesting = false
                // UI availability is checked before callEnded; either failing drops the result
                // silently.
                if (!canUpdateUi()) {
                    Logger.d(TAG, "requestRematchPopupQualification success but ui unavailable")
                    return
                }
                if (callEnded) {
                    Logger.d(TAG, "requestRematchPopupQualification success but call already ended")
                    return
                }
                // Null data or a false flag both fall to the end-call dialog; e.g.
                // showRematchPopup true with anchorId 42 shows the rematch dialog, whose retry
                // passes 42 to requestRematch.
                if (data?.showRematchPopup == true) {
                    showRematchDialog(data.anchorId)
                } else {
                    showEndCallDialog()
                }
            }

            override fun onError(code: Int, message: String?) {
                rematchRequesting = false
                Logger.d(TAG, "requestRematchPopupQualification onError code=$code message=$message")
                if (!canUpdateUi()) {
                    return
                }
                if (callEnded) {
                    Logger.d(TAG, "requestRematchPopupQualification error but call already ended")
                    return
                }
                // An error still offers the end-call confirmation so the user can hang up.
                showEndCallDialog()
            }
        })
    }

    private fun showEndCallDialog() {
        if (callEnded) return
        val hostActivity = activity ?: return
        if (hostActivity.isFinishing) return
        // Clearing both tracked dialogs first keeps at most one of them on screen and referenced.
        dismissDialogs()

        val builder: CommonDialog.Builder = CommonDialog.Builder(hostActivity)
        // The OK slot carries the label "取消" and only closes; the cancel slot "立即结束" ends the call
        // and then closes.
        builder.setOkButton("取消") {
            builder.dismiss2()
        }.setCancel("立即结束") {
            endCall3()
            builder.dismiss2()
        }.setCloseListener {
            builder.dismiss2()
        }.setMessage("是否结束本次通话？")

        val dialog = builder.create()
        // Back key and outside taps do not dismiss it; only the buttons or the close listener do.
        dialog.setCancelable(false)
        dialog.show()
        endCallDialog = builder
    }

    /**
     * 挂断
     */
    fun endCall3() {
        getComponent(RematchApi::class.java)?.endCall()
    }

    private fun showRematchDialog(anchorId: Long) {
        if (callEnded) return
        val hostActivity = activity ?: return
        if (hostActivity.isFinishing) return
        dismissDialogs()

        val builder: CommonDialog.Builder = CommonDialog.Builder(hostActivity)
        builder.setCancel("挂断") {
            endCall3()
            builder.dismiss2()
            ZalviDorManager.TraceBuilder()
                .setMetaId(100108).setServiceId("click")
                .createTrace()
        }.setOkButton("重新匹配") {
            // The dialog closes before the rematch request, and anchorId is passed as the
            // excludedAnchorId argument.
            builder.dismiss2()
            getComponent(RematchApi::class.java)?.requestRematch(anchorId)
            ZalviDorManager.TraceBuilder()
                .setMetaId(100107).setServiceId("click")
                .createTrace()
        }.setCloseListener {
            builder.dismiss2()
        }.setMessage("对当前匹配不满意，可以再进行1次匹配")

        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
        rematchDialog = builder
    }

    /**
     * Each dismissal has its own try so an exception on the first still lets the second run, and
     * both references are cleared either way.
     */
    private fun dismissDialogs() {
        try {
            endCallDialog?.dismiss2()
        } catch (e: Exception) {
            Logger.e(TAG, "dismiss endCallDialog error: ${e.message}")
        }
        endCallDialog = null

        try {
            rematchDialog?.dismiss2()
        } catch (e: Exception) {
            Logger.e(TAG, "dismiss rematchDialog error: ${e.message}")
        }
        rematchDialog = null
    }

    companion object {
        private const val TAG = "TitleBarComponent"
    }
}
