/*
 * Binds each SubsSettingInfo row to an avatar, a nickname and a subscribe toggle whose background,
 * icon and text follow the item's isOpenSubs flag. Avatar and toggle taps are handed to the
 * OnSubsSettingListener given through setListener. For a toggle tap the adapter passes a
 * DataCallback, and when that callback succeeds the adapter writes the returned Boolean back into
 * the same model object and redraws the button. findByUid lets callers find a loaded row by user
 * id, for example to update it outside a tap.
 */
package com.obratec.ting.android.chat.adapter.subs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.live.R;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import app.stats2.ClickDebouncer;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.imchat.model.subs.SubsSettingInfo;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;

import java.util.List;

public class SubsSettingListAdapter extends HolderAdapter<SubsSettingInfo> {

    /**
     * Null until setListener is called; both click handlers check it, so taps made before a
     * listener is set do nothing.
     */
    private OnSubsSettingListener listener;

    public SubsSettingListAdapter(Context context, List<SubsSettingInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId2() {
        // Row layout; createViewHolder looks up the avatar, name and toggle views in it by these
        // ids.
        return R.layout.chat_item_subs_setting;
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View root) {
        ViewHolder holder = new ViewHolder();
        holder.avatar = root.findViewById(R.id.chat_iv_avatar);
        holder.name = root.findViewById(R.id.chat_tv_name);
        holder.subsLayout = root.findViewById(R.id.chat_ll_btn_open_subs);
        holder.subsIcon = root.findViewById(R.id.chat_iv_btn_open_subs);
        holder.subsText = root.findViewById(R.id.chat_tv_btn_open_subs);
        return holder;
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder viewHolder, SubsSettingInfo model, int position) {
        bindSubsItem(viewHolder, model, position);
    }

    /**
     * The model and holder are captured as finals by the click listeners, so a later toggle result
     * changes this exact model object and redraws through this holder.
     */
    public void bindSubsItem(HolderAdapter.ViewHolder viewHolder, SubsSettingInfo model, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final SubsSettingInfo info = model;
        // A null model returns before anything is set, so the row's views and listeners stay as
        // they were.
        if (info == null) {
            return;
        }
        ImageManager.getInstance(context).displayImageDefault(holder.avatar, info.avatar,
                R.drawable.host_common_default_avatar_gray);
        holder.name.setText(info.nickName);
        // The toggle is redrawn from the model on every bind, so a reused row shows this item's
        // state and not the one it showed before.
        updateSubsState(info.isOpenSubs, holder);

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(info, position);
                }
            }
        });

        holder.subsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickDebouncer can turn down rapid repeated taps; a refused tap does nothing.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                if (listener != null) {
                    listener.onToggleSubs(info, position, new DataCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            // A null result keeps the old flag, but the button is still redrawn;
                            // for example, true stays true and the orange style stays.
                            if (result != null) {
                                info.isOpenSubs = result;
                            }
                            updateSubsState(info.isOpenSubs, holder);
                        }

                        // On error the model is not changed and the button is not redrawn, so the
                        // old state stays on screen.
                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                }
            }
        });
    }

    /**
     * true gives the orange background, the chat_iv_subs_setting_plus icon, the text "接收" and
     * white text; false gives the gray background, the chat_iv_subs_setting_gou icon, the text
     * "已接收" and gray text.
     */
    private void updateSubsState(boolean openSubs, ViewHolder holder) {
        holder.subsLayout.setBackgroundResource(openSubs ?
                R.drawable.chat_round_bg_orange_16dp : R.drawable.chat_round_bg_gray_16dp_eeeeee);
        holder.subsIcon.setImageResource(openSubs ?
                R.drawable.chat_iv_subs_setting_plus : R.drawable.chat_iv_subs_setting_gou);
        holder.subsText.setText(openSubs ? "接收" : "已接收");
        holder.subsText.setTextColor(openSubs ?
                context.getResources().getColor(R.color.chat_white_ffffff) :
                context.getResources().getColor(R.color.chat_color_666666_888888));
    }

    public void setListener(OnSubsSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick3(View v, SubsSettingInfo model, int position, HolderAdapter.ViewHolder viewHolder) {
        onSubsItemClick(v, model, position, viewHolder);
    }

    /**
     * Empty by default, so a tap on the row outside the avatar and toggle does nothing unless a
     * subclass overrides this.
     */
    public void onSubsItemClick(View v, SubsSettingInfo model, int position, HolderAdapter.ViewHolder viewHolder) {

    }

    /**
     * Linear scan that returns the first item with a matching uid; it returns null when the list
     * is empty or no item matches.
     */
    public SubsSettingInfo findByUid(long uid) {
        if (getCount() > 0) {
            for (SubsSettingInfo info : getData()) {
                if (info.uid == uid) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Filled once per row view by createViewHolder; the three toggle fields are package-private,
     * unlike avatar and name.
     */
    public static class ViewHolder extends HolderAdapter.ViewHolder {
        public RoundImageView avatar;
        public TextView name;
        LinearLayout subsLayout;
        ImageView subsIcon;
        TextView subsText;
    }

    public interface OnSubsSettingListener {
        void onAvatarClick(SubsSettingInfo info, int position);

        /**
         * The implementer must call onSuccess with the new state for the row to change; onError or
         * no call leaves it as it was.
         */
        void onToggleSubs(SubsSettingInfo info, int position, DataCallback<Boolean> dataCallback);
    }
}
