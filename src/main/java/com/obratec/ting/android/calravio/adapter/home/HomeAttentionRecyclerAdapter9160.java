/*
 * Binds the followed live records of a home-page row into cards. setRecords picks one view type
 * for the whole list from its size: one record gets a full-width long card, two get half-width
 * short cards, and three or more use a narrower multi layout. bindItemContent fills the avatar,
 * fans-grade badge, click routing and click trace, then shows either a subscribe state or the
 * living animations. The record and position are stored as view tags, so onViewAttachedToWindow
 * can send one exposure trace per record and onViewDetachedFromWindow can re-arm it during a user
 * scroll. audioInfoList must be assigned before binding, and callers of setRecords must notify the
 * adapter themselves.
 */
package com.obratec.ting.android.calravio.adapter.home;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ColorUtil;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.calravio.data.model.LiveHomeMyAttention;
import com.obratec.ting.android.calravio.data.model.LiveHomeMyAttentionKt;
import com.obratec.ting.android.calravio.data.model.LiveRecord;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.image.gif.GifLoader;

import app.ui.util.ImageHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.live.res.ColorIds;
import app.live.res.MiscResIds;
import app.navigation.LiveUrlUtils;
import app.resources4.DrawableIds;
import app.resources4.LiveViewIds;
import app.stats2.DensityUtils;

/**
 * 我的关注adapter
 */

public class HomeAttentionRecyclerAdapter9160 extends RecyclerView.Adapter<HomeAttentionRecyclerAdapter9160.MultiInnerHolder>{

    /**
     * Values returned by getItemViewType; all positions share the one value held in viewType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AttentionItemViewType{
        int VIEW_TYPE_FOLLOW_NUM_ONE = 0;
        int VIEW_TYPE_FOLLOW_NUM_TWO = 1;
        int VIEW_TYPE_FOLLOW_NUM_THREE_OR_MORE = 2;
    }

    protected RecyclerView recyclerView;

    /**
     * Read during every bind for mHomeMyAttention, which decides between the subscribe and living
     * states, so it has to be set before the first bind.
     */
    public LiveAudioInfoHolderList audioInfoList;

    public List<LiveRecord> records = new ArrayList<>();
    /**
     * Taken once when the adapter is built and used for inflation, image loading and GIF
     * resources.
     */
    private final Activity activity = BaseApplication.getMainActivity();
    /**
     * Kept current by the scroll listener added in onAttachedToRecyclerView and read by
     * isScrolling.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public static class MultiInnerHolder extends RecyclerView.ViewHolder {
        RoundImageView avatarImage;
        TextView nameText;
        RelativeLayout fansGradeLayout;
        TextView fansGradeText;
        ImageView gifImage;
        ImageView waveImage;
        TextView titleText;
        ImageView backgroundImage;
        ImageView strokeImage;
        TextView subscribeText;

        public MultiInnerHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(LiveViewIds.live_iv_avatar);
            nameText = itemView.findViewById(LiveViewIds.live_tv_name);
            fansGradeLayout = itemView.findViewById(LiveViewIds.live_rl_fans_grade);
            fansGradeText = itemView.findViewById(LiveViewIds.live_tv_fans_grade);
            gifImage = itemView.findViewById(LiveViewIds.live_iv_gif);
            waveImage = itemView.findViewById(LiveViewIds.live_home_follow_item_wave_iv);
            strokeImage = itemView.findViewById(LiveViewIds.live_iv_stoke);
            subscribeText = itemView.findViewById(LiveViewIds.live_iv_subscribe);
            // Each card is first sized for the multi layout: the shorter screen side minus 20dp,
            // divided by 4.5. For example, 1080 px with 20dp = 60 px gives (1080 - 60) / 4.5 = 226
            // px, so about four and a half cards fit. bindLongItem and bindShortItem later
            // override this width; the multi type keeps it.
            int modifiedWidth = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext());
            int modifiedHeight = DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext());

            int modifiedMinScreenWH = modifiedWidth>modifiedHeight ? modifiedHeight : modifiedWidth;
            int padding = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 20);
            int itemWidth = (int) ((modifiedMinScreenWH - padding) / 4.5);
            // The view was inflated against a parent in onCreateViewHolder, so layout params
            // already exist here.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = itemWidth;
            itemView.setLayoutParams(lp);

            FontUtils.setTypefaceFromAsset(fansGradeText,"LiveNumber-Bold.ttf");

            titleText = itemView.findViewById(LiveViewIds.live_tv_title);
            backgroundImage = itemView.findViewById(LiveViewIds.live_home_follow_background);
        }
    }



    /**
     * The subscribe case needs the reserve experiment flag and record status 5; it then shows the
     * time instead of the room title.
     */
    private void bindTitle(MultiInnerHolder holder, LiveRecord r, int position) {
        holder.nameText.setText(r.getTitle());
        LiveHomeMyAttention mHomeMyAttention = audioInfoList.mHomeMyAttention;
        boolean showSubscribe = mHomeMyAttention != null &&
                mHomeMyAttention.getInReserveAb() &&
                r.getStatus() == 5;
        if (showSubscribe) {
            holder.titleText.setText(r.getTime());
        } else {
            holder.titleText.setText(r.getRoomTitle());
        }
    }

    private void bindLongItem(MultiInnerHolder holder, LiveRecord r, int position) {
        // Replaces the width set in the holder's constructor with longItemWidth; params are
        // created only if the view has none.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (lp != null) {
            lp.width = longItemWidth;
        } else {
            lp = new RecyclerView.LayoutParams(longItemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(lp);
        }

        holder.backgroundImage.setImageResource(DrawableIds.calravio_home_follow_bg_long);
        bindTitle(holder, r, position);
        bindItemContent(holder, r, position);
    }

    /**
     * Does the work shared by all three view types; a null record leaves the holder as it was.
     */
    private void bindItemContent(MultiInnerHolder holder, LiveRecord r, int position) {
        if (r != null) {
            // These tags are the only link from a view back to its record and position in the
            // attach and detach callbacks.
            holder.itemView.setTag(LiveViewIds.framework_view_holder_data, r);
            holder.itemView.setTag(LiveViewIds.framework_view_holder_position, position);
            // Only a positive grade shows the badge; an active fans club gets the colored heart
            // and text color, an inactive one the gray pair.
            if (r.getFansGrade() > 0) {
                holder.fansGradeLayout.setBackgroundResource(r.getFansClubActive() ? DrawableIds.drabevan_icon_follow_love : DrawableIds.drabevan_icon_follow_love_gray);
                holder.fansGradeLayout.setVisibility(View.VISIBLE);
                holder.fansGradeText.setText(String.format(Locale.getDefault(),"%d", r.getFansGrade()));
                holder.fansGradeText.setTextColor(ColorUtil.getColorRes(r.getFansClubActive() ? ColorIds.live_color_DF613E : ColorIds.live_gray_999999));
                FontUtils.setTypefaceFromAsset(holder.fansGradeText,"LiveNumber-Bold.ttf");
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the layout does not
                // change between cards with and without a grade.
                holder.fansGradeLayout.setVisibility(View.INVISIBLE);
            }
            holder.nameText.setText(r.getTitle());
            ImageManager.getInstance(activity).displayImageSimple(
                    holder.avatarImage,
                    r.getCover(),
                    ImageHelper.getAvatarResId(r.getUid()),
                    false);
            // The click routes through the record's scheme and logs a click trace whose position
            // is 1-based, so the first card reports 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveUrlUtils.routeScheme(r.getIting());
                    new ZalviDorManager.TraceBuilder().click(44095)
                            .put("currPage", "liveAudio")
                            .put("liveId", r.getLiveRecordId() + "")
                            .put("cardlevel", r.getFansGrade() > 0 ? r.getFansGrade()+"" : "-1")
                            .put("roomId", r.getRoomId() + "")
                            .put("positionNew", (position + 1) + "")
                            .put("liveRoomType", r.getBizType() + "")
                            .put("cardlevel", r.getFansGrade() > 0 ? r.getFansGrade()+"" : "-1")
                            .put("anchorId", r.getUid()+"")
                            .put("status", LiveHomeMyAttentionKt.getTraceStatus(r))
                            .put(TraceProps.createClickTraceProps(r.getXmRequestId()))
                            .createTrace();
                }
            });

            LiveHomeMyAttention mHomeMyAttention = audioInfoList.mHomeMyAttention;
            // Same test as in bindTitle; when it holds, the subscribe badge replaces both
            // animations and the method returns before any GIF or wave loading.
            boolean showSubscribe = mHomeMyAttention != null &&
                    mHomeMyAttention.getInReserveAb() &&
                    r.getStatus() == 5;

            if (showSubscribe) {
                holder.strokeImage.setBackgroundResource(DrawableIds.live_bg_home_follow_subscribe_stroke);
                holder.subscribeText.setVisibility(View.VISIBLE);
                holder.gifImage.setVisibility(View.INVISIBLE);
                holder.waveImage.setVisibility(View.INVISIBLE);
                return;
            }

            holder.strokeImage.setBackgroundResource(DrawableIds.live_home_anchor_avatar_bg);
            holder.subscribeText.setVisibility(View.INVISIBLE);
            holder.gifImage.setVisibility(View.VISIBLE);
            holder.waveImage.setVisibility(View.VISIBLE);
            // A recycled holder may already hold the decoded animation; it is restarted if stopped
            // instead of being decoded again. Otherwise the resource is decoded asynchronously and
            // set in the callback.
            Drawable drawable = holder.gifImage.getDrawable();
            if (drawable instanceof FrameSequenceDrawable) {
                FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) drawable;
                if (!gifDrawable.isRunning()) {
                    gifDrawable.start();
                }
                holder.gifImage.setVisibility(View.VISIBLE);
            } else {
                Logger.i("webp动图:", "解析开始");
                GifLoader.loadGifFromResource(activity.getResources(), MiscResIds.live_gif_home_in_living, new GifLoader.OnGifLoadedListener() {
                    @Override
                    public void onGifLoaded(FrameSequenceDrawable drawable) {
                        if (drawable != null) {
                            drawable.setHandleSetVisible(false);
                            drawable.setLoopBehavior(2);
                            // The decoded animation is given a fixed 13 by 6 dp bounds box.
                            drawable.setBounds(0, 0,
                                    DensityUtils.dp2px(activity, 13f),
                                    DensityUtils.dp2px(activity, 6f));
                            holder.gifImage.setImageDrawable(drawable);
                            Logger.i("webp动图:", "解析结束");
                        }
                    }
                });
            }
            // The wave image is loaded only when the record has a URL; if the result is animated
            // it is started once the image arrives.
            if (!TextUtils.isEmpty(r.getWavePic())) {
                ImageManager.getInstance(activity).displayImageFitView(holder.waveImage, r.getWavePic(), 0, (url, bitmap) -> {
                    if (holder.waveImage.getDrawable() instanceof FrameSequenceDrawable) {
                        ((FrameSequenceDrawable) holder.waveImage.getDrawable()).setLoopBehavior(2);
                        ((FrameSequenceDrawable) holder.waveImage.getDrawable()).start();
                    }
                });
            }
        }
    }

    /**
     * Half of the screen width left after two 10dp side margins and one 8dp gap. At 1080 px and
     * density 3 this is (1080 - 60 - 24) / 2 = 498 px.
     */
    protected int shortItemWidth = (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())
            - 2 * DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 10) - DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 8)) / 2;

    private void bindShortItem(MultiInnerHolder holder, LiveRecord r, int position) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (lp != null) {
            lp.width = shortItemWidth;
        } else {
            lp = new RecyclerView.LayoutParams(shortItemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(lp);
        }

        holder.backgroundImage.setImageResource(DrawableIds.calravio_home_follow_bg_short);
        bindTitle(holder, r, position);
        bindItemContent(holder, r, position);
    }

    /**
     * Screen width less two 10dp margins; at 1080 px and density 3, 1080 - 60 = 1020 px.
     */
    protected int longItemWidth = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())
            - 2 * DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 10);

    /**
     * Set by setRecords and returned for every position, so all items in one list share a type.
     */
    private int viewType;
    @NonNull
    @Override
    public MultiInnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 share the single-card layout and differ only in the width and background
        // set at bind time.
        if (viewType == 0 || viewType == 1) {
            final View v = LayoutInflater.from(activity).inflate(R.layout.liveaudie_item_inner_homepage_follow_one, parent, false);
            return new MultiInnerHolder(v);
        } else {
            final View v = LayoutInflater.from(activity).inflate(R.layout.liveaudie_item_inner_homepage_multi_open, parent, false);
            return new MultiInnerHolder(v);
        }
    }

    /**
     * Set once, so the spacing decoration and the scroll listener are added on the first attach
     * only; a later attach, even to another RecyclerView, adds neither.
     */
    private boolean scrollListenerAttached = false;

    @Override
    public void onBindViewHolder(@NonNull MultiInnerHolder holder, int position) {
        LiveRecord r = records.get(position);
        int type = getItemViewType(position);
        Logger.d(getClass().getSimpleName(), "onBindViewHolder " + position + " r " + r);
        // The multi type falls to default and keeps the width from the holder constructor and the
        // layout's own background.
        switch (type) {
            case AttentionItemViewType.VIEW_TYPE_FOLLOW_NUM_ONE:
                bindLongItem(holder, r, position);
                break;
            case AttentionItemViewType.VIEW_TYPE_FOLLOW_NUM_TWO:
                bindShortItem(holder, r, position);
                break;
            default:
                bindItemContent(holder, r, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 避免重复attach
        this.recyclerView = recyclerView;
        if (!scrollListenerAttached) {
            scrollListenerAttached = true;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item, including the first, gets an 8dp left gap and no other offset.
                    outRect.set(DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 8), 0, 0, 0);
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    scrollState = newState;
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }



    /**
     * 清空记录
     */
    public void clearRecords() {
        records.clear();
        // viewType is not reset here, so it keeps the value from the last setRecords call.
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MultiInnerHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Views bound without a record carry no tags and are skipped by the type checks below.
        Object d = holder.itemView.getTag(LiveViewIds.framework_view_holder_data);
        Object p = holder.itemView.getTag(LiveViewIds.framework_view_holder_position);
        Logger.d(getClass().getSimpleName(), "onViewAttachedToWindow " + p + " r " + d);
        if (d instanceof LiveRecord && p instanceof Integer) {
            LiveRecord r = (LiveRecord) d;
            int position = (int) p;
            // The exposure trace is sent once per record; the flag stays set until a detach during
            // scrolling clears it, so a card scrolled away and back reports again.
            if (!r.isTraceUpload()) {
                new ZalviDorManager.TraceBuilder().setMetaId(44096)
                        .setServiceId("slipPage")
                        .put("currPage", "liveAudio")
                        .put("liveId", r.getLiveRecordId() + "")
                        .put("roomId", r.getRoomId() + "")
                        .put("positionNew", (position + 1) + "")
                        .put("liveRoomType", r.getBizType() + "")
                        .put("cardlevel", r.getFansGrade() > 0 ? r.getFansGrade()+"" : "-1")
                        .put("anchorId", r.getUid()+"")
                        .put("status", LiveHomeMyAttentionKt.getTraceStatus(r))
                        .put(TraceProps.createSlipPageTraceProps(r.getXmRequestId(), String.valueOf(r.getRoomId())))
                        .createTrace();
            }
            r.setTraceUpload(true);

        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MultiInnerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Object d = holder.itemView.getTag(LiveViewIds.framework_view_holder_data);
        Object p = holder.itemView.getTag(LiveViewIds.framework_view_holder_position);
        Logger.d(getClass().getSimpleName(), "onViewDetachedFromWindow " + p + " r " + d);
        // A detach while idle, such as during a data refresh, leaves the flag set and so sends no
        // new exposure.
        if (d instanceof LiveRecord && isScrolling()) {
            // 只有滑走时刷新
            LiveRecord r = (LiveRecord) d;
            r.setTraceUpload(false);
        }
    }

    private boolean isScrolling() {
        // Both finger dragging and the fling that settles after it count as scrolling.
        return scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    public void setRecords(List<LiveRecord> records) {
        // The given list is copied, so later changes to it do not reach the adapter.
        this.records.clear();
        this.records.addAll(records);
        // The type follows the size: 1 gives ONE, 2 gives TWO, and anything else, including an
        // empty list, gives THREE_OR_MORE. No notify call is made here.
        if (records.size() == 1) {
            viewType = AttentionItemViewType.VIEW_TYPE_FOLLOW_NUM_ONE;
        } else if (records.size() == 2) {
            viewType = AttentionItemViewType.VIEW_TYPE_FOLLOW_NUM_TWO;
        } else {
            viewType = AttentionItemViewType.VIEW_TYPE_FOLLOW_NUM_THREE_OR_MORE;
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

}
