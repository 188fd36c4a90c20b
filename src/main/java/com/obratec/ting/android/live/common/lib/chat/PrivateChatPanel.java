/*
 * Runs a slide-up chat panel over a live-room host fragment, holding a stack of pages: a newcomer
 * page, a session list, a contact search, a talk setting page or a one-to-one chat built through
 * the "chat" bundle router. attach must run first: it keeps the host weakly, stores the container
 * and registers a local broadcast receiver that opens a chat from a bundle. Each show method
 * slides the container in, inflates the panel layout, sizes the chat area and replaces a fresh
 * ManageFragment into it. Later pages are pushed onto that stack by listeners, which read the
 * shared targetUid and invite fields. dismissWithAnimation slides the panel out and clears the
 * stack, and release also unregisters the receiver.
 */
package com.obratec.ting.android.live.common.lib.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.liveurl.LiveRequestApi;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import app.stats2.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.toast.ToastManager2;

import app.resources2.ViewIds;

import app.router.BundleRouter;

import app.async.TaskScheduler;

import broadcast.LocalBroadcastHelper;

import callback.ResultCallback;

import app.log2.Log2;

/**
 * 私聊&新人
 */
public class PrivateChatPanel {
    /**
     * Computed once from the application context, because no host exists yet: screen height is
     * integer-divided by 10 and then multiplied by 7, giving about 70% rounded down. For example,
     * 2345 px becomes 234 * 7 = 1638. adjustContainerHeight applies it to the chat area.
     */
    private final int maxHeight;

    /**
     * Non-null only between registerReceiver and unregisterReceiver, and that null check is what
     * prevents registering twice.
     */
    private OpenChatReceiver receiver;
    private ViewGroup container;

    /**
     * Returned by isShowing. showNewbieFragment and showPrivateChat set it only after the root
     * page is pushed, so an exception leaves it false. showInvitePrivateChat sets it before its
     * try block. It is cleared by attach, dismissWithAnimation and release.
     */
    private boolean visible;
    /**
     * Held weakly so the panel does not keep the host alive. Every use first goes through
     * isHostDetached, and the show methods call hostRef.get() only after that check.
     */
    private WeakReference<BaseFragment2> hostRef;
    private ItemClickListener itemClickListener;
    private CloseListener closeListener;

    /**
     * Set by showInvitePrivateChat, by showPrivateChatWithInvite and by loadPrivateChat when the
     * bundle carries a non-zero toUid. notifySuccess sends it as invitedUser.
     */
    private long targetUid;

    /**
     * Written only by showPrivateChatWithInvite. loadPrivateChat copies it into every chat bundle
     * as showInviteToRoom. showInvitePrivateChat uses its own parameter and leaves this field
     * unchanged.
     */
    private boolean inviteToRoom;

    /**
     * Added as inviteRoomInfoJson by loadPrivateChat only when non-null.
     */
    private String inviteRoomInfo;

    /**
     * Each show method replaces it with a new instance. It is null before the first show and after
     * clearFragments. Pushes check isAdded first.
     */
    private ManageFragment fragmentStack;


    public PrivateChatPanel() {
        maxHeight = DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext()) / 10 * 7;
        visible = false;
        inviteToRoom = false;
        inviteRoomInfo = null;
    }


    /**
     * Reacts only to the open-private-chat action and hands the bundle extra to
     * delegatePrivateChat. A missing extra ends up as a no-op in loadPrivateChat, after the chat
     * bundle has been requested.
     */
    final class OpenChatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }

            String action = intent.getAction();

            if (TextUtils.isEmpty(action)) {
                return;
            }

            if ("com.obratec.ting.android.action_LIVE_ENT_BROADCAST_OPEN_PRIVATE_CHAT_FRAGMENT".equals(action)) {
                Bundle args = intent.getBundleExtra("live_ent_private_chat_bundle");

                // 加载 私信模块，展示私信界面
                delegatePrivateChat(args);
            }
        }
    }

    /**
     * Needs the container for a context, so it only works after attach has set one. The receiver
     * null check means calling attach repeatedly registers once.
     */
    private void registerReceiver() {
        if (null != container && null == receiver) {
            // 初始化 receiver 对象
            receiver = new OpenChatReceiver();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.obratec.ting.android.action_LIVE_ENT_BROADCAST_OPEN_PRIVATE_CHAT_FRAGMENT");

            // 通过 LocalBroadcast 将相应的广播事件与 receiver 以及 IntentFilter 进行关联
            LocalBroadcastHelper.getInstance(container.getContext()).registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Setting receiver back to null lets a later attach register again.
     */
    private void unregisterReceiver() {
        if (null != container && null != receiver) {
            LocalBroadcastHelper.getInstance(container.getContext()).unregisterReceiver(receiver);

            receiver = null;
        }
    }

    /**
     * True when attach was never called, the host was collected, or the host reports it cannot
     * update its UI. The show methods and adjustContainerHeight stop on this.
     */
    private boolean isHostDetached() {
        return null == hostRef ||
                null == hostRef.get() ||
                false == hostRef.get().canUpdateUi();
    }

    /**
     * Clears and forgets the stack only while it is added. A stack that exists but is not added
     * keeps its reference.
     */
    private void clearFragments() {
        if (null != fragmentStack && true == fragmentStack.isAdded()) {
            fragmentStack.clearAllFragmentFromStacks();
            fragmentStack = null;
        }
    }

    /**
     * Returns 0 when no stack exists, so onBackPressed never reads a missing stack.
     */
    private int getFragmentCount() {
        return (null == fragmentStack) ? 0 : fragmentStack.getFragmentCount();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * 前置 Fragment 的显示/隐藏监听
     */
    private final BaseFragment2.PreFragmentListener preFragmentListener = new BaseFragment2.PreFragmentListener() {
        @Override
        public void onPreFragmentShow() {
            // Forwards a child page's request to reveal the page beneath it, passing both flags as
            // false. It is ignored once the stack is gone or detached.
            if (null != fragmentStack && true == fragmentStack.isAdded()) {
                // 展示前一个 Fragment
                fragmentStack.showPreFragment(false, false);
            }
        }

        @Override
        public void onPreFragmentHide() {
            // Mirror of onPreFragmentShow, hiding the page beneath instead.
            if (null != fragmentStack && true == fragmentStack.isAdded()) {
                // 隐藏前一个 Fragment
                fragmentStack.hidePreFragment(false, false);
            }
        }
    };

    /**
     * 私信，功能
     */
    private final IChatFunctionAction.PrivateChatLiveListener privateChatListener = new IChatFunctionAction.PrivateChatLiveListener() {
        @Override
        public void onStatusChanged(int status) {

        }

        @Override
        public void notifySuccess(final IChatFunctionAction.SuccessCallback successCallback) {
            // The target uid is sent as a decimal string, so 12345 becomes "12345". The same map
            // is reused by reportInvited.
            final HashMap<String, String> params = new HashMap<>();
            params.put("invitedUser", getTargetUid() + "");
            LiveRequestApi.postPrivateMsgCheck(params, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean data) {
                    Log2.info("PrivateChatShow", "postPrivateMsgCheck data:" + data);
                    // successCallback runs only for a non-null TRUE. Null or false skips it, but
                    // reportInvited still runs on any successful response. On error only a toast
                    // appears, and the callback is never called.
                    if (data != null && data) {
                        successCallback.onSuccess();
                    }
                    reportInvited(params);
                }

                @Override
                public void onError(int code, String message) {
                    ToastManager2.showSuccess(message);
                }
            });
        }

        @Override
        public void onTalkIdChanged(long talkId) {
            // Builds the talk setting page for the new talk id, attaches the talk setting listener
            // and pushes it above the current page. Any exception from the router casts or
            // creation is caught and printed, leaving the stack unchanged.
            try {
                BaseFragment2 fragment
                        = ((ChatActionRouter) BundleRouter.getActionRouter("chat"))
                        .getFragmentAction().newTalkSettingFragmentForLive(talkId);

                ((ChatActionRouter) BundleRouter.getActionRouter("chat"))
                        .getChatFunctionAction().setTalkSettingFragmentForLiveListener(fragment, getTalkSettingListener());

                showChildFragment(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Asks BundleRouter for the "chat" bundle and maps the outcome to the callback: install
     * success gives onSuccess(0) and a local install error gives onError(-1, ...). A null callback
     * is tolerated. loadPrivateChat waits on this before casting the chat router.
     */
    private void postToggleOption(ResultCallback<Integer> callback) {
        BundleRouter.getActionByCallback("chat", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if (null != callback) {
                    callback.onSuccess(0);
                }
            }

            @Override
            public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                if (null != callback) {
                    callback.onError(-1, "onLocalInstallError");
                }
            }
        }, true, 2);
    }

    private long getTargetUid() {
        return this.targetUid;
    }

    /**
     * Fire-and-forget: both outcomes are only logged, and nothing on the panel changes.
     */
    private void reportInvited(HashMap<String, String> params) {
        LiveRequestApi.reportHasInvited(params, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean data) {
                Log2.info("PrivateChatShow", "postPrivateMsgCheck data:" + data);
            }

            @Override
            public void onError(int code, String message) {
                Log2.info("PrivateChatShow", "reportHasInvited  onError message:" + message);
            }
        });
    }

    /**
     * 私信设置页的监听器
     */
    private final IChatFunctionAction.TalkSettingListener talkSettingListener = new IChatFunctionAction.TalkSettingListener() {
    };

    public interface UnusedListener {
    }

    private IChatFunctionAction.TalkSettingListener getTalkSettingListener() {
        return talkSettingListener;
    }

    /**
     * 展示新游客页
     */
    public void showNewbieFragment() {
        // UI 没有更新，或，挂载容器 未初始化，直接返回
        if (true == isHostDetached() ||
                null == container) {
            return;
        }

        // Slides the container from one screen height below to its resting place over 300 ms with
        // an accelerating curve. The inflated panel is attached to the container, and its touch
        // area dismisses the panel.
        ViewUtils.showViews(container);
        ObjectAnimator translation = ObjectAnimator.ofFloat(container, "translationY",
                DensityUtils.getScreenHeight(container.getContext()), 0);
        translation.setDuration(300);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        translation.setInterpolator(interpolator);
        translation.start();

        // 展开私信容纳器的视图
        LayoutInflater.from(container.getContext())
                .inflate(R.layout.live_ent_private_chat_show_layout, container, true)
                .findViewById(ViewIds.live_ent_private_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 收起私信容纳器的视图
                dismiss();
            }
        });

        // 调整容纳器的高度
        adjustContainerHeight();

        // commitNowAllowingStateLoss runs the replace synchronously, so the isAdded check below
        // can already pass in the same call. It also does not throw if the host has saved its
        // state.
        try {
            // 创建一个 堆栈容纳器
            fragmentStack = new ManageFragment();
            // 将堆栈容纳器 添加添加到 包含容器中，进行展示
            hostRef.get().getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.live_chat_container, fragmentStack)
                    .commitNowAllowingStateLoss();

            // 生成新人界面的 Fragment
            LiveNewbieFragment fragment = new LiveNewbieFragment();

            Bundle args = new Bundle();
            // Marks the newcomer page as opened from the panel rather than from a message tab.
            args.putBoolean("is_from_message_tab", false);

            fragment.setArguments(args);

            // A greeting from the newcomer page opens a chat on top of it through
            // delegatePrivateChat.
            fragment.setGreetingListener(new LiveNewbieFragment.GreetingListener() {

                @Override
                public void onGreetingBundle(Bundle message) {
                    delegatePrivateChat(message);
                }
            });

            // 设置 前置 Fragment 的显示/隐藏监听
            fragment.setShowOrHidePreFragmentListener(preFragmentListener);
            if (null != fragmentStack && true == fragmentStack.isAdded()) {
                // 展示对应当前 stack 的 Fragment
                fragmentStack.startFragment(fragment, -1, -1);
            }

            // Reached only if nothing above threw.
            this.visible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens straight into a one-to-one chat with uid, titled with alias. There is no back icon
     * because this chat is the root page. The room info is added only when non-null. Animation,
     * layout, sizing and stack setup match showNewbieFragment, except the slide takes 500 ms with
     * an accelerate-decelerate curve.
     */
    public void showInvitePrivateChat(final long uid, final String alias, final boolean inviteToRoom, String inviteRoomInfo) {
        // 界面没有更新，或，容器未进行初始化，则，直接返回
        if (true == isHostDetached() ||
                null == container) {
            return;
        }

        this.targetUid = uid;
        this.visible = true;

        ViewUtils.showViews(container);
        ObjectAnimator translation = ObjectAnimator.ofFloat(container, "translationY",
                DensityUtils.getScreenHeight(container.getContext()), 0);
        translation.setDuration(500);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        translation.setInterpolator(interpolator);
        translation.start();
        LayoutInflater.from(container.getContext()).inflate(R.layout.live_ent_private_chat_show_layout, container, true)
                .findViewById(ViewIds.live_ent_private_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adjustContainerHeight();

        try {
            fragmentStack = new ManageFragment();
            hostRef.get().getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.live_chat_container, fragmentStack)
                    .commitNowAllowingStateLoss();

            Bundle args = new Bundle();
            args.putLong("toUid", uid);
            args.putString("title", alias);
            args.putBoolean("showBackIcon", false);
            args.putBoolean("showInviteToRoom", inviteToRoom);
            if (inviteRoomInfo != null) {
                args.putString("inviteRoomInfoJson", inviteRoomInfo);
            }

            // The chat router is cast twice, once to build the page and once to attach
            // privateChatListener. Failures land in the catch below.
            BaseFragment2 fragment = ((ChatActionRouter) BundleRouter.getActionRouter("chat")).getFragmentAction()
                    .newPrivateChatForLive(args);
            ((ChatActionRouter) BundleRouter.getActionRouter("chat")).getChatFunctionAction()
                    .setPrivateChatForLiveListener(fragment, privateChatListener);
            fragment.setShowOrHidePreFragmentListener(preFragmentListener);
            if (null != fragmentStack && true == fragmentStack.isAdded()) {
                fragmentStack.startFragment(fragment, -1, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a live stack, this opens the whole panel with the newcomer page. Otherwise it pushes
     * a new newcomer page above the current one, and the session list triggers it through
     * onStart2.
     */
    public void showNewbieOrChat() {
        if (null == fragmentStack || false == fragmentStack.isAdded()) {
            showNewbieFragment();
        } else {
            try {
                // 生成新人界面的Fragment
                LiveNewbieFragment fragment = new LiveNewbieFragment();

                Bundle args = new Bundle();
                args.putBoolean("is_from_message_tab", false);

                fragment.setArguments(args);

                fragment.setGreetingListener(new LiveNewbieFragment.GreetingListener() {
                    @Override
                    public void onGreetingBundle(Bundle message) {
                        delegatePrivateChat(message);
                    }
                });

                startChildFragment(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static interface CloseListener {
    }

    /**
     * 进入私聊初始化
     * @param args 参数对象
     */
    private void loadPrivateChat(final Bundle args) {
        // 判断聊天模块是否加载成功
        postToggleOption(new ResultCallback<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer integer) {
                try {
                    // A null bundle does nothing. A toUid of 0 or a missing toUid keeps the
                    // previous targetUid. The invite fields overwrite whatever the bundle carried.
                    // showBackIcon is true because this chat is pushed above another page.
                    if (args != null) {
                        long toUid = args.getLong("toUid", 0);
                        if (toUid != 0) {
                            setTargetUid(toUid);
                        }

                        args.putBoolean("showInviteToRoom", isInviteToRoom());
                        if (getInviteRoomInfo() != null) {
                            args.putString("inviteRoomInfoJson", getInviteRoomInfo());
                        }
                        args.putBoolean("showBackIcon", true);
                        BaseFragment2 fragment
                                = ((ChatActionRouter) BundleRouter.getActionRouter("chat")).getFragmentAction()
                                .newPrivateChatForLive(args);
                        ((ChatActionRouter) BundleRouter.getActionRouter("chat")).getChatFunctionAction()
                                .setPrivateChatForLiveListener(fragment, privateChatListener);
                        showChildFragment(fragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed chat bundle load is ignored, and no page opens.
            @Override
            public void onError(int code, String message) {

            }
        });

    }

    private void setInviteToRoom(boolean inviteToRoom) {
        this.inviteToRoom = inviteToRoom;
    }

    private void setInviteRoomInfo(String inviteRoomInfo) {
        this.inviteRoomInfo = inviteRoomInfo;
    }

    private boolean isInviteToRoom() {
        return inviteToRoom;
    }

    private String getInviteRoomInfo() {
        return inviteRoomInfo;
    }

    /**
     * Must precede any show method, since they need both host and container. The panel starts
     * hidden. No receiver is registered when panelWrapper is null.
     */
    public void attach(BaseFragment2 hostFragment, ViewGroup panelWrapper, CloseListener listener) {
        hostRef = new WeakReference<BaseFragment2>(hostFragment);
        container = panelWrapper;
        this.closeListener = listener;
        visible = false;
        registerReceiver();
    }

    private void startChildFragment(BaseFragment2 childFragment) {
        // The page is silently dropped when there is no live stack. Unlike the root pages, it uses
        // the two-argument startFragment.
        if (fragmentStack == null || !fragmentStack.isAdded()) {
            return;
        }

        childFragment.setShowOrHidePreFragmentListener(preFragmentListener);
        fragmentStack.startFragment(childFragment);
    }

    private void setTargetUid(long uid) {
        targetUid = uid;
    }

    private void showChildFragment(BaseFragment2 childFragment) {
        startChildFragment(childFragment);
    }

    private void delegatePrivateChat(Bundle args) {
        loadPrivateChat(args);
    }

    private void adjustContainerHeight() {
        // The chat area's layout params are cast to RelativeLayout.LayoutParams, so its parent in
        // the inflated layout must be a RelativeLayout. With no chat area found, the height stays
        // unchanged.
        if (isHostDetached() || null == container) {
            return;
        }

        View chatContainer = container.findViewById(ViewIds.live_chat_container);
        if (chatContainer == null) {
            return;
        }

        // 确定聊天窗口容纳器的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatContainer.getLayoutParams();
        layoutParams.height = maxHeight;

        chatContainer.setLayoutParams(layoutParams);
    }

    /**
     * Same slide-in and stack setup as showNewbieFragment, but the root page is the session list
     * wired to privateSessionListener.
     */
    public void showPrivateChat() {
        // 该页面对应的fragment没有更新 或 widow容纳器为初始化，则不展示私信窗口
        if (true == isHostDetached() || null == container) {
            return;
        }

        // 展示私聊窗口
        ViewUtils.showViews(container);
        ObjectAnimator translation = ObjectAnimator.ofFloat(container, "translationY",
                DensityUtils.getScreenHeight(container.getContext()),
                0);
        translation.setDuration(300);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        translation.setInterpolator(interpolator);
        translation.start();

        // 展开私聊窗口的视图
        LayoutInflater.from(container.getContext())
            .inflate(R.layout.live_ent_private_chat_show_layout, container, true)
            .findViewById(ViewIds.live_ent_private_touch)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        adjustContainerHeight();

        try {
            fragmentStack = new ManageFragment();

            // 将 用户堆栈管理Fragment 添加至 聊天框容纳器中
            hostRef.get().getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.live_chat_container, fragmentStack)
                    .commitNowAllowingStateLoss();

            // 生成私聊模块的fragment
            PrivateSessionContainerFragment fragment = PrivateSessionContainerFragment.Companion.newInstance(true);
            // 设置 私信功能的监听器
            fragment.setListener(privateSessionListener);

            // 设置 前置 Fragment 的显示/隐藏监听
            fragment.setShowOrHidePreFragmentListener(preFragmentListener);
            if (null != fragmentStack && true == fragmentStack.isAdded()) {
                // 展示聊天功能
                fragmentStack.startFragment(fragment, -1, -1);
            }

            this.visible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final IChatFunctionAction.ChatVoiceCallback privateSessionListener = new IChatFunctionAction.ChatVoiceCallback() {
        @Override
        public void onReceive(Bundle args) {
            delegatePrivateChat(args);
            if (itemClickListener != null) {
                itemClickListener.onItemClick("item_type_friend");
            }
        }

        @Override
        public void onStart2() {
            // Shows the newcomer page, pushed on the existing stack or opening the panel.
            showNewbieOrChat();
        }

        @Override
        public void onFinish() {
            try {
                // Pushes a contact search page that shares this listener, so a choice made in
                // search opens a chat the same way.
                ContactSearchFragment fragment = ContactSearchFragment.newInstance(true);
                fragment.setListener(getPrivateSessionListener());

                showChildFragment(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private IChatFunctionAction.ChatVoiceCallback getPrivateSessionListener() {
        return privateSessionListener;
    }

    public void showPrivateChatWithInvite(final long uid, boolean inviteToRoom, String inviteRoomInfo) {
        // Stores the invite state before showing, so every chat later opened from the session list
        // carries it through loadPrivateChat.
        setTargetUid(uid);
        setInviteToRoom(inviteToRoom);
        setInviteRoomInfo(inviteRoomInfo);
        showPrivateChat();
    }


    public void dismiss() {
        dismissWithAnimation(true);
    }

    public boolean isShowing() {
        return visible;
    }

    public boolean onBackPressed() {
        // With exactly one page left, back closes the whole panel and reports it as handled.
        // Otherwise the stack handles it, and it returns false when there is no stack.
        if (null != fragmentStack && 1 == getFragmentCount()) {
            // 收起 私聊窗口
            dismiss();
            return true;
        }

        return (null != fragmentStack) && fragmentStack.onBackPressed();
    }

    public void release() {
        // Unregistering needs the container's context, and container and hostRef stay set
        // afterwards. The stack is cleared before the views are removed, and the panel ends
        // hidden.
        unregisterReceiver();
        clearFragments();

        if (container != null) {
            container.removeAllViews();
            ViewUtils.hideViews(container);
        }

        visible = false;
        if (itemClickListener != null) {
            itemClickListener = null;
        }
    }

    public interface ItemClickListener {
        void onItemClick(String itemType);
    }


    /**
     * 隐藏 私信窗口
     * @param animate 是否需要 关闭动画
     */
    public void dismissWithAnimation(boolean animate) {
        // 私信窗1容纳器 未初始化，不进行相关收起动画操作
        if (null == container) {
            return;
        }

        // The panel counts as hidden at once, before any animation finishes.
        this.visible = false;
        // Without animation, the stack is cleared now and the views are removed and hidden 50 ms
        // later, only if the host can still update its UI.
        if (animate == false) {
            clearFragments();

            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (false == isHostDetached() && null != container) {
                        container.removeAllViews();

                        // 隐藏 私聊窗口容纳器
                        ViewUtils.hideViews(container);
                    }
                }
            }, 50);

            return;
        }

        // 私聊窗口 收起
        final ObjectAnimator translation = ObjectAnimator.ofFloat(container, "translationY", 0,
                DensityUtils.getScreenHeight(container.getContext()));
        translation.setDuration(500);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        translation.setInterpolator(interpolator);
        // With animation, the panel slides down one screen height over 500 ms. Only when it ends
        // is the stack cleared, and 50 ms later the views are removed and the container hidden.
        translation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                clearStack();

                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeAllViews();

                        // 隐藏 私聊窗口容纳器
                        ViewUtils.hideViews(container);
                    }
                }, 50);
            }
        });

        translation.start();
    }

    /**
     * Only delegates to clearFragments, so the same isAdded rule applies.
     */
    private void clearStack() {
        clearFragments();
    }

}
