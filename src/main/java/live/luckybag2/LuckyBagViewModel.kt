/*
 * Holds the lucky bag UI state and loads bag info for the current room. Each host data change
 * stores the room detail, cancels any pending load and starts a new one. requestLuckyBag runs the
 * repository call through launchRequest and writes the outcome back into state. The getters read
 * the current state, and setRefreshing lets the view report that the bag display is done.
 */
package live.luckybag2

import app.live.mvi.EditorAction
import com.obratec.ting.android.live.common.lib.base.mvi.MviViewModel
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.lib.luckybag.LiveLuckyBagInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LuckyBagViewModel : MviViewModel<LiveLuckBagUiState, EditorAction>() {

    private val repository: LuckyBagRepository by lazy { LuckyBagRepositoryImpl() }

    override fun createInitialState(): LiveLuckBagUiState =
        LiveLuckBagUiState()

    fun getBagName() = state.value.luckyBagInfo?.anchorBagUrl
    fun getBagIcon() = state.value.luckyBagInfo?.userBagUrl
    /**
     * Returns isAnimationFinished, which setRefreshing sets and an empty success result sets to
     * true.
     */
    fun isLoading() = state.value.isAnimationFinished
    fun isClaimed() = state.value.isComplete

    /**
     * The component sets this once the bag view has finished showing (or has nothing to show).
     */
    fun setRefreshing(refreshing: Boolean) {
        updateState { withRefreshing(refreshing, this) }
    }

    private fun withRefreshing(refreshing: Boolean, state: LiveLuckBagUiState): LiveLuckBagUiState =
        state.copy(isAnimationFinished = refreshing)

    fun requestLuckyBag(roomId: Long?, bizType: Int) {
        // When accessibility touch is on, no request is made and the state is left unchanged.
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) return
        launchRequest(
            request = {
                val params = hashMapOf<String, String>().apply {
                    // A null roomId is sent as "0".
                    this["roomId"] = roomId?.toString() ?: "0"
                    this["bizType"] = bizType.toString()
                }
                repository.loadLuckyBag(params)
            },
            successCallback = { result ->
                val data = (result as? ResponseResult.Success<LiveLuckyBagInfo>)?.value
                if (data == null) {
                    // A non-Success result or a null value leaves nothing to show, so the
                    // animation is marked finished.
                    updateState { copy(isAnimationFinished = true, isComplete = true) }
                } else {
                    updateState { copy(luckyBagInfo = data, isComplete = true) }
                }
            },
            failCallback = {
                updateState { copy(isError = true, isComplete = true) }
            }
        )
    }

    var job: Job? = null
    override fun <T> onHostDataChanged(hostData: T) {
        super.onHostDataChanged(hostData)
        // Throws ClassCastException if the host data is not an ILiveRoomDetail.
        val roomDetail: ILiveRoomDetail  = hostData as ILiveRoomDetail
        scope.launch {
            updateState { copy(roomState = roomDetail) }
            // Waits for the earlier load to stop, so a new host change within the 1100 ms delay
            // drops the earlier request.
            job?.cancelAndJoin()
            job = launch {
                // room type 2 waits briefly before requesting
                if (mediaType == 2) {
                    delay(1100)
                }
                requestLuckyBag(roomId, roomBizType)
            }
        }
    }

    companion object
}
