/*
 * Shows a room photo album message as a clickable title line above a three-column thumbnail grid.
 * The constructor loads the icons and sets up the grid. bindData creates the grid adapter on the
 * first bind and reuses it afterwards, binds the title and sends a trace event. The title is a
 * spannable with an album icon, a colored "查看详情" and a nav icon. After layout, a title that wraps
 * to three or more lines is cut to fit two. The adapter shows at most six cells, and the sixth
 * becomes a "共N张" overlay when the album holds more than six media. Title clicks and cell clicks
 * both go to RequiredChatListener.onModelItemClick.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.pgc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.pager.ItemClickAdapter;
import album.AlbumItem;
import app.chatlist.model.ChatColors;
import grid.spacing.GridSpacingDecoration;
import app.stats2.DensityUtils;
import app.ui.util.ViewUtils;
import app.chat.listener.RequiredChatListener;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.text.IconImageSpan;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.bean.ChatListAlbumModel;
import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.List;

public class PgcChatPhotoAlbumItemView extends BaseItemView<CommonChatMessage> {
    protected RecyclerView contentList;
    protected Drawable albumIcon;
    protected Drawable navIcon;
    /**
     * Static values computed once from the application context: 8dp grid spacing and an 80dp
     * square size used when loading each thumbnail.
     */
    protected static int itemSpacing = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 8f);
    protected static int thumbSize = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 80f);
    protected TextView titleView;
    protected Paint textPaint;
    protected Context context;

    public PgcChatPhotoAlbumItemView(ViewGroup parent, int viewType) {
        super(parent, viewType);
        albumIcon = ResourcesCompat.getDrawable(getContext().getResources(),
                DrawableIds.livecomm_ic_photo_album, null);
        navIcon = ResourcesCompat.getDrawable(getContext().getResources(),
                DrawableIds.livecomm_ic_chat_list_nav_click, null);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#50ffffff"));
        textPaint.setTextSize(DensityUtils.sp2px(parent.getContext(), 16f));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        context = parent.getContext();
        contentList = findView(ViewIds.live_photo_album_content);
        // Without the grid view, the rest of the setup is skipped, including the titleView lookup
        // and its click listener.
        if(contentList == null) {
            return;
        }
        // The decoration's column count of 3 matches the span count of the GridLayoutManager
        // below.
        contentList.addItemDecoration(new GridSpacingDecoration(3, itemSpacing, itemSpacing));
        titleView = findView(ViewIds.live_photo_album_title);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        contentList.setLayoutManager(manager);

        titleView.setOnClickListener(v -> {
            onTitleClick(v);
        });
    }

    private void onTitleClick(View view) {
        // A title click reports a null item and position -1.
        if (getChatListener() instanceof RequiredChatListener) {
            ((RequiredChatListener) getChatListener()).onModelItemClick(null, view, -1);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void bindData(CommonChatMessage data, int position) {
        super.bindData(data, position);
        if (data.extendInfo instanceof ChatListAlbumModel) {
            ChatListAlbumModel model = (ChatListAlbumModel) data.extendInfo;
            List<AlbumItem> list = model.list;
            // Each item view creates its adapter only once. Later binds swap in the new model and
            // list and redraw every cell.
            if (contentList.getAdapter() == null) {
                ChatPhotoAlbumAdapter adapter = new ChatPhotoAlbumAdapter(list);
                adapter.setAlbumModel(model);
                contentList.setAdapter(adapter);
            } else { // 有新消息时重新设值
                ChatPhotoAlbumAdapter adapter = (ChatPhotoAlbumAdapter) contentList.getAdapter();
                adapter.setAlbumModel(model);
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }
        }
        bindTitle(data);
        // Sends a trace event with roomId taken from userId and anchorId from itemTime, plus the
        // shared live-room parameters.
        new ZalviDorManager.TraceBuilder().setMetaId(47831).setServiceId("slipPage")
                .put("currPage", "pgcRoom").put("roomId", String.valueOf(userId)).put("anchorId", String.valueOf(itemTime))
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }

    protected void bindTitle(CommonChatMessage data) {
        if (data == null) {
            return;
        }
        // The listener is registered before the text is set below, so it measures that text. It
        // removes itself on the first layout pass. If the title wrapped to three or more lines,
        // the view is capped at two lines and the title is ellipsized.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (titleView.getViewTreeObserver() != null) {
                    titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (titleView.getLineCount() >= 3) {
                        titleView.setMaxLines(2);
                        ellipsizeTitle(data);
                    }
                }
            }
        });
        setAlbumTitle(data.mTitle);
    }

    protected void ellipsizeTitle(CommonChatMessage data) {
        if (data == null) {
            return;
        }
        Paint newPaint = new Paint();
        newPaint.setTextSize(DensityUtils.sp2px(context, 15f));
        // Room is reserved for the trailing "查看详情" at 15sp and for twice the album icon width. For
        // example, a 300px view, 70px of check text and a 40px icon leave 600 − 70 − 80 = 450px
        // for the title.
        float checkWidth = newPaint.measureText("查看详情   ");
        float iconWidth = (albumIcon.getIntrinsicWidth() + albumIcon.getIntrinsicWidth());
        float maxWidth = titleView.getWidth() * 2 - checkWidth - iconWidth;
        // The title is cut at its end with an ellipsis so it fits maxWidth, measured with the
        // title view's own paint.
        setAlbumTitle(TextUtils.ellipsize(data.mTitle, titleView.getPaint(), maxWidth, TextUtils.TruncateAt.END));
    }

    protected void setAlbumTitle(CharSequence title) {
        // An empty title returns without touching titleView, so the view keeps whatever text it
        // had.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The six characters of "[icon]" are drawn as the album icon by the span over 0–6.
        SpannableStringBuilder output = new SpannableStringBuilder("[icon]");
        // Holds the same text without icons and is used as the content description.
        StringBuilder builder = new StringBuilder("房间相册消息 ");
        albumIcon.setBounds(0, 0, albumIcon.getIntrinsicWidth(), albumIcon.getIntrinsicHeight());
        IconImageSpan span = new IconImageSpan(albumIcon);
        output.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        output.append(" ");
        output.append(title);
        builder.append(title);
        output.append(" 查看详情 ");
        builder.append(" 查看详情");
        // The last five characters of output are "查看详情 ", and they are colored lightCyan.
        output.setSpan(new ForegroundColorSpan(ChatColors.lightCyan), output.length() - 5, output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        navIcon.setBounds(0, 0, navIcon.getIntrinsicWidth(), navIcon.getIntrinsicHeight());
        IconImageSpan span2 = new IconImageSpan(navIcon);
        // This trailing space is what the nav icon span covers.
        output.append(" ");
        output.setSpan(span2, output.length() - 1, output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleView.setText(output, TextView.BufferType.SPANNABLE);
        titleView.setContentDescription(builder.toString());
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_pgc_chat_photo_album_item_view;
    }

    public class ChatPhotoAlbumAdapter extends ItemClickAdapter<AlbumItem, ChatPhotoAlbumHolder> {
        protected List<AlbumItem> items;
        ImageManager imageManager = ImageManager.getInstance(BaseApplication.getMyApplicationContext());
        protected Drawable arrowDrawable;
        protected ChatListAlbumModel albumModel;

        public ChatPhotoAlbumAdapter(List<AlbumItem> items) {
            this.items = items;
        }

        public void setItems(List<AlbumItem> items) {
            this.items = items;
        }

        public void setAlbumModel(ChatListAlbumModel albumModel) {
            this.albumModel = albumModel;
        }

        /**
         * A "more" cell reports position -1. Any other cell reports the position from
         * getItemPosition().
         */
        private void onPhotoClick(AlbumItem data, boolean isMore, View view) {
            if (getChatListener() instanceof RequiredChatListener) {
                ((RequiredChatListener) getChatListener()).onModelItemClick(data, view, isMore ? -1 : getItemPosition());
            }
        }

        public Object getItem(int position) {
            // Out-of-range positions and a null list give null rather than throwing.
            if (items == null || position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            // Shows at most six cells; a list of 10 items shows 6.
            return Math.min(6, items.size());
        }

        /**
         * Left empty because each cell gets its own click listener in onBindViewHolder.
         */
        @Override
        public void onItemClick(View itemView, AlbumItem data, int position, ChatPhotoAlbumHolder viewHolder) {
        }

        @NonNull
        @Override
        public ChatPhotoAlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so the cell is not attached here; RecyclerView attaches it.
            View view = View.inflate(parent.getContext(), R.layout.livecomm_item_photo_album_photo_img, null);
            return new ChatPhotoAlbumHolder(view);
        }

        protected Drawable getArrowDrawable() {
            // Loaded on first use and then shared by every cell of this adapter.
            if (arrowDrawable == null) {
                arrowDrawable = ResourcesCompat.getDrawable(getContext().getResources(),
                        DrawableIds.live_arrow_white_right, null);
            }
            return arrowDrawable;
        }

        public int getListSize() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ChatPhotoAlbumHolder holder, int position) {
            holder.itemView.setTag(ViewIds.framework_view_holder_position, position);
            AlbumItem data = (AlbumItem) getItem(position);
            // A media type of 2 is treated as video, which loads its thumbnail URL instead of the
            // item URL.
            boolean isVideo = data.getMediaType() == 2;
            String url = isVideo ? data.getThumbUrl() : data.getUrl();
            imageManager.displayImageWithSize(holder.albumImage, url, DrawableIds.livecomm_bg_album_loading_white, thumbSize, thumbSize);
            boolean isMore = false;
            // Only position 5 can become the overlay, and only when at least six items are loaded
            // and albumMediaCount is above 6. Every other branch hides the mask and count and
            // shows the play icon for videos only. Each cell resets these views because cells are
            // reused.
            if (getListSize() >= 6) { // 图片大于6张时，显示更多张数
                if (albumModel.albumMediaCount > 6) {
                    if (position >= 5) { // 第六个item固定显示更多个数
                        // For a count of 12, numText is "共12张 " (5 characters), so the arrow span
                        // covers positions 5 to 11 of "[icon]".
                        String numText = "共" + albumModel.albumMediaCount + "张 ";
                        int start = numText.length();
                        ViewUtils.setVisibilityAll(View.VISIBLE, holder.moreCountText);
                        ViewUtils.setVisibilityAll(View.VISIBLE, holder.maskImage);
                        ViewUtils.setVisibilityAll(View.GONE, holder.videoPlayIcon);
                        SpannableStringBuilder builder = new SpannableStringBuilder(numText);
                        builder.append("[icon]");
                        getArrowDrawable().setBounds(0, 0, getArrowDrawable().getIntrinsicWidth(), getArrowDrawable().getIntrinsicHeight());
                        ImageSpan imageSpan = new ImageSpan(getArrowDrawable(), ImageSpan.ALIGN_BASELINE);
                        builder.setSpan(imageSpan, start, start + 6,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        holder.moreCountText.setText(builder);
                        isMore = true;
                    } else {
                        ViewUtils.setVisibilityAll(View.INVISIBLE, holder.maskImage);
                        ViewUtils.setVisibilityAll(View.INVISIBLE, holder.moreCountText);
                        ViewUtilsKt.showOrGone(holder.videoPlayIcon, isVideo);
                    }
                } else { // 正好6张
                    ViewUtils.setVisibilityAll(View.INVISIBLE, holder.moreCountText);
                    ViewUtils.setVisibilityAll(View.INVISIBLE, holder.maskImage);
                    ViewUtilsKt.showOrGone(holder.videoPlayIcon, isVideo);
                }
            } else { // 小于六张
                ViewUtils.setVisibilityAll(View.INVISIBLE, holder.moreCountText);
                ViewUtils.setVisibilityAll(View.INVISIBLE, holder.maskImage);
                ViewUtilsKt.showOrGone(holder.videoPlayIcon, isVideo);
            }
            // An effectively final copy is needed for use inside the lambda.
            final boolean clickAsMore = isMore;
            holder.itemView.setOnClickListener(v -> onPhotoClick(data, clickAsMore, v));
        }
    }

    public static class ChatPhotoAlbumHolder extends RecyclerView.ViewHolder {
        protected RoundImageView albumImage;
        protected View videoPlayIcon;
        protected TextView moreCountText;
        protected ImageView maskImage;

        /**
         * All four views are looked up once per holder from the cell layout.
         */
        public ChatPhotoAlbumHolder(@NonNull View itemView) {
            super(itemView);
            albumImage = itemView.findViewById(ViewIds.live_chat_album_img);
            videoPlayIcon = itemView.findViewById(ViewIds.live_chat_album_video_play);
            moreCountText = itemView.findViewById(ViewIds.live_chat_album_more);
            maskImage = itemView.findViewById(ViewIds.live_chat_album_img_mask);
        }
    }
}
