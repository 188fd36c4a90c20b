/*
 * Starts a third-party SDK through Main when remote switches allow it, and keeps the query ID it
 * returns. SmControlConfigListener copies two booleans from ConfigCenterImpl into a named MMKV
 * store and then unregisters itself. initSmSdk reads those stored values rather than waiting for
 * the listener. With no saved ID, it fetches one and persists it. Otherwise it fetches again only
 * when the update switch is on. Both switches default to true when nothing is stored.
 */
package app.core

import android.content.Context

import cn.shuzilm.core.Main

import app.abtest.ConfigCenterImpl
import app.abtest.ConfigListener

import app.storage2.MmkvUtil

import com.obratec.ting.android.host.util.constant.AppConfig2

import com.obratec.ting.android.xmutil.BaseDeviceUtil
import com.obratec.ting.android.xmutil.Logger

object SmSdkManager {
    /**
     * This is a single lazy instance, so addListener and removeListener both receive the same
     * object. Removal relies on that identity.
     */
    private val listener: ConfigListener by lazy { SmControlConfigListener() }

    class SmControlConfigListener internal constructor() : ConfigListener {
        override fun onAbTestSuccess() {
            // 无需处理
        }

        override fun onAbTestError(exception: Exception?) {
        }

        override fun onItemSuccess() {
        }

        override fun onItemError(exception: Exception?) {
        }

        /**
         * Both switches default to true if the config lacks them. The listener removes itself
         * afterwards, so it handles one update per registration.
         */
        override fun onUpdated(configureCenter: ConfigCenterImpl?) {
            // 更新 smsdk open 状态
            val openSmControl = ConfigCenterImpl.getInstance()
                .getBoolOrDefault("android", "smsdk_android_open_v2", true)
            MmkvUtil.getStoreNoKey("user_xuid_data_mmkv")
                .putBoolean("key_sm_control_open", openSmControl)
            Logger.d("sm", "sm control is updated: $openSmControl")


            val smsdk_android_update_open =  ConfigCenterImpl.getInstance()
                .getBoolOrDefault("android", "smsdk_android_update_open", true)
            MmkvUtil.getStoreNoKey("user_xuid_data_mmkv")
                .putBoolean("smsdk_android_update_open", smsdk_android_update_open)

            // 完成后移除
            ConfigCenterImpl.getInstance().removeListener(listener)
        }

        /**
         * On failure the stored switches keep their previous values.
         */
        override fun onRequestFailed(exception: Exception?) {
            // 请求失败移除监听
            ConfigCenterImpl.getInstance().removeListener(listener)
        }
    }

    fun initSmSdk(context: Context) {
        try {
            // Registering before the stored flags are read lets fresh remote values be saved for a
            // later call.
            ConfigCenterImpl.getInstance().addListener(listener)

            val enabled = MmkvUtil.getStoreNoKey("user_xuid_data_mmkv").getBoolean("key_sm_control_open", true)
            val smsdkUpdateOpen =  MmkvUtil.getStoreNoKey("user_xuid_data_mmkv").getBoolean("smsdk_android_update_open", true)
            val queryId = getQueryId()

            // First-run path: when enabled is true and no ID is saved, the ID is fetched and
            // saved. The return then skips the update branch.
            if (enabled && queryId.isEmpty())  {
                // 执行 Main 初始化
                Main.init(context, AppConfig2.extraConfigE, false)
                Main.setConfig("pkglist", "1")
                Main.setConfig("imei", "1")

                val channel = BaseDeviceUtil.getChannelInApk(context)
                // Falls back to the literal "msg" when no device token is held.
                val deviceToken = DeviceTokenHolder.getDeviceToken() ?: "msg"
                Main.getQueryID(context, channel, deviceToken, 1) { queryId ->
                    saveQueryId(queryId)
                }

                return

            }


            // This is reached only with a saved ID, or with enabled false. An ID fetched here is
            // never saved, so getQueryId keeps returning the first one.
            if (enabled && smsdkUpdateOpen)  {
                // 执行 Main 初始化
                Main.init(context, AppConfig2.extraConfigE, false)
                Main.setConfig("pkglist", "1")
                Main.setConfig("imei", "1")

                val channel = BaseDeviceUtil.getChannelInApk(context)
                val deviceToken = DeviceTokenHolder.getDeviceToken() ?: "msg"
                Main.getQueryID(context, channel, deviceToken, 1) { queryId ->
                    createQueryCallback(queryId)
                }


            }
        } catch (e: Exception) {
            // Any exception from the SDK or the storage is printed and swallowed.
            e.printStackTrace()
        }
    }


    private fun createQueryCallback(queryId: String?) {
        val run: () -> Unit = { logQueryId(queryId) }
    }

    private fun logQueryId(queryId: String?) {
        Logger.d("ymc_sm", "sm query2 id is : $queryId")
    }

    private fun saveQueryId(queryId: String?) {
        MmkvUtil.getDefaultStore().putString("key_smsdk_query_id", queryId)
    }

    /**
     * Returns "" until the first callback saves an ID. initSmSdk uses this to choose its path.
     */
    fun getQueryId(): String {
        return MmkvUtil.getDefaultStore().getString("key_smsdk_query_id", "")
    }
}
