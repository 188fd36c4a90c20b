/*
 * Exposes four StateFlows for a one-to-one voice call screen: free connection count, character
 * card list, character binding result and playback state. The load methods each set a loading
 * state, call the Live1v1Api repository and replace the whole state from its success or error
 * callback. Playback goes through the shared LiveVideoPlayerManager: play() registers a listener
 * whose events rewrite playState, and onCleared() unregisters it. Each state is rebuilt whole
 * rather than copied, so a new request clears earlier data.
 */
package app.live.voicecall

import android.util.Pair
import androidx.lifecycle.ViewModel
import app.player.LiveCallChecker
import app.player.api.PlayerEventListener
import callback.ResultCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.manager.LiveVideoPlayerManager
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import velralix.api.Live1v1Api
import app.network.AppConfig2

class VoiceCallViewModel : ViewModel() {
    /**
     * Built lazily, so no repository is created until the first load or bind call.
     */
    private val repository by lazy { Live1v1Api() }

    private val playStateMutable = MutableStateFlow(PlayState())
    val playState: StateFlow<PlayState> = playStateMutable.asStateFlow()

    private val cardListMutable = MutableStateFlow(CardListState())
    val cardList: StateFlow<CardListState> = cardListMutable.asStateFlow()

    private val freeTimesMutable = MutableStateFlow(FreeTimesState())
    val freeTimes: StateFlow<FreeTimesState> = freeTimesMutable.asStateFlow()

    private val matchMutable = MutableStateFlow(MatchState())
    val match: StateFlow<MatchState> = matchMutable.asStateFlow()

    /**
     * Holds this ViewModel so its events can write playStateMutable; onCleared removes it from the
     * player manager.
     */
    private val playListener by lazy { PlayStateListener(this) }

    /**
     * Set on the first play() call. It keeps the listener from being added twice and tells
     * onCleared whether the player needs resetting and the listener removing.
     */
    private var listening = false

    override fun onCleared() {
        super.onCleared()
        if (listening) {
            // Runs only if play() was called, so a screen that never played leaves the shared
            // player untouched.
            LiveVideoPlayerManager.getInstance().reset()
            LiveVideoPlayerManager.getInstance().removeListener(playListener)
            listening = false
        }
    }

    /**
     * Only pauses; the listener stays registered until onCleared.
     */
    fun stopPlayer() {
        LiveVideoPlayerManager.getInstance().pause2()
    }

    /**
     * 获取可免费接通的次数
     */
    fun loadFreeTimes() {
        // Replacing the state drops any earlier count until the callback arrives.
        freeTimesMutable.value = FreeTimesState(isLoading = true)
        repository.getCount(object : ResultCallback<Int?> {
            override fun onSuccess(data: Int?) {
                // A null count is reported as a successful 0 rather than an error.
                data?.let {
                    freeTimesMutable.value = FreeTimesState(freeTimes = it, isLoading = false, isSuccess = true)
                } ?: run {
                    freeTimesMutable.value = FreeTimesState(freeTimes = 0, isLoading = false, isSuccess = true)
                }
            }

            override fun onError(code: Int, message: String?) {
                freeTimesMutable.value = FreeTimesState(isLoading = false, isSuccess = false, message = message)
            }
        })
    }

    /**
     * 获取人设卡列表
     */
    fun loadCharacterCards(gender: Int) {
        cardListMutable.value = CardListState(isLoading = true)
        val params = LinkedHashMap<String, String>()
        params["gender"] = gender.toString()
        repository.getCharacterCards(params, object : ResultCallback<MutableList<CharacterCardModel?>?> {
            override fun onSuccess(data: MutableList<CharacterCardModel?>?) {
                // Null entries are dropped, so [a, null, b] becomes [a, b]; a null list stays null
                // with isSuccess true.
                cardListMutable.value = CardListState(list = data?.filterNotNull(), isLoading = false, isSuccess = true)
            }

            override fun onError(code: Int, message: String?) {
                cardListMutable.value = CardListState(isLoading = false, isSuccess = false, message = message)
            }
        })
    }

    /**
     * 绑定人设
     */
    fun bindCharacter(characterId: Long) {
        // Replacing the state clears any earlier binding result.
        matchMutable.value = MatchState(isLoading = true)
        val params = LinkedHashMap<String?, Any?>()
        params["characterId"] = characterId.toString()
        repository.submitParams(params, object : ResultCallback<Pair<Boolean, String>> {
            override fun onSuccess(data: Pair<Boolean, String>?) {
                // Success needs a non-null pair whose first is true; a null pair or false first
                // takes the failure path below, with second as the message.
                if (data?.first == true) {
                    matchMutable.value = MatchState(isLoading = false, isSuccess = true)
                    return
                }
                matchMutable.value =
                    MatchState(isLoading = false, isSuccess = false, message = data?.second)
            }

            override fun onError(code: Int, message: String?) {
                matchMutable.value = MatchState(
                    isLoading = false,
                    isSuccess = false,
                    message = if (code == AppConfig2.NETWORK_ERROR_CODE) "网络异常，请稍后重试" else message
                )
            }
        })
    }

    fun play(playUrl: String) {
        // Registers the listener once per ViewModel, however many times play() is called.
        if (!listening) {
            listening = true
            LiveVideoPlayerManager.getInstance().addListener(playListener)
        }
        // Playback runs only inside the callback given to checkLiveCalling, so nothing plays
        // unless that check calls it back.
        LiveCallChecker.checkLiveCalling(BaseApplication.getMainActivity()) {
            playVideo(playUrl)
        }
    }

    private fun playVideo(playUrl: String) {
        LiveVideoPlayerManager.getInstance().play(playUrl)
    }

    /**
     * Fields are nullable, so null flags mean no request has been made yet.
     */
    data class FreeTimesState(
        val freeTimes: Int? = null,

        val isLoading: Boolean? = null,

        val isSuccess: Boolean? = null,

        val message: String? = null,
    )

    data class CardListState(
        val list: List<CharacterCardModel>? = null,

        val isLoading: Boolean? = null,

        val isSuccess: Boolean? = null,

        val message: String? = null,
    )

    data class MatchState(
        val isLoading: Boolean? = null,

        val isSuccess: Boolean? = null,

        val message: String? = null,
    )

    /**
     * Written only by PlayStateListener.
     */
    data class PlayState(
        val isPlaying: Boolean = false,

        val playUrl: String? = null,
    )

    /**
     * Buffer, progress, seek and pause events all set isPlaying false with the event's URL. Only
     * onRetry sets it true. Start, error, completion and stop leave the state unchanged.
     */
    class PlayStateListener(private val viewModel: VoiceCallViewModel) : PlayerEventListener {
        override fun onVideoStart(videoSourceUrl: String) = Unit

        override fun onBufferStart(videoSourceUrl: String, duration: Long) {
            viewModel.playStateMutable.value = PlayState(playUrl = videoSourceUrl, isPlaying = false)
        }

        override fun onPlayProgress(
            videoSourceUrl: String,
            playedTime: Long,
            duration: Long
        ) {
            viewModel.playStateMutable.value = PlayState(playUrl = videoSourceUrl, isPlaying = false)
        }

        override fun onSeekPerformed(
            videoSourceUrl: String,
            playedTime: Long,
            duration: Long
        ) {
            viewModel.playStateMutable.value = PlayState(playUrl = videoSourceUrl, isPlaying = false)
        }

        override fun onErrorReported(videoSourceUrl: String, renderingSpentMilliSec: Long) = Unit

        override fun onPausedAt(videoSourceUrl: String, playedTime: Long, duration: Long) {
            viewModel.playStateMutable.value = PlayState(playUrl = videoSourceUrl, isPlaying = false)
        }

        override fun onCompletedAt(videoSourceUrl: String, curPosition: Long, duration: Long) = Unit

        override fun onRetry(videoSourceUrl: String) {
            viewModel.playStateMutable.value = PlayState(playUrl = videoSourceUrl, isPlaying = true)
        }

        override fun onStop(videoSourceUrl: String) = Unit
    }
}
