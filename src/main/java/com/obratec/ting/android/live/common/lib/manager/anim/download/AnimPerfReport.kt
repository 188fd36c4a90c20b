/*
 * Builds and sends performance log events for gift sends, package item use, animation resource
 * downloads and resource plays. Each method builds a Gson JsonObject from its arguments and adds
 * optional fields only when they are non-null, or, for strings, non-empty. It pairs that with a
 * one-entry map whose flag is "1" on success and "0" otherwise, and passes both to
 * LtsLogger.performanceLog under a per-event model name. Only the download report remaps its error
 * code and derives resourceFormatType from the template id, and only the play report can skip
 * logging altogether.
 */
package com.obratec.ting.android.live.common.lib.manager.anim.download

import android.text.TextUtils
import animation2.AnimationPathSelector
import com.google.gson.JsonObject
import com.obratec.ting.android.lts.LtsLogger
import java.util.HashMap

class AnimPerfReport {

    companion object {
        @JvmStatic
        fun reportGiftReward(
            isSuccess: Boolean, bizType: Int, giftType: Int,
            isRepeat: Boolean, giftId: Long, userId: Long,
            liveId: Long, roomId: Long, errorCode: Int?,
            errorMsg: String?
        ) {
            // 日志构造
            val json = JsonObject().apply {
                addProperty("isSuccess", isSuccess)

                addProperty("bizType", bizType)

                addProperty("giftType", giftType)

                addProperty("isRepeat", isRepeat)

                addProperty("giftId", giftId)

                addProperty("userId", userId)

                addProperty("liveId", liveId)

                addProperty("roomId", roomId)

                // A null errorCode leaves the key out entirely instead of writing a JSON null.
                errorCode?.let {
                    addProperty("errorCode", it)

                }
                // TextUtils.isEmpty is true for both null and "", so neither case adds an errorMsg
                // key.
                if (!TextUtils.isEmpty(errorMsg)) {
                    addProperty("errorMsg", errorMsg)
                }
            }
            // 自定义公参
            val hashMap = HashMap<String, String>().apply {
                // The success flag travels as a custom common parameter beside the JSON body; for
                // example, isSuccess=false gives apm_gift_send=0.
                put("apm_gift_send", if (isSuccess) "1" else "0")
            }
            // 日志上报
            LtsLogger.performanceLog(json.toString(), "gift_reward_model", hashMap)

        }

        @JvmStatic
        fun reportPackageUse(
            isSuccess: Boolean, bizType: Int, type: Int, itemId: Long,
            anchorUid: Long, liveId: Long, roomId: Long, errorCode: Int?,
            errorMsg: String?
        ) {
            // 日志构造
            val json = JsonObject().apply {
                addProperty("isSuccess", isSuccess)

                addProperty("bizType", bizType)

                addProperty("type", type)

                addProperty("itemId", itemId)

                addProperty("anchorUid", anchorUid)

                addProperty("liveId", liveId)

                addProperty("roomId", roomId)

                // The error code is written as given, with no remapping, just as in the gift
                // report.
                errorCode?.let {
                    addProperty("errorCode", it)

                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    addProperty("errorMsg", errorMsg)
                }
            }
            // 自定义公参
            val hashMap = HashMap<String, String>().apply {
                // This is the same flag scheme under its own key, so package results can be split
                // from gift results.
                put("apm_package_send", if (isSuccess) "1" else "0")
            }
            // 日志上报
            LtsLogger.performanceLog(json.toString(), "package_use_model", hashMap)
        }

        // Maps downloader error codes to report codes; unknown codes pass through unchanged
        private fun mapErrorCode(errorCode: Int): Int {
            // Worked mapping: 2 or 3 gives 10002, 4 gives 10005, 6 gives 10003, and any other
            // code, such as 5, is returned as it came in.
            var mappingErrorCode = errorCode
            when (errorCode) {
                2, 3 -> {
                    mappingErrorCode = 10002
                }
                4 -> {
                    mappingErrorCode = 10005
                }
                6 -> {
                    mappingErrorCode = 10003
                }
            }
            return mappingErrorCode
        }

        @JvmStatic
        fun reportResourceDownload(
            isDownloadSuccess: Boolean, errorCode: Int?,
            errorMsg: String?, path: String?, templateId: Long?,
            dynamicType: Int?, userId: Long?, fileSize: Long?,
            core: Boolean?, duration: Long?
        ) {
            // 日志构造
            val json = JsonObject().apply {
                addProperty("isDownloadSuccess", isDownloadSuccess)

                errorCode?.let {
                    // Only the download report passes its code through mapErrorCode; the other
                    // reports send the caller's code unchanged.
                    addProperty("errorCode", mapErrorCode(it))

                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    addProperty("errorMsg", errorMsg)
                }

                if (!TextUtils.isEmpty(path)) {
                    addProperty("path", path)
                }

                // Each optional argument is written only when non-null, so a sparse call produces
                // a small JSON object.
                templateId?.let {
                    addProperty("templateId", templateId)

                }
                dynamicType?.let {
                    addProperty("dynamicType", dynamicType)

                }
                userId?.let {
                    addProperty("userId", it)

                }
                fileSize?.let {
                    addProperty("fileSize", it)
                }
                core?.let {
                    addProperty("core", it)
                }
                duration?.let {
                    addProperty("duration", it)
                }
                // resourceFormatType is the first element of what
                // AnimationPathSelector.getAnimationPath returns for the template; a null
                // templateId leaves out both templateId and resourceFormatType.
                templateId?.let {
                    addProperty(
                        "resourceFormatType",
                        AnimationPathSelector.getAnimationPath(templateId).first
                    )

                }

            }
            // 自定义公参
            val hashMap = HashMap<String, String>().apply {
                put("apm_res_download", if (isDownloadSuccess) "1" else "0")

            }
            // 日志上报
            LtsLogger.performanceLog(json.toString(), "resource_download_model", hashMap)
        }

        @JvmStatic
        fun reportResourcePlay(
            isPlaySuccess: Boolean, bizType: Int, templateType: Int, dynamicType: Int,
            errorCode: Int?, subErrorCode: Int?, giftId: Long, userId: Long,
            liveId: Long, roomId: Long, animationId: Long, errorMsg: String?,
            resourceFormatType: Int
        ) {
            // A bizType of zero or below returns before any JSON is built, so such plays are never
            // logged.
            if (bizType <= 0) {
                return
            }
            // 日志构造
            val json = JsonObject().apply {
                addProperty("isPlaySuccess", isPlaySuccess)

                addProperty("bizType", bizType)

                addProperty("templateType", templateType)

                addProperty("dynamicType", dynamicType)

                errorCode?.let {
                    addProperty("errorCode", it)
                }

                // subErrorCode is independent of errorCode, so either one can be present without
                // the other.
                subErrorCode?.let {
                    addProperty("subErrorCode", it)
                }

                addProperty("giftId", giftId)

                addProperty("userId", userId)

                addProperty("liveId", liveId)

                addProperty("roomId", roomId)

                addProperty("animationId", animationId)

                if (!TextUtils.isEmpty(errorMsg)) {
                    addProperty("errorMsg", errorMsg)
                }

                // Unlike the download report, the format type here comes from the caller and is
                // always written.
                addProperty("resourceFormatType", resourceFormatType)

            }
            // 自定义公参
            val hashMap = HashMap<String, String>().apply {
                put("apm_res_play", if (isPlaySuccess) "1" else "0")

            }
            // 日志上报
            LtsLogger.performanceLog(json.toString(), "resource_play_model", hashMap)
        }
    }
}
