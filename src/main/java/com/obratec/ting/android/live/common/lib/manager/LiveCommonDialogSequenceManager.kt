/*
 * Fetches the common dialog configs for a live room and decides which of them to queue for
 * display. The decision uses the last-shown times saved in the preference store and each config's
 * show frequency. The singleton keeps the shared state: the latest response model, the full config
 * list, the last-shown map and the pending queue. A request must succeed before any filtering
 * runs, because the success callback stores the model and configs that loadDialogConfig and
 * handleShownDialog read. The queue is then sorted by showDelay, its delays are staggered by
 * position, and it is handed to the caller's callback.
 */
package com.obratec.ting.android.live.common.lib.manager

import android.text.TextUtils
import callback.ResultCallback
import com.google.gson.reflect.TypeToken
import com.obratec.ting.android.live.common.lib.entity.LiveCommonDialogConfig
import com.obratec.ting.android.live.common.lib.entity.LiveCommonDialogModel
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import app.log2.LamiaLogger
import app.util3.TingDataStore as PreferenceStore
import app.liveurl.LiveRequestApi
import java.lang.reflect.Type

class LiveCommonDialogSequenceManager private constructor() {

    companion object {
        @JvmField
        val instance = LiveCommonDialogSequenceManager()
    }

    /**
     * Replaced on every successful response; handleShownDialog looks up each shown dialog's
     * frequency here by id.
     */
    var dialogConfigs: MutableList<LiveCommonDialogConfig> = ArrayList()
    /**
     * Emptied only by clearPending or by the rebuild at the end of loadDialogConfig, so entries
     * queued by an earlier load are still there when the next load starts.
     */
    private val pendingDialogs: MutableList<LiveCommonDialogConfig> = ArrayList()
    /**
     * Maps a dialog id, as a string, to its last-shown time in milliseconds, also stored as a
     * string; it is reloaded from the preference store on every load.
     */
    private var shownTimes: HashMap<String, String> = HashMap()
    private val listType: Type = object : TypeToken<List<LiveCommonDialogConfig>>() {}.type
    private var currentDialogModel: LiveCommonDialogModel? = null

    /**
     * 根据缓存的展示记录筛选需要展示的弹窗并回调
     */
    private fun loadDialogConfig(bizType: Int, action: (List<LiveCommonDialogConfig>) -> Unit) {
        // 获取缓存的弹窗展示记录
        val cachedDialogs = PreferenceStore.getInstance(null).getString("LIVE_KEY_SELL_COMMON_DIALOG")

        //缓存的弹窗用于记录状态，然后再次计算时间差
        shownTimes = GsonUtils.parseHashMap(cachedDialogs) ?: HashMap()

        // 获取最新的弹窗信息
        currentDialogModel?.data?.filter { !TextUtils.isEmpty(it.url) }?.forEach {
            // Configs with an empty url never reach this point; the id is converted to a string
            // because the keys of the saved map are strings.
            val config = it
            //看看有没有展示过
            if (shownTimes.containsKey(config.id.toString())) {
                handleShownDialog(bizType, config)
            } else {
                //没有展示过需要展示
                addToPending(bizType, config)
            }
        }

        // 按照显示延迟对弹窗进行排序
        if (pendingDialogs.size > 1) {
            // Orders the queue by showDelay, smallest first; the sort is stable, so dialogs with
            // equal delays keep their response order.
            pendingDialogs.sortWith(ShowDelayComparator())
        }

        // 增加弹窗延迟
        val incrementedDelayDialogs = pendingDialogs.mapIndexed { index, dialog ->
            LiveCommonDialogConfig(
                id = dialog.id,
                showDelay = dialog.showDelay + index,
                showPeriod = dialog.showPeriod,
                url = dialog.url
            )
        }
        // Each config is copied with its index added to showDelay, so equal delays are spread
        // apart: sorted delays 0, 0 and 3 become 0, 1 and 5. Refilling the same list object keeps
        // one queue instance, which is the list passed to the callback.
        pendingDialogs.clear()
        pendingDialogs.addAll(incrementedDelayDialogs)

        // 执行回调
        action.invoke(pendingDialogs)
    }

    /**
     * A missing entry gives a last time of 0, and a stored value that is not numeric makes toLong
     * throw. If no config in dialogConfigs has this id, or showPeriod matches none of the
     * branches, nothing is queued.
     */
    private fun handleShownDialog(bizType: Int, existDialog: LiveCommonDialogConfig) {
        //展示过了，取上次展示的时间
        val lastTime = shownTimes.entries.find { it.key == existDialog.id.toString() }?.value?.toLong() ?: 0L
        val fullConfig = dialogConfigs.find { it.id == existDialog.id }
        fullConfig?.let { fullConfig ->
            //展示过的，看展示的配置是什么类型
            when (fullConfig.showPeriod) {
                // A dialog set to show once is never queued again after its first recorded show;
                // this branch only logs.
                ExposureFrequency.ONLY_ONCE.value -> {
                    //仅展示一次的，不再展示
                    LamiaLogger.logToFile(
                        "LiveCommonDialogSequenceManager",
                        "bizType: $bizType" +
                                " ,直播间通用弹窗已经展示：且仅展示一次 ${fullConfig.id}"
                    )
                }

                // The three periodic branches differ only in which DateTimeUtil comparison decides
                // whether the last show counts as stale.
                ExposureFrequency.EVERY_DAY.value -> {
                    //判断是否超过一天重新计算
                    handleEveryDay(bizType, fullConfig, lastTime)
                }

                ExposureFrequency.EVERY_WEEK.value -> {
                    handleEveryWeek(bizType, fullConfig, lastTime)
                }

                ExposureFrequency.EVERY_MONTH.value -> {
                    handleEveryMonth(bizType, fullConfig, lastTime)
                }
            }
        }
    }

    /**
     * A null config is ignored, and contains() skips a config that is already queued; the log line
     * is written even when nothing was added.
     */
    private fun addToPending(bizType: Int, fullConfig: LiveCommonDialogConfig?) {
        // 没有展示过
        if (fullConfig != null) {
            if (!pendingDialogs.contains(fullConfig)) {
                pendingDialogs.add(fullConfig)
            }
            LamiaLogger.logToFile(
                "LiveCommonDialogSequenceManager",
                "bizType: $bizType" +
                        " ,直播间通用弹窗入列满足条件的 dialog: $fullConfig"
            )
        }
    }

    private fun handleEveryDay(bizType: Int,fullConfig: LiveCommonDialogConfig?, lastTime: Long) {
        // Queues the dialog only when DateTimeUtil finds that the last-shown time and now fall on
        // different days.
        val sameDay = DateTimeUtil.isSameDayMillis(lastTime, System.currentTimeMillis())
        if (!sameDay) {
            addToPending(bizType,fullConfig)
            LamiaLogger.logToFile(
                "LiveCommonDialogSequenceManager",
                "bizType: $bizType" +
                        " ,直播间通用弹窗 everyDay 展示判断：需要展示，超过了一天  ${fullConfig?.id}"
            )
        } else {
            //已经展示过了，不用展示
            LamiaLogger.logToFile(
                "LiveCommonDialogSequenceManager",
                "bizType: $bizType" +
                        " ,直播间通用弹窗 everyDay 展示判断：不用展示，一天内已经展示  ${fullConfig?.id}"
            )
        }
    }

    private fun handleEveryWeek(bizType: Int,fullConfig: LiveCommonDialogConfig?, lastTime: Long) {
        // Works like handleEveryDay, but compares the weeks of the two times.
        val sameWeek = DateTimeUtil.isSameWeekMillis(lastTime, System.currentTimeMillis())
        if (!sameWeek) {
            addToPending(bizType,fullConfig)
            LamiaLogger.logToFile(
                "LiveCommonDialogSequenceManager",
                "bizType: $bizType" +
                        " ,直播间通用弹窗 everyWeek 展示判断：需要展示，超过了一周  ${fullConfig?.id}"
            )
        } else {
            //已经展示过了，不用展示
            LamiaLogger.logToFile(
                "LiveCommonDialogSequenceManager",
                "bizType: $bizType" +
                        " ,直播间通用弹窗 everyWeek 展示判断：不用展示，一周内已经展示  ${fullConfig?.id}"
            )
        }
    }

    private fun handleEveryMonth(bizType: Int,fullConfig: LiveCommonDialogConfig?, lastTime: Long) {
        // Works like handleEveryDay, but compares the months of the two times.
        val sameMonth = DateTimeUtil.isSameMonthMillis(lastTime, System.currentTimeMillis())
        if (!sameMonth) {
            addToPending(bizType,fullConfig)
            LamiaLogger.logToFile(
                "LiveCommonDialogSequenceManager",
                "bizType: $bizType" +
                        " ,直播间通用弹窗 everyMonth 展示判断：需要展示，超过了一月  ${fullConfig?.id}"
            )
        } else {
            //已经展示过了，不用展示
            LamiaLogger.logToFile(
                "LiveCommonDialogSequenceManager",
                "bizType: $bizType" +
                        " ,直播间通用弹窗 everyMonth 展示判断：不用展示，一月内已经展示  ${fullConfig?.id}"
            )
        }
    }




    private class ShowDelayComparator : Comparator<LiveCommonDialogConfig> {
        override fun compare(o1: LiveCommonDialogConfig, o2: LiveCommonDialogConfig): Int {
            return o1.showDelay.compareTo(o2.showDelay)
        }
    }

    fun loadDialogs(bizType: Int, roomId: Long, onSuccess: (List<LiveCommonDialogConfig>) -> Unit) {
        requestDialogs(bizType,roomId, onSuccess)
    }

    /**
     * Without this call, dialogs queued by earlier loads stay queued and are passed to the next
     * callback again.
     */
    fun clearPending() {
        pendingDialogs.clear()
    }

    /**
     * The network call is asynchronous: action runs only after a successful response, and on error
     * the failure is only logged and action is never called.
     */
    @JvmOverloads
    fun requestDialogs(bizType: Int, roomId: Long,action: (List<LiveCommonDialogConfig>) -> Unit) {
        LiveRequestApi.getCommonDialog(bizType,roomId,object : ResultCallback<LiveCommonDialogModel> {
            override fun onSuccess(dialogConfig: LiveCommonDialogModel?) {
                currentDialogModel =  dialogConfig
                // A null response leaves an empty config list, but loadDialogConfig still runs and
                // returns whatever is already in the queue.
                dialogConfigs = currentDialogModel?.data?.toMutableList() ?: ArrayList()
                loadDialogConfig(bizType,action)
            }

            override fun onError(code: Int, message: String) {
                LamiaLogger.logToFile(
                    "LiveCommonDialogSequenceManager",
                    "bizType:" +
                            "$bizType, 请求直播间通用弹窗配置失败($code): $message"
                )
            }
        })
    }
}
