/*
 * Collects a flow of ResponseResult<String?> and turns each result into UI state and editor events
 * on the AlbumViewModel. On success it sets isLoading to the given flag. On failure it writes the
 * opposite flag, emits a theme-switch rollback and then the error message. Loading results change
 * nothing.
 */
package app.syredor

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loading响应处理器
 */
class LoadingResultHandler(
    private val viewModel: AlbumViewModel,
    private val loading: Boolean
) : FlowCollector<ResponseResult<String?>> {
    override suspend fun emit(value: ResponseResult<String?>) {
        handleLoadingResult(value)
    }

    /**
     * 处理Loading响应
     */
    private suspend fun handleLoadingResult(result: ResponseResult<String?>) {
        when (result) {
            is ResponseResult.Success -> {
                viewModel.sendUiState { copy(isLoading = loading) }
            }

            is ResponseResult.Failure -> {
                // Failure writes !loading into state and passes the same inverted value to
                // RollbackThemeSwitch, both before the Error event.
                viewModel.sendUiState { copy(isLoading = !loading) }
                viewModel.emitResult(
                    EditorState.RollbackThemeSwitch(!loading)
                )
                viewModel.emitResult(EditorState.Error(result.errMsg))
            }

            is ResponseResult.Loading -> {}
        }
        // Idle is emitted after every branch, Loading included.
        viewModel.emitResult(EditorState.Idle)
    }
}
