/*
 * Shows a chat-list notification message as a row with its text and a join control. The
 * constructor looks up four child views once; bindData resets the bubble margin, then either hides
 * the join controls for a null item or fills the text and shows the join label or the joined icon,
 * depending on whether the message's custom action was consumed. A debounced tap on the label
 * hands the message and its position to the chat listener. describeItem reads the label's current
 * visibility, so its wording follows the last bind.
 */
package app.live.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import app.chat.listener.ChatMessageActionListener;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;
import jx.LiveRoomTrace;

/**
 * 带"加入"按钮的公屏通知消息
 */
public class ChatNotifyFollowItemView extends BaseItemView<CommonChatMessage> {

    protected final View bubbleLayout;
    protected final TextView contentText;
    protected final TextView activeText;
    protected final View activeIcon;

    public ChatNotifyFollowItemView(ViewGroup body, int itemSrc) {
        super(body, itemSrc);
        bubbleLayout = findView(ViewIds.live_ll_bubble);
        contentText = (TextView) findView(ViewIds.live_tv_content);
        activeText = (TextView) findView(ViewIds.live_tv_active);
        activeIcon = findView(ViewIds.live_iv_actived);
    }

    @Override
    public void bindData(CommonChatMessage item, int position) {
        super.bindData(item, position);
        // Runs before the null check, so every reused row gets the same bubble margin, even an
        // empty one.
        hideBubble();

        // With a null item the content text is not cleared and keeps whatever the row last showed.
        if (item == null) {
            ViewUtils.hideViews(activeText, activeIcon);
            return;
        }
        bindMessage(item, position);
        LiveRoomTrace.trackFanGroupBubbleSlip();
    }

    private void bindMessage(CommonChatMessage message, int position) {
        contentText.setContentDescription(message.mMsgContent);
        contentText.setText(message.mMsgContent);

        activeText.setText("加入");
        // Exactly one of icon and label stays visible: a consumed action shows the icon, otherwise
        // the label.
        ViewUtils.setViewsVisibleOrGone(message.isCustomActionConsumed(), activeIcon);
        ViewUtils.setViewsVisibleOrGone(!message.isCustomActionConsumed(), activeText);

        // The listener is replaced on every bind, so a tap always uses the message and position
        // from the latest bind.
        activeText.setOnClickListener(v->{
            onFollowClick(message, position, v);
        });
    }

    private void onFollowClick(CommonChatMessage message, int position, View view){
        // The tap is dropped unless the debouncer accepts it and the listener implements
        // ChatMessageActionListener.
        if (ClickDebouncer.getInstance().onClick(view) && getChatListener() instanceof ChatMessageActionListener) {
            ((ChatMessageActionListener) getChatListener()).onMessageUpdate(message, position);
        }
    }

    @Override
    protected String describeItem(CommonChatMessage item) {
        if (item == null) {
            return super.describeItem(null);
        }
        String text = "系统消息 " + item.mMsgContent;
        // Depends on the visibility set in bindMessage, so it reports "join" or "joined" correctly
        // only after a bind.
        if (activeText.getVisibility() == View.VISIBLE) {
            text += " 按钮加入";
        } else {
            text += " 状态已加入";
        }
        return text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_chat_notify_follow_item_view;
    }

    //调整气泡边距
    protected void hideBubble() {
        View view = bubbleLayout;
        // Rows whose layout has no bubble view are left unchanged.
        if (view == null) {
            return;
        }
        ViewUtilsKt.setVerticalMargin(view, 6);
    }
}
