/*
 * Turns the server's reply to a theme area switch change into UI state and editor events on the
 * AlbumViewModel. The constructor holds the area type and the switch value the user chose. emit
 * passes each ResponseResult to handleAreaResult, which compares the server's CONTENT_THEME switch
 * with that choice. It then writes themeSwitchOn through sendUiState and emits rollback, error and
 * Idle events through emitResult.
 */
package app.syredor

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import app.livesettings.LiveAreaConfigListBean
import app.livesettings.ThemeType
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * 处理区域开关更新结果
 * 成功：按返回的主题区域开关刷新UI，与本地开关不一致时回滚开关
 * 失败：主题区域回滚开关并发送错误
 * 最后发送 Idle
 */
class AreaResultCollector(
    private val viewModel: AlbumViewModel,
    private val areaType: Int,
    private val switchChecked: Boolean
) : FlowCollector<ResponseResult<LiveAreaConfigListBean>> {

    override suspend fun emit(value: ResponseResult<LiveAreaConfigListBean>) {
        handleAreaResult(value)
    }

    private suspend fun handleAreaResult(result: ResponseResult<LiveAreaConfigListBean>) {
        when (result) {
            is ResponseResult.Success -> {
                val areaData = result.value
                // Starts false, so a reply with a null list or no CONTENT_THEME entry leaves the
                // theme switch off; with several such entries the last one wins.
                var isAreaSwitchOn = Ref.BooleanRef()
                areaData?.list?.let { areaList ->
                    for (areaConfigBean in areaList) {
                        val type = ThemeType.fromValue(areaConfigBean.type)
                        when (type) {
                            ThemeType.CONTENT_THEME -> {
                                isAreaSwitchOn.element = areaConfigBean.switchOn
                                // Example: the user turned the switch on (true) but the server
                                // reports false, so the UI is told to roll the switch back to
                                // false.
                                if (switchChecked != areaConfigBean.switchOn) {
                                    viewModel.emitResult(EditorState.RollbackThemeSwitch(areaConfigBean.switchOn))
                                }
                            }

                            else -> null
                        }
                    }
                }
                viewModel.sendUiState {
                    buildAreaState(isAreaSwitchOn, this)
                }
            }

            is ResponseResult.Failure -> {
                val type = ThemeType.fromValue(areaType)
                when (type) {
                    ThemeType.CONTENT_THEME -> {
                        // The switch goes back to its value before the user's change: checked true
                        // gives themeSwitchOn false and a rollback to false.
                        viewModel.sendUiState {
                            buildSwitchState(switchChecked, this)
                        }
                        viewModel.emitResult(EditorState.RollbackThemeSwitch(!switchChecked))
                        viewModel.emitResult(EditorState.Error(result.errMsg))
                    }

                    else -> null
                }
            }

            is ResponseResult.Loading -> {}
        }
        // Runs after every branch, Loading included, so the editor always returns to Idle.
        viewModel.emitResult(EditorState.Idle)
    }

    private fun buildAreaState(areaSwitch: Ref.BooleanRef, albumVS: SyreDorUiState): SyreDorUiState {
        return albumVS.copy(
            isLoading = albumVS.isLoading,
            themeSwitchOn = areaSwitch.element
        )
    }

    private fun buildSwitchState(checked: Boolean, albumVS: SyreDorUiState): SyreDorUiState {
        return albumVS.copy(
            themeSwitchOn = !checked,
        )
    }
}
