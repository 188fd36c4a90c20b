/*
 * Shows a centred invitation dialog with the inviter's avatar, nickname and a tip line, plus
 * confirm and cancel buttons. Data goes in through setInviteInfo, which only stores it, and
 * updateViews copies it into the views, which onCreate binds before calling updateViews itself.
 * Confirm sends requestInviteConnect and cancel sends queryHallState through the LiveHallRequests
 * passed to the constructor. Both buttons close the dialog straight after sending, without waiting
 * for the reply, and a reply only matters when it is an error that carries a message.
 */
package app.live.usercard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.playback.NetworkUtils2;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import app.resources4.DrawableIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteConnectRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import app.live.hall.LiveHallRequests;

import app.stats2.ClickDebouncer;

import app.resources7.LiveViewIds;

import app.live.res.ThemeStyles;

import app.progress.SafeDialog;

import app.stats2.ToastUtil;

import chatroom.ChatRoomConnectionManager;

/**
 * 邀请上麦
 */
public class InviteJoinMicDialog extends SafeDialog {
    private String nickName;
    private long userId;
    private String tips;
    private RoundImageView avatarView;
    private TextView nickNameView;
    private TextView tipsView;
    /**
     * May be null; in that case both buttons only close the dialog and send nothing.
     */
    private LiveHallRequests presenter;

    public InviteJoinMicDialog(@NonNull Context context, LiveHallRequests liveHallRequests) {
        super(context, ThemeStyles.LiveHalfTransparentDialog);
        this.presenter = liveHallRequests;
    }

    /**
     * Can be called again after setInviteInfo to refresh a dialog that is already showing. The
     * text views are null-checked, so the text steps are skipped until onCreate has bound them. An
     * empty nickname or tip leaves the view's current text unchanged rather than clearing it.
     */
    public void updateViews() {
        ChatUserAvatarCache.self().displayImage(avatarView, userId, DrawableIds.host_common_default_transparent_avatar
        );
        if (nickNameView != null && !TextUtils.isEmpty(nickName)) {
            nickNameView.setText(nickName);
        }
        if (tipsView != null && !TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obratec.ting.android.live.hall.R.layout.live_dialog_ent_inivite_join_mic);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(DrawableIds.component_album_bg_trans);
            // Touching outside does not close the dialog, so it only goes away through a button, a
            // path that dismisses it, or the dialog's default back-key handling.
            setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        avatarView = findViewById(LiveViewIds.live_invite_avatar);
        nickNameView = findViewById(LiveViewIds.live_invite_nick_name);
        tipsView = findViewById(LiveViewIds.live_invite_tips);
        // Info stored by setInviteInfo before the dialog is first shown reaches the views here.
        updateViews();

        findViewById(LiveViewIds.live_invite_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the debouncer reports a repeated tap, the click is dropped, so one tap
                // sends at most one request.
                if (!ClickDebouncer.getInstance().onClick(view)) {
                    return;
                }
                // The main activity is needed as the context for the network check on the next
                // line.
                if (presenter != null && BaseApplication.getMainActivity() != null) {
                    // When there is no network, a toast is shown and the dialog closes without any
                    // request being sent.
                    if (!NetworkUtils2.isNetworkAvailable(BaseApplication.getMainActivity())) {
                        ToastUtil.showToast(R.string.host_network_error);
                        dismiss();
                        return;
                    }
                    presenter.requestInviteConnect(new ChatRoomConnectionManager.ResultCallback<CommonEntInviteConnectRsp>() {
                        // The success reply is not read, because the dialog has usually been
                        // dismissed by the time it arrives.
                        @Override
                        public void onSuccess(CommonEntInviteConnectRsp commonEntInviteConnectRsp) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            // An error is shown only when the server gives a non-empty message; a
                            // bare error code makes no toast.
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            }
                        }
                    });
                    // Dismissal does not wait for the reply; the callback above can still raise a
                    // toast after the dialog has closed.
                    dismiss();
                } else {
                    dismiss();
                }

            }
        });
        findViewById(LiveViewIds.live_invite_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickDebouncer.getInstance().onClick(view)) {
                    return;
                }
                // Same guards as confirm: no presenter or no main activity means the dialog just
                // closes, and being offline means a toast and then close.
                if (presenter != null && BaseApplication.getMainActivity() != null) {
                    if (!NetworkUtils2.isNetworkAvailable(BaseApplication.getMainActivity())) {
                        ToastUtil.showToast(R.string.host_network_error);
                        dismiss();
                        return;
                    }
                    // Cancel does not decline through a dedicated call; it sends a hall state
                    // query, and as with confirm only a non-empty error message is shown.
                    presenter.queryHallState(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                        @Override
                        public void onSuccess(BaseCommonChatRsp baseCommonChatRsp) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            }
                        }
                    });
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Only stores the values. If the dialog is already showing, call updateViews afterwards to see
     * them.
     */
    public void setInviteInfo(String nickName, long userId, String tips) {
        this.nickName = nickName;
        this.userId = userId;
        this.tips = tips;
    }
}
