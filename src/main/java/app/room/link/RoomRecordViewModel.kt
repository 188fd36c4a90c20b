/*
 * Exposes one LiveData carrying ViewRoomRecord and one carrying MiniRoomRecord, through an
 * instance held in the companion object.
 */
package app.room.link

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RoomRecordViewModel: ViewModel() {
    private val roomRecords = MutableLiveData<ViewRoomRecord>()
    private val miniRoomRecords = MutableLiveData<MiniRoomRecord>()

    companion object {
        // Made with a plain constructor rather than a ViewModelProvider, so every getInstance
        // caller shares this one object and its LiveData.
        private val shared: RoomRecordViewModel = RoomRecordViewModel()
        @JvmStatic
        fun getInstance() = shared
    }

    fun getMiniRoomRecords(): MutableLiveData<MiniRoomRecord> {
        return miniRoomRecords
    }

    fun getRoomRecords(): MutableLiveData<ViewRoomRecord> {
        return roomRecords
    }
}
