/*
 * Limits how often the chat guide is shown, with one cap per day and another per room, and keeps
 * the counters in TingDataStore. canShowForRoom first checks the daily cap, which also resets all
 * counters when the stored date is not today, and then checks the room's count. recordShown raises
 * both counts, adds the room id to a stored JSON array and stamps today's date. The array exists
 * so the daily reset knows which per-room keys to delete. Every key gets the current uid appended
 * when that uid is positive.
 */
package live.chatguide

import app.util3.DataStore
import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.xmutil.Logger
import live.setting.LiveSettingManager
import login.UserInfoManager
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChatGuideManager {
    private const val KEY_DAY_COUNT = "mmkv_chat_guide_day_count"
    private const val KEY_DAY_DATE = "mmkv_chat_guide_day_date"
    /**
     * Room counter keys are this prefix plus the room id, then scoped: for example, room 42 and
     * uid 7 give "mmkv_chat_guide_room_42_7".
     */
    private const val KEY_ROOM_PREFIX = "mmkv_chat_guide_room_"
    private const val KEY_ROOM_IDS = "mmkv_chat_guide_room_ids"

    /**
     * When uid is 7, "mmkv_chat_guide_day_count" becomes "mmkv_chat_guide_day_count_7". When uid
     * is 0 or negative, the bare key is used, so every such state shares one set of counters.
     */
    private fun scopedKey(baseKey: String): String {
        val uid = UserInfoManager.getUid2()
        return if (uid > 0) "${baseKey}_${uid}" else baseKey
    }

    /**
     * Returns false as soon as the daily cap is reached. The day check runs resetDayIfNeeded
     * first, so a previous day's room counts are gone before the room key is read. For example,
     * with a room max of 3, a count of 2 gives true and a count of 3 gives false. A configured max
     * of 0 or less never allows a show.
     */
    fun canShowForRoom(roomId: Long): Boolean {
        if (!canShowDayGuide()) return false
        val mmkv: DataStore = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
        val roomMaxNumber = LiveSettingManager.getChatNewMsgGuideNumber("chatGuideRoomNumber")
        val roomCurrentNum = mmkv.getIntWithDefault(scopedKey("$KEY_ROOM_PREFIX$roomId"), 0)
        Logger.e("ymc_test","canShowNewMsgGuideForRoom  currentRoomCount: $roomCurrentNum roomMaxNumber: $roomMaxNumber")
        return roomCurrentNum < roomMaxNumber
    }

    private fun canShowDayGuide(): Boolean {
        val mmkv = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
        val dayMaxNumber = LiveSettingManager.getChatNewMsgGuideNumber("chatGuideDayNumber")
        // The reset has to run before the count is read, or a previous day's count would hold back
        // today's guides.
        resetDayIfNeeded(mmkv)
        val dayCurrentNum = mmkv.getIntWithDefault(scopedKey(KEY_DAY_COUNT), 0)
        Logger.e("ymc_test","canShowNewMsgGuide  currentDayCount: $dayCurrentNum dayNumber: $dayMaxNumber")
        return dayCurrentNum < dayMaxNumber
    }

    /**
     * Compares plain date strings, so any mismatch resets, including the empty default when no
     * date is stored yet. The day boundary follows the device's local time.
     */
    private fun resetDayIfNeeded(mmkv: TingDataStore) {
        val dayDateKey = scopedKey(KEY_DAY_DATE)
        val storedDate = mmkv.getStringWithDefault(dayDateKey, "")
        val today = todayDate()
        if (storedDate != today) {
            mmkv.putInt(scopedKey(KEY_DAY_COUNT), 0)
            clearRoomIds(mmkv)
            mmkv.putString(dayDateKey, today)
        }
    }

    /**
     * Deletes each listed room counter, then empties the list. If the stored value is not a JSON
     * array of numbers, the exception path only resets the list. Counters deleted before the
     * failure stay deleted, and the rest stay in the store.
     */
    private fun clearRoomIds(mmkv: TingDataStore) {
        val idsKey = scopedKey(KEY_ROOM_IDS)
        val idsJson = mmkv.getStringWithDefault(idsKey, "[]")
        try {
            val array = JSONArray(idsJson)
            for (i in 0 until array.length()) {
                val roomId = array.getLong(i)
                mmkv.remove3(scopedKey("$KEY_ROOM_PREFIX$roomId"))
            }
            mmkv.putString(idsKey, "[]")
        } catch (e: Exception) {
            mmkv.putString(idsKey, "[]")
        }
    }

    /**
     * Appends roomId only when it is absent, keeping insertion order. If the stored value cannot
     * be parsed, it is replaced by an array holding only this room, and the earlier ids are no
     * longer listed for the next reset.
     */
    private fun saveRoomId(mmkv: TingDataStore, roomId: Long) {
        val idsKey = scopedKey(KEY_ROOM_IDS)
        val idsJson = mmkv.getStringWithDefault(idsKey, "[]")
        try {
            val array = JSONArray(idsJson)
            val existingIds = mutableListOf<Long>()
            for (i in 0 until array.length()) {
                existingIds.add(array.getLong(i))
            }
            if (!existingIds.contains(roomId)) {
                existingIds.add(roomId)
                val newArray = JSONArray()
                for (id in existingIds) {
                    newArray.put(id)
                }
                mmkv.putString(idsKey, newArray.toString())
            }
        } catch (e: Exception) {
            val newArray = JSONArray()
            newArray.put(roomId)
            mmkv.putString(idsKey, newArray.toString())
        }
    }

    private fun todayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    /**
     * Does not run the daily reset itself. The day count only starts over when canShowForRoom runs
     * on the new date first, because this method stamps today's date at the end.
     */
    fun recordShown(roomId: Long) {
        val mmkv = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())

        // 全局计数+1
        val dayCountKey = scopedKey(KEY_DAY_COUNT)
        // Counts from 0 when the key is missing; a stored 2 becomes 3.
        val dayCount = mmkv.getIntWithDefault(dayCountKey, 0) + 1
        mmkv.putInt(dayCountKey, dayCount)

        // 房间计数+1
        val roomCountKey = scopedKey("$KEY_ROOM_PREFIX$roomId")
        val roomCount = mmkv.getIntWithDefault(roomCountKey, 0) + 1
        mmkv.putInt(roomCountKey, roomCount)

        // 记录当前房间ID（用于按天重置时清理）
        saveRoomId(mmkv, roomId)

        // 更新日期（跨天重置用）
        mmkv.putString(scopedKey(KEY_DAY_DATE), todayDate())
    }
}
