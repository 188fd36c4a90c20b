/*
 * Keeps one live room's detail and builds its tracking events. setHostData hands the detail to the
 * base class, copies its anchor, record, chat room and PK rank parts into fields, and calls
 * onRoomShown when the room is live. The copied parts and two colors set from outside are exposed
 * through read-only properties. Each trace method builds an event with
 * ZalviDorManager.TraceBuilder from a meta id, adds the live params from the LiveRoomInfoManager
 * singleton and sends it with createTrace.
 */
package live.person.detail

import android.view.View
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail.ChatRoomVoBean
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail.LiveAnchorInfo
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail.LiveRecordInfo
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail.PKRankInfo
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.live.mode.RoomModeManager

open class PersonLiveDetailComponent : RoomDataComponent<PersonLiveDetail>(), View.OnClickListener,
    Refreshable {
    /**
     * These parts of the latest detail are refreshed in setHostData and keep their old values when
     * getLiveDetail returns null.
     */
    private var anchorInfo2: LiveAnchorInfo? = null
    private var recordInfo: LiveRecordInfo? = null
    private var chatRoomVo: ChatRoomVoBean? = null
    private var pkRankInfo: PKRankInfo? = null
    /**
     * Both colors stay 0 until their setters are called and are read back through mainColor1 and
     * mainDarkColor1.
     */
    private var mainColor = 0
    private var mainDarkColor = 0
    fun setMainColor(mainColor: Int) {
        this.mainColor = mainColor
    }

    override fun setHostData(detail: PersonLiveDetail) {
        // The base class must take the detail first, because the parts below are read from
        // getLiveDetail rather than from the argument.
        super.setHostData(detail)
        getLiveDetail()?.let {
            recordInfo = it.liveRecordInfo
            anchorInfo2 = it.liveAnchorInfo
            chatRoomVo = it.chatRoomVo
            pkRankInfo = it.pkRankInfo
        }
        // onRoomShown runs only while live, and only after the parts are copied, so it sees the
        // new data.
        if (isLiving) {
            onRoomShown()
        }
    }

    fun setMainDarkColor(mainDarkColor: Int) {
        this.mainDarkColor = mainDarkColor
    }

    val anchorInfo: LiveAnchorInfo?
        get() = anchorInfo2

    val recordInfo1: LiveRecordInfo?
        get() = recordInfo

    val mainColor1: Int
        get() = mainColor

    val mainDarkColor1: Int
        get() = mainDarkColor

    /**
     * Night mode and pia mode use different RoomModeManager checks: mode 2 being active versus its
     * switch being on.
     */
    val isNightMode: Boolean
        get() = RoomModeManager.isMode2Active()

    override fun isPiaMode(): Boolean = RoomModeManager.isMode2SwitchOn()

    override fun onClick(v: View) {}
    protected override fun traceClick(metaId: Int) {
        ZalviDorManager.TraceBuilder()
            .click(metaId)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    fun traceItemClick(metaId: Int, name: String?) {
        // isOfficialLive is sent as the text form of isLiving, for example "true".
        ZalviDorManager.TraceBuilder()
            .click(metaId)
            .put("item", name)
            .put("isOfficialLive", "" + isLiving)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    protected fun traceDialogClick(metaId: Int, name: String?) {
        ZalviDorManager.TraceBuilder()
            .click(metaId)
            .setServiceId("dialogClick")
            .put("Item", name)
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    fun traceDialogView(metaId: Int) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(metaId)
            .setServiceId("dialogView")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    protected fun traceDialogViewWithPk(metaId: Int) {
        // pkNumber carries the subFlag as text, next to the usual live params.
        ZalviDorManager.TraceBuilder()
            .setMetaId(metaId)
            .setServiceId("dialogView")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("pkNumber", LiveRoomInfoManager.getInstance().subFlag.toString())
            .createTrace()
    }

    protected fun traceSlipPage(metaId: Int) {
        val builder = ZalviDorManager.TraceBuilder()
            .setMetaId(metaId)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
        // Only these two meta ids add isDuplicateView "2"; for example, 33358 is sent without it.
        if (metaId == 33357 || metaId == 33359) {
            builder.put("isDuplicateView", "2")
        }
        builder.createTrace()
    }

    protected fun traceSlipPageItem(metaId: Int, name: String?) {
        val builder = ZalviDorManager.TraceBuilder()
            .setMetaId(metaId)
            .setServiceId("slipPage")
            .put("Item", name)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
        // The two branches exclude each other: these ids get the duplicate flag, and every other
        // id gets the room request params instead.
        if (metaId == 33390 || metaId == 40713) {
            builder.put("isDuplicateView", "2")
        } else {
            builder.put(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom())
        }
        builder.createTrace()
    }

    override fun reloadContent() {
        // The input is shown in landscape and hidden in portrait.
        setInputShown(isLandscape)
    }
}
