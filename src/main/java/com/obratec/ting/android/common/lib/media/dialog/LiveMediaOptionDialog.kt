/*
 * Bottom sheet that offers video, photo and cancel choices and passes the first two to callbacks
 * given to the companion show method. show builds the dialog from the two lambdas and an optional
 * note, then shows it under a fixed tag. init looks up views in the layout from getLayoutId and
 * wires the note row and the three click targets. Each click handler first asks ClickDebouncer,
 * then dismisses the sheet, and only after that runs the matching callback.
 */
package com.obratec.ting.android.common.lib.media.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

class LiveMediaOptionDialog private constructor(
                        private val videoAction: () -> Unit,
                        private val photoAction: () -> Unit,
                        private val note: CharSequence?)
    : LiveBaseDialogFragment() {

    /**
     * 点击图片
     */
    private fun onPhotoClick(view: View) {
        // When the debouncer rejects the click (returns false), the tap is dropped: the sheet
        // stays open and photoAction is not called.
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }

        dismiss()
        photoAction.invoke()
    }

    /**
     * 点击取消
     */
    private fun onCancelClick(view: View) {
        // Cancel only dismisses the sheet; neither callback runs.
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }

        dismiss()
    }

    /**
     * 点击视频
     */
    private fun onVideoClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }

        dismiss()
        videoAction.invoke()
    }

    /**
     * The sheet uses the half-transparent style, slides in from the bottom, is pinned to the
     * bottom edge and closes when the user touches outside it.
     */
    public override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = LiveBaseDialogFragment.DialogParams()
        params.style = StyleIds.LiveHalfTransparentDialog
        params.animations = StyleIds.host_popup_window_from_bottom_animation
        params.gravity = Gravity.BOTTOM
        // Screen width times 1.0 makes the sheet span the whole width; a 1080 px wide screen gives
        // a width of 1080.
        params.width = (DensityUtils.getScreenWidth(context) * 1.0f).toInt()
        params.cancelOnTouchOutside = true

        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.livecomm_dialog_media_option
    }

    public override fun init() {
        val groupNote: View? = findViewById(ViewIds.livecomm_group_note)
        groupNote?.let {
            // Only a non-null, non-blank note shows the row. For null the check gives null ==
            // false, which is false, and "  " is blank, so both hide it.
            val visible = note?.isBlank() == false
            it.showOrGone(visible)
        }

        val noteView: View? = findViewById(ViewIds.livecomm_note)
        (noteView as? TextView)?.text = note

        val videoArea: View? = findViewById(ViewIds.livecomm_option_video_area)
        videoArea?.setOnClickListener {
            onVideoClick(it)
        }

        val pictureArea: View? = findViewById(ViewIds.livecomm_option_picture_area)
        pictureArea?.setOnClickListener {
            onPhotoClick(it)
        }

        val cancelView: View? = findViewById(ViewIds.livecomm_option_cancel)
        cancelView?.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * Nothing to load; all content comes from the constructor arguments.
     */
    public override fun load() {}

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val window: Window? = dialog.window

        // Dims the content behind the sheet to 35 percent.
        window?.setDimAmount(0.35f)

        return dialog
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun show(fragmentManager: FragmentManager,
                 onClickVideo: () -> Unit,
                 onClickPhoto: () -> Unit,
                 withNote: CharSequence? = null): LiveMediaOptionDialog {
            return LiveMediaOptionDialog(onClickVideo, onClickPhoto, withNote)
                    .also { it.show(fragmentManager, "LiveMediaOptionDialog") }
        }
    }
}
