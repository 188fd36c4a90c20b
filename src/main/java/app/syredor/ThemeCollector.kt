/*
 * Applies a fetched live theme to the album editor's UI state. emit forwards each ResponseResult
 * to handleThemeResult. On success it maps the media infos to album items, copies the switch,
 * text, topic and permission flags into the state, emits ThemeLoaded and refreshes the buttons. On
 * failure it emits Reset, and Idle always comes last.
 */
package app.syredor

import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import app.config3.SchemeConfig
import app.livesettings.MediaType2
import live.media.upload.AlbumMapper
import config.DebugSwitchProvider
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集直播主题数据。
 *   · 成功：刷新主题状态和相册（相册不足 9 个时补一个添加项），发送 ThemeLoaded，刷新按钮状态
 *   · 失败：发送 Reset
 *   · 最后发送 Idle
 */
class ThemeCollector(private val viewModel: AlbumViewModel) : FlowCollector<ResponseResult<SyreDorResp>> {

    override suspend fun emit(value: ResponseResult<SyreDorResp>) {
        handleThemeResult(value)
    }

    private suspend fun handleThemeResult(result: ResponseResult<SyreDorResp>) {
        when (result) {
            is ResponseResult.Success -> {
                val themeResp = result.resultValue
                // Only in debug mode, with the named debug switch enabled, is the media permission
                // forced on, before it is read into the state below.
                if (SchemeConfig.debugMode) {
                    DebugSwitchProvider.getSwitches()?.let {
                        if (it.isEnabled("debug_show_theme_media")) {
                            if (themeResp != null) {
                                themeResp.setHasThemeMediaPermission(true)
                            }
                        }
                    }
                }
                val albums =
                    AlbumMapper.toAlbumModels(themeResp?.getMediaInfos()).toMutableList()
                // The add item is the slot for one more media: 3 albums become 4 items, while 9 or
                // more get none.
                if (albums.size < 9) {
                    albums.add(JalvaTraModel(MediaType2.ADD))
                }
                viewModel.sendUiState {
                    // A null response gives false flags and empty texts; hasThemePermission is set
                    // true and hasAsrPermission false whatever the response holds.
                    copy(
                        syreDorSwitch = themeResp != null && themeResp.getSwitchOn(),
                        themeText = themeResp?.getContent() ?: "",
                        themeDefaultText = themeResp?.getContent() ?: "",
                        hasTopic = themeResp != null && themeResp.getHasTopic(),
                        hasThemePermission = true,
                        hasAsrPermission = false,
                        albums = albums,
                        hasThemeMediaPermission = themeResp != null && themeResp.getHasThemeMediaPermission()
                    )
                }
                viewModel.emitResult(EditorState.ThemeLoaded)
                viewModel.refreshButtonState()
            }

            is ResponseResult.Failure -> {
                viewModel.emitResult(EditorState.Reset)
            }
        }
        // Loading has no branch here, so it only reaches this Idle.
        viewModel.emitResult(EditorState.Idle)
    }
}
