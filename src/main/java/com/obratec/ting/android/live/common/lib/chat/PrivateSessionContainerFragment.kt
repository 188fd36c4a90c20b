package com.obratec.ting.android.live.common.lib.chat

import android.os.Bundle
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction
import com.obratec.ting.android.live.common.R

/**
 * The private chat page of the live app's message tab and of the room's private chat panel: it
 * holds the contact list (ContactFriendListFragment) and hands its listener on, so a picked
 * contact opens a chat (onReceive) and the search button opens the contact search (onFinish).
 * In a room (isInLive) the page never slides closed.
 */
class PrivateSessionContainerFragment : BaseFragment2() {

    companion object {
        private const val KEY_IN_LIVE = "is_in_live"

        @JvmStatic
        @JvmOverloads
        fun newInstance(isInLive: Boolean = false): PrivateSessionContainerFragment {
            val fragment = PrivateSessionContainerFragment()
            fragment.arguments = Bundle().apply { putBoolean(KEY_IN_LIVE, isInLive) }
            return fragment
        }
    }

    private var listener: IChatFunctionAction.ChatVoiceCallback? = null
    private var contactFragment: ContactFriendListFragment? = null

    fun setListener(listener: IChatFunctionAction.ChatVoiceCallback?) {
        this.listener = listener
        contactFragment?.setListener(listener)
    }

    private fun isInLive(): Boolean = arguments?.getBoolean(KEY_IN_LIVE, false) ?: false

    override fun getPageLogicName(): String = "PrivateSessionContainerFragment"

    override fun getContainerLayoutId(): Int = R.layout.live_fra_private_session_container

    override fun initUi(savedInstanceState: Bundle?) {
        if (isInLive()) {
            setSlideAble(false)
        }
        // A restored child is reused, so the listener reaches it after a recreation too.
        val existing = childFragmentManager.findFragmentById(R.id.live_private_session_container) as? ContactFriendListFragment
        val fragment = existing ?: ContactFriendListFragment.newInstance()
        fragment.setListener(listener)
        contactFragment = fragment
        if (existing == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.live_private_session_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun loadData() {
    }
}
