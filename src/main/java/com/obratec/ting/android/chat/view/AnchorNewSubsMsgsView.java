/*
 * Renders one subscription notice in a chat row: a sender header, a cover item, one item under it,
 * and any further items in a list that can be folded away. initView inflates the layout once and
 * sizes the cover mask from the screen width. Each bind call fills the views from a model and only
 * adds item rows, so reset must run before a row is bound again. Every item forwards its url to
 * the ClickListener and sends a 10076 click trace. The long-click listener is read from a field
 * when items are bound, while the request id is read from a field when a click happens.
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
import com.obratec.ting.android.zalvidor.ZalviDorManager;

public class AnchorNewSubsMsgsView extends LinearLayout {
    private LinearLayout expandItem;
    private LinearLayout expandContainer;
    /**
     * Kept from initView so that bind and createItemView can load images and inflate rows after
     * construction.
     */
    private Context context;
    /**
     * Screen width less 30dp, the base for the cover and mask heights; for example, 1080 px less
     * 90 px at density 3 gives 990.
     */
    private int contentWidth;
    /**
     * Read by the click lambdas when a click happens, so setRequestId also affects rows that are
     * already bound.
     */
    private String requestId = "";
    private RelativeLayout writerInfoLayout;
    private ImageView senderAvatar;
    private TextView timeView;
    private TextView senderNickname;
    private LinearLayout mainContentContainer;
    private FlexibleRoundImageView mainCover;
    private TextView mainTitle;
    private View courseCoverMask;
    private int maskHeight;
    /**
     * Equal to contentWidth * 190 / 343 with integer division, so 990 gives 548 (548.39
     * truncated). bind applies it to the cover on every call.
     */
    private int imageHeight;
    private int nameMargin;
    /**
     * Kept here so that each item view bound later gets the same long-click handler as the row
     * itself.
     */
    private View.OnLongClickListener longClickListener;
    private int sideMargin;
    private TextView leftItemNum;
    private View expandTitleLine;
    private boolean hasRequest = false;


    public interface ClickListener {
        void onIdClicked(long id);
        void onExpanded();
        void onUrlClicked(String url);
    }

    private ClickListener clickListener;

    /** Clears what a recycled row still shows, so items of the old message never mix in. */
    public void reset() {
        mainContentContainer.removeAllViews();
        expandContainer.removeAllViews();
        mainContentContainer.setVisibility(GONE);
        expandTitleLine.setVisibility(GONE);
        expandItem.setVisibility(GONE);
        expandContainer.setVisibility(GONE);
        mainTitle.setText("");
    }

    /**
     * Shows contents[0] as the cover item, contents[1] under it, and the rest in the expand list,
     * which stays folded behind the "余下N条" row until expanded. noticeType goes into the
     * click trace of every item.
     */
    public void bind(final NoticeAndSubscribleMsgModel model, long messageTime, boolean expanded, boolean showWriter,
                     final int noticeType, final SingleTalkModel talkModel, final int position) {
        // A null or empty model leaves every view as it was, so it shows whatever reset or an
        // earlier bind left behind.
        if (model == null || model.contents == null || model.contents.isEmpty()) {
            return;
        }
        writerInfoLayout.setVisibility(showWriter ? VISIBLE : GONE);
        senderNickname.setText(model.nickname);
        timeView.setText(TimeFormatter.formatTimeAgo(messageTime));
        ImageManager.getInstance(context).displayImageDefault(senderAvatar, model.avatar, DrawableIds.host_common_default_avatar_gray);
        senderAvatar.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onIdClicked(model.userId);
            }
        });
        NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem first = model.contents.get(0);
        // The height is changed through the existing layout params without requestLayout; it takes
        // effect in the layout pass that follows binding.
        mainCover.getLayoutParams().height = imageHeight;
        ImageManager.getInstance(context).displayImageDefault(mainCover, first.pic, DrawableIds.host_default_focus_img);
        mainTitle.setText(first.title);
        setItemClick(mainCover, first, model, noticeType, talkModel, position);
        setItemClick(mainTitle, first, model, noticeType, talkModel, position);
        // Items are split by index: index 0 goes to the cover, index 1 to mainContentContainer,
        // and index 2 onward to expandContainer. For example, 5 items put 3 rows in the fold and
        // the label reads "余下3条".
        int size = model.contents.size();
        if (size > 1) {
            mainContentContainer.addView(createItemView(model.contents.get(1), model, noticeType, talkModel, position));
            mainContentContainer.setVisibility(VISIBLE);
        }
        if (size > 2) {
            for (int i = 2; i < size; i++) {
                expandContainer.addView(createItemView(model.contents.get(i), model, noticeType, talkModel, position));
            }
            leftItemNum.setText("余下" + (size - 2) + "条");
            // The caller's expanded flag chooses the start state. Expanding by click is not stored
            // here; it is only reported through onExpanded, so the caller must keep it and pass it
            // back on the next bind.
            expandTitleLine.setVisibility(expanded ? GONE : VISIBLE);
            expandItem.setVisibility(expanded ? GONE : VISIBLE);
            expandContainer.setVisibility(expanded ? VISIBLE : GONE);
            expandItem.setOnClickListener(v -> {
                expandTitleLine.setVisibility(GONE);
                expandItem.setVisibility(GONE);
                expandContainer.setVisibility(VISIBLE);
                if (clickListener != null) {
                    clickListener.onExpanded();
                }
            });
        }
    }

    /**
     * Inflates a fresh row with no parent for each item. The row is attached by the caller, and
     * its click and long-click handlers match those of the cover.
     */
    private View createItemView(NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item, NoticeAndSubscribleMsgModel model,
                                int noticeType, SingleTalkModel talkModel, int position) {
        View row = View.inflate(context, R.layout.chat_item_im_subscrible_sublayout, null);
        ImageManager.getInstance(context).displayImageDefault((ImageView) row.findViewById(ViewIds.chat_iv_subitem_avatar1), item.pic, DrawableIds.host_default_focus_img);
        ((TextView) row.findViewById(ViewIds.chat_tv_subitem_title1)).setText(item.title);
        setItemClick(row, item, model, noticeType, talkModel, position);
        return row;
    }

    /**
     * Both click and long click are set on the given view. Because the long-click listener field
     * is read at this point, setOnLongClickListener must be called before bind for items to get
     * it.
     */
    private void setItemClick(View view, final NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item, final NoticeAndSubscribleMsgModel model,
                              final int noticeType, final SingleTalkModel talkModel, final int position) {
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onUrlClicked(item.url);
            }
            // The trace is sent even when no ClickListener is set. requestId here is the field, so
            // its value at click time is the one recorded.
            traceItemClick(position, talkModel, requestId, model, item, noticeType);
        });
        view.setOnLongClickListener(longClickListener);
    }

    /** The click trace (10076) of one gallery item, shared with SubscribleMsgsView. */
    static void traceItemClick(int position, SingleTalkModel talkModel, String requestId, NoticeAndSubscribleMsgModel model,
                               NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item, int noticeType) {
        // model and item are dereferenced, so both must be non-null. A null talkModel sends "0"
        // for msgToken and msgID. Every value is turned into a string by concatenation.
        new ZalviDorManager.TraceBuilder().setMetaId(10076).setServiceId("click")
                .put("currPage", position + "")
                .put("msgToken", (talkModel != null ? talkModel.mSenderUid : 0) + "")
                .put("msgID", (talkModel != null ? talkModel.mMsgId : 0) + "")
                .put("xmRequestId", requestId)
                .put("senderId", model.userId + "")
                .put("materialId", item.materialId + "")
                .put("messageTaskID", model.messageId + "")
                .put("noticeType", noticeType + "")
                .createTrace();
    }

    public AnchorNewSubsMsgsView(Context context) {
        this(context, null);
    }


    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.chat_layout_view_anchor_msg, this, true);
        writerInfoLayout = findViewById(ViewIds.chat_rl_writer_info);
        senderAvatar = findViewById(ViewIds.chat_iv_sender_avatar);
        senderNickname = findViewById(ViewIds.chat_tv_sender_nickname);
        timeView = findViewById(ViewIds.chat_tv_time);
        mainCover = findViewById(ViewIds.chat_iv_main_cover);
        mainTitle = findViewById(ViewIds.chat_tv_main_title);
        courseCoverMask = findViewById(ViewIds.chat_view_course_cover_mask);
        mainContentContainer = findViewById(ViewIds.chat_rl_main_content_container);
        expandTitleLine = findViewById(ViewIds.chat_line_expand_title);
        expandItem = findViewById(ViewIds.chat_ll_expand_item);
        leftItemNum = findViewById(ViewIds.chat_tv_left_item_num);
        expandContainer = findViewById(ViewIds.chat_ll_expand_container);
        // Cover and mask heights are fixed from the screen width here; they do not follow later
        // size or orientation changes.
        contentWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30.0F);
        imageHeight = contentWidth * 190 / 343;
        maskHeight = contentWidth * 64 / 343;
        sideMargin = DensityUtils.dp2px(context, 40.0F);
        nameMargin = DensityUtils.dp2px(context, 28.0F);

        // Every item container starts hidden, and bind shows only the parts that the item count
        // calls for.
        courseCoverMask.getLayoutParams().height = maskHeight;
        mainContentContainer.setVisibility(GONE);
        expandTitleLine.setVisibility(GONE);
        expandItem.setVisibility(GONE);
        expandContainer.setVisibility(GONE);
        mainCover.setCorners(0);

    }

    public AnchorNewSubsMsgsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor reaches this one, so initView runs exactly once per instance, before any
     * setter.
     */
    public AnchorNewSubsMsgsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Stores the listener as well as setting it on the row, so items and the row share one
     * handler.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.longClickListener = l;
        super.setOnLongClickListener(l);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
