/*
 * Wraps another ChatSoundLoadListener and passes both callbacks, onLoaded with its path and
 * onLoadFinished, straight to it without adding any behavior.
 */
package com.obratec.ting.android.live.app.user.view

import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction

class DelegatingChatSoundListener internal constructor(
    private val listener: IChatFunctionAction.ChatSoundLoadListener
) : IChatFunctionAction.ChatSoundLoadListener {

    override fun onLoaded(path: String?) {
        listener.onLoaded(path)
    }

    override fun onLoadFinished() {
        listener.onLoadFinished()
    }
}
