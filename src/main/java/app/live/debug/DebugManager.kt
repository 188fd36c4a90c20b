/*
 * Keeps debug switches and config entries as DebugItem objects in memory and persists them as JSON
 * strings in one storage map under "live_room_debug". At startup the stored map is parsed into
 * items, three DebugFlag switches are registered and the verify callbacks are installed. A lookup
 * returns the stored check value or registers an unknown key as unchecked. Each setter updates the
 * item, rewrites its JSON and writes the whole map back. Most members do nothing or return false
 * when SchemeConfig.debugMode is off.
 */
package app.live.debug

import app.config3.SchemeConfig
import app.drabevan.debug.DebugHandler
import app.drabevan.debug.DebugHandlerRegistry
import app.live.userverify.LiveVerifyManager
import app.nordador.ToastHelper
import app.util3.TingDataStore
import com.google.gson.Gson
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.Validatable
import com.obratec.ting.android.live.host.fragment.debug.DebugItem

object DebugManager {
    val gson: Gson by lazy { createGson() }
    val storage: TingDataStore by lazy { createStorage() }
    /**
     * Mirror of the stored map, from key to the JSON of a DebugItem; saves write it back to
     * storage as a whole.
     */
    private val roomDebugMap by lazy { loadRoomDebugMap() }
    /**
     * Parsed items by key; every lookup reads only this map, never storage.
     */
    private val items = HashMap<String, DebugItem>()

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below items, which init() fills.
     */
    init {
        if (SchemeConfig.debugMode) {
            init()
        }
    }

    private fun init() {
        val items = loadItems()
        // Rebuilding from loadItems keeps entries that failed to parse, so they are still written
        // back on the next save.
        roomDebugMap.clear()
        roomDebugMap.putAll(items)

        // Registers each flag as unchecked if it is absent, so it is persisted before anything
        // toggles it.
        isConfigChecked(DebugFlag.LIVE_DEBUG_NO_VERIFY)
        isConfigChecked(DebugFlag.LIVE_DEBUG_SHOW_THEME_MEDIA)
        isConfigChecked(DebugFlag.LIVE_DEBUG_DETECT_TALKBACK_MODE)

        LiveVerifyManager.updateLiveRoom(ConfigVerifyCallback())
        ToastHelper.setCurrentRoom(DisabledVerifyCallback())
    }

    private fun createGson(): Gson {
        return Gson()
    }

    private fun createStorage(): TingDataStore {
        return TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
    }

    private fun loadRoomDebugMap(): HashMap<String, String> {
        return storage.getMap("live_room_debug") as HashMap<String, String>
    }

    @JvmStatic
    fun registerEventHandler(key: String, group: String, debugEventHandler: DebugHandler?) {
        if (!SchemeConfig.debugMode) return
        DebugHandlerRegistry.register(key, group, debugEventHandler)
    }

    val roomDebug: HashMap<String, String>
        get() = roomDebugMap

    /**
     * The key doubles as the description, and a first lookup stores the key unchecked with
     * fromConfig true.
     */
    @JvmStatic
    fun isEnabled(key: String): Boolean {
        if (!SchemeConfig.debugMode) return false
        return isChecked(key, key, true)
    }

    @JvmStatic
    fun isEnabledInGroup(key: String, group: String): Boolean {
        if (!SchemeConfig.debugMode) return false
        return isKeyChecked(key, group)
    }

    @JvmStatic
    fun isChecked(key: String, des: String, fromConfig: Boolean): Boolean {
        if (!SchemeConfig.debugMode) return false
        // Example: a first isChecked("a", "A", true) finds no item, stores a=false with des "A"
        // and returns false; later calls return whatever setCheck or setItem stored.
        val item = if (this.items.containsKey(key)) this.items[key] else null
        if (item != null) return item.check
        setItemWithoutGroup(key, false, des, fromConfig)
        return false
    }

    @JvmStatic
    fun isConfigChecked(config: DebugFlag): Boolean {
        if (!SchemeConfig.debugMode) return false
        return isChecked(config.key, config.des, true)
    }

    @JvmStatic
    fun isKeyChecked(key: String, group: String): Boolean {
        if (!SchemeConfig.debugMode) return false
        val item = if (this.items.containsKey(key)) this.items[key] else null
        if (item != null) return item.check
        // Unknown keys are stored unchecked under the given group, with the key as their
        // description.
        setItem(key, false, key, group, false)
        return false
    }

    @JvmStatic
    fun setItem(
        key: String,
        check: Boolean,
        des: String,
        group: String,
        fromConfig: Boolean = false
    ) {
        if (!SchemeConfig.debugMode) return
        var item = items[key]
        if (item == null) {
            item = DebugItem().apply {
                this.key = key
                this.check = check
                this.des = des
                this.type = 1
                this.group = group
                this.saveTime = System.currentTimeMillis()
            }
        } else {
            // An existing item keeps its description and group; only check changes.
            item.check = check
        }
        saveItem(key, item)
    }

    @JvmStatic
    fun setItemWithoutGroup(key: String, check: Boolean, des: String, fromConfig: Boolean = false) {
        if (!SchemeConfig.debugMode) return
        var item = items[key]
        if (item == null) {
            item = DebugItem().apply {
                this.key = key
                this.check = check
                this.des = des
                this.type = 1
                this.saveTime = System.currentTimeMillis()
            }
        } else {
            item.check = check
        }
        saveItem(key, item, fromConfig)
    }

    /**
     * Stamps the save time and the fromConfig flag, then rewrites the whole stored map, so each
     * call costs one full map write.
     */
    private fun saveItem(key: String, item: DebugItem, fromConfig: Boolean = false) {
        if (!SchemeConfig.debugMode) return
        items[key] = item
        item.saveTime = System.currentTimeMillis()
        item.fromConfig = fromConfig
        roomDebugMap[key] = gson.toJson(item)
        storage.putMap("live_room_debug", roomDebugMap)
    }

    fun loadItems(): HashMap<String, String> {
        val map = storage.getMap("live_room_debug") as HashMap<String, String>
        for ((key, value) in map) {
            try {
                // Entries that fail to parse are skipped here but stay in the returned map.
                val item = gson.fromJson(value, DebugItem::class.java)
                items[key] = item
            } catch (ignored: Exception) {
            }
        }
        return map
    }

    fun removeItem(item: DebugItem) {
        // Storage is not rewritten here; the entry leaves storage only when a later save writes
        // roomDebugMap back.
        items.remove(item.key)
        roomDebugMap.remove(item.key)
    }

    fun putConfigItem(
        key: String, des: String, iting: String = "", group: String = "default", fromConfig: Boolean = false
    ) {
        if (!SchemeConfig.debugMode) return
        var item = items[key]
        if (item == null) {
            item = DebugItem().apply {
                this.key = key
                this.des = des
                this.iting = iting
                this.type = 2
                this.group = group
                this.saveTime = System.currentTimeMillis()
            }
        } else {
            // An existing entry gets the new fields but keeps its check value.
            item.key = key
            item.des = des
            item.iting = iting
            item.type = 2
            item.group = group
        }
        saveItem(key, item, fromConfig)
    }

    /**
     * Unlike saveItem, this keeps the item's own saveTime and fromConfig.
     */
    fun saveItemToStorage(item: DebugItem) {
        if (!SchemeConfig.debugMode) return
        items[item.key] = item
        roomDebugMap[item.key] = gson.toJson(item)
        storage.putMap("live_room_debug", roomDebugMap)
    }

    @JvmStatic
    fun setCheck(key: String, group: String, check: Boolean) {
        if (!SchemeConfig.debugMode) return
        // Keys that were never looked up or set are ignored, so this cannot create items.
        if (!items.containsKey(key)) return
        items[key]?.check = check
        setItem(key, check, key, group, false)
    }

    private class ConfigVerifyCallback : Validatable {
        /**
         * Reads the flag on every call, so toggling LIVE_DEBUG_NO_VERIFY takes effect without
         * installing the callback again.
         */
        override fun isValid(): Boolean {
            return isConfigChecked(DebugFlag.LIVE_DEBUG_NO_VERIFY)
        }
    }

    private class DisabledVerifyCallback : Validatable {
        override fun isValid(): Boolean {
            return false
        }
    }
}
