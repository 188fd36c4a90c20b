package live.guide2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

/**
 * The room's say-hi chat entry, as the chat-list guides reach it through the component host: the
 * say-hi message the chat list holds, showing it, and the input opened after a say-hi was sent.
 */
public interface ChatSayHiView {

    void onSayHiSent();

    @Nullable
    CommonChatMessage getSayHiMessage();

    void showSayHi(@NonNull CommonChatMessage message);

    /**
     * Drops a pending say-hi (the PK reminder takes its place); rooms without one have nothing to clear.
     */
    default void clearSayHi() {
    }
}
