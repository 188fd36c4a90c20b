/*
 * Bottom-sheet dialog that lets the user choose where a photo comes from, shown as a vertical list
 * with the camera first and the configured default gallery second. Tapping a row passes its
 * PhotoSourceType to selectListener and dismisses the dialog. Every dismissal, including the close
 * button and an outside touch, then reaches dismissListener through onDismiss. PhotoService sets
 * both listeners before showing the dialog and uses the dismiss hook to drop its reference.
 */
package com.obratec.ting.android.live.host.liveservice.photo

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.res.ViewIds
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.adapter.ValueCallback2
import com.obratec.ting.android.framework.manager.AppFlags as WindowUtils
import kotlin.jvm.JvmOverloads

/**
 * Implements ValueCallback2 so the row adapter can report a tapped source straight back to accept.
 */
class LiveRoomSelectPhotoDialogFragment : BaseDialogFragment<LiveRoomSelectPhotoDialogFragment>(), ValueCallback2<PhotoSourceType> {

    /**
     * Both views are looked up lazily on first use, which happens in initViews after the layout
     * has been inflated.
     */
    private val closeView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(ViewIds.main_tv_close) as TextView
    }
    private val photoList by lazy {
        findViewById(ViewIds.live_photo_select_rv) as RecyclerView
    }
    /**
     * The caller sets both listeners before show. If either is null, a selection or a dismissal
     * simply goes unreported.
     */
    internal var selectListener: SelectListener? = null
    internal var dismissListener: Callback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        closeView.setOnClickListener { dismissAllowingStateLoss() }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        photoList.layoutManager = layoutManager
        // The list has two entries in a fixed order. getDefaultType never returns Camera, so the
        // camera is never listed twice.
        val list = mutableListOf<PhotoSourceType>().apply {
            add(PhotoSourceType.Camera)
            add(PhotoService.getDefaultType())
        }
        photoList.adapter = SelectAdapter(list).apply {
            itemClickListener = this@LiveRoomSelectPhotoDialogFragment
        }
    }

    /**
     * The picker argument is always null, so the listener must build a picker from the type. The
     * listener is told before the dialog starts dismissing.
     */
    override fun accept(value: PhotoSourceType?) {
        selectListener?.onTypeSelected(value, null)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dis = activity
        // Without an activity the base dialog is used, and the full-screen style is applied only
        // when an activity is present.
        val dialog = if (dis == null) super.onCreateDialog(savedInstanceState) else Dialog(dis, StyleIds.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            val attributes = this.attributes
            // Full width and content height, anchored to the bottom with the background dimmed by
            // half, so the dialog sits as a sheet at the foot of the screen.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.dimAmount = 0.5F
            attributes.gravity = Gravity.BOTTOM
            setAttributes(attributes)
            setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation)
            WindowUtils.applyWindowFlags(this)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.drabevan_dialog_fra_select_photo, container, false)
    }

    /**
     * Runs however the dialog closes, so dismissListener fires after a selection as well as after
     * a cancel or the close button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    companion object {

        @JvmOverloads
        fun create(): LiveRoomSelectPhotoDialogFragment = LiveRoomSelectPhotoDialogFragment()
    }

    private class SelectAdapter(private var items: List<PhotoSourceType>) : RecyclerView.Adapter<SelectHolder>() {
        var itemClickListener: ValueCallback2<PhotoSourceType>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectHolder {
            return SelectHolder(LayoutInflater.from(parent.context).inflate(R.layout.drabevan_dialog_fra_select_photo_item, parent, false))
        }

        override fun onBindViewHolder(holder: SelectHolder, position: Int) {
            holder.title.text = items[position].title
            // The click reads the item at the bound position. The items list is not changed after
            // construction, so that position stays valid.
            holder.itemView.setOnClickListener {
                itemClickListener?.accept(items[position])
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Holds the title view of one source row, looked up on first access.
     */
    private class SelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView by lazy {
            itemView.findViewById<TextView>(ViewIds.live_tv_photo_title)
        }
    }

}
