/*
 * Shows the error layout for creating a chat-room live and nothing else: initUi and loadData are
 * both empty, so the page keeps no state and loads no data.
 */
package com.obratec.ting.android.live.host.fragment.create

import android.os.Bundle
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.host.R

class CreateChatRoomErrorFragment : BaseFragment2() {
    override fun getContainerLayoutId(): Int = R.layout.drabevan_fra_chat_room_live_create_error

    override fun getPageLogicName(): String = "CreateChatRoomErrorFragment"

    override fun initUi(savedInstanceState: Bundle?) {
    }

    override fun loadData() {
    }

}
