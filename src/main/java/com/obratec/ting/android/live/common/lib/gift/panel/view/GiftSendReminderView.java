/*
 * Shows a prompt inside the gift panel that tells the user which membership unlocks a locked gift:
 * a fan group, a noble rank or a guard tier. Each of bindFanGroup, setNobleData and setGuardData
 * fills in the picture, the message and the action label, and records which case is active in
 * dataType. A tap on the action label goes through onClick, which acts on the recorded case.
 * Depending on the case it may dismiss the panel dialog, send a signed-out user to login, or hand
 * the stored level to the ReminderCallback. Until one of the bind methods runs, dataType stays 0
 * and taps do nothing.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import live.gift.NobleNameManager;

import login.UserInfoManager;

import com.opensource.svgaplayer.SVGAImageView;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import media.video.SvgaDrawable;
import media.video.SvgaVideoEntity;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import app.stats2.UrlUtil;

import app.ui.util.ImageHelper;

import java.lang.ref.WeakReference;
import java.net.URL;

import app.resources2.ViewIds;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物赠送提醒view 例如贵族礼物，粉丝礼物等
 */
public class GiftSendReminderView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private RoundImageView avatarView;
    private SVGAImageView nobleSvgView;
    private TextView contentView;

    private TextView actionView;
    /**
     * Held weakly, so this view never keeps the callback's owner alive; once that owner is
     * collected, every click branch skips the callback call.
     */
    private WeakReference<ReminderCallback> callback;

    //1:粉丝厅礼物  2 贵族 3:守护
    private int dataType;
    /**
     * Levels captured by setNobleData and setGuardData so that onClick can pass them back to the
     * callback later.
     */
    private int nobleLevel;
    private int guardLevel;
    /**
     * Panel dialog that the fan-group and guard branches dismiss before acting; it may stay null,
     * and then nothing is dismissed.
     */
    private BaseGiftPanelDialog dialog;

    /**
     * Receives the user's choice from onClick; which method runs depends on the case that was
     * bound last.
     */
    public interface ReminderCallback {
        void onOpenNoble(int nobleLevel);

        void onOpenGuard(int guardLevel);

        void onOpenUrl(@NotNull String s);

        void onJoinFansGroup();
    }

    public GiftSendReminderView(Context context) {
        this(context, null);
    }

    public GiftSendReminderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the layout is inflated once whichever constructor is
     * used.
     */
    public GiftSendReminderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.livecomm_view_gift_send_reminder, this, true);
        avatarView = view.findViewById(ViewIds.live_iv_avatar);
        nobleSvgView = view.findViewById(ViewIds.live_iv_noble_info_svg);
        contentView = view.findViewById(ViewIds.live_tv_content);
        actionView = view.findViewById(ViewIds.live_tv_action_name);
        actionView.setOnClickListener(this);
    }

    /**
     * A null argument is ignored and leaves any earlier callback in place; it returns this so the
     * setters can be chained.
     */
    public GiftSendReminderView setCallback(ReminderCallback callback) {
        if (callback != null) {
            this.callback = new WeakReference<>(callback);
        }
        return this;
    }

    public GiftSendReminderView setDialog(BaseGiftPanelDialog dialog) {
        this.dialog = dialog;
        return this;
    }

    /**
     * Marks the fan-group case; giftId is passed on only to choose the default image resource for
     * the avatar, and hasSpecialGift switches the action label to the discounted-join wording.
     */
    public void bindFanGroup(String icon, long giftId, boolean hasSpecialGift) {
        dataType = 1;
        ImageManager.getInstance(context).displayImageDefault(avatarView,
                icon,
                ImageHelper.getAvatarResId(giftId));
        contentView.setText("加入我的粉丝团，即可解锁礼物");
        String actionName = hasSpecialGift ? "特惠加团" : "加入粉丝团";
        actionView.setText(actionName);
    }

    @Override
    public void onClick(View v) {
        // Debounced taps return here without effect, so a fast double tap cannot fire the callback
        // twice.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.live_tv_action_name) {
            if (dataType == 1) { //粉丝礼物
                // Fan-group case: the panel is dismissed first, even when the user turns out to be
                // signed out and is sent to login.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A signed-out user is sent to login and the tap ends there, so the callback, the
                // toast and the trace below do not happen.
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context);
                    return;
                }
                // The success toast shows only when the callback is still reachable.
                if (callback != null && callback.get() != null) {
                    callback.get().onJoinFansGroup();
                    ToastUtil.showToast("加入粉丝团，即刻解锁专属礼物");
                }
                // Click trace for the fan-group prompt, reached only by signed-in users.
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(35015)
                        .setServiceId("dialogClick")
                        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();
            } else if (dataType == 2) { //贵族礼物
                // Noble case: the trace is recorded before the login check, so taps by signed-out
                // users are counted too, and the panel is not dismissed in this branch.
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(35011)
                        .setServiceId("dialogClick")
                        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context);
                    return;
                }
                if (callback != null && callback.get() != null) {
                    callback.get().onOpenNoble(nobleLevel);
                }
            } else if (dataType == 3) {//守护礼物
                // The guard case follows the fan-group flow (dismiss, then login check) but
                // records no trace.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context);
                    return;
                }
                if (callback != null && callback.get() != null) {
                    callback.get().onOpenGuard(guardLevel);
                }
            }
        }
    }

    /**
     * Switches to the guard case; the guard icon is always shown as a static image, so the
     * animated badge view is hidden and the avatar view is shown.
     */
    public void setGuardData(int guardLevel) {
        dataType = 3;
        this.guardLevel = guardLevel;
        String iconUrl = NobleNameManager.getInstance().getGuardIconUrl(guardLevel);
        ViewUtils.hideViews(nobleSvgView);
        ViewUtils.showViews(avatarView);
        ImageManager.getInstance(context).displayImageDefault(avatarView, iconUrl, -1);
        String typeName = NobleNameManager.getInstance().getGuardName(guardLevel);
        contentView.setText("开通" + typeName + "，即可解锁礼物");
        actionView.setText("立即开通");
    }

    /**
     * Switches to the noble case; the icon URL's extension picks the display path: an svga file
     * goes to the animated view, anything else loads as a static image into the avatar view.
     */
    public void setNobleData(int nobleLevel) {
        dataType = 2;
        this.nobleLevel = nobleLevel;
        String iconUrl = NobleNameManager.getInstance().getNobleIconUrl(nobleLevel);
        String typeName = NobleNameManager.getInstance().getNobleName(nobleLevel);
        String ext = UrlUtil.getExtension(iconUrl);
        if ("svga".equalsIgnoreCase(ext)) {
            ViewUtils.hideViews(avatarView);
            ViewUtils.showViews(nobleSvgView);
            // Inside the listener below, the parsed entity is wrapped in an SvgaDrawable and set
            // on nobleSvgView; a parse error shows a fail toast through onError.
            com.opensource.svgaplayer.a_2 parser = new com.opensource.svgaplayer.a_2(
                    com.opensource.svgaplayer.a_2.a_3.Weak, getContext());
            // new URL throws for a malformed address; that, or any other exception raised while
            // starting the parse, ends in the same fail toast as a reported parse error.
            try {
                parser.T(new URL(iconUrl), new com.opensource.svgaplayer.a_2.e_2() {
                    @Override
                    public void b(@NotNull final SvgaVideoEntity videoItem) {
                        final SvgaDrawable drawable = new SvgaDrawable(videoItem);
                        nobleSvgView.setImageDrawable(drawable);
                        nobleSvgView.r();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showFailToast("礼物面板-皇帝勋章svga解析失败，请重试！");
                    }
                }, -1L);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showFailToast("礼物面板-皇帝勋章svga解析失败，请重试！");
            }
        } else {
            ViewUtils.hideViews(nobleSvgView);
            ViewUtils.showViews(avatarView);
            ImageManager.getInstance(context).displayImageDefault(avatarView, iconUrl, -1);
        }
        // The message and label are set in both branches, whether or not the icon loads or parses.
        contentView.setText("开通" + typeName + "贵族，即可解锁礼物");
        actionView.setText("立即开通");
    }
}
