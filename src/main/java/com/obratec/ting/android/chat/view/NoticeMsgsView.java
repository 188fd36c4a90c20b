/*
 * Renders a notice chat message as a cover with a title for the first content item and smaller
 * rows for any further items, with a relative time header. No sender avatar or nickname is shown.
 * The constructor inflates the layout and fixes sizes, and bind() fills the views and picks one of
 * three arrangements by item count. Clicks are passed to a NoticeClickListener and each also logs
 * a ZalviDorManager trace. setRequestId() and setOnLongClickListener() store values that clicks
 * and child views read, so calling them before bind() matters.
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

public class NoticeMsgsView extends LinearLayout {

    private Context context;

    private RelativeLayout writerInfoLayout;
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
     * Derived once in initView from the screen width at construction time.
     */
    private int itemWidth;
    private int coverHeight;
    private int maskHeight;
    private int subAvatarSize;
    private int smallAvatarSize;

    /**
     * Holds the compact argument of the last bind() and is used only by computeCorners.
     */
    private boolean compact;

    /**
     * Passed to child views during bind(), so a listener set after bind() does not reach them
     * until the next bind().
     */
    private View.OnLongClickListener longClickListener;
    private NoticeClickListener clickListener;
    /**
     * Looked up at click time, so changing it after bind() still changes later traces.
     */
    private String requestId = "";
    /**
     * Nothing in this class sets this to true, so bind() passes false and computeCorners returns
     * 12 for one item and 0 otherwise.
     */
    private boolean writerInfoHidden = false;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public NoticeMsgsView(Context context) {
        this(context, null);
    }

    public NoticeMsgsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeMsgsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates a detached row for a secondary item with its picture at subAvatarSize square and
     * its title. A click opens the item's url, then logs a trace using
     * mSingleTalkModel.mNoticeSubsMsgInfo for sender and message ids.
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

        // Uses the listener held when the row is built.
        subItemView.setOnLongClickListener(longClickListener);
        return subItemView;
    }

    /**
     * Adds 2 (plus 1 when not compact) if writer info is hidden, and 8 and 4 when there is only
     * one item. For example, not hidden with one item gives 12, and hidden, compact and several
     * items gives 2.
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
        // Inflated into this view with attachToRoot true, so the child lookups below search the
        // new children.
        LayoutInflater.from(context).inflate(R.layout.chat_layout_view_notice_subs_msg_back_up, this, true);

        writerInfoLayout = super.findViewById(ViewIds.chat_rl_writer_info);
        timeText = super.findViewById(ViewIds.chat_tv_time);

        mainCover = super.findViewById(ViewIds.chat_iv_main_cover);
        mainTitle = super.findViewById(ViewIds.chat_tv_main_title);
        courseCoverMask = super.findViewById(ViewIds.chat_view_course_cover_mask);
        mainContentContainer = super.findViewById(ViewIds.chat_rl_main_content_container);

        expandTitleLine = super.findViewById(ViewIds.chat_line_expand_title);
        expandItem = super.findViewById(ViewIds.chat_ll_expand_item);
        leftItemNum = super .findViewById(ViewIds.chat_tv_left_item_num);
        expandContainer = super.findViewById(ViewIds.chat_ll_expand_container);

        // Multiplication comes before integer division to limit truncation. For example, a 720 px
        // wide screen at density 2 loses 60 px, giving itemWidth 660, coverHeight 660*190/343 =
        // 365 and maskHeight 660*64/343 = 123.
        itemWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30.0F);
        coverHeight = itemWidth * 190 / 343;
        maskHeight = itemWidth * 64 / 343;
        subAvatarSize = DensityUtils.dp2px(context, 40.0F);
        smallAvatarSize = DensityUtils.dp2px(context, 28.0F);

        // The mask height is written straight into its LayoutParams before the first layout.
        courseCoverMask.getLayoutParams().height = maskHeight;
        // All secondary sections start hidden with square corners until bind() sets them.
        mainContentContainer.setVisibility(GONE);
        expandTitleLine.setVisibility(GONE);
        expandItem.setVisibility(GONE);
        expandContainer.setVisibility(GONE);
        mainCover.setCorners(0);
    }

    /**
     * Rebuilds all dynamic rows on each call so a recycled view shows only the new model.
     * Expansion state is not stored here, so the caller must pass expanded again on every bind.
     */
    public void bind(final NoticeAndSubscribleMsgModel model,
                     long messageTime,
                     boolean expanded,
                     boolean compact,
                     final int position,
                     final SingleTalkModel mSingleTalkModel) {
        // An empty or missing model returns before any view changes, leaving the previous content
        // visible.
        if (model == null || model.contents == null || model.contents.size() <= 0) {
            return;
        }
        this.compact = compact;

        // Removes rows added by a previous bind() so rebinding does not duplicate them.
        mainContentContainer.removeAllViews();
        expandContainer.removeAllViews();

        timeText.setText(TimeFormatter.formatTimeAgo(messageTime));

        NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem mainItem = model.contents.get(0);
        ImageManager.getInstance(context).displayImageDefault(mainCover, mainItem.pic, DrawableIds.host_default_focus_img);
        mainTitle.setText(mainItem.title);

        int size = model.contents.size();
        // Picks the mask drawable by count, using one for a single item and the other for two or
        // more.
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
            // When not expanded, the extra rows exist but stay GONE until the expand row is
            // clicked.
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
                        // After notifying the listener, the view reveals the rows itself 200 ms
                        // later through its own message queue.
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

        // The title and cover both open the first item's url and trace with the model's own userId
        // and messageId.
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
                            .put("senderId",model.userId+"")
                            .put("xmRequestId",requestId)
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

    public void setClickListener(NoticeClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Stores the listener for later binds and still applies it to this view.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        this.longClickListener = l;
        super.setOnLongClickListener(l);
    }

    /**
     * Has no avatar callback because this view has no sender avatar or nickname. Calls are skipped
     * when no listener is set.
     */
    public interface NoticeClickListener {
        void onExpand();
        void onItemClick(String url);
    }
}
