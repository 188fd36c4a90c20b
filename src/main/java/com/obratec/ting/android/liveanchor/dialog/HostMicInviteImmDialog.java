/*
 * Builds the invite dialog's views in code: a centred message followed by three full-width text
 * buttons. setInviteInfo stores the invite and rebinds the message, while bindMessage does nothing
 * until onCreateView has made the message view, so data given before show appears once the view is
 * built. Every button dismisses the dialog, writes a log line and then calls the listener with the
 * stored group mic id and inviter uid. The host uid and room id are kept only in the arguments and
 * are read back solely for that log line.
 */
package com.obratec.ting.android.liveanchor.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;

import app.stats2.DensityUtils;

/**
 * Shown to the anchor when another anchor invites this room to a multi-room mic: who invites
 * (nickname, anchor level, gender), and accept, reject, or reject and block that inviter. The
 * same dialog is reused; setInviteInfo replaces what it shows.
 */
public class HostMicInviteImmDialog extends DialogFragment {
    private static final String TAG = "HostMicInviteImmDialog";
    /**
     * Argument keys written by newInstance and read only by log.
     */
    private static final String KEY_HOST_UID = "hostUid";
    private static final String KEY_ROOM_ID = "roomId";

    public interface InviteActionListener {
        void onRejectAndBlock(long groupMicId, long inviterUid);

        void onReject(long groupMicId, long inviterUid);

        void onAccept(long groupMicId, long inviterUid);
    }

    /**
     * Optional; with no listener the buttons still dismiss the dialog and write their log line.
     */
    @Nullable
    private InviteActionListener listener;
    private long groupMicId;
    private long inviterUid;
    private String nickName;
    private int anchorLevel;
    private int gender;
    @Nullable
    private TextView messageView;

    public static HostMicInviteImmDialog newInstance(@Nullable Activity activity, long hostUid, long roomId) {
        HostMicInviteImmDialog dialog = new HostMicInviteImmDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_HOST_UID, hostUid);
        args.putLong(KEY_ROOM_ID, roomId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(@Nullable InviteActionListener listener) {
        this.listener = listener;
    }

    public void setInviteInfo(long groupMicId, long inviterUid, String nickName, int anchorLevel, int gender) {
        this.groupMicId = groupMicId;
        this.inviterUid = inviterUid;
        this.nickName = nickName;
        this.anchorLevel = anchorLevel;
        this.gender = gender;
        bindMessage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 20 dp of padding on every side, converted to pixels.
        int padding = DensityUtils.dp2px(requireContext(), 20);
        root.setPadding(padding, padding, padding, padding);
        messageView = new TextView(requireContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(15);
        root.addView(messageView);
        root.addView(createButton("接受", 0xFFFF4C2E, v -> {
            // Each action dismisses first, then logs, then passes the stored ids to the listener;
            // reject and reject-and-block follow the same order.
            dismissAllowingStateLoss();
            log("accept");
            if (listener != null) {
                listener.onAccept(groupMicId, inviterUid);
            }
        }));
        root.addView(createButton("拒绝", 0xFF666666, v -> {
            dismissAllowingStateLoss();
            log("reject");
            if (listener != null) {
                listener.onReject(groupMicId, inviterUid);
            }
        }));
        root.addView(createButton("拒绝并不再接收TA的邀请", 0xFF999999, v -> {
            dismissAllowingStateLoss();
            log("rejectAndBlock");
            if (listener != null) {
                listener.onRejectAndBlock(groupMicId, inviterUid);
            }
        }));
        // Binds any invite that was set before the view existed.
        bindMessage();
        return root;
    }

    private TextView createButton(String text, int textColor, View.OnClickListener clickListener) {
        TextView button = new TextView(requireContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(15);
        button.setGravity(Gravity.CENTER);
        // Each button fills the width at a height of 44 dp.
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(requireContext(), 44)));
        button.setOnClickListener(clickListener);
        return button;
    }

    /**
     * Gender 1 is male and 2 female; a level of 0 or less is not shown.
     */
    private void bindMessage() {
        if (messageView == null) {
            return;
        }
        // For a nickname A, gender 2 and level 5 the text reads 主播 A ♀ Lv.5 邀请你进行主播连线. A null
        // nickname leaves the name empty, and gender 0 adds no mark.
        StringBuilder who = new StringBuilder(nickName == null ? "" : nickName);
        if (gender == 1) {
            who.append(" ♂");
        } else if (gender == 2) {
            who.append(" ♀");
        }
        if (anchorLevel > 0) {
            who.append(" Lv.").append(anchorLevel);
        }
        messageView.setText("主播 " + who + " 邀请你进行主播连线");
    }

    private void log(String action) {
        Bundle args = getArguments();
        // Without arguments, both ids are logged as 0.
        long hostUid = args == null ? 0 : args.getLong(KEY_HOST_UID);
        long roomId = args == null ? 0 : args.getLong(KEY_ROOM_ID);
        // For example, a reject logs as: reject groupMicId=7 inviter=9 host=1 room=2.
        LiveXdcsReporter.postXdcsLog(TAG, action + " groupMicId=" + groupMicId + " inviter=" + inviterUid
                + " host=" + hostUid + " room=" + roomId);
    }
}
