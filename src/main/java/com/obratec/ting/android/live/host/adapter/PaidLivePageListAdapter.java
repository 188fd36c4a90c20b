/*
 * Backs a ListView of paid live sessions. Each row shows the start time, the cover, a status tag,
 * the title, an action button or a not-enterable hint, and the host's avatar and nickname. getView
 * inflates a row once, caches its views in an ItemHolder stored as the view tag, and on every bind
 * runs the bind helpers, which pick text, colours and visibility from the item's status and
 * playback status. Row taps and button taps are forwarded with the holder, item and position to
 * the OnItemActionListener, if one is set. The list passed to the constructor is kept and changed
 * in place by addItems and clearItems.
 */
package com.obratec.ting.android.live.host.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.data.paid.PaidLiveItemInfo;

import java.util.List;

import app.stats2.DensityUtils;

/**
 * 付费直播页对应的列表数据提供和视图定制
 *
 */
public class PaidLivePageListAdapter extends BaseAdapter {

    private List<PaidLiveItemInfo> items; // 列表数据提供
    private Context context;
    private LayoutInflater inflater;
    private OnItemActionListener listener; //交互监听器
    private int coverSize; // 封面图片尺寸
    private int avatarSize; // 主播头像图片尺寸

    public PaidLivePageListAdapter(Context context, List<PaidLiveItemInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Both sizes are converted from dp to pixels once, 80 dp for covers and 20 dp for avatars,
        // and are passed as the requested image dimensions.
        coverSize = DensityUtils.dpToPx(context, 80.0f);
        avatarSize = DensityUtils.dpToPx(context, 20.0f);
    }

    // 封面图片绑定
    private void bindCover(PaidLiveItemInfo data, ItemHolder holder) {
        // Requests coverMiddle scaled to coverSize in both dimensions, with the same gray default
        // drawable the avatar uses.
        ImageManager.getInstance(context).displayImageTagged(null, holder.coverImage,
                data.coverMiddle, R.drawable.host_common_default_avatar_gray, 0, coverSize, coverSize, null, null, true);
    }

    // 按钮显示
    private void bindButton(PaidLiveItemInfo data, ItemHolder toHolder) {
        // Both the button and the hint must exist, because each case makes one visible and the
        // other gone.
        if (toHolder.goButton == null || toHolder.notEnterText == null)
            return;
        // For statuses 9, 5 and 1, exactly one of the two views ends up visible. Any other status
        // leaves both as the recycled row last had them.
        switch (data.status) {
            case 9: //直播中
                toHolder.goButton.setVisibility(View.VISIBLE); // 进入直播按钮
                toHolder.notEnterText.setVisibility(View.GONE); // 不可进入提示
                toHolder.goButton.setBackgroundResource(R.drawable.live_bg_btn_paid_living);
                toHolder.goButton.setTextColor(Color.parseColor("#FFFFFF"));
                toHolder.goButton.setText("进直播");
                break;
            case 5: //未开播
                // A booked session hides the button and shows a text hint instead, so the row
                // offers no goto button.
                if (data.isBooking) { // 已经预约
                    toHolder.goButton.setVisibility(View.GONE); // 进入直播按钮
                    toHolder.notEnterText.setVisibility(View.VISIBLE); // 不可进入提示
                    toHolder.notEnterText.setText("已预约");
                } else { // 尚未预约
                    toHolder.goButton.setVisibility(View.VISIBLE); // 进入直播按钮
                    toHolder.notEnterText.setVisibility(View.GONE); // 不可进入提示
                    toHolder.goButton.setBackgroundResource(R.drawable.live_bg_btn_paid_notice);
                    toHolder.goButton.setTextColor(Color.parseColor("#FF4F32"));
                    toHolder.goButton.setText("去预约");
                }
                break;
            case 1: // 结束
                // Only playbackStatus 2 enables the playback button; any other value with status 1
                // shows the generating hint.
                if (data.playbackStatus == 2) {// 回放生成成功
                    toHolder.goButton.setVisibility(View.VISIBLE); // 进入直播按钮
                    toHolder.notEnterText.setVisibility(View.GONE); // 不可进入提示
                    toHolder.goButton.setBackgroundResource(R.drawable.live_bg_btn_paid_playback);
                    toHolder.goButton.setTextColor(Color.parseColor("#2875FF"));
                    toHolder.goButton.setText("看回放");
                } else { // 正在生成回放
                    toHolder.goButton.setVisibility(View.GONE); // 进入直播按钮
                    toHolder.notEnterText.setVisibility(View.VISIBLE); // 不可进入提示
                    toHolder.notEnterText.setText("回放生成中");
                }
                break;
        }
    }

    // 绑定头像
    private void bindAvatar(PaidLiveItemInfo data, ItemHolder tHolder) {
        if (tHolder.avatarImage == null || tHolder.hostNameText == null)
            return;
        ImageManager.getInstance(context)
                .displayImageTagged(null, tHolder.avatarImage,
                        data.avatar, R.drawable.host_common_default_avatar_gray, 0, avatarSize, avatarSize, null, null, true);
        tHolder.hostNameText.setText(data.nickname);
    }

    // 状态标签设置
    private void bindStatusTag(PaidLiveItemInfo data, ItemHolder tHolder) {
        if (tHolder.statusTag == null)
            return;
        // Visibility is reset first because a recycled row may have been made INVISIBLE by the
        // default branch for an earlier item.
        tHolder.statusTag.setVisibility(View.VISIBLE);
        switch (data.status) {
            case 9: // 正常直播
                tHolder.statusTag.setBackgroundResource(R.drawable.live_bg_tag_paid_living);
                tHolder.statusTag.setText("直播中");
                break;
            case 5: //未开播
                tHolder.statusTag.setBackgroundResource(R.drawable.live_bg_tag_paid_notice);
                tHolder.statusTag.setText("即将开播");
                break;
            case 1:// 直播结束
                // Uses the same playbackStatus 2 test as bindButton, so the tag and the button
                // agree on whether a replay exists.
                if (data.playbackStatus == 2) {
                    tHolder.statusTag.setBackgroundResource(R.drawable.live_bg_tag_paid_playback);
                    tHolder.statusTag.setText("有回放");
                } else {
                    tHolder.statusTag.setBackgroundResource(R.drawable.live_bg_tag_paid_live_end);
                    tHolder.statusTag.setText("已结束");
                }

                break;
            default:
                tHolder.statusTag.setVisibility(View.INVISIBLE);
                break;
        }

    }

    // 时间状态
    private void bindTime(PaidLiveItemInfo data, ItemHolder holder) {
        if (holder.timeText == null) return;
        // Shown again on every bind for the same recycling reason. The three known statuses all
        // display startAt formatted as day and time, and unknown statuses hide it while keeping
        // its space.
        holder.timeText.setVisibility(View.VISIBLE);
        switch (data.status) {
            case 9: // 直播状态
                holder.timeText.setText(TimeUtil.formatDayAndTime(data.startAt));
                break;
            case 5:// 未开始
                holder.timeText.setText(TimeUtil.formatDayAndTime(data.startAt));
                break;
            case 1: // 直播结束
                holder.timeText.setText(TimeUtil.formatDayAndTime(data.startAt));
                break;
            default:
                holder.timeText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    // 追加显示写入的数据
    public void addItems(List<PaidLiveItemInfo> items) {
        // Appends to the list given to the constructor, so the caller's list changes too, then
        // redraws.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // 清除数据
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public PaidLiveItemInfo getItem(int position) {
        // Returns null when CommonUtils reports the list empty; otherwise indexes straight into
        // it.
        if (CommonUtils.isCollectionEmpty(items)) {
            return null;
        }
        return this.items.get(position);
    }


    // 交互回调侦听设置
    public void setListener(OnItemActionListener callback) {
        this.listener = callback;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item across addItems or
        // clearItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        // Views are inflated and looked up only for a new row; recycled rows reuse the ItemHolder
        // stored in the tag.
        if (convertView == null) {
            holder = new ItemHolder();

            convertView = inflater.inflate(R.layout.live_host_item_layout_bought_live_list, parent, false);

            // 点击视图打开
            holder.container = convertView.findViewById(R.id.live_container_item);

            // 时间
            holder.timeText = convertView.findViewById(R.id.live_tv_live_time);
            // 封面
            holder.coverImage = convertView.findViewById(R.id.live_iv_cover);
            // 状态
            holder.statusTag = convertView.findViewById(R.id.live_tv_status);
            // 标题
            holder.titleText = convertView.findViewById(R.id.live_tv_title);
            // 进入按钮
            holder.goButton = convertView.findViewById(R.id.live_btn_goto_live);


            // 不可进入文字
            holder.notEnterText = convertView.findViewById(R.id.live_tv_live_not_enter);
            // 主播头像
            holder.avatarImage = convertView.findViewById(R.id.live_iv_host_avatar);
            // 主播昵称
            holder.hostNameText = convertView.findViewById(R.id.live_tv_host_name);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // A position beyond the list, or a null item, returns the row unbound, so it keeps
        // whatever a previous item put there.
        if (position < items.size()) {
            final ItemHolder toHolder = holder;
            final PaidLiveItemInfo item = items.get(position);
            if (item == null)
                return convertView;
            // 列表项数据写入
            bindTime(item, toHolder);// 时间
            bindCover(item, toHolder);// 封面
            bindStatusTag(item, toHolder);// 状态标签
            toHolder.titleText.setText(item.name);// 标题
            bindButton(item, toHolder);// 按钮显示设置
            bindAvatar(item, toHolder); //主播头像

            // 点击事件侦听
            final int toPos = position;
            // Listeners are reassigned on every bind, so the captured item and position always
            // match the row's current content.
            toHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 点击列表打开直播
                    if (listener != null) {
                        listener.onItemClick(toHolder, item, toPos);
                    }
                }
            });
            toHolder.goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 点击进入直播/回放按钮
                    if (listener != null) {
                        listener.onGotoClick(toHolder, item, toPos);
                    }
                }
            });
        }

        return convertView;
    }

    // 列表项交互反馈
    public interface OnItemActionListener {
        /**
         * Called when the row container is tapped, with the row's holder, its item and its list
         * position.
         */
        void onItemClick(ItemHolder view, PaidLiveItemInfo data, int pos);

        void onGotoClick(ItemHolder view, PaidLiveItemInfo data, int pos);
    }

    /**
     * Public and static so listener implementations can receive it; its fields are package-private
     * and are filled only in getView.
     */
    public static class ItemHolder {
        View container; // 父视图容器
        TextView timeText; // 直播时间
        ImageView coverImage; // 封面图片
        TextView statusTag; // 直播状态标签
        TextView titleText; // 直播标题
        TextView goButton; // 进入直播按钮
        TextView notEnterText; // 不可进入直播提示文字
        ImageView avatarImage; // 主播头像
        TextView hostNameText;// 主播昵称
    }
}
