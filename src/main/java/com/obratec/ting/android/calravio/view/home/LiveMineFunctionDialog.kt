/*
 * Shows a bottom-anchored dialog that lists the user's center functions in a four-column grid and
 * records item clicks. initContentView connects the RecyclerView to an adapter over centerModels.
 * loadData either sends a logged-out user to login and stops, or records an exposure trace and
 * requests the list. The request callback refills centerModels in place and notifies the adapter.
 * onCreate and onStart set the dialog style and window attributes before calling the base methods.
 */
package com.obratec.ting.android.calravio.view.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.live.res.DrawableIds
import app.live.res.ViewIds
import app.message5.LiveSupportUtil
import app.stats2.ToastUtil
import app.util.ListUtils
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.calravio.adapter.home.mine.ChildVH
import com.obratec.ting.android.calravio.adapter.home.mine.MineRVAdapter
import com.obratec.ting.android.calravio.data.model.home.MineCenterModel
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.zalvidor.ZalviDorManager
import login.UserInfoManager
import callback.ResultCallback

class LiveMineFunctionDialog : BaseLoadDialogFragment(), ChildVH.OnChildClickListener {

    override fun getContainerLayoutId(): Int = R.layout.live_host_dialog_mine_function


    companion object {
        /**
         * The arguments start as an empty Bundle, so no parameters are passed in.
         */
        @JvmStatic
        fun newInstance(): LiveMineFunctionDialog {
            // 创建fragment对象
            val fragment = LiveMineFunctionDialog()
            // 设置参数
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MineRVAdapter
    /**
     * This list is passed to the adapter in initContentView. It is cleared and refilled but never
     * reassigned, so the dialog and the adapter always work with one instance.
     */
    private val centerModels: MutableList<MineCenterModel> = mutableListOf()

    private fun requestMineCenterData() {
        val params = HashMap<String, String?>()
        CommonRequestForLive.getMineCenterModelList(params, object : ResultCallback<List<MineCenterModel>> {
            override fun onSuccess(mineCenterModels: List<MineCenterModel>?) {
                // Responses that arrive after the dialog can no longer update its UI are dropped.
                // A null list leaves the current items on screen.
                if (!canUpdateUi()) return
                if (mineCenterModels == null)  return
                // The copy is applied only if it is non-null. Because adapter is lateinit and set
                // in initContentView, this path needs the content view to be initialized first.
                ListUtils.copyList(mineCenterModels)?.let {
                    centerModels.clear()
                    centerModels.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onError(code: Int, message: String) {
                if (!canUpdateUi()) return
                // Every error code shows the same empty-data toast, and the code and message are
                // not used.
                ToastUtil.showShort(activity.getString(R.string.live_mine_center_popwindow_get_data_empty))
            }

        })
    }


    private fun traceItemClick(name: String) {
        ZalviDorManager.TraceBuilder()
            .click(65499)
            .put("Item", name)
            .put("currPage", "liveAudio")
            .createTrace()
    }


    override fun onItemClick(mineCenterModel: MineCenterModel?) {
        // The dialog closes on every click, even for a null model. Only a non-null model is
        // traced, using its name.
        dismissAllowingStateLoss()
        mineCenterModel?.run {
            // 埋点
            val name = mineCenterModel.name
            traceItemClick(name)
        }

    }

    override fun loadData() {
        // A logged-out user is sent to login and nothing is requested, so the list stays empty
        // until loadData runs again.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        // 埋点
        ZalviDorManager.TraceBuilder()
            .setMetaId(65498)
            .setServiceId("dialogView")
            .put("currPage", "liveAudio")
            .createTrace()
        requestMineCenterData()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The background flag and style are set before super.onCreate so the base dialog fragment
        // builds its dialog with them.
        showCommonBackground = false
        setStyle(STYLE_NO_TITLE, StyleIds.host_share_dialog)
        super.onCreate(savedInstanceState)
        LiveSupportUtil.installLiveSupport()
    }

    override fun onStart() {
        // Window attributes are applied before super.onStart shows the dialog: full width, content
        // height, gravity at the bottom, the host popup animation and the live background
        // drawable.
        if (dialog == null) return
        val dialog = dialog!!
        val window = dialog.window
        window?.run {
            val params: WindowManager.LayoutParams = attributes
            params.dimAmount = 0f
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = StyleIds.host_popup_window_from_bottom_animation
            setDimAmount(0.5f)
            setAttributes(params)
            setBackgroundDrawableResource(DrawableIds.live_bg_select_create_live_type)
        }

        super.onStart()
    }


    override fun initContentView(view: View?, savedInstanceState: Bundle?) {
        recyclerView = findViewById(ViewIds.live_rv_mine) as RecyclerView

        // The grid has four vertical columns, and the staggered layout lets items of different
        // heights pack into them.
        recyclerView.layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        adapter = MineRVAdapter(activity, centerModels)
        // Item clicks are delivered to this dialog's onItemClick.
        adapter.setChildClickListener(this)
        recyclerView.adapter = adapter
    }


}
