/*
 * Shows the details of an incoming PK invitation (inviter avatar, name, duration and type icon)
 * and turns the user's choice into calls on PrileTecHelper. The caller is expected to fill it
 * through setDialog, setMediaType, setRejectInvite and setInviteeSyncData before the user clicks.
 * setInviteeSyncData also starts a per-second countdown on the reject button, which dismisses the
 * owning dialog when it reaches zero. A reject can open a second confirmation dialog that sends a
 * separate request to stop further invitations from that host.
 */
package com.obratec.ting.android.calravio.view.pk.host;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.live.res.LiveResources;
import app.playback.NetworkUtils2;
import app.resources4.DrawableIds;
import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.ui.util.ImageHelper;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import live.pk.PrileTecHelper;

import callback.ResultCallback;

import live.pk.entity.CommonPkSettlement;
import live.pk.entity.CommonPkUserInfo;

/**
 * PK邀请详情布局
 */
public class PKInviteView extends LinearLayout implements View.OnClickListener {

    private Context context;

    private TextView timeView,hostNameView,fmNumberView,onlineView;
    private ImageView hostAvatar,typeIcon;


    /**
     * Invitation payload; its anchorInfo is read again on click for the trace uid and by the "no
     * more invites" dialog, so both do nothing when it is null.
     */
    private CommonPkSettlement inviteeData;
    /**
     * Passed unchanged to acceptInvitePk; stays 0 unless setMediaType is called first.
     */
    private int mediaType;

    /**
     * Dialog hosting this view; dismissed on either click and at countdown end, and its owner
     * activity becomes the owner of the follow-up reject dialog.
     */
    private LiveXmBaseDialog dialog;

    private TextView rejectView,acceptView;

    // 拒绝计时
    private long rejectCountdown;

    /**
     * Chains to the three-argument constructor, so init runs exactly once per instance.
     */
    public PKInviteView(Context context) {
        this(context,null);
    }

    public PKInviteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PKInviteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * When true, a reject click is followed by the "do not receive this host's invites again"
     * confirmation.
     */
    private boolean rejectInvite;

    public void setRejectInvite(boolean rejectInvite) {
        this.rejectInvite = rejectInvite;
    }

    private void init(Context context){
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(LiveResources.live_host_pk_search_margin);
        setPadding(padding,0,padding,0);
        View layout = LayoutInflater.from(context).inflate(R.layout.calravio_view_pk_invite,this);
        timeView = layout.findViewById(LiveViewIds.live_tv_pk_time);
        hostAvatar = layout.findViewById(LiveViewIds.live_iv_host_avatar);
        hostNameView = findViewById(LiveViewIds.live_tv_host_name);
        fmNumberView = findViewById(LiveViewIds.live_tv_host_fm_number);
        onlineView = findViewById(LiveViewIds.live_tv_host_online);
        rejectView = findViewById(LiveViewIds.live_tv_pk_reject);
        typeIcon = findViewById(LiveViewIds.biz_type_iv);
        rejectView.setOnClickListener(this);
        acceptView = findViewById(LiveViewIds.live_tv_pk_accept);
        acceptView.setOnClickListener(this);
    }

    /**
     * Sends the server request behind that confirmation, keyed by the inviting host's uid; both
     * callback branches are empty, so the result is never shown to the user.
     */
    private void rejectInvitePk(long hostId){
        CommonRequestForLive.rejectInvitePk(hostId, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }
    public int getMediaType() {
        return mediaType;
    }

    /**
     * Ticks once a second on the main thread: decrement, redraw, then reschedule while time
     * remains. Starting from 3, the button shows 2s, 1s and then 0s, at which point the owning
     * dialog is dismissed instead of reposted.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            rejectCountdown = rejectCountdown - 1 ;
            rejectView.setText("拒绝（" + rejectCountdown + "s）");
            if (rejectCountdown > 0) {
                TaskScheduler.postMainDelayed(this, 1000);
            } else {
                // 倒计时结束，关闭弹窗
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    };



    private void dismissDialog(){
        if(dialog!= null){
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The debouncer gates every click; the network check follows, so offline both buttons only
        // show a toast and the dialog stays open.
        if (ClickDebouncer.getInstance().onClick(v)) {
            int id = v.getId();
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                ToastUtil.showFailToast("网络不可用，请检查网络设置");
                return;
            }
            if (id == LiveViewIds.live_tv_pk_reject) {
                // 拒绝邀请
                PrileTecHelper.getInstance().rejectInvitePk();
                // The dialog is dismissed before showRejectDialog runs, but the field keeps its
                // reference, so its owner activity is still available for the new dialog.
                dismissDialog();
                if(rejectInvite){
                    // 弹出不在接收提示
                    showRejectDialog();
                }
                // The click is only traced when the inviter's info is known, because the uid is
                // taken from it.
                if(inviteeData != null && inviteeData.anchorInfo != null) {
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33510)
                            .setServiceId("dialogClick")
                            .put("uid", inviteeData.anchorInfo.uid + "")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            } else if(id == LiveViewIds.live_tv_pk_accept){
                // 接受邀请
                PrileTecHelper.getInstance().acceptInvitePk(mediaType);
                dismissDialog();

            }
        }
    }

    private void showRejectDialog() {
        // The field must hold the host dialog (for its owner activity) and the inviter info (for
        // uid and nickname); otherwise nothing is shown.
        if(dialog == null || inviteeData == null || inviteeData.anchorInfo == null){
            return;
        }
        final CommonPkUserInfo anchor  = inviteeData.anchorInfo;
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(com.obratec.ting.android.live.common.R.layout.livecomm_dialog_common, null);
        // Clicks on the inner cancel and ok buttons both land in this override, and only ok sends
        // the request.
        CommonDialog dialog = new CommonDialog(this.dialog.getOwnerActivity(), contentView, Gravity.CENTER) {
            @Override
            public void onClick(View clickView) {
                int id = clickView.getId();
                if (id == LiveViewIds.live_cancel) {
                    dismiss();
                } else if (id == LiveViewIds.live_ok) {
                    rejectInvitePk(anchor.uid);
                    dismiss();
                }
            }

            @Override
            public void setupWindow() {
                super.setupWindow();
                Window window = getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Fixes the width at 240dp converted to pixels and lets the height follow the
                    // content.
                    params.width = DensityUtils.dp2px(PKInviteView.this.context, 240f);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setGravity(Gravity.CENTER);
                    window.setAttributes(params);
                    window.setWindowAnimations(android.R.style.Theme_Holo_Dialog);
                }
            }
        };

        contentView.findViewById(LiveViewIds.live_cancel).setOnClickListener(dialog);
        contentView.findViewById(LiveViewIds.live_ok).setOnClickListener(dialog);

        TextView tipsView = contentView.findViewById(LiveViewIds.live_content);
        contentView.findViewById(LiveViewIds.live_title).setVisibility(GONE);
        contentView.findViewById(LiveViewIds.live_close).setVisibility(GONE);
        ((TextView) contentView.findViewById(LiveViewIds.live_cancel)).setText("取消");
        ((TextView) contentView.findViewById(LiveViewIds.live_ok)).setText("确定");
        // The nickname is HTML-escaped before going into the markup, so angle brackets or
        // ampersands in it show as text instead of breaking the red font tag; a null nickname
        // appears as the text "null".
        tipsView.setText(Html.fromHtml("本场不再接收<font color='#ff0000'>" + TextUtils.htmlEncode(String.valueOf(anchor.nickname)) + "</font>的邀请"));
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipsView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(context, 35f);
        tipsView.setLayoutParams(layoutParams);

        // Touches outside the dialog do not close it, so the user must choose cancel or ok.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void setDialog(LiveXmBaseDialog dialog) {
        this.dialog = dialog;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }


    /**
     * The data is stored even when it is null, and the early return then leaves the previous
     * texts, avatar and countdown untouched.
     */
    public void setInviteeSyncData(CommonPkSettlement data) {
        inviteeData = data;
        if (inviteeData == null || data.anchorInfo == null) {
            return;
        }
        CommonPkUserInfo anchorInfo = inviteeData.anchorInfo;
        String avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(anchorInfo.uid);
        int avatarResId = ImageHelper.getAvatarResId(anchorInfo.uid);
        // The avatar URL comes from the chat avatar cache keyed by uid, with a uid-based resource
        // used as the default image.
        ImageManager.getInstance(context).displayImageDefault(hostAvatar, avatarUrl,avatarResId);
        // 时长4444分钟
        String time = "时长 " + data.bonus / (1000 * 60) + "分钟";
        // The duration text divides bonus, taken as milliseconds, by 60000 with integer division,
        // so 150000 shows as 2 minutes.
        timeView.setText("（" + time + "）");
        // 主播名称
        hostNameView.setText(anchorInfo.nickname);
        // FM 6668
        fmNumberView.setText("FM " + anchorInfo.avatarUrl);
        // 在线人数 44人
        onlineView.setText("在线人数 " + anchorInfo.roomId);
        // 拒绝邀请计时
        rejectCountdown = TimeUtil.getCountDownTimeSecond(data.roomId, data.score,data.pkId);
        // The first label shows the full value, and the runnable takes the first second off after
        // one second. A zero or negative result leaves the reject button text from the layout and
        // never auto-dismisses.
        if (rejectCountdown > 0) {
            rejectView.setText("拒绝（" + rejectCountdown + "s）");
            TaskScheduler.postMainDelayed(countdownRunnable, 1000);
        }

        int identity = anchorInfo.identity;
        // Only identities 1 and 5 change the icon; any other value keeps whatever the layout set.
        if (identity == 1) {
            typeIcon.setImageResource(DrawableIds.live_audience_iv);
        } else if (identity == 5) {
            typeIcon.setImageResource(DrawableIds.live_pgc_iv);
        }
    }
}
