/*
 * Binds a list of admins into rows, each with an avatar, a nickname and an optional action button.
 * The button's text and meaning come from an action type fixed at construction. The constructor
 * reads the current user's uid and picks the text. bindView shows the button only when actions are
 * on, the text is non-empty and the row is not the current user; a tap passes the admin and the
 * type to the listener. removeAdmin drops an admin by uid and redraws the list.
 */
package com.obratec.ting.android.live.host.dialog.manage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import login.UserInfoManager;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.data.manage.AdminListM;

import app.live.res.ViewIds;

import java.util.List;

/**
 * 直播间管理选择列表的adapter
 */
public class LiveManagementAdapter extends HolderAdapter<AdminListM.Admin> {

    private final boolean showAction;
    private final int actionType;
    private OnAdminActionListener listener;
    private String actionText;
    /**
     * The uid is read once in the constructor, so a later change of logged-in user is not seen by
     * this adapter.
     */
    private long currentUid;

    public LiveManagementAdapter(Context context, List<AdminListM.Admin> list, int type, boolean showAction) {
        super(context, list);
        actionType = type;
        this.showAction = showAction;
        initActionText();
    }

    private void initActionText() {
        // 获取当前用户uid
        currentUid = UserInfoManager.getUid2();

        // Type 0 gives a remove label and type 1 an unmute label. Any other type gives empty text,
        // which hides the button in every row.
        switch (actionType) {
            case 0:
                actionText = "移除";
                break;
            case 1:
                actionText = "解除禁言";
                break;
            default:
                actionText = "";
                break;
        }
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View v) {
        AdminViewHolder viewHolder = new AdminViewHolder();
        viewHolder.avatarView = (RoundImageView) v.findViewById(ViewIds.live_iv_avatar);
        viewHolder.nicknameView = (TextView) v.findViewById(ViewIds.live_tv_nickname);
        viewHolder.actionView = (TextView) v.findViewById(ViewIds.live_tv_action);
        return viewHolder;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.drabevan_item_management;
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder holder, final AdminListM.Admin admin, int position) {
        AdminViewHolder viewHolder = (AdminViewHolder) holder;
        ImageManager.getInstance(context).displayImageDefault(viewHolder.avatarView, admin.getAvatar(), DrawableIds.host_common_default_avatar_gray);
        viewHolder.nicknameView.setText(admin.getNickname());

        if (showAction) {
            if (!TextUtils.isEmpty(actionText) && admin.getUid() != currentUid) {
                viewHolder.actionView.setVisibility(View.VISIBLE);
                viewHolder.actionView.setText(actionText);
                viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so setListener works even
                        // after rows are bound.
                        if (listener != null) {
                            listener.onActionClick(admin, actionType);
                        }
                    }
                });
            } else {
                // Hiding the button also removes its click listener, because row views are reused
                // and would otherwise keep a listener from an earlier admin.
                viewHolder.actionView.setVisibility(View.GONE);
                viewHolder.actionView.setOnClickListener(null);
            }
        } else {
            viewHolder.actionView.setVisibility(View.GONE);
            viewHolder.actionView.setOnClickListener(null);
        }

    }

    @Override
    public void onItemClick3(View v, AdminListM.Admin model, int position, HolderAdapter.ViewHolder holder) {
    }

    public void removeAdmin(long adminUid) {
        // A new Admin holding only the uid is removed from the list, so the match depends on how
        // Admin.equals compares it. If nothing matches, the list is unchanged but still redrawn.
        AdminListM.Admin admin = new AdminListM.Admin();
        admin.setUid(adminUid);
        data.remove(admin);
        notifyDataSetChanged();
    }

    public interface OnAdminActionListener {
        void onActionClick(AdminListM.Admin admin, int actionType);
    }

    public void setListener(OnAdminActionListener adminsActionListener) {
        listener = adminsActionListener;
    }

    static class AdminViewHolder extends HolderAdapter.ViewHolder {
        RoundImageView avatarView;
        TextView nicknameView;
        TextView actionView;
    }
}
