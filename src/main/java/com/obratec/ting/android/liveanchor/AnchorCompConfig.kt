/*
 * Adds the anchor room's entries to the component table it inherits. Each entry maps a string key
 * to a ComponentOptions object. The options name the class to build and say how its view is
 * obtained: a layout id, a view stub, async inflation or lazy creation. The parent fills the map
 * first, so an entry here with the same key replaces the parent's. The parent's list of components
 * whose data binding waits for detail success is also reused, with one name removed.
 */
package com.obratec.ting.android.liveanchor

import androidx.annotation.Keep
import app.live.gift2.AudienceGiftController
import app.live.header2.HostHeaderComponent
import app.live.beautify.BeautifyDialogFragment
import app.live.ids2.LiveViewIds
import app.live.soundeffect.SoundEffectComponent
import app.liveroom.HostBottomComponent
import app.playback4.HostMicComponent
import com.obratec.ting.android.live.lifecycle.ComponentConfig as ComponentOptions
import com.obratec.ting.android.calravio.components.component2.AudienceRoomComponentRegistry
import live.countdown.LiveCountdownFragment
import live.fallback.PersonLiveDetailEnabler
import live.host.preview.HostPreviewComponent

@Keep
open class AnchorCompConfig: AudienceRoomComponentRegistry() {
    /**
     * Entries are stored by key, so any later assignment to the same key overwrites the earlier
     * options.
     */
    override fun initComponentConfig(map: MutableMap<String, ComponentOptions>) {
        // This must run before the assignments below so that anchor entries overwrite, rather than
        // get overwritten by, parent entries with the same key.
        super.initComponentConfig(map)

        // 第1、2层 Header
        val headerCompOptions =
            ComponentOptions().apply {
                layoutId = LiveViewIds.live_titleBar
                // The header is set up eagerly: it is inflated neither asynchronously nor through
                // a view stub.
                isAsyncInflate = false
                isViewStub = false
                priority = R.layout.liveanchor_layout_room_header_first_and_second
                componentClass = HostHeaderComponent::class.java
            }
        map["LamiaHeaderComponent"] = headerCompOptions


        // 倒计时动画
        ComponentOptions().apply {
            layoutId = LiveViewIds.liveanchor_countdown
            isViewStub = true
            priority = R.layout.liveanchor_layout_countdown_ani
            componentClass = LiveCountdownFragment::class.java
            map["HostCountDownComponent"] = this
        }

        // 底部
        map["BottomBarComponent"] = ComponentOptions()
            .setLayoutId(LiveViewIds.live_chat_room_bottom_bar_layout)
            .setViewStub(true)
            .setComponentClass(HostBottomComponent::class.java)

        // 音效
        map["HostSoundEffectComponent"] = ComponentOptions()
            .setLazy(true)
            .setComponentClass(SoundEffectComponent::class.java)

        // 视频预览
        map["HostVideoPreviewComponent"] = ComponentOptions()
            .setLayoutId(LiveViewIds.live_room_video_player)
            .setComponentClass(BeautifyDialogFragment::class.java)

        // 礼物面板
        map["GiftPanelComponent"] = ComponentOptions()
            .setLazy(true)
            .setComponentClass(AudienceGiftController::class.java)

        // The key comes from the companion constant rather than a literal, so other code can look
        // the entry up by the same name.
        map[COMPONENT_HOST_BACKPRESS] = ComponentOptions()
            .setLazy(true)
            .setComponentClass(PersonLiveDetailEnabler::class.java)

        map["HostMicComponent"] = ComponentOptions()
            .setLazy(true)
            .setComponentClass(HostMicComponent::class.java)

        //视频PK
        map["HostVideoPkComponent"] = ComponentOptions().apply {
            // Inside apply, setLazy and the componentClass assignment both act on the same new
            // options object.
            setLazy(true)

            componentClass = HostPreviewComponent::class.java
        }
    }

    /**
     * The audience list less the audience mic (AudienceMicComponent), which runs on the audience
     * room core that the anchor's room has not; the anchor's mic is HostMicComponent.
     */
    override fun getComponentsWhoseBindDataMustCallAfterDetailSuccess(): ArrayList<String> {
        // remove drops the first matching name and does nothing if the name is absent; apply then
        // returns the modified parent list.
        return super.getComponentsWhoseBindDataMustCallAfterDetailSuccess().apply { remove("AudienceMicComponent") }
    }

    companion object {

        /**
         * The key under which the back-press entry above is registered.
         */
        const val COMPONENT_HOST_BACKPRESS = "IHostBackPress"
    }
}
