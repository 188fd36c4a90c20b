/*
 * Draws one poll option as a rounded bar whose filled width shows the option's share of votes. Its
 * text switches between a plain unvoted title and a voted title with a vote count. bindItem reads
 * the voted and selected flags at the moment it runs, so setVoted and setIsSelected must come
 * before it for the text to match. Those setters only request a redraw. onDraw picks a fill color
 * from the same two flags and sizes the bar through getProportion.
 */
package com.obratec.ting.android.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.host.imchat.model.vote.VoteItem;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.DrawableIds;

import app.stats2.DensityUtils;
import app.stats2.TextFormatter;

import app.ui.util.ImageHelper;

import app.resources6.ViewIds;

/**
 * @description: 投票选项
 */
public class VoteItemView extends LinearLayout {

    private View voteView; // 已投票的布局
    private TextView titleView; // 标题
    private TextView voteNumView; // 投票人数
    private TextView unvoteTitleView; // 未投票的标题

    private boolean voted = false;  // 是否已投票
    private boolean selected = false; // 是否被我选中

    private long totalVotes = 0; // 总投票数量
    private int voteUserNum = 0; // 当前选项投票人数

    private Paint paint;
    private RectF rect;
    private Context context;
    /**
     * Corner radius of the fill bar, 4dp in pixels; half of it also pads the tick icon.
     */
    private float radius;

    public VoteItemView(Context context) {
        this(context, null);
    }

    public VoteItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as the style resource to the four-argument LinearLayout constructor.
        super(context, attrs, defStyleAttr, 0);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        radius = DensityUtils.dp2px(context, 4);
        setBackground(ContextCompat.getDrawable(this.context, DrawableIds.host_bg_f8f8fa_282828_radius_4));
        LayoutInflater.from(this.context).inflate(R.layout.chat_vote_item_voted_title_layout, this, true);
        voteView = findViewById(ViewIds.chat_v_vote);
        titleView = findViewById(ViewIds.chat_tv_title);
        voteNumView = findViewById(ViewIds.chat_tv_vote_num);
        unvoteTitleView = findViewById(ViewIds.chat_tv_unvote_title);
        // Needed so onDraw is called for this ViewGroup and the fill bar gets painted.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new RectF();
    }

    /**
     * 根据投票比例得到进度
     */
    private float getProportion() {
        // Not voted and not selected draws nothing; not voted but selected fills the whole bar to
        // mark the pick.
        if(!voted&&!selected){
            return 0f;
        }

        if(!voted&&selected){
            return 1f;
        }

        // Voted with a zero total returns an empty bar instead of dividing by zero.
        if (totalVotes == 0) {
            return 0f;
        }

        // For example, 30 of 120 votes gives 0.25. The result is clamped to 0..1 so odd counts
        // cannot push the bar past the view's edges.
        float proportion = (float) voteUserNum / totalVotes;
        if(proportion < 0f) {
            return 0f;
        }
        if (proportion >= 1f) {
            return 1f;
        }

        return proportion;
    }

    public void bindItem(VoteItem item, long totalVotes) {
        if (item == null || voteView == null || unvoteTitleView == null || titleView == null || voteNumView == null) {
            return;
        }
        // Stores the counts that onDraw reads; this method itself does not request a redraw.
        this.totalVotes = totalVotes;

        this.voteUserNum = item.getVoteUserNum();
        if (voted) {
            voteView.setVisibility(View.VISIBLE);
            unvoteTitleView.setVisibility(View.GONE);
            titleView.setText(item.getItemName());
            // The chosen option shows its title and count in red; other options use the normal and
            // light text colors.
            titleView.setTextColor(selected ? ContextCompat.getColor(context, HostColorIds.host_color_xmRed)
                    : ContextCompat.getColor(context, HostColorIds.host_color_textColor));

            voteNumView.setText(TextFormatter.formatCount(item.getVoteUserNum()) + "人");
            voteNumView.setTextColor(selected ? ContextCompat.getColor(context, HostColorIds.host_color_xmRed)
                    : ContextCompat.getColor(context, HostColorIds.host_color_lightTextColor));
            voteNumView.setVisibility(View.VISIBLE);

            if (selected) {
                // Pads the tick by half the radius in whole pixels, e.g. 12px radius gives 6px.
                titleView.setCompoundDrawablePadding((int) radius / 2);
                Drawable drawable = selected ? ImageHelper.getDrawableSafe(getContext(), app.resources6.DrawableIds.chat_ic_tick_followed_n_line_regular_20) : null;
                titleView.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Clears the tick so a reused unselected row does not keep it.
                titleView.setCompoundDrawables(null, null, null, null);
            }
        } else {
            // Before voting only the plain title shows, and the count and tick stay hidden with
            // the voted layout.
            voteView.setVisibility(View.GONE);
            unvoteTitleView.setVisibility(View.VISIBLE);
            unvoteTitleView.setText(item.getItemName());
        }
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected){
        this.selected = selected;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rect == null || paint == null || canvas == null) {
            return;
        }
        // Resetting clears the previous frame's color before one is chosen for this frame.
        paint.reset();
        if (voted) {
            if (selected) {
                paint.setColor(ContextCompat.getColor(context, HostColorIds.host_color_1aFF4444_ff4F3F3F));
            } else {
                paint.setColor(ContextCompat.getColor(context, HostColorIds.host_color_eeeeee_282828));
            }
        }else{
            if (selected) {
                paint.setColor(ContextCompat.getColor(context, HostColorIds.host_color_1aFF4444_ff4F3F3F));
            } else {
                // Unvoted and unselected gets a transparent fill, which matches the zero
                // proportion.
                paint.setColor(ContextCompat.getColor(context,HostColorIds.host_transparent));
            }
        }

        float width = getWidth();
        // Fill width is proportion times view width, e.g. 0.25 of a 400px row draws 100px, cut to
        // whole pixels.
        float proportion = getProportion() * width;
        rect.set(0, 0, (int) proportion, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

}
