/*
 * Watches application configuration changes and passes them on to keyed ConfigChangeListener
 * objects, which are held only weakly. init registers the callback and records the starting width
 * and density. On each change the callback clears the DensityUtils cache, notifies listeners if
 * the width or density moved, reports the new density and font scale, and may end the process. The
 * stored densityDpi is updated only after that check, so the check compares against the previous
 * value.
 */
package com.obratec.ting.android.host.util.common

import android.content.ComponentCallbacks
import android.content.res.Configuration
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.xmutil.Logger
import java.lang.ref.WeakReference

object HomeScreenWidthManager {

    private val componentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            // This runs before notifyConfigChanged, which asks DensityUtils for the current
            // density in its comparison.
            DensityUtils.clearCache()
            notifyConfigChanged(newConfig)

            XDCSCollectUtil.statErrorToXDCS(
                "onConfigurationChanged",
                "densityDpi:___" + newConfig.densityDpi + "_____" + "fontScale:___" + newConfig.fontScale
            )
            Logger.d(
                "cf_test\u2014\u2014onConfigurationChanged",
                "ComponentCallbacks____onConfigurationChanged" +
                        "\u2014\u2014\u2014\u2014\u2014\u2014" + getDensityDpi() + "_____" + newConfig.densityDpi + newConfig.fontScale
            )
            // 屏幕密度变化且满足条件时，直接kill进程
            if (newConfig.densityDpi != getDensityDpi() && DensityUtils.shouldKillProcess(
                    BaseApplication.getMyApplicationContext()
                )
            ) {
                Logger.d(
                    "cf_test\u2014\u2014onConfigurationChanged",
                    "ComponentCallbacks____onConfigurationChanged" + "\u2014\u2014\u2014\u2014\u2014\u2014" + "killProcess"
                )
                // The process ends here when the new density differs from the stored one and
                // DensityUtils allows the kill, so setDensityDpi below runs only otherwise. Before
                // init runs, the stored value is -1, so any change counts as a density change.
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(0)
            }
            setDensityDpi(newConfig.densityDpi)

        }

        override fun onLowMemory() {
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    @JvmName("listenersMap") private fun getListeners() = listeners

    /**
     * Adding under an existing key replaces the old listener. Only a weak reference is kept, so a
     * listener that nothing else holds can be collected and is then skipped.
     */
    fun addListener(key: String, listener: ConfigChangeListener) {
        getListeners()[key] = WeakReference(listener)
    }

    fun removeListener(key: String) {
        getListeners().remove(key)
    }

    fun getDensityDpi(): Int {
        return densityDpi
    }

    fun setDensityDpi(densityDpi: Int) {
        HomeScreenWidthManager.densityDpi = densityDpi
    }


    /**
     * Listeners are called only when screenWidthDp differs from the stored width or the current
     * density differs from lastScreenSize. Both stored values and scale are updated before any
     * listener runs.
     */
    fun notifyConfigChanged(config: Configuration) {
        Logger.d("cf_test\u2014\u2014onConfigurationChanged", "mainActivity____onConfigurationChanged")
        if (config.screenWidthDp != screenWidthDp || lastScreenSize != DensityUtils.getDensityDpi(
                BaseApplication.getMyApplicationContext()
            )
        ) {
            lastScreenSize = DensityUtils.getDensityDpi(BaseApplication.getMyApplicationContext())
            Logger.d(
                "cf_test\u2014\u2014onConfigurationChanged",
                "mainActivity____onConfigurationChanged" + "\u2014\u2014\u2014\u2014\u2014\u2014" + "notify"
            )
            screenWidthDp = config.screenWidthDp
            // 1.0f makes this a float division: a width of 414dp gives 1.104 and 360dp gives 0.96,
            // whereas integer division would give 1 and 0.
            scale = 1.0f * screenWidthDp / 375

            // Collected references stay in the map; get() then returns null and that call is
            // skipped.
            listeners.values.forEach { listener ->
                Logger.d("cf_test\u2014\u2014onConfigurationChanged", "${listener.get()}")
                listener.get()?.onConfigurationChanged(config)
            }
        }
    }

    fun init() {
        // Re-reads the width that the property initializer already set, and starts density
        // tracking from the resources' current densityDpi.
        screenWidthDp = DensityUtils.getScreenWidthDp(BaseApplication.getMyApplicationContext())
        BaseApplication.getMyApplicationContext().registerComponentCallbacks(componentCallbacks)
        densityDpi = BaseApplication.getMyApplicationContext().resources.displayMetrics.densityDpi
    }

    /**
     * These initializers run on first use of the object and read BaseApplication's context, so
     * that context must exist by then.
     */
    private var screenWidthDp = DensityUtils.getScreenWidthDp(BaseApplication.getMyApplicationContext())

    // 基准宽度行标为375dp
    private var scale = 1.0f
    private var densityDpi = -1
    /**
     * Holds a density dpi value and is compared only in notifyConfigChanged.
     */
    private var lastScreenSize = DensityUtils.getDensityDpi(BaseApplication.getMyApplicationContext())
    private val listeners by lazy {
        mutableMapOf<String, WeakReference<ConfigChangeListener?>>()
    }

}
