/*
 * Sends one analytics trace per public method for live-room views, buttons, panels, emoji gifts,
 * uid and dialogs. Most methods build a fresh ZalviDorManager.TraceBuilder, set a meta id and
 * service, add the LiveRoomInfoManager.buildLiveParams map read at call time, and finish with
 * createTrace. Every slipPage event adds isDuplicateView "2". The two base dialog methods instead
 * extend the builder from LiveBaseAttributeRecord and send nothing unless that record has data.
 * The last three click/show pairs only delegate to earlier methods, so they share meta ids and
 * fields with them.
 */
package jx

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * The live room trace calls, in one object that Kotlin and Java callers name.
 */
object LiveRoomTrace {
    /**
     * Dialog view under service dialogView with metaId 57460. Its click partner is
     * trackDialogButtonClick, metaId 57461.
     */
    @JvmStatic
    fun trackLiveRoomDialogView() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(57460)
            .setServiceId("dialogView")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackEmojiGiftClick(
        positionType: String,
        btnName: String,
        emojiId: Int,
        giftId: Int
    ) {
        // Records which emoji or gift button was tapped. Item is btnName, from is positionType,
        // and both ids go out as text. This method has no defaults, so every caller must supply
        // both ids.
        ZalviDorManager.TraceBuilder()
            .click(50360)
            .put("currPage", "liveRoom")
            .put("Item", btnName)
            .put("from", positionType)
            .put("emojiId", emojiId.toString())
            .put("giftId", giftId.toString())
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackEmojiGiftSlip(
        positionType: String,
        btnName: String,
        emojiId: Int = -1,
        giftId: Int = -1
    ) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(50361)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put("Item", btnName)
            .put("from", positionType)
            .put("emojiId", emojiId.toString())
            .put("giftId", giftId.toString())
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackLiveRoomClick() {
        // General live-room click under metaId 56871, carrying only currPage and the live params.
        ZalviDorManager.TraceBuilder()
            .click(56871)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackLiveRoomSlip() {
        // View partner of trackLiveRoomClick under metaId 56872.
        ZalviDorManager.TraceBuilder()
            .setMetaId(56872)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    // ==================== uid滑出 ====================
    @JvmStatic
    fun trackUidSlip(uid: String) {
        // Unlike trackUidClick, this view also adds the getRequestHeaders map. uid is the caller's
        // string, sent as given.
        ZalviDorManager.TraceBuilder()
            .setMetaId(68072)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .put(LiveRoomInfoManager.getInstance().getRequestHeaders())
            .put("uid", uid)
            .createTrace()
    }

    // ==================== uid点击 ====================
    @JvmStatic
    fun trackUidClick(uid: String) {
        // This click still sends isDuplicateView "2", as trackRoomPanelClick does. Its metaId
        // 68071 pairs with the view 68072.
        ZalviDorManager.TraceBuilder()
            .click(68071)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .put("uid", uid)
            .createTrace()
    }

    @JvmStatic
    fun trackRoomButtonClick() {
        // Button click under metaId 55987. traceDailyGiftClick also routes here, so any change to
        // these fields changes that trace too.
        ZalviDorManager.TraceBuilder()
            .click(55987)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackRoomButtonSlip() {
        // Button view under metaId 55988. traceDailyGiftShow delegates to this method.
        ZalviDorManager.TraceBuilder()
            .setMetaId(55988)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackRoomPanelClick() {
        // Panel click under metaId 66078. Although it is a click, it carries isDuplicateView "2".
        ZalviDorManager.TraceBuilder()
            .click(66078)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackRoomPanelSlip() {
        // Panel view under metaId 66079.
        ZalviDorManager.TraceBuilder()
            .setMetaId(66079)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackFanGroupBubbleClick() {
        // Fan group bubble click under metaId 33387, with the bubble text in Item. Its view,
        // trackFanGroupBubbleSlip, uses 55989 and sends no Item.
        ZalviDorManager.TraceBuilder()
            .click(33387)
            .put("Item", "粉丝团气泡条")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackFanGroupBubbleSlip() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(55989)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackRoomItemClick() {
        // Item click under metaId 64552. traceNobleExpireClick sends this same event.
        ZalviDorManager.TraceBuilder()
            .click(64552)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackRoomItemSlip() {
        // Item view under metaId 64553. traceNobleExpireShow delegates to this method.
        ZalviDorManager.TraceBuilder()
            .setMetaId(64553)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackPgcRoomClick() {
        // Uses currPage pgcRoom instead of liveRoom, with metaId 55985.
        ZalviDorManager.TraceBuilder()
            .click(55985)
            .put("currPage", "pgcRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackPgcRoomSlip() {
        // View partner of trackPgcRoomClick under metaId 55986, also on page pgcRoom.
        ZalviDorManager.TraceBuilder()
            .setMetaId(55986)
            .setServiceId("slipPage")
            .put("currPage", "pgcRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackRoomEntryClick() {
        // Entry click under metaId 64223.
        ZalviDorManager.TraceBuilder()
            .click(64223)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackRoomEntrySlip() {
        // Entry view under metaId 64224.
        ZalviDorManager.TraceBuilder()
            .setMetaId(64224)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackRoomShareClick() {
        // Share click under metaId 37656. Its view, trackRoomShareSlip, uses 37655, the lower of
        // the two ids.
        ZalviDorManager.TraceBuilder()
            .click(37656)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackRoomShareSlip() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(37655)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackRoomQuickClick() {
        // Adds the getRequestHeaders map after the live params, which the view trackRoomQuickSlip
        // does not. traceFirstChargeClick sends this same event.
        ZalviDorManager.TraceBuilder()
            .click(66711)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put(LiveRoomInfoManager.getInstance().getRequestHeaders())
            .createTrace()
    }

    @JvmStatic
    fun trackRoomQuickSlip() {
        // Quick view under metaId 66712. traceFirstChargeShow delegates to this method.
        ZalviDorManager.TraceBuilder()
            .setMetaId(66712)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    @JvmStatic
    fun trackDialogShowClick(showNum: Int) {
        // Dialog click with no currPage field. showNum is the caller's count as text, so 3 becomes
        // "3". It pairs with trackDialogShowView, metaId 33423.
        ZalviDorManager.TraceBuilder()
            .setMetaId(33424)
            .setServiceId("dialogClick")
            .put("showNum", showNum.toString())
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackDialogShowView(showNum: Int) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(33423)
            .setServiceId("dialogView")
            .put("showNum", showNum.toString())
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackShowNumClick() {
        // showNum is fixed at "1" here instead of coming from a parameter as in the dialog pair.
        ZalviDorManager.TraceBuilder()
            .click(56036)
            .put("currPage", "liveRoom")
            .put("showNum", "1")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackBaseDialogClick(targetUid: Long, showNum: Int) {
        // When LiveBaseAttributeRecord has no base attribute data, nothing is sent and there is no
        // fallback trace, so the caller cannot tell whether the event went out.
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
            // Starts from the record's baseTrace rather than a new ZalviDorManager.TraceBuilder.
            // It uses metaId 15785, sets currPage to fmMainScreen, and sends targetUid as text in
            // objectId.
            LiveBaseAttributeRecord.getInstance().baseTrace
                .setMetaId(15785)
                .setServiceId("dialogClick")
                .put("currPage", "fmMainScreen")
                .put("objectId", targetUid.toString())
                .put("showNum", showNum.toString())
                .createTrace()
        }
    }

    @JvmStatic
    fun trackBaseDialogView(targetUid: Long, showNum: Int) {
        // Uses the same guard as trackBaseDialogClick: nothing is sent unless the record has base
        // attribute data.
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
            // View partner under metaId 15783, with the same page, objectId and showNum fields as
            // the click.
            LiveBaseAttributeRecord.getInstance().baseTrace
                .setMetaId(15783)
                .setServiceId("dialogView")
                .put("currPage", "fmMainScreen")
                .put("objectId", targetUid.toString())
                .put("showNum", showNum.toString())
                .createTrace()
        }
    }

    /**
     * @param btnName 按钮名称
     */
    @JvmStatic
    fun trackDialogButtonClick(btnName: String) {
        // Item carries btnName. This is metaId 57461 under dialogClick, the click side of
        // trackLiveRoomDialogView.
        ZalviDorManager.TraceBuilder()
            .setMetaId(57461)
            .setServiceId("dialogClick")
            .put("currPage", "liveRoom")
            .put("Item", btnName)
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    // The C-area guides (live.guide) report through these pairs. The first commit names the guide
    // calls but not their ids; they are mapped onto the three show/click pairs of this object that
    // nothing else calls (button, item, quick). The pairing is inferred, not known.

    /** 每日任务礼物引导 (with and without button) shown. */
    @JvmStatic
    fun traceDailyGiftShow() = trackRoomButtonSlip()

    /**
     * Sends trackRoomButtonClick unchanged, so this event carries metaId 55987 and the live
     * params.
     */
    @JvmStatic
    fun traceDailyGiftClick() = trackRoomButtonClick()

    /** 贵族过期续费引导 shown. */
    @JvmStatic
    fun traceNobleExpireShow() = trackRoomItemSlip()

    /**
     * Sends trackRoomItemClick unchanged, with metaId 64552.
     */
    @JvmStatic
    fun traceNobleExpireClick() = trackRoomItemClick()

    /** 首充引导送礼 shown. */
    @JvmStatic
    fun traceFirstChargeShow() = trackRoomQuickSlip()

    /**
     * Sends trackRoomQuickClick unchanged, with metaId 66711, so the request headers are included
     * as well.
     */
    @JvmStatic
    fun traceFirstChargeClick() = trackRoomQuickClick()
}
