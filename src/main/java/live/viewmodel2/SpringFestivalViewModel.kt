/*
 * Asks the room state API about a room and business type, and only logs the Boolean result or the
 * error code and message; nothing is stored or exposed.
 */
package live.viewmodel2

import androidx.lifecycle.ViewModel
import callback.ResultCallback
import app.liveurl.LiveRequestApi
import app.log2.Log2

/**
 * LiveSpringFestivalViewModel (春节活动ViewModel)
 */
class SpringFestivalViewModel : ViewModel() {

    fun requestFestival(roomId: Long, bizType: Int) {
        LiveRequestApi.checkRoomState(roomId, bizType, FestivalCallback())
    }

    /**
     * A new callback is created for each request, and it holds no state.
     */
    class FestivalCallback : ResultCallback<Boolean> {
        override fun onSuccess(data: Boolean?) {
            Log2.info("LiveSpringFestivalViewModel", "data:$data")
        }

        override fun onError(code: Int, message: String?) {
            Log2.info("LiveSpringFestivalViewModel", "onError:$code, $message")
        }
    }

    companion object
}
