/*
 * Supplies ListView-style rows for live sessions built from VideoLiveCategoryItemInfo entries. The
 * list given to the constructor is held and changed in place by appendItems and clearItems, each
 * followed by notifyDataSetChanged. getView inflates a row once, caches its child views in a
 * RecordHolder kept as the view's tag, and then binds the cover, status tag, title, status button
 * and host info. The status tag and the status button both branch on the item's status; the
 * playback case also needs playbackStatus 2 and a non-empty playbackPath. Row taps and
 * status-button taps go to an optional RecordActionListener, together with the holder, item and
 * position.
 */
package com.obratec.ting.android.live.video.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.live.ids.ColorResources;
import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.data.model.VideoLiveCategoryItemInfo;

import java.util.List;

/**
 * @Function 直播列表
 */
public class IxbeVexHomePageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<VideoLiveCategoryItemInfo> items;
    private RecordActionListener listener;

    private final LayoutInflater inflater;

    /**
     * Pixel sizes worked out once from dp: 100dp for the cover, used as both width and height, and
     * 16dp for the square avatar.
     */
    private final int coverWidth;
    private final int avatarSize;

    /**
     * items is kept as given, not copied. appendItems and clearItems change it in place, and
     * getView reads it without a null check; only getCount tolerates null.
     */
    public IxbeVexHomePageListAdapter(Context context, List<VideoLiveCategoryItemInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        this.coverWidth = DensityUtils.dpToPx(context, 100);
        this.avatarSize = DensityUtils.dpToPx(context, 16);
    }

    /**
     * Adds to the end of the shared list and redraws every row.
     */
    public void appendItems(List<VideoLiveCategoryItemInfo> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public VideoLiveCategoryItemInfo getItem(int position) {
        // Returns null when CommonUtils reports the list empty; otherwise indexes directly, so
        // position must be in range.
        if (CommonUtils.isCollectionEmpty(items)) {
            return null;
        }
        return items.get(position);
    }

    public void setListener(RecordActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across appendItems or clearItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RecordHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the RecordHolder
        // saved by setTag is reused, so the findViewById calls run once per row view.
        if (convertView == null) {
            holder = new RecordHolder();
            convertView = this.inflater.inflate(R.layout.ixbevex_item_layout_homepage_record_list, parent, false);
            holder.containerView = convertView.findViewById(LiveViewIds.live_container_item);
            holder.coverImage = convertView.findViewById(LiveViewIds.live_iv_video_cover);
            holder.statusTag = convertView.findViewById(LiveViewIds.live_iv_live_status);
            holder.courseNameText = convertView.findViewById(LiveViewIds.live_tv_course_name);
            holder.statusButton = convertView.findViewById(LiveViewIds.live_ll_status_btn);
            holder.statusIcon = convertView.findViewById(LiveViewIds.live_iv_btn_status);
            holder.statusText = convertView.findViewById(LiveViewIds.live_tv_status_btn);
            holder.hostContainer = convertView.findViewById(LiveViewIds.live_ll_host_info);
            holder.hostAvatar = convertView.findViewById(LiveViewIds.live_iv_host_avatar);
            holder.hostNameText = convertView.findViewById(LiveViewIds.live_tv_host_name);
            holder.audienceContainer = convertView.findViewById(LiveViewIds.live_ll_going_audi_num);
            holder.audienceIcon = convertView.findViewById(LiveViewIds.live_iv_ic_live_going);
            holder.audienceText = convertView.findViewById(LiveViewIds.live_tv_going_audi_num);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }
        // A position past the end, or a null item, returns the view with whatever it last showed.
        if (position >= this.items.size()) {
            return convertView;
        }
        final VideoLiveCategoryItemInfo info = this.items.get(position);
        if (info == null) {
            return convertView;
        }

        loadCover(info, holder);

        bindStatusTag(info, holder);

        holder.courseNameText.setText(info.name);
        bindStatusButton(info, holder);

        bindHost(info, holder);

        // The audience area is always hidden; its icon and text are looked up but not bound here.
        if (null != holder.audienceContainer) {
            holder.audienceContainer.setVisibility(View.INVISIBLE);
        }

        // Listeners are replaced on every call, capturing this call's info and position, so a
        // recycled row reports the item it shows now.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder, info, position);
                }
            }
        });
        holder.statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStatusClick(holder, info, position);
                }
            }
        });

        return convertView;
    }


    /**
     * 加载封面
     */
    private void loadCover(VideoLiveCategoryItemInfo info, RecordHolder holder) {
        // Loads coverMiddle into the cover view with host_default_album, passing coverWidth for
        // both size arguments.
        ImageManager.getInstance(context).displayImageTagged(
                null, holder.coverImage,
                info.coverMiddle, DrawableIds.host_default_album,
                0, coverWidth, coverWidth,
                null, null, true
        );
    }

    /**
     * 封面Tag
     */
    private void bindStatusTag(VideoLiveCategoryItemInfo info, RecordHolder holder) {
        // Returns early when the row layout has no tag view.
        if (null == holder.statusTag) {
            return;
        }
        // Set to VISIBLE first so a recycled row hidden for an earlier item can show again. Each
        // branch below then picks an image or hides it.
        holder.statusTag.setVisibility(View.VISIBLE);
        switch (info.status) {
            case 5:
                holder.statusTag.setImageResource(
                        LiveDrawableIds.live_video_ic_tag_pre);
                break;
            case 9:
                holder.statusTag.setImageResource(
                        LiveDrawableIds.live_video_ic_tag_going);
                break;
            case 1:
                // A status-1 item shows the playback tag only with playbackStatus 2 and a
                // non-empty playbackPath. Otherwise the tag is hidden, as for any status other
                // than 5, 9 or 1.
                if (info.playbackStatus == 2
                        && !TextUtils.isEmpty(info.playbackPath)
                ) {
                    holder.statusTag.setImageResource(
                            LiveDrawableIds.live_video_ic_tag_playback);
                } else {
                    holder.statusTag.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                holder.statusTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 状态按钮
     */
    private void bindStatusButton(VideoLiveCategoryItemInfo info, RecordHolder holder) {
        if (null == holder.statusButton) {
            return;
        }
        switch (info.status) {
            case 5:
                holder.statusButton.setBackgroundResource(
                        LiveDrawableIds.live_bg_video_btn_status_pre);
                holder.statusIcon.setVisibility(View.GONE);
                ViewUtils.setTextColorRes(context,
                        ColorResources.live_color_019e91,
                        holder.statusText);
                // If startAt is 0, or already past, the text falls back to "即将开播". A future
                // startAt is shown through TimeUtil.formatDayAndTime.
                long currentTime = System.currentTimeMillis();
                long startTime = info.startAt;
                if (startTime > 0 && currentTime < startTime) {
                    holder.statusText.setText(TimeUtil.formatDayAndTime(startTime));
                } else {
                    holder.statusText.setText("即将开播");
                }
                break;
            case 9:
                holder.statusButton.setBackgroundResource(
                        LiveDrawableIds.live_bg_video_btn_status_going);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(
                        info.type == 1 ? LiveDrawableIds.live_video_ic_btn_status_pre : LiveDrawableIds.live_video_ic_btn_status_going);
                ViewUtils.setTextColorRes(context,
                        HostColorIds.host_color_white_ffffff,
                        holder.statusText);
                holder.statusText.setText(info.type == 1 ? "去看直播" : "去听直播");

                break;
            case 1:
                holder.statusButton.setBackgroundResource(
                        LiveDrawableIds.live_bg_video_btn_status_playback);
                ViewUtils.setTextColorRes(context,
                        HostColorIds.host_color_white_ffffff,
                        holder.statusText);
                // Uses the same playback test as bindStatusTag, so tag and button agree. On
                // success the icon and "观看回放"/"收听回放" follow type; otherwise the icon is hidden and
                // the text reads "已结束".
                if (info.playbackStatus == 2
                        && !TextUtils.isEmpty(info.playbackPath)
                ) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(
                            info.type == 1 ? LiveDrawableIds.live_video_ic_btn_status_pre : LiveDrawableIds.live_video_ic_btn_status_going);
                    holder.statusText.setText(info.type == 1 ? "观看回放" : "收听回放");
                } else {
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.statusText.setText("已结束");
                }

                break;
        }
    }

    /**
     * 老师信息
     */
    private void bindHost(VideoLiveCategoryItemInfo info, RecordHolder holder) {
        // Returns early when the row layout has no host area. Otherwise it loads the avatar at
        // avatarSize square with the gray default avatar and sets the nickname.
        if (null == holder.hostContainer) {
            return;
        }
        // 老师头像
        ImageManager.getInstance(context).displayImageTagged(
                null, holder.hostAvatar,
                info.avatar, LiveDrawableIds.host_common_default_avatar_gray,
                0, avatarSize, avatarSize,
                null, null, true
        );
        // 老师名字
        holder.hostNameText.setText(info.nickname);
    }

    /**
     * Cached child views of one row, stored with setTag in getView. Any of them may be null if the
     * layout lacks that ID; only statusTag, statusButton, hostContainer and audienceContainer are
     * null-checked.
     */
    public static class RecordHolder {
        ImageView coverImage;
        ImageView statusTag;
        TextView courseNameText;
        LinearLayout statusButton;
        ImageView statusIcon;
        TextView statusText;

        LinearLayout hostContainer;
        ImageView hostAvatar;
        TextView hostNameText;

        LinearLayout audienceContainer;
        ImageView audienceIcon;
        TextView audienceText;
        View containerView;
    }

    /**
     * Both callbacks receive the holder, item and position captured when the row was last bound.
     */
    public interface RecordActionListener {
        void onItemClick(RecordHolder holder, VideoLiveCategoryItemInfo info, int pos);

        void onStatusClick(RecordHolder holder, VideoLiveCategoryItemInfo info, int pos);
    }
}
