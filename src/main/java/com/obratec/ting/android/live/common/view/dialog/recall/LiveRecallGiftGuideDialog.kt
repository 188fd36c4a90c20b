/*
 * Shows a full-screen transparent dialog holding an animated recall gift guide. `show` downloads
 * the gift icon first. Only a non-null bitmap leads to building the dialog, showing it, sending
 * the view trace and marking the guide as exposed. `onCreateDialog` builds a
 * `LiveRecallGiftAnimateView` whose callbacks record a `DismissType` and then dismiss. `onDismiss`
 * passes that type to the listener. Back press and outside touch do not close it.
 */
package com.obratec.ting.android.live.common.view.dialog.recall

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.navigation.LiveUrlUtils
import app.resources2.StyleIds
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.live.common.lib.entity.LiveRecallGiftGuideMsg
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.view.widget.recall.LiveRecallGiftAnimateView
import com.obratec.ting.android.xmutil.Logger
import jx.LiveRoomTrace

/**
 * The constructor is private, so instances come only from `onImageLoaded` once the icon bitmap
 * exists.
 */
class LiveRecallGiftGuideDialog private constructor(
    private val giftIconBitmap: Bitmap,
    private val packageDesc: String,
    private val checkBtnDesc: String,
    private val iTing: String?,
    private val countdownTimeMills: Long,
    val dialogEventListener: DismissListener
) :
    BaseDialogFragment<LiveRecallGiftGuideDialog>() {

    /**
     * Supplies the anchor position that the animation reads and learns why the dialog closed.
     */
    interface DismissListener {
        fun onDismissed(dismissType: DismissType)

        val location: IntArray
    }

    enum class DismissType(val desc: String) {
        COUNTDOWN_AUTO_DISMISS("倒计时结束自动关闭"),
        CLICK_CONFIRM_DISMISS("点击确认按钮关闭"),
        CLICK_CLOSE_DISMISS("点击关闭按钮关闭");

    }

    private var animateView: LiveRecallGiftAnimateView? = null

    /**
     * Starts as the countdown type, so any dismissal that no callback relabels reports
     * `COUNTDOWN_AUTO_DISMISS`.
     */
    private var  dismissType:DismissType = DismissType.COUNTDOWN_AUTO_DISMISS

    init {
        setCancelable(false)
    }

    private fun createContentView(context: Context): View {
        val view = LiveRecallGiftAnimateView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setGiftData(
                giftBitmap = giftIconBitmap,
                packageDesc = packageDesc,
                checkBtnDesc = checkBtnDesc,
                countdownMillis = countdownTimeMills
            )
            setViewCallback(object : LiveRecallGiftAnimateView.Callback {
                override fun onFlowFinished() {
                    dismissType =  DismissType.COUNTDOWN_AUTO_DISMISS
                    dismiss()
                }

                // Hands the listener's `location` to the animate view each time the view asks for
                // it.
                override fun getAnchorCoordinate(): IntArray? {
                    return dialogEventListener.location
                }

                override fun onClose() {
                    LiveRoomTrace.trackDialogButtonClick("关闭")
                    dismissType = DismissType.CLICK_CLOSE_DISMISS
                    dismiss()
                }

                // A null or blank button name is replaced with the default label before it is
                // traced.
                override fun onConfirm(btnName: String?) {
                    var name = btnName
                    if (name.isNullOrBlank()) {
                        name = "立即查看"
                    }
                    LiveRoomTrace.trackDialogButtonClick(name)
                    // If appending the id yields null or blank, the failure is logged and the
                    // dialog closes as a countdown dismissal without routing anywhere.
                    val destLivePath = LiveUrlUtils.appendSelvaRoId(iTing)
                    if (destLivePath.isNullOrBlank()) {
                        val msg = "展示失败，(${iTing}) 追加 id 参数失败"
                        LiveXdcsReporter.postXdcsLog("LiveRecallGiftGuideDialog", msg)
                        //展示逻辑失败处理，关闭当前弹窗
                        dismissType = DismissType.COUNTDOWN_AUTO_DISMISS
                        dismiss()
                        return
                    }
                    LiveUrlUtils.routeScheme(destLivePath)
                    // The type is set before `dismiss` because `onDismiss` reads it to notify the
                    // listener.
                    dismissType = DismissType.CLICK_CONFIRM_DISMISS
                    dismiss()
                }
            })
            show()
            animateView = this
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the application context while the fragment is not attached.
        val innerContext = context ?: BaseApplication.getMyApplicationContext()
        val dialog = Dialog(
            innerContext,
            StyleIds.LivecommTransparentFullScreenDialog
        )
        dialog.setContentView(createContentView(innerContext))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val window = dialog.window
        if (window != null) {
            // The window's attributes are changed in place and then assigned back, so the window
            // applies the full-screen size and centre gravity.
            val layoutParams: WindowManager.LayoutParams? = dialog.window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }
            window.attributes = layoutParams
        }
        // 关闭Dialog自身的动画
        dialog.window?.setWindowAnimations(0)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        Logger.i("LiveRecallGiftGuideDialog", "引导弹窗消失回调")
        // The listener hears about the dismissal before the base class handles it.
        dialogEventListener.onDismissed(dismissType)
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun show(
            context: Context?,
            fragmentManager: FragmentManager,
            msg: LiveRecallGiftGuideMsg,
            dialogEventListener: DismissListener
        ) {
            // Falls back to the application context, so the image download can start even with a
            // null context.
            val innerContext = context ?: BaseApplication.getMyApplicationContext()
            ImageManager.getInstance(innerContext)
                .downloadImageToListener(msg.icon) { s, loadBitmap ->
                    onImageLoaded(msg, dialogEventListener, fragmentManager, s, loadBitmap)
                }
        }

        private fun onImageLoaded(msg: LiveRecallGiftGuideMsg, dialogEventListener: DismissListener, manager: FragmentManager,s: String?, bitmap: Bitmap?
        ) {
            // A failed download stops here: no dialog, no view trace, and the guide is not marked
            // exposed.
            if (bitmap == null) {
                LiveXdcsReporter.postXdcsLog("LiveRecallGiftGuideDialog", "下载引导图片失败")
                return
            }
            LiveRecallGiftGuideDialog(
                bitmap,
                msg.descTxt,
                msg.buttonTxt,
                msg.iting,
                (msg.duration * 1000).toLong(),
                dialogEventListener
            ).show(manager, "LiveRecallGiftGuideDialog")
            // The view trace and the exposure mark follow the `show` call, so they are recorded
            // only on this successful path.
            LiveRoomTrace.trackLiveRoomDialogView()
            LiveRecallGiftGuideMsg.markGuideExposed()
        }

    }
}
