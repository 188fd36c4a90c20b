/*
 * Shows a 480dp-tall grid of gift receivers and reports which one the user picks. newInstance
 * stores the list, the current selection and the listener, and init hands them to a
 * SelectReceiverAdapter bound to the grid. Picking a receiver logs its uid, passes it to the
 * listener and dismisses the dialog; the adapter's onSelectedReceiverClick only dismisses.
 */
package com.obratec.ting.android.live.common.lib.gift.panel

import android.widget.GridView
import android.widget.TextView
import app.log2.Log2
import app.resources2.ViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.gift.panel.multireceiver.GiftReceiverItem
import com.obratec.ting.android.live.common.lib.gift.panel.multireceiver.SelectReceiverAdapter

/**
 * 礼物面板选择收礼人
 */
class LiveSelectReceiverDialog : LiveBaseDialogFragment() {

    private var gridView: GridView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var adapter: SelectReceiverAdapter? = null
    private var selectedUid: Long = 0
    private var listener: ReceiverSelectListener? = null
    /**
     * Defaults to an empty list, so init can still build the adapter when the dialog is created
     * without newInstance.
     */
    private var receiverItems: List<GiftReceiverItem> = ArrayList()

    override fun getLayoutId(): Int {
        return  R.layout.livecomm_select_receiver_dialog
    }

    override fun getCustomLayoutParams(): DialogParams {
        // Starts from the base class defaults and overrides only the height.
        val result = buildDefaultParams()
        result.height = DensityUtils.dp2px(context, 480F)
        return result
    }

    override fun init() {
        // These as TextView? casts still throw if the id resolves to a view of another type; a
        // missing view just leaves the field null.
        titleView = findViewById(ViewIds.select_receiver_title_tv) as TextView?
        descView = findViewById(ViewIds.select_receiver_desc_tv) as TextView?
        gridView = findViewById(ViewIds.receiver_gv) as GridView?

        adapter = SelectReceiverAdapter(context, receiverItems, selectedUid).apply {
            gridView?.adapter = this
            setClickListener(object : SelectReceiverAdapter.ReceiverClickListener {
                override fun onReceiverClick(item: GiftReceiverItem) {
                    Log2.info("LiveSelectReceiverDialog", "uid：" + item.uid)
                    // The listener is notified before dismiss; with no listener, the tap only
                    // closes the dialog.
                    listener?.onReceiverSelected(item.uid)
                    this@LiveSelectReceiverDialog.dismiss()
                }

                override fun onSelectedReceiverClick() {
                    this@LiveSelectReceiverDialog.dismiss()
                }
            })
        }
    }

    override fun load() {
    }


    interface ReceiverSelectListener {
        /**
         * @param uid 被选中的收礼人的唯一标识
         */
        fun onReceiverSelected(uid: Long)
    }

    companion object {
        /**
         * LiveSelectReceiverDialog的实例
         *
         * @param receiverItems  收礼人列表
         * @param selectedUid    已选中的收礼人标识
         * @param selectCallBack 收礼人选中回调
         */
        @JvmStatic
        fun newInstance(
                receiverItems: List<GiftReceiverItem>?,
                selectedUid: Long,
                selectCallBack: ReceiverSelectListener
        ): LiveSelectReceiverDialog = LiveSelectReceiverDialog().apply {
            // A null list becomes an empty one, so the adapter always gets a non-null list.
            this.receiverItems = receiverItems ?: ArrayList()
            this.selectedUid = selectedUid
            listener = selectCallBack
        }

    }
}
