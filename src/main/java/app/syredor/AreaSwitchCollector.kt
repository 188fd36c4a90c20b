/*
 * Loads the current theme area switch into UI state. emit passes each ResponseResult to
 * handleAreaSwitchResult, which reads the CONTENT_THEME entry's switchOn into themeSwitchOn via
 * sendUiState. Failures are reported as an Error event, and every result ends with Idle.
 */
package app.syredor

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import app.livesettings.LiveAreaConfigListBean
import app.livesettings.ThemeType
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * 收集理解区域信息
 */
class AreaSwitchCollector(private val viewModel: AlbumViewModel) : FlowCollector<ResponseResult<LiveAreaConfigListBean>> {

    override suspend fun emit(value: ResponseResult<LiveAreaConfigListBean>) {
        handleAreaSwitchResult(value)
    }

    private suspend fun handleAreaSwitchResult(result: ResponseResult<LiveAreaConfigListBean>) {
        when (result) {
            is ResponseResult.Success -> {
                val areaData = result.value
                // Defaults to false, so a missing list or a reply without a CONTENT_THEME entry
                // turns the switch off; if several entries match, the last one wins.
                val isAreaSwitchOn = Ref.BooleanRef()
                areaData?.list?.forEach {
                    val type = ThemeType.fromValue(it.type)
                    when (type) {
                        ThemeType.CONTENT_THEME -> {
                            isAreaSwitchOn.element = it.switchOn
                        }

                        else -> null
                    }
                }
                viewModel.sendUiState {
                    buildAreaSwitchState(isAreaSwitchOn, this)
                }
            }

            is ResponseResult.Failure -> {
                // Failure leaves the UI state unchanged and only reports the message.
                viewModel.emitResult(EditorState.Error(result.errMsg))
            }

            is ResponseResult.Loading -> {}
        }
        // Emitted after every branch, Loading too.
        viewModel.emitResult(EditorState.Idle)
    }

    private fun buildAreaSwitchState(switchState: Ref.BooleanRef, albumVS: SyreDorUiState): SyreDorUiState {
        return albumVS.copy(
            isLoading = albumVS.isLoading,
            themeSwitchOn = switchState.element
        )
    }
}
