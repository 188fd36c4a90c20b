/*
 * Binds a system chat row whose text may end with a clickable link title. bindContent colors and
 * fills the content view and appends the title as a click span. The inner listener passes clicks
 * to the chat listener together with this row's position.
 */
package app.chat3;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView;

import app.chat.tag.ChatTextSpans;
import app.chatlist.model.ChatColors2;
import app.text.UrlClickSpan;
import app.ui.util.TextSizeExtKt;

@Deprecated
public class UrlChatItem extends ChatSystemItemView {

    public UrlChatItem(ViewGroup parent, int itemType) {
        super(parent, itemType);
    }

    /**
     * Appends content at the end of the builder and puts the span over exactly that new range.
     * Empty content adds nothing. For a builder of length 5 and content of length 4, the span
     * covers 5 to 9.
     */
    private void appendSpan(SpannableStringBuilder highlight, CharSequence content, Object span) {
        if (TextUtils.isEmpty(content)) return;
        int start = highlight.length();
        highlight.append(content);
        highlight.setSpan(span, start, highlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void bindContent(CommonChatMessage message) {
        if (message == null || contentView == null) {
            return;
        }
        // A color of 0 means no color was set, so a fixed hex default is used instead.
        contentView.setTextColor(message.mColor == 0 ? Color.parseColor("#CFCDD7") : message.mColor);

        boolean empty = TextUtils.isEmpty(message.mMsgContent);
        // Empty content hides the view, and the method returns before the view's text is touched.
        ViewUtilsKt.showOrGone(contentView, !empty);

        if (empty) {
            return;
        }

        CharSequence charSequence = ChatTextSpans.buildColoredMessage(getContext(), message);

        // The title is added only when the colored message comes back as a SpannableStringBuilder,
        // because spans can only be set on that mutable type. The leading newline puts the title
        // on its own line.
        if (charSequence instanceof SpannableStringBuilder && !TextUtils.isEmpty(message.urlTitle())) {
            String title = "\n" + message.urlTitle();
            UrlClickSpan clickSpan = new UrlClickSpan(message.linkUrl(), message.getMsgContent(), ChatColors2.lime, new LinkClickListener());
            appendSpan((SpannableStringBuilder) charSequence, title, clickSpan);
        }

        contentView.setText(charSequence);
        // LinkMovementMethod lets the click span receive taps; without it the title would show but
        // not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        TextSizeExtKt.setSize(contentView, 14);
    }

    /**
     * Passes a clicked URL and this item's position to the chat listener, but only if a listener
     * is set.
     */
    private class LinkClickListener implements UrlClickSpan.ClickListener {

        @Override
        public void onUrlClicked(@NonNull View view, @NonNull String url) {
            if (getChatListener() != null) {
                getChatListener().onITingUrlClick(url, getItemPosition());
            }
        }
    }
}
