/*
 * Caches derived signing keys per day in SharedPreferences, with an in-memory HashMap mirroring
 * the file named after the current day. getValue looks up the string form of a SignCacheKey hash
 * in that map and, on a miss, builds the key through SignUtil and writes it to both the map and
 * the file. Before each lookup, getCurrentMap compares DataManager's current day with the stored
 * day. When the day has changed, initLastDay deletes the previous day's file and records the new
 * day under "LastDayString" in the ltsSignCache file, and the map is then reloaded. Access goes
 * through the lazily created shared instance.
 */
package com.cloud.lts.util.sign

import android.content.Context
import com.cloud.lts.datainit.DataManager
import com.cloud.lts.util.SharedPreUtils
import com.cloud.lts.util.log.CommonLog

/**
 * 缓存签名的推导密钥
 * key为accessKey,secretKey,time,credentialScope的hash值，value为推导出来的DerivationKey
 * 以此缓存相同日期的 derivation key
 */
class SignCache {
    /**
     * Declared before currentLastDay because initLastDay reads it during construction, and
     * property initializers run in declaration order.
     */
    private val spName = "ltsSignCache"
    /**
     * 当前日期
     */
    private var currentLastDay: String = initLastDay()

    /**
     * 当前日期对应的map sharePre
     */
    private var cacheMap: HashMap<String, String?> = initCacheMap()

    /**
     * 获取当前日期的map sharePre
     */
    private fun getCurrentMap(): HashMap<String, String?> {
        // A day change is detected outside the lock, and the reload inside it replaces both fields
        // so later lookups use the new day's file.
        if(DataManager.singleInstance.currentDay()!=this.currentLastDay) {
            synchronized(this) {
                this.currentLastDay = initLastDay()
                this.cacheMap= initCacheMap()
            }
        }
        return this.cacheMap
    }

    /**
     * 删除旧的日期map
     */
    private fun delSharedPreMap(name: String): Boolean {
        return SharedPreUtils.deleteSpFile(DataManager.singleInstance.globalInfo.globalContext, name)
    }

    /**
     * 获取对应日期的map
     */
    private fun getSharedPreMap(name: String): HashMap<String, String?> {
        val context = DataManager.singleInstance.globalInfo.globalContext
        if (context != null) {
            // Copies the entries into a new HashMap, which getValue then adds to in memory.
            return HashMap(SharedPreUtils.getAll(context, name))
        }
        // Without a context an empty map is returned, so every lookup misses and keys are rebuilt.
        return HashMap<String, String?>()
    }

    /**
     * 获取对应日期map的value
     */
    private fun getSharedPreValue(name: String, key: String): String? {
        val sharedPreMap = getSharedPreMap(name)
        if (sharedPreMap.isEmpty()) {
            return null
        }
        if (!sharedPreMap.containsKey(key)) {
            return null
        }
        return sharedPreMap.get(key)
    }

    /**
     * 初始化日期cacheMap
     */
    private fun initCacheMap(): HashMap<String, String?> {
        return getSharedPreMap(this.currentLastDay)
    }

    /**
     * 替换日期key，如果不存在就替换
     */
    private fun initLastDay(): String {
        val string = getSharedPreValue(this.spName, "LastDayString")
        val day = DataManager.singleInstance.currentDay()
        // The old day's file is deleted only when a stored day exists and differs from today; a
        // missing or empty value just records today.
        if (string == null || string.isEmpty()) {
            saveSharedPreMap(this.spName, "LastDayString", day)
        } else{
            if (string != day) {
                delSharedPreMap(string)
                saveSharedPreMap(this.spName, "LastDayString", day)
            }
        }
        return day
    }

    /**
     * 保存到sharePre
     */
    private fun saveSharedPreMap(name:String,key:String,value:String): Boolean {
        SharedPreUtils.putString(DataManager.singleInstance.globalInfo.globalContext,name,key,value)
        return true
    }

    companion object {
        const val TAG = "SignCache"
        private val signCacheInstance: SignCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SignCache() }
        val instance: SignCache
            get() = signCacheInstance
    }

    fun getValue(signCacheKey: SignCacheKey): String? {
        try {
            val currentMap = getCurrentMap();
            // The cache key is the decimal hash of all four fields, so time changes the entry even
            // though buildDerivationKey does not receive it.
            val hashCode = signCacheKey.hashCode().toString()
            var ret: String? = currentMap.get(hashCode)
            if (ret.isNullOrEmpty()) {
                CommonLog.debug(
                    "SignCache",
                    "build a new derivation key " + signCacheKey.time
                )
                ret = SignUtil.buildDerivationKey(
                    signCacheKey.accessKey,
                    signCacheKey.secretKey,
                    signCacheKey.credentialScope
                )
                // Locking keeps the map put and the file write together for concurrent callers of
                // the shared instance.
                synchronized(this) {
                    currentMap.put(hashCode, ret)
                    saveSharedPreMap(this.currentLastDay,hashCode,ret);
                }
            }
            return ret
        } catch (e: Exception) {
            CommonLog.debug(
                "SignCache",
                "time=" + signCacheKey.time + ", " + e.message
            )
        }
        return null
    }
}
