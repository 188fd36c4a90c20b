/*
 * Renders one subscription notice message as a card: a writer header, a large cover with title for
 * the first content item, a second item row beneath it, and any further items in a list that stays
 * folded behind a "余下N条" row until tapped. initView inflates the layout once and works out the
 * cover and mask heights from the screen width. bind then clears and rebuilds the item rows on
 * every call. The unread count and the long-click listener are copied into the rows at bind time,
 * so they must be set before bind. The click listener and request id are read only when a tap
 * happens.
 */
package com.obratec.ting.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.framework.view.image.FlexibleRoundImageView;

import app.stats2.DensityUtils;

import app.resources6.ViewIds;
import app.resources6.DrawableIds;
import app.util2.TimeFormatter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;

/**
 * @description: 关注的标签消息
 */
public class SubscribleMsgsView extends LinearLayout {

    private RelativeLayout writerInfoLayout; // 用户信息布局
    private ImageView senderAvatar; //发送者头像
    private TextView senderNickname; //昵称
    private TextView time; //消息时间

    private FlexibleRoundImageView mainCover; //主封面图
    private TextView mainTitle; //主标题
    private View courseCoverMask; //黑色蒙版

    private LinearLayout mainContentContainer;
    private View expandTitleLine;
    private LinearLayout expandItem;
    private TextView leftItemNum;
    private LinearLayout expandContainer;

    private View unreadMessageLayout; //未读处理
    private TextView unreadMessageText;
    private ImageView unreadMessageIcon; //未读处理

    private Context context;
    private int coverHeight; // 封面图高度
    private int mainHeight; // 主标题和蒙版的高度
    private int width; // view整体宽度
    /**
     * Passed to the click trace on each item tap, so a later setRequestId also affects taps on
     * rows that are already bound.
     */
    private String requestId = ""; // 请求id

    private int expandTitlePadding; // 展开的标题的左右内边距
    private int unreadMessagePadding; // 未读消息提示按钮的左边内边距

    /**
     * Whether items past the second are shown; bind sets it from its open argument, and tapping
     * the fold row sets it to true with no path back to false except another bind.
     */
    private boolean expanded = false;

    public SubscribleMsgsView(Context context) {
        this(context, null);
    }

    public SubscribleMsgsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribleMsgsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.chat_layout_view_subs_msg, this, true);
        writerInfoLayout = findViewById(ViewIds.chat_rl_writer_info);
        senderAvatar = findViewById(ViewIds.chat_iv_sender_avatar);
        senderNickname = findViewById(ViewIds.chat_tv_sender_nickname);
        time = findViewById(ViewIds.chat_tv_time);

        mainCover = findViewById(ViewIds.chat_iv_main_cover);
        mainTitle = findViewById(ViewIds.chat_tv_main_title);
        courseCoverMask = findViewById(ViewIds.chat_view_course_cover_mask);
        mainContentContainer = findViewById(ViewIds.chat_rl_main_content_container);
        expandTitleLine = findViewById(ViewIds.chat_line_expand_title);
        expandItem = findViewById(ViewIds.chat_ll_expand_item);
        leftItemNum = findViewById(ViewIds.chat_tv_left_item_num);
        expandContainer = findViewById(ViewIds.chat_ll_expand_container);

        unreadMessageLayout = findViewById(ViewIds.chat_unread_message_ll);
        unreadMessageText = findViewById(ViewIds.chat_unread_message_tv);
        unreadMessageIcon = findViewById(ViewIds.chat_unread_message_iv);

        // Card width is the screen width less 30dp; a 1080px screen at density 3 gives 1080 - 90 =
        // 990px.
        width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30);
        // 封面图高度和蒙版高度按宽度的190/343和64/343计算
        coverHeight = width * 190 / 343;
        // Integer math multiplies before dividing and then truncates: with width 990 the mask is
        // 990 * 64 / 343 = 184px and the cover line above gives 548px.
        mainHeight = width * 64 / 343;

        expandTitlePadding = DensityUtils.dp2px(context, 40);
        unreadMessagePadding = DensityUtils.dp2px(context, 28);

        // Only the mask height is applied here; the cover height is applied in bind each time.
        courseCoverMask.getLayoutParams().height = mainHeight;
        // Every item container starts hidden, so an unbound view shows only the header and cover
        // parts.
        mainContentContainer.setVisibility(View.GONE);
        expandTitleLine.setVisibility(View.GONE);
        expandItem.setVisibility(View.GONE);
        expandContainer.setVisibility(View.GONE);

        mainCover.setCorners(0);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        // Kept so bind can give the same listener to the cover, title and every item row; a
        // listener set after bind reaches only the card itself until the next bind.
        longClickListener = onLongClickListener;
        super.setOnLongClickListener(onLongClickListener);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    private OnLongClickListener longClickListener;

    /**
     * Only stores the count; bind shows it in the unread row.
     */
    public void setUnReadCount(int count) {
        unReadCount = count;
    }

    private int unReadCount;

    public void setClickListener(SubscribleClickListener listener) {
        this.clickListener = listener;
    }

    private SubscribleClickListener clickListener;

    public interface SubscribleClickListener {
        void onItemClick(long messageId);
        void onUrlClick(String url);
        void onExpandChanged();
    }

    /**
     * Shows contents[0] as the cover item, contents[1] under it and the rest in the expand list,
     * folded behind the "余下N条" row unless open. With unread messages (setUnReadCount before
     * bind) the unread row shows the count. page goes into the click trace as currPage.
     */
    public void bind(final NoticeAndSubscribleMsgModel model, long messageTime, boolean open, boolean showWriter,
                     final int page, final SingleTalkModel talkModel) {
        // Rows are cleared before the null check, so binding a null or empty model on a reused
        // view leaves no old item rows behind.
        mainContentContainer.removeAllViews();
        expandContainer.removeAllViews();
        if (model == null || model.contents == null || model.contents.isEmpty()) {
            return;
        }
        // expanded is overwritten from open on every bind, so a caller that rebinds must pass the
        // current fold state back in.
        this.expanded = open;
        writerInfoLayout.setVisibility(showWriter ? VISIBLE : GONE);
        senderNickname.setText(model.nickname);
        time.setText(TimeFormatter.formatTimeAgo(messageTime));
        ImageManager.getInstance(context).displayImageDefault(senderAvatar, model.avatar, DrawableIds.host_common_default_avatar_gray);
        NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem first = model.contents.get(0);
        mainCover.getLayoutParams().height = coverHeight;
        ImageManager.getInstance(context).displayImageDefault(mainCover, first.pic, DrawableIds.host_default_focus_img);
        mainTitle.setText(first.title);
        setItemClick(mainCover, first, model, page, talkModel);
        setItemClick(mainTitle, first, model, page, talkModel);
        int size = model.contents.size();
        // With one item only the cover shows. Index 1 goes into the main container and indexes 2
        // and up go into the expand list, so four items give one main row and two folded rows.
        mainContentContainer.setVisibility(size > 1 ? VISIBLE : GONE);
        if (size > 1) {
            mainContentContainer.addView(createItemView(model.contents.get(1), model, page, talkModel));
        }
        for (int i = 2; i < size; i++) {
            expandContainer.addView(createItemView(model.contents.get(i), model, page, talkModel));
        }
        // The text is set even for two or fewer items, but the row is hidden in that case by the
        // checks below; four items read 余下2条.
        leftItemNum.setText("余下" + (size - 2) + "条");
        expandItem.setPadding(expandTitlePadding, 0, expandTitlePadding, 0);
        // The fold line and row show only when there are more than two items and the list is
        // closed. The expand list shows only when there are more than two items and the list is
        // open. So exactly one of the two states is visible.
        expandTitleLine.setVisibility(size > 2 && !expanded ? VISIBLE : GONE);
        expandItem.setVisibility(size > 2 && !expanded ? VISIBLE : GONE);
        expandContainer.setVisibility(size > 2 && expanded ? VISIBLE : GONE);
        // Opening is one-way: the handler sets expanded and swaps visibility in place without
        // rebinding, then notifies the listener.
        expandItem.setOnClickListener(v -> {
            expanded = true;
            expandTitleLine.setVisibility(GONE);
            expandItem.setVisibility(GONE);
            expandContainer.setVisibility(VISIBLE);
            if (clickListener != null) {
                clickListener.onExpandChanged();
            }
        });
        // Uses the count stored by setUnReadCount when bind runs; a later setUnReadCount changes
        // nothing on screen until the next bind.
        unreadMessageLayout.setVisibility(unReadCount > 0 ? VISIBLE : GONE);
        unreadMessageLayout.setPadding(unreadMessagePadding, 0, 0, 0);
        unreadMessageText.setText(unReadCount + "条新消息");
        // Tapping the unread row reports the model's messageId instead of an item url.
        unreadMessageLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(model.messageId);
            }
        });
    }

    private View createItemView(NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item, NoticeAndSubscribleMsgModel model,
                                int page, SingleTalkModel talkModel) {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied
        // and addView gives the row the container's default params.
        View row = View.inflate(context, R.layout.chat_item_im_subscrible_sublayout, null);
        ImageManager.getInstance(context).displayImageDefault((ImageView) row.findViewById(ViewIds.chat_iv_subitem_avatar1), item.pic, DrawableIds.host_default_focus_img);
        ((TextView) row.findViewById(ViewIds.chat_tv_subitem_title1)).setText(item.title);
        setItemClick(row, item, model, page, talkModel);
        return row;
    }

    private void setItemClick(View view, final NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item,
                              final NoticeAndSubscribleMsgModel model, final int page, final SingleTalkModel talkModel) {
        // A tap first hands the item url to the listener, if one is set. It then records a trace
        // with the page, talk model, current requestId, model, item and the constant 3.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onUrlClick(item.url);
            }
            AnchorNewSubsMsgsView.traceItemClick(page, talkModel, requestId, model, item, 3);
        });
        // Reuses the listener held when bind ran, which may be null if setOnLongClickListener was
        // never called.
        view.setOnLongClickListener(longClickListener);
    }
}
