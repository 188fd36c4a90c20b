/*
 * Bottom-anchored dialog that shows an anchor avatar and a button. Tapping the button logs a click
 * trace, dismisses the dialog, then either calls OpenNotificationListener or hands off to
 * NotificationSettingUtil.openSettings with the top activity. The uid and avatar URL come from the
 * fragment arguments in onCreate. init wires the views and load fills the avatar, so load needs
 * avatarView to have been assigned by init. Tapping the outer root also dismisses, and
 * onDestroyView reports the dismissal to dismissListener.
 */
package com.obratec.ting.android.live.video.components.opennotice;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.ids.DrawableResources;
import app.resource.LiveViewIds;
import app.stats2.DensityUtils;
import notification.NotificationSettingUtil;
import uihelper.GradientDrawableFactory;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.biz.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

public class CourseOpenNotificationDialogFragment extends LiveBaseDialogFragment implements View.OnClickListener {

    public interface OpenNotificationListener {
        void onOpenNotificationRequested();
    }

    /**
     * Avatar sources, which load uses in this order: a ready drawable, then the URL, then the uid
     * lookup in ChatUserAvatarCache.
     */
    private Drawable avatarDrawable;
    private String avatarUrl;
    private long uid;

    /**
     * Picks what the button does: true routes to openListener, false to NotificationSettingUtil.
     */
    private boolean notificationEnabled;

    /**
     * Assigned by the owner after construction; both listeners are null-checked before use.
     */
    public OpenNotificationListener openListener;
    public DialogInterface.OnDismissListener dismissListener;

    private ImageView avatarView;

    /**
     * Starts from the base dialog parameters and overrides only gravity, height and outside-touch
     * cancel, so width and the other defaults come from the base class.
     */
    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        LiveBaseDialogFragment.DialogParams params = super.getCustomLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.cancelOnTouchOutside = true;
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livebiz_dialog_open_notification;
    }

    @Override
    public void init() {

        // White background with a 15dp corner radius, converted to pixels for the current screen
        // density.
        findViewById(LiveViewIds.live_biz_root)
                .setBackground(GradientDrawableFactory
                        .createRounded(Color.WHITE, DensityUtils.dp2px(getContext(), 15f)));

        ImageView switchView = (ImageView) findViewById(LiveViewIds.live_biz_open_notification_anchor_switch);// 去开启按钮
        avatarView = (ImageView) findViewById(LiveViewIds.live_biz_open_notification_anchor_avatar); // 主播Avatar

        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击开启按钮
                // 打点
                try {
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(16157)
                            .setServiceId("dialogClick")
                            .put("item", "开启")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();

                    // Dismissal comes before the callback, so the listener runs while the dialog
                    // is already closing. Dismiss and callback share the outer try, so an
                    // exception while building the trace skips both.
                    dismiss();

                    try {
                        // 回调
                        if (notificationEnabled) {
                            if (openListener != null) {
                                openListener.onOpenNotificationRequested();
                            }
                        } else {
                            NotificationSettingUtil.openSettings(BaseApplication.getTopActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The whole dialog root is a click target, and onClick below dismisses only for this id.
        findViewById(LiveViewIds.live_dialog_root).setOnClickListener(this);
    }

    @Override
    public void load() {
        // Example: with no drawable and an empty URL, a uid of 42 falls through to
        // ChatUserAvatarCache, while a negative uid leaves the view unchanged.
        if (avatarDrawable != null) {
            avatarView.setImageDrawable(avatarDrawable);
        } else {
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageManager.getInstance(getContext())
                        .displayImageDefault(avatarView, avatarUrl,
                                DrawableResources.host_common_default_avatar_gray);
            } else {
                if (uid >= 0) {
                    ChatUserAvatarCache.self().displayImage(
                            avatarView,
                            uid,
                            DrawableResources.host_common_default_avatar_gray
                    );
                }
            }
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
        // Without arguments, uid stays 0 and avatarUrl stays null, so load takes the uid branch
        // with uid 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getLong("uid");
            avatarUrl = arguments.getString("avatar");
        }
    }

    @Override
    public void onDestroyView() {
        // The dismissal is reported from view teardown rather than from a dialog callback, so
        // onDismiss receives null and listeners must not read the dialog argument.
        super.onDestroyView();
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }
}
