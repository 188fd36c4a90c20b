/*
 * Renders a chat row saying that the sender collected the room. The inherited loading-status item
 * calls buildSpannedContent to fill in the text, and shouldShowHeader turns the row's header off.
 */
package app.chat3;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import app.chat.image.LoadingStatusItemView;
import app.chat.tag.ChatTagBuilder;
import app.chat.tag.ChatTextSpans;

public class RoomCollectChatItem extends LoadingStatusItemView {
    public RoomCollectChatItem(ViewGroup parent, int itemType) {
        super(parent, itemType);
    }

    @Override
    protected ChatTagBuilder.ChatTagData buildSpannedContent(@Nullable CommonChatMessage message, @NonNull SpannableStringBuilder contentBuilder, @Nullable String userName) {
        if (null == userName) userName = "";
        // When there is no message or no sender, nothing is appended and the builder is returned
        // as it came in.
        if (message == null || message.mSender == null)
            return new ChatTagBuilder.ChatTagData(contentBuilder, userName);
        // An empty message gets a built-in default text, which is written back into the message
        // object itself.
        if (TextUtils.isEmpty(message.mMsgContent)) {
            message.mMsgContent = "收藏了房间";
        }
        CharSequence text = ChatTextSpans.replaceEmoji(getContext(), message.mMsgContent);
        contentBuilder.append(text);
        // The builder only gains the emoji-rendered text, while the description puts the user name
        // in front of it; for example, name "A" and text "hi" give "Ahi".
        return new ChatTagBuilder.ChatTagData(contentBuilder, userName + text);
    }

    @Override
    protected boolean shouldShowHeader() {
        return false;
    }
}
