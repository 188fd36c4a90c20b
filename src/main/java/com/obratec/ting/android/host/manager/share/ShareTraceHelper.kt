/*
 * Builds analytics trace events for the share dialog, the slip page and the new play page's share
 * popup. Each public function creates a TraceBuilder, sets a meta id and a service id, adds
 * key-value fields, then calls createTrace to send the event. Most of them derive their fields
 * from a ShareInfo through three private helpers: resolveContentPair for content type and id,
 * resolveSubType for SubType, and putFullScreenFields for full-screen fields. No state is kept
 * between calls, so the functions can be called in any order.
 */
@file:JvmName("ShareTraceHelper")

package com.obratec.ting.android.host.manager.share

import com.obratec.ting.android.host.util.XmRequestPage
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder
import app.share3.ShareContentBuilder

/**
 * 滑动页中目标项的上报
 */
fun traceSlipItem(contentModel: ShareInfo, dstName: String) {
    // The pair is resolved once, and the same type and id go into both the plain and the
    // xm-prefixed content fields below.
    val pair = resolveContentPair(contentModel)
    TraceBuilder().apply {
        setMetaId(46534)
        setServiceId("slipPage")

        put("item", dstName)
        put("dialogTitle", contentModel.lockPanelIndex.toString())
        put("currPage", contentModel.pageKey)
        put("url", contentModel.ubtData?.ubtUrl ?: "")
        put("pageUrl", contentModel.ubtData?.ubtPageUrl ?: "")
        put("contentType", pair.first)
        put("contentId", pair.second)

        put("xmContentType", pair.first)
        put("xmContentId", pair.second)
        // The request id is the value returned for 4000 with the item name appended as a suffix,
        // so events for different items get different ids.
        put("xmRequestId", XmRequestPage.getRequestId(4000).plus(dstName))

        put("SubType", resolveSubType(contentModel))
        // Passes this builder so the helper can add its fields to the same event before
        // createTrace runs.
        putFullScreenFields(contentModel, this)
    }.createTrace()
}

/**
 * 滑动页中活动的上报
 */
fun traceSlipActivity(contentModel: ShareInfo, activityName: String?, url: String?) {
    val pair = resolveContentPair(contentModel)
    TraceBuilder().apply {
        setMetaId(45660)
        setServiceId("slipPage")

        // A null activity name or url is sent as an empty string rather than omitted.
        put("activityName", activityName.orEmpty())
        put("dialogTitle", contentModel.lockPanelIndex.toString())
        put("contentType", pair.first)
        put("contentId", pair.second)
        put("url", url.orEmpty())
        put("currPage", contentModel.pageKey)

    }.createTrace()
}

/**
 * 新播放页分享弹窗的上报
 */
fun traceNewPlayDialog(btnText: String, text: String, trackId: String, albumId: String) {
    TraceBuilder().apply {
        setMetaId(44346)
        setServiceId("dialogView")

        put("item", btnText)
        put("currTrackId", trackId)
        put("currAlbumId", albumId)
        put("text", text)
        put("currPage", "newPlay")
    }.createTrace()
}

/**
 * 根据家庭会员与知识大使状态返回会员类型名称
 */
fun getMembershipName(hasFamily: Boolean, isCpsProductExist: Boolean): String {
    // The branches cover all four flag combinations, so the else branch means hasFamily is true
    // and isCpsProductExist is false, which gives "普通家庭会员".
    return when {
        !hasFamily && isCpsProductExist -> "普通知识大使"
        !hasFamily && !isCpsProductExist -> "普通"
        hasFamily && isCpsProductExist -> "知识大使家庭会员"
        else -> "普通家庭会员"
    }
}

/**
 * 返回上报用的内容类型与内容 ID
 */
private fun resolveContentPair(contentModel: ShareInfo): Pair<String, String> {
    var itemContentType = ""
    var trackId: String? = null

    // If ubtData is present, both returns inside let leave the whole function, so none of the
    // checks after this block run.
    contentModel.ubtData?.let { ubt ->
        trackId = if (ubt.ubtUrl.isNullOrEmpty()) ubt.ubtPageUrl else ubt.ubtUrl

        if (!trackId.isNullOrEmpty()) {
            return Pair("活动", trackId)
        }
        // This is reached only when both urls are empty. A null content type or id becomes "".
        val contentType = ubt.ubtContentType ?: ""
        val contentId = ubt.ubtContentId ?: ""
        return Pair(contentType, contentId)
    }

    // The checks after the ubt block do not stop at the first match, so a later match overwrites
    // an earlier one. For example, a non-null track together with mcData of type 2 and id 7 ends
    // as ("MC活动", "7"). A lastPosition above zero takes precedence over the track's dataId.
    if (contentModel.lastPosition > 0L || contentModel.track != null) {
        itemContentType = "声音"
        trackId = if (contentModel.lastPosition > 0L) {
            contentModel.lastPosition.toString()
        } else {
            contentModel.track?.dataId.toString()
        }
    }

    if (contentModel.remainingTime > 0L) {
        // 表示这是直播
        itemContentType = "直播"
        trackId = contentModel.remainingTime.toString()
    }


    val mcDat = contentModel.mcData
    if (mcDat != null) {
        // 表示这是 MC
        itemContentType = when (mcDat.type) {
            1 -> "MC房间"
            2 -> "MC活动"
            3 -> "MC回放"
            else -> ""
        }
        trackId = mcDat.id.toString()
    }

    // A positive lastModified counts only when sceneType is 81 as well.
    if (contentModel.lastModified > 0L && contentModel.sceneType == 81) {
        itemContentType = "内容库视频"
        trackId = contentModel.lastModified.toString()
    }

    // A non-empty simpleData url is checked last, so it wins over every earlier match.
    if (!contentModel.simpleData?.url.isNullOrEmpty()) {
        itemContentType = "活动"
        trackId = contentModel.simpleData?.url
    }
    // If nothing matched, the result is ("", "").
    return Pair(itemContentType, trackId.orEmpty())
}

private fun resolveSubType(contentModel: ShareInfo): String {
    // A positive widthPx is returned as SubType before any simpleData value is looked at.
    if (contentModel.widthPx > 0) {
        return contentModel.widthPx.toString()
    }
    // simpleData.subType is preferred, then params.subType. If both are missing, the result is "",
    // and the value then comes from ShareContentBuilder.
    val subType = contentModel.simpleData?.subType
        ?: contentModel.simpleData?.params?.subType
        ?: ""
    if (subType.isNotEmpty()) {
        return subType
    }
    return ShareContentBuilder().getSubTypeCode(contentModel).toString()
}

private fun putFullScreenFields(contentModel: ShareInfo, trace: TraceBuilder) {
    // The fields are added only when tagText is non-null. posterText and the track id are put as
    // they are, even when null.
    if (contentModel.tagText != null) {
        trace.apply {
            put("fullScreenMode", contentModel.tagText)
            put("trackForm", contentModel.posterText)
            put("currTrackId", contentModel.track?.dataId?.toString())
        }
    }
}

fun traceItemClick(contentModel: ShareInfo, item: String) {
    // Sends exactly the same event as traceDialogItemClick.
    traceDialogItemClick(contentModel, item)
}

/**
 * 分享弹窗的取消按钮点击
 */
fun traceCancelClick(contentModel: ShareInfo) {
    val pair = resolveContentPair(contentModel)
    TraceBuilder().apply {
        setMetaId(44757)
        setServiceId("dialogClick")

        put("item", "取消")
        put("currPage", contentModel.pageKey)
        put("contentType", pair.first)
        put("contentId", pair.second)
        put("url", contentModel.ubtData?.ubtUrl ?: "")
        put("dialogTitle", contentModel.lockPanelIndex.toString())
    }.createTrace()
}

/**
 * 分享浮层的活动点击
 *
 * @param contentModel 分享内容模型
 * @param activityName 活动名称
 * @param url 活动链接
 */
fun traceDialogActivityClick(contentModel: ShareInfo, activityName: String?, url: String?) {
    val pair = resolveContentPair(contentModel)
    TraceBuilder().apply {
        setMetaId(45648)
        setServiceId("dialogClick")

        put("activityName", activityName.orEmpty())
        put("dialogTitle", contentModel.lockPanelIndex.toString())
        put("contentType", pair.first)
        put("contentId", pair.second)
        put("url", url.orEmpty())
        put("currPage", contentModel.pageKey)

    }.createTrace()

}

/**
 * 新播放页分享弹窗中活动项的上报
 */
fun traceActivityItemExposure(contentModel: ShareInfo, text: String) {
    // Sends nothing when the ShareInfo has no track.
    val track = contentModel.track ?: return
    TraceBuilder().apply {
        setMetaId(45181)
        setServiceId("dialogClick")

        put("currTrackId", track.dataId.toString())
        put("item", text)
        put("activityType", (contentModel.rightMobileInfo.shareRightType).toString())
        put("activityId", (contentModel.rightMobileInfo.selfshareActivityId).toString())
        put("currPage", "newPlay")
    }.createTrace()
}

/**
 * 分享浮层的曝光
 */
fun traceDialogView(contentModel: ShareInfo) {
    val pair = resolveContentPair(contentModel)
    TraceBuilder().apply {
        setMetaId(44754)
        setServiceId("dialogView")

        put("contentType", pair.first)
        put("contentId", pair.second)
        put("currPage", contentModel.pageKey)
        put("url", contentModel.ubtData?.ubtUrl ?: "")
        // When isTrackCheck is true, the dialog title becomes a fixed label instead of
        // lockPanelIndex.
        put("dialogTitle", if (contentModel.isTrackCheck) "知识红包" else contentModel.lockPanelIndex.toString())
        put("posterType", contentModel.posterType?.value.orEmpty())
        put("SubType", resolveSubType(contentModel))

        putFullScreenFields(contentModel, this)

    }.createTrace()
}

/**
 * 分享浮层的点击
 */
fun traceDialogItemClick(contentModel: ShareInfo, item: String) {
    val pair = resolveContentPair(contentModel)
    TraceBuilder().apply {
        setMetaId(44755)
        setServiceId("dialogClick")

        put("item", item)
        put("currPage", contentModel.pageKey)
        put("contentType", pair.first)
        put("contentId", pair.second)
        put("url", contentModel.ubtData?.ubtUrl ?: "")
        // Unlike traceDialogView, the click event also carries the ubt page url.
        put("pageUrl", contentModel.ubtData?.ubtPageUrl ?: "")

        put("dialogTitle", if (contentModel.isTrackCheck) "知识红包" else contentModel.lockPanelIndex.toString())
        put("posterType", contentModel.posterType?.value.orEmpty())
        put("SubType", resolveSubType(contentModel))
        putFullScreenFields(contentModel, this)

    }.createTrace()
}
