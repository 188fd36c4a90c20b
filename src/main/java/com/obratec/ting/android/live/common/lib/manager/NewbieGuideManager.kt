/*
 * Holds the newbie guide message pushed for the current room and decides whether the logged-in
 * user should see the emoji guide (type 2) or the gift guide (type 1). onGuideMsgReceived stores a
 * message that has a non-empty guide list. getEmojiGuide and getGiftGuide return the first
 * matching entry, but only if that guide is not yet marked exposed for this uid. The report
 * methods save the exposed flag in MMKV as a JSON map keyed by uid, then notify weakly held
 * listeners with the guide type, then send a trace event.
 */
package com.obratec.ting.android.live.common.lib.manager

import android.net.Uri
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import app.log2.LamiaLogger
import login.UserInfoManager
import app.storage2.MmkvUtil
import app.stats2.ToastUtil
import jx.LiveRoomTrace
import java.lang.ref.WeakReference

/**
 * 新人引导弹窗 管理类
 */
object NewbieGuideManager {

    /**
     * Listeners are held weakly so a registered screen is not kept alive; cleared references stay
     * in the list and are skipped when notifying.
     */
    private var listeners: MutableList<WeakReference<GuideListener>> = ArrayList()

    interface GuideListener {

        fun onGuideTypeChanged(guideType: Int)
    }

    /**
     * Last pushed message with a non-empty guide list; null until one arrives or after
     * clearGuideMsg.
     */
    private var guideMsg: LiveNewbieGuideMsg? = null

    /**
     * Starts true and changes only through updateEnabled, so it reflects guideMsg as of the last
     * call to that method, not its current value.
     */
    private var enabled = true

    @JvmStatic
    fun clearGuideMsg(bizType: Int) {
        LamiaLogger.log(TAG, "bizType $bizType, 清空房间下发引导信息")
        // bizType is only logged; the single stored message is cleared whichever business asks.
        guideMsg = null
    }

    /**
     * 判断表情弹窗是否已经展示过
     */
    private fun isEmojiGuideExposed(): Boolean {
        return isGuideExposed(KEY_LIVE_NEWBIE_EMOJI_GUIDE_EXPOSED_MAP)
    }

    /**
     * 判断礼物弹窗是否已经展示过
     */
    private fun isGiftGuideExposed(): Boolean {
        return isGuideExposed(KEY_LIVE_NEWBIE_GIFT_GUIDE_EXPOSED_MAP)
    }

    /**
     * The stored value is a JSON object mapping a uid string to "true", e.g. {"1001":"true"}; keys
     * are compared as strings, and a missing key gives false.
     */
    private fun isGuideExposed(key: String): Boolean {
        val uid = UserInfoManager.getUid2()
        // With no logged-in uid the guide counts as already exposed, so both getters return null
        // for guests.
        if (uid <= 0) {
            return true
        }
        val string = MmkvUtil.getDefaultStore().getString(key, "")
        LamiaLogger.log(TAG, "getGuideExposedFromLocal($key) 1 -> $string")
        // A null parse result becomes an empty map, meaning no uid has seen the guide yet.
        val gson = GsonUtils.parseHashMap(string) ?: HashMap()
        LamiaLogger.log(TAG, "getGuideExposedFromLocal($key) 2 -> $gson")
        val exposed = gson.entries.firstOrNull { entry ->
            entry.key == "$uid"
        }?.value?.toBoolean() ?: false
        return exposed
    }

    /**
     * 判断 url 参数 usage 字段是否为 guide 值
     */
    @JvmStatic
    fun isGuideUsageUrl(bizType: Int, url: String?): Boolean {
        if (!url.isNullOrBlank()) {
            try {
                // Only an exact query value matches: "...?usage=guide" gives true, while a missing
                // usage parameter or any other value gives false; parse exceptions are logged and
                // fall through to false.
                return Uri.parse(url).getQueryParameter("usage")?.let { usage ->
                    usage == KEY_GIFT_USAGE_VALUE
                } ?: false
            } catch (e: Exception) {
                LamiaLogger.log(TAG, "bizType $bizType, 新人限时好运礼物弹窗 url 解析失败: ${e.message}")
            }
        }
        return false
    }

    /**
     * 是否特定引导信息控制后可用
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * 更新可用状态
     */
    @JvmStatic
    fun updateEnabled() {
        // Enabled means no guide message is held; call this after clearGuideMsg or
        // onGuideMsgReceived for isEnabled to see the change.
        enabled = guideMsg == null
    }

    /**
     * 收到新人引导下发推送消息
     */
    @JvmStatic
    fun onGuideMsgReceived(bizType: Int, msg: LiveNewbieGuideMsg?) {
        LamiaLogger.log(TAG, "bizType $bizType, 收到推送消息: $msg")
        // A null message or a null or empty guide list is ignored and leaves any earlier message
        // in place; a valid one replaces it and shows a toast.
        msg?.guideList?.let { list ->
            if (list.isNotEmpty()) {
                ToastUtil.showToast("收到新人引导下发推送消息")
                guideMsg = msg
            }
        }
    }

    /**
     * 输出表情弹窗曝光埋点
     */
    @JvmStatic
    fun reportEmojiGuide(emojiInfo: LiveNewbieGuideMsg.GuideModel, positionType: String) {
        // Exposure is saved before listeners run, so a listener that calls getEmojiGuide already
        // gets null.
        saveGuideExposed(KEY_LIVE_NEWBIE_EMOJI_GUIDE_EXPOSED_MAP)
        listeners.forEach { ref ->
            // 2: 表情引导
            ref.get()?.onGuideTypeChanged(2)
        }
        LiveRoomTrace.trackEmojiGiftSlip(positionType, emojiInfo.btnTxt, emojiInfo.id)
    }
    /**
     * 输出礼物弹窗曝光埋点
     */
    @JvmStatic
    fun reportGiftGuide(giftInfo: LiveNewbieGuideMsg.GuideModel, positionType: String) {
        saveGuideExposed(KEY_LIVE_NEWBIE_GIFT_GUIDE_EXPOSED_MAP)
        listeners.forEach { ref ->
            // 1: 礼物引导
            ref.get()?.onGuideTypeChanged(1)
        }
        LiveRoomTrace.trackEmojiGiftSlip(positionType, giftInfo.btnTxt, giftId = giftInfo.id)
    }

    /**
     * 标记曝光状态
     */
    private fun saveGuideExposed(key: String) {
        val uid = UserInfoManager.getUid2()
        // Without a uid nothing is written, which matches isGuideExposed treating that case as
        // already exposed.
        if (uid <= 0) {
            return
        }
        MmkvUtil.getDefaultStore().let { mmkv ->
            val string = mmkv.getString(key, "")
            LamiaLogger.log(TAG, "saveGuideExposedToLocal($key) 1 -> $string")
            val gson = GsonUtils.parseHashMap(string) ?: HashMap()
            LamiaLogger.log(TAG, "saveGuideExposedToLocal($key) 2 -> $gson")
            var isUpdate = false
            // Overwrites this uid's entry in place when present, otherwise adds it; other users'
            // entries are kept, so one device tracks several accounts.
            gson.entries.forEach { entry ->
                if (entry.key == "$uid") {
                    isUpdate = true
                    entry.setValue("true")
                }
            }
            if (!isUpdate) {
                gson["$uid"] = "true"
            }
            LamiaLogger.log(TAG, "saveGuideExposedToLocal($key) 3 -> $gson")
            mmkv.putString(key, GsonUtils.toJson(gson))
        }
    }

    /**
     * 获取表情引导弹窗
     */
    @JvmStatic
    fun getEmojiGuide(): LiveNewbieGuideMsg.GuideModel? {
        if (isEmojiGuideExposed()) {
            return null
        }
        // 判断引导消息是否存在
        val guideMsg = guideMsg ?: return null
        // The first entry with type 2 wins; later entries of the same type are never returned.
        return guideMsg.guideList?.firstOrNull { guide ->
            guide.type == 2
        }
    }

    /**
     * 获取礼物引导弹窗
     */
    @JvmStatic
    fun getGiftGuide(): LiveNewbieGuideMsg.GuideModel? {
        if (isGiftGuideExposed()) {
            return null
        }
        // 判断引导消息是否存在
        val guideMsg = guideMsg ?: return null
        // Type 1 is the same code that reportGiftGuide passes to listeners.
        return guideMsg.guideList?.firstOrNull { guide -> guide.type == 1 }
    }

    fun addListener(listener: GuideListener) {
        listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: GuideListener) {
        // Matches by equality on the live referent, so an entry whose listener was already
        // collected is never found and stays in the list.
        val ref = listeners.firstOrNull {
            it.get() == listener
        } ?: return
        listeners.remove(ref)
    }

    private const val TAG = "LiveNewbieGuide"
    private const val KEY_LIVE_NEWBIE_EMOJI_GUIDE_EXPOSED_MAP = "key_live_newbie_emoji_guide_exposed_map"
    private const val KEY_LIVE_NEWBIE_GIFT_GUIDE_EXPOSED_MAP = "key_live_newbie_gift_guide_exposed_map"
    private const val KEY_GIFT_USAGE_VALUE = "guide"
}
