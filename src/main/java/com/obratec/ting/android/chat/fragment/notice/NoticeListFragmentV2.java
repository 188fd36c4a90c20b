/*
 * Shows the chat client's notice sessions in a pull-to-refresh list and keeps that list current.
 * initUi obtains a chat client, creates or reuses the adapter and registers this fragment for user
 * and session callbacks. loadData then fetches the sessions, keeps only those SessionFilter marks
 * as special, and requests user info to fill in names and avatars. Pushed session updates and user
 * lists are merged into the adapter, and sessionMap records which session ids are already shown. A
 * clear bar is visible only while the summed unread count is above zero, and dialogs let the user
 * mark every session read or delete one.
 */
package com.obratec.ting.android.chat.fragment.notice;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obratec.live.R;
import com.obratec.ting.android.chat.adapter.session.IMChatSessionListAdapter;
import app.chat.util.SessionFilter;
import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import app.stats2.ClickDebouncer;
import app.progress.ConfirmDialogBuilder;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import app.chat.callback.ChatUsersCallback;
import app.chat.callback.ChatContactManager;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.util.ChatMessageParser;
import app.chat.util.SessionConverter;
import app.chat.bridge.SingleChatManager;
import chatclient.ChatMessageManager;
import login.UserInfoManager;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import envswitch.EnvSwitchReceiver;
import chatlistener.ChatMessageListener;
import chatlistener.ChatGroupInfoListener;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Of the listener methods, only onSessionsUpdated and onUsersLoaded change the list; the others
 * have empty bodies.
 */
public class NoticeListFragmentV2 extends BaseFragment2 implements View.OnClickListener, ChatUsersCallback, ChatMessageListener, ChatGroupInfoListener {

    /**
     * Tapping this bar opens the mark-all-read dialog; each place that changes unread counts sets
     * its visibility from getUnreadTotal.
     */
    private LinearLayout clearLayout;
    private PullToRefreshListView sessionListView;
    private IMChatSessionListAdapter sessionAdapter;
    private DataSetObserver adapterObserver;
    private LoginInfoModelNew loginInfo;
    /**
     * Maps session id to session for the notice sessions already in the adapter, so
     * onSessionsUpdated can choose between adding and updating; a full reload clears and rebuilds
     * it.
     */
    private LongSparseArray<IMChatSession> sessionMap = new LongSparseArray<>();
    /**
     * Assigned in initUi; onDestroyView detaches and releases it only when it was set.
     */
    private ChatMessageManager chatManager;

    public static NoticeListFragmentV2 newInstance() {
        return new NoticeListFragmentV2();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_notice_and_sub_list;
    }

    @Override
    protected String getPageLogicName() {
        return "NoticeListFragment";
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initUi ran, where no client was ever
        // obtained.
        if (chatManager != null) {
            SingleChatManager.getInstance(mContext).removeListener(this);
            chatManager.release(mContext);
        }
        ChatContactManager.getInstance(mContext).removeUserListener(this);
        if (sessionAdapter != null && adapterObserver != null) {
            sessionAdapter.unregisterDataSetObserver(adapterObserver);
        }
        // Clearing the observer lets the next bindListeners call register a fresh one against the
        // kept adapter.
        adapterObserver = null;

        super.onDestroyView();
    }


    @Override
    protected void initUi(Bundle savedInstanceState) {
        // May be null; the item click handler then sends an empty avatar URL.
        loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        clearLayout = (LinearLayout) findViewById(R.id.chat_ll_clear);
        sessionListView = (PullToRefreshListView) findViewById(R.id.chat_list_session);
        chatManager = SingleChatManager.getInstance(mContext).obtainClientWithForeground(this, true);
        // The adapter outlives the view, so a recreated view shows the sessions loaded before.
        if (sessionAdapter == null) {
            sessionAdapter = new IMChatSessionListAdapter(mContext, 2);
        }
        sessionListView.setAdapter(sessionAdapter);
        bindListeners();
        ChatContactManager.getInstance(mContext).addUserListener(this);
        // Session updates only reach onSessionsUpdated after this registration, so pushed changes
        // are merged from here on.
        chatManager.addSessionListener(this);
    }

    @Override
    protected void loadData() {
        loadSessions();
    }

    @Override
    public void onClick(View v) {
        // A click the debouncer rejects is dropped before any dialog opens.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        if (v.getId() == R.id.chat_ll_clear) {
            new ConfirmDialogBuilder<>(getActivity()).setTitle("清空未读")
                    .setMessage("确认清空所有的未读通知，并消除未读红点提示么？")
                    .setOkBtnTextColor(getResourcesSafe().getColor(R.color.chat_blue_48B7E8))
                    .setOkListener(new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            // Ids are collected before any markRead call, so the loop below works
                            // over a fixed list.
                            List<Long> ids = new ArrayList<>();
                            for (IMChatSession session : sessionAdapter.getSessions()) {
                                ids.add(session.getSessionId());
                            }

                            DataCallback readCallback = new DataCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    handleResult((Boolean) object);
                                }

                                void handleResult(Boolean result) {
                                    // The same callback runs once for each session marked read, so
                                    // the bar is re-evaluated after every success and hides once
                                    // the summed unread count reaches zero.
                                    clearLayout.setVisibility(getUnreadTotal() > 0 ? View.VISIBLE : View.GONE);
                                }


                                @Override
                                public void onError(int code, String message) {

                                }
                            };
                            // One markRead request goes out per session; a failure is ignored and
                            // leaves that session's count unchanged.
                            for (Long sessionId : ids) {
                                chatManager.markRead(sessionId, 1, readCallback);
                            }
                        }
                    }).showConfirm();
        }
    }

    @Override
    protected boolean onPrepareNoContentView() {
        setNoContentTitle(getResourcesSafe().getString(R.string.chat_feedback));
        return true;
    }

    @Override
    protected void onNoContentButtonClick(View v) {
        // The feedback page URL is chosen by the environment value: one URL when getEnvironment
        // returns 1, the other URL for any other value.
        String url = EnvSwitchReceiver.getEnvironment() == 1 ? "https://m.service.example/custom-service-app/feedback/submit" : "https://m.test.service.example/custom-service-app/feedback/submit";
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putBoolean("fit_soft_keyboard", true);
        startFragment(NativeHybridFragment.newInstance(bundle));
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    private void loadSessions() {
        if (sessionListView == null) {
            return;
        }

        if (sessionAdapter == null) {
            sessionAdapter = new IMChatSessionListAdapter(mContext, 2);
            sessionListView.setAdapter(sessionAdapter);
        }

        // Page 0 is requested with Integer.MAX_VALUE as the second argument, so this call sets no
        // smaller limit on how many sessions come back.
        chatManager.getSessionsByPage(0, Integer.MAX_VALUE, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                // Only sessions that pass the notice filter reach handleSessions; a null list
                // passes through as null.
                handleSessions(noticeSessionsOf((List<IMChatSession>) object));
            }

            void handleSessions(List<IMChatSession> sessions) {
                if (!canUpdateUi()) {
                    return;
                }
                // A null result leaves the sessions already shown in place; only the
                // page state is updated from what the adapter still holds.
                if (sessions != null) {
                    // The map is rebuilt from scratch so it matches exactly the list just handed
                    // to the adapter.
                    sessionMap.clear();
                    sessionAdapter.setSessions(sessions);
                    clearLayout.setVisibility(getUnreadTotal() > 0 ? View.VISIBLE : View.GONE);
                    List<Long> userIds = new ArrayList<>();
                    for (IMChatSession session : sessions) {
                        sessionMap.put(session.getSessionId(), session);
                        // Session ids double as user ids here; loadUserInfos looks up profile data
                        // by these ids.
                        userIds.add(session.getSessionId());
                    }

                    // No page state is set in this branch directly; the data-set observer
                    // registered in bindListeners sets it whenever the adapter reports a change.
                    if (!userIds.isEmpty()) {
                        loadUserInfos(userIds);
                    }
                } else {
                    onPageLoadingCompleted(sessionAdapter.getCount() == 0 ? BaseFragment.PageState2.NOCONTENT : BaseFragment.PageState2.OK);
                }
                // Ends the pull-to-refresh spinner on both paths, whether a list arrived or not.
                if (sessionListView.isRefreshing()) {
                    sessionListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()) {
                    return;
                }

                // On failure the current adapter contents decide the page: an empty adapter shows
                // the no-content view, and any kept sessions stay visible.
                onPageLoadingCompleted(sessionAdapter.getCount() == 0 ? BaseFragment.PageState2.NOCONTENT : BaseFragment.PageState2.OK);
                if (sessionListView.isRefreshing()) {
                    sessionListView.onRefreshComplete();
                }
            }
        });
    }

    private void loadUserInfos(List<Long> userIds) {
        ChatContactManager.getInstance(mContext).getUserInfos(userIds, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                handleUserInfos((List<ChatIMUserInfo>) object);
            }

            void handleUserInfos(List<ChatIMUserInfo> sessionInfoList) {
                // Results that arrive after the view is gone, or that are empty, change nothing.
                if (sessionInfoList == null || sessionInfoList.isEmpty() || !canUpdateUi()) {
                    return;
                }

                Map<Long, ChatIMUserInfo> infoMap = ChatMessageParser.toUserInfoMap(sessionInfoList);
                // Only sessions still in the adapter when the reply arrives are updated; ids with
                // no matching info keep their current name and avatar.
                for (IMChatSession session : sessionAdapter.getSessions()) {
                    ChatIMUserInfo userInfo = infoMap.get(session.getSessionId());
                    if (userInfo != null) {
                        SessionConverter.applyUserInfo(userInfo, session);
                    }
                }
                sessionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }


    /**
     * The notice sessions of a loaded session list; null stays null.
     */
    private static List<IMChatSession> noticeSessionsOf(List<IMChatSession> sessions) {
        if (sessions == null) {
            return null;
        }
        List<IMChatSession> notices = new ArrayList<>();
        for (IMChatSession session : sessions) {
            // Sessions that are not special are dropped, so a list of five sessions with two
            // special ids yields a two-item list.
            if (SessionFilter.isSpecialSession(session.getSessionId())) {
                notices.add(session);
            }
        }
        return notices;
    }

    /**
     * Sums unread counts over the adapter's sessions; counts of 2, 0 and 3 give 5, which shows the
     * clear bar, and all zeros give 0, which hides it.
     */
    private int getUnreadTotal() {
        int unread = 0;
        if (sessionAdapter != null && sessionAdapter.getSessions().size() > 0) {
            for (IMChatSession session : sessionAdapter.getSessions()) {
                unread += session.getUnreadCount();
            }
        }

        return unread;
    }

    private void bindListeners() {
        clearLayout.setOnClickListener(this);
        sessionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header row, so adapter positions are shifted by one
                int realPos = position - 1;
                if (realPos < 0) {
                    return;
                }

                Bundle bundle = new Bundle();
                // For example, a tap at position 1 maps to the first session, and a tap at
                // position 0 on the header is ignored above.
                IMChatSession session = sessionAdapter.getSession(realPos);
                if (session == null) {
                    return;
                }

                // The chat opens as an official account conversation, with the session id as the
                // recipient uid.
                bundle.putBoolean("isOfficialAccount", true);
                bundle.putString("title", session.getSessionName());
                bundle.putLong("toUid", session.getSessionId());
                bundle.putString("meHeadUrl", loginInfo == null ? "" : loginInfo.getMobileSmallLogo());
                bundle.putString("avatar_url", session.getSessionAvatar());
                PrivateChatViewFragmentV2 fragment = PrivateChatViewFragmentV2.newInstance(bundle);
                startFragment(fragment, view);
            }
        });

        sessionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadSessions();
            }
        });
        sessionListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The raw list position is passed on; the dialog subtracts one for the header row
                // before looking up the session.
                showClearSessionDialog(position);
                return true;
            }
        });
        adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Every adapter change re-evaluates the page: zero rows show the no-content view,
                // any rows show the list.
                onPageLoadingCompleted(sessionAdapter.getCount() == 0 ? BaseFragment.PageState2.NOCONTENT : BaseFragment.PageState2.OK);
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        };
        sessionAdapter.registerDataSetObserver(adapterObserver);
    }

    public void showClearSessionDialog(final int position) {
        new ConfirmDialogBuilder<>(getActivity()).setTitle(R.string.chat_clear_notice)
                .setOkBtnTextColor(getResourcesSafe().getColor(R.color.chat_red_ff0000))
                .setOkButton(R.string.chat_confirm_clear, new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        // Position 0 is the header row, so it maps to no session and the dialog
                        // does nothing.
                        if (position - 1 < 0) {
                            return;
                        }
                        // The session is looked up when the user confirms, not when the dialog
                        // opens, so it reflects the adapter at that moment.
                        final IMChatSession session = sessionAdapter.getSession(position - 1);
                        if (session == null) {
                            return;
                        }

                        chatManager.deleteSession(session.getSessionId(), session.getSessionType(), new DataCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                handleResult((Boolean) object);
                            }

                            void handleResult(Boolean result) {
                                // Messages are removed only after the session delete reports true;
                                // a false or null result stops the chain.
                                if (result != null && result) {
                                    chatManager.removeMessages(session.getSessionId(), new DataCallback() {
                                        @Override
                                        public void onSuccess(Object object) {
                                            handleResult((Boolean) object);
                                        }

                                        void handleResult(Boolean result) {
                                            // Once message removal succeeds the whole list is
                                            // reloaded whatever the Boolean value, so the deleted
                                            // session disappears from the adapter and sessionMap.
                                            loadSessions();
                                        }

                                        @Override
                                        public void onError(int code, String message) {

                                        }
                                    });
                                }
                            }


                            @Override
                            public void onError(int code, String message) {

                            }
                        });
                    }
                }).showConfirm();
    }

    @Override
    public void onOfflineMessages(List<SingleChatMessage> messages) {

    }

    @Override
    public void onBroadcastMessage(ImBroadcastMessage message, boolean isMine) {

    }

    @Override
    public void onKickOut() {

    }

    @Override
    public void onSessionEvent(int type, long sessionId, int messageId) {

    }

    @Override
    public void onChatStatusChanged(int showType, boolean clear) {

    }

    @Override
    public void onImStatusChanged(int error) {

    }

    @Override
    public void onSessionsUpdated(List<IMChatSession> sessions) {
        // Empty or null batches, a missing adapter or a detached view end the call before any
        // merge.
        if (!canUpdateUi() || sessionAdapter == null || sessions == null || sessions.isEmpty()) {
            return;
        }

        boolean update = false;
        List<Long> userIds = new ArrayList<>();
        // Example: a batch of a new notice session A, an already shown notice session B and a
        // non-notice session C adds A and queues its id, copies B's fields into the shown model,
        // and ignores C.
        for (IMChatSession session : sessions) {
            if (SessionFilter.isSpecialSession(session.getSessionId())) {
                update = true;
                if (sessionMap.get(session.getSessionId()) == null) {
                    sessionAdapter.addSession(session);
                    sessionMap.put(session.getSessionId(), session);
                    userIds.add(session.getSessionId());
                } else {
                    sessionMap.put(session.getSessionId(), session);
                    // Fields are copied into the adapter's own model instead of swapping in the
                    // new object, so the row keeps its identity in the list.
                    for (IMChatSession model : sessionAdapter.getSessions()) {
                        if (session.getSessionId() == model.getSessionId()) {
                            SessionConverter.updateSessionFields(model, session);
                        }
                    }
                }
            }
        }

        if (update) {
            // Sorting runs only when at least one notice session changed, since a batch of only
            // non-notice sessions leaves the list as it was.
            sessionAdapter.sortSessions();
            clearLayout.setVisibility(getUnreadTotal() > 0 ? View.VISIBLE : View.GONE);
            if (!userIds.isEmpty()) {
                // Only newly added sessions need a profile lookup; updated ones kept the user info
                // applied earlier.
                loadUserInfos(userIds);
            }
        }
    }

    @Override
    public void onUsersLoaded(List<ChatIMUserInfo> userInfos) {
        // An empty sessionMap means no notice sessions have loaded yet, so there is nothing to
        // match user info against.
        if (userInfos == null || userInfos.isEmpty() || sessionMap.size() == 0) {
            return;
        }

        Map<Long, ChatIMUserInfo> infoMap = new HashMap<>();
        for (ChatIMUserInfo userInfo : userInfos) {
            // Only users whose uid is a special session id are kept, since the adapter holds only
            // those sessions.
            if (SessionFilter.isSpecialSession(userInfo.uid)) {
                infoMap.put(userInfo.uid, userInfo);
            }
        }

        if (infoMap.isEmpty()) {
            return;
        }
        // Sessions whose id matches a kept user get that user's info applied, and the rest stay as
        // they were.
        for (IMChatSession session : sessionAdapter.getSessions()) {
            ChatIMUserInfo userInfo = infoMap.get(session.getSessionId());
            if (userInfo != null) {
                SessionConverter.applyUserInfo(userInfo, session);
            }
        }
        // One notify call after all updates redraws the rows and also triggers the page state
        // observer.
        sessionAdapter.notifyDataSetChanged();
    }
}
