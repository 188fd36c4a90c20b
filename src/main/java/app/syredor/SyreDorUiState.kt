package app.syredor

import app.livesettings.MediaType2
import app.util.ListUtils
import com.obratec.ting.android.live.common.lib.base.mvi.IUiState
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel

/**
 * Immutable MVI state except needShowTemplate and hasTemplateChange, which are var and can be
 * changed in place without producing a new copy, so observers comparing states may not notice
 * those updates.
 */
data class SyreDorUiState(
    val hasAsrPermission: Boolean = false,
    val themeSwitchOn: Boolean = false,
    val hasTopic: Boolean = false,
    val themeContent: String = "",
    val themeNetContent: String = "",
    val templateContent: String = "",
    var needShowTemplate: Boolean = false,
    var hasTemplateChange: Boolean = false,
    // The album list starts with the "add" placeholder item
    val albumList: List<JalvaTraModel> = ListUtils.listOf(JalvaTraModel(MediaType2.ADD)),
    val hasThemeMediaPermission: Boolean = false,
    val isUploading: Boolean = false,
    val hintState: Int = 0,
    val isTemplateMode: Boolean = false,
    val albumJumpUrl: String? = "",
    // The topic switch as the server last reported it, and whether a switch request is running
    val originSwitchState: Boolean = false,
    val isLoading: Boolean = false,
    // The auto broadcast switch, and the audit reason and status, as the theme status reported them
    val autoBroadcast: Boolean = false,
    val reason: String = "",
    val status: Boolean = false,
    override val roomState: ILiveRoomDetail? = null
) : IUiState {
    /**
     * True while the counter line shows a hint (hintState other than 0), so typing must not
     * overwrite it with the word count.
     */
    val suppressWordCount: Boolean
        get() = hintState != 0
}
