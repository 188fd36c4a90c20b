package livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData for one-shot list events: every posted event reaches the observers, in order, because
 * each one is set on the main thread by its own message instead of being merged with the next
 * pending post as MutableLiveData.postValue does.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun postValue(value: T) {
        mainHandler.post { setValue(value) }
    }
}
