/*
 * Shows the signed-in user's one-to-one chat sessions in a pull-to-refresh list. Friend sessions
 * appear as their own rows, and all stranger sessions are folded into one aggregate row. A load
 * runs loadData, then loadSessions, then fetchSessions, which drops unwanted sessions, then
 * classifySessions, which looks up user info and files each session into the friend, stranger or
 * unknown map. Those three LongSparseArray maps, keyed by the peer's id, are the shared state that
 * later user-info, session-update and session-event callbacks move sessions between.
 * updateStrangerEntry recomputes the aggregate row after any stranger change, and live-status
 * badges are refreshed for visible rows after loads and when scrolling stops.
 */
package com.obratec.ting.android.chat.fragment.newscenterV3;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obratec.live.R;
import com.obratec.ting.android.chat.adapter.session.IMChatSessionListAdapter;
import com.obratec.ting.android.chat.adapter.session.InviteSession;
import chat.request.ChatRequest;
import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.chat.util.ChatSessionFilter;
import app.callback7.ReadyListener;
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.progress.ConfirmDialogBuilder;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import im.ImManager;
import app.constants2.SpecialSessionConfig;
import com.obratec.ting.android.host.imchat.database.BaseChatDbAsyncTask;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import app.chat.callback.ChatUsersCallback;
import app.chat.callback.ChatContactManager;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import com.obratec.ting.android.host.imchat.util.ChatMessageParser;
import app.chat.util.SessionConverter;
import app.chat.bridge.SingleChatManager;
import chatclient.ChatMessageManager;
import login.UserInfoManager;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import app.ui.util.TitleBar;
import chatlistener.ChatMessageListener;
import chatlistener.ChatGroupInfoListener;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import app.imdb.ImMessageDao;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import utils.SharedPreferencesUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with ChatContactManager for user-info arrivals and with the chat client for
 * session updates in initUi; onDestroyView undoes the contact registration and releases the
 * client.
 */
public class PrivateSessionListFragmentV4 extends BaseFragment2 implements ChatUsersCallback, ChatMessageListener, ChatGroupInfoListener {
    private PullToRefreshListView sessionListView;
    private IMChatSessionListAdapter sessionAdapter;
    private DataSetObserver adapterObserver;

    private ChatMessageManager chatService;
    /** 刷新次数 */
    private int refreshCount;

    private LoginInfoModelNew loginInfo;
    private MenuDialog menuDialog;
    private int largeIconSize;
    private int smallIconSize;

    /**
     * Cleared after the first post-load live-status check. From then on, each load passes true to
     * checkLiveStatus, so the live cache is cleared before fetching.
     */
    private boolean firstLoad = true;

    /**
     * Starts at -1 and is only ever set to SCROLL_STATE_IDLE by the scroll listener, so
     * liveStatusRunnable does nothing until the list has gone idle at least once.
     */
    private int scrollState = -1;
    /**
     * Sessions with at least one friend mark: followed, a target, friend-flagged, or holding a
     * message sent by the user. These are shown as individual rows.
     */
    private LongSparseArray<IMChatSession> friendSessions = new LongSparseArray<>();
    /**
     * Non-official peers with none of the friend marks; they are summarised in the single
     * aggregate row that updateStrangerEntry maintains.
     */
    private LongSparseArray<IMChatSession> strangerSessions = new LongSparseArray<>();
    /**
     * Single-chat sessions whose user info was not available when classified; onUsersLoaded moves
     * them out once their info arrives.
     */
    private LongSparseArray<IMChatSession> unknownSessions = new LongSparseArray<>();
    /**
     * Filled in initUi with the friend, stranger and unknown maps, in that order.
     */
    private List<LongSparseArray<IMChatSession>> sessionMaps = new ArrayList(3);
    /**
     * Stops loadSessions from starting a second fetch while one is running; every success, empty,
     * error and page-gone path of the fetch chain sets it back to false.
     */
    private boolean loadingInProgress = false;

    /**
     * Runs a live-status check that keeps cached data. It runs only if the last recorded scroll
     * state is idle and the page can still update its UI, since it fires 800 ms after being
     * posted.
     */
    private Runnable liveStatusRunnable = new Runnable() {
        public void run() {
            boolean isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            if (isScrollIdle && canUpdateUi()) {
                PrivateSessionListFragmentV4.this.checkLiveStatus(false);
            }
        }
    };

    @Override
    protected void initUi(Bundle arg0) {
        setTitle("聊天");
        // The login info supplies the user's own small avatar URL for opened chats; when it is
        // null, the click handler passes an empty string instead.
        loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        sessionListView = (PullToRefreshListView) findViewById(R.id.chat_list_session);
        // The client obtained here is used for every fetch, mark-read and delete, and is released
        // in onDestroyView.
        chatService = SingleChatManager.getInstance(mContext).obtainClientWithForeground(this, true);
        smallIconSize = DensityUtils.dp2px(mContext, 18);
        largeIconSize = DensityUtils.dp2px(mContext, 25);
        initAdapter();
        if (sessionListView != null) {
            sessionListView.setAdapter(sessionAdapter);
        }
        initAdapter();
        setupListeners();
        // Sets the title from the connection state at startup; onImStatusChanged keeps it current
        // afterwards.
        updateTitleByState(this.chatService.getConnectionState());
        ChatContactManager.getInstance(mContext).addUserListener(this);
        chatService.addSessionListener(this);
        sessionMaps.add(friendSessions);
        sessionMaps.add(strangerSessions);
        sessionMaps.add(unknownSessions);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations from initUi and releases the chat client. The observer is
        // nulled so that a recreated view lets initAdapter register a fresh one.
        ChatContactManager.getInstance(mContext).removeUserListener(this);
        SingleChatManager.getInstance(mContext).removeListener(this);
        if (chatService != null) {
            chatService.release(mContext);
        }
        if (sessionAdapter != null && adapterObserver != null) {
            sessionAdapter.unregisterDataSetObserver(adapterObserver);
        }
        adapterObserver = null;
        super.onDestroyView();
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // On every resume, asks the IM manager to reconnect if it judges that a reconnect is
        // needed.
        ImManager.getInstance().reconnectIfNeeded();
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
    }

    private void initAdapter() {
        if (adapterObserver == null && sessionListView != null) {
            // The adapter is created only when the list view exists, so the second initAdapter
            // call has no effect once the observer is set.
            if (sessionAdapter == null) {
                sessionAdapter = new IMChatSessionListAdapter(mContext, 1);
            }
            // Each change the adapter reports switches the page to NOCONTENT when the adapter is
            // empty and to OK otherwise. This keeps the empty view in step with removals and
            // additions made elsewhere.
            adapterObserver = new DataSetObserver() {
                public void onChanged() {
                    super.onChanged();
                    PrivateSessionListFragmentV4.this.onPageLoadingCompleted(PrivateSessionListFragmentV4.this.sessionAdapter.getCount() == 0 ? PageState2.NOCONTENT : PageState2.OK);
                }

                public void onInvalidated() {
                    super.onInvalidated();
                }
            };
            sessionAdapter.registerDataSetObserver(adapterObserver);
        }
    }

    private void setupListeners() {
        sessionListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with id -1 get no menu. The raw list position is passed on, and
                // showSessionMenu shifts it to an adapter index itself.
                if (id != -1) {
                    showSessionMenu(position);
                }
                return true;
            }
        });
        sessionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The list position is one ahead of the adapter index: tapping position 1 opens
                // session 0. Position 0 has no session and is ignored.
                position--;
                if (position < 0) {
                    return;
                }
                Bundle arguments = new Bundle();
                IMChatSession session = sessionAdapter.getSession(position);
                if (session != null) {
                    // The aggregate stranger row opens the stranger list instead of a chat; any
                    // other row opens a chat only when its session type is 1.
                    if (ChatSessionFilter.isStrangerEntry(session)) {
                        PrivateSessionListFragmentV4.this.openStrangerList();
                    } else if (session.getSessionType() == 1) {
                        arguments.putBoolean("isOfficialAccount", ChatSessionFilter.isOfficialAccount(session));
                        arguments.putString("title", session.getSessionName());
                        arguments.putLong("toUid", session.getSessionId());
                        arguments.putString("meHeadUrl", loginInfo == null ? "" : loginInfo.getMobileSmallLogo());
                        arguments.putString("avatar_url", session.getSessionAvatar());
                        PrivateSessionListFragmentV4.this.openChatView(view, arguments);
                    }
                }
            }
        });
        sessionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A manual pull resets the counter that onChatStatusChanged uses to cap automatic
                // reloads, then reloads.
                refreshCount = 0;
                loadData();
            }
        });
        sessionListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state is recorded. The 800 ms delay lets the list settle before
                // live status is fetched for the rows now visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    PrivateSessionListFragmentV4.this.scrollState = scrollState;
                    sessionListView.postDelayed(PrivateSessionListFragmentV4.this.liveStatusRunnable, 800);
                    Logger.d("PrivateSessionListFragment", "List Scroll State Is SCROLL_STATE_IDLE");
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    protected void openChatView(View sessionView, Bundle args) {
        startFragment(PrivateChatViewFragmentV2.newInstance(args), sessionView);
    }

    protected void openStrangerList() {
        startFragment(StrangerSessionFragmentV3.newInstance());
    }

    protected void updateTitleByState(int state) {
        // State 1 gives the connecting title, 0 the plain title, and any other value the
        // not-connected title.
        setTitle(state == 1 ? "聊天(连接中)" : state == 0 ? "聊天" : "聊天(未连接)");
    }

    @Override
    protected void loadData() {
        // A signed-out user gets an empty page at once and any running pull-to-refresh is
        // finished. Otherwise the fetch is deferred through doAfterAnimation until its ready
        // callback fires.
        if (!UserInfoManager.isLoggedIn()) {
            if (sessionAdapter != null && sessionAdapter.getCount() > 0) {
                sessionAdapter.clear();
            }
            onPageLoadingCompleted(PageState2.NOCONTENT);
            if (sessionListView.isRefreshing()) {
                sessionListView.onRefreshComplete();
            }
        } else {
            doAfterAnimation(new ReadyListener() {
                @Override
                public void onReady() {
                    loadSessions();
                }
            });
        }
    }

    private void loadSessions() {
        // Without a chat client nothing can be fetched, so only the refresh spinner is stopped.
        if (chatService == null) {
            if (sessionListView.isRefreshing()) {
                sessionListView.onRefreshComplete();
            }
        } else {
            // A call made while a load is in flight is dropped; the running load's result is what
            // the list shows.
            if (loadingInProgress) {
                return;
            }
            loadingInProgress = true;
            fetchSessions(new DataCallback() {
                @Override
                public void onSuccess(Object object) {
                    handleSessions((List)object);
                }

                public void handleSessions(final List<IMChatSession> sessions) {
                    // If the page can no longer update its UI, only the loading flag and the
                    // spinner are reset, and the fetched sessions are discarded.
                    if (!canUpdateUi()) {
                        loadingInProgress = false;
                        if (sessionListView != null && sessionListView.isRefreshing()) {
                            sessionListView.onRefreshComplete();
                        }
                    } else {
                        if (sessions != null && !sessions.isEmpty()) {
                            classifySessions(sessions, new DataCallback() {
                                @Override
                                public void onSuccess(Object value) {
                                    handleClassified((List)value);
                                }

                                public void handleClassified(List<IMChatSession> sessions) {
                                    loadingInProgress = false;
                                    // classifySessions passes null when no friend session remains,
                                    // so this branch clears the list even when strangers exist.
                                    // updateStrangerEntry below may then add the aggregate row
                                    // back.
                                    if (sessions != null && !sessions.isEmpty()) {
                                        onPageLoadingCompleted(PageState2.OK);
                                        sessionAdapter.setSessions(sessions);
                                        sessionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    } else {
                                        sessionAdapter.clear();
                                        onPageLoadingCompleted(PageState2.NOCONTENT);
                                    }

                                    updateStrangerEntry();
                                    // 500 ms after the rows are set, live status is fetched for
                                    // the visible rows. The first load keeps cached live data, and
                                    // every later load clears it first.
                                    sessionListView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (canUpdateUi()) {
                                                checkLiveStatus(!firstLoad);
                                                firstLoad = false;
                                            }

                                        }
                                    }, 500);
                                }

                                public void onError(int code, String message) {
                                    loadingInProgress = false;
                                }
                            });
                        } else {
                            loadingInProgress = false;
                            sessionAdapter.clear();
                            onPageLoadingCompleted(PageState2.NOCONTENT);
                        }

                        // This runs right after classifySessions is started, so the spinner stops
                        // before the user-info lookup answers.
                        if (sessionListView.isRefreshing()) {
                            sessionListView.onRefreshComplete();
                        }

                    }
                }

                @Override
                public void onError(int code, String message) {
                    loadingInProgress = false;
                    if (!canUpdateUi()) {
                        return;
                    }

                    // On a fetch error the existing rows stay; the empty page is shown only if
                    // nothing was listed before.
                    if (sessionAdapter.getCount() <= 0){
                        onPageLoadingCompleted(PageState2.NOCONTENT);
                    }
                    if (sessionListView.isRefreshing()) {
                        sessionListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Requests every session in one call, using page 0 with Integer.MAX_VALUE as the size. It then
     * removes from that list, in place, sessions that are official, not type 1, or whose id is in
     * SpecialSessionConfig.specialAlbumIds. The callback receives null instead of an empty list.
     */
    private void fetchSessions(final DataCallback<List<IMChatSession>> callback) {
        chatService.getSessionsByPage(0, Integer.MAX_VALUE, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                handleFiltered((List)object);
            }

            public void handleFiltered(List<IMChatSession> sessions) {
                if (sessions != null && !sessions.isEmpty()) {
                    // Matches are collected first and removed after the loop, because removing
                    // inside a for-each over the same list would throw
                    // ConcurrentModificationException.
                    List removeList = new ArrayList();
                    for (IMChatSession session : sessions) {
                        // 只保留非官方、非排除的单聊会话
                        if (session.isOfficialSession() <= 0 && session.getSessionType() == 1
                                && !SpecialSessionConfig.specialAlbumIds.contains(session.getSessionId())) {
                            continue;
                        }
                        removeList.add(session);
                    }
                    sessions.removeAll(removeList);
                    if (sessions.isEmpty()) {
                        callback.onSuccess(null);
                    } else {
                        callback.onSuccess(sessions);
                    }
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Clears the three maps, then asks ChatContactManager for user info on every type-1 session.
     * Official uids are included in the lookup but never classified. With info, a non-official
     * session becomes a friend or a stranger; without info it goes to unknownSessions. The
     * callback receives the friend list.
     */
    private void classifySessions(List<IMChatSession> sessions, final DataCallback<List<IMChatSession>> callback) {
        this.friendSessions.clear();
        this.strangerSessions.clear();
        this.unknownSessions.clear();
        // Non-official single chats awaiting classification; official uids were added only to the
        // lookup id list.
        final List<IMChatSession> unKnownList = new ArrayList();
        List<Long> sessionIdList = new ArrayList();
        final List<IMChatSession> friendList = new ArrayList();
        Iterator iterator = sessions.iterator();

        while(iterator.hasNext()) {
            IMChatSession session = (IMChatSession) iterator.next();
            if (session.getSessionType() == 1) {
                sessionIdList.add(session.getSessionId());
                if (!ChatSessionFilter.isOfficialUid(session.getSessionId())) {
                    unKnownList.add(session);
                }
            }
        }

        // With no type-1 session there is nothing to look up, and the callback gets the empty
        // friend list at once.
        if (sessionIdList.size() > 0) {
            ChatContactManager.getInstance(mContext).getUserInfos(sessionIdList, new DataCallback() {
                @Override
                public void onSuccess(Object object) {
                    handleUserInfos((List)object);
                }

                public void handleUserInfos(List<ChatIMUserInfo> uInfoList) {
                    if (uInfoList != null && !uInfoList.isEmpty()) {
                        Map<Long, ChatIMUserInfo> userInfoMap = ChatMessageParser.toUserInfoMap(uInfoList);
                        Iterator s = unKnownList.iterator();

                        // In the inner loop, sessions lacking user info are parked as unknown, and
                        // the outer condition skips official users; the code after both classifies
                        // the rest. When the iterator runs out, the callback gets friendList, or
                        // null if it is empty. Example: A with no info, B official, C followed
                        // gives A unknown, B dropped, C friend, callback [C].
                        while(true) {
                            IMChatSession session;
                            ChatIMUserInfo uInfo;
                            do {
                                do {
                                    if (!s.hasNext()) {
                                        if (callback != null) {
                                            callback.onSuccess(friendList.isEmpty() ? null : friendList);
                                        }

                                        return;
                                    }

                                    session = (IMChatSession)s.next();
                                    uInfo = userInfoMap.get(session.getSessionId());
                                    if (uInfo != null) {
                                        break;
                                    }
                                    unknownSessions.put(session.getSessionId(), session);
                                } while(true);
                            } while(uInfo.isOfficial > 0);

                            SessionConverter.applyUserInfo(uInfo, session);
                            // Any one of the four friend marks is enough to make a friend; a
                            // session with none of them becomes a stranger.
                            if (uInfo.isMyFollow > 0 || uInfo.isMyTarget > 0 || ChatSessionFilter.isFriendSession(session) || session.isHasMySendMsg()) {
                                friendSessions.put(uInfo.uid, session);
                                friendList.add(session);
                            } else {
                                strangerSessions.put(uInfo.uid, session);
                            }
                        }

                    } else {
                        // With no user info at all, every candidate is parked as unknown, and the
                        // callback gets the still-empty friend list rather than null.
                        Iterator s = unKnownList.iterator();

                        while(s.hasNext()) {
                            IMChatSession temp = (IMChatSession)s.next();
                            unknownSessions.put(temp.getSessionId(), temp);
                        }

                        callback.onSuccess(friendList);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }

                }
            });
        } else if (callback != null) {
            callback.onSuccess(friendList);
        }

    }

    /**
     * Keeps the aggregate row, found by id -1000 and type 1, in step with strangerSessions. With
     * no strangers it removes the row; otherwise it creates the row if absent and sets its count,
     * summed unread, number of sessions with unread, and latest update time. Example: unread 2, 0,
     * 5 with times 100, 300, 200 gives count 3, unread 7, unread sessions 2, time 300.
     */
    private void updateStrangerEntry() {
        boolean isNeedAdd = false;
        InviteSession session = (InviteSession) sessionAdapter.findSession(-1000L, 1);
        if (this.strangerSessions.size() <= 0) {
            if (session != null) {
                sessionAdapter.removeSession(session);
            }

        } else {
            if (session == null) {
                isNeedAdd = true;
                session = new InviteSession();
                session.setSessionType(1);
                session.setSessionId(-1000L);
                session.inviteType = 1;
            }

            int sessionCount = 0;
            int unreadCount = 0;
            int unreadSessionCount = 0;
            long latestSendTime = 0L;

            for(int i = 0; i < strangerSessions.size(); ++i) {
                IMChatSession temp = strangerSessions.valueAt(i);
                if (temp != null) {
                    ++sessionCount;
                    if (temp.getUnreadCount() > 0) {
                        unreadCount += temp.getUnreadCount();
                        ++unreadSessionCount;
                    }

                    if (temp.getSessionUpdateTime() > latestSendTime) {
                        latestSendTime = temp.getSessionUpdateTime();
                    }
                }
            }

            session.sessionCount = sessionCount;
            session.setUnreadCount(unreadCount);
            session.unreadSessionCount = unreadSessionCount;
            session.setUpdateTime(latestSendTime);
            // A new row is added. An existing row was changed in place, so it only needs the
            // adapter re-sorted to move by its new time.
            if (isNeedAdd) {
                sessionAdapter.addSession(session);
            } else {
                sessionAdapter.sortSessions();
            }

        }
    }

    /**
     * Confirming logs in to IM again with the current uid; cancelling clears all managed fragments
     * when the host is MainActivity.
     */
    private void showKickedDialog() {
        (new ConfirmDialogBuilder<>(getActivity())).setMessage("您的账号已在其它设备登录，是否重新登录？").setOkButton("重新登录", new ConfirmDialogBuilder.DialogButtonListener() {
            public void onClick() {
                ImManager.getInstance().login(UserInfoManager.getUid2());
            }
        }).setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
            public void onClick() {
                FragmentActivity activity = PrivateSessionListFragmentV4.this.getActivity();
                if(activity instanceof MainActivity) {
                    ((MainActivity)activity).clearAllFragmentFromManageFragment();
                }

            }
        }).showConfirm();
    }

    @Override
    public void onChatStatusChanged(int type, boolean hasUld) {
        // Only type 1 with hasUld true triggers a reload. Once the stored sync-done flag is true,
        // reloads stop after refreshCount passes 5, meaning six since the last pull reset it to 0;
        // while the flag is false there is no cap.
        boolean sdkSyncDone = SharedPreferencesUtil.getInstance(mContext).getBoolean("key_im_sdk_sync_done_switch", false);
        if (sdkSyncDone && refreshCount > 5) {
            return;
        }

        if (canUpdateUi() && type == 1 && hasUld) {
            ++refreshCount;
            loadData();
        }

    }

    @Override
    public void onKickOut() {
        if (canUpdateUi()) {
            showKickedDialog();
        }
    }

    @Override
    public void onImStatusChanged(int status) {
        // Keeps the title's connection label current, using the same mapping as at startup.
        if (canUpdateUi()) {
            updateTitleByState(status);
        }
    }

    /**
     * Reclassifies sessions when fresh user info arrives. Unknown sessions move to the friend or
     * stranger map. Friends that lost every mark become strangers and are taken out of the
     * adapter, and strangers that gained a mark become friends and are appended. The aggregate row
     * is recomputed only when stranger membership changed. Official users are not reclassified but
     * still leave unknownSessions.
     */
    @Override
    public void onUsersLoaded(List<ChatIMUserInfo> userInfos) {
        if (userInfos != null && !userInfos.isEmpty()) {
            List<IMChatSession> sessions = new ArrayList();
            // This local list shadows the field, which is reached as this.friendSessions here. It
            // collects sessions demoted from friend to stranger.
            List<IMChatSession> friendSessions = new ArrayList();
            boolean strangerDataChanged = false;

            for (ChatIMUserInfo userInfo : userInfos) {
                if (userInfo.isOfficial <= 0) {
                    IMChatSession session = unknownSessions.get(userInfo.uid);
                    if (session == null) {
                        IMChatSession friendSession = this.friendSessions.get(userInfo.uid);
                        if (friendSession != null) {
                            SessionConverter.applyUserInfo(userInfo, friendSession);
                            if (userInfo.isMyFollow > 0 || ChatSessionFilter.isFriendSession(friendSession) || userInfo.isMyTarget > 0 || friendSession.isHasMySendMsg()) {
                                continue;
                            }

                            this.friendSessions.remove(userInfo.uid);
                            strangerSessions.put(userInfo.uid, friendSession);
                            friendSessions.add(friendSession);
                        } else {
                            IMChatSession strangerSession = strangerSessions.get(userInfo.uid);
                            if (strangerSession == null) {
                                continue;
                            }

                            SessionConverter.applyUserInfo(userInfo, strangerSession);
                            if (userInfo.isMyFollow <= 0 && userInfo.isMyTarget <= 0 && !ChatSessionFilter.isFriendSession(strangerSession) && !strangerSession.isHasMySendMsg()) {
                                continue;
                            }

                            strangerSessions.remove(userInfo.uid);
                            this.friendSessions.put(userInfo.uid, strangerSession);
                            sessions.add(strangerSession);
                        }
                        // Reached only after a demotion or a promotion, because unchanged friends
                        // and strangers continue earlier; both cases alter stranger membership.
                        strangerDataChanged = true;
                        continue;
                    }

                    SessionConverter.applyUserInfo(userInfo, session);
                    // A formerly unknown session with no friend mark becomes a stranger; with any
                    // mark it becomes a friend row to append.
                    if (userInfo.isMyFollow <= 0 && userInfo.isMyTarget <= 0 && !ChatSessionFilter.isFriendSession(session) && !session.isHasMySendMsg()) {
                        strangerSessions.put(userInfo.uid, session);
                        strangerDataChanged = true;
                    } else {
                        this.friendSessions.put(userInfo.uid, session);
                        sessions.add(session);
                    }
                }

                unknownSessions.remove(userInfo.uid);
            }

            if (!friendSessions.isEmpty()) {
                // Demoted sessions are removed straight from the adapter's own session list.
                sessionAdapter.getSessions().removeAll(friendSessions);
            }

            // Appends promoted and newly classified friend sessions; the list may be empty.
            sessionAdapter.appendSessions(sessions);
            if (strangerDataChanged) {
                updateStrangerEntry();
            }
        }
    }

    /**
     * 收到新消息变更本地列表数据
     */
    @Override
    public void onSessionsUpdated(List<IMChatSession> sessions) {
        // Each incoming session is matched by id against the three maps. A stored session gets its
        // fields updated from the incoming one: friend updates re-sort the adapter, and stranger
        // updates refresh the aggregate row. Ids found in no map go through handleSessionChanged.
        if (canUpdateUi() && sessionAdapter != null) {
            if (sessions != null && !sessions.isEmpty()) {
                Iterator s = sessions.iterator();

                while(s.hasNext()) {
                    IMChatSession session = (IMChatSession)s.next();
                    int state = classifySession(session);
                    long sessionId = session.getSessionId();
                    // Reset for each session, so the adapter is re-sorted after every friend
                    // update rather than once per batch.
                    boolean sortFriendList = false;
                    switch(state) {
                        case 2:
                            IMChatSession oldFSession = friendSessions.get(sessionId);
                            SessionConverter.updateSessionFields(oldFSession, session);
                            sortFriendList = true;
                            break;
                        case 4:
                            IMChatSession oldUSession = unknownSessions.get(sessionId);
                            SessionConverter.updateSessionFields(oldUSession, session);
                            break;
                        case 3:
                            IMChatSession oldSSession = strangerSessions.get(sessionId);
                            SessionConverter.updateSessionFields(oldSSession, session);
                            updateStrangerEntry();
                            break;
                        case 6:
                            handleSessionChanged(session);
                    }

                    if (sortFriendList && sessionAdapter != null) {
                        sessionAdapter.sortSessions();
                    }
                }

            }
        }
    }

    @Override
    public void onSessionEvent(int type, long sessionId, int chatMsgClass) {
        if(canUpdateUi() && sessionAdapter != null) {
            // Type 3 zeroes the unread count of every stranger and refreshes the aggregate row.
            // Type 1 with message class 1 removes the id from strangers, refreshing the row, or
            // else from unknown sessions. Other combinations change nothing.
            if (type == 3) {
                if (strangerSessions.size() > 0) {
                    for (int i = 0; i < strangerSessions.size(); i++) {
                        IMChatSession temp = strangerSessions.valueAt(i);
                        temp.setUnreadCount(0);
                    }
                    updateStrangerEntry();
                }
            } else if (type == 1 && chatMsgClass == 1) {
                IMChatSession friendSession = strangerSessions.get(sessionId);
                if (friendSession != null) {
                    strangerSessions.remove(sessionId);
                    updateStrangerEntry();
                    return;
                }

                IMChatSession unknownSession = unknownSessions.get(sessionId);
                if (unknownSession != null) {
                    unknownSessions.remove(sessionId);
                }
            }
        }
    }

    /**
     * Files a session found in no map using only cached user info. Official users are ignored, and
     * without cached info the session waits in unknownSessions for onUsersLoaded. Here only the
     * follow and target marks decide between friend and stranger.
     */
    private void handleSessionChanged(IMChatSession session) {
        long sessionId = session.getSessionId();
        ChatIMUserInfo userInfo = ChatContactManager.getInstance(mContext).getCachedUserInfo(sessionId, true);
        if(userInfo != null) {
            if(userInfo.isOfficial > 0) {
                return;
            }

            SessionConverter.applyUserInfo(userInfo, session);
            if (userInfo.isMyFollow <= 0 && userInfo.isMyTarget <= 0) {
                strangerSessions.put(sessionId, session);
                updateStrangerEntry();
            } else {
                friendSessions.put(sessionId, session);
                // A new friend is added to the adapter directly, while a new stranger only updates
                // the aggregate row.
                sessionAdapter.addSession(session);
            }
        } else {
            unknownSessions.put(sessionId, session);
        }
    }

    /** 会话所在分类：2 好友，3 陌生人，4 未知，6 新会话 */
    private int classifySession(IMChatSession session) {
        // Checked in friend, stranger, unknown order, so an id present in more than one map
        // reports the first match.
        long sessionId = session.getSessionId();
        if(friendSessions.get(sessionId) != null) {
            return 2;
        } else if(strangerSessions.get(sessionId) != null) {
            return 3;
        } else if(unknownSessions.get(sessionId) != null) {
            return 4;
        }
        return 6;
    }

    /** 构建menuItems */
    private List<String> buildMenuItems(IMChatSession session) {
        // Returns a single delete item for every session.
        List<String> menuList = new ArrayList();
        menuList.add("删除");
        return menuList;
    }

    /** 显示会话控制menu */
    private void showSessionMenu(int pos) {
        if (mActivity == null) {
            return;
        }

        // Same one-position shift as the click handler: list position 1 is session 0, and position
        // 0 shows no menu.
        int index = pos - 1;
        if (index < 0) {
            return;
        }
        final IMChatSession session = sessionAdapter.getSession(index);
        if (session == null) {
            return;
        }

        final List<String> menuList = buildMenuItems(session);
        if (menuList != null && !menuList.isEmpty()) {
            // Computed by subtracting the list's header view count, and handed to deleteSession
            // with the chosen session.
            final int menuPos = pos - sessionListView.getRefreshableView().getHeaderViewsCount();
            // The dialog is built once and reused; its items and click listener are replaced on
            // each call, so the listener captures the current session.
            if (menuDialog == null) {
                menuDialog = new MenuDialog(mActivity, menuList);
            }

            menuDialog.setItems(menuList);
            menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String itemValue = menuDialog.getItems().get(position);
                    if (TextUtils.equals(itemValue, "标为已读")) {
                        if (session.getSessionId() <= 0L) {
                            return;
                        }

                        chatService.markRead(session.getSessionId(), session.getSessionType(), null);
                        session.setUnreadCount(0);
                        sessionAdapter.sortSessions();
                    } else if (TextUtils.equals(itemValue, "删除")) {
                        // Deleting the aggregate row clears all strangers through the server. A
                        // normal row is first marked read on the client and locally, then deleted.
                        if (ChatSessionFilter.isStrangerEntry(session)) {
                            deleteStrangerSessions();
                        } else {
                            chatService.markRead(session.getSessionId(), session.getSessionType(), null);
                            session.setUnreadCount(0);
                            deleteSession(session, menuPos);
                        }
                    }

                    menuDialog.dismiss();
                }
            });
            menuDialog.show();
        }
    }

    /**
     * On success the session leaves friendSessions and the adapter, a toast confirms, and
     * SingleChatManager is notified of the change; a failure only shows a toast.
     */
    private void deleteSession(final IMChatSession item, final int menuPos) {
        if (chatService == null) {
            return;
        }

        chatService.deleteSession(item.getSessionId(), item.getSessionType(), new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                handleDeleteResult((Boolean)object);
            }

            public void handleDeleteResult(Boolean success) {
                // When the page is gone the local update is skipped, even though the delete has
                // already succeeded on the client.
                if (!canUpdateUi()) {
                    return;
                }

                friendSessions.remove(item.getSessionId());
                sessionAdapter.removeSession(item);
                ToastUtil.showSuccessToast(R.string.chat_delete_session_success);
                SingleChatManager.getInstance(mContext).notifySessionChanged(1, item.getSessionId(), item.getSessionType());
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(R.string.chat_delete_session_fail);
            }
        });
    }

    @Override
    protected boolean onPrepareNoContentView() {
        // Sets the empty-state image and text before the base class prepares the no-content view.
        setNoContentImageView(R.drawable.chat_img_no_session);
        setNoContentTitle("你还没有聊天消息哦\n不说话会憋成内伤哟~");
        return super.onPrepareNoContentView();
    }

    @Override
    public void onBroadcastMessage(ImBroadcastMessage message, boolean isSingleChatOpened) {
    }

    @Override
    public void onOfflineMessages(List<SingleChatMessage> messages) {
    }

    /**
     * Asks the server to clear stranger sessions. On success, a BaseChatDbAsyncTask deletes each
     * stranger session from the local message database in doInBackground, then in onPostExecute
     * empties strangerSessions and refreshes the aggregate row. On failure it shows the server's
     * message, or a network-error text when that message is empty.
     */
    private void deleteStrangerSessions() {
        // The request is sent with no parameters.
        Map<String, String> params = new HashMap();
        ChatRequest.clearStrangerSessions(params, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                runStrangerDelete((String)object);
            }

            public void runStrangerDelete(String jsonObjStr) {
                (new BaseChatDbAsyncTask() {
                    protected Object doInBackground() {
                        return removeStrangerSessions();
                    }

                    protected void onPostExecute(Object result) {
                        finishDelete((Void)result);
                    }

                    protected Void removeStrangerSessions() {
                        if (strangerSessions.size() > 0) {
                            for(int i = 0; i < strangerSessions.size(); ++i) {
                                IMChatSession tmpSession = strangerSessions.valueAt(i);
                                if (tmpSession != null) {
                                    ImMessageDao.deleteSession(mContext, tmpSession.getSessionId(), 1);
                                }
                            }
                        }

                        return null;
                    }

                    protected void finishDelete(Void aVoid) {
                        // With zero strangers left, updateStrangerEntry removes the aggregate row
                        // from the adapter.
                        strangerSessions.clear();
                        updateStrangerEntry();
                        ToastUtil.showSuccessToast(R.string.chat_delete_session_success);
                    }
                }).execute();
            }

            @Override
            public void onError(int code, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showFailToast(message);
                } else {
                    ToastUtil.showFailToast(R.string.chat_network_error);
                }

            }
        });
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_default_list;
    }
    @Override
    protected String getPageLogicName() {
        return "PrivateSessionListFragment";
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.chat_title_bar;
    }

    /**
     * Collects the ids of non-official type-1 sessions at visible positions and requests their
     * live status; showDialog true clears the live cache first. Positions run from the first
     * visible up to but not including the last visible, used directly as adapter indices and
     * bounded by the count: first 0 and last 5 checks indices 0 to 4.
     */
    private void checkLiveStatus(boolean showDialog) {
        int firstIndex = sessionListView.getRefreshableView().getFirstVisiblePosition();
        int lastIndex = sessionListView.getRefreshableView().getLastVisiblePosition();
        List<Long> userList = new ArrayList();

        for(; firstIndex < lastIndex; ++firstIndex) {
            if (firstIndex >= 0 && firstIndex < sessionAdapter.getCount()) {
                IMChatSession session = sessionAdapter.getSession(firstIndex);
                if (session != null && session.getSessionType() == 1 && !ChatSessionFilter.isOfficialUid(session.getSessionId())) {
                    userList.add(session.getSessionId());
                }
            }
        }

        if (!userList.isEmpty()) {
            if (showDialog) {
                ChatContactManager.getInstance(mContext).clearLiveCaches();
            }

            ChatContactManager.getInstance(mContext).getLiveStatuses(userList, new DataCallback() {
                @Override
                public void onSuccess(Object object) {
                    handleLiveStatus((List)object);
                }
                public void handleLiveStatus(List<ChatUserLiveStatus> statusList) {
                    // Results arriving after the page is gone, or empty, are dropped.
                    if (canUpdateUi()) {
                        if (statusList != null && !statusList.isEmpty()) {
                            applyLiveStatus(statusList);
                        }

                    }
                }

                @Override
                public void onError(int code, String message) {
                    Logger.d("PrivateSessionListFragment", "CheckLiveStatusListPage Fail! code=" + code + ",msg=" + message);
                }
            });
        }
    }

    /**
     * Indexes the results by uid, then sets each visible session's live status over the same range
     * checkLiveStatus used. A session the response does not mention gets null, clearing an old
     * badge. One notifyDataSetChanged at the end redraws all rows.
     */
    private void applyLiveStatus(List<ChatUserLiveStatus> statusList) {
        int firstIndex = sessionListView.getRefreshableView().getFirstVisiblePosition();
        int lastIndex = sessionListView.getRefreshableView().getLastVisiblePosition();
        Map<Long, ChatUserLiveStatus> liveStatusMap = new HashMap(statusList.size());
        Iterator iterator = statusList.iterator();

        while(iterator.hasNext()) {
            ChatUserLiveStatus liveStatus = (ChatUserLiveStatus)iterator.next();
            liveStatusMap.put(liveStatus.uid, liveStatus);
        }

        while(firstIndex < lastIndex) {
            if (firstIndex >= 0 && firstIndex < sessionAdapter.getCount()) {
                IMChatSession session = sessionAdapter.getSession(firstIndex);
                ChatUserLiveStatus liveStatus = liveStatusMap.containsKey(session.getSessionId()) ? liveStatusMap.get(session.getSessionId()) : null;
                session.setLiveStatus(liveStatus);
            }

            ++firstIndex;
        }

        sessionAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }
}
