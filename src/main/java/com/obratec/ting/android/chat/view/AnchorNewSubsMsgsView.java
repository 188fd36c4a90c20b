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
 * Inflates chat_layout_view_anchor_msg into this layout. The main content, expand title line,
 * expand item and expand container all start hidden, so a fresh view shows only the parts the
 * layout leaves visible.
 */
public class AnchorNewSubsMsgsView extends LinearLayout {
    private LinearLayout expandItem;
    private LinearLayout expandContainer;
    private Context context;
    private int contentWidth;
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
    private int imageHeight;
    private int nameMargin;
    private View.OnLongClickListener longClickListener;
    private int sideMargin;
    private TextView leftItemNum;
    private View expandTitleLine;
    private boolean hasRequest = false;


    public interface ClickListener {

    }

    /**
     * Every constructor leads to the three-argument one, the only one that calls initView, so the
     * layout is inflated exactly once.
     */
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
        // Sizes are in pixels. On a 1080 px wide screen at density 3, 30dp is 90 px, so
        // contentWidth is 990, imageHeight is 990*190/343 = 548 and maskHeight is 990*64/343 =
        // 184. Multiplying before dividing keeps the integer result close to the exact ratio.
        contentWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30.0F);
        imageHeight = contentWidth * 190 / 343;
        maskHeight = contentWidth * 64 / 343;
        sideMargin = DensityUtils.dp2px(context, 40.0F);
        nameMargin = DensityUtils.dp2px(context, 28.0F);

        // The height is written straight into the layout params without requestLayout. This works
        // because it runs in the constructor, before the first layout pass.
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

    public AnchorNewSubsMsgsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void setClickListener(ClickListener listener) {

    }

    /**
     * The listener is also kept in longClickListener, and super still gets it, so the view's own
     * long-press handling stays active.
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
