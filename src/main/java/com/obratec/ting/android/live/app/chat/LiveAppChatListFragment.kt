/*
 * Private message tab of the live app. It embeds a PrivateSessionContainerFragment and responds to
 * that fragment's callbacks by opening further pages. A received bundle opens a private chat:
 * requestChatAction first makes sure the "chat" bundle is installed, and then the chat view is
 * built from the chat router. onFinish opens contact search, and onStart2 opens the newbie
 * greeting page, whose greeting bundle also leads to a private chat. Inside an open chat,
 * talkSettingListener opens the talk settings for the other user. Failures are printed rather than
 * shown to the user.
 */
package com.obratec.ting.android.live.app.chat

import android.os.Bundle
import app.live.res2.LiveViewIds
import app.router.BundleRouter
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter
import com.obratec.ting.android.live.common.lib.chat.ContactSearchFragment
import com.obratec.ting.android.live.common.lib.chat.LiveNewbieFragment
import com.obratec.ting.android.live.common.lib.chat.PrivateSessionContainerFragment
import com.obratec.ting.android.live.common.R
import callback.ResultCallback

class LiveAppChatListFragment : BaseFragment2() {

    companion object{
        @JvmStatic
        fun createInstance(): LiveAppChatListFragment {
            return LiveAppChatListFragment()
        }
    }

    /**
     * This listener is shared by the session container and the contact search page, so callbacks
     * from either page reach the same handlers.
     */
    private val chatListener=object : IChatFunctionAction.ChatVoiceCallback {
        override fun onReceive(bundle: Bundle?) {
            openPrivateChat(bundle)
        }

        override fun onFinish() {
            openContactSearch()
        }

        override fun onStart2() {
            try {
                val liveNewbieFragment = LiveNewbieFragment()
                val bundle = Bundle()
                bundle.putBoolean("is_from_message_tab", true)
                liveNewbieFragment.arguments = bundle
                liveNewbieFragment.setGreetingListener(object:LiveNewbieFragment.GreetingListener{
                    override fun onGreetingBundle(bundle: Bundle) {
                        openPrivateChat(bundle)
                    }

                })
                // Any exception while building or starting the page is printed and swallowed, so
                // the callback never throws back to its caller.
                startFragment(liveNewbieFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private val talkSettingListener:IChatFunctionAction.PrivateChatLiveListener=object: IChatFunctionAction.PrivateChatLiveListener {
        override fun onTalkIdChanged(toUid: Long) {
            try {
                // The !! throws when the chat router is missing. The catch below turns that into a
                // printed stack trace with no navigation.
                val fragment =
                    (BundleRouter.getActionRouter("chat") as ChatActionRouter?)!!.fragmentAction.newTalkSettingFragmentForLive(
                        toUid
                    )
                (BundleRouter.getActionRouter("chat") as ChatActionRouter?)!!.chatFunctionAction.setTalkSettingFragmentForLiveListener(
                    fragment,
                    null
                )
                // The settings page is started after being registered with a null listener, so
                // nothing is set up here to hear back from it.
                startFragment(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This page ignores status height changes and success notifications.
        override fun onStatusChanged(heigh: Int) {
        }

        override fun notifySuccess(callback: IChatFunctionAction.SuccessCallback?) {
        }

    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_chat
    }

    override fun loadData() {
    }

    override fun getPageLogicName(): String? {
        return "直播App私信页"
    }

    override fun getTracePageName(): String {
        return "chatSessionList"
    }

    override fun getPushPageName(): String? {
        return "消息"
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // runCatching swallows any failure, which leaves the container empty instead of crashing
        // initUi.
        runCatching {
        val fra=PrivateSessionContainerFragment.newInstance()
            fra.setListener(chatListener)
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved. The trade-off is that the change can be lost when that state is restored.
            childFragmentManager.beginTransaction().replace(LiveViewIds.live_chat_fra_container,fra).commitAllowingStateLoss()
        }
    }


    private fun requestChatAction(callBack: ResultCallback<Int>?) {
        // Install success becomes onSuccess(0) and a local install error becomes onError(-1, ...).
        // Because the callback is optional, passing null discards the result.
        BundleRouter.getActionByCallback("chat", object : BundleRouter.InstallCallback {
            override fun onInstallSuccess(bundleModel: BundleModel?) {
                callBack?.onSuccess(0)
            }

            override fun onLocalInstallError(t: Throwable?, bundleModel: BundleModel?) {
                callBack?.onError(-1,"onLocalInstallError")
            }
        }, true, 2)
    }

    private fun openContactSearch() {
        val fra=ContactSearchFragment.newInstance()
        fra.setChatActionListener(chatListener)
        startFragment(fra)
    }

    /**
     * A null bundle still triggers the install request, but once it succeeds nothing is opened.
     */
    private fun openPrivateChat(bundle: Bundle?) {
        requestChatAction(object : ResultCallback<Int> {
            override fun onSuccess(data: Int?) {
                try {
                    if (bundle != null) {
                            val privateChatViewFragmentV2 =
                                (BundleRouter.getActionRouter("chat") as ChatActionRouter?)!!.fragmentAction.privateChatViewFragmentV2
                            // The incoming bundle is passed to the chat page unchanged as its
                            // arguments.
                            privateChatViewFragmentV2.arguments = bundle
                            (BundleRouter.getActionRouter("chat") as ChatActionRouter?)!!.chatFunctionAction.setPrivateChatForLiveListener(
                                privateChatViewFragmentV2,
                                talkSettingListener
                            )
                            // The chat listener is registered before the page starts, so a talk id
                            // change inside the chat reaches talkSettingListener.
                            this@LiveAppChatListFragment.startFragment(privateChatViewFragmentV2)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Install errors are dropped, so the user gets neither a chat page nor a message.
            override fun onError(code: Int, message: String?) {
            }
        })
    }
}
