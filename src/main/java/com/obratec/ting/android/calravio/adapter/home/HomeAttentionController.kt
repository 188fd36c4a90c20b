/*
 * Serves the "my attention" panel as a GuestPanel. setOnCloseCallback loads the data, or hides the
 * panel when logged out. bindAttention pushes that data into one lazily inflated
 * HomeAttentionHolder, and setSelectionCallback reports the panel's measured height. Height
 * requests that arrive while loading is true are queued in pendingCallbacks and run once the
 * request ends, whether it succeeds or fails, so the height is measured after the new data is
 * bound. isShowing is true only when live records exist, and dismiss empties them and hides the
 * view.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.live.pk.GuestPanel
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.host.adapter.ValueCallback2
import com.obratec.ting.android.calravio.data.model.LiveHomeMyAttention
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import login.UserInfoManager
import callback.ResultCallback

class HomeAttentionController : GuestPanel {

    /**
     * Inflated on first use, which needs the main activity, because createHolder asserts it is
     * non-null.
     */
    private val viewHolder: HomeAttentionHolder by lazy {
        createHolder()
    }

    /**
     * 更新关注列表时，需要重新设置高度或其它的要等更新页面完成后再设置，否则可能计算不正确
     */
    private val pendingCallbacks: MutableList<Runnable> = ArrayList()

    private var attentionList: LiveAudioInfoHolderList = LiveAudioInfoHolderList(2)

    /**
     * True from the moment the request starts until onSuccess or onError runs.
     */
    var loading = false


    override fun setBlackScreen(black: Boolean) {
        viewHolder.applyTheme(black)
    }

    /**
     * Starts the attention load; callback runs on every path, after binding on success. On error
     * the view's visibility and the earlier data are left as they were.
     */
    override fun setOnCloseCallback(callback: Runnable) {
        if (!UserInfoManager.isLoggedIn()) {
            bindAttention(null, true)
            viewHolder.rootView.visibility = View.GONE
            callback.run()
        } else {
            loading = true
            CommonRequestForLive.getLiveHomeMyAttention(object : ResultCallback<LiveHomeMyAttention>{
                override fun onSuccess(data: LiveHomeMyAttention?) {
                    loading = false
                    viewHolder.rootView.visibility = View.VISIBLE
                    bindAttention(data, true)
                    for (pending in pendingCallbacks) {
                        pending.run()
                    }
                    pendingCallbacks.clear()
                    callback.run()
                }

                override fun onError(code: Int, message: String) {
                    loading = false
                    for (pending in pendingCallbacks) {
                        pending.run()
                    }
                    pendingCallbacks.clear()
                    callback.run()
                }

            })
        }
    }

    /**
     * Empties the live records list in place and rebinds the same object, so isShowing turns
     * false.
     */
    fun clearLiveRecords() {
        val mHomeMyAttention = attentionList.mHomeMyAttention
        if (mHomeMyAttention != null) {
            val records = mHomeMyAttention.livingRecords
            records?.clear()
        }
        bindAttention(attentionList.mHomeMyAttention, true)
        viewHolder.rootView.visibility = View.GONE
    }

    /**
     * Replaces the data in the holder's shared list and rebinds position 0; null is accepted and
     * is what the logged-out path binds.
     */
    fun bindAttention(newLiveHomeMyAttention: LiveHomeMyAttention?, notify: Boolean) {
        attentionList.mHomeMyAttention = newLiveHomeMyAttention
        viewHolder.audioInfoList = attentionList

        viewHolder.bind(0)
    }

    /**
     * False when the data is null, the records list is null, or it is empty.
     */
    override fun isShowing(): Boolean {
        val data = attentionList.mHomeMyAttention
        return data != null && data.livingRecords?.isNotEmpty() == true
    }

    override fun dismiss() {
        clearLiveRecords()
    }

    override fun getView(): View {
       return viewHolder.rootView
    }

    /**
     * When logged out, reports 0 without measuring.
     */
    override fun setSelectionCallback(callback: ValueCallback2<Int?>) {
        if (!UserInfoManager.isLoggedIn()) {
            callback.accept(0)
            return
        }
        if (loading) {
            // The queued runnable posts once more, so the measurement waits for the layout of the
            // newly bound data.
            pendingCallbacks.add(Runnable { postHeightUpdate(callback) })
        } else {
            // Posting defers the read until after the pending layout pass, so measuredHeight
            // reflects the current content.
            viewHolder.rootView.post {updateHeight(callback) }
        }
    }

    private fun postHeightUpdate(callback: ValueCallback2<Int?>) {
        viewHolder.rootView.post{
            applyHeight(callback)
        }
    }

    private fun updateHeight(callback: ValueCallback2<Int?>) {
        callback.accept(viewHolder.rootView.measuredHeight)
    }

    private fun applyHeight(callback: ValueCallback2<Int?>) {
        callback.accept(viewHolder.rootView.measuredHeight)
    }

    companion object {

        /**
         * The view is inflated with a null root, so it is returned unattached whatever
         * attachToRoot says.
         */
        private fun createHolder(): HomeAttentionHolder {
            val mainActivity: Activity = BaseApplication.getMainActivity()!!
            val itemView = LayoutInflater.from(mainActivity)
                .inflate(
                    R.layout.calravio_item_homepage_multi_open, null, true
                )
            return HomeAttentionHolder(itemView)
        }
    }

}
