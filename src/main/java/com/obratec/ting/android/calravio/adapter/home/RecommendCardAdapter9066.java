/*
 * Shows a horizontal row of hall cards, each with an avatar, a name, an optional label, a looping
 * SVGA avatar animation, a rotating background and a strip of overlapped online-user avatars. Card
 * width and height come from the screen width, are recomputed when onWidthChanged runs, and are
 * applied to each card as it is bound. onCreateViewHolder stores the parent's context, which
 * binding and animation restarts later use. Attach and detach events start and stop the avatar
 * animation, and taps pass through ClickDebouncer before reaching the OnHallClickListener.
 */
package com.obratec.ting.android.calravio.adapter.home;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import media.video.PlaybackListener;
import com.obratec.live.R;
import com.obratec.ting.android.framework.manager.ImageManager;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import app.ui.util.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.SvgaUtils;
import com.obratec.ting.android.calravio.data.model.home.HotModule;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;

public class RecommendCardAdapter9066 extends RecyclerView.Adapter implements PlaybackListener,
        HomeItemRecyclerView.IHomeScreenWidthChange {

    private Context context;
    protected OnHallClickListener listener;

    /**
     * Backgrounds are cycled by position. fillCard indexes this list with position % 3, so it must
     * hold at least three entries.
     */
    public static final ArrayList<Integer> cardBackgrounds = new ArrayList<>();

    static {
        cardBackgrounds.add(R.drawable.live_ic_home_ent_card1);
        cardBackgrounds.add(R.drawable.live_ic_home_ent_card2);
        cardBackgrounds.add(R.drawable.live_ic_home_ent_card3);
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RoundImageView avatarView;
        ImageView labelView;
        RecyclerView userList;
        ImageView joinButton;
        SVGAImageView svgaView;
        RecommendEntCardAdapterChildUserAdapter9066 userAdapter;

        CardViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.live_tv_recommend_card_name);
            avatarView = itemView.findViewById(R.id.live_iv_recommend_card_avatar);
            svgaView = itemView.findViewById(R.id.live_svg_card_avatar);
            userList = itemView.findViewById(R.id.live_rv_on_mic_user);
            joinButton = itemView.findViewById(R.id.live_iv_join_room);
            labelView = itemView.findViewById(R.id.live_tv_label_type);

            // Overlap the avatars of all users after the first one
            userList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The decoration is added once per holder in the constructor, so rebinding a
                    // recycled holder never stacks offsets. The first child keeps its normal left
                    // edge, and each later child is pulled 8dp to the left.
                    int position = parent.getChildAdapterPosition(view);
                    if (position != 0) {
                        outRect.left = -DensityUtils.dp2px(view.getContext(), 8.0F);
                    }
                }
            });
        }

        /**
         * The child adapter and a horizontal layout manager are built only on the first call.
         * Later calls on a recycled holder hand the new list to the existing adapter and refresh
         * it.
         */
        void bindUsers(List<String> userAvatarUrls) {
            if (userAdapter == null) {
                userAdapter = new RecommendEntCardAdapterChildUserAdapter9066();
                LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                userList.setLayoutManager(layoutManager);
                userAdapter.setAvatarUrls(userAvatarUrls);
                userList.setAdapter(userAdapter);
            } else {
                userAdapter.setAvatarUrls(userAvatarUrls);
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardViewHolder((CardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // fillCard and startAvatarAnimation use this context to load images and SVGA assets.
        // RecyclerView creates a holder before binding or attaching it, so the field is set by the
        // time they run.
        context = parent.getContext();
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        startAvatarAnimation((CardViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        stopAvatarAnimation((CardViewHolder) holder);
    }

    /**
     * The screen width minus 30dp is split by 4.5 on large screens or by 2.5 otherwise, so part of
     * the last card stays visible. Example: a 1080px screen at density 3 leaves 990px, and 990 /
     * 2.5 gives a width of 396. Then 396 * 17 = 6732 in int arithmetic, divided by 14f, gives
     * 480.86, which is truncated to a height of 480.
     */
    private void updateItemSize() {
        float spaceWidth = 0;
        float divisor = 0;
        // Number of cards visible across the screen width
        if (ScreenUtil.isLargeScreen()) {
            spaceWidth = DensityUtils.getScreenWidth(MainApplication.getMyApplicationContext())
                    - DensityUtils.dp2px(MainApplication.getMyApplicationContext(), 30.0F);
            divisor = 4.5F;
        } else {
            spaceWidth = DensityUtils.getScreenWidth(MainApplication.getMyApplicationContext())
                    - DensityUtils.dp2px(MainApplication.getMyApplicationContext(), 30.0F);
            divisor = 2.5F;
        }
        itemWidth = (int) (spaceWidth / divisor);
        itemHeight = (int) (itemWidth * 17 / 14f);
    }

    protected int itemWidth;
    protected int itemHeight;
    private List<HotModule.Hall> halls;

    /**
     * Returns null when no list is set or the index is at or beyond its size, and fillCard then
     * leaves the card untouched.
     */
    public Object getItem(int position) {
        if (halls != null && position < halls.size()) {
            return halls.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return halls == null ? 0 : halls.size();
    }

    @Override
    public void onWidthChanged() {
        updateItemSize();
        notifyDataSetChanged();
    }

    @Override
    public void onFrame(int yState, double yFraction) {

    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 report type 1 and the rest type 2, yet both types inflate the same
        // layout. RecyclerView pools recycled holders per type, so holders from the first two
        // positions are reused only there.
        if (position < 2) {
            return 1;
        }
        return 2;
    }

    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.calravio_item_recommend_card_9066,
                parent, false);
        return new CardViewHolder(item);
    }

    public void bindCardViewHolder(CardViewHolder viewHolder, int position) {
        fillCard(viewHolder, position);
    }

    private void fillCard(CardViewHolder viewHolder, int position) {
        final HotModule.Hall hall = (HotModule.Hall) getItem(position);
        if (hall == null) {
            return;
        }
        // Width and height are overwritten only when the stored width differs from itemWidth,
        // which is what lets onWidthChanged resize cards that already exist.
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(itemWidth, itemHeight);
            viewHolder.itemView.setLayoutParams(layoutParams);
        }
        if (layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
        }

        ImageManager.getInstance(context).displayImageDefault(viewHolder.avatarView, hall.avatar, R.drawable.host_common_default_avatar_gray);

        viewHolder.nameView.setText(!TextUtils.isEmpty(hall.name) ? hall.name : "");

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickDebouncer decides whether this click goes through. When it rejects the click,
                // the listener is not told.
                if(!ClickDebouncer.getInstance().onClick(view)){
                    return;
                }
                if (listener != null) {
                    listener.onHallClick(position, hall);
                }
            }
        });

        // Only showLabelType 1 shows the label. The red packet background is set only while the
        // image view has no drawable.
        if (hall.showLabelType == 1) {
            ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.labelView);
            if (viewHolder.labelView.getDrawable() == null) {
                viewHolder.labelView.setBackgroundResource(R.drawable.live_ic_recommend_card_red_packet);
            }
        } else {
            ViewUtils.setVisibilityAll(View.GONE, viewHolder.labelView);
        }

        viewHolder.itemView.setContentDescription("聊天室，标题是" + hall.name);

        // Every bind registers this adapter and replays the animation regardless of its state,
        // while startAvatarAnimation replays it only when m() returns false.
        viewHolder.svgaView.setCallback(this);

        String svgName = "live_home_ent_card_avatar_anim.svga";
        String folder = "svga";
        SvgaUtils.playSvgaFromResource(context, viewHolder.svgaView, folder + "/" + svgName, Integer.MAX_VALUE);

        // Backgrounds rotate by position: position 4 gives 4 % 3 = 1, the second drawable.
        viewHolder.itemView.setBackgroundResource(cardBackgrounds.get(position % 3));

        viewHolder.bindUsers(hall.onlineUserAvatars);
    }

    /**
     * Each card's SVGA view registers this adapter as its callback, and these callbacks only log.
     */
    @Override
    public void onStop() {
        Logger.d("RecommendCardAdapter9066", "onPause");
    }

    @Override
    public void onStart() {
        Logger.d("RecommendCardAdapter9066", "onStart");
    }

    @Override
    public void onFinished() {
        Logger.d("RecommendCardAdapter9066", "onFinished");
    }

    public void d() {
        Logger.d("RecommendCardAdapter9066", "onRepeat");
    }

    /**
     * Called from onViewDetachedFromWindow and forwards to its super. When m() returns true, it
     * calls t() and clears the callback so the detached view stops reporting here.
     */
    public void stopAvatarAnimation(CardViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.svgaView != null && holder.svgaView.m()) {
            holder.svgaView.t();
            holder.svgaView.setCallback(null);
        }
    }

    /**
     * This is the attach counterpart: when m() returns false, it re-registers this adapter and
     * replays the same asset that fillCard plays.
     */
    public void startAvatarAnimation(CardViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!holder.svgaView.m()) {
            holder.svgaView.setCallback(this);
            String svgName = "live_home_ent_card_avatar_anim.svga";
            String folder = "svga";
            SvgaUtils.playSvgaFromResource(context, holder.svgaView, folder + "/" + svgName, Integer.MAX_VALUE);
        }
    }

    public interface OnHallClickListener {
        void onHallClick(int position, HotModule.Hall hall);
    }
}
