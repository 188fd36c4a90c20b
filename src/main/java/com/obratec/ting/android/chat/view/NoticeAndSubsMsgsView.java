/*
 * Renders one notice or subscription chat message, which has a sender header, a large cover with a
 * title for the first content item, and smaller rows for the rest. The constructor inflates the
 * layout, finds the child views and fixes their sizes. bind() then fills them from a
 * NoticeAndSubscribleMsgModel and picks one of three arrangements by item count. Click listeners
 * forward to a NoticeAndSubsClickListener and log a ZalviDorManager trace. hideWriterInfo(),
 * setRequestId() and setOnLongClickListener() store state that bind() or later clicks read, so
 * their call order relative to bind() matters.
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
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.FlexibleRoundImageView;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.DensityUtils;
import app.util2.TimeFormatter;
import app.resources6.DrawableIds;
import app.resources6.ViewIds;

public class NoticeAndSubsMsgsView extends LinearLayout {

    private Context context;

    private RelativeLayout writerInfoLayout;
    private ImageView senderAvatar;
    private TextView senderNickname;
    private TextView timeText;

    private FlexibleRoundImageView mainCover;
    private TextView mainTitle;
    private View courseCoverMask;
    private LinearLayout mainContentContainer;

    private View expandTitleLine;
    private LinearLayout expandItem;
    private TextView leftItemNum;
    private LinearLayout expandContainer;

    /**
     * Pixel sizes computed once in initView from the screen width at construction, so a later
     * change in screen width is not reflected.
     */
    private int itemWidth;
    private int coverHeight;
    private int maskHeight;
    private int subAvatarSize;
    private int senderAvatarSize;

    /**
     * Copied from the latest bind() call and read only by computeCorners.
     */
    private boolean compact;

    /**
     * Child views receive the value held at the moment bind() or createSubItemView runs, so
     * setting it after bind() reaches only this view itself until the next bind().
     */
    private View.OnLongClickListener longClickListener;
    private NoticeAndSubsClickListener clickListener;
    /**
     * Read when a click fires, not when bind() runs, so a value set after bind() still goes into
     * later traces.
     */
    private String requestId = "";
    /**
     * Set only by hideWriterInfo and read by bind() through computeCorners, so hideWriterInfo must
     * come before bind() to affect the cover corners.
     */
    private boolean writerInfoHidden = false;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public NoticeAndSubsMsgsView(Context context) {
        this(context, null);
    }

    public NoticeAndSubsMsgsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeAndSubsMsgsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates one detached row for a secondary item. It shows the item's picture at subAvatarSize
     * square and its title, and wires click and long-click handling. The caller adds the row to a
     * container.
     */
    private View createSubItemView(NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item , int position, SingleTalkModel mSingleTalkModel) {
        View subItemView = View.inflate(this.context, R.layout.chat_item_im_subscrible_sublayout, null);
        ImageView avatar = subItemView.findViewById(ViewIds.chat_iv_subitem_avatar1);
        TextView title = subItemView.findViewById(ViewIds.chat_tv_subitem_title1);
        ImageManager.getInstance(context).displayImageWithSize(avatar, item.pic, DrawableIds.host_default_focus_img, subAvatarSize, subAvatarSize);
        title.setText(item.title);
        subItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(item.url);
                }
                // Unlike the main cover and title, this trace takes senderId and messageTaskID
                // from mSingleTalkModel.mNoticeSubsMsgInfo rather than from the bound model.
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(10076)
                        .setServiceId("click")
                        .put("currPage",position+"")
                        .put("msgToken",mSingleTalkModel.mSenderUid+"")
                        .put("msgID",mSingleTalkModel.mMsgId+"")
                        .put("xmRequestId",requestId)
                        .put("senderId",mSingleTalkModel.mNoticeSubsMsgInfo.userId+"")
                        .put("materialId",item.materialId+"")
                        .put("messageTaskID",mSingleTalkModel.mNoticeSubsMsgInfo.messageId+"")
                        .put("noticeType",3+"")
                        .createTrace();
            }
        });

        subItemView.setOnLongClickListener(longClickListener);
        return subItemView;
    }

    /**
     * Sums fixed values for FlexibleRoundImageView.setCorners. Hidden writer info adds 2, plus 1
     * more when not compact, and a single item adds 8 and 4. For example, hidden and not compact
     * with one item gives 2+1+8+4 = 15, and visible writer info with several items gives 0.
     */
    private int computeCorners(boolean writerInfoHidden, boolean onlyOne) {
        int corners = 0;
        if (writerInfoHidden) {
            corners = 2;
            if (!compact) {
                corners += 1;
            }
        }
        if (onlyOne) {
            corners += 8;
            corners += 4;
        }
        return corners;
    }

    private void initView(Context context) {
        this.context = context;
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the super.findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.chat_layout_view_notice_subs_msg, this, true);

        writerInfoLayout = super.findViewById(ViewIds.chat_rl_writer_info);
        senderAvatar = super.findViewById(ViewIds.chat_iv_sender_avatar);
        senderNickname = super.findViewById(ViewIds.chat_tv_sender_nickname);
        timeText = super.findViewById(ViewIds.chat_tv_time);

        mainCover = super.findViewById(ViewIds.chat_iv_main_cover);
        mainTitle = super.findViewById(ViewIds.chat_tv_main_title);
        courseCoverMask = super.findViewById(ViewIds.chat_view_course_cover_mask);
        mainContentContainer = super.findViewById(ViewIds.chat_rl_main_content_container);

        expandTitleLine = super.findViewById(ViewIds.chat_line_expand_title);
        expandItem = super.findViewById(ViewIds.chat_ll_expand_item);
        leftItemNum = super.findViewById(ViewIds.chat_tv_left_item_num);
        expandContainer = super.findViewById(ViewIds.chat_ll_expand_container);

        // Multiplying before dividing keeps integer precision. With a 1080 px screen and 30 dp =
        // 90 px, itemWidth is 990, coverHeight is 990*190/343 = 548 and maskHeight is 990*64/343 =
        // 184, each truncated.
        itemWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30.0F);
        coverHeight = itemWidth * 190 / 343;
        maskHeight = itemWidth * 64 / 343;
        subAvatarSize = DensityUtils.dp2px(context, 40.0F);
        senderAvatarSize = DensityUtils.dp2px(context, 28.0F);

        // Writing the height into the existing LayoutParams takes effect at the first layout pass
        // without a requestLayout call.
        courseCoverMask.getLayoutParams().height = maskHeight;
        // Starts with every secondary section hidden and zero corners until bind() decides the
        // real state.
        mainContentContainer.setVisibility(GONE);
        expandTitleLine.setVisibility(GONE);
        expandItem.setVisibility(GONE);
        expandContainer.setVisibility(GONE);
        mainCover.setCorners(0);
    }

    /**
     * Rebuilds every dynamic child on each call, so the same instance can be bound again with new
     * data. The expanded flag comes from the caller, because the view keeps no record of expansion
     * across binds.
     */
    public void bind(final NoticeAndSubscribleMsgModel model,
                     long messageTime,
                     boolean expanded,
                     boolean compact ,final int position,final SingleTalkModel mSingleTalkModel) {
        // Returns before touching any view, so a null or empty model leaves whatever the previous
        // bind() showed.
        if (model == null || model.contents == null || model.contents.size() <= 0) {
            return;
        }
        this.compact = compact;

        // Clears the rows from any earlier bind; without this, rebinding would append duplicates.
        mainContentContainer.removeAllViews();
        expandContainer.removeAllViews();

        senderNickname.setText(model.nickname);
        timeText.setText(TimeFormatter.formatTimeAgo(messageTime));
        ImageManager.getInstance(context).displayImageWithSize(senderAvatar, model.avatar, DrawableIds.host_common_default_avatar_gray, senderAvatarSize, senderAvatarSize);

        NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem mainItem = model.contents.get(0);
        ImageManager.getInstance(context).displayImageDefault(mainCover, mainItem.pic, DrawableIds.host_default_focus_img);
        mainTitle.setText(mainItem.title);

        int size = model.contents.size();
        // A model with one item uses one mask drawable, and any larger count uses the other.
        courseCoverMask.setBackground(context.getResources().getDrawable(size == 1 ? DrawableIds.chat_shape_mask_subs_msg : DrawableIds.chat_shape_mask_subs_msg_nocorners));
        if (size == 1) {
            int corners = computeCorners(writerInfoHidden, true);
            mainCover.setCorners(corners);
            mainContentContainer.removeAllViews();
            mainContentContainer.setVisibility(GONE);
            expandTitleLine.setVisibility(GONE);
            expandItem.setVisibility(GONE);
            expandContainer.removeAllViews();
            expandContainer.setVisibility(GONE);
        }
        else if (size > 1 && size <= 2) {
            int corners = computeCorners(writerInfoHidden, false);
            mainCover.setCorners(corners);
            for (int i = 1; i < size; i++) {
                View subItem = createSubItemView(model.contents.get(i) , position , mSingleTalkModel);
                mainContentContainer.addView(subItem);
            }
            mainContentContainer.setVisibility(VISIBLE);
            expandTitleLine.setVisibility(GONE);
            expandItem.setVisibility(GONE);
            expandContainer.removeAllViews();
            expandContainer.setVisibility(GONE);
        }
        else if (size > 2) {
            int corners = computeCorners(writerInfoHidden, false);
            mainCover.setCorners(corners);
            View subItem = createSubItemView(model.contents.get(1) , position , mSingleTalkModel);
            mainContentContainer.addView(subItem);
            mainContentContainer.setVisibility(VISIBLE);
            leftItemNum.setText("余下" + (size - 2) + "条");
            for (int i = 2; i < size; i++) {
                View expandSubItem = createSubItemView(model.contents.get(i) , position , mSingleTalkModel);
                expandContainer.addView(expandSubItem);
            }
            // When collapsed, the rows are still built now but kept GONE behind the expand row.
            if (!expanded) {
                expandTitleLine.setVisibility(VISIBLE);
                expandItem.setVisibility(VISIBLE);
                expandContainer.setVisibility(GONE);
                expandItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onExpand();
                        }
                        // The listener is told first, and the local switch to expanded happens 200
                        // ms later on this view's handler.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                expandTitleLine.setVisibility(GONE);
                                expandItem.setVisibility(GONE);
                                expandContainer.setVisibility(VISIBLE);
                            }
                        }, 200);
                    }
                });
            } else {
                expandTitleLine.setVisibility(GONE);
                expandItem.setVisibility(GONE);
                expandContainer.setVisibility(VISIBLE);
            }
        }

        // The avatar and the nickname both report model.userId through onAvatarClick.
        if (senderAvatar != null) {
            senderAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onAvatarClick(model.userId);
                    }
                }
            });
            senderAvatar.setOnLongClickListener(longClickListener);
        }

        if (senderNickname != null) {
            senderNickname.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onAvatarClick(model.userId);
                    }
                }
            });
            senderNickname.setOnLongClickListener(longClickListener);
        }

        // The main title and cover open the first item's url. Their traces take senderId and
        // messageTaskID from the model itself.
        if (mainTitle != null) {
            mainTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(model.contents.get(0).url);
                    }
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(10076)
                            .setServiceId("click")
                            .put("currPage",position+"")
                            .put("msgToken",mSingleTalkModel.mSenderUid+"")
                            .put("msgID",mSingleTalkModel.mMsgId+"")
                            .put("xmRequestId",requestId)
                            .put("senderId",model.userId+"")
                            .put("materialId",model.contents.get(0).materialId+"")
                            .put("messageTaskID",model.messageId+"")
                            .put("noticeType",3+"")
                            .createTrace();
                }
            });
            mainTitle.setOnLongClickListener(longClickListener);
        }

        if (mainCover != null) {
            mainCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(model.contents.get(0).url);
                    }
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(10076)
                            .setServiceId("click")
                            .put("currPage",position+"")
                            .put("msgToken",mSingleTalkModel.mSenderUid+"")
                            .put("msgID",mSingleTalkModel.mMsgId+"")
                            .put("xmRequestId",requestId)
                            .put("senderId",model.userId+"")
                            .put("materialId",model.contents.get(0).materialId+"")
                            .put("messageTaskID",model.messageId+"")
                            .put("noticeType",3+"")
                            .createTrace();
                }
            });
            mainCover.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * Hides the header immediately and records the choice for the corner calculation in the next
     * bind().
     */
    public void hideWriterInfo() {
        writerInfoLayout.setVisibility(GONE);
        writerInfoHidden = true;
    }

    public void setClickListener(NoticeAndSubsClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Keeps the listener so bind() can hand it to child views, and still registers it on this
     * view.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        this.longClickListener = l;
        super.setOnLongClickListener(l);
    }

    /**
     * Callbacks for user actions. Every call site checks clickListener for null, so having no
     * listener only skips the callback, and the trace is still sent.
     */
    public interface NoticeAndSubsClickListener {
        void onExpand();
        void onItemClick(String url);
        void onAvatarClick(long userId);
    }
}
