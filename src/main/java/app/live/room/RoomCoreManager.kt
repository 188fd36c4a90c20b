/*
 * Keeps at most one room core per business key and creates, reuses, minimises or exits these cores
 * as rooms are entered and left. Entry goes from enterRoom to enterOrCreateCore, which first exits
 * the cores of other keys, then reuses or creates the core for the requested key and records it as
 * currentCore. Whether exitRoom removes a core or only minimises it depends on needsExit, so
 * callers clear isKeepAlive first when they need a full exit. Registered RoomCoreListener
 * instances, held through soft references, hear when a core enters a new room, is minimised or
 * exits, and cores report playback stops back through onStopPlayback.
 */
package app.live.room

import app.config3.SchemeConfig
import app.live.announce.AnnounceCache
import app.live.callback2.PlayerStopCallback
import app.live.callback2.RoomCoreListener
import app.live.room.RoomCoreLogger.initBizLog
import app.live.room.RoomCoreLogger.logDebug
import app.live.room.RoomCoreLogger.logDebugNullable
import app.live.room.RoomCoreLogger.logError
import app.live.room.RoomCoreLogger.logToRoomCore
import app.log.LogManager
import app.stats2.ToastUtil
import app.util3.AppForegroundUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.MainThreadHandlerUtil
import com.obratec.ting.android.live.host.liverouter.LiveRouter
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic
import kotlin.system.measureTimeMillis

class RoomCoreManager : PlayerStopCallback {

    /**
     * Keyed by coreKey(biz), so biz 1 and 4 share one entry; mutableMapOf keeps insertion order,
     * so findActiveCore returns the oldest core that is not being destroyed.
     */
    private val cores = mutableMapOf<Int, LiveRoomPlayDispatcher>()
    /**
     * Soft references let a listener be garbage collected without unregistering, and
     * CopyOnWriteArrayList lets the notify loops run while another register or clear happens.
     */
    private val listeners = CopyOnWriteArrayList<SoftReference<RoomCoreListener>>()
    val dispatcher = RoomCoreLifeCallback()

    init {
        initBizLog()
    }

    private fun enterOrCreateCore(
        biz: Int,
        roomId: Long,
        liveId: Long,
        enterType: Int,
        intent: RecommendInfo
    ): LiveRoomPlayDispatcher {
        // Creates the room core module's log file if its log config is missing, before the entry
        // is logged.
        ensureLiveSession()
        // 先校验参数
        checkEnterParams(biz, roomId, liveId, intent)
        // 再退出其他业务线的RoomCore
        cores.filter { it.key != coreKey(biz) }.let { needClearCores ->
            if (needClearCores.isNotEmpty()) {
                logDebugNullable("RoomCoreManager 进房  biz $biz id $roomId , 找到了其他bizType的RoomCore，需要将这些RoomCore退出 $needClearCores")
                // filter built a separate map, so exitRoom removing entries from cores does not
                // disturb this loop.
                needClearCores.forEach { (k, v) ->
                    logToRoomCore("RoomCoreManager 进房，并退出其他类型的RoomCore $v 退出")
                    // With keepAlive off, needsExit is true, so exitRoom removes this core fully
                    // instead of minimising it.
                    v.isKeepAlive = false
                    exitRoom(k)
                }
            } else {
                logDebugNullable("RoomCoreManager 进房，没有其他房间需要退出")
            }
        }
        val keepCore = cores[coreKey(biz)]
        // 已有同类型的Core时根据参数处理，否则创建新的Core
        if (keepCore != null) {
            logDebugNullable("RoomCoreManager enterRoom  biz $biz id $roomId enterType $enterType core 已创建 ")
            // Clearing keepAlive on reuse means a later exitRoom for this key removes the core
            // unless something sets keepAlive again first.
            keepCore.isKeepAlive = false
            // 判断是否为同一房间
            if (isSameRoom(keepCore, biz, roomId, liveId)) {
                // Only enterType 0 re-enters the same room; any other value leaves the running
                // core as it is, and in the same-room case no listener is notified.
                when (enterType) {
                    0 -> {
                        logToRoomCore("reenterRoom  biz $biz id $roomId enterType $enterType 参数相同，恢复房间")
                        keepCore.reenterRoom(biz, roomId, liveId, enterType) // 再进房间
                    }

                    else -> {
                        logDebug("enterRoom  biz $biz id $roomId enterType $enterType 参数相同，不处理")
                    }
                }
            } else {
                logToRoomCore("RoomCoreManager id不同，切换房间,  biz ${keepCore.bizType} oldRoomId ${keepCore.roomId} ,new roomId $roomId, old liveId${keepCore.liveId} ,new liveId $liveId")
                val startTime = System.currentTimeMillis()
                // The core is reset before entering, so the new room does not start with the old
                // room's state.
                keepCore.resetForNewRoom(biz, roomId, liveId)
                keepCore.enterRoom(biz, roomId, liveId, enterType, intent)
                logDebug("enterRoom cost time ${System.currentTimeMillis() - startTime} ms")
                listeners.forEach {
                    it.get()?.onRoomEntered(keepCore)
                }
            }
            // currentCore points at the reused core on both the same-room path and the switch
            // path.
            currentCore = keepCore
            return keepCore
        } else {
            val timeStart = System.currentTimeMillis()
            val core = createCore(biz)
            // The core goes into the map before enterRoom runs, so getCore can already find it
            // while it enters.
            cores[coreKey(biz)] = core
            
            val timeRun=System.currentTimeMillis()
            core.enterRoom(biz, roomId, liveId, enterType, intent)
            val costTime=System.currentTimeMillis()-timeRun
            logToRoomCore("RoomCoreManager 创建 RoomCore: $core , enterRoom cost time${costTime} ms")
            // Registers the manager in the core's imCallbacks; exitRoom removes it again before
            // the core exits.
            core.imCallbacks.add(this)
            listeners.forEach {
                it.get()?.onRoomEntered(core)
            }
            core.logInfo("createCore 耗时 ${System.currentTimeMillis() - timeStart} ms")
            currentCore = core
            return core
        }
    }

    /**
     * Last core entered or reused; exitRoom clears it only when the exited core is this same
     * instance.
     */
    var currentCore: LiveRoomPlayDispatcher? = null

    override fun onStopPlayback(
        core: RoomCore,
        stopPlayStream: Boolean,
        restorPlayer: Boolean
    ) {
        // Clearing keepAlive makes the exitRoom below remove the core rather than minimise it.
        logToRoomCore("onRoomGoToDie $core", null, true)
        core.isKeepAlive = false
        core.isStopPlayWhenExitRoom = stopPlayStream
        exitRoom(core.bizType)
        // Example: stopPlayStream true with restorPlayer false exits the core and marks it to stop
        // the stream, but does not switch back to the main player.
        if (stopPlayStream && restorPlayer) {
            logToRoomCore("onRoomGoToDie stopPlayStream $stopPlayStream restoreToMainPlayer", null, true)
            LiveCommonUtils2.restoreToMainPlayer(ActivityContextHelper.getContextOrApp(BaseApplication.getMyApplicationContext()))
        }
    }

    companion object {
        /**
         * The lazy delegate builds the manager on first access, synchronised by default; Java
         * callers reach it as sharedInstance().
         */
        @JvmStatic
        @get:JvmName("sharedInstance")
        val instance: RoomCoreManager by lazy {
            RoomCoreManager()
        }

        /**
         * The same manager as [instance], for the callers that name it getInstance().
         */
        @JvmStatic
        fun getInstance(): RoomCoreManager = instance

        /**
         * Example: 4 gives 1, so audio and video rooms share a core, while 5 gives 5 and 10000
         * gives 10000.
         */
        @JvmStatic
        fun coreKey(biz: Int): Int = if (biz == 4) 1 else biz

        /**
         * 创建对应的房间
         */
        fun createCore(biz: Int): LiveRoomPlayDispatcher {
            // Only builds the core and does not store it; any biz other than 1, 4, 5 or 10000
            // throws a RuntimeException.
            return when (biz) {
                1, 4 -> LiveRouter.getLamiaAction().createLiveStyle()
                5 ->  LiveRouter.getHallAction().createRoom() as LiveRoomPlayDispatcher
                10000 -> LiveRouter.getCourseAction().createRoomCore() as LiveRoomPlayDispatcher
                else -> throw (RuntimeException("create room core error , unKnow room bizType $biz"))
            }
        }

        @JvmStatic
        fun getCore(biz: Int): LiveRoomPlayDispatcher? {
            // Looks up the singleton's map through coreKey, so getCore(4) returns the core stored
            // under 1.
            return instance.cores[coreKey(biz)]
        }

        /**
         * The core kept for the biz type (biz 4 finds the core of 1), or null.
         */
        @JvmStatic
        fun getCoreByBizType(biz: Int): LiveRoomPlayDispatcher? = getCore(biz)

        /**
         * The core a room page of the given business id binds to, or null.
         */
        @JvmStatic
        fun getCoreOf(businessId: Int): LiveRoomPlayDispatcher? = getCore(businessId)

        /**
         * Decides whether an existing core already shows the requested room; the rule depends on
         * the biz.
         */
        @JvmStatic
        fun isSameRoom(core: RoomCore, biz: Int, roomId: Long, liveId: Long): Boolean {
            when (biz) {
                1, 4 -> {
                    // 这两类房间共用一个core，房间号相同时认为是同一直播间
                    if (core.bizType == 1 || core.bizType == 4) {
                        // Example: a core with bizType 4 and roomId 100 matches biz 1 with roomId
                        // 100.
                        if (roomId == core.roomId) {
                            return true
                        }
                    }
                }
                10000 -> {
                    // 课程采用liveId
                    if (liveId == core.liveId) {
                        return true
                    }
                }
                else -> {
                    // Other types must match both bizType and roomId.
                    if (biz == core.bizType && roomId == core.roomId) {
                        return true
                    }
                }
            }
            return false
        }

    }

    /**
     * 进入房间入口
     */
    public fun enterRoom(enterIntent: RecommendInfo?): LiveRoomPlayDispatcher? {
        // A null intent returns null and enters nothing.
        return enterIntent?.run {
            enterOrCreateCore(bizType, roomId, liveId, enterType, this)
        }
    }

    fun exitRoom(biz: Int) {
        // If no core is stored for the key, the call does nothing.
        val core = cores[coreKey(biz)]
        core?.also { theCore ->
            if (!needsExit(theCore)) {
                //不需要退出则最小化
                theCore.onRoomMinimized()
                logToRoomCore("RoomCoreManager miniRoom core $theCore ,最小化 $cores")
                listeners.forEach {
                    it.get()?.onRoomMinimized(theCore)
                }
            } else {
                // 需要退出，移除监听器，并移除该core
                theCore.imCallbacks.remove(this)
                // The time measured covers the core's exitRoom and its removal from the map.
                val timeCost = measureTimeMillis {
                    theCore.exitRoom()
                    cores.remove(coreKey(biz))
                }
                // The check compares identity, so a different core that happens to be equal does
                // not clear currentCore.
                if (currentCore === theCore) {
                    currentCore = null
                }
                logToRoomCore("RoomCoreManager 退出 ${LiveRoomUtils.getBizTypeName(theCore.bizType)} $theCore, 耗时 $timeCost ms track = ${AppForegroundUtil.getTraceInfo()}")
                listeners.forEach {
                    it.get()?.onRoomExited(theCore)
                }
            }
        }
    }

    /**
     * 强制退出所有房间，存在直播间页面时不处理
     */
    fun exitLiveRoomForce() {
        // While a live room fragment exists, the method logs and returns without exiting any core
        // or releasing resources.
        val hasUi = RoomCoreJumpHelper.hasLiveRoomFragment()
        // The call trace is logged only when a core exists or in debug mode.
        if(findActiveCore() != null || currentCore != null || SchemeConfig.debugMode){
            logToRoomCore("RoomCoreManager exitLiveRoomForce，hasUi = $hasUi trace ${AppForegroundUtil.getTraceInfo()}")
        } else {
            logToRoomCore("RoomCoreManager exitLiveRoomForce，hasUi = $hasUi ")
        }
        if (hasUi) {
            logToRoomCore("RoomCoreManager exitLiveRoomForce，退出房前所有房间 ，但是有直播间页面，不能清空RoomCore， ")
            return
        }else{
            logDebugNullable("RoomCoreManager exitLiveRoomForce，退出房前所有房间")
        }

        // The map is copied because exitRoom removes entries from cores during the loop.
        val needExitCores = mutableMapOf<Int, LiveRoomPlayDispatcher>().apply {
            putAll(cores)
        }
        needExitCores.forEach {
            // Forcing keepAlive off makes every core exit instead of being minimised.
            it.value.isKeepAlive = false
            logError("RoomCoreManager exitLiveRoomForce core ${it.value} 退出")
            exitRoom(it.key)
        }
        // The announce cache is cleared only after all cores have exited.
        releaseResources()
    }

    /**
     * 退出需要退出的core，其余的core最小化
     */
    fun exitLiveRoomSafe() {
        logToRoomCore("RoomCoreManager exitLiveRoomSafe  cores = $cores")
        // The cores to exit are picked once, up front; the others remain in cores and are
        // minimised below.
        val needExitCores = mutableMapOf<Int, LiveRoomPlayDispatcher>().apply {
            cores.forEach {
                if (needsExit(it.value)) this[it.key] = it.value
            }
        }
        if (needExitCores.isNotEmpty()) {
            logToRoomCore("RoomCoreManager exitLiveRoomSafe,找到需要退出的core $needExitCores")
        } else {
            logToRoomCore("RoomCoreManager exitLiveRoomSafe,不存在需要退出的core")
        }

        needExitCores.forEach {
            logToRoomCore("RoomCoreManager exitLiveRoomSafe core ${it.value} 退出")
            val currentActivity = BaseApplication.getMainActivity()
            // When the main activity is missing, destroyed or finishing, the core is marked
            // room-ready and the case is reported before it exits.
            if (currentActivity == null || currentActivity.isDestroyed || currentActivity.isFinishing) {
                val msg = "RoomCoreManager exitLiveRoomSafe activity $currentActivity , activity?.isDestroyed ${currentActivity?.isDestroyed},activity.isFinishin ${currentActivity?.isFinishing}"
                logToRoomCore(msg)
                LiveXdcsReporter.postXdcsLog("RoomCore", msg)
                it.value.isRoomReady = true
            }
            exitRoom(it.key)
        }

        // The cores left here are the kept-alive ones; with none left, leaked main-thread tasks
        // are reported, otherwise each remaining core is minimised.
        if (cores.isEmpty()) {
           MainThreadHandlerUtil.reportLeakedTasks()
        } else {
            cores.forEach {
                val core = it.value
                logToRoomCore("RoomCoreManager exitLiveRoomSafe core 最小化 $core ")
                core.onRoomMinimized()
            }
        }
        // 恢复主播放器
        restoreToMainPlayerIfNeeded()
        releaseResources()
    }

    /**
     * Where room pages register for the enter, minimise and exit events of the cores; listeners
     * are held softly.
     */
    fun getRoomListenerRegistry(): ListenerRegistry = listenerRegistry

    private val listenerRegistry = ListenerRegistry()

    /**
     * Inner class, so it writes to this manager's listeners list; clear drops every registration
     * at once.
     */
    inner class ListenerRegistry {
        fun register(listener: RoomCoreListener) {
            listeners.add(SoftReference(listener))
        }

        fun clear() {
            listeners.clear()
        }
    }

    fun findActiveCore(): LiveRoomPlayDispatcher? {
        return cores.filter { !it.value.isDestroying }.values.firstOrNull()
    }

    private fun needsExit(core: RoomCore): Boolean {
        val keepAlive = core.isKeepAlive
        val liveEnded = core.isLiveEnded
        // A core exits when keepAlive is off or its live has ended. It stays minimised only if
        // keepAlive is set and the live has not ended.
        return !keepAlive || liveEnded
    }

    private fun ensureLiveSession() {
        // 模块的日志配置不存在时初始化模块
        if (LogManager.getInstance().getLogConfig(LiveRoomCoreModule.getModuleName()) == null) {
            LiveRoomCoreModule.initLogFile()
        }
    }

    /**
     * 没有房间时，若不是从新版直播首页进入，恢复主播放器
     */
    private fun restoreToMainPlayerIfNeeded() {
        // The player is only restored once every core is gone.
        if (cores.isNotEmpty()) return
        logError("RoomCoreManager cores empty try restoreToMainPlayer ")

        // Rooms entered from the new live home keep the live player instead of restoring the main
        // one.
        if (!LiveUtils2.isFromNewLiveHome()) {
            logError("RoomCoreManager cores empty room not from new LiveHome, restoreToMainPlayer ")
            LiveCommonUtils2.restoreToMainPlayer(ActivityContextHelper.getContextOrApp(BaseApplication.getMyApplicationContext()))
        } else {
            logError("RoomCoreManager but room is from new LiveHomePage,do not restoreToMainPlayer ")
        }
    }

    private fun releaseResources() {
        // Only the announce cache is released here; the cores themselves are handled by the exit
        // paths.
        AnnounceCache.clear()
    }

    /**
     * 进房参数校验
     */
    private fun checkEnterParams(biz: Int, roomId: Long, liveId: Long, intent: RecommendInfo) {
        // The check only shows a debug toast and posts a log for an id that is zero or below;
        // entry goes on regardless. Course rooms check liveId and all other rooms check roomId.
        if (biz == 10000) {
            //课程直播校验liveId，其余校验roomId
            if (liveId <= 0L) {
                ToastUtil.showDebug("checkEnterParams 课程直播 liveId <= 0")
                LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter","checkEnterParams 课程直播 liveId <= 0 intent = $intent,"+AppForegroundUtil.getTraceInfo() )
            }
        } else {
            if (roomId <= 0L) {
                ToastUtil.showDebug("checkEnterParams ${LiveRoomUtils.getBizTypeName(biz)} roomId <= 0")
                LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter","checkEnterParams ${LiveRoomUtils.getBizTypeName(biz)} roomId <= 0 intent = $intent,"+AppForegroundUtil.getTraceInfo() )
            }
        }
    }
}
