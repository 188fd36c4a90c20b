/*
 * Holds the current skin state: header and bottom colors, bottom picture URL, per-tab top and
 * bottom icons, and the atmosphere. It notifies registered SkinListener objects when parts of that
 * state change. Skin data comes either from the network via CommonRequestM.getSkinSettingInfo or
 * from a JSON file in the cache dir keyed by the skin settings URL. Both feed applySkinInfo, which
 * compares each new value with the stored one and fires only the matching callbacks. Network
 * results are written back to that file on a background task, and child protection and an
 * elderly-mode MMKV flag suppress skins for readers.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import app.abtest.ConfigCenterImpl
import cache.CacheKeyUtil
import callback.ResultCallback
import app.child.ChildProtectManager
import app.fragment2.TabFragmentManager
import app.stats2.FileUtil2
import app.storage2.MmkvUtil
import app.util3.BackgroundExecutor
import com.google.gson.Gson
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.GlobalGrayManager
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.model.skin.AtmosphereInfo
import com.obratec.ting.android.host.model.skin.AtmosphereType
import com.obratec.ting.android.host.model.skin.SkinBottomIcon
import com.obratec.ting.android.host.model.skin.SkinSettingInfo
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import com.obratec.ting.android.xmutil.Logger
import trace.ChatConfig
import java.io.File

object SkinManager {
    private val TAG = SkinManager::class.java.simpleName
    /**
     * 1 acts as the no-color value; applySkinInfo stores 1 when the skin has no color or the color
     * string fails to parse.
     */
    private var headColor: Int = 1
    private var bottomColor: Int = 1
    private var bottomPicUrl = ""
    private val listeners: MutableSet<SkinListener> = LinkedHashSet()
    /**
     * Filled only from a four-entry bottomAtmospheres list, keyed by the ids in
     * bottomAtmosphereTypes; null otherwise.
     */
    private var bottomIconsByTab: Map<Int, SkinBottomIcon?>? = null
    private var topIconsByTab: Map<Int, SkinBottomIcon?>? = null
    private var currentAtmosphere: AtmosphereInfo? = null

    /**
     * Read when the object is first used and again in refresh; nothing else updates it.
     */
    private var skinDisabled: Boolean = ChildProtectManager.isProtectionEnabled(
        BaseApplication.getMyApplicationContext()
    )
    /**
     * True only when the last applySkinInfo saw a skin with exist set; refresh replays callbacks
     * only then.
     */
    private var hasSkinInfo = false

    private const val HOME_PAGE_DATA_CACHE_KEY = "key_home_page_data_cache"


    /**
     * Order matters: entries 0 and 1 of bottomAtmospheres map to these ids in this order.
     */
    private val bottomAtmosphereTypes =
        listOf(TabFragmentManager.homePageTabId, TabFragmentManager.myspaceTabId)

    /**
     * Time of the last network fetch, used by fetchSkin to allow at most one request per five
     * minutes.
     */
    private var lastFetchTime = 0L

    /**
     * Set by the first successful network result and never cleared; after that, network errors no
     * longer fall back to the cache file.
     */
    private var isSkinApplied = false

    /**
     * fetchSkin only tests this value for emptiness.
     */
    private fun getCachedHomeData(): String {
        return MmkvUtil.getDefaultStore().getString(HOME_PAGE_DATA_CACHE_KEY, "")
    }

    /**
     * Computes every skin value into locals first, then compares each with its stored field so
     * listeners hear only about real changes, and returns the raw JSON for caching. A null
     * skinInfo leaves all locals at their defaults, which clears colors, icons and atmosphere and
     * reports whichever of them were set.
     */
    private fun applySkinInfo(skinInfo: SkinSettingInfo?): String? {
        var atmosphereInfo: AtmosphereInfo? = null
        var colorValue = 1
        var topIconsMap: Map<Int, SkinBottomIcon?>? = null
        var bottomIconsMap: Map<Int, SkinBottomIcon?>? = null
        var bottomPicUrl = ""
        var bottomColor = 1
        hasSkinInfo = false

        var json: String? = null

        skinInfo?.apply {
            atmosphereInfo =
                skinInfo.atmosphereInfo?.let { if (it.isExist) it else null }

            if (skinInfo.exist) {
                skinInfo.backgroundInfo?.apply {
                    // Example: "#FF0000" parses to 0xFFFF0000; an unparseable string or a missing
                    // head background gives 1.
                    colorValue = headBackgroundInfo?.let {
                        if (it.hasColor) {
                            try {
                                Color.parseColor(it.color)
                            } catch (e: Exception) {
                                Logger.e(e)
                                1
                            }
                        } else {
                            1
                        }
                    } ?: 1

                    // A bottom color takes precedence; the picture URL is read only when the
                    // bottom background has no color.
                    bottomBackgroundInfo?.let {
                        if (it.hasColor) {
                            bottomColor = try {
                                Color.parseColor(it.color)
                            } catch (e: Exception) {
                                Logger.e(e)
                                1
                            }
                        } else {
                            if (it.hasBackgroundPic) {
                                bottomPicUrl = it.backgroundPic ?: ""
                            }
                        }
                    }

                }
                // associate keeps the last icon when two entries share a tab type.
                skinInfo.bottomIconInfos?.apply {

                    topIconsMap =
                        this.asIterable()
                            .associate { Pair(it.getTabType(), it.bottomIcon) }

                }
                hasSkinInfo = true
            }

            // Requires exactly four entries but reads only the first two, one per id in
            // bottomAtmosphereTypes; this runs even when exist is false.
            if (skinInfo.bottomAtmospheres?.size == 4) {
                bottomIconsMap = bottomAtmosphereTypes.mapIndexed { index, value ->
                    value to skinInfo.bottomAtmospheres?.getOrNull(index)?.bottomIcon
                }.toMap()
            }

            json = skinInfo.json

        }



        if (headColor != colorValue) {
            headColor = colorValue
            listeners.forEach { it.onColorChanged() }

        }

        // Top and bottom icon changes share onBottomIconsChanged, so one apply can fire it twice.
        if (!isSameIcons(topIconsByTab, topIconsMap)) {
            topIconsByTab = topIconsMap
            listeners.forEach { it.onBottomIconsChanged() }
        }

        // When the color changes, the URL branch is skipped, so the stored URL is only updated on
        // an apply where the color is unchanged.
        if (this.bottomColor != bottomColor) {
            this.bottomColor = bottomColor
            listeners.forEach { it.onTextChanged() }
        } else if (this.bottomPicUrl != bottomPicUrl) {
            this.bottomPicUrl = bottomPicUrl
            listeners.forEach { it.onTextChanged() }
        }

        if (!isSameIcons(bottomIconsByTab, bottomIconsMap)) {
            bottomIconsByTab = bottomIconsMap
            listeners.forEach { it.onBottomIconsChanged() }
            listeners.forEach { it.onTextChanged() }
        }

        // When old and new are both null, remote gray is cleared on every apply, and colors are
        // restored if gray is still enabled.
        if (atmosphereInfo == currentAtmosphere) {
            if(null == atmosphereInfo){
                //重置氛围灰度
                GlobalGrayManager.setGrayFromRemote(false)
                if(GlobalGrayManager.isGrayEnabled()){
                    GlobalGrayManager.setGrayEnabled(false)
                    GlobalGrayManager.restoreColor(BaseApplication.getMainActivity()?.window)
                }
            }
        } else {
            // Must run before currentAtmosphere is replaced, because applyStatusBarStyle compares
            // the old configType with the new one.
            applyStatusBarStyle(atmosphereInfo)
            currentAtmosphere = atmosphereInfo
            listeners.forEach { it.onAtmosphereChanged() }

        }
        // Re-posts the current unread model on every apply, whether or not anything changed.
        NoReadStateHolder.updateNoReadModel(NoReadStateHolder.getNoReadModel())

        return json

    }

    /**
     * Does nothing while configType is unchanged. A greatSacrifice type turns global gray on for
     * the main window; any other type, or no atmosphere, turns it off and restores colors.
     */
    private fun applyStatusBarStyle(atmosphereInfo: AtmosphereInfo?) {
        if (currentAtmosphere?.configType != atmosphereInfo?.configType) {
            val mainActivity = BaseApplication.getMainActivity()

            if (null != atmosphereInfo && atmosphereInfo.configType == AtmosphereType.greatSacrifice.num) {
                GlobalGrayManager.setGrayFromRemote(true)
                mainActivity?.let { GlobalGrayManager.applyGlobalGray(it.window) }
            } else {
                GlobalGrayManager.setGrayFromRemote(false)
                GlobalGrayManager.restoreColor(mainActivity?.window)
            }

        }
    }

    /**
     * The end time is in milliseconds from the config center and defaults to "0", which makes this
     * false, so the cache is not loaded.
     */
    private fun isAtmosphereActive(): Boolean {
        val endTime = ConfigCenterImpl.getInstance().getStringOrDefault(
            "toc", "app_123_bottom_atmosphere_exp_time_ms",
            "0"
        ).toLong()
        return System.currentTimeMillis() < endTime
    }

    /**
     * Example: {1: null} and {1: null} are equal because both lookups give null, while {1: icon}
     * and {1: null} are not. Non-null icons are compared with SkinBottomIcon's equals.
     */
    private fun isSameIcons(
        map1: Map<Int, SkinBottomIcon?>?,
        map2: Map<Int, SkinBottomIcon?>?
    ): Boolean {

        if (map1 == null && map2 == null) {
            return true
        }

        if (map1 == null || map2 == null) {
            return false
        }

        if (map1.size != map2.size) {
            return false
        }

        return map1.all { (key, value) ->
            map2.containsKey(key) && map2[key]?.let { it == value } ?: (value == null)
        }
    }

    /**
     * Used by hasBottomIcons and isSkinActive; getBottomIcon and getTopIcon check only
     * skinDisabled, so elderly mode does not hide icons there.
     */
    private fun isSkinEnabled(): Boolean {
        return !skinDisabled && !MmkvUtil.getDefaultStore().getBoolean(
            "key_is_elderly_mode",
            false
        )
    }


    /**
     * A LinkedHashSet ignores duplicates and fires callbacks in registration order; it holds
     * listeners strongly until removeListener.
     */
    fun addListener(listener: SkinListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SkinListener) {
        listeners.remove(listener)
    }

    fun getBottomIcon(tabType: Int): SkinBottomIcon? {
        return if (skinDisabled) {
            null
        } else {
            bottomIconsByTab?.get(tabType)
        }
    }

    fun getTopIcon(tabType: Int): SkinBottomIcon? {
        return if (skinDisabled) {
            null
        } else {
            topIconsByTab?.get(tabType)
        }

    }

    /**
     * True only when bottomIconsByTab has one entry per id in bottomAtmosphereTypes.
     */
    fun hasBottomIcons(): Boolean {
        return if (isSkinEnabled()) bottomIconsByTab != null && bottomIconsByTab?.size == bottomAtmosphereTypes.size else false
    }

    fun getSkinName(): String = currentAtmosphere?.configName ?: ""

    fun isSkinActive(): Boolean = isSkinEnabled() && currentAtmosphere != null


    /**
     * Runs two independent steps: a cache-file load when cached home data exists and the
     * atmosphere end time is still ahead, then a network fetch if more than 300000 ms have passed.
     * Example: with lastFetchTime at 0 the first call fetches, and a call 200000 ms later does
     * not.
     */
    fun fetchSkin() {

        if (!TextUtils.isEmpty(getCachedHomeData()) && isAtmosphereActive()) {
            SkinInfoLoadTask(SkinLoadCallback()).execute()
        }

        val nowTs = System.currentTimeMillis()
        if (nowTs - lastFetchTime > 5 * 60 * 1000) {
            lastFetchTime = nowTs
            CommonRequestM.getSkinSettingInfo(SkinRefreshCallback())
        }
    }

    /**
     * Re-reads child protection and, if a skin exists, replays the color, icon and text callbacks
     * so views redraw; onAtmosphereChanged is not replayed.
     */
    fun refresh(){
        skinDisabled = ChildProtectManager.isProtectionEnabled(
            BaseApplication.getMyApplicationContext()
        )
        if(hasSkinInfo){
            listeners.forEach {
                it.onColorChanged()
                it.onBottomIconsChanged()
                it.onTextChanged()
            }
        }

    }

     fun saveHomeData(data: String) {
        MmkvUtil.getDefaultStore().putString(HOME_PAGE_DATA_CACHE_KEY, data)

    }

    private class SkinRefreshCallback : ResultCallback<SkinSettingInfo?> {
        override fun onSuccess(t: SkinSettingInfo?) {
            t?.atmosphereInfo?.xmRequestId = ChatConfig.of(CommonUtils.getAppContext()).requestId
            // Set before applying, so later network errors skip the cache fallback.
            isSkinApplied = true
            val json = applySkinInfo(t)
            // A null or empty json makes the write task delete the cache file instead of writing
            // it.
            SkinCacheWriteTask().execute(json)
        }

        override fun onError(code: Int, message: String?) {
            Logger.i(TAG, "failed to load skin info $message")
            if (!isSkinApplied)
                // Loads the cache file; its result is applied like a network one.
                SkinInfoLoadTask(SkinRefreshFallbackCallback()).execute()
        }

        private class SkinRefreshFallbackCallback : ResultCallback<SkinSettingInfo?> {
            override fun onSuccess(t: SkinSettingInfo?) {
                t?.atmosphereInfo?.xmRequestId = ChatConfig.of(CommonUtils.getAppContext()).requestId
                applySkinInfo(t)
            }

            override fun onError(code: Int, message: String?) {}
        }
    }


    /**
     * Runs off the main thread with params[0] as the skin JSON. It uses the same file path that
     * SkinInfoLoadTask reads.
     */
    private class SkinCacheWriteTask : BackgroundExecutor<String?, Void?, Void?>() {
        override fun doInBackground(vararg params: String?): Void? {
            if (params.isNotEmpty()) {
                val application: Context? = BaseApplication.getMyApplicationContext()

                if (application != null) {
                    val file = File(
                        application.cacheDir,
                        CacheKeyUtil.toCacheKey(ServerUrlConfig.getInstanse().skinSettingInfoUrl)
                    )
                    if (!params[0].isNullOrEmpty())
                        // moveFile writes the string (the skin JSON) into the cache file.
                        FileUtil2.moveFile(params[0], file.absolutePath)
                    else if ((file.exists() && file.isFile)) {
                        file.delete()
                    }
                }

            }
            return null
        }


    }

    private class SkinLoadCallback : ResultCallback<SkinSettingInfo?> {
        override fun onSuccess(t: SkinSettingInfo?) {
            t?.atmosphereInfo?.xmRequestId = ChatConfig.of(CommonUtils.getAppContext()).requestId
            applySkinInfo(t)
        }

        override fun onError(code: Int, message: String?) {}
    }

    /**
     * Reads and parses the cached skin file off the main thread, and deletes a file that fails to
     * parse. onPostExecute passes the result to onSuccess even when it is null, so a missing or
     * bad file leads both shown callbacks into applySkinInfo(null), which resets the skin.
     */
    private class SkinInfoLoadTask(private val callBack: ResultCallback<SkinSettingInfo?>) :
        BackgroundExecutor<Void?, Void?, SkinSettingInfo?>() {
        override fun doInBackground(vararg params: Void?): SkinSettingInfo? {
            val application: Context? = BaseApplication.getMyApplicationContext()

            if (application != null) {
                val file = File(
                    application.cacheDir,
                    CacheKeyUtil.toCacheKey(ServerUrlConfig.getInstanse().skinSettingInfoUrl)
                )

                // The value returned here is parsed below as the skin JSON.
                val body = FileUtil2.getStoragePath(file.absolutePath)

                if (!TextUtils.isEmpty(body)) {
                    try {
                        return Gson().fromJson(body, SkinSettingInfo::class.java)
                    } catch (e: Exception) {
                        FileUtil2.deleteFileByPath(file.absolutePath)
                        Logger.e(e)
                    }
                }
            }
            return null
        }

        override fun onPostExecute(result: SkinSettingInfo?) {
            callBack.onSuccess(result)
        }
    }


}
