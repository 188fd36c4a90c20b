/*
 * Shows a bottom-anchored, full-width dialog with an avatar and a button that opens the device
 * permission settings and then closes the dialog. The style is set in onCreate, the window is
 * sized and animated in onCreateDialog, and the view and click handler are built in onCreateView.
 * loadAvatar draws into the avatar view that onCreateView assigns, so it only has a view to fill
 * once onCreateView has run.
 */
package com.obratec.ting.android.live.hall.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.hall.R;

import app.stats2.DensityUtils;

import app.resources7.LiveDrawableIds;
import app.resources7.LiveViewIds;

public class EntHallMessageReminderDialog extends BaseDialogFragment {


    private RoundImageView avatarView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here in onCreate so it is in place before onCreateDialog builds the
        // dialog: no title bar, on a transparent dialog theme.
        setStyle(STYLE_NO_TITLE, app.live.res3.StyleIds.LiveCommonTransparentDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog == null) {
            return null;
        }
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window gravity and screen-width layout params together make the dialog sit as a
            // sheet along the bottom edge, with its height following the content.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DensityUtils.getScreenWidth(getContext());
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(StyleIds.host_dialog_push_in_out);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout params from the XML are not resolved against any
        // container, so the window sizing above decides the final width.
        View root = inflater.inflate(R.layout.live_dialog_ent_message_reminder, null);
        avatarView = root.findViewById(LiveViewIds.live_ent_iv_avatar);
        root.findViewById(LiveViewIds.live_ent_message_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are opened first, then the dialog is dismissed, so the reminder does
                // not stay on screen under the settings page.
                DeviceUtil.openPermissionSettings(getActivity());
                dismiss();
            }
        });
        return root;
    }

    public void loadAvatar(final String avatarUrl) {
        // avatarView is still null if this runs before onCreateView, so callers should wait until
        // the view exists; the gray default avatar is the drawable passed along with the URL.
        ImageManager.getInstance(getContext()).displayImageDefault(avatarView, avatarUrl, LiveDrawableIds.host_common_default_avatar_gray);
    }
}
