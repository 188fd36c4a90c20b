package app.combo

import com.obratec.ting.android.live.host.data.comboeffect.AllComboEffectRes

/**
 * The room component RoomCore loads the double-click combo resources for: the icon sizes it wants
 * (dp), whether it can still take UI updates, and where the decoded resources go.
 */
interface AppSessionManager {
    fun getHeartIconSize(): Int

    fun getEmojiIconSize(): Int

    fun canUpdateUi(): Boolean

    fun onComboEffectResLoaded(res: AllComboEffectRes)
}
