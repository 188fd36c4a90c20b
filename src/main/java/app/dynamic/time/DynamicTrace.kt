/*
 * Sends analytics events for the dynamic feed and detail page through
 * ZalviDorManager.TraceBuilder. Click events pass a numeric event id to click() and attach
 * dynamicId, plus commentId for the comment clicks, as string parameters. Exposure events instead
 * set a meta id and the service id "exposure" and carry no parameters. Every builder chain ends
 * with createTrace(), and @JvmStatic lets Java callers use the methods as static calls.
 */
package app.dynamic.time

import com.obratec.ting.android.zalvidor.ZalviDorManager

object DynamicTrace {
    // 记录详情页二级评论被点击
    @JvmStatic
    fun reportCommentSecondaryClick(dynamicId: Long, commentId: Long) {
        // Ids are converted to strings before being attached, so the trace receives text values.
        ZalviDorManager.TraceBuilder()
            .click(100057)
            .put("dynamicId", dynamicId.toString())
            .put("commentId", commentId.toString())
            .createTrace()
    }

    // 记录详情页一级评论被点击
    @JvmStatic
    fun reportCommentPrimaryClick(dynamicId: Long, commentId: Long) {
        ZalviDorManager.TraceBuilder()
            .click(100058)
            .put("dynamicId", dynamicId.toString())
            .put("commentId", commentId.toString())
            .createTrace()
    }

    // 记录动态详情页转发分享点击
    @JvmStatic
    fun reportDynamicShareClick(dynamicId: Long) {
        ZalviDorManager.TraceBuilder()
            .click(100056)
            .put("dynamicId", dynamicId.toString())
            .createTrace()
    }

    // 记录动态详情页更多点击
    @JvmStatic
    fun reportDynamicMoreClick(dynamicId: Long) {
        ZalviDorManager.TraceBuilder()
            .click(100054)
            .put("dynamicId", dynamicId.toString())
            .createTrace()
    }

    // 记录详情页曝光
    @JvmStatic
    fun reportPageExposure() {
        // Takes no arguments, so the event does not say which dynamic was shown.
        ZalviDorManager.TraceBuilder()
            .setMetaId(100074)
            .setServiceId("exposure")
            .createTrace()
    }

    // 记录曝光
    @JvmStatic
    fun reportSecondExposure() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(100073)
            .setServiceId("exposure")
            .createTrace()
    }

    // 记录码上收听
    @JvmStatic
    fun reportThirdExposure() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(100075)
            .setServiceId("exposure")
            .createTrace()
    }

    // 记录动态点赞
    @JvmStatic
    fun reportDynamicLike(dynamicId: Long) {
        // Sent with event id 100055 and only the dynamic id; the trace does not indicate whether
        // it was a like or an unlike.
        ZalviDorManager.TraceBuilder()
            .click(100055)
            .put("dynamicId", dynamicId.toString())
            .createTrace()
    }

    // 记录动态关注
    @JvmStatic
    fun reportDynamicFollow(dynamicId: Long) {
        ZalviDorManager.TraceBuilder()
            .click(100053)
            .put("dynamicId", dynamicId.toString())
            .createTrace()
    }

    // 记录信息流点击动态进入详情
    @JvmStatic
    fun reportDynamicDetailClick(dynamicId: Long) {
        ZalviDorManager.TraceBuilder()
            .click(100052)
            .put("dynamicId", dynamicId.toString())
            .createTrace()
    }

}
