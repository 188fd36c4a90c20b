/*
 * List adapter built on HolderAdapter. Each row shows a user's avatar and nickname and one action
 * button whose label depends on mode. The button is hidden when the mode has no label or the row
 * is the signed-in user. A click on the button passes the row's user and the mode to
 * UserActionListener. removeUser drops a user by uid and refreshes the whole list.
 */
package com.obratec.ting.android.live.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import login.UserInfoManager;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.UserManagerModel;

import java.util.List;

import app.resources7.LiveDrawableIds;
import app.resources7.LiveViewIds;

public class EntHallUserManagerAdapter extends HolderAdapter<UserManagerModel.UserInfo> {

    private long currentUid;
    private int mode;
    private String actionText;

    public EntHallUserManagerAdapter(Context context, List<UserManagerModel.UserInfo> list, int mode) {
        super(context, list);
        this.mode = mode;
        initActionText();
    }

    /**
     * currentUid is read once, at construction, so a later change of signed-in user is not seen by
     * this adapter.
     */
    private void initActionText() {
        currentUid = UserInfoManager.getUid2();
        // Modes 1, 2 and 3 map to "移除", "取消" and "解除". Any other mode gives an empty label, which
        // hides the button on every row.
        switch (mode) {
            case 1:
                actionText = "移除";
                break;
            case 2:
                actionText = "取消";
                break;
            case 3:
                actionText = "解除";
                break;
            default:
                actionText = "";
                break;
        }
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View view) {
        UserViewHolder holder = new UserViewHolder();
        holder.avatar = (RoundImageView) view.findViewById(LiveViewIds.live_iv_avatar);
        holder.nicknameView = (TextView) view.findViewById(LiveViewIds.live_tv_nickname);
        holder.actionView = (TextView) view.findViewById(LiveViewIds.live_tv_action);
        return holder;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.live_item_ent_hall_user_manager;
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder viewHolder, UserManagerModel.UserInfo info, int position) {
        UserViewHolder holder = (UserViewHolder) viewHolder;
        ImageManager.getInstance(context).displayImageDefault(holder.avatar, info.avatarUrl, LiveDrawableIds.host_common_default_avatar_gray);
        holder.nicknameView.setText(info.nickName);
        if (!TextUtils.isEmpty(actionText) && info.uid != currentUid) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText(actionText);
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so it can be set after rows are
                    // bound.
                    if (listener != null) {
                        listener.onActionClick(info, mode);
                    }
                }
            });
        } else {
            holder.actionView.setVisibility(View.GONE);
            holder.actionView.setOnClickListener(null);
        }
    }

    @Override
    public void onItemClick3(View convertView, UserManagerModel.UserInfo info, int position, HolderAdapter.ViewHolder viewHolder) {

    }

    /**
     * List.remove(Object) removes the first element that equals this uid-only probe, so a match
     * depends on how UserInfo defines equals. The list is refreshed whether or not anything was
     * removed.
     */
    public void removeUser(long uid) {
        UserManagerModel.UserInfo user = new UserManagerModel.UserInfo();
        user.uid = uid;
        data.remove(user);
        notifyDataSetChanged();
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    static class UserViewHolder extends HolderAdapter.ViewHolder {
        RoundImageView avatar;
        TextView nicknameView;
        TextView actionView;
    }

    public interface UserActionListener {
        void onActionClick(UserManagerModel.UserInfo info, int mode);
    }

    /**
     * Null until setListener is called; clicks made before then do nothing.
     */
    private UserActionListener listener;

}
