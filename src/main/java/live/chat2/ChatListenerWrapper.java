/*
 * Adapts a LivePrivateChatComponent to the private chat panel close listener type, keeping only
 * the component reference.
 */
package live.chat2;

import com.obratec.ting.android.live.common.lib.chat.PrivateChatPanel;

public final class ChatListenerWrapper implements PrivateChatPanel.CloseListener {
    public final LivePrivateChatComponent listener;

    public ChatListenerWrapper(LivePrivateChatComponent component) {
        this.listener = component;
    }
}
