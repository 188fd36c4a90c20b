/*
 * One listener for the effect board and mixer dialogs, extending both fragments' listener
 * interfaces and adding dialog control; the two item-change callbacks default to no-ops, so
 * implementers may ignore them.
 */
package app.voice

import com.obratec.ting.android.live.common.sound.effect.mixer.LiveMixerLaunchFragment
import com.obratec.ting.android.live.common.sound.effect.pia.PiaEffectTabFragment

interface VoiceEffectCallback : PiaEffectTabFragment.IPiaEffectTabListener,
    LiveMixerLaunchFragment.MixerCallback {

    /**
     * 混响预设项目改变的回调
     * @param itemName 改变前的混响名称
     */
    fun onVoiceChangerItemChanged(itemName: String) = Unit


    /**
     * 变声器预设项目改变的回调
     * @param itemName 改变前的变声器名称
     */
    fun onReverbItemChanged(itemName: String) = Unit

    /**
     * 显示音效Dialog
     */
    fun showEffectTab()

    /**
     * 显示混音Dialog
     */
    fun showMixerDialog()

    /**
     * 关闭所有Dialog
     */
    fun dismissDialogs()
}
