/*
 * Shows a dialog asking the anchor to confirm ending the live broadcast, listing what ending now
 * will interrupt as rows of icon, title and description. Callers fill alertItems with the shared
 * prebuilt rows through addAlertItem or addItemIfEmpty, and through requestCloseAlerts, whose
 * callback merges server alerts, a red-packet row and dynamic items into that same list and sets
 * interceptReason. init hands the list to the adapter by reference and uses interceptReason's
 * title, so both should be ready before the dialog's views are created. The two buttons log a
 * click, notify CloseRoomListener and dismiss. A counter shared by every instance lets only the
 * newest request's success reach its caller.
 */
package com.obratec.ting.android.liveanchor.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import text.span.DataCallback
import app.config3.SchemeConfig
import app.live.debug.DebugManager
import uihelper.GradientDrawableFactory
import app.liveurl.LiveUrls
import callback.ResultCallback
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.liveanchor.R
import com.obratec.ting.android.liveanchor.data.model.HostExitRoomInterceptReason
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import org.json.JSONObject
import java.util.Locale

/**
 * 关播的弹框
 */
class AnchorCloseRoomAlertDialog : LiveBaseDialogFragment() {

    /**
     * Prebuilt rows and the request counter live here, so they are shared by every dialog instance
     * in the process.
     */
    companion object {

        /**
         * Each row is created on first access and then reused, so editing one changes it for every
         * holder of that reference.
         */
        private val rankPkItemLazy = lazy { buildRankPkItem() }
        private val normalPkItemLazy = lazy { buildNormalPkItem() }
        private val connectItemLazy = lazy { buildConnectItem() }
        private val preselectPkItemLazy = lazy { buildPreselectPkItem() }

        /**
         * Incremented once per requestCloseAlerts call and read by StopPopupCallback to tell
         * whether a response is still the newest.
         */
        var requestCounter = 0

        private val rankPkItem: CloseRoomAlertItem
            get() = rankPkItemLazy.value

        @JvmStatic
        val connectItem: CloseRoomAlertItem
            get() = connectItemLazy.value

        @JvmStatic
        val normalPkItem: CloseRoomAlertItem
            get() = normalPkItemLazy.value

        @JvmStatic
        val preselectPkItem: CloseRoomAlertItem
            get() = preselectPkItemLazy.value

        /**
         * Rewrites the description of the single shared rank PK row and returns that same object,
         * so any row returned earlier shows the new text too.
         */
        @JvmStatic
        fun createRankPkItemWithCount(closeNum: Int, max: Int): CloseRoomAlertItem {
            // With closeNum 2 and max 3, both numbers are placed in order into the fixed sentence;
            // Locale.CHINA fixes how %d is formatted.
            val des = String.format(Locale.CHINA, "今日提前结束排位 PK %d 次，达到 %d 次后今天将无法发起排位 PK", closeNum, max)
            rankPkItem.changeDes(des)
            return rankPkItem
        }

        /**
         * Resets the shared rank PK row to the generic text, undoing any count set by
         * createRankPkItemWithCount.
         */
        @JvmStatic
        fun createRankPkItem(): CloseRoomAlertItem {
            rankPkItem.changeDes("现在结束直播将中断排位pk")
            return rankPkItem
        }

        private fun buildConnectItem(): CloseRoomAlertItem {
            val item1 = CloseRoomAlertItem()
            item1.title = "连线"
            item1.iconUrl = "https://cdn.example/storages/87c1-livehwstorageprod/93/91/IArY95cOhT41AAAe_gQoWE9x.png"
            item1.description = "现在结束直播将中断连线"
            return item1
        }


        private fun buildNormalPkItem(): CloseRoomAlertItem {
            val item1 = CloseRoomAlertItem()
            item1.title = "普通 PK"
            item1.iconUrl = "https://cdn.example/storages/7c25-livehwstorageprod/D3/9F/IArY95cOhT3bAAAm-QQoWE6w.png"
            item1.description = "现在结束直播将中断普通 PK"
            return item1
        }

        private fun buildPreselectPkItem(): CloseRoomAlertItem {
            val item1 = CloseRoomAlertItem()
            item1.title = "PK 预选赛"
            item1.iconUrl = "https://cdn.example/storages/2566-livehwstorageprod/32/A7/IArY95cOhT6AAAAsRwQoWE_k.png"
            item1.description = "现在结束直播将中断PK 预选赛"
            return item1
        }

        /**
         * Leaves description empty; callers set it through createRankPkItem or
         * createRankPkItemWithCount.
         */
        private fun buildRankPkItem(): CloseRoomAlertItem {
            val item1 = CloseRoomAlertItem()
            item1.title = "排位 PK"
            item1.iconUrl = "https://cdn.example/storages/7c25-livehwstorageprod/D3/9F/IArY95cOhT3bAAAm-QQoWE6w.png"
            return item1
        }

        //解析 服务端的拦截数据
        private fun parseInterceptReason(json: String): HostExitRoomInterceptReason? {
            Logger.d("anchor_test13", "checkRoomHasLuckDraw " + json)
            val jsonObject = JSONObject(json)
            // Reads only the "data" field of the response and maps it with the shared Gson; a
            // missing field gives an empty string to Gson. Malformed JSON makes the JSONObject
            // constructor throw.
            val data = CommonRequestM.sGson.fromJson(jsonObject.optString("data"), HostExitRoomInterceptReason::class.java)
            return data
        }

    }

    //服务端的拦截数据
    var interceptReason: HostExitRoomInterceptReason? = null

    /**
     * The adapter reads alertItems directly, so rows added after init are bound only when the list
     * is next laid out or notified.
     */
    private val adapter by lazy {
        CloseRoomAlertAdapter()
    }

    //动态的Items
    val alertItems: MutableList<CloseRoomAlertItem> = ArrayList()

    /**
     * Optional; the buttons still dismiss when no listener is set.
     */
    var closeListener: CloseRoomListener? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Adds the row only when no other row is present, e.g. with the connect row already listed the
     * call does nothing.
     */
    fun addItemIfEmpty(item: CloseRoomAlertItem) {
        addAlertItem(item, true)
    }

    /**
     * When mutually is true the row is dropped if the list already holds anything; otherwise it is
     * always appended, duplicates included.
     */
    fun addAlertItem(item: CloseRoomAlertItem, mutually: Boolean) {
        if (mutually) {
            if (alertItems.isEmpty()) {
                alertItems.add(item)
            }
        } else {
            alertItems.add(item)
        }
    }

    /**
     * The pre-incremented counter becomes this request's id, so the first call uses 1 and a second
     * call before the first returns makes the first stale.
     */
    fun requestCloseAlerts(params: Map<String, String>, callback: DataCallback<List<CloseRoomAlertItem>>) {
        requestStopPopup(++requestCounter, params, callback)
    }

    private fun requestStopPopup(requestId: Int, params: Map<String, String>, callback: DataCallback<List<CloseRoomAlertItem>>) {
        // The lambda turns the raw response string into the model before the callback runs.
        CommonRequestM.baseGetRequest(LiveUrls.sharedInstance().lamiaBaseUrl() + "/v1/live/room/stop/popup", params,
            StopPopupCallback(requestId, this, callback)) { original ->
            parseInterceptReason(original)
        }
    }

    /**
     * Sizes the dialog to its content height and applies the half-transparent dialog style.
     */
    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = super.getCustomLayoutParams()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.style = R.style.LiveHalfTransparentDialog
        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.liveanchor_anchor_close_room
    }

    override fun init() {
        recyclerView = findViewById(R.id.liveanchor_close_items_rv) as RecyclerView?
        recyclerView?.apply {
            val layoutManager = LinearLayoutManager(this@AnchorCloseRoomAlertDialog.context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            this.layoutManager = layoutManager
        }
        // Shares the same list object, not a copy, with the adapter.
        adapter.items = alertItems
        val title = findViewById(R.id.live_anchor_close_room_title) as TextView
        // Overrides the layout's default title only when the server supplied a non-empty one.
        if (interceptReason?.title?.isNotEmpty() == true) {
            title.text = interceptReason?.title
        }
        recyclerView?.adapter = adapter
        val noCloseView = findViewById(R.id.liveanchor_close_room_no_close)
        // The keep-live button uses the brand pink passed through ColorUtil.setAlphaPercent with
        // 10, with 30dp rounded corners.
        val noCloseColor = ColorUtil.setAlphaPercent(Color.parseColor("#ff4477"), 10)
        noCloseView.background = GradientDrawableFactory.createRounded(noCloseColor,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 30f))
        // Tracking runs before the listener so the click is logged even if the listener dismisses
        // or fails.
        noCloseView.setOnClickListener {
            traceItemClick("暂不结束")
            closeListener?.onKeepLive()
            dismissAllowingStateLoss()
        }
        val closeNowView = findViewById(R.id.liveanchor_close_room__close_now)
        val closeNowGradient = GradientDrawableFactory.createGradient(GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FF629E"), Color.parseColor("#ff4477")),
            DensityUtils.dp2px(BaseApplication.mAppInstance, 30f))
        closeNowView.background = closeNowGradient
        // Same order as the keep button: log, notify the listener to end the live, then dismiss
        // without state loss checks.
        closeNowView.setOnClickListener {
            traceItemClick("结束直播")
            closeListener?.onEndLive()
            dismissAllowingStateLoss()
        }
    }


    /**
     * Logs a click event carrying the current room parameters and which button was pressed.
     */
    private fun traceItemClick(item: String) {
        ZalviDorManager.TraceBuilder()
            .click(67673)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("Item", item)
            .createTrace()
    }

    private fun traceSlipPageView() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(67674)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put("isDuplicateView", "2")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    fun onShown() {

    }

    /**
     * load runs when the dialog loads its content, so the page-view event fires once per display.
     */
    override fun load() {
        traceSlipPageView()
    }

    /**
     * 关播弹框Item
     */
    @Keep
    class CloseRoomAlertItem {
        /**
         * Drawable resource used only when iconUrl is empty; 0 means no resource set.
         */
        var icon: Int = 0
        var iconUrl = ""
        var title = ""
        var description = ""
        fun changeDes(des: String) {
            description = des
        }
    }

    /**
     * Holds the dialog and caller callback; results are written into the dialog's alertItems
     * before the caller is notified.
     */
    private class StopPopupCallback(private val requestId: Int, private val dialog: AnchorCloseRoomAlertDialog,
                                    private val callback: DataCallback<List<CloseRoomAlertItem>>) : ResultCallback<HostExitRoomInterceptReason> {

        override fun onSuccess(data: HostExitRoomInterceptReason?) {
            //只处理最新一次请求的结果
            if (requestCounter != requestId) {
                // Stale successes show a toast and return without calling the caller's callback.
                ToastUtil.showToast("多次关播检测请求，过滤老的")
                return
            }
            // Stored so init can use the server title; stays null when the body has no data.
            dialog.interceptReason = data
            // Server alerts are added only if present; removeLocal true first discards the rows
            // the caller added locally.
            if (!data?.alerts.isNullOrEmpty()) {
                if (data?.removeLocal == true) {
                    dialog.alertItems.clear()
                }
                dialog.alertItems.addAll(data?.alerts!!)
            }
            // The real red-packet row is appended even if rows already exist; the debug mock below
            // is added only when the list is still empty.
            if (data != null && data.hasPacket) {
                val items = CloseRoomAlertItem()
                items.title = "红包"
                items.iconUrl = "https://cdn.example/storages/ed11-livehwstorageprod/34/B5/IArY95cOhT0WAAAmugQoWE0u.png"
                items.description = "若红包存在且距发出时间少于15分钟，关播还将使本房24小时内无法发放红包"
                dialog.addAlertItem(items, false)
            } else if (SchemeConfig.debugMode && DebugManager.isKeyChecked("主播关闭房间mock超级红包", "anchor")) {
                // Reached only in debug builds with the mock switch checked and no red packet in
                // the server data.
                val items = CloseRoomAlertItem()
                items.title = "红包"
                items.iconUrl = "https://cdn.example/storages/ed11-livehwstorageprod/34/B5/IArY95cOhT0WAAAmugQoWE0u.png"
                items.description = "存在且距发出时间少于15分钟，结束直播将\n使本房24小时内无法发放红包"
                dialog.addItemIfEmpty(items)
            }
            // Dynamic items always go after the alerts and the red-packet row, keeping that
            // display order.
            if (!data?.dynamicItems.isNullOrEmpty()) {
                dialog.alertItems.addAll(data?.dynamicItems!!)
            }
            // Passes the dialog's live list, so the caller sees the same object the adapter
            // displays.
            callback.onDataCallback(dialog.alertItems)
        }

        /**
         * Errors are not filtered by request id; the caller receives whatever rows were added
         * locally.
         */
        override fun onError(code: Int, message: String) {
            Logger.d("anchor_test13", "checkRoomHasLuckDraw code $code message $message")
            callback.onDataCallback(dialog.alertItems)
        }
    }

    class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is forced non-null, so the item layout must contain all four ids.
         */
        val iconView: RoundImageView = itemView.findViewById(R.id.liveanchor_item_close_iv)!!
        val titleView: TextView = itemView.findViewById(R.id.liveanchor_item_close_title)!!
        val descView: TextView = itemView.findViewById(R.id.liveanchor_item_close_des)!!
        val titleLayout = itemView.findViewById<LinearLayout>(R.id.liveanchor_title_layout)!!
    }

    class CloseRoomAlertAdapter : RecyclerView.Adapter<AlertViewHolder>() {

        /**
         * Null until the dialog's init assigns alertItems; a null list yields zero rows.
         */
        var items: List<CloseRoomAlertItem>? = null

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
            // getOrNull skips binding for an out-of-range position instead of throwing.
            val item = items?.getOrNull(position)
            item?.let {
                holder.titleView.text = item.title
                holder.descView.text = item.description
                // A non-empty URL wins over the resource icon; otherwise the resource id is shown.
                if (item.iconUrl.isNotEmpty()) {
                    ImageManager.getInstance(holder.itemView.context).displayImageDefault(holder.iconView, item.iconUrl, 0)
                } else {
                    holder.iconView.setImageResource(item.icon)
                }
            }
            // Hides the divider under the last row only, e.g. with three rows position 2 has no
            // divider.
            if (position == itemCount - 1) {
                holder.itemView.findViewById<View>(R.id.live_anchot_item_driver)?.invisible()
            } else {
                holder.itemView.findViewById<View>(R.id.live_anchot_item_driver)?.showView()
            }
            // Posting waits until the description has been laid out, so lineCount reflects the
            // actual wrapped text.
            holder.descView.post {
                adjustTitleMargins(holder)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
            val inflate = View.inflate(parent.context, R.layout.liveanchor_anchor_close_room_item, null)
            return AlertViewHolder(inflate)
        }

        companion object {
            private fun adjustTitleMargins(holder: AlertViewHolder) {
                val layoutParams = holder.titleLayout.layoutParams as RelativeLayout.LayoutParams
                val lineCount = holder.descView.lineCount
                // One line: title block centred vertically with no margins; two or more lines:
                // centring removed and 20dp added above and below.
                if (lineCount <= 1) {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 0f)
                    layoutParams.bottomMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 0f)
                } else {
                    layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 20f)
                    layoutParams.bottomMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 20f)
                }
            }
        }
    }

    interface CloseRoomListener {
        fun onKeepLive()

        fun onEndLive()
    }

}
