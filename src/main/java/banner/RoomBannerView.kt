/*
 * Component for the operation banner in a room, which also listens for layout position changes. On
 * view creation it subscribes to the top header position and registers the right container's
 * bottom banner view for the right-bottom box, and onDetachRoom undoes both with the same keys, so
 * the two must stay paired. Top header changes push the clear-operation view below the header.
 * Exposure and click callbacks for bottom and expanded items only send tracking events, except
 * that a bottom exposure also hides operations through PendantCallback; the shrink callbacks do
 * nothing.
 */
package banner

import android.view.View
import android.view.ViewGroup
import app.live.position.LiveViewPositionManager
import app.resources7.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.ad.data.OperationInfo
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail
import com.obratec.ting.android.zalvidor.ZalviDorManager
import telrorex.PendantCallback
import telrorex.TelroRexComponent

/**
 * 房间商业化配置横幅
 */
class RoomBannerView: TelroRexComponent<PgcRoomDetail>(), LiveViewPositionManager.PositionListener {

    /**
     * Looked up once on first use; if it is null, onPositionChanged returns without moving
     * anything.
     */
    private val clearOperationView by lazy {
        findViewById<View>(LiveViewIds.liveent_room_clear_operation_view)
    }

    override fun onShrinkItemClicked(item: OperationInfo.OperationItemInfo?, pos: Int) {

    }

    override fun getLiveType(): Int {
        return 1
    }

    override fun onShrinkSwitched(item: OperationInfo.OperationItemInfo?, pos: Int) {

    }

    override fun onViewCreated10(view: View) {
        super.onViewCreated10(view)

        // 1. Top
        LiveViewPositionManager.getInstance()
            .addListener(this, "type_top_two_header")

        // 2. Bottom
        if (null != rightContainer) {
            // Registers only when rightContainer exists here; onDetachRoom checks the same
            // condition before unregistering the same key and view.
            LiveViewPositionManager.getInstance()
                .registerLayoutListener("type_right_bottom_box", rightContainer!!.bottomBannerView)
        }
    }

    override fun onBottomItemExposed(item: OperationInfo.OperationItemInfo?, pos: Int) {
        try {
            // A failure to get or call the pendant component is shown as a toast and printed, and
            // tracking still goes ahead.
            getComponent(PendantCallback::class.java).hideOperations()
        }catch (e:Exception){
            ToastUtil.showToast(e.message)
            e.printStackTrace()
        }
        // Image items report targetUrl, others their webViewUrl or an empty string when it is
        // null; a null item reports an empty string, and item?.id.toString() then gives the text
        // null.
        val targetUrl = if (null != item) {
            if (item.isImage) item.targetUrl else (item.webViewUrl ?: "")
        } else ""
        ZalviDorManager.TraceBuilder()
            .click(38619)
            .put("roomId", roomId.toString())
            .put("anchorId", hostUid.toString())
            .put("url", targetUrl)
            .put("roomMode", LiveRoomInfoManager.getInstance().modeString)
            .put("activityId", item?.id.toString())
            .put("currPage", "happyParty")
            .putAll(TraceProps.createClickTraceProps(item?.xmRequestId))
            .createTrace()

    }

    /**
     * Exposure of an expanded item is sent as click 34566 with its position and page ugcLive,
     * unlike bottom events, which use happyParty and an activity id.
     */
    override fun onExpandItemExposed(item: OperationInfo.OperationItemInfo?, pos: Int) {
        val targetUrl: String = if (null != item) {
            if (item.isImage) item.targetUrl else (item.webViewUrl ?: "")
        } else ""

        ZalviDorManager.TraceBuilder()
            .click(34566)
            .put("recordMode", LiveRoomInfoManager.getInstance().modeString)
            .put("roomId", roomId.toString())
            .put("anchorId", hostUid.toString())
            .put("currPage", "ugcLive")
            .put("url", targetUrl)
            .put("position", pos.toString())
            .put("roomMode", LiveRoomInfoManager.getInstance().modeString)
            .putAll(TraceProps.createClickTraceProps(item?.xmRequestId))
            .createTrace()
    }

    /**
     * Bottom clicks go out as slipPage metadata events rather than click events, with props built
     * from the request id and item id.
     */
    override fun onBottomItemClicked(item: OperationInfo.OperationItemInfo?, pos: Int) {

        val targetUrl: String = if (null != item) {
            if (item.isImage) item.targetUrl else (item.webViewUrl ?: "")
        } else {
            ""
        }
        ZalviDorManager.TraceBuilder()
            .setMetaId(38620)
            .setServiceId("slipPage")
            .put("roomId", roomId.toString())
            .put("anchorId", hostUid.toString())
            .put("url", targetUrl)
            .put("roomMode", LiveRoomInfoManager.getInstance().modeString)
            .put("activityId", item?.id.toString())
            .put("currPage", "happyParty")
            .putAll(TraceProps.createSlipPageTraceProps(item?.xmRequestId, item?.id.toString()))
            .createTrace()

    }

    override fun onShrinkItemExposed(item: OperationInfo.OperationItemInfo?, pos: Int) {

    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        LiveViewPositionManager.getInstance()
            .removeListener(this, "type_top_two_header")

        if (null != rightContainer) {
            LiveViewPositionManager.getInstance()
                .unregisterLayoutListener("type_right_bottom_box", rightContainer!!.bottomBannerView)
        }

    }

    /**
     * Only type_top_two_header updates are handled: the top margin becomes the header's bottom
     * plus 4 dp, e.g. a bottom of 120 px with 4 dp as 12 px gives 132 px; non-margin layout params
     * are left alone.
     */
    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        val view = clearOperationView ?: return
        if (info?.type == "type_top_two_header") {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin =
                    info.bottom + DensityUtils.dp2px(BaseApplication.mAppInstance, 4)
                // Assigning layoutParams back asks the view to lay out again; changing the object
                // alone does not.
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Uses the same URL choice as the other callbacks and sends a slipPage event with the position
     * for clicks on expanded items.
     */
    override fun onExpandItemClicked(item: OperationInfo.OperationItemInfo?, pos: Int) {
        val targetUrl = if (null != item) {
            if (item.isImage) item.targetUrl else (item.webViewUrl ?: "")
        } else {
            ""
        }
        ZalviDorManager.TraceBuilder()
            .setMetaId(34866)
            .setServiceId("slipPage")
            .put("recordMode", LiveRoomInfoManager.getInstance().modeString)
            .put("roomId", roomId.toString())
            .put("anchorId", hostUid.toString())
            .put("url", targetUrl)
            .put("currPage", "ugcLive")
            .put("position", pos.toString())
            .put("roomMode", LiveRoomInfoManager.getInstance().modeString)
            .putAll(TraceProps.createSlipPageTraceProps(item?.xmRequestId, item?.id.toString()))
            .createTrace()
    }

    override fun onExpandSwitched(item: OperationInfo.OperationItemInfo?, pos: Int) {

    }
}
