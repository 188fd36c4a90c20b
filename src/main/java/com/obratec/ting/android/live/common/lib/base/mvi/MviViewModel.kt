/*
 * Base view model that feeds dispatched intents to handleIntent and exposes a state flow plus a
 * stream of one-off effects. Intents pass through a channel to one collector started at
 * construction, so they are handled one at a time in the order they were sent. onCreate resets
 * room data and state, and onDestroy closes both channels.
 */
package com.obratec.ting.android.live.common.lib.base.mvi

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import app.live.mvi.EditorAction
import app.live.mvi.MviView
import app.live.mvi.UiIntent
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.lifecycle.LifecycleViewModel

abstract class MviViewModel<S : IUiState, E : EditorAction> : LifecycleViewModel(), MviView<S, E> {

    private var roomDetail: ILiveRoomDetail? = null
    /**
     * The initializer of state below reads this during construction, so createInitialState runs
     * inside the base constructor and must not rely on subclass properties.
     */
    private val mutableState: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    /**
     * Buffered channel: sendEffect suspends and trySendEffect returns false once the buffer is
     * full.
     */
    private val effectChannel = Channel<E>(Channel.BUFFERED)

    open val effects: Flow<E> = effectChannel.receiveAsFlow()
    open val state: StateFlow<S> = mutableState
    /**
     * Without room detail these read 0, 1 and -1 respectively.
     */
    open val roomId: Long get() = roomDetail?.roomId ?: 0L
    open val mediaType: Int get() = roomDetail?.mediaType ?: 1
    open val roomBizType: Int get() = roomDetail?.roomBizType ?: -1

    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so sending an intent never waits
     * for the handler.
     */
    private val intentChannel = Channel<UiIntent>(Int.MAX_VALUE)

    init {
        launchIntentObserver()
    }

    private fun launchIntentObserver() {
        scope.launch {
            intentChannel.receiveAsFlow().collect { intent ->
                if (!isActive) return@collect
                handleIntent(intent)
            }
        }
    }

    override fun onLoginUserChanged(currentLoginUserInfo: LiveUserInfo) {

    }

    override fun onCreate() {
        super.onCreate()
        // Clears any previous room and starts again from a fresh initial state.
        this.roomDetail = null
        updateState { createInitialState() }
    }

    override fun <T> onHostDataChanged(hostData: T) {
        // Only ILiveRoomDetail host data is kept; other types are ignored.
        when (hostData) {
            is ILiveRoomDetail -> {
                roomDetail = hostData
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        effectChannel.close()
        intentChannel.close()
    }

    protected abstract fun createInitialState(): S

    open fun handleIntent(intent: UiIntent) {
    }

    protected fun <T> launchRequest(
        request: suspend () -> Flow<ResponseResult<T>>,
        successCallback: suspend (result: ResponseResult<T>) -> Unit,
        failCallback: suspend (result: ResponseResult<T>) -> Unit
    ) {
        scope.launch {
            try {
                request.invoke().collect {
                    // Once the launching coroutine is no longer active, each remaining result goes
                    // to failCallback, a Success included.
                    if (!isActive) {
                        failCallback.invoke(it)
                        return@collect
                    }
                    when (it) {
                        is ResponseResult.Success -> successCallback.invoke(it)
                        is ResponseResult.Failure -> failCallback.invoke(it)
                        is ResponseResult.Loading -> {}
                    }
                }
            } catch (e: Exception) {
                // Any exception from building or collecting the flow becomes a Failure; a null
                // message becomes the text "null".
                failCallback.invoke(ResponseResult.Failure(errMsg = e.message.toString()))
            }
        }
    }


    protected suspend fun sendEffect(effect: E) {
        effectChannel.send(effect)
    }


    open fun dispatchIntent(intent: UiIntent) {
        scope.launch {
            intentChannel.send(intent)
        }
    }

    protected fun updateState(copy: S.() -> S) {
        // The new state is built from the latest value, not from the value being replaced.
        mutableState.update { mutableState.value.copy() }
    }

    /**
     * Never suspends: returns false when the buffer is full or the channel is closed.
     */
    protected fun trySendEffect(effect: E): Boolean {
        return effectChannel.trySend(effect).isSuccess
    }

}
