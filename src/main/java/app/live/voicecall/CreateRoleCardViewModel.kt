/*
 * Backs the role-card publish screen: it loads the tags a user can pick, submits a card with a
 * cover, audio and tag ids, and plays or pauses an audio preview. Each job exposes a read-only
 * StateFlow over its own private mutable flow, and network results arrive through ResultCallback
 * objects that write into those flows. Playback goes through the shared LiveVideoPlayerManager.
 * One lazily built listener is registered on the first play and copies player events into
 * isPlaying, and onCleared resets the player and removes that listener.
 */
package app.live.voicecall

import android.util.Pair
import androidx.lifecycle.ViewModel
import app.player.api.PlayerEventListener
import app.util.ListUtils
import callback.ResultCallback
import com.obratec.live.velralix.model.rolecard.RoleCardTagModel
import com.obratec.ting.android.live.common.lib.manager.LiveVideoPlayerManager
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import velralix.api.Live1v1Api

/**
 * 角色卡片发布页 ViewModel
 */
class CreateRoleCardViewModel : ViewModel() {

    companion object {
        private const val TAG = "CreateRoleCardViewModel"
    }

    /**
     * Tag-loading state; updates copy it, so a failed reload keeps the tags already loaded and
     * only changes isLoading and errorMessage.
     */
    data class TagListState(
        val tags: List<RoleCardTagModel> = ListUtils.emptyList(),
        val isLoading: Boolean = false,
        val errorMessage: String? = null
    )

    /**
     * Outcome of the latest publish; each result replaces the whole object, so a success clears
     * any earlier error message.
     */
    data class PublishState(
        val isSuccess: Boolean = false,
        val errorMessage: String? = null
    )

    private val mutableTagListState = MutableStateFlow(TagListState())
    val tagListState: StateFlow<TagListState> = mutableTagListState.asStateFlow()

    private val mutablePublishState = MutableStateFlow(PublishState())
    val publishState: StateFlow<PublishState> = mutablePublishState.asStateFlow()

    private val mutableIsPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = mutableIsPlaying.asStateFlow()

    private val roleCardRepository = Live1v1Api()

    /**
     * Stops playerListener from being added more than once, and tells onCleared whether there is
     * anything to reset and remove.
     */
    private var listenerRegistered = false
    /**
     * Lazy so the same instance is the one added to the player manager and later removed from it.
     */
    private val playerListener: PlayerEventListener by lazy { PlayerListener(this) }

    fun loadTagList() {
        // A call made while a load is in flight is dropped; both callbacks clear the flag, so the
        // next call after either result goes ahead.
        if (mutableTagListState.value.isLoading) {
            return
        }
        mutableTagListState.value = mutableTagListState.value.copy(isLoading = true, errorMessage = null)
        roleCardRepository.getRoleCardTags(null, object : ResultCallback<MutableList<RoleCardTagModel?>?> {
            override fun onSuccess(data: MutableList<RoleCardTagModel?>?) {
                // Null data gives an empty list and null entries are dropped, e.g. [a, null, b]
                // becomes a two-item list.
                val roleCardTags = data?.let { ListUtils.copyList(it.filterNotNull()) } ?: ListUtils.emptyList()
                mutableTagListState.value = mutableTagListState.value.copy(tags = roleCardTags, isLoading = false, errorMessage = null)
                Logger.i(TAG, "标签列表加载成功，数量：${roleCardTags.size}")
            }

            override fun onError(code: Int, message: String?) {
                // Falls back to a fixed message when the server gives none, so errorMessage is
                // non-null after this failure.
                mutableTagListState.value = mutableTagListState.value.copy(isLoading = false, errorMessage = message ?: "加载标签列表失败")
                Logger.e(TAG, "标签列表加载失败，code=$code, message=$message")
            }
        })
    }

    fun publishRoleCard(coverImageUrl: String, audioUrl: String, tagIds: Set<Long>) {
        val formParams = mutableMapOf<String?, Any?>()
        formParams["coverImageUrl"] = coverImageUrl
        formParams["audioUrl"] = audioUrl
        formParams["tagIds"] = tagIds

        roleCardRepository.submitForm(formParams, object : ResultCallback<Pair<Boolean, String>> {
            override fun onSuccess(data: Pair<Boolean, String>?) {
                // Only a pair whose first value is true counts as success; a null pair takes the
                // failure branch with a null message.
                val success = data?.first == true
                if (success) {
                    mutablePublishState.value = PublishState(isSuccess = true)
                } else {
                    mutablePublishState.value = PublishState(isSuccess = false, errorMessage = data?.second)
                }
            }

            override fun onError(code: Int, message: String?) {
                mutablePublishState.value = PublishState(isSuccess = false, errorMessage = message)
            }
        })
    }

    fun togglePlayback(playUrl: String) {
        val playerManager = LiveVideoPlayerManager.getInstance()
        // The branch rests on isPlaying, which only the player listener updates; this method never
        // sets it itself.
        if (!mutableIsPlaying.value) {
            if (!listenerRegistered) {
                listenerRegistered = true
                playerManager.addListener(playerListener)
            }
            playerManager.play(playUrl)
        } else {
            playerManager.pause2()
        }
    }

    /**
     * Pauses without touching the listener or isPlaying; the listener's onPausedAt, if the player
     * fires it, sets the flag to false.
     */
    fun stopPlayback() {
        LiveVideoPlayerManager.getInstance().pause2()
    }

    override fun onCleared() {
        super.onCleared()
        // Only a view model that has started playback resets the shared player, so opening and
        // closing the screen without playing leaves the player alone.
        if (listenerRegistered) {
            LiveVideoPlayerManager.getInstance().reset()
            LiveVideoPlayerManager.getInstance().removeListener(playerListener)
            listenerRegistered = false
        }
    }

    /**
     * Maps player events onto isPlaying: buffering, progress, seek and pause set it to false,
     * retry sets it to true, and start, error, completion and stop leave it unchanged.
     */
    private class PlayerListener(private val viewModel: CreateRoleCardViewModel) : PlayerEventListener {
        override fun onVideoStart(videoSourceUrl: String?) = Unit
        override fun onBufferStart(videoSourceUrl: String?, duration: Long) {
            viewModel.mutableIsPlaying.value = false
        }

        override fun onPlayProgress(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            viewModel.mutableIsPlaying.value = false
        }

        override fun onSeekPerformed(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            viewModel.mutableIsPlaying.value = false
        }

        override fun onErrorReported(videoSourceUrl: String?, renderingSpentMilliSec: Long) = Unit
        override fun onPausedAt(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            viewModel.mutableIsPlaying.value = false
        }

        override fun onCompletedAt(videoSourceUrl: String?, curPosition: Long, duration: Long) {
        }

        override fun onRetry(videoSourceUrl: String?) {
            viewModel.mutableIsPlaying.value = true
        }

        override fun onStop(videoSourceUrl: String?) = Unit
    }
}
