/*
 * Feeds a grid with emoji entries from a list that is held by reference, not copied. A null list
 * counts as empty. getView inflates a cell or reuses one through the ViewHolder stored in its tag,
 * loads the icon through ImageManager and sets the name. It then shows a marker icon when the
 * entry has sub-emojis that the user picks from.
 */
package com.obratec.ting.android.live.biz.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.biz.data.MicEmotionBean;
import com.obratec.ting.android.live.common.biz.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import java.util.List;

import app.ids.DrawableResources;
import app.ids.LiveViewIds;

public class MicEmojiPageGridViewAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<MicEmotionBean.EmojiBean> emojis;


    public MicEmojiPageGridViewAdapter(Context cxt, List<MicEmotionBean.EmojiBean> emojis) {
        this.context = cxt;
        this.emojis = emojis;
        inflater = LayoutInflater.from(cxt);
        initGrayMatrix();
    }

    private void initGrayMatrix() {
        new ColorMatrix().setSaturation(0);
    }

    @Override
    public int getCount() {
        return emojis == null ? 0 : emojis.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position or a null list returns null instead of throwing.
        if(emojis == null || position < 0 || position >= emojis.size()) {
            return null;
        }
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This assumes the list is non-null and the position is below getCount, as the grid only
        // asks for those positions.
        final MicEmotionBean.EmojiBean emoji = emojis.get(position);

        View view = null;
        ViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.livebiz_item_mic_emoji_gridview, null);
            holder = new ViewHolder();
            holder.emojiImage = (ImageView) view.findViewById(LiveViewIds.live_iv_mic_emoji);
            holder.nameText = (TextView) view.findViewById(LiveViewIds.live_tv_mic_emoji_name);
            holder.subChooseIcon = (ImageView) view.findViewById(LiveViewIds.live_iv_tag_sub_choose);
            view.setTag(holder);
        } else {
            // A recycled view already carries the holder that was set as its tag when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        ImageManager.getInstance(context).displayImageSimple(holder.emojiImage, emoji.iconPath,
                DrawableResources.host_image_default_145, false);

        // When the name is empty, the text view is left unchanged.
        if (!TextUtils.isEmpty(emoji.name)) {
            holder.nameText.setText(emoji.name);
        }

        // The marker shows only if subEmojis is non-empty and expressionUseType is
        // CHOOSE_TYPE_BY_USER (0). Both branches set visibility, so a recycled cell never keeps
        // the previous entry's state.
        if(!CommonUtils.isCollectionEmpty(emoji.subEmojis) && emoji.expressionUseType == MicEmotionBean.EmojiBean.CHOOSE_TYPE_BY_USER) {
            ViewUtils.showViews(holder.subChooseIcon);
        }else {
            ViewUtils.hideViews(holder.subChooseIcon);
        }

        return view;
    }

    /**
     * Caches the three child views so findViewById runs once per inflated cell.
     */
    public static class ViewHolder {
        ImageView emojiImage;
        TextView nameText;
        ImageView subChooseIcon;
    }

}
