/*
 * Shows share targets as a horizontally scrolling list and turns a tap on one into a chosen
 * destination type. setup must be called first: it stores the content model and listeners, then
 * installs the layout manager, an item decoration and the adapter. A tap goes through
 * itemClickListener, which records the destination on the content model and broadcasts it locally.
 * It then either hands the share to ShareListener, or notifies ShareDstTypeListener and may ask
 * the owner to dismiss through DismissCallback. Builder just carries spacing, padding and the
 * preselected position into setup.
 */
package com.obratec.ting.android.host.manager.share

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.stats2.DensityUtils as DensityUtil
import com.obratec.ting.android.host.manager.share.ShareDstTypeListener
import com.obratec.ting.android.host.manager.share.ShareListener
import com.obratec.ting.android.host.share.adapter.ShareDialogNewAdapter
import com.obratec.ting.android.host.share.listener.ShareItemClickListener
import com.obratec.ting.android.host.share.util.ShareItemDecoration
import com.obratec.ting.android.host.share.util.ShareWindowHelper
import com.obratec.ting.android.host.view.RecyclerViewCanDisallowInterceptInHost
import com.obratec.ting.android.shareservice.AbstractShareType

@Deprecated(message = "please use SharePanelView", replaceWith = ReplaceWith("SharePanelView"))
class ShareViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerViewCanDisallowInterceptInHost(context, attrs, defStyleAttr) {

    private var contentModel: ShareContentData? = null
    private var shareDstTypeListener: ShareDstTypeListener? = null
    private var shareListener: ShareListener? = null
    private var adapter: ShareDialogNewAdapter? = null
    private var dismissCallback: DismissCallback? = null

    private var shareCallback: ((AbstractShareType) -> Unit)? = null
    /**
     * When true and a ShareListener is set, a tap goes to that listener and the destination-type
     * and dismiss steps are skipped.
     */
    private var autoDismiss = true

    fun setup(
        shareTypes: ArrayList<AbstractShareType>,
        contentModel: ShareContentData,
        builder: Builder?,
        listener: ShareDstTypeListener,
        shareListener: ShareListener?
    ) {
        this.contentModel = contentModel
        this.shareDstTypeListener = listener
        this.shareListener = shareListener

        setOverScrollMode(OVER_SCROLL_NEVER)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With a Builder, padding and spacing come from it even when left at their default of 0.
        // Without one, 30dp padding and 20dp spacing are used.
        a(builder?.run {
            ShareItemDecoration(getPadding(), getSpacing())
        } ?: ShareItemDecoration(DensityUtil.dipToPx(context, 30f), DensityUtil.dipToPx(context, 20f)))

        // A null builder passes null as the selected position; a Builder left unchanged passes -1.
        adapter = ShareDialogNewAdapter(shareTypes, builder?.getSelectedPosition()).apply {
            setItemClickListener(itemClickListener)
        }
        setAdapter(adapter)

    }

    /**
     * This is initialized during construction, so it is already set when setup attaches it to the
     * adapter.
     */
    private val itemClickListener = object : ShareItemClickListener {
        override fun onItemClick(type: AbstractShareType?) {
            type ?: return
            var finalDestType: String? = type.enName

            // "share_wx_group" is reported as "weixin"; every other type reports its own enName.
            finalDestType = if (finalDestType == "share_wx_group") {
                "weixin"
            } else {
                type.enName
            }
            contentModel?.also {
                it.destType = finalDestType
            }
            Intent("com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE").let {
                // The extra is read back from contentModel, so it is null when setup was never
                // called.
                it.putExtra("key_share_dest_type", contentModel?.destType)
                LocalBroadcastManager.getInstance(context).sendBroadcast(it)
            }

            // This runs before the branch below, so the callback fires for every non-null tap
            // whatever autoDismiss is set to.
            shareCallback?.invoke(type)
            if (autoDismiss) {
                // Returning here skips clearing pendingData, the ShareDstTypeListener call and the
                // dismiss check.
                if (shareListener != null) {
                    shareListener?.onShare(type)
                    return
                }
            }
            contentModel?.pendingData = null
            shareDstTypeListener?.onShareDstType(type)
            // ShareWindowHelper decides dismissal from the mapped type, for example "weixin" for a
            // group-chat tap.
            if (ShareWindowHelper.instance.needsDismiss(finalDestType)) {
                dismissCallback?.onDismiss()
            }
        }
    }

    private fun setDismissShareDialogCallback(bdsc: DismissCallback?) {
        dismissCallback = bdsc
    }

    /**
     * Public entry point that wraps a plain lambda in DismissCallbackAdapter and stores it through
     * the private overload.
     */
    fun setDismissShareDialogCallback(callback: () -> Unit) {
        setDismissShareDialogCallback(DismissCallbackAdapter(callback))
    }

    class DismissCallbackAdapter(private val callback: () -> Unit) : DismissCallback {
        override fun onDismiss() {
            callback()
        }
    }

    fun interface DismissCallback {
        fun onDismiss()
    }

    fun setOnShareCallback(block: ((AbstractShareType) -> Unit)?) {
        shareCallback = block
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    class Builder {

        private var spacing = 0
        private var padding = 0
        private var selectedPosition = -1

        fun getSpacing(): Int {
            return spacing
        }

        fun getPadding(): Int {
            return padding
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        fun setSpacing(spacing: Int): Builder {
            this.spacing = spacing
            return this
        }

        fun setPadding(padding: Int): Builder {
            this.padding = padding
            return this
        }

        fun setSelectedPosition(selectedPosition: Int): Builder {
            this.selectedPosition = selectedPosition
            return this
        }

        /**
         * Returns the same instance. setup reads the values once, so editing the builder
         * afterwards does not change a list that is already set up.
         */
        fun build(): Builder {
            return this
        }

    }
}
