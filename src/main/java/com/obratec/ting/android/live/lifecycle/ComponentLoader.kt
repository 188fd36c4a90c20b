/*
 * Loads registered components by name in two batches on a background coroutine, pausing before
 * each component flagged isNeedGap. Gap lengths come from the config center and are read once.
 * Every load call switches to the main thread, so the waiting happens off main while loadComponent
 * itself runs on main. The second batch starts only after the whole first batch and a separate
 * gap. The loader registers itself with the registry when constructed; release cancels pending
 * loads and unregisters.
 */
package com.obratec.ting.android.live.lifecycle

import app.abtest.ConfigCenterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livelog.LiveLogger

/**
 * ```
 * 组件加载器，按照一定顺序加载组件
 * ```
 */
class ComponentLoader(
    componentManager: ComponentRegistry
) : ComponentReleasable {

    /**
     * Used for waiting only; after release cancels it, a later load launches a coroutine that does
     * not run.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    //第一组到第二组的间隔
    private val firstToSecondGapMillis by lazy {
        // Lazy, so the config is read on first use inside the coroutine; a value of 0 or below
        // turns this gap off.
        ConfigCenterImpl.getInstance().getIntOrDefault(
            "live", "component_first_to_second_gap_time", 50
        ).toLong()
    }

    // 第一组间隔时间，获取配置中心配置
    private val firstGapMillis by lazy {
        ConfigCenterImpl.getInstance().getIntOrDefault(
            "live", "component_first_gap_time", 10
        ).toLong()
    }

    //第二组的间隔
    private val secondGapMillis by lazy {
        ConfigCenterImpl.getInstance().getIntOrDefault(
            "live", "component_second_gap_time", 5
        ).toLong()
    }

    private var componentManager: ComponentRegistry?

    init {
        this.componentManager = componentManager
        // Registered here so release has a matching removeReleasable.
        this.componentManager?.addReleasable(this)
    }

    override fun load() {
        // Both lists are taken from the registry at call time, before the coroutine starts.
        val firstComponents = componentManager?.getPlugins()
        val secondComponents = componentManager?.getExtraPlugins()
        scope.launch {


            // A null first list ends the whole run, so the second batch is skipped too.
            val firstComponents = firstComponents ?: return@launch

            for (component in firstComponents) {
                // With the default 10 ms and three flagged components, the first batch waits about
                // 30 ms in total.
                if (component.isNeedGap && firstGapMillis > 0) {
                    // 先等着
                    delay(firstGapMillis)
                }

                // withContext suspends until the load returns, so components load strictly one
                // after another in list order.
                withContext(Dispatchers.Main) {
                    LiveLogger.logInfoTag(TAG, "firstComponents  ${component.componentName}")
                    componentManager?.loadComponent(component.componentName)
                }
            }

            val secondComponents = secondComponents ?: return@launch

            // With the default 50 ms, the second batch starts at least 50 ms after the last
            // first-batch load.
            if (firstToSecondGapMillis > 0) {
                // 先等着
                delay(firstToSecondGapMillis)
            }

            for (component in secondComponents) {
                if (component.isNeedGap && secondGapMillis > 0) {
                    // 先等着
                    delay(secondGapMillis)
                }

                withContext(Dispatchers.Main) {
                    LiveLogger.logInfoTag(TAG, "secondComponents  ${component.componentName}")
                    componentManager?.loadComponent(component.componentName)
                }
            }

        }
    }

    override fun release() {
        // Cancellation takes effect at the next delay or withContext; a load already running on
        // main finishes first.
        scope.cancel()
        LiveLogger.logInfoTag(TAG, "release  ")
        componentManager?.removeReleasable(this)
    }

    companion object {

        private const val TAG = "组件lazy"
    }
}
