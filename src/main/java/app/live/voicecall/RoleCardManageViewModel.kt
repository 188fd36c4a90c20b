/*
 * Holds the role-card management screen's state as three read-only StateFlows, each backed by a
 * private MutableStateFlow: the card list, the outcome of the last delete, and playback. Loading
 * and deleting go through Live1v1Api callbacks, which replace the list or delete state with a
 * fresh copy. A successful delete edits the cached list in place of a reload. Playback goes
 * through the LiveVideoPlayerManager singleton. The first startPlayback call registers a nested
 * listener that writes play state back here, and onCleared resets the player and unregisters that
 * listener only if it was registered.
 */
package app.live.voicecall

import android.util.Pair
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.obratec.live.velralix.model.rolecard.RoleCardListModel
import com.obratec.ting.android.live.common.lib.manager.LiveVideoPlayerManager
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import velralix.api.Live1v1Api
import app.player.api.PlayerEventListener

/**
 * 角色卡管理页面 ViewModel
 * 负责处理角色卡列表的加载、状态管理和播放控制
 */
class RoleCardManageViewModel : ViewModel() {

    companion object

    /**
     * Set once by the first startPlayback call and cleared in onCleared, so the listener is added
     * at most once and removed only if it was added.
     */
    private var playerAttached = false
    /**
     * 角色卡列表状态
     */
    private val mutableRoleCardListState = MutableStateFlow(RoleCardListState())
    /**
     * Read-only view for observers; only this class's methods and callbacks assign new values.
     */
    val roleCardListState: StateFlow<RoleCardListState> = mutableRoleCardListState.asStateFlow()
    
    /**
     * 删除状态
     */
    private val mutableDeleteState = MutableStateFlow(DeleteState())
    val deleteState: StateFlow<DeleteState> = mutableDeleteState.asStateFlow()
    
    /**
     * 播放状态
     */
    private val mutablePlayState = MutableStateFlow(PlayState())
    val playState: StateFlow<PlayState> = mutablePlayState.asStateFlow()
    
    private val playHelper = Live1v1Api()
    /**
     * Built on first use only, so onCleared never builds a listener just to remove it, because it
     * checks playerAttached first.
     */
    private val playerListener by lazy { createPlayerListener(this) }
    
    /**
     * 角色卡列表状态
     */
    data class RoleCardListState(
        val roleCardListModel: RoleCardListModel? = null,
        val isLoading: Boolean = false,
        val errorMessage: String? = null
    )
    
    /**
     * 删除状态
     */
    data class DeleteState(
        val isSuccess: Boolean = false,
        val deletedCardId: Long? = null,
        val errorMessage: String? = null
    )
    
    /**
     * 播放状态
     */
    data class PlayState(
        val isPlaying: Boolean = false,
        val playUrl: String? = null
    )

    /**
     * Requests the list and reports the outcome only through roleCardListState; a call made while
     * a request is in flight is dropped.
     */
    fun loadRoleCardList() {
        // 避免重复加载
        if (mutableRoleCardListState.value.isLoading) return
        
        /**
         * Clears any earlier error but keeps the previous model, so the old list stays visible
         * while loading.
         */
        mutableRoleCardListState.value = mutableRoleCardListState.value.copy(
            isLoading = true,
            errorMessage = null
        )
        
        playHelper.getRoleCardList(object : ResultCallback<RoleCardListModel?> {
            override fun onSuccess(result: RoleCardListModel?) {
                val list = result?.list ?: emptyList()
                mutableRoleCardListState.value = mutableRoleCardListState.value.copy(
                    roleCardListModel = result,
                    isLoading = false,
                    errorMessage = null
                )
                Logger.i("RoleCardManageViewModel", "角色卡列表加载成功，数量：${list.size}")
            }
            
            override fun onError(code: Int, message: String?) {
                // On failure the last loaded model is kept; only the loading flag and message
                // change.
                mutableRoleCardListState.value = mutableRoleCardListState.value.copy(
                    isLoading = false,
                    errorMessage = message ?: "加载角色卡列表失败"
                )
                Logger.e("RoleCardManageViewModel", "角色卡列表加载失败，code=$code, message=$message")
            }
        })
    }
    
    /**
     * 创建角色卡
     * @param onCreateAction 创建动作
     * @param onFailAction 失败动作
     */
    fun tryCreateRoleCard(onCreateAction: () -> Unit, onFailAction: (String) -> Unit) {
        // A null model counts as not allowed, so before any list has loaded the failure action
        // runs.
        if (mutableRoleCardListState.value.roleCardListModel?.canCreate ?: false) {
            onCreateAction.invoke()
        } else {
            onFailAction.invoke("最多只能创建${mutableRoleCardListState.value.roleCardListModel?.maxCount}个角色卡")
        }
    }
    
    /**
     * 删除角色卡
     * @param cardId 角色卡ID
     */
    fun deleteRoleCard(cardId: Long) {
        // Success is taken from the Pair's first value, not from onSuccess alone; the second value
        // carries the server message when it is false.
        playHelper.selectCharacter(cardId, object : ResultCallback<Pair<Boolean, String>> {
            override fun onSuccess(result: Pair<Boolean, String>?) {
                // A null result is treated as a failed delete.
                val success = result?.first == true
                if (success) {
                    // 删除成功，从列表中移除
                    val currentState = mutableRoleCardListState.value
                    // Every entry with a matching characterId is removed. If no model has loaded
                    // yet, updatedModel stays null and the list state keeps a null model.
                    val currentList = currentState.roleCardListModel?.list?.toMutableList() ?: ArrayList()
                    currentList.removeAll { it.characterId == cardId }
                    
                    val updatedModel = currentState.roleCardListModel?.copy(
                        list = currentList
                    )?.apply {
                        // 重新计算总数和创建权限
                        this.total -= 1
                        // Worked number: total 5 with maxCount 5 drops to 4, and canCreate becomes
                        // true because 4 <= 5.
                        this.canCreate = this.total <= this.maxCount
                    }
                    
                    mutableRoleCardListState.value = currentState.copy(
                        roleCardListModel = updatedModel
                    )
                    
                    // A new DeleteState replaces the old one, so an earlier error message is
                    // dropped rather than merged.
                    mutableDeleteState.value = DeleteState(
                        isSuccess = true,
                        deletedCardId = cardId
                    )
                    Logger.i("RoleCardManageViewModel", "角色卡删除成功，cardId=$cardId")
                } else {
                    mutableDeleteState.value = DeleteState(
                        isSuccess = false,
                        errorMessage = result?.second ?: "删除失败"
                    )
                    Logger.e("RoleCardManageViewModel", "角色卡删除失败，cardId=$cardId, message=${result?.second}")
                }
            }
            
            override fun onError(code: Int, message: String?) {
                // A transport error and a server-side refusal both end in isSuccess false; only
                // the message source differs.
                mutableDeleteState.value = DeleteState(
                    isSuccess = false,
                    errorMessage = message ?: "删除角色卡失败"
                )
                Logger.e("RoleCardManageViewModel", "角色卡删除失败，code=$code, message=$message")
            }
        })
    }
    
    /**
     * 开始播放
     * @param playUrl 播放地址
     */
    fun startPlayback(playUrl: String) {
        // 首次播放时注册播放监听
        if (!playerAttached) {
            // The flag is set before the listener is added, so later calls skip registration.
            playerAttached = true
            LiveVideoPlayerManager.getInstance().addListener(playerListener)
        }
        LiveVideoPlayerManager.getInstance().play(playUrl)
    }
    
    /**
     * 停止播放
     */
    fun stopPlayback() {
        // Playback state is updated only when the player later reports a pause through the
        // listener, not here.
        LiveVideoPlayerManager.getInstance().pause2()
    }
    
    override fun onCleared() {
        super.onCleared()
        // 清理播放器资源
        if (playerAttached) {
            // The player is reset before the listener is removed, so events from the reset can
            // still reach this view model.
            LiveVideoPlayerManager.getInstance().reset()
            LiveVideoPlayerManager.getInstance().removeListener(playerListener)
            playerAttached = false
        }
    }

    /**
     * Turns player callbacks into PlayState values. It writes the outer view model's private flow
     * directly, and each update replaces the whole state with the reported source URL.
     */
    private class RoleCardPlayerListener(private val viewModel: RoleCardManageViewModel) : PlayerEventListener {
        override fun onVideoStart(videoSourceUrl: String?) {
        }

        /**
         * Buffering is reported as not playing.
         */
        override fun onBufferStart(videoSourceUrl: String?, duration: Long) {
            // 更新播放状态
            viewModel.mutablePlayState.value = PlayState(isPlaying = false, playUrl = videoSourceUrl)
        }

        override fun onPlayProgress(videoSourceUrl: String?, currentPosition: Long, duration: Long) {
        }

        override fun onSeekPerformed(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            viewModel.mutablePlayState.value = PlayState(isPlaying = false, playUrl = videoSourceUrl)
        }

        override fun onErrorReported(videoSourceUrl: String?, renderingSpentMilliSec: Long) {
        }

        override fun onPausedAt(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            // 更新播放状态为停止
            viewModel.mutablePlayState.value = PlayState(isPlaying = false, playUrl = videoSourceUrl)

        }

        override fun onCompletedAt(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            // The player reports progress here once a second while playing; the end of playback
            // comes as onBufferStart.
        }

        override fun onRetry(videoSourceUrl: String?) {
            // This is the only callback that sets isPlaying to true; the start and progress
            // callbacks leave the state unchanged.
            viewModel.mutablePlayState.value = PlayState(isPlaying = true, playUrl = videoSourceUrl)
        }

        override fun onStop(videoSourceUrl: String?) {
        }
    }

    /**
     * Passing this view model explicitly keeps the nested listener class non-inner.
     */
    private fun createPlayerListener(viewModel: RoleCardManageViewModel): PlayerEventListener {
        return RoleCardPlayerListener(viewModel)
    }
}
