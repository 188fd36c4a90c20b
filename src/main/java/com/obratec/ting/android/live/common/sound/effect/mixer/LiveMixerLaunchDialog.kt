/*
 * Hosts the mixer fragment in a child container next to a session-mode page, and switches between
 * the two by visibility. Tapping a mode row writes that mode to the mic service, returns to the
 * mixer page and asks the fragment to reload its settings. The listener may be set before or after
 * initUi. It is kept in a field, handed to the fragment when the fragment is created, and
 * forwarded at once if the fragment already exists.
 */
package com.obratec.ting.android.live.common.sound.effect.mixer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.livestream.LiveClientManager
import com.obratec.live.R
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment
import uihelper.VerticalSlideHelper

/**
 * The mixer's slide-up dialog: shows LiveMixerLaunchFragment (presets and settings) and, over it,
 * the session (audio device) mode page that the settings' "会话模式" row opens.
 */
class LiveMixerLaunchDialog : BaseVerticalSlideContentFragment() {

    private var mixerFragment: LiveMixerLaunchFragment? = null
    private var listener: LiveMixerLaunchFragment.MixerCallback? = null
    private var audioModePage: View? = null
    private var pageContainer: View? = null

    fun setListener(listener: LiveMixerLaunchFragment.MixerCallback?) {
        this.listener = listener
        mixerFragment?.setListener(listener)
    }

    override fun initUi(savedInstanceState: Bundle?) {
        pageContainer = findViewById<View>(R.id.live_mixer_page_container)
        audioModePage = findViewById<View>(R.id.live_mixer_audio_mode_page)
        findViewById<View>(R.id.live_mixer_audio_mode_back)?.setOnClickListener { showAudioModePage(false) }
        bindModeRow(R.id.live_mixer_audio_mode_call, AUDIO_MODE_CALL)
        bindModeRow(R.id.live_mixer_audio_mode_general, AUDIO_MODE_GENERAL)
        bindModeRow(R.id.live_mixer_audio_mode_auto, AUDIO_MODE_AUTO)
        // Without arguments, the fragment starts with preset 0 and loopback off.
        val args = arguments
        val fragment = LiveMixerLaunchFragment(
            args?.getInt(ARG_PRESET_ID) ?: 0,
            args?.getBoolean(ARG_LOOPBACK) ?: false
        )
        fragment.setListener(listener)
        mixerFragment = fragment
        // The commit runs immediately, so mixerFragment is attached when initUi returns, before
        // any mode row can call refreshSettings.
        childFragmentManager.beginTransaction()
            .replace(R.id.live_mixer_page_container, fragment)
            .commitNowAllowingStateLoss()
    }

    private fun bindModeRow(id: Int, mode: Int) {
        findViewById<View>(id)?.setOnClickListener {
            // Writes one of the three mode constants: 1, 2 or 3.
            LiveClientManager.getInstance().attachMicService().setAudioDeviceMode(mode)
            showAudioModePage(false)
            mixerFragment?.refreshSettings()
        }
    }

    /**
     * Shows the session mode page (the current mode marked) in place of the mixer page, or goes
     * back to the mixer page.
     */
    fun showAudioModePage(show: Boolean) {
        // Nothing changes while canUpdateUi reports false.
        if (!canUpdateUi()) {
            return
        }
        if (show) {
            // The reported mode can take more values than the three this dialog writes. Values 1,
            // 4, 5 and 8 mark the call row; 2, 6 and 7 mark the general row; only 3 marks the auto
            // row. Any other value marks no row.
            val mode = LiveClientManager.getInstance().attachMicService().getCurrentAudioDeviceMode()
            markMode(R.id.live_mixer_audio_mode_call, mode == 1 || mode == 4 || mode == 5 || mode == 8)
            markMode(R.id.live_mixer_audio_mode_general, mode == 2 || mode == 6 || mode == 7)
            markMode(R.id.live_mixer_audio_mode_auto, mode == AUDIO_MODE_AUTO)
        }
        audioModePage?.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the mixer page in the layout, where it still holds its
        // space.
        pageContainer?.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    private fun markMode(id: Int, current: Boolean) {
        findViewById<TextView>(id)?.let {
            it.isSelected = current
            // The current row is fully opaque; the other rows are dimmed to 0.6.
            it.alpha = if (current) 1f else 0.6f
        }
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_dialog_mixer_launch
    }

    override fun loadData() {
    }

    override fun getPageLogicName(): String {
        return "LiveMixerLaunchDialog"
    }

    companion object {
        private const val ARG_PRESET_ID = "presetId"
        private const val ARG_LOOPBACK = "loopbackEnabled"
        private const val AUDIO_MODE_CALL = 1
        private const val AUDIO_MODE_GENERAL = 2
        private const val AUDIO_MODE_AUTO = 3

        /**
         * Opens the mixer with the preset of the given id selected and the headset monitoring
         * switch as given; the handle dismisses it and reaches the dialog (setListener).
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            presetId: Int,
            loopbackEnabled: Boolean
        ): VerticalSlideHelper.VerticalSlideHandle<LiveMixerLaunchDialog> {
            val dialog = LiveMixerLaunchDialog()
            // The values travel in the fragment's arguments, so they are still there when initUi
            // reads them after a recreation.
            dialog.arguments = Bundle().apply {
                putInt(ARG_PRESET_ID, presetId)
                putBoolean(ARG_LOOPBACK, loopbackEnabled)
            }
            val handle = VerticalSlideHelper.wrapFragment(dialog)
            handle.show(fragmentManager, "LiveMixerLaunchDialog")
            return handle
        }
    }
}
