/*
 * Holds room-wide config fetched from LiveRoomApi in a LiveData and serves its items by key.
 * requestRoomConfig passes three guards in order before fetching: the request must be allowed, no
 * config containing QUIT_GUIDE may be held yet, and no request may be in flight. Success posts the
 * result to the LiveData. reset clears the held config and the in-flight flag.
 */
package live.room.common

import android.util.Log
import androidx.lifecycle.MutableLiveData
import callback.ResultCallback
import com.obratec.ting.android.live.host.data.config.RoomCommonConfig
import com.obratec.ting.android.live.host.data.config.RoomConfigItem
import app.config3.SchemeConfig
import live.request.LiveRoomApi

/**
 * 直播间通用的配置
 */
object RoomConfigManager {
    fun canRequest(): Boolean {
        return false
    }

    /*
    * 拉取直播间config
    * */
    @JvmStatic
    fun requestRoomConfig() {
        if (SchemeConfig.debugMode) {
            Log.d("LiveCommonConfigManager", "request ")
        }
        if (!canRequest()){
            return
        }
        // Once a config holding QUIT_GUIDE has arrived, later calls do not fetch again.
        if (hasQuitGuideConfig()) {
            return
        }
        if (isRequesting) {
            return
        }
        // Set before the async call so that overlapping calls return early; both callbacks clear
        // it, so a later call can retry after an error.
        isRequesting = true
        LiveRoomApi.getRoomCommonConfig(object : ResultCallback<RoomCommonConfig?>{
            override fun onSuccess(data: RoomCommonConfig?) {
                this@RoomConfigManager.isRequesting = false
                // postValue delivers the value on the main thread at a later point, so
                // getConfigItem can still see the old config right after this line.
                this@RoomConfigManager.roomConfigLiveData.postValue(data)
                if (SchemeConfig.debugMode) {
                    Log.d("LiveCommonConfigManager", "getRoomConfig $data")
                }
            }

            override fun onError(code: Int, message: String?) {
                if (SchemeConfig.debugMode) {
                    Log.d("LiveCommonConfigManager", "getRoomConfig $code $message")
                }
                this@RoomConfigManager.isRequesting = false
            }

        })
    }


    var isRequesting = false


    /*
    * 获取指定key的配置项
    * */
    @JvmStatic
    fun getConfigItem(key: String): RoomConfigItem? {
        return roomConfigLiveData.value?.data?.get(key)
    }

    //是否有quit guide
    private fun hasQuitGuideConfig(): Boolean {
        // Needs a non-empty map that has a QUIT_GUIDE entry; a null config or a null data map
        // counts as absent.
        return (roomConfigLiveData.value?.data?.size ?: 0 > 0) && getConfigItem("QUIT_GUIDE") != null
    }

    val roomConfigLiveData = MutableLiveData<RoomCommonConfig>()
    var isConfigReady = false

    /**
     * Drops the config loaded for the previous user, so the next request fetches it again.
     */
    @JvmStatic
    fun reset() {
        isRequesting = false
        isConfigReady = false
        roomConfigLiveData.postValue(null)
    }
}
