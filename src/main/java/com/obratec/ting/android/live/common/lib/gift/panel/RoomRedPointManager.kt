/*
 * Keeps the red-dot flags for a live room's gift UI in TingDataStore and tells registered
 * RedPointListener objects about changes. Silk-bag flags are kept as maps, one per store key, with
 * entries keyed by buildRoomKey and holding "true" or "false". Packsack flags are plain booleans
 * under a key prefix followed by getBizKey. The uid stored under KEY_LAST_LOGIN_UID keeps one
 * user's flags from showing for another: checkCurrentLoginUser resets flags on a switch and
 * records the current uid, and the map read and write paths also clear a map when the uids differ.
 * notifyGiftPanelClick checks both gift panel flags and clears the bottom-menu flags only when
 * neither shows, then reports the tab click. All state lives in the companion, and the lazily
 * built instance holds only redPointLiveData.
 */
package com.obratec.ting.android.live.common.lib.gift.panel

import androidx.lifecycle.MutableLiveData
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager
import app.util3.TingDataStore

/**
 * 直播间B 小红点管理类
 *
 */
class RoomRedPointManager {

    /**
     * Created on first access; nothing in this class posts a value to it.
     */
    val redPointLiveData: MutableLiveData<PackageInfo.RedPoint> by lazy { createRedPointLiveData() }

    companion object {

        /**
         * One set shared by every caller. mutableSetOf gives a LinkedHashSet, so listeners are
         * called in the order they were added.
         */
        private val listenersLazy = lazy { createListenerSet() }

        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same single instance.
         */
        @JvmStatic
        fun getInstance(): RoomRedPointManager = instanceLazy.value
        private val instanceLazy = lazy { createInstance() }


        private fun getListeners() = listenersLazy.value


        /**
         * Adding a listener that is already in the set leaves a single entry. The set holds a
         * strong reference to it until removeListener is called.
         */
        @JvmStatic
        fun addListener(listener: RedPointListener) {
            getListeners().add(listener)
        }

        /**
         * Removing a listener that isn't registered does nothing.
         */
        @JvmStatic
        fun removeListener(listener: RedPointListener) {
            getListeners().remove(listener)
        }

        /** 标签页小红点key */
        private const val KEY_TAB_SILK_BAG = "sp_red_point_tab_silk_bag"

        /** 底部菜单礼物小红点key */
        private const val KEY_BOTTOM_MENU_SILK_BAG = "sp_red_point_bottom_menu_silk_bag"

        /** 最后登录用户uid key */
        private const val KEY_LAST_LOGIN_UID = "sp_last_login_uid"

        /** 底部菜单背包小红点key */
        private const val KEY_MENU_PACKSACK = "sp_menu_packsack_red_point_"

        /** 礼物面板背包小红点key */
        private const val KEY_PANEL_PACKSACK = "sp_panel_packsack_red_point_"


        private fun createInstance() = RoomRedPointManager()
        private fun createListenerSet() = mutableSetOf<RedPointListener>()

        private fun createRedPointLiveData() = MutableLiveData<PackageInfo.RedPoint>()

        /**
         * 判断是否需要显示小红点
         *
         * @return true-显示小红点 false-不显示
         */
        @JvmStatic
        private fun needShowRedPoint(biz: Int, key: String, roomId: Long): Boolean {

            // Answers true only when the entry for buildRoomKey is exactly "true". A missing map,
            // a missing entry or an exception all give false. For example, the map
            // {"2-123":"true"} with biz 2 and room 123 gives true.
            try {
                val context = BaseApplication.getMyApplicationContext()
                val dataStore = TingDataStore.getInstance(context)

                val map =
                    dataStore.getMap2(key)
                val keyName = buildRoomKey(roomId, biz)

                Logger.d("RoomRedPointManager", "needShowRedPoint map $map")

                // Any map that exists is cleared, written back empty and answered false whenever
                // the stored uid differs from the current one. Unlike saveRedPoint, a stored 0 (no
                // uid recorded yet) also counts as a switch here.
                val lastLoginUid = dataStore.getLongWithDefault(KEY_LAST_LOGIN_UID, 0)

                if (map != null && lastLoginUid != UserInfoManager.getUid2()) {
                    // 登录用户切换，清空锦囊tab小红点
                    Logger.d("RoomRedPointManager", "needShowRedPoint 登录用户切换，清空锦囊tab小红点")
                    map.clear()
                    dataStore.putMap(key, map as? MutableMap<String, String>)
                    return false

                }


                return map != null && map[keyName] != null && "true" == map[keyName]
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 当前登录用户与缓存中最后登录的用户不一致时清空小红点缓存
         */
        @JvmStatic
        fun checkCurrentLoginUser() {
            //如果当前登录用户和缓存中最后登录的用户不一致了，清空采集的各类小红点
            val context = BaseApplication.getMyApplicationContext()
            val dataStore = TingDataStore.getInstance(context)

            // The uid is recorded in both branches, so once this has run the map readers stop
            // seeing a switch until the login changes again.
            val lastLoginUid = dataStore.getLongWithDefault(KEY_LAST_LOGIN_UID, 0L)
            val currentUid = UserInfoManager.getUid2()
            Logger.d("RoomRedPointManager", "checkCurrentLoginUserAndClearCache lastUid $lastLoginUid currentUid $currentUid")
            if (lastLoginUid != currentUid) {
                Logger.e("RoomRedPointManager", "checkCurrentLoginUserAndClearCache 登录用户切换，清空锦囊红点标记缓存")
                // 清空缓存中的标记
                saveRoomBottomMenuPackSackBagRedPoint(1, false)
                saveRoomBottomMenuPackSackBagRedPoint(5, false)
                saveRoomGiftPanelPackSackBagRedPoint(1, false)
                saveRoomGiftPanelPackSackBagRedPoint(5, false)
                // 删除缓存
                clearRedPointCache(KEY_TAB_SILK_BAG)
                clearRedPointCache(KEY_BOTTOM_MENU_SILK_BAG)

            } else {
                Logger.e("RoomRedPointManager", "checkCurrentLoginUserAndClearCache 登录用户未变化")
            }
            // 更新最后登录用户
            dataStore.putLong(KEY_LAST_LOGIN_UID, UserInfoManager.getUid2())
        }

        @JvmStatic
        private fun saveRedPoint(
            key: String,
            biz: Int,
            roomId: Long,
            show: Boolean,
            checkUser: Boolean = true
        ) {
            // Reads the whole map, changes one entry and writes the whole map back.
            // checkCurrentLoginUser has no default and every caller in this class leaves checkUser
            // true. For example, biz 2, room 88 and show=true store "2-88" -> "true". If an
            // exception is thrown it is only printed, and the flag is not saved.
            try {
                Logger.d(
                    "RoomRedPointManager",
                    "saveRedPont key $key roomId $roomId show $show"
                )
                val context = BaseApplication.getMyApplicationContext()
                val dataStore = TingDataStore.getInstance(context)
                val map = dataStore.getMap2(key)


                if (checkUser) {
                    val lastLoginUid = dataStore.getLongWithDefault(KEY_LAST_LOGIN_UID, 0)

                    // 如果当前用户和上次有变化，清空旧Map
                    if (lastLoginUid > 0L && lastLoginUid != UserInfoManager.getUid2()) {
                        Logger.d("RoomRedPointManager", "登录用户切换，清楚锦囊tab小红点")
                        map?.clear()
                    }
                }

                // With no stored map a new one is started, so the first save for a key creates it.
                val tempMap = map ?: mutableMapOf<Any?, Any?>()
                tempMap[buildRoomKey(roomId, biz)] = show.toString()
                Logger.d("RoomRedPointManager", "saveRedPont $tempMap ")
                dataStore.putMap(key, tempMap as MutableMap<String, String>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //清理缓存
        @JvmStatic
        private fun clearRedPointCache(key: String) {
            // Writes an empty map instead of removing the key, so needShowRedPoint then finds a
            // map with no entries and answers false.
            val context = BaseApplication.getMyApplicationContext()
            val dataStore = TingDataStore.getInstance(context)
            dataStore.putMap(key, mutableMapOf())
        }

        //=============================各种类型小红点业务==============================
        /**
         * 保存标签页小红点状态
         */
        @JvmStatic
        fun saveGiftPanelSilkBagTab(biz: Int, roomId: Long, show: Boolean) {
            Logger.d("RoomRedPointManager", "saveGiftPanelSilkBagTabPont biz $biz roomId $roomId show $show")
            // Uses the default user check, so a login switch clears the other rooms' tab entries
            // before this one is written.
            saveRedPoint(KEY_TAB_SILK_BAG, biz, roomId, show)
        }
        /**
         * 保存底部菜单小红点状态
         */
        @JvmStatic
        fun saveRoomBottomMenuSilkBagRedPoint(biz: Int, roomId: Long, show: Boolean) {
            Logger.d("RoomRedPointManager", "saveRoomBottomMenuSilkBagRedPont biz $biz roomId $roomId show $show")

            // Cleared again by notifyGiftPanelClick once both gift panel dots are gone.
            saveRedPoint(KEY_BOTTOM_MENU_SILK_BAG, biz, roomId, show)
        }


        /**
         *  保存底部菜单背包小红点状态
         */
        @JvmStatic
        fun saveRoomBottomMenuPackSackBagRedPoint(biz: Int, show: Boolean) {
            // A plain boolean with no uid check; biz 1 and biz 4 write the same key.
            val context = BaseApplication.getMyApplicationContext()
            val dataStore = TingDataStore.getInstance(context)

            val key = KEY_MENU_PACKSACK + getBizKey(biz)
            Logger.e("RoomRedPointManager", "saveRoomBottomMenuPackSackBagRedPoint key $key show $show")
            dataStore.putBoolean(key, show)
        }

        /**
         * 礼物面板tab点击后更新底部菜单礼物小红点状态并通知监听者
         * @param biz 直播业务类型
         * @param roomId 房间id
         * @param tabName 礼物面板tab名称
         */
        @JvmStatic
        fun notifyGiftPanelClick(biz: Int, roomId: Long, tabName: String) {


            //背包和锦囊小红点都消失了时才认为是需要删掉礼物图标的小红点
            val packSackNeedShow = needShowRoomGiftPanelPackSackBagRedPoint(biz)
            // The bottom-menu gift dot is cleared only when both the packsack and the silk-bag tab
            // dots are off. This read can itself empty the tab map if the login user has changed.
            // For example, packsack false with silk bag "true" clears nothing and only reports the
            // tab click.
            val silkBagNeedShow = needShowGiftPanelTabSilkBagPoint(biz, roomId)
            Logger.d("RoomRedPointManager", "notifyGiftPanelClick packSackNeedShow $packSackNeedShow silkBagNeedShow $silkBagNeedShow")
            // Clears both bottom-menu flags for this biz and room before onAllRedPointsCleared, so
            // listeners that read the store see them already off.
            if (!packSackNeedShow && !silkBagNeedShow) {
                Logger.e("RoomRedPointManager", "notifyGiftPanelClick 背包和锦囊都被点击了，清空礼物icon")
                saveRoomBottomMenuSilkBagRedPoint(biz, roomId, false)
                saveRoomBottomMenuPackSackBagRedPoint(biz, false)
                getListeners().forEach {
                    it.onAllRedPointsCleared()
                }
            }
            //这里要放在保存状态后通知
            getListeners().forEach {
                // Sent on every call, whether or not anything was cleared.
                it.onGiftPanelTabClicked(biz, roomId, tabName)
            }
        }


        /**
         * 保存礼物面板背包小红点状态
         */
        @JvmStatic
        fun saveRoomGiftPanelPackSackBagRedPoint(biz: Int, show: Boolean) {
            // Read back by needShowRoomGiftPanelPackSackBagRedPoint and notifyGiftPanelClick; biz
            // 1 and biz 4 share the key.
            val context = BaseApplication.getMyApplicationContext()
            val dataStore = TingDataStore.getInstance(context)

            val key = KEY_PANEL_PACKSACK + getBizKey(biz)
            Logger.d(
                "RoomRedPointManager", "saveRoomGiftPanelPackSackBagRedPoint " +
                    "biz $biz show $show key $key"
            )
            dataStore.putBoolean(key, show)
        }


        /**
         * 是否显示标签页上小红点
         * @param biz 直播业务类型
         * @param roomId 房间id
         * @return true-显示小红点 false-不显示
         */
        @JvmStatic
        fun needShowGiftPanelTabSilkBagPoint(biz: Int, roomId: Long): Boolean {
            Logger.d("RoomRedPointManager", "needShowGiftPanelTabSilkBagPoint 礼物面板是否显示锦囊红点")


            // Can clear the whole tab map as a side effect when the login user has changed.
            return needShowRedPoint(biz, KEY_TAB_SILK_BAG, roomId)
        }


        /**
         * 是否显示底部菜单小红点
         * @param biz 直播业务类型
         * @param roomId 房间id
         * @return true-显示小红点 false-不显示
         */
        @JvmStatic
        fun needShowBottomMenuSilkBagPoint(biz: Int, roomId: Long): Boolean {
            Logger.d("RoomRedPointManager", "needShowBottomMenuSilkBagPoint 礼物icon是否显示锦囊红点")

            // Same rules as the tab check, but on the bottom-menu map.
            return needShowRedPoint(biz, KEY_BOTTOM_MENU_SILK_BAG, roomId)
        }

        /**
         * 是否显示底部菜单背包小红点
         * @param biz 直播业务类型
         * @return true-显示小红点 false-不显示
         */
        @JvmStatic
        fun needShowRoomBottomMenuPackSackBagRedPoint(biz: Int): Boolean {
            val context = BaseApplication.getMyApplicationContext()
            val dataStore = TingDataStore.getInstance(context)
            Logger.d(
                "RoomRedPointManager",
                "needShowRoomBottomMenuPackSackBagRedPoint  " +
                    "lastUid ${dataStore.getLongWithDefault(KEY_LAST_LOGIN_UID, 0)} currentUid ${UserInfoManager.getUid2()}"

            )
            // Both uids are only logged and never compared, so a stale flag stays until
            // checkCurrentLoginUser resets it; a missing key reads as false.
            return dataStore.getBooleanOrDefault(KEY_MENU_PACKSACK + getBizKey(biz), false)

        }


        /**
         * 是否显示礼物面板背包小红点
         */
        @JvmStatic

        fun needShowRoomGiftPanelPackSackBagRedPoint(biz: Int): Boolean {
            val context = BaseApplication.getMyApplicationContext()
            val dataStore = TingDataStore.getInstance(context)
            Logger.d(
                "RoomRedPointManager",
                "needShowRoomGiftPanelPackSackBagRedPoint  " +
                    "lastUid ${dataStore.getLongWithDefault(KEY_LAST_LOGIN_UID, 0)} currentUid ${UserInfoManager.getUid2()}"
            )

            val key = KEY_PANEL_PACKSACK + getBizKey(biz)
            Logger.d("RoomRedPointManager", "needShowRoomGiftPanelPackSackBagRedPoint  key $key")
            // A missing key reads as false; as with the bottom-menu read, the uids are only
            // logged.
            return dataStore.getBooleanOrDefault(key, false)
        }


        /**
         * Builds the suffix for the packsack boolean keys, so KEY_PANEL_PACKSACK plus getBizKey(4)
         * ends in "_1", the same key as biz 1.
         */
        @JvmStatic
        fun getBizKey(biz: Int): String {
            // 业务类型4与业务类型1共用同一个key
            return if (biz == 4) "1" else biz.toString()
        }

        /**
         * Builds the entry key used inside the silk-bag maps. For example, room 123 with biz 2
         * gives "2-123", while biz 4 gives "1-4" for any roomId, so all biz-4 rooms share one
         * entry.
         */
        @JvmStatic
        fun buildRoomKey(roomId: Long, biz: Int): String {
            // 业务类型4不区分房间
          return  if (biz == 4) "1" + "-" + biz else biz.toString() + "-" + roomId

        }
    }
}
