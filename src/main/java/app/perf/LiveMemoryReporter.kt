/*
 * Samples this process's memory and CPU on a repeating background task, reports each sample as a
 * trace, and decides when to turn on or suggest the silky switch kept in LiveSilkyPrefs. Call
 * attach before start. start runs startReporting on a background executor; startReporting reads
 * remote config, may default the switch on, applies the sample gate and schedules
 * MemorySampleTask. Each task run checks elapsed time and battery, then collectAndReport takes a
 * snapshot, runs checkMemoryHit to fire the high-memory callback, and builds the trace. stop
 * cancels the task and releases the battery listener and context. These fields are shared across
 * threads without locking.
 */
package app.perf

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.obratec.ting.android.encryptservice.DeviceTokenUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.memory.LiveBatteryStateManager
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import hardware.DeviceHardwareInfo
import app.util3.ThrowableUtil
import live.setting.LiveSettingManager
import app.util3.AppForegroundUtil
import app.util3.BackgroundExecutor
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object LiveMemoryReporter {
    const val TAG = "LiveMemoryReporter"

    /**
     * 采样周期，默认60s
     */
    var sampleIntervalMillis = 60L * TimeUnit.SECONDS.toMillis(1)

    /**
     * 容错周期,因为任务定为一分钟，而Runable中计算的周期每次会略小于定期任务的周期，所以这里增加一个容错范围
     */
    var toleranceMillis = 5L * TimeUnit.SECONDS.toMillis(1)

    /**
     * Set by attach and never cleared; startReporting does nothing while it is false.
     */
    private var attached: Boolean = false

    /**
     * True from scheduling until stop; while it is set, startReporting returns early, so a second
     * start cannot schedule a duplicate task.
     */
    private var reporting: Boolean = false

    /**
     * Set on every startReporting call and cleared by the first task run, so the first run after a
     * start samples without waiting out the interval.
     */
    private var sampleAllowed = true

    /**
     * Handle of the scheduled task, kept so cancelSampleTask can cancel it; stop treats non-null
     * as running.
     */
    private var sampleFuture: ScheduledFuture<*>? = null

    private var cpuMonitor: CpuUsageMonitor? = null

    /**
     * 上次采样时间
     */
    private var lastSampleTime: Long = 0

    /**
     * 新配置 低端设备内存占比阙值，配置下发是比例接口，不需要除1024
     */
    private var lowRatio = 0.10

    /**
     * 新配置 中端设备内存占比阙值，配置下发是比例接口，不需要除1024
     */
    private var midRatio = 0.10

    /**
     * 新配置 高端设备内存占比阙值，配置下发是比例接口，不需要除1024
     */
    private var highRatio = 0.10

    /**
     * 配置没配置情况下使用默认的分级
     */
    private var defaultDeviceLevel = 1

    /**
     * 采样过程中的内存信息，用于调试
     */
    var debugLog = StringBuffer()
        private set

    /**
     * 缓存电池状态监听器
     */
    private var batteryManager: LiveBatteryStateManager? = null

    @SuppressLint("StaticFieldLeak")
    private var contextRef: WeakReference<Context>? = null

    /**
     * Set by checkMemoryHit on each sample. It is true on the default-open path or when the tier
     * ratio is reached, and false otherwise.
     */
    var hitMemoryRisk: Boolean = false

    /**
     * Debug builds always sample, and rates above 0.5 draw a fresh random number on each call.
     * Lower rates are spread by device and by UTC day: rate = round(1 / sampleRate), and a device
     * samples on days whose epoch-day number leaves the same remainder as its token hash. Example:
     * sampleRate 0.1 gives rate 10, and a hash of -23 leaves -3, adjusted to 7. That device then
     * samples on epoch days ending in 7, one day in ten. An empty token uses id 0.
     */
    private fun shouldSample(sampleRate: Double): Boolean {
        if (SchemeConfig.debugMode) {
            return true
        }
        if (sampleRate > 0.5) {
            return Random().nextFloat() < sampleRate
        }
        val rate = Math.round(1.0F / sampleRate)
        val deviceId = DeviceTokenUtil.getDeviceToken(BaseApplication.getMyApplicationContext())
        var id = if (TextUtils.isEmpty(deviceId)) 0L else deviceId.hashCode().toLong()
        val now = System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1)
        var idHit = id % rate
        // 避免负值，余数为负时加上rate
        if (idHit < 0) {
            idHit += rate
        }
        // now和id对rate的余数一样，则采样
        return idHit == Math.abs(now % rate)
    }


    /**
     * 检测是否命中内存分级阙值标准
     *
     * @return
     */
    private fun checkMemoryHit(appTotalPss: Int): Boolean {
        // 命中条件1：缺省值开启流畅看播，没有点击过提示，且今天没有展示过C区引导
        if (LiveSilkyPrefs.isSilkyDefaultOpen() && !LiveSilkyPrefs.hasSilkyClickTip() && !hasShownGuideToday()) {
            // The default-open path is taken before any ratio check. It stamps today's guide time,
            // so hasShownGuideToday blocks this path for the rest of the day, and returns true.
            debugLog.append("\n 命中自动打开流畅看播模式")
            hitMemoryRisk = true
            // 这里记录开启弹窗引导的时间
            LiveSilkyPrefs.setSilkyCallbackTime(System.currentTimeMillis())
            // 命中缺省值开启流畅看播，展示弹窗引导
            return true
        }
        // The ratio is total PSS (kilobytes, from Debug.MemoryInfo) over getTotalMemory / 1024,
        // and tiers 1, 2 and 3 each use the ratio that startReporting loaded. Example: 400000
        // against 4000000 gives 0.1, which meets the default 0.10. A hit still returns true only
        // if shouldShowGuide allows it.
        val deviceTier = DeviceTier.getDeviceTier(contextRef?.get())
        val totalRam = DeviceHardwareInfo.getTotalMemory(contextRef?.get()) / 1024
        val ratio = appTotalPss.toFloat() / totalRam
        if (deviceTier == 1 && ratio >= lowRatio) {
            hitMemoryRisk = true
            if (SchemeConfig.debugMode) {
                debugLog.append("\n 低端命中 ratio = $ratio")
            }
            Logger.i(TAG, "低端命中  ratio = $ratio")
            return shouldShowGuide()
        } else if (deviceTier == 2 && ratio >= midRatio) {
            hitMemoryRisk = true
            if (SchemeConfig.debugMode) {
                debugLog.append("\n 中端命中 ratio = $ratio")
            }
            Logger.i(TAG, "中端命中  ratio = $ratio")
            return shouldShowGuide()
        } else if (deviceTier == 3 && ratio >= highRatio) {
            hitMemoryRisk = true
            if (SchemeConfig.debugMode) {
                debugLog.append("\n 命中高端, ratio = $ratio ")
            }
            Logger.i(TAG, "\n 命中高端, ratio = $ratio ")
            return shouldShowGuide()
        } else {
            // Reached when the ratio is below its tier's threshold, and for any tier value other
            // than 1, 2 or 3.
            hitMemoryRisk = false
            if (SchemeConfig.debugMode) {
                debugLog.append("\n 未命中内存危险占比, ratio = $ratio, lowRatio = $lowRatio , midRatio = $midRatio , highRatio = $highRatio")
            }
            Logger.i(
                TAG,
                "未命中内存危险占比, ratio = $ratio, lowRatio = $lowRatio , midRatio = $midRatio , highRatio = $highRatio"
            )
            return false
        }
    }

    /**
     * 命中内存占比阙值后，判断是否需要展示C区引导
     */
    private fun shouldShowGuide(): Boolean {
        // 这里判断下是不是今天C区有展示过了 逻辑同缺省值
        if (hasShownGuideToday()) {
            return false
        }
        // Both early returns come before the time stamp, so the stamp is written only when true is
        // returned. Once written, it makes hasShownGuideToday true for the rest of that calendar
        // day.
        val liveRoomLinkMicEntity = LiveSilkyPrefs
        // 流畅看播开关已经打开则不再引导
        if (liveRoomLinkMicEntity.isSilkySwitchOn()) {
            Logger.i(TAG, "流畅看播 开关已经打开，退出内存占比判断 和 C区引导")
            return false
        }
        // 更新下C区 展示的时间，如果该时间和当前相同则一天内不进行展示
        liveRoomLinkMicEntity.setSilkyCallbackTime(System.currentTimeMillis())
        Logger.i(TAG, "流畅看播 需要展示C区引导")
        return true
    }

    /**
     * Runs on the scheduled task's thread. One snapshot feeds the debug log, the memory-hit check
     * and the trace, so all three describe the same moment. now is taken first, so timeConsuming
     * covers the snapshot, CPU reads, callback and the trace values built before it.
     */
    private fun collectAndReport() {
        val now = System.currentTimeMillis()
        val res = LiveMemoryCollector.snapshot()

        val logTemp = "totalPss = " +
                DeviceHardwareInfo.formatPssKb(res.totalPss) + "，nativePss = " +
                DeviceHardwareInfo.formatPssKb(res.nativePss) + "，dalvikPss = " +
                DeviceHardwareInfo.formatPssKb(res.dalvikPss) +
                ", thresold = " + res.thresold + ", availMem = " + res.availMem;

        // 获取CPU使用率数据
        val mainProcessCpu = cpuMonitor?.getProcessCpuUsage(android.os.Process.myPid()) ?: 0.0f
        // CPU readings fall back to 0.0 when attach has not created a monitor.
        val playerProcessCpu =
            cpuMonitor?.getCpuUsageByName("com.obratec.live:player") ?: 0.0f
        // 打印CPU使用率日志
        Logger.e("ymc_cpu", "=== CPU监控数据 ===")
        Logger.e("ymc_cpu", "主进程CPU使用率: ${String.format(Locale.US, "%.2f", mainProcessCpu)}%")
        Logger.e(
            "ymc_cpu",
            "com.obratec.live:player CPU使用率: ${String.format(Locale.US, "%.2f", playerProcessCpu)}%"
        )

        if (SchemeConfig.debugMode) {
            // The debug log is replaced on each sample, so it shows only the latest run plus the
            // notes checkMemoryHit appends.
            debugLog = StringBuffer()
            debugLog.append(logTemp + "\n")
            debugLog.append(
                "nativeHeap = " + DeviceHardwareInfo.formatBytes(res.nativeMaxMemory) +
                        ", nativeUsedHeap = " + DeviceHardwareInfo.formatBytes(res.nativeUsedMemory)
            )
            debugLog.append("\n")
            debugLog.append(
                "总内存 = " + DeviceHardwareInfo.formatBytes(
                    DeviceHardwareInfo.getTotalMemory(
                        contextRef?.get()
                    )
                ) + "，cpu核数 = " + DeviceHardwareInfo.getCpuCoreCount() + "\n"
            )
            debugLog.append("设备分级 ：" + DeviceTier.getDeviceTier(contextRef?.get()))
            Logger.d(TAG, debugLog.toString())
        }

        // 命中内存分级阙值标准，则通知高内存回调
        if (checkMemoryHit(res.totalPss)) {
            // Copied to a local so the null check and the call use the same reference even if
            // setHighMemoryCallback runs meanwhile.
            val currentLiveHighCallBack = currentLiveHighCallBack
            if (currentLiveHighCallBack != null) {
                currentLiveHighCallBack.onHighMemory()
            }
        }
        // 上报流畅播放的开关数据
        val memorySwitch = if (LiveSilkyPrefs.isSilkySwitchOn()) "1" else "0"
        // hasMemoryWarning follows the snapshot's twice-threshold flag. batteryValue becomes the
        // text "null" when no battery manager exists, since toString is called on a nullable
        // value.
        ZalviDorManager.TraceBuilder()
            .setMetaId(65755)
            .setServiceId("others")
            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("processName", AppForegroundUtil.getProcessName(BaseApplication.getMyApplicationContext()))
            .put("timeConsuming", (System.currentTimeMillis() - now).toString())
            .put("reportTime", now.toString())
            .put(
                "maxHeap",
                DeviceHardwareInfo.formatBytes(res.maxMemory)
            )
            .put(
                "usedHeap",
                DeviceHardwareInfo.formatBytes(res.usedMemory)
            )
            .put(
                "usedNativeHeap",
                DeviceHardwareInfo.formatBytes(res.nativeUsedMemory)
            )
            .put(
                "nativeHeap",
                DeviceHardwareInfo.formatBytes(res.nativeMaxMemory)
            )
            .put(
                "totalPssMemory",
                DeviceHardwareInfo.formatPssKb(res.totalPss)
            )
            .put(
                "totalMemory",
                DeviceHardwareInfo.formatBytes(
                    DeviceHardwareInfo.getTotalMemory(
                        contextRef?.get()
                    )
                )
            )
            .put("cpuCount", DeviceHardwareInfo.getCpuCoreCount().toString())
            .put("abTestId", "14897")
            .put("hasMemoryWarning", if (!res.isLowMem) "0" else "1")
            .put("batteryValue", batteryManager?.getBatteryLevel().toString())
            .put("deviceLevel", DeviceTier.getDeviceTier(contextRef?.get()).toString())
            .put("hasMemorySwitch", memorySwitch)
            .put("processCpuUsage", String.format(Locale.US, "%.2f", mainProcessCpu))
            .put("playProcessCpuUsage", String.format(Locale.US, "%.2f", playerProcessCpu))
            .createTrace()

        Logger.d(TAG, "间隔 ms:" + (System.currentTimeMillis() - now))
    }

    /**
     * Changed only through setHighMemoryCallback and invoked from the sampling thread.
     */
    private var currentLiveHighCallBack: HighMemoryCallback? = null

    /**
     * 获取到C区的上次展示日期，然后对比当前日期展示过了，则不展示
     */
    private fun hasShownGuideToday(): Boolean {
        // Compares formatted dates rather than elapsed time, so a guide stamped late one day does
        // not block a guide early the next day.
        val lastCallbackTime = LiveSilkyPrefs.getSilkyCallbackTime()
        // 同一天即可
        val hasShouldCallback = DateTimeUtil.formatDate(lastCallbackTime).equals(DateTimeUtil.formatDate(System.currentTimeMillis()))
        if (hasShouldCallback) {
            Logger.i(TAG, "今天C区已经展示过了，不进行展示了")
            return true
        }
        Logger.i(TAG, "今天 C区没有展示过")
        return false
    }

    /**
     * Runs on the background executor. It sets sampleAllowed even when it then returns early. Past
     * the attach and duplicate guard, it cancels any old task, resets lastSampleTime, and quits
     * without scheduling when the memory switch config is empty or disabled. Any exception while
     * reading config is logged and leaves reporting false, so a later start can retry.
     */
    private fun startReporting() {
        Logger.i(TAG, "LiveMemoryReporter 2-0 闲时任务流程启动 ${Thread.currentThread().name}")
        sampleAllowed = true
        if (!attached || reporting) {
            // 未attach或已经在上报则不处理
            return
        }

        cancelSampleTask()
        lastSampleTime = System.currentTimeMillis()
        // 没有下发配置则不上报
        if (TextUtils.isEmpty(LiveSettingManager.loadMemSwitch())) {
            return
        }
        try {
            val enable = LiveSettingManager.isMemEnabled()
            val interval =
                LiveSettingManager.getMemIntervalMs()
            val rate = LiveSettingManager.getMemSampleRate()
            // A negative value means missing or bad config and falls back to defaultDeviceLevel.
            var deviceLevel: Int = LiveSettingManager.getDefaultDegradationLine()
            if (deviceLevel < 0) {
                //无配置或配置错误
                deviceLevel = defaultDeviceLevel
            }
            // The ratios are stored even when the feature then turns out to be disabled;
            // checkMemoryHit runs only from scheduled samples.
            lowRatio = LiveSettingManager.getLowMemoryRatio()
            midRatio = LiveSettingManager.getMidMemoryRatio()
            highRatio = LiveSettingManager.getHighMemoryRatio()

            if (!enable) {
                Logger.i(TAG, "2-2 config 开关未命中 退出循环上报逻辑")
                return
            }
            // 如果自身的手机等级小于等于配置的降级值，且没点击过提示，则缺省打开开关
            if (deviceLevel >= DeviceTier.getDeviceTier(contextRef?.get())) {
                if (!LiveSilkyPrefs.hasSilkyClickTip()) {
                    LiveSilkyPrefs.setSilkySwitch(true)
                    LiveSilkyPrefs.setSilkyDefaultOpen(true)
                }
            }
            // 采样未命中时，开关已打开也继续上报
            if (shouldSample(rate)|| LiveSilkyPrefs.isSilkySwitchOn()) {
                // A device with the switch on is scheduled even when the sample gate misses.
                Logger.i(TAG, "2-4 采样率随机debug包命中")
                val intervalValue = interval.toLong()
                // The interval can only grow. A configured value below the current one is ignored,
                // and a raised value persists across later starts.
                if (intervalValue >= sampleIntervalMillis) {
                    sampleIntervalMillis = intervalValue
                }
                val memorySampleTask = MemorySampleTask()
                // The returned future is kept so cancelSampleTask and stop can cancel this task.
                sampleFuture =
                    BackgroundScheduler.getInstance().scheduleRepeating(
                        memorySampleTask,
                        sampleIntervalMillis, TimeUnit.MILLISECONDS
                    )
                reporting = true
            } else {
                Logger.i(TAG, "2-3 采样率随机或deviceId白名单并未命中 退出循环上报逻辑")
            }
        } catch (e: Exception) {
            //代码中缺少配置的应对
            LiveXdcsReporter.postXdcsLog(TAG, "startReporting catch exception =" + ThrowableUtil.getStackTraceString(e))
            Logger.i(TAG, "2-9 解析配置失败")
        }
    }

    /**
     * A run samples when at least the interval minus the tolerance has passed since the last
     * sample, or when sampleAllowed is still set from start. Example: with 60000 ms and 5000 ms, a
     * run 56000 ms after the last sample passes. It also needs a live context, and a battery
     * manager reporting not-low or power connected; a null manager fails both checks.
     * lastSampleTime moves only when a sample was taken, so a skipped run leaves the next run
     * eligible.
     */
    private class MemorySampleTask : Runnable {

        override fun run() {
            val context = contextRef?.get()
            Logger.i(TAG, "3-1 命中 MemorySampleTask ")
            val now = System.currentTimeMillis()
            val count = now - lastSampleTime
            val interval = sampleIntervalMillis
            //小于1分钟 return
            if (count >= interval - toleranceMillis || sampleAllowed) {
                sampleAllowed = false
                Logger.i(TAG, "3-2 时间间隔检测通过，超过60s")
                // A sample needs the context, and either a battery that is not low or connected
                // power.
                if (context != null && (batteryManager?.isLowBattery == false || batteryManager?.isPowerConnected == true)) {
                    Logger.i(TAG, "3-3 低电量判断通过")
                    collectAndReport()
                    lastSampleTime = now
                }
            }
        }
    }

    /**
     * Holds only the application context, weakly, and creates and registers a new battery listener
     * on each call. It must run before start, because startReporting does nothing until attached
     * is true.
     */
    fun attach(context: Context) {
        contextRef = WeakReference<Context>(context.applicationContext)
        attached = true
        batteryManager = LiveBatteryStateManager()
        contextRef?.get()?.let { batteryManager?.register(it) }
        // 初始化CPU监控
        cpuMonitor = CpuUsageMonitor()
    }

    /**
     * Returns at once; reading config and scheduling happen on the background executor.
     */
    fun start() {
        BackgroundExecutor.execute { startReporting() }
    }


    private fun cancelSampleTask() {
        if (sampleFuture != null) {
            sampleFuture?.cancel(true)
        }
        sampleFuture = null
    }

    /**
     * Acts only while a task is scheduled. It clears the weak context, so samples skip for a null
     * context until attach runs again. attached stays true, so a later start can still schedule.
     */
    fun stop() {
        if (attached && sampleFuture != null) {
            Logger.i(TAG, "2-2 闲时任务流程暂停 ")
            cancelSampleTask()
            reporting = false
            batteryManager?.unregister()
            contextRef?.clear()
        }
    }

    fun setHighMemoryCallback(liveHighCallBack: HighMemoryCallback?) {
        currentLiveHighCallBack = liveHighCallBack
    }
}
