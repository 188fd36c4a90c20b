/*
 * Renders a list of emoji items as grid cells. getView inflates a cell only when no recycled view
 * is given, keeps its sub-views in an EmotionItemViewHolder stored as the view's tag, and then
 * calls bindItemData every time to fill the cell for the current position. Image and name sizes
 * come from the item the cell was first created for and are not changed when the cell is reused.
 * Tapping an image sends a local broadcast with the holder's current item, and taps are throttled
 * by a last-click time shared by every cell of the adapter.
 */
package com.obratec.ting.android.live.common.input.emotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.input.emoji.EmotionPackage;
import com.obratec.ting.android.live.common.input.emoji.EmotionPage;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import app.stats2.DensityUtils;

import java.util.List;

import drawable.CachedBitmap;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import broadcast.LocalBroadcastHelper;

/**
 * 直播中互动表情Grid适配器类
 */
public class LiveEmotionGridAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount returns 0 and getItem returns null.
     */
    private List<IEmojiItem> mEmotionItemList;
    private Context mContext;
    /**
     * Offset added to each position to form item ids; the pager passes its page position, so page
     * 2, position 3 gives id 5.
     */
    private int mIndex;

    /**
     * One timestamp for the whole adapter, so a quick tap on a different cell is also ignored.
     */
    private long mLastClickTime;
    /**
     * Minimum gap in milliseconds between two accepted taps.
     */
    private static long SHORT_TIME_GAP = 600;

    public LiveEmotionGridAdapter(Context context, List<IEmojiItem> emotions, int index) {
        mContext = context;
        mEmotionItemList = emotions;
        mIndex = index;
    }

    @Override
    public int getCount() {
        if (mEmotionItemList != null) {
            return mEmotionItemList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mEmotionItemList != null) {
            return mEmotionItemList.get(position);
        }
        return null;
    }

    public List<IEmojiItem> getEmotionItemList() {
        return mEmotionItemList;
    }

    @Override
    public long getItemId(int position) {
        return mIndex + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        EmotionItemViewHolder viewHolder = null;
        // A new cell is built and sized from the item at this position; a recycled cell keeps the
        // holder and the sizes it was created with.
        if (convertView == null) {
            viewHolder = new EmotionItemViewHolder();
            itemView = createItemView(viewHolder, (IEmojiItem) this.getItem(position));
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (EmotionItemViewHolder) itemView.getTag();
        }
        // Runs for new and recycled cells alike, so all per-item content is set here rather than
        // in createItemView.
        bindItemData(itemView, position, viewHolder);
        return itemView;
    }

    private View createItemView(EmotionItemViewHolder viewHolder, IEmojiItem data) {
        // Inflated without a parent, so the layout params are assigned explicitly just below.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.livecomm_item_dynamic_emoji, null, false);
        ViewGroup.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = DensityUtils.dp2px(mContext, EmotionPage.LIVE_DYNAMIC_EMOJI_ITEM_HEIGHT_DP);
        convertView.setLayoutParams(lp);
        // With a null item, the holder fields stay null; bindItemData then also skips, because it
        // reads the same null item.
        if (viewHolder != null && data != null) {
            viewHolder.mImageView = convertView.findViewById(ViewIds.live_img_dynamic_emoji);
            ConstraintLayout.LayoutParams imgLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.mImageView.getLayoutParams();
            // The item's width and height are in dp; for example, a width of 60 becomes dp2px(60)
            // pixels.
            imgLayoutParams.width = DensityUtils.dp2px(mContext, data.getWidth());
            imgLayoutParams.height = DensityUtils.dp2px(mContext, data.getHeight());
            viewHolder.mImageView.setLayoutParams(imgLayoutParams);
            // Only has an effect if the inflated layout already supplies a CachedBitmap drawable,
            // before any image is loaded.
            if (viewHolder.mImageView.getDrawable() instanceof CachedBitmap) {
                ((CachedBitmap)viewHolder.mImageView.getDrawable()).setColor(Color.parseColor("#e8e8e8"));
            }
            // The listener reads the item last bound to this holder, so a recycled view sends the
            // item at its current position.
            viewHolder.mImageView.setOnClickListener(v -> {
                    // ignore repeated clicks within SHORT_TIME_GAP
                    long now = System.currentTimeMillis();
                    // Example: an accepted tap at 1000 ms makes a tap at 1400 ms (gap 400) return
                    // early, while a tap at 1700 ms (gap 700) is sent.
                    if (now - mLastClickTime < SHORT_TIME_GAP) {
                        return;
                    }
                    mLastClickTime = now;

                    Intent intent = new Intent("com.obratec.ting.android.action.ACTION_CLICK_GIFT_EMOJI_LIVE");
                    intent.putExtra("click_emoji_item", viewHolder.mItem);
                    LocalBroadcastHelper.getInstance(mContext)
                    .sendBroadcast(intent);
            });
            viewHolder.mTimeTagView = convertView.findViewById(ViewIds.live_img_tag_limited);
            viewHolder.mNameTv = convertView.findViewById(ViewIds.live_tv_dynamic_emoji);
            ConstraintLayout.LayoutParams nameLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.mNameTv.getLayoutParams();
            // The name is 20 dp wider than the image, so a 60 dp emoji gets an 80 dp label.
            nameLayoutParams.width = DensityUtils.dp2px(mContext, data.getWidth() + 20);
            viewHolder.mNameTv.setLayoutParams(nameLayoutParams);
            viewHolder.mCountdownView = convertView.findViewById(ViewIds.live_group_countdown);
            viewHolder.mCountdownTv = convertView.findViewById(ViewIds.live_tv_countdown);
        }
        return convertView;
    }

    private void bindItemData(View view, int position, EmotionItemViewHolder viewHolder) {
        IEmojiItem itemData = (IEmojiItem) this.getItem(position);

        if (viewHolder != null && itemData != null) {
            // Must be updated on every bind, because the click listener reads mItem when the tap
            // happens.
            viewHolder.mItem = itemData;
            ImageManager.getInstance(mContext)
                    .displayImageSimple(viewHolder.mImageView, itemData.getEmotionStaticPicUrl(), DrawableIds.host_image_default_145, false);

            // Set only when the name is non-null, so a reused cell whose new item has no name
            // keeps the previous description.
            if (itemData.getName() != null) {
                viewHolder.mImageView.setContentDescription(itemData.getName());
            }

            boolean showNameTv = !TextUtils.isEmpty(itemData.getName());
            // The name is hidden without giving up its space, so cells with and without names keep
            // the same layout.
            ViewUtils.setViewsVisibleOrInvisible(showNameTv, viewHolder.mNameTv);

            if (showNameTv) {
                viewHolder.mNameTv.setText(itemData.getName());
            }

            // For items that are not EmojiBean, the tag and countdown views are left as the
            // previous bind set them.
            if (itemData instanceof EmotionPackage.EmojiBean) {
                EmotionPackage.EmojiBean bean = (EmotionPackage.EmojiBean) itemData;
                if (bean.isLimitTimeFlag()) {
                    viewHolder.mTimeTagView.setVisibility(View.VISIBLE);
                    viewHolder.mCountdownView.setVisibility(View.VISIBLE);
                    viewHolder.mCountdownTv.setText(bean.getRemainTimeDesc());
                } else {
                    viewHolder.mTimeTagView.setVisibility(View.INVISIBLE);
                    viewHolder.mCountdownView.setVisibility(View.INVISIBLE);
                    viewHolder.mCountdownTv.setText("");
                }
            }
            
        }
    }

    /**
     * Holds the cell's looked-up views plus the item last bound to it.
     */
    public static class EmotionItemViewHolder {
        RoundImageView mImageView;
        ImageView mTimeTagView;
        TextView mNameTv;
        Group mCountdownView;
        TextView mCountdownTv;
        IEmojiItem mItem;
    }
}
