/*
 * Decides when to ask the server to push an in-app card for a page, and reports how live push
 * cards were shown, clicked or dismissed. init registers a dispatch listener and fetches scene
 * rules, which FetchRulesCallback puts into scenesByPage, falling back to the JSON cached in the
 * MMKV store. onPageStart parks pages that start before any rules exist in waitingPages; otherwise
 * it applies an interval check and hands the scene to handleSceneTriggers, which sends immediate
 * triggers or posts delayed main-thread tasks kept in pendingTasks. onPageStop drops the parked
 * page and its pending task. All state is held in this single object.
 */
package com.obratec.ting.android.host.manager.apppush

import app.abtest.ConfigCenterImpl
import app.async.TaskScheduler
import app.storage2.MmkvUtil
import app.support2.DebugInfoCollector
import com.obratec.ting.android.host.manager.request.CommonRequestM
import callback.ResultCallback
import org.json.JSONObject

/**
 * 1 各个trigger，需要维护的属性，如上次触发时间等
 * 2.上报行为
 * 3.存储服务器配置的内容
 */
 object PushTriggerManager {


    /**
     * Opens the MMKV store named "inner_push_filter_mmkv"; saveTriggerConfig writes the raw rule
     * response into it and loadCachedScenes reads it back.
     */
    @JvmStatic
    fun getFilterStore(): MmkvUtil {
        return MmkvUtil.getStoreNoKey("inner_push_filter_mmkv")
    }

    /**
     * Immutable holder for the name passed to the last onPageStart; getCurrentPage returns it
     * until onPageStop clears it.
     */
    class PageHolder(private val pageName: String) {
        fun getPageName(): String {
            return pageName
        }
    }

    /**
     * Scenes keyed by normalizePageName of the scene name; filled only by
     * FetchRulesCallback.onSuccess and never cleared here, so an empty map means no rules have
     * loaded yet.
     */
    private val scenesByPage = mutableMapOf<String, PushScene>()
    /**
     * Pages started while scenesByPage was empty, keyed by page name; onSuccess triggers each of
     * them once rules arrive, and onPageStop removes the entry.
     */
    private val waitingPages = mutableMapOf<String, WaitTriggerPage>()
    /**
     * At most one posted PageTriggerTask per page name, kept so a later schedule or onPageStop can
     * remove it from the main thread queue.
     */
    private val pendingTasks = mutableMapOf<String, PageTriggerTask>()
    /**
     * Set by onPageStart and reset to null by any onPageStop with a non-null name, even if that
     * name differs from the current page.
     */
    private var currentPage: PageHolder? = null

    /**
     * Record for a parked page; only its name takes part in equals and hashCode, so two records
     * for the same page are equal whatever their trigger times.
     */
    private class WaitTriggerPage {
        private var pageName: String = ""
        private var triggerTime: Long = 0// 触发时间

        fun setPageName(pageName: String) {
            this.pageName = pageName
        }

        fun setTriggerTime(triggerTime: Long) {
            this.triggerTime = triggerTime
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != WaitTriggerPage::class.java) return false
            val otherTrigger = other as WaitTriggerPage
            return this.pageName == otherTrigger.pageName;
        }

        override fun hashCode(): Int {
            return this.pageName.hashCode();
        }
    }

    /**
     * Runnable posted with a delay of browseSecs seconds; when it runs it sends the trigger
     * request for its scene, or does nothing if trigger is null.
     */
    class PageTriggerTask(private val scene: PushScene, private val trigger: PushSceneTrigger?) : Runnable {
        override fun run() {
            if (trigger == null) {
                return;
            }
            PushManager2.logInfo("PageTriggerTask run " + scene.name);
            triggerPushNow(scene, trigger);
        }
    }

    /**
     * Handles the rule fetch result. On success it clears fetchFailed, loads scenes, then replays
     * every parked page through handleSceneTriggers without the interval check that onPageStart
     * applies. On error it only sets fetchFailed, so the next page start that finds no rules
     * fetches again.
     */
    class FetchRulesCallback : ResultCallback<PushSceneModel> {
        override fun onSuccess(data: PushSceneModel?) {
            PushManager2.logDebug("fetchServerRules onSuccess " + data);
            fetchFailed = false;
            val pushScenes = data?.pushScenes;
            // Server scenes are used when the list is non-empty; otherwise the cached copy saved
            // by saveTriggerConfig is read, and if that also yields nothing no scene is added.
            if (!pushScenes.isNullOrEmpty()) {
                for (scene in pushScenes) {
                    // Any name other than the four known pages becomes "", so all such scenes
                    // share the "" key and the last one listed wins.
                    scenesByPage.put(normalizePageName(scene.name), scene);
                }
            } else {
                val pushSceneModel = loadCachedScenes();
                if (pushSceneModel != null) {
                    val cachePushScenes: List<PushScene>? = pushSceneModel.pushScenes;
                    if (cachePushScenes != null) {
                        for (scene in cachePushScenes) {
                            scenesByPage.put(normalizePageName(scene.name), scene);
                        }
                    }
                }
            }
            // Waiting entries are looked up by raw page name; a page with no matching scene gets
            // null and handleSceneTriggers does nothing for it. Entries are not removed here.
            if (!waitingPages.isEmpty() && !scenesByPage.isEmpty()) {
                PushManager2.logDebug("配置获取成功，且有等待出触发的页面，去触发 ");
                for (entry in waitingPages.entries) {// 找到等待触发的页面，去触发
                    PushManager2.logDebug("find page StartWaitTrigger " + entry);
                    handleSceneTriggers(entry.key, scenesByPage[entry.key]);
                }
            }
        }

        override fun onError(code: Int, msg: String) {
            PushManager2.logDebug("fetchServerRules onError " + code);
            fetchFailed = true;
        }
    }


    /**
     * Set by onError and cleared by onSuccess; onPageStart refetches only while it is true.
     */
    private var fetchFailed = false;

    /**
     * Logs the outcome of a trigger request with the trigger's name, code and browseSecs; it has
     * no other effect.
     */
    class TriggerPushCallback(private val trigger: PushSceneTrigger) : ResultCallback<String> {
        override fun onSuccess(data: String?) {
            PushManager2.logInfo(
                "triggerPushForSomeScene onSuccess " + trigger.name +
                        "  code " + trigger.code + "  browseSecs " + trigger.browseSecs
            );
        }

        override fun onError(code: Int, msg: String) {
            PushManager2.logInfo(
                "triggerPushForSomeScene onError code " + code + " name " +
                        trigger.name + "  code " + trigger.code + "  browseSecs " + trigger.browseSecs
            );
        }
    }


    /**
     * Registered in init. It only acts on tasks whose bizCode is "live_app_push_card" and on
     * result codes 6, 2 and 3: code 6 is reported as a click, 2 as an exposure, and 3, the card
     * going away, sends feedback only when task.isClick is false. onPopupStateChanged is ignored.
     */
    private val actionListener = object : PushDispatchCallback {
        override fun onPopupStateChanged(isForeground: Boolean) {
        }

        override fun onDispatchResult(code: Int, task: PushTask?, msg: String?) {
            if (task != null) {
                PushManager2.logDebug(
                    "onPushAction " +
                            " " + task.bizCode + " code " + code
                );
                if (isLivePushTask(task) && (code == 6 ||
                            code == 2 ||
                            code == 3
                            )
                ) {
                    when (code) {
                        6 -> {
                            PushManager2.logDebug(
                                "onPushAction " +
                                        " " + task.bizCode + " " + "点击"
                            );

                            collectPushAction(
                                task,
                                true
                            );
                        }

                        2 -> {
                            PushManager2.logDebug(
                                "onPushAction " +
                                        " " + task.bizCode + " " + "曝光"
                            );

                            collectPushAction(
                                task,
                                false
                            );
                        }

                        else -> {
                            PushManager2.logDebug(
                                "onPushAction " +
                                        " " + task.bizCode + " " + "消失了 是否点击 " + task.isClick
                            );


                            if (!task.isClick) {
                                feedbackPushAction(task);
                            }
                        }

                    }

                }
            }
        }
    }

    @JvmStatic
    fun collectPushAction(task: PushTask, clicked: Boolean) {
        // Returns early for an empty bizCode; a null bizCode passes this check but fails the
        // comparison below, so only "live_app_push_card" tasks are ever sent.
        if (task.bizCode?.isEmpty() == true) {
            return;
        }
        if ("live_app_push_card" == task.bizCode) {
            PushManager2.logDebug(
                "collectPushAction " +
                        " " + task.bizCode + " click " + clicked
            );
            val params: MutableMap<String, String> = mutableMapOf();
            params["uniqueId"] = task.uniqueId
            params["bizType"] = task.bizType
            // The server code is "2" for a click and "1" for an exposure; msgId repeats uniqueId.
            params["code"] = if (clicked) "2" else "1";
            params["bizCode"] = task.bizCode;
            params["msgId"] = task.uniqueId;
            CommonRequestM.collectPushAction(params, object : ResultCallback<String> {
                override fun onSuccess(data: String?) {
                    PushManager2.logDebug(
                        "collectPushAction onSuccess " + data
                    );
                }
                override fun onError(code: Int, msg: String) {
                    PushManager2.logError(
                        "collectPushAction onError " + code + "  " + msg
                    );
                }
            })
        }
    }

    @JvmStatic
    fun feedbackPushAction(task: PushTask) {
        // Same bizCode filter as collectPushAction; the feedback request carries only the task's
        // uniqueId.
        if (task.bizCode?.isEmpty() == true) {
            return;
        }
        if ("live_app_push_card" == task.bizCode) {
            PushManager2.logDebug("feedbackPushAction " + " " + task.bizCode );
            val params: MutableMap<String, String> = mutableMapOf();
            params["uniqueId"] = task.uniqueId

            CommonRequestM.feedbackPushAction(params, object : ResultCallback<String> {
                override fun onSuccess(data: String?) {
                    PushManager2.logDebug(
                        "feedbackPushAction onSuccess " + data
                    );

                }

                override fun onError(code: Int, msg: String) {
                    PushManager2.logError(
                        "feedbackPushAction onError " + code + "  " + msg
                    );

                }
            })
        }
    }


    /**
     * Sends no request params; the result arrives in FetchRulesCallback.
     */
    private fun fetchServerRules() {
        PushManager2.logDebug("fetchServerRules start ");
        //拉取服务器配置
        CommonRequestM.getAppPushTriggerConfig(null, FetchRulesCallback())
    }

    // 先约定好几个核心
    private fun normalizePageName(configName: String): String {
        // Only these four page names are kept; any other scene name becomes "", which onPageStart
        // looks up only if a page is started with an empty name.
        return when (configName) {
            "交友" -> "交友"
            "我的" -> "我的"
            "消息" -> "消息"
            "首页" -> "首页"
            else -> ""
        }
    }

    /**
     * Fires a scene's triggers for a page; a null scene does nothing. Trigger code 2 sends the
     * request at once, code 1 with browseSecs above zero schedules it, and other codes or code 1
     * with zero seconds are skipped. lastTriggerTime is stamped when a trigger is sent or
     * scheduled, not when the delayed task runs.
     */
    private fun handleSceneTriggers(pageName: String, scene: PushScene?) {
        scene?.let {
            for (trigger in scene.triggers) {
                if (trigger.code == 2) {
                    PushManager2.logInfo(
                        "findSceneAndStartWaitTrigger " + trigger.name +
                                "  立即触发"
                    );
                    triggerPushNow(scene, trigger);
                    scene.lastTriggerTime = System.currentTimeMillis();
                } else if (trigger.code == 1) {
                    if (trigger.browseSecs > 0) {
                        PushManager2.logInfo(
                            "findSceneAndStartWaitTrigger " + trigger.name +
                                    "  浏览 " + trigger.browseSecs + " 秒后触发"
                        );
                        // Any earlier pending task for the page is removed before the new one is
                        // stored, so if a scene has several delayed triggers only the last one
                        // stays in pendingTasks.
                        val task = pendingTasks.get(pageName)
                        if (task != null) {
                            TaskScheduler.removeMain(task);// 如果有，先移除
                        }
                        // 如果浏览秒数大于0，页面进入，去一等秒数，然后触发
                        val pageTriggerTask = PageTriggerTask(
                            scene,
                            trigger
                        )
                        PushManager2.logInfo("trigger.code == 1,browseSecs > 0 ,post a delay task")
                        // Example: browseSecs 15 gives a delay of 15000 ms; multiplying by 1000L
                        // keeps the product a Long.
                        TaskScheduler.postMainDelayed(
                            pageTriggerTask,
                            trigger.browseSecs * 1000L
                        )
                        pendingTasks[pageName] = pageTriggerTask
                        scene.lastTriggerTime = System.currentTimeMillis()// 更新一下触发时间
                    }
                }
            }
        }
    }

    // 下次触发间隔
    @JvmStatic
    fun getTriggerGap(): Int {
        // The default 0 means no global gap, so a scene without its own triggerGapSec is not
        // throttled unless the local debug switch applies.
        return ConfigCenterImpl.getInstance()
            .getIntOrDefault("live", "push_card_trigger_gap", 0)
    }


    @JvmStatic
    fun getCurrentPage(): PageHolder? {
        return currentPage ?: null
    }



    @JvmStatic
    fun getDisplaySeconds(bizCode: String?): Int {
        // Card display time in seconds, read per bizCode from the "live" config group; room, 1v1
        // and chat 1v1 cards default to 10, pm cards and every other bizCode default to 5.
        return if ("live_app_push_card" == bizCode) {
            ConfigCenterImpl.getInstance().getIntOrDefault(
                "live",
                "push_display_seconds_room",
                10
            )
        } else if ("live_1v1_app_push_card" == bizCode) {
            ConfigCenterImpl.getInstance().getIntOrDefault(
                "live",
                "push_display_seconds_1v1",
                10
            )
        } else if ("live_pm_app_push_card" == bizCode) {
            ConfigCenterImpl.getInstance().getIntOrDefault(
                "live",
                "push_display_seconds_pm",
                5
            )
        } else if ("local_im_1v1_invite_push_card" == bizCode) {
            ConfigCenterImpl.getInstance().getIntOrDefault(
                "live",
                "push_display_seconds_chat_1v1",
                10
            )
        } else {
            ConfigCenterImpl.getInstance().getIntOrDefault(
                "live",
                "push_card_duration_common",
                5
            )// 默认 5秒
        }
    }

    /**
     * Needs to run before pages report starts so the listener is in place and rules are being
     * fetched; calling it again calls addListener again and starts another fetch.
     */
    @JvmStatic
    fun init() {
        PushManager2.logDebug("PushConfigManager init ")
        PushManager2.getInstance().addListener(actionListener)
        fetchServerRules()
    }

    @JvmStatic
    fun onPageStart(pageName: String?) {
        PushManager2.logDebug("onPageStart pageName " + pageName);
        if (pageName != null) {
            currentPage = PageHolder(pageName);
            // Rules are not loaded yet: the page is parked for FetchRulesCallback and, if the last
            // fetch failed, a new fetch starts; no trigger is evaluated now.
            if (scenesByPage.isEmpty()) {
                PushManager2.logDebug("onPageStart pageName $pageName 配置为空，等待配置获取成功");
                val wt = WaitTriggerPage()
                wt.setPageName(pageName);
                wt.setTriggerTime(System.currentTimeMillis())
                waitingPages.put(pageName, wt)
                if (fetchFailed) {
                    fetchServerRules()// 上次拉去失败，再来一次
                }
                return;
            }
            val scene = scenesByPage[pageName]// 找到页面场景
            scene?.let {
                PushManager2.logDebug("onPageStart pageName $pageName 找到场景出触发");

                // The interval comes from the scene, then from getTriggerGap, then 10 seconds when
                // the local debug switch is on; a result of 0 or less disables throttling.
                var triggerGapSec = scene.triggerGapSec;
                if (triggerGapSec <= 0) {
                    triggerGapSec = getTriggerGap()
                }
                if (triggerGapSec <= 0 && DebugInfoCollector.isLiveLocalDebug(
                        "设置推送场景触发时间10s",
                        "push"
                    )
                ) {
                    triggerGapSec = 10;
                }
                val gap: Long = System.currentTimeMillis() - scene.lastTriggerTime;
                PushManager2.logDebug("onPageStart pageName " + pageName + " gap = " + gap + "  config triggerGapSec " + triggerGapSec);
                // Example: an interval of 30 s with the last trigger 12 s ago gives 12000 < 30000,
                // so this start is ignored; at 31 s it proceeds.
                if (triggerGapSec > 0 && gap < triggerGapSec * 1000) {
                    PushManager2.logDebug("onPageStart pageName " + pageName + " 找到场景出触发,但是触发间隔太短，忽略这次触发");
                    return;
                }
                handleSceneTriggers(pageName, scene)
            }
        }

    }

    @JvmStatic
    fun onPageStop(pageName: String?) {
        PushManager2.logDebug("onPageStop pageName " + pageName);
        if (pageName != null) {
            // The current page is cleared before any name check, so stopping one page also clears
            // the holder set by a page that started later.
            currentPage = null
            waitingPages.remove(pageName)// 移除等待触发，后续不触发了
            // Removing the task from the map and from the main queue means no delayed trigger
            // stays queued for a page that has stopped.
            val remove = pendingTasks.remove(pageName)
            if (remove != null) {
                TaskScheduler.removeMain(remove)
            }
        }
    }


    @JvmStatic
    fun saveTriggerConfig(content: String) {
        // Stores the response text unchanged; loadCachedScenes later expects a JSON object with
        // "ret" equal to 0 and a "data" field.
        getFilterStore().putString("app_push_trigger", content)
    }

    private fun triggerPushNow(scene: PushScene, trigger: PushSceneTrigger) {
        PushManager2.logInfo(
            "triggerPushNow page " + scene.name +
                    "  pageCode " + scene.code +
                    "  triggerName " + trigger.name +
                    " browseSecs " + trigger.browseSecs
        )
        val params: MutableMap<String, String> = mutableMapOf()
        // Scene and trigger codes are sent as decimal strings.
        params["scene"] = "" + scene.code
        params["triggerType"] = "" + trigger.code
        CommonRequestM.triggerPushForSomeScene(params, TriggerPushCallback(trigger))
    }
    /**
     * Reads the cached rule response and parses its "data" string with Gson into PushSceneModel. A
     * missing or non-zero "ret", a missing "data", or any exception while reading or parsing
     * returns null.
     */
    fun loadCachedScenes(): PushSceneModel? {
        try {
            val data = getFilterStore().getString("app_push_trigger")
            val json = JSONObject(data);

            if (json.has("ret") && json.optInt("ret") == 0 && json.has("data")) {
                val string = json.optString("data");
                val result: PushSceneModel? = CommonRequestM.sGson.fromJson(
                    string,
                    PushSceneModel::class.java
                )
                return result
            }
        } catch (ignored: Exception) {}
        return null;

    }

    /**
     * Exact match on "live_app_push_card"; a null bizCode gives false.
     */
    fun isLivePushTask(task: PushTask) : Boolean {
        return task.bizCode.equals("live_app_push_card")
    }
}
