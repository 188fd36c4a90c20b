package live.luckybag2

import app.live.mvi.MviView
import com.obratec.ting.android.live.common.lib.base.mvi.MviViewModel
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LuckyBagViewModel : MviViewModel<LuckyBagUiState, Any>(), MviView {

    private val repository: LuckyBagRepository by lazy { LuckyBagRepositoryImpl() }

    override fun createInitialState(): LuckyBagUiState =
        LuckyBagUiState()

    /**
     * These read the current state snapshot on each access, so they reflect the latest sent state.
     */
    override val bagName get() = stateFlow.value.currentLuckyBagInfo?.anchorBagUrl
    override val bagIcon get() = stateFlow.value.currentLuckyBagInfo?.userBagUrl
    override val isLoading get() = stateFlow.value.isLoadingData
    override val isClaimed get() = stateFlow.value.isClaimed

    override fun setRefreshing(refreshing: Boolean) {
        sendUiState { withRefreshing(refreshing, this) }
    }

    private fun withRefreshing(refreshing: Boolean, state: LuckyBagUiState): LuckyBagUiState =
        state.copy(isRefresh = refreshing)

    override fun requestLuckyBag(roomId: Long?, bizType: Int) {
        // The request is skipped entirely while accessibility touch is enabled, so no state is
        // sent.
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) return
        runRequest(
            block = {
                val params = hashMapOf<String, String>().apply {
                    // A null room id is sent as "0" rather than omitted.
                    this["roomId"] = roomId?.toString() ?: "0"
                    this["bizType"] = bizType.toString()
                }
                repository.loadLuckyBag(params)
            },
            onSuccess = { result ->
                val data = (result as? ResponseResult.Success)?.value
                if (data == null) {
                    // A success without data still marks the bag claimed and leaves the loading
                    // flag set, with no bag info stored.
                    sendUiState { copy(isLoadingData = true, isClaimed = true) }
                } else {
                    sendUiState { copy(currentLuckyBagInfo = data, isClaimed = true) }
                }
            },
            onFailure = {
                sendUiState { copy(showError = true, isClaimed = true) }
            }
        )
    }

    var job: Job? = null
    override fun onHostDataChanged(hostData: Any?) {
        super.onHostDataChanged(hostData)
        // The cast throws if the host data is null or not an ILiveRoomDetail.
        val roomDetail: ILiveRoomDetail  = hostData as ILiveRoomDetail
        viewModelScope.launch {
            sendUiState { copy(currentRoomDetail = roomDetail) }
            // Cancelling and waiting for the previous request job first means only the latest
            // room's request runs, so a slow earlier one cannot overwrite the new room's state.
            job?.cancelAndJoin()
            job = launch {
                // room type 2 waits briefly before requesting
                if (roomType() == 2) {
                    // Room type 2 waits 1100 ms before requesting, and a newer host change during
                    // that wait cancels it.
                    delay(1100)
                }
                requestLuckyBag(roomId, bizType())
            }
        }
    }

    companion object
}
