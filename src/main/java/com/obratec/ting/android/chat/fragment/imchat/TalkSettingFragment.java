/*
 * Drives the settings page of a one-to-one chat with the peer whose id comes from the fragment
 * arguments: it shows the peer's profile, three switches (block, no-disturb, pin) and a
 * clear-history entry. loadData starts a profile fetch and a status request in parallel. The
 * fields blacklisted, noDisturb and pinned hold the last state the server confirmed, and
 * msgStatusLoaded decides which source wins. Each switch change goes through an update method into
 * postSettings, which posts all three flags. On success the field and the cached contact are
 * updated; on failure the switch is set back to the field.
 */
package com.obratec.ting.android.chat.fragment.imchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.support2.BadgeResMapper;
import callback.ResultCallback;
import app.chat.callback.ChatContactManager;
import app.chat.bridge.SingleChatManager;
import chatclient.ChatMessageManager;
import chat.request.ChatRequest;
import app.progress.ConfirmDialogBuilder;
import login.UserInfoManager;
import com.obratec.ting.android.xmutil.NetworkType;
import app.resources6.DrawableIds;
import app.resources6.ViewIds;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.chat2.TraceHub;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.data.model.DrameRoUserMsgStatus;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.view.bar.SwitchButton;
import com.obratec.ting.android.xmutil.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens to its own views: clicks on the profile row and clear entry, and checked changes on the
 * three switches.
 */
public class TalkSettingFragment extends BaseFragment2 implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Tag for the log line written when an unknown view is clicked.
     */
    public static final String TAG = TalkSettingFragment.class.getSimpleName();

    private RelativeLayout talkerInfoLayout;
    private SwitchButton withoutNoticeSwitch;
    private TextView clearContentView;
    private SwitchButton blacklistSwitch;
    private TextView memberTimeView;
    private ImageView avatarView;
    private TextView nameView;
    private SwitchButton pinSwitch;
    private ImageView vipGradeView;
    private ImageView vipLevelView;

    /**
     * Set by the host through setClearChatListener. While it is null, confirming the clear dialog
     * sends nothing anywhere.
     */
    private ClearChatListener listener;
    /**
     * Read from the "toUid" argument in onCreate. It stays 0 when no arguments were set.
     */
    private long peerUserId;
    /**
     * Stays null until fetchUserInfo succeeds, and updateBlacklist ignores toggles while it is
     * null.
     */
    private ChatIMUserInfo userInfo;

    /**
     * These three flags are the rollback values for their switches. Every postSettings call sends
     * all three, with only the changed one replaced.
     */
    private boolean blacklisted = false;
    private boolean noDisturb = false;
    private boolean pinned = false;
    /**
     * Once true, bindUserInfo copies the flags into the user info instead of reading the flags
     * from it.
     */
    private boolean msgStatusLoaded = false;
    private String personalDescribe;

    /**
     * Obtained in initUi when absent and released in onDestroyView.
     */
    private ChatMessageManager chatStore;

    public TalkSettingFragment() {
        super(true, null);
    }

    /**
     * The keys "toUid" and "personalDescrible" must match what onCreate reads back.
     */
    public static TalkSettingFragment newInstance(long userId, String personalDescrible) {
        TalkSettingFragment fragment = new TalkSettingFragment();
        Bundle args = new Bundle();
        args.putLong("toUid", userId);
        args.putString("personalDescrible", personalDescrible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_talk_setting;
    }

    @Override
    protected String getPageLogicName() {
        return "ImChatSettingPage";
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.chat_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("聊天设置");
        this.talkerInfoLayout = (RelativeLayout) this.findViewById(ViewIds.chat_rl_talker_info);
        this.withoutNoticeSwitch = (SwitchButton) this.findViewById(ViewIds.chat_sb_without_notice);
        this.clearContentView = (TextView) this.findViewById(ViewIds.chat_tv_clear_content);
        this.blacklistSwitch = (SwitchButton) this.findViewById(ViewIds.chat_btn_blacklist_switch);
        this.pinSwitch = (SwitchButton) this.findViewById(ViewIds.chat_btn_pin_switch);
        this.avatarView = (ImageView) this.findViewById(ViewIds.chat_iv_talker);
        this.nameView = (TextView) this.findViewById(ViewIds.chat_tv_member_name);
        this.memberTimeView = (TextView) this.findViewById(ViewIds.chat_tv_member_time);
        this.vipGradeView = (ImageView) this.findViewById(ViewIds.chat_iv_vip_grade);
        this.vipLevelView = (ImageView) this.findViewById(ViewIds.chat_iv_vip_level);

        if (chatStore == null) {
            chatStore = SingleChatManager.getInstance(mContext).obtainClient(null);
        }

        // Runs after every findViewById above, because it registers listeners on those views.
        initListeners();
    }

    @Override
    protected void loadData() {
        // When not logged in, neither request is made and all switches keep their unchecked
        // default.
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }
        // Two requests run in parallel here. The cached user info sets the three flags and
        // switches only until loadMsgStatus has returned, whose values then take precedence.
        ChatContactManager.getInstance(mContext).fetchUserInfo(peerUserId, new ResultCallback<ChatIMUserInfo>() {
            @Override
            public void onSuccess(@Nullable ChatIMUserInfo info) {
                // canUpdateUi stops the callback from touching views after the page is gone; a
                // null info leaves the page unbound.
                if (!canUpdateUi() || info == null) {
                    return;
                }
                userInfo = info;
                bindUserInfo(info);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.showFailToast(s);
            }
        });
        // Started without waiting for the profile, so either callback may arrive first.
        loadMsgStatus();
    }

    /**
     * Dispatches by switch identity, then reports a trace with the inverse of the new state.
     * Programmatic updateChecked calls that set a switch to its field value are stopped by the
     * equality checks in the update methods, so they never post.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == this.withoutNoticeSwitch) {
            this.updateNoDisturb(isChecked);
            TraceHub.AnchorTracker.reportAnchorClick(peerUserId, "消息免打扰", !isChecked);
        } else if (buttonView == this.blacklistSwitch) {
            this.updateBlacklist(isChecked);
            TraceHub.AnchorTracker.reportAnchorClick(peerUserId, "屏蔽消息", !isChecked);
        } else if (buttonView == this.pinSwitch) {
            this.updatePinned(isChecked);
            TraceHub.AnchorTracker.reportAnchorClick(peerUserId, "置顶聊天", !isChecked);
        }
    }

    /**
     * The profile row opens the peer's space page, and the clear entry asks for confirmation
     * first.
     */
    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == ViewIds.chat_rl_talker_info) {
            this.openAnchorSpace(view, peerUserId);
        } else if (vid == ViewIds.chat_tv_clear_content) {
            new ConfirmDialogBuilder<>(this.getContext()).setTitle("确认清空聊天记录").setTitleTextSize(16.0F).setMessage("聊天记录被清空后无法恢复")
                    .setOkButton("确定", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            // The network check runs only when OK is pressed. With no network the
                            // dialog's choice has no effect beyond the toast.
                            if (!NetworkType.isNetworkAvailable(getContext())) {
                                ToastUtil.showToast(R.string.chat_network_error);
                                return;
                            }
                            TalkSettingFragment.this.notifyClearChat();
                            TraceHub.AnchorTracker.reportAnchorClick(peerUserId, "清空聊天记录", false, false);
                        }
                    }).showConfirm();
        } else {
            Logger.d(TAG, "Click Unknow View!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getLong returns 0 when the key is absent.
            this.peerUserId = bundle.getLong("toUid");
            this.personalDescribe = bundle.getString("personalDescrible");
        }
    }

    @Override
    public void onDestroyView() {

        // Matches the obtainClient call in initUi.
        if (chatStore != null) {
            chatStore.release(mContext);
        }
        super.onDestroyView();
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38610;
        super.onMyResume();
    }

    /**
     * Does nothing when the switch already matches the field or the profile is not loaded.
     * Otherwise it posts the new block value with the current noDisturb and pinned. For example,
     * with noDisturb true and pinned false, turning block on sends block=true, noDisturb=true,
     * peerTop=false.
     */
    private void updateBlacklist(boolean blacklisted) {
        if (blacklisted == this.blacklisted || this.userInfo == null) {
            return;
        }
        if (!NetworkType.isNetworkAvailable(this.mContext)) {
            ToastUtil.showFailToast(R.string.chat_network_error);
            // Puts the switch back to the last confirmed value, because nothing was sent.
            this.blacklistSwitch.updateChecked(this.blacklisted);

        } else {
            postSettings(this, peerUserId, blacklisted, noDisturb, pinned, new SettingCallback() {
                @Override
                public void onSuccess() {
                    if (!canUpdateUi()) {
                        return;
                    }
                    // The field changes only after the server accepts, so a failure leaves the old
                    // value to revert to.
                    TalkSettingFragment.this.blacklisted = blacklisted;
                    if (userInfo != null) {
                        userInfo.isInBlacklist = (TalkSettingFragment.this.blacklisted ? 1 : 0);
                    }
                    // Writes the changed profile back to the contact cache.
                    ChatContactManager.getInstance(mContext).saveUserInfo(userInfo);
                    blacklistSwitch.updateChecked(TalkSettingFragment.this.blacklisted);
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "服务端异常" : message);
                    blacklistSwitch.updateChecked(TalkSettingFragment.this.blacklisted);
                }
            });
        }
    }

    /**
     * Unlike updateBlacklist, this posts even before the profile is loaded. The cache is written
     * only when userInfo exists.
     */
    private void updateNoDisturb(boolean noDisturb) {
        if (noDisturb == this.noDisturb) {
            return;
        }
        if (!NetworkType.isNetworkAvailable(this.mContext)) {
            ToastUtil.showFailToast(R.string.chat_network_error);
            this.withoutNoticeSwitch.updateChecked(this.noDisturb);

        } else {
            postSettings(this, peerUserId, blacklisted, noDisturb, pinned, new SettingCallback() {
                @Override
                public void onSuccess() {
                    if (!TalkSettingFragment.this.canUpdateUi()) {
                        return;
                    }
                    TalkSettingFragment.this.noDisturb = noDisturb;

                    if (TalkSettingFragment.this.userInfo != null) {
                        TalkSettingFragment.this.userInfo.isNoReadNum = noDisturb ? 1 : 0;
                        ChatContactManager.getInstance(mContext).saveUserInfo(TalkSettingFragment.this.userInfo);
                    }
                }

                @Override
                public void onFail(int i, String s) {
                    if (!TalkSettingFragment.this.canUpdateUi()) {
                        return;
                    }
                    ToastUtil.showFailToast(s);
                    // Reverts the switch, because the field still holds the old value.
                    TalkSettingFragment.this.withoutNoticeSwitch.updateChecked(TalkSettingFragment.this.noDisturb);
                }
            });

        }
    }

    /**
     * Skips the request when the switch already shows the stored state, then hands off to
     * updatePinnedRemote.
     */
    private void updatePinned(boolean pinned) {
        if (pinned == this.pinned) {
            return;
        }
        updatePinnedRemote(pinned);

    }

    /**
     * Fetches the peer's block, no-disturb and top state from the server. These values override
     * the cached profile, whichever callback arrives first.
     */
    private void loadMsgStatus() {
        ChatRequest.getChatUserMsgStatus(peerUserId, new ResultCallback<DrameRoUserMsgStatus>() {
            @Override
            public void onSuccess(@Nullable DrameRoUserMsgStatus data) {
                if (!canUpdateUi() || data == null) {
                    return;
                }
                // Set before the flags, so a later bindUserInfo keeps these server values.
                msgStatusLoaded = true;
                blacklisted = data.getBlock();
                noDisturb = data.getNoDisturb();
                pinned = data.getPeerTop();
                // When the profile arrived first, its fields are brought in line. When it arrives
                // later, bindUserInfo does this copy instead.
                if (userInfo != null) {
                    userInfo.isInBlacklist = (blacklisted ? 1 : 0);
                    userInfo.isNoReadNum = (noDisturb ? 1 : 0);
                    userInfo.topType = (pinned ? 1 : 0);
                }
                blacklistSwitch.updateChecked(blacklisted);
                withoutNoticeSwitch.updateChecked(noDisturb);
                pinSwitch.updateChecked(pinned);
            }

            @Override
            public void onError(int code, String message) {
                // The switches keep whatever state they had.
                ToastUtil.showFailToast("服务端异常");
            }
        });
    }

    private void initListeners() {
        this.talkerInfoLayout.setOnClickListener(this);
        this.clearContentView.setOnClickListener(this);
        this.pinSwitch.setOnCheckedChangeListener(this);
        this.blacklistSwitch.setOnCheckedChangeListener(this);
        this.withoutNoticeSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Posts the new pin value with the current block and no-disturb values.
     */
    private void updatePinnedRemote(boolean pinned) {


        if (!NetworkType.isNetworkAvailable(this.mContext)) {
            ToastUtil.showFailToast(R.string.chat_network_error);
            this.pinSwitch.updateChecked(this.pinned);

        } else {
            postSettings(this, peerUserId, blacklisted, noDisturb, pinned, new SettingCallback() {
                @Override
                public void onSuccess() {
                    TalkSettingFragment.this.pinned = pinned;
                    int topType = pinned ? 1 : 0;
                    // Updates the contact looked up in the cache by peer id, not the userInfo
                    // field, so this works even if the profile fetch never returned.
                    ChatIMUserInfo chatIMUserInfo = ChatContactManager.getInstance(mContext)
                            .getCachedUserInfo(peerUserId, false);
                    if (chatIMUserInfo != null) {
                        chatIMUserInfo.topType = topType;
                        ChatContactManager.getInstance(mContext).saveUserInfo(chatIMUserInfo);
                    }
                    // The callback only runs while canUpdateUi was true, but pinSwitch is checked
                    // for null as well before use.
                    if (!canUpdateUi() || pinSwitch == null) {
                        return;
                    }
                    pinSwitch.updateChecked(pinned);
                }

                @Override
                public void onFail(int i, String s) {
                    ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "网络异常，请稍后再试" : s);
                    // Reverts to the stored value, because the field is only changed on success.
                    pinSwitch.updateChecked(TalkSettingFragment.this.pinned);
                }
            });

        }
    }

    /**
     * Builds and posts the settings request. Null flags are left out of the payload, while callers
     * in this class always pass all three, autoboxed. The callback is invoked only while the
     * fragment can update its UI. A null response or a nonzero ret becomes onFail(-1, "设置失败"), and
     * transport errors pass their code and message through.
     */
    private static void postSettings(final BaseFragment fragment,
                                     long peerUserId,
                                     @Nullable Boolean blacklisted,
                                     @Nullable Boolean noDisturb,
                                     @Nullable Boolean pinned,
                                     final SettingCallback callback) {

        // evaluated for no effect; the request is sent in every case
        if (blacklisted == null && noDisturb == null && pinned != null) {
            pinned.booleanValue();
        }

        // Keys sent: peerUserId always, then block, noDisturb and peerTop for the non-null flags.
        Map<String, Object> param = new HashMap<>();
        param.put("peerUserId", peerUserId);
        if (blacklisted != null) {
            param.put("block", blacklisted);
        }
        if (noDisturb != null) {
            param.put("noDisturb", noDisturb);
        }
        if (pinned != null) {
            param.put("peerTop", pinned);
        }

        ChatRequest.postJson(param, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(@Nullable BaseModel response) {
                if (!fragment.canUpdateUi()) {
                    return;
                }
                if (response == null || response.getRet() != 0) {
                    callback.onFail(-1, "设置失败");
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!fragment.canUpdateUi()) {
                    return;
                }
                callback.onFail(code, message);
            }
        });
    }

    /**
     * Fills the profile row. A null personal description shows a fixed placeholder text.
     */
    private void bindUserInfo(ChatIMUserInfo userInfo) {
        nameView.setText(userInfo.nickName);
        memberTimeView.setText(personalDescribe == null ? "这个人很神秘，什么都没有留下" : personalDescribe);
        ImageManager.getInstance(mContext).displayImageSimple(avatarView,
                userInfo.avatar,
                DrawableIds.host_common_default_avatar_gray,
                false);
        // The grade icon is hidden only when the mapper returns exactly -1. The badge below is
        // hidden for any value of 0 or less.
        if (BadgeResMapper.getCreativeLevelIcon(userInfo.anchorGrade) == -1) {
            vipGradeView.setVisibility(View.GONE);
        } else {
            vipGradeView.setVisibility(View.VISIBLE);
            vipGradeView.setImageResource(BadgeResMapper.getCreativeLevelIcon(userInfo.anchorGrade));
        }
        if (BadgeResMapper.getBadgeIcon(userInfo.vlogoType) <= 0) {
            vipLevelView.setVisibility(View.GONE);
        } else {
            vipLevelView.setVisibility(View.VISIBLE);
            vipLevelView.setImageResource(BadgeResMapper.getBadgeIcon(userInfo.vlogoType));
        }

        // Any positive value counts as on. The flags are reset from the cached info only if
        // loadMsgStatus has not returned yet; otherwise the server values are kept.
        if (msgStatusLoaded) {
            userInfo.isInBlacklist = (blacklisted ? 1 : 0);
            userInfo.isNoReadNum = (noDisturb ? 1 : 0);
            userInfo.topType = (pinned ? 1 : 0);
        } else {
            this.blacklisted = (userInfo.isInBlacklist > 0);
            this.noDisturb = (userInfo.isNoReadNum > 0);
            this.pinned = (userInfo.topType > 0);
        }
        // Shows whichever source won above. The update methods' equality checks keep this from
        // starting a request.
        this.blacklistSwitch.updateChecked(blacklisted);
        this.withoutNoticeSwitch.updateChecked(noDisturb);
        this.pinSwitch.updateChecked(pinned);
    }

    public void setClearChatListener(ClearChatListener clearChatListener) {
        this.listener = clearChatListener;
    }

    /**
     * Hands only the peer id to the host; the history itself is cleared by the listener.
     */
    protected void notifyClearChat() {
        if (listener != null) {
            listener.onClearChat(peerUserId);
        }
    }

    /**
     * Looks up the "main" router and asks it for the peer's space fragment. Any exception,
     * including a failed cast, is printed and the click does nothing.
     */
    protected void openAnchorSpace(View view, long uid) {
        try {
            BaseFragment fragment = ((MainActionRouter) BundleRouter.getActionRouter("main"))
                    .getFragmentAction().newAnchorSpaceFragment(uid, -1);
            if (fragment != null) {
                startFragment(fragment, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Implemented by the host so it can clear the chat with the given peer when the user confirms.
     */
    public interface ClearChatListener {
        void onClearChat(long peerUserId);
    }

    /**
     * Result of postSettings. onFail gets code -1 when the server answers but rejects the change.
     */
    public interface SettingCallback {
        void onSuccess();

        void onFail(int code, String message);
    }
}
