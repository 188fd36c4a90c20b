/*
 * Fills one page of an emotion keyboard grid from a slice of one EmotionTab that begins at
 * startIndex. getItem, getItemId and getView all add startIndex to the position and fetch the item
 * from EmotionManage. getView builds each cell in code as a vertical LinearLayout holding a
 * PreviewImageView and a TextView label, and keeps a holder in the view's tag so recycled cells
 * can be reused. It then picks bindIcon, bindHotTag or bindEmotion from the item's type, and
 * passes image clicks on to the ItemClickListener given to setListener.
 */
package com.obratec.ting.android.host.adapter.emotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.stats2.DensityUtils;
import app.ui.util.EmotionUtil;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.data.model.emotion.HotTagM;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.view.keyboard.PreviewImageView;

public class ChatEmotionAdapter extends BaseAdapter {
    /**
     * Receives the clicked image and its position within this page; callers add startIndex
     * themselves to get the index within the tab.
     */
    public interface ItemClickListener {
        public void onItemClick(View v, int position);
    }


    private Context context;
    /**
     * Index within the tab of this page's first cell, added to every page position before any
     * EmotionManage lookup.
     */
    private int startIndex;
    private int endIndex;
    private EmotionManage.EmotionTab pkg;
    private ItemClickListener listener;

    public ChatEmotionAdapter(Context context, int startIndex, int endIndex, EmotionManage.EmotionTab pkg) {
        this.context = context;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.pkg = pkg;
    }


    /**
     * Only the page's last cell (position getCount() - 1) shows the delete selector instead of the
     * item's own resource; with pageSize 20 on a normal tab, position 20 is the delete key.
     */
    private void bindIcon(int position, ImageView iv, int resId) {
        if (position == getCount() - 1) {
            iv.setImageResource(DrawableIds.host_delete_selector);
        } else {
            iv.setImageResource(resId);
        }
    }

    /**
     * 绑定表情数据
     *
     */
    private void bindEmotion(final int position, EmotionViewHolder holder, EmotionM.Emotion emotion) {
        // Only the first cell of the first page of the "favorite" tab is the add button
        // (startIndex 0, position 0), so position 0 on later pages shows its emotion normally.
        if (startIndex == 0 && position == 0 && pkg.tagKey.equals("favorite")) {
            // 自定义表情的第一个是添加表情的图标
            holder.image.setImageResource(DrawableIds.host_btn_emotion_add);
            holder.image.setContentDescription("添加自定义表情");
        } else {
            holder.image.setEmotion(emotion);
            ImageManager.getInstance(context).displayImage(holder.image, emotion.thumb, DrawableIds.host_image_default_f3f4f5, false);
            // Cells are recycled, so both branches must set the label's visibility, or a hidden
            // label could reappear or a stale one stay visible.
            if (!pkg.tagKey.equals("favorite")) { // 非自定义表情包需要显示文字
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(emotion.text);
                holder.image.setContentDescription(emotion.text);
            } else {
                holder.label.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 绑定热词表情包
     */
    private void bindHotTag(int position, ImageView iv, HotTagM.HotTag tag) {
        // As with favorites, only the first cell of the tab's first page becomes the search
        // button.
        if (startIndex == 0 && position == 0) {
            // 热词表情的第一个是搜索图标
            iv.setImageResource(DrawableIds.host_btn_emotion_search);
            iv.setContentDescription("搜索");
        } else {
            // The cast holds because getView passes holder.image, which is always created as a
            // PreviewImageView.
            PreviewImageView piv = (PreviewImageView) iv;
            piv.setBorder(1, HostColorIds.host_color_e8e8e8);
            piv.setPkgLabel(tag.text);
            iv.setContentDescription(tag.text);
            ImageManager.getInstance(context).displayImage(iv, tag.cover, DrawableIds.host_image_default_f3f4f5, false);
        }
    }

    public void setListener(ItemClickListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        // Without a tab the grid shows no cells.
        if (null == pkg) {
            return 0;
        }
        // Normal tabs get one cell beyond pageSize for the delete key (pageSize 20 gives 21
        // cells), and other tabs show exactly pageSize.
        if (pkg.isNormalTab()) {
        return pkg.pageSize + 1;
        } else {
            return pkg.pageSize;
        }
    }

    @Override
    public Object getItem(int position) {
        // Turns the page position into an index within the tab, e.g. startIndex 40 and position 3
        // fetch item 43.
        return EmotionManage.getInstance().getEmotionItem(pkg.tagKey, startIndex + position);
    }

    @Override
    public long getItemId(int position) {
        // Using the index within the tab keeps ids distinct across the pages of one tab.
        return startIndex + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EmotionViewHolder holder;
        // The image is itemWidth by itemHeight dp, the label strip below it is itemWidth by
        // spacing dp, and the cell is itemWidth dp wide with wrapped height.
        if (null == convertView) {
            LinearLayout layout = new LinearLayout(context);
            convertView = layout;
            layout.setOrientation(LinearLayout.VERTICAL);

            holder = new EmotionViewHolder();
            holder.image = new PreviewImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(context, pkg.itemWidth), DensityUtils.dp2px(context, pkg.itemHeight));
            layout.addView(holder.image, params);

            holder.label = new TextView(context);
            holder.label.setGravity(Gravity.CENTER);
            // The label starts hidden, and only bindEmotion shows it, for tabs other than
            // "favorite".
            holder.label.setVisibility(View.GONE);
            holder.label.setTextSize(13);
            holder.label.setPadding(0, DensityUtils.dp2px(context, 3), 0, 0);
            holder.label.setTextColor(ContextCompat.getColor(context, HostColorIds.host_color_999999));
            params =  new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(context, pkg.itemWidth), DensityUtils.dp2px(context, pkg.spacing));
            layout.addView(holder.label, params);

            // AbsListView.LayoutParams is used because the cell's parent is a GridView.
            convertView.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.dp2px(context, pkg.itemWidth), AbsListView.LayoutParams.WRAP_CONTENT));

            convertView.setTag(holder);
        } else {
            holder = (EmotionViewHolder) convertView.getTag();
        }
        // When this returns null, the cell keeps the image and label it had from creation or its
        // previous binding.
        final EmotionManage.EmotionItem data = EmotionManage.getInstance().getEmotionItem(pkg.tagKey, startIndex + position);
        // The click listener is set on every bind so that a recycled view reports its current
        // position. It reads the listener field at click time, so a later setListener still takes
        // effect.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.image, position);
                }
            }
        });
        if (data != null) {
            switch (data.type) {
                // Type 0 values are drawable resource ids shown with FIT_CENTER and no preview.
                // The accessible name is looked up by the index within the tab.
                case 0:
                    holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder.image.setPreviewEnabled(false);
                    String emotionName = EmotionUtil.getInstance().getEmotionName(startIndex + position);
                    if (!TextUtils.isEmpty(emotionName)) {
                        holder.image.setContentDescription(emotionName);
                    }
                    if (data.value instanceof Integer) {
                        bindIcon(position, holder.image, (Integer) data.value);
                    }
                    break;
                // Type 1 items are hot-tag covers, shown without preview.
                case 1:
                    holder.image.setPreviewEnabled(false);
                    if (data.value instanceof HotTagM.HotTag) {
                        bindHotTag(position, holder.image, (HotTagM.HotTag) data.value);
                    }
                    break;
                // Type 2 items are emotion images, and only these enable the long-press preview.
                case 2:
                    holder.image.setPreviewEnabled(true);
                    if (data.value instanceof EmotionM.Emotion) {
                        bindEmotion(position, holder, (EmotionM.Emotion) data.value);
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * Stored as the cell's tag so getView can reach the image and label of a recycled cell.
     */
    class EmotionViewHolder {
        PreviewImageView image;
        TextView label;
    }
}
