/*
 * Resolves a gift id to a GiftInfo by checking three sources in order: the panel loader's loaded
 * map, the full template map held by LiveTemplateManager, and finally a network request by id.
 * getGiftInfo answers at once and returns null when both maps miss; it fires the request only so
 * that the template map is filled for later calls. fetchGiftInfo reports through a
 * GiftPanelListener instead. It calls onGiftSelected when a gift is found, whether from a map or
 * from the request. It calls onAmountChanged with the id when the request brings back no matching
 * gift or fails. In debug mode, misses are also logged and toasted.
 */
package live.gift

import android.util.Log
import anim.preload.LiveTemplateManager
import app.liveurl.LiveRequestApi
import app.log2.BusinessLogger
import app.toast.ToastManager2
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine.GiftInfo
import com.obratec.ting.android.live.common.lib.utils.ListUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import callback.ResultCallback

/**
 * LiveGiftInfoManager
 */
class GiftInfoManager {
    companion object {
        private const val TAG = "LiveGiftInfoManager"
        /**
         * A null or 0 id returns null with no lookup. After a double miss the result is null even
         * though a request is now running. A later call with the same id can hit the template map
         * once that request has stored the gift.
         */
        @JvmStatic
        fun getGiftInfo(giftPanelLoader: GiftPanelLoader<*>?, giftId: Long?) =
            if (giftId == null || giftId == 0L) {
                null
            } else {
                val giftInfo = getLoadedGiftInfo(giftPanelLoader, giftId)
                giftInfo ?: let {
                    if (SchemeConfig.debugMode) {
                        Logger.i(TAG, "v11礼物面板接口未查找到该礼物id: $giftId")
                    }
                    val templateGiftInfo = getTemplateGiftInfo(giftId)
                    templateGiftInfo ?: let {
                        if (SchemeConfig.debugMode) {
                            ToastManager2.showSuccess("全量礼物模版未查找到该礼物id: $giftId")
                        }
                        requestGiftInfo(giftId, null)
                        null
                    }
                }
            }


        /**
         * A null or 0 id returns before any lookup.
         */
        @JvmStatic
        fun fetchGiftInfo(
            giftPanelLoader: GiftPanelLoader<*>?,
            giftId: Long?,
            callback: GiftPanelListener?
        ) {
            if (giftId == null || giftId == 0L) {
                return
            }
            // Because of ?.apply, a null callback skips every lookup and the network request
            // entirely. A callback that is given may be called right away on a map hit, or later
            // from the request.
            callback?.apply {
                val giftInfo = getLoadedGiftInfo(giftPanelLoader, giftId)
                giftInfo?.let {
                    callback.onGiftSelected(it)
                    // This return leaves fetchGiftInfo, so the template lookup and the request do
                    // not run.
                    return
                } ?: let {
                    if (SchemeConfig.debugMode) {
                        Logger.i(TAG, "v11礼物面板接口未查找到该礼物id: $giftId")
                    }

                    val templateGiftInfo = getTemplateGiftInfo(giftId)
                    templateGiftInfo?.let {
                        callback.onGiftSelected(it)
                        return
                    } ?: let {
                        if (SchemeConfig.debugMode) {
                            ToastManager2.showSuccess("全量礼物模版未查找到该礼物id: $giftId")
                        }
                        requestGiftInfo(giftId, callback)
                    }
                }
            }
        }

        private fun getTemplateGiftInfo(giftId: Long) : GiftInfo? {
            return LiveTemplateManager.getInstance().getGiftInfoMap()[giftId]
        }

        private fun getLoadedGiftInfo(
            giftPanelLoader: GiftPanelLoader<*>?,
            giftId: Long
        ): GiftInfo? {
            // A null loader or a null map gives null, which sends the lookup on to the template
            // map.
            return giftPanelLoader?.giftInfoMap?.get(giftId)
        }

        /**
         * Sends the single id as the "giftIds" parameter. On success it takes the first non-null
         * entry whose id equals giftId. Every other outcome—a null list, an empty list or no
         * match—is treated like an error and ends in onAmountChanged.
         */
        private fun requestGiftInfo(giftId: Long, callback: GiftPanelListener?) {
            val params = HashMap<String, String>()
            params["giftIds"] = giftId.toString()
            LiveRequestApi.getGiftInfoList(
                params,
                object : ResultCallback<List<GiftInfo?>?> {
                    override fun onSuccess(data: List<GiftInfo?>?) {
                        Logger.i(TAG, "id请求礼物信息: $data")
                        data?.let {
                           if (!ListUtil.isEmpty(it)) {
                                val iterator = it.iterator()
                               while (iterator.hasNext()) {
                                    val giftInfo = iterator.next()
                                    if (giftInfo != null && giftInfo.id == giftId) {
                                        // Caching here is what lets later getTemplateGiftInfo
                                        // calls find the gift without another request.
                                        LiveTemplateManager.getInstance().putGiftInfo(giftInfo.id, giftInfo)

                                        callback?.onGiftSelected(giftInfo)
                                        // Leaves onSuccess so the miss logging and onAmountChanged
                                        // below do not run.
                                        return
                                    }
                                }
                            }
                        }
                        Logger.i(
                            TAG,
                            "id请求礼物信息data是空的或者giftInfo.id != giftId: $giftId,data:$data"
                        )
                        LiveXdcsReporter.postXdcsLog(
                            TAG,
                            "id请求礼物信息data是空的或者giftInfo.id != giftId: $giftId,data:$data"
                        )
                        // onAmountChanged receives the id to signal that no gift was resolved;
                        // onError ends the same way.
                        callback?.onAmountChanged(giftId)
                    }

                    override fun onError(code: Int, message: String) {
                        // The Throwable is created inside the callback, so the logged stack is the
                        // callback's call stack.
                        LiveXdcsReporter.postXdcsLog(TAG, "getGift1, giftId:" + giftId + "| stackTrack:" + Log.getStackTraceString(
                            Throwable()
                        ))
                        Logger.i(TAG, "id请求礼物信息onError:" + code + message)
                        BusinessLogger.logWithBusiness(
                            1,
                            "id请求礼物信息onError:$code$message"
                        )
                        callback?.onAmountChanged(giftId)
                        if (SchemeConfig.debugMode) {
                            ToastManager2.showSuccess("单礼物面板接口请求失败: $giftId, code: $code, message: $message")
                        }
                    }
                })
        }


    }
}
