/*
 * Shows a room announcement in a bottom sheet, using one of two layouts chosen by the readOnly
 * argument. showDialog packs every value into the fragment arguments, keeps the callback as a
 * field, shows the sheet and logs a view event. onCreateView reads the arguments back. On the
 * editable page, the publish button logs a click, hands the edited text and topic id to the
 * callback, and closes the sheet.
 */
package com.obratec.ting.android.live.lib.livetopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obratec.ting.android.live.common.R;

import app.livesettings.AudioChannel;
import live.track.LiveAnnounceTrack;

/**
 * 直播间公告弹窗（底部弹出）：只读时展示公告内容；可编辑时预填公告，点“发布”后通过 ContentCallback
 * 交回新内容和话题 id。
 */
public class LiveAnnouncementDialog extends BottomSheetDialogFragment {

    private static final String TAG = "LiveAnnouncementDialog";

    public interface ContentCallback {
        void onResult(@Nullable String content, @Nullable Long id);
    }

    /**
     * Set by showDialog. When it is null, publishing still logs the click and closes the sheet,
     * but the text goes nowhere.
     */
    private ContentCallback callback;

    /**
     * @param roomType   直播间类型（埋点 liveRoomType）
     * @param content    当前公告内容
     * @param liveId     公告所属直播场次
     * @param readOnly   true 只展示公告，false 可编辑并发布
     * @param topicId    公告所属话题 id，发布时随内容交回
     * @param userType   1 管理员、2 主播、其他为普通用户（埋点 userType）
     * @param srcChannel 打开公告的入口（埋点 srcChannel）
     */
    public static LiveAnnouncementDialog showDialog(FragmentManager fragmentManager, int roomType, String content, long liveId,
                                                    ContentCallback callback, boolean readOnly, int topicId, int userType,
                                                    AudioChannel srcChannel) {
        LiveAnnouncementDialog dialog = new LiveAnnouncementDialog();
        Bundle args = new Bundle();
        args.putInt("roomType", roomType);
        args.putString("content", content);
        args.putLong("liveId", liveId);
        args.putBoolean("readOnly", readOnly);
        args.putInt("topicId", topicId);
        args.putInt("userType", userType);
        // A null channel is stored as an empty string, so the view and click events get a non-null
        // channel code.
        args.putString("srcChannel", srcChannel != null ? srcChannel.getChannelCode() : "");
        dialog.setArguments(args);
        dialog.callback = callback;
        dialog.show(fragmentManager, TAG);
        // Reads the channel back from the arguments, so the view event and the later click event
        // carry the same value.
        LiveAnnounceTrack.trackAnnounceView(roomType, userType, args.getString("srcChannel"));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments the sheet uses an empty bundle, which by the defaults below means
        // read-only with empty text.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String content = args.getString("content", "");
        // Read-only is the default, so only an explicit false opens the editable page.
        if (args.getBoolean("readOnly", true)) {
            View view = inflater.inflate(R.layout.livecomm_dialog_announcement_audit_page, container, false);
            TextView contentText = view.findViewById(R.id.live_content);
            contentText.setText(content);
            // 只展示文字公告，没有图片列表
            view.findViewById(R.id.live_album).setVisibility(View.GONE);
            return view;
        }
        View view = inflater.inflate(R.layout.livecomm_dialog_announcement_edit_page, container, false);
        final EditText contentEdit = view.findViewById(R.id.live_announcement_edit_content);
        contentEdit.setText(content);
        // The album is hidden here as on the read-only page, so only text is edited.
        view.findViewById(R.id.live_announcement_edit_album).setVisibility(View.GONE);
        view.findViewById(R.id.live_announcement_edit_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveAnnounceTrack.trackAnnounceClick(args.getInt("roomType"), args.getInt("userType"), args.getString("srcChannel", ""), "发布");
                if (callback != null) {
                    // The topic id is stored as an int and widened to Long here. The text is
                    // handed over as typed, even when it is empty.
                    callback.onResult(contentEdit.getText().toString(), (long) args.getInt("topicId"));
                }
                // Closes the sheet even when the host's state has already been saved, where a
                // plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
