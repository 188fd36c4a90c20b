/*
 * Sends one analytics trace per public method for clicks and views in the live room. Each method
 * builds a fresh ZalviDorManager.TraceBuilder and sets its meta id and service, either through
 * click(id) or through setMetaId plus setServiceId. It then adds fields read at call time from the
 * LiveRoomInfoManager singleton and ends with createTrace. The object holds no fields, so nothing
 * carries over between calls, and the values sent are whatever the room manager holds at that
 * moment. The chat list calls at the end share one private helper instead of each repeating the
 * builder chain.
 */
package jx

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager
import login.UserInfoManager

import kotlin.jvm.JvmOverloads

/**
 * The live anchor trace calls, in one object that Kotlin and Java callers name.
 */
object LiveAnchorTrace {
    /**
     * Reads each room field from LiveRoomInfoManager.getInstance() separately and turns the
     * numeric ones into text with toString. isAnchor is sent exactly as the caller gives it,
     * unlike trackLiveStateClick, which works out its own flag.
     */
    @JvmStatic
    fun trackLiveInfoClick(isAnchor: String) {
        ZalviDorManager.TraceBuilder()
            .click(42437)
            .put("currPage", "liveRoom")
            .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString())
            .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
            .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
            .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().broadcastState.toString())
            .put("liveRoomName", LiveRoomInfoManager.getInstance().roomTitle)
            .put("liveRoomType", LiveRoomInfoManager.getInstance().liveType.toString())
            .put("isAnchor", isAnchor)
            .createTrace()
    }

    /**
     * View counterpart of trackLiveInfoClick under metaId 42438. It sends the same fields and the
     * caller's isAnchor, but uses service slipPage instead of going through click.
     */
    @JvmStatic
    fun trackLiveInfoSlip(isAnchor: String) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(42438)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString())
            .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
            .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
            .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().broadcastState.toString())
            .put("liveRoomName", LiveRoomInfoManager.getInstance().roomTitle)
            .put("liveRoomType", LiveRoomInfoManager.getInstance().liveType.toString())
            .put("isAnchor", isAnchor)
            .createTrace()
    }

    /**
     * isLiveAnchor comes from the room manager rather than from a parameter. When isAnchor is true
     * the field is "0", otherwise it is "1".
     */
    @JvmStatic
    fun trackLiveStateClick() {
        ZalviDorManager.TraceBuilder()
            .click(42411)
            .put("currPage", "liveRoom")
            .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString())
            .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
            .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().broadcastState.toString())
            .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
            .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor) "0" else "1")
            .put("liveRoomName", LiveRoomInfoManager.getInstance().roomTitle)
            .put("liveRoomType", LiveRoomInfoManager.getInstance().liveType.toString())
            .createTrace()
    }

    /**
     * Sends the same fields as trackLiveStateClick under metaId 42412 and service slipPage. It
     * also adds isDuplicateView "2", which the click version does not send.
     */
    @JvmStatic
    fun trackLiveStateSlip() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(42412)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString())
            .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
            .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().broadcastState.toString())
            .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
            .put("isLiveAnchor", if (LiveRoomInfoManager.getInstance().isAnchor) "0" else "1")
            .put("liveRoomName", LiveRoomInfoManager.getInstance().roomTitle)
            .put("liveRoomType", LiveRoomInfoManager.getInstance().liveType.toString())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    // ==================== 直播间评论区公告点击 ====================
    @JvmStatic
    fun trackCommentNoticeClick() {
        // Each value is built by concatenating with "", so numbers become their text and a null
        // would become the text null instead of failing. liveType goes out twice, as videoLiveType
        // and as liveRoomType. currPage and currModule are both "videoLive" here rather than
        // "liveRoom", and uid comes from UserInfoManager.getUid2().
        ZalviDorManager.TraceBuilder()
            .setMetaId(16669)
            .setServiceId("click")
            .put("liveId", "" + LiveRoomInfoManager.getInstance().liveId)
            .put("moduleType", "评论区公告")
            .put("isLiveAnchor", "" + if (LiveRoomInfoManager.getInstance().isAnchor) 0 else 1)
            .put("uid", "" + UserInfoManager.getUid2())
            .put("anchorId", "" + LiveRoomInfoManager.getInstance().anchorId)
            .put("roomId", "" + LiveRoomInfoManager.getInstance().roomId)
            .put("LiveBroadcastState", "" + LiveRoomInfoManager.getInstance().broadcastState)
            .put("videoLiveType", "" + LiveRoomInfoManager.getInstance().liveType)
            .put("liveRoomName", LiveRoomInfoManager.getInstance().roomTitle)
            .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().liveType)
            .put("currPage", "videoLive")
            .put("currModule", "videoLive")
            .createTrace()
    }

    @JvmStatic
    fun trackRoomExtraClick() {
        // The only named field is currPage. Everything else comes from the maps returned by
        // buildLiveParams and getRequestHeaders, added in that order.
        ZalviDorManager.TraceBuilder()
            .click(59649)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put(LiveRoomInfoManager.getInstance().getRequestHeaders())
            .createTrace()
    }

    // ==================== 直播间点击 我也关注 ====================
    @JvmOverloads
    @JvmStatic
    fun trackFollowClick(isOfficialLive: Boolean = false) {
        // The follow, join-group and share clicks all use metaId 37661 and differ only in the Item
        // text. @JvmOverloads gives Java callers a no-argument form where isOfficialLive is false,
        // sent as the text "false".
        ZalviDorManager.TraceBuilder()
            .click(37661)
            .put("Item", "我也关注")
            .put("isOfficialLive", isOfficialLive.toString())
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    // ==================== 直播间曝光 我也关注 ====================
    @JvmStatic
    fun trackFollowSlip() {
        // The follow, join-group and share views share metaId 37662 and service slipPage, so
        // reports can tell them apart by Item alone.
        ZalviDorManager.TraceBuilder()
            .setMetaId(37662)
            .setServiceId("slipPage")
            .put("Item", "我也关注")
            .put("isDuplicateView", "2")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackRoomInviteClick() {
        // Invite click under metaId 37657, carrying only currPage and the live params.
        ZalviDorManager.TraceBuilder()
            .click(37657)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackRoomInviteSlip() {
        // View counterpart of trackRoomInviteClick under metaId 37658, with isDuplicateView "2"
        // added.
        ZalviDorManager.TraceBuilder()
            .setMetaId(37658)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put("isDuplicateView", "2")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    // ==================== 直播间点击 我也加团 ====================
    @JvmOverloads
    @JvmStatic
    fun trackJoinGroupClick(isOfficialLive: Boolean = false) {
        // Same shape as trackFollowClick under metaId 37661, with Item set to the join-group text.
        ZalviDorManager.TraceBuilder()
            .click(37661)
            .put("Item", "我也加团")
            .put("isOfficialLive", isOfficialLive.toString())
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    // ==================== 直播间曝光 我也加团 ====================
    @JvmStatic
    fun trackJoinGroupSlip() {
        // Join-group view under the shared metaId 37662. It sends the same set of fields as
        // trackFollowSlip, in a different order.
        ZalviDorManager.TraceBuilder()
            .setMetaId(37662)
            .setServiceId("slipPage")
            .put("Item", "我也加团")
            .put("currPage", "liveRoom")
            .put("isDuplicateView", "2")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackRoomForwardClick() {
        // Forward click under metaId 37663, carrying only currPage and the live params.
        ZalviDorManager.TraceBuilder()
            .click(37663)
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    @JvmStatic
    fun trackRoomForwardSlip() {
        // Forward view under metaId 37664. Here isDuplicateView is added after the live params
        // rather than before them.
        ZalviDorManager.TraceBuilder()
            .setMetaId(37664)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    // ==================== 直播间点击 我也分享 ====================
    @JvmOverloads
    @JvmStatic
    fun trackShareClick(isOfficialLive: Boolean = false) {
        // Share click under the shared metaId 37661, with Item set to the share text and
        // isOfficialLive as "true" or "false".
        ZalviDorManager.TraceBuilder()
            .click(37661)
            .put("Item", "我也分享")
            .put("isOfficialLive", isOfficialLive.toString())
            .put("currPage", "liveRoom")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    // ==================== 直播间曝光 我也分享 ====================
    @JvmStatic
    fun trackShareSlip() {
        // Share view under the shared metaId 37662, told apart from the follow and join-group
        // views by Item.
        ZalviDorManager.TraceBuilder()
            .setMetaId(37662)
            .setServiceId("slipPage")
            .put("Item", "我也分享")
            .put("currPage", "liveRoom")
            .put("isDuplicateView", "2")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    // ==================== 历史消息 61168 ====================
    @JvmStatic
    fun trackHistoryMessages(historyMsgCount: Int, hasMoreHistoryMsg: Boolean) {
        // Reports history message loading under service others. numbers is historyMsgCount as text
        // and description is hasMoreHistoryMsg as text, so 20 messages with more still to load
        // send "20" and "true". pageVersion is fixed at "V2", and the map from
        // getRequestParamsWithRoom is added last.
        ZalviDorManager.TraceBuilder()
            .setMetaId(61168)
            .setServiceId("others")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .put("numbers", historyMsgCount.toString())
            .put("description", hasMoreHistoryMsg.toString())
            .put("pageVersion", "V2")
            .put(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom())
            .createTrace()
    }
    // The chat list traces of the live room. The first commit names these calls but no metaId for
    // them, so each sends a click with no metaId set, its item in "item" and the live params; the
    // lead can set the ids once known.
    private fun traceChatClick(item: String, isLiving: Boolean? = null) {
        // Keeps the builder in a local so the optional flag can be added before createTrace. The
        // six public wrappers below differ only in the item text and in whether they pass
        // isLiving.
        val builder = ZalviDorManager.TraceBuilder()
            .setServiceId("click")
            .put("currPage", "liveRoom")
            .put("currModule", "chatList")
            .put("item", item)
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
        // isLiving is added only when a value is passed. traceListRefresh(true) sends item
        // "listRefresh" with isLiving "true", while traceMentionClick, traceSayHiClick and
        // traceTopicClick leave the field out.
        if (isLiving != null) {
            builder.put("isLiving", isLiving.toString())
        }
        // createTrace runs once per call, whether or not isLiving was added.
        builder.createTrace()
    }

    /** 评论区下拉刷新. */
    @JvmStatic
    fun traceListRefresh(isLiving: Boolean) = traceChatClick("listRefresh", isLiving)

    /** 评论区空白处点击. */
    @JvmStatic
    fun traceEmptyAreaClick(isLiving: Boolean) = traceChatClick("emptyArea", isLiving)

    /** 评论区 @ 昵称. */
    @JvmStatic
    fun traceMentionClick() = traceChatClick("mention")

    /** 评论区打招呼. */
    @JvmStatic
    fun traceSayHiClick() = traceChatClick("sayHi")

    /** 评论区话题消息. */
    @JvmStatic
    fun traceTopicClick() = traceChatClick("topic")

    /** 评论区消息更多. */
    @JvmStatic
    fun traceMessageMoreClick(isLiving: Boolean) = traceChatClick("messageMore", isLiving)
}
