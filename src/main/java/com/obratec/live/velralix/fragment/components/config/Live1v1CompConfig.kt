/*
 * Registers the 1v1 room's components for the host's component framework. DefaultCompConfig fills
 * a map from the string keys declared in the companion to ComponentSpec entries, and each entry
 * names a component class, where its view goes and whether it is marked for lazy init. The host
 * reads that map along with two key lists, one for back-press order and one for components whose
 * data binding waits for detail success. Both lists come back empty here.
 */
package com.obratec.live.velralix.fragment.components.config

import com.obratec.live.R
import velralix.chat.Live1v1ChatPanel
import live.room1v1.Live1v1RoomComponent
import app.velralix.match.Live1v1ConnectingFragment
import app.callback5.Live1v1CountdownComponent
import velralix.titlebar.Live1v1TitleBarComponent
import com.obratec.live.velralix.fragment.room.components.hangup.HangupReasonComponent
import com.obratec.live.velralix.fragment.room.components.hangup.InviteToRoomComponent
import live.input.Live1v1InputComponent
import com.obratec.ting.android.live.host.components.HostComponentConfig as ComponentConfig
import com.obratec.ting.android.live.lifecycle.ComponentConfig as ComponentOptions
import com.obratec.ting.android.live.lifecycle.ComponentSpec

interface Live1v1CompConfig : ComponentConfig {
    companion object{
        /**
         * These keys pair the map entries below with the lists returned by the two overrides; any
         * key named in those lists must match one of these strings exactly.
         */
        const val KEY_COMP_CHAT_LIST = "ChatListComponent"
        const val KEY_COMP_TOP = "TopBar"
        const val KEY_COMP_LOADING = "CONNECTING_LOADING"
        const val KEY_COMP_COUNT_DOWN = "CONNECT_COUNt_DOWN"
        const val KEY_COMP_BOTTOM = "BottomBar"
        const val KEY_COMP_INPUT_PANEL = "InputPanelComponent"
        const val KEY_COMP_INVITE_TO_ROOM = "INVITE_TO_ROOM"
        const val KEY_COMP_HANG_UP_REASON = "HANG_UP_REASON"
    }

    class DefaultCompConfig : ComponentConfig.DefaultComponentConfig(), Live1v1CompConfig {
        override fun initComponentConfig(map: MutableMap<String, ComponentOptions>) {
            // The chat list is the only entry given just a container id, with no layout or view
            // stub, and it is not lazy.
            map[KEY_COMP_CHAT_LIST] = ComponentSpec()
                .setContainerId(R.id.live_1v1_chat_list)
                .setLazyInit(false)
                .setComponentClass(Live1v1ChatPanel::class.java)

            // Top bar, bottom bar, loading and countdown entries each pair a view stub id with a
            // layout and are not lazy.
            map[KEY_COMP_TOP] = ComponentSpec()
                .setViewStubId(R.id.live_1v1_title_bar)
                .setLayoutId(R.layout.live_1v1_titlebar)
                .setLazyInit(false)
                .setComponentClass(Live1v1TitleBarComponent::class.java)

            map[KEY_COMP_BOTTOM] = ComponentSpec()
                .setLazyInit(false)
                .setLayoutId(R.layout.live_1v1_bottom_bar)
                .setViewStubId(R.id.live_1v1_bottom_bar)
                .setComponentClass(Live1v1RoomComponent::class.java)

            map[KEY_COMP_LOADING] = ComponentSpec()
                .setLazyInit(false)
                .setLayoutId(R.layout.live_1v1_room_connecting)
                .setViewStubId(R.id.live_1v1_connecting)
                .setComponentClass(Live1v1ConnectingFragment::class.java)

            map[KEY_COMP_COUNT_DOWN] = ComponentSpec()
                .setLazyInit(false)
                .setLayoutId(R.layout.live_1v1_room_user_info_and_count_down)
                .setViewStubId(R.id.live_1v1_container)
                .setComponentClass(Live1v1CountdownComponent::class.java)

            // The input panel is the first lazy entry; it sets a view stub id and also turns on
            // the view-stub flag.
            map[KEY_COMP_INPUT_PANEL] = ComponentSpec()
                .setViewStubId(R.id.livecomm_input_panel)
                .setLazyInit(true)
                .setLayoutId(R.layout.live_1v1_layout_input_component)
                .setViewStub(true)
                .setComponentClass(Live1v1InputComponent::class.java)

            // The invite and hang-up reason entries set the same container id, so both are
            // registered against one container while each keeps its own layout and class.
            map[KEY_COMP_INVITE_TO_ROOM] = ComponentSpec()
                .setContainerId(R.id.live_1v1_invite_to_room_vs)
                .setLazyInit(true)
                .setLayoutId(R.layout.live_1v1_comopent_invite_to_room)
                .setViewStub(true)
                .setComponentClass(InviteToRoomComponent::class.java)

            map[KEY_COMP_HANG_UP_REASON] = ComponentSpec()
                .setContainerId(R.id.live_1v1_invite_to_room_vs)
                .setLazyInit(true)
                .setLayoutId(R.layout.live_1v1_comopent_hangup_reason)
                .setViewStub(true)
                .setComponentClass(HangupReasonComponent::class.java)
        }

        /**
         * Returns a new empty list, so this config gives no component any back-press priority.
         */
        override fun getBackPressPriorities(): ArrayList<String> {
            val list = ArrayList<String>()

            return list
        }

        /**
         * Takes the parent's list and clears it, so no component waits for detail success here,
         * whatever the parent put in the list.
         */
        override fun getComponentsWhoseBindDataMustCallAfterDetailSuccess(): ArrayList<String> {
            val list = super.getComponentsWhoseBindDataMustCallAfterDetailSuccess()
            list.clear()

            return list
        }
    }

}
