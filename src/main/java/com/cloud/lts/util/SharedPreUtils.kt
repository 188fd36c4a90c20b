package com.cloud.lts.util

import android.content.Context
import java.io.File

/**
 * Reads and writes the SDK's SharedPreferences files.
 */
object SharedPreUtils {

    fun putString(context: Context?, name: String, key: String, value: String?) {
        context?.getSharedPreferences(name, Context.MODE_PRIVATE)?.edit()?.putString(key, value)?.apply()
    }

    fun getString(context: Context?, name: String, key: String, defValue: String): String {
        return context?.getSharedPreferences(name, Context.MODE_PRIVATE)?.getString(key, defValue) ?: defValue
    }

    /**
     * The string entries of the file (the SDK stores only strings).
     */
    fun getAll(context: Context?, name: String): Map<String, String?> {
        val all = context?.getSharedPreferences(name, Context.MODE_PRIVATE)?.all ?: return emptyMap()
        return all.mapValues { it.value as? String }
    }

    /**
     * Deletes the preferences file; true when it is gone afterwards.
     */
    fun deleteSpFile(context: Context?, name: String): Boolean {
        if (context == null) {
            return false
        }
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            return context.deleteSharedPreferences(name)
        }
        val file = File(File(context.applicationInfo.dataDir, "shared_prefs"), "$name.xml")
        return !file.exists() || file.delete()
    }
}
