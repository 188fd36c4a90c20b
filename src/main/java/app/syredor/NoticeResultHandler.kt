/*
 * Collects notice responses and loads them into AlbumViewModel state in one of two modes chosen by
 * showFlag. With showFlag 1 the content is a template: it fills both noticeContent and
 * templateContent, marks the content unchanged, sets contentMode 2 with edit state on, and emits
 * TemplateLoaded. Any other flag maps the media list into JalvaTraModel items, stores them with
 * the content under contentMode 0, and emits AnnouncementLoaded. Null data or a failure emits
 * Error.
 */
package app.syredor

import app.livesettings.MediaType2
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.SyreDorNoticeBean
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 公告内容响应处理器
 */
class NoticeResultHandler(
    private val viewModel: AlbumViewModel,
    private val showFlag: Int
) : FlowCollector<ResponseResult<SyreDorNoticeBean>> {
    override suspend fun emit(value: ResponseResult<SyreDorNoticeBean>) {
        handleNotice(value)
    }

    /**
     * 处理公告内容响应
     */
    private suspend fun handleNotice(result: ResponseResult<SyreDorNoticeBean?>) {
        when (result) {
            is ResponseResult.Success -> {
                val data = result.value
                // A Success that carries null data is reported as an error and nothing is written
                // to state.
                if (data == null) {
                    viewModel.emitResult(EditorState.Error("获取内容失败"))
                } else if (showFlag == 1) {
                    // showFlag=1: 仅内容模式（模板），无需处理媒体
                    viewModel.updateState { state ->
                        state.copy(
                            // 将模板内容同时写入公告内容和模板内容中
                            noticeContent = data.content ?: "",
                            templateContent = data.content ?: "",
                            isContentChanged = false,
                            contentMode = 2,
                            isEditContentState = true
                        )
                    }
                    viewModel.emitResult(
                        EditorState.TemplateLoaded(
                            templateContent = data.content ?: "",
                        )
                    )
                } else {
                    // 加载公告数据
                    val listData =
                        data.noticeMediaInfoList?.map {
                            // Type 1 maps to PHOTO and any other type, null included, maps to
                            // VIDEO. Every item is marked UploadSucceededStatus, and a null media
                            // list becomes an empty list through orEmpty.
                            JalvaTraModel(
                                type = if (it.type == 1) MediaType2.PHOTO else MediaType2.VIDEO,
                                materialUrl = it.url,
                                coverUrl = it.firstFramePic,
                                duration = it.durationSec,
                                mediaStatus = MediaStatus.UploadSucceededStatus
                            )
                        }.orEmpty()
                    // A mutable copy is used so the ADD placeholder goes only into state; the
                    // AnnouncementLoaded event below still receives listData without it.
                    val dataList = listData.toMutableList()
                    // Example: 8 loaded items give 9 entries with the ADD slot last; 9 or more
                    // items get no ADD slot.
                    if (dataList.size < 9) {
                        dataList.add(JalvaTraModel(MediaType2.ADD))
                    }
                    viewModel.updateState { state ->
                        state.copy(
                            // 将内容作为公告内容
                            noticeContent = data.content ?: "",
                            mediaList = dataList,
                            contentMode = 0
                        )
                    }
                    viewModel.emitResult(
                        EditorState.AnnouncementLoaded(
                            content = data.content ?: "",
                            mediaList = listData,
                        )
                    )
                }
            }

            is ResponseResult.Failure -> {
                viewModel.emitResult(EditorState.Error(result.errMsg))
            }
        }
        // Idle follows every result, including the null-data error.
        viewModel.emitResult(EditorState.Idle)
    }
}
