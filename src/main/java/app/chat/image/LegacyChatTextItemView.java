/*
 * Deprecated system-style chat row that shows the message text in a bubble and hides the bubble
 * when the message text is empty.
 */
package app.chat.image;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import app.chat.tag.ChatTextSpans;
import app.chatlist.model.ChatColors2;

@Deprecated
public class LegacyChatTextItemView extends ChatSystemItemView {
    public LegacyChatTextItemView(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    protected void bindContent(CommonChatMessage data) {
        if (data == null || contentView == null) return;
        boolean hasContent = !TextUtils.isEmpty(data.mMsgContent);
        if (bubbleView != null) {
            ViewUtilsKt.showOrGone(bubbleView, hasContent);
        }
        if (hasContent) {
            // A color of 0 counts as unset and falls back to softCyan. The text itself is built
            // with colored spans from the message.
            contentView.setTextColor(data.mColor == 0 ? ChatColors2.softCyan : data.mColor);
            contentView.setText(ChatTextSpans.buildColoredMessage(getContext(), data));
        }
    }
}
