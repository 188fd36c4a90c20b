/*
 * Collects save responses and maps them to editor events on AlbumViewModel. A success whose
 * failedUrls list is present and empty emits Cancel. Any other success emits SaveThemeError with
 * the failed URLs. A failure emits Error, and Idle follows every result.
 */
package app.syredor

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.lib.livetopic.bean.SyreDorSaveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 保存响应处理器
 */
class SaveResultHandler(
    private val viewModel: AlbumViewModel
) : FlowCollector<ResponseResult<SyreDorSaveData>> {
    override suspend fun emit(value: ResponseResult<SyreDorSaveData>) {
        handleSaveResult(value)
    }

    /**
     * 处理保存响应
     */
    private suspend fun handleSaveResult(result: ResponseResult<SyreDorSaveData?>) {
        when (result) {
            is ResponseResult.Success -> {
                val saveData = result.value
                // When failedUrls is null, the check failedUrls?.isEmpty() == true is false. So
                // null data or a null list lands in SaveThemeError with an empty list, not in
                // Cancel.
                if (saveData != null && saveData.failedUrls?.isEmpty() == true) {
                    viewModel.emitResult(EditorState.Cancel)
                } else {
                    // 部分资源保存失败
                    viewModel.emitResult(
                        EditorState.SaveThemeError(saveData?.failedUrls ?: emptyList())
                    )
                }
            }

            is ResponseResult.Failure -> {
                viewModel.emitResult(EditorState.Error(result.errMsg))
            }

            is ResponseResult.Loading -> {}
        }
        viewModel.emitResult(EditorState.Idle)
    }
}
