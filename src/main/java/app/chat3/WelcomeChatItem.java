/*
 * Binds a welcome-notice chat row. bindMessageText builds the sender tag text, adds a welcome span
 * when the message carries welcome-user info, and sets both the text and the accessibility
 * description. bindStatus hides the progress and status views, so neither shows on this row.
 */
package app.chat3;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;

import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;

import app.chat.image.ChatNoticeItemView;
import app.chat.tag.ChatTagBuilder;
import app.chat.tag.ChatTextSpans;

public class WelcomeChatItem extends ChatNoticeItemView {

    public WelcomeChatItem(ViewGroup parent, int itemType) {
        super(parent, itemType);
    }

    /**
     * Callback for text that ChatTagBuilder delivers later. It is dropped when isStaleMessage is
     * true for that user id or when the content view is missing.
     */
    private void updateTextIfNotBlocked(Long userId, SpannableStringBuilder builder) {
        if (!isStaleMessage(userId) && contentView != null) {
            contentView.setText(builder);
        }
    }

    @Override
    protected void bindMessageText(CommonChatMessage chatMessage) {
        if (null == chatMessage || null == contentView) return;
        // The tag builder receives the row's time, user id, bubble style and admin/host flag,
        // along with the callback above for updating the text later.
        ChatTagBuilder.ChatTagData data = ChatTagBuilder.buildChatTag(
                chatMessage,
                getContext(),
                itemTime,
                userId,
                (iUserId, ssb) -> updateTextIfNotBlocked(iUserId, ssb),
                getBubbleStyle(), true,
                isAdminOrHost());
        SpannableStringBuilder contentSpan = data.getContentBuilder();
        String contentDesc = data.getContentDescription();
        if (chatMessage.extendInfo instanceof CommonWelcomeUserMessage) {
            CommonWelcomeUserMessage wum = (CommonWelcomeUserMessage) chatMessage.extendInfo;
            SpannableStringBuilder welcomSpan = ChatTextSpans.buildWelcomeMessage(chatMessage, wum);
            contentSpan.append(welcomSpan);
            // The description gets the welcome span's plain text added, so screen readers hear the
            // same words that are shown on screen.
            contentDesc += welcomSpan;
        }

        contentView.setText(contentSpan);
        contentView.setContentDescription(contentDesc);
        // Lets the view measure itself again for the appended welcome text.
        contentView.requestLayout();
    }

    @Override
    protected void bindStatus(CommonChatMessage chatMessage) {
        if (null != progressView) ViewUtilsKt.gone(progressView);
        if (null != statusView) ViewUtilsKt.gone(statusView);
    }
}
