/*
 * Dispatches interactive-area intents to a LiveUIModeDispatcher, which decides the UI mode and
 * reports it back through a callback registered at construction. Network calls through the
 * repository fill the theme card, and room data is pushed to observers as PkBlockState events.
 * handleIntent is the single entry point. The controller receives the clear-screen, official-room,
 * SEI, live-ended and theme-card flags. handleStateUpdate writes the chosen mode into state, and
 * applyThemeResp writes the theme response into state.
 */
package galdara

import android.content.Context
import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.common.lib.base.mvi.MviViewModel
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import debugtool.DebugConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.livesettings.ThemeType
import app.log2.Log2
import app.live.mvi.MviView
import app.util3.TingDataStore

class GaldaRaViewModel : MviViewModel<GaldaRaUiState, InteractiveEffect>(), MviView<GaldaRaUiState, InteractiveEffect> {
    /**
     * Last mic SEI visibility forwarded to the controller; starts false, so an initial false
     * update is dropped as a repeat.
     */
    private var seiState = false
    /**
     * Default MutableSharedFlow has no replay or buffer, so events emitted while nothing collects
     * uiStates are lost.
     */
    private val uiEvents = MutableSharedFlow<PkBlockState>()
    val uiStates: SharedFlow<PkBlockState> = uiEvents.asSharedFlow()
    private val repository: InteractiveApi by lazy { InteractiveApiImpl() }
    private val controller = LiveUIModeDispatcher()

    init {
        // Registered in init so mode requests from the controller update state from the first
        // intent on.
        controller.setCallback(::handleStateUpdate)
    }

    override fun createInitialState(): GaldaRaUiState = GaldaRaUiState()

    fun handleIntent(intent: InteractiveAction) {
        when (intent) {
            is InteractiveAction.UpdateRoomModes -> handleModeListIntent(intent)
            is InteractiveAction.RequestAreaInfo -> handleLiveStatusIntent(intent)
            is InteractiveAction.UpdateClearScreenStatus -> handleSwitchIntent(intent)
            is InteractiveAction.UpdateOfficialLiveStatus -> handleLinkIntent(intent)
            is InteractiveAction.UpdateRoomData -> handleRoomDataIntent(intent)
            is InteractiveAction.UpdatePkSeiInfo -> handleSeiUpdateIntent(intent)
            is InteractiveAction.UpdateMicSeiInfo -> handleSeiStatusIntent(intent)
            is InteractiveAction.UpdateThemeCardInfo -> handleThemeIntent(intent)
            is InteractiveAction.UpdateAreaConfig -> handleAreaConfigs(intent)
            is InteractiveAction.Idle -> controller.setThemeGuide(false)
        }
    }

    /**
     * Only content-theme entries are acted on; each such entry either requests the theme or hides
     * the card, so several of them trigger several calls.
     */
    private fun handleAreaConfigs(intent: InteractiveAction.UpdateAreaConfig) {
        intent.bean.list.forEach {
            val themeType = ThemeType.fromValue(it.type)
            // 内容主题：通过接口获取主题卡片
            if (themeType == ThemeType.CONTENT_THEME) {
                if (it.switchOn) {
                    requestThemeConfig(intent.bizType, intent.anchorId)
                } else {
                    hideThemeGuide()
                }
            }
        }
    }

    /**
     * Ignored unless mediaType is 1. With liveStatus 5 the request runs only when the intent comes
     * from the host fragment, and then only after a 500 ms delay; any other status requests at
     * once.
     */
    private fun handleLiveStatusIntent(intent: InteractiveAction.RequestAreaInfo) {
        if (mediaType != 1) return
        if (!intent.fromHostFragment && intent.liveStatus == 5) {
            return
        }
        if (intent.fromHostFragment && intent.liveStatus == 5) {
            scope.launch {
                delay(500)
                requestInteractiveArea(
                    intent.context,
                    intent.isFromHostFragment,
                    intent.anchorId,
                    intent.roomId
                )
            }
            return
        }
        requestInteractiveArea(intent.context, intent.isFromHostFragment, intent.anchorId, intent.roomId)
    }

    /**
     * Skipped while the subscribe panel is showing, so the controller's clear-screen flag keeps
     * its previous value.
     */
    private fun handleSwitchIntent(intent: InteractiveAction.UpdateClearScreenStatus) {
        if (mediaType != 1 || intent.isSubScribePanelShow) {
            return
        }
        controller.setClearScreen(intent.isClear)
    }

    /**
     * Forwards only changes. For example, true, true, false reaches the controller as true, false,
     * and the repeat is just logged.
     */
    private fun handleSeiStatusIntent(intent: InteractiveAction.UpdateMicSeiInfo) {
        if (seiState == intent.visible) {
            Log2.info(TAG, "收到连麦SEI状态：${intent.visible}")
            return
        }
        seiState = intent.visible
        controller.onMicSeiUpdate(intent.visible)
    }

    private fun handleLinkIntent(intent: InteractiveAction.UpdateOfficialLiveStatus) {
        if (mediaType != 1) {
            return
        }
        controller.setOfficeRoom(intent.isOfficialLive)
    }

    private fun handleSeiUpdateIntent(intent: InteractiveAction.UpdatePkSeiInfo) {
        Log2.info(TAG, "收到SEI更新: ${intent.visible}")
        controller.onPkSeiUpdate(intent.visible)
    }

    /**
     * The emits run in a launched coroutine, so the two controller calls below normally execute
     * before observers see the three events.
     */
    private fun handleRoomDataIntent(intent: InteractiveAction.UpdateRoomData) {
        scope.launch {
            uiEvents.emit(PkBlockState.PkBlockData(intent.roomDetail))
            // Null room data falls back to status 0 and mediaType 1 in the emitted events.
            uiEvents.emit(PkBlockState.MicPkBlockData(intent.roomDetail?.status ?: 0))
            uiEvents.emit(PkBlockState.NewPkBlockData(intent.roomDetail?.mediaType ?: 1))
        }
        controller.setLiveEnded(mediaType == 2 && intent.roomDetail?.status == 1)
        controller.setUserAndMediaType(!intent.fromHostFragment, intent.mediaType == 2)
    }

    private fun handleModeListIntent(intent: InteractiveAction.UpdateRoomModes) {
        Log2.info(TAG, "当前的模式列表：${intent.modes}")
        controller.updateRoomMode(intent.modes)
    }

    /**
     * Callback from the controller. For example, if currentMode is A and B is requested, the state
     * becomes currentMode B with lastMode A. A repeated request for the current mode leaves
     * lastMode untouched.
     */
    private fun handleStateUpdate(request: UIRequest) {
        val currentState = state.value
        // 请求的UI模式与当前的一样，不做处理
        if (request.mode == currentState.currentMode) {
            Log2.info(TAG, "当前UI模式和需要展示的UI模式是一样的，不去更新UI: ${request.mode}")
            return
        }
        updateState {
            copy(
                currentMode = request.mode,
                lastMode = currentState.currentMode
            )
        }
    }

    private fun handleThemeIntent(intent: InteractiveAction.UpdateThemeCardInfo) {
        applyThemeResp(intent.themeResp)
    }

    /**
     * On success, applies the theme and resets the per-room guide flag, whose key is the constant
     * plus roomId. On failure, it hides the card.
     */
    private fun requestInteractiveArea(
        context: Context,
        isFromHostFragment: Boolean,
        anchorId: Long,
        roomId: Long
    ) {
        Logger.e(TAG, "请求互动玩法区域接口: $anchorId")
        scope.launch {
            launchRequest(
                request = {
                    val params = LiveCommonUtils2.createNoCacheParams() as HashMap<String, String>
                    params["anchorUid"] = anchorId.toString()
                    repository.fetchInteractiveArea(params)
                },
                successCallback = {
                    applyThemeResp((it as? ResponseResult.Success)?.value?.syreDorResp)
                    TingDataStore.getInstance(context)
                        .putBoolean("LIVE_COMMON_KEY_THEME_GUIDE_KEY" + roomId, false)
                    if (SchemeConfig.debugMode) {
                        // In debug mode this switch marks themeInitialized false after
                        // applyThemeResp has already stored the same response object.
                        DebugConfig.provider?.apply {
                            if (isEnabled("debug_show_theme_guide")) {
                                (it as? ResponseResult.Success)?.value?.syreDorResp?.themeInitialized = false
                            }
                        }
                    }
                },
                failCallback = {
                    hideThemeGuide()
                }
            )
        }
    }

    /**
     * Clears controller state whenever this lifecycle callback runs.
     */
    override fun onCreate() {
        super.onCreate()
        controller.clear()
    }

    /**
     * Unlike requestInteractiveArea, this call does not touch the stored guide flag.
     */
    private fun requestThemeConfig(bizType: Int, anchorId: Long) {
        scope.launch {
            launchRequest(
                request = {
                    repository.fetchTheme(bizType, anchorId)
                },
                successCallback = {
                    applyThemeResp((it as? ResponseResult.Success)?.value)
                },
                failCallback = {
                    hideThemeGuide()
                }
            )
        }
    }
    private fun hideThemeGuide() {
        controller.setThemeCard(false)
    }
    /**
     * Shows the card only for a non-null response with switchOn set and non-empty content or
     * mediaInfos. Otherwise it hides the card but leaves the earlier themeResp in state.
     */
    private fun applyThemeResp(themeResp: SyreDorResp?) {
        if (themeResp != null && themeResp.switchOn && (themeResp.content.isNotEmpty() || themeResp.mediaInfos.isNotEmpty())) {
            controller.setThemeCard(true)
            updateState {
                copy(themeResp = themeResp)
            }
        } else {
            controller.setThemeCard(false)
        }
    }

    companion object {
        private const val TAG = "GaldaRaViewModel"
    }
}
