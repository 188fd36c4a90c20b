/*
 * Bottom-sheet dialog asking the user to turn on notifications, shown with an anchor's avatar.
 * onCreate reads the "uid" and "avatar" arguments, init binds the views and click handlers, and
 * load picks the avatar source. Tapping the switch dismisses the dialog, opens the system
 * notification settings and records a trace. Tapping the root only dismisses. onDestroyView then
 * notifies dismissListener.
 */
package com.obratec.ting.android.live.biz.followanchor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.biz.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.ids.DrawableResources;
import app.ids.LiveViewIds;
import app.stats2.DensityUtils;
import uihelper.GradientDrawableFactory;

import com.obratec.ting.android.host.util.common.DeviceUtil;

public class LiveOpenNotificationDialogFragment extends LiveBaseDialogFragment implements View.OnClickListener {
    private long uid;
    private String avatarUrl;

    private ImageView avatarView;

    private Drawable placeholderDrawable;

    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        // Starts from the base params and overrides them to pin the dialog to the bottom, wrap its
        // height and cancel it on an outside touch.
        LiveBaseDialogFragment.DialogParams params = super.getCustomLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.cancelOnTouchOutside = true;
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livebiz_dialog_open_notification;
    }

    @Override
    public void init() {
        final View root = findViewById(LiveViewIds.live_biz_root);
        // Gives the root a white background with a 15dp corner radius, converted to pixels.
        root.setBackground(GradientDrawableFactory.createRounded(
                Color.WHITE, DensityUtils.dp2px(getContext(), 15)));
        ImageView openNotificationAtuhSwitchView = (ImageView) findViewById(LiveViewIds.live_biz_open_notification_anchor_switch);
        avatarView = (ImageView)findViewById(LiveViewIds.live_biz_open_notification_anchor_avatar);
        openNotificationAtuhSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before settings open. Any exception from settings or
                // tracing is printed and swallowed, so the click cannot crash.
                try {
                    LiveOpenNotificationDialogFragment.this.dismiss();
                    DeviceUtil.openNotificationSettings(BaseApplication.getTopActivity());
                    // The trace carries meta id 33422, service "dialogClick" and page "liveRoom",
                    // plus the current room's live parameters.
                    new ZalviDorManager.TraceBuilder().setMetaId(33422).setServiceId("dialogClick").
                            put("currPage", "liveRoom").put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        View currentView = findViewById(LiveViewIds.live_dialog_root);
        // Clicks on the root are handled by onClick below.
        currentView.setOnClickListener(this);
    }

    @Override
    public void load() {

        // Precedence is placeholder drawable first, then avatar URL, then the uid-based avatar
        // cache. With no arguments, uid is 0, which still passes the uid check.
        if (placeholderDrawable != null) {
            avatarView.setImageDrawable(placeholderDrawable);
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            ImageManager.getInstance(getContext()).displayImageDefault(avatarView, avatarUrl, DrawableResources.host_common_default_avatar_gray);
        } else if (uid >= 0) {
            ChatUserAvatarCache.self().displayImage(avatarView, uid, DrawableResources.host_common_default_avatar_gray);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == LiveViewIds.live_dialog_root) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // getLong returns 0 and getString returns null when a key is absent.
            uid = data.getLong("uid");
            avatarUrl = data.getString("avatar");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dismissListener != null) {
            // The listener receives a null DialogInterface. It fires whenever the view is
            // destroyed, whatever caused it.
            dismissListener.onDismiss(null);
        }
    }
}
