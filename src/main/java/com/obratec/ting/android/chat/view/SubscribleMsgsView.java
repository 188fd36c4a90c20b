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
    private String requestId = ""; // 请求id

    private int expandTitlePadding; // 展开的标题的左右内边距
    private int unreadMessagePadding; // 未读消息提示按钮的左边内边距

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

        // Width is the screen width less 30dp of side margin; cover and mask heights below scale
        // from it, so changing this margin resizes both.
        width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30);
        // 封面图高度和蒙版高度按宽度的190/343和64/343计算
        coverHeight = width * 190 / 343;
        // Mask height is 64/343 of the width; for a 343px width the cover is 190px and the mask
        // 64px.
        mainHeight = width * 64 / 343;

        expandTitlePadding = DensityUtils.dp2px(context, 40);
        unreadMessagePadding = DensityUtils.dp2px(context, 28);

        // The mask height is set on the existing layout params before the first layout pass, so no
        // requestLayout call is made here.
        courseCoverMask.getLayoutParams().height = mainHeight;
        // The main content, expand line, expand item and expand container all start hidden; only
        // an explicit later change shows them.
        mainContentContainer.setVisibility(View.GONE);
        expandTitleLine.setVisibility(View.GONE);
        expandItem.setVisibility(View.GONE);
        expandContainer.setVisibility(View.GONE);

        // Zero corners keeps the cover square-edged at every corner.
        mainCover.setCorners(0);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        longClickListener = onLongClickListener;
        super.setOnLongClickListener(onLongClickListener);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    private OnLongClickListener longClickListener;

    /**
     * Only stores the count; nothing here refreshes the unread views.
     */
    public void setUnReadCount(int count) {
        unReadCount = count;
    }

    private int unReadCount;

    /**
     * The listener is accepted but not stored.
     */
    public void setClickListener(SubscribleClickListener listener) {}

    public interface SubscribleClickListener {

    }
}
