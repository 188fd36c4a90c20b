/*
 * Shows the signed-in user's one-to-one chat sessions with people they neither follow nor have
 * written to, and keeps that list current. fetchSessions asks the chat client for every session.
 * filterSessions drops system and official sessions, looks up user info, and keeps only eligible
 * strangers; those fill the adapter. strangerSessions mirrors the displayed sessions by session
 * id, and the session listener, the user listener and the delete path update it together with the
 * adapter. After a load, and when scrolling settles, the live status of visible rows is fetched
 * and written into their sessions.
 */
package com.obratec.ting.android.chat.fragment.newscenterV3;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obratec.live.R;
import com.obratec.ting.android.chat.adapter.session.IMChatSessionListAdapter;
import com.obratec.ting.android.chat.util.ChatSessionFilter;
import com.obratec.ting.android.chat.fragment.newscenter.PrivateMsgSettingFragment;
import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import app.callback7.ReadyListener;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import app.progress.ConfirmDialogBuilder;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import app.chat.callback.ChatContactManager;
import app.chat.callback.ChatUsersCallback;
import im.ImManager;
import im.ImService;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.util.ChatMessageParser;
import app.chat.util.SessionConverter;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import app.chat.bridge.SingleChatManager;
import chatclient.ChatMessageManager;
import login.UserInfoManager;
import com.obratec.ting.android.host.manager.stats.StatsTracker;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import app.ui.util.TitleBar;
import chatlistener.ChatMessageListener;
import chatlistener.ChatGroupInfoListener;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import utils.SharedPreferencesUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Listens to contact lookups, chat connection and session events. initUi must run before loadData,
 * because it creates chatManager, the adapter and the listeners that every other method relies on.
 */
public class StrangerSessionFragmentV3 extends BaseFragment2 implements ChatUsersCallback, ChatMessageListener , ChatGroupInfoListener {
    public static final String TAG = "StrangerSessionFragmentV3";

    private PullToRefreshListView listView;
    private IMChatSessionListAdapter adapter;

    private LoginInfoModelNew loginInfo;
    private ChatMessageManager chatManager;

    private DataSetObserver dataSetObserver;

    private long myUid;

    /**
     * Counts reloads started by onChatStatusChanged. It is reset to 0 only by pull-to-refresh, and
     * it is compared against 5 to stop further status-driven reloads.
     */
    private int retryCount = 0;

    /**
     * Sessions currently shown, keyed by session id. getSessionState uses membership here to
     * choose between merging an update into a shown row and trying to add a new one, so adds and
     * removes must touch this map and the adapter together.
     */
    private LongSparseArray<IMChatSession> strangerSessions = new LongSparseArray<>();
    private LongSparseArray<IMChatSession> pendingSessions = new LongSparseArray<>();

    /**
     * Set before the session request and cleared on each callback path. While it is true,
     * fetchSessions only ends the pull-to-refresh animation and starts no second request.
     */
    private boolean loadingInProgress = false;

    /**
     * Built once on first use and reused; its items are replaced each time the menu opens.
     */
    private MenuDialog menuDialog;
    /**
     * The click handler matches these labels by text, so a label changed here must be changed
     * there too.
     */
    private List<String> markReadAndDeleteOptions = Arrays.asList(new String[] { "标为已读", "删除" });
    private List<String> deleteOnlyOptions = Arrays.asList(new String[] { "删除" });

    /**
     * Makes the first live-status check after a load pass false and every later one pass true, so
     * the contact list is marked for refresh only on reloads.
     */
    private boolean firstLoad = true;

    /**
     * 0 代表不在滚动状态
     */
    private int scrollState = -1;

    public static StrangerSessionFragmentV3 newInstance() {
        return new StrangerSessionFragmentV3();
    }

    public StrangerSessionFragmentV3() {
        super(true,null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_newcenter_tab_item;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        // The settings icon opens PrivateMsgSettingFragment; the debouncer drops repeated taps so
        // only one fragment is started.
        titleBar.addAction(TitleBar.TitleAction.createIcon(getContext(),"tagSetting", 0, R.drawable.host_ic_standard_title_setting, R.color.host_color_111111_ffffff),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!ClickDebouncer.getInstance().onClick(view)){
                            return;
                        }
                        openSettings(view);
                    }
                });
        titleBar.relayout();
    }

    protected void openSettings(View source) {
        startFragment(PrivateMsgSettingFragment.newInstance(true), source);
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {

        setTitle("未关注人消息");

        getSlideView().getContentView().setBackgroundColor(getResourcesSafe().getColor(R.color.chat_white_ffffff));

        // The client is bound to this fragment and released in onDestroyView, so every later call
        // on chatManager depends on this line having run.
        chatManager = SingleChatManager.getInstance(mContext).obtainClientWithForeground(this, true);

        if (UserInfoManager.isLoggedIn()) {
            // When no one is logged in, loginInfo stays null and the row click handler passes an
            // empty avatar URL instead.
            loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        }

        myUid = UserInfoManager.getUid2();

        listView = (PullToRefreshListView) findViewById(R.id.chat_list_session);

        // An adapter kept from an earlier view is reused, so sessions already loaded survive a
        // view rebuild.
        if (adapter == null) {
            adapter = new IMChatSessionListAdapter(mContext);
        }
        listView.setAdapter(adapter);

        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Each adapter change resets the page state: NOCONTENT when the adapter holds 0
                // items, OK otherwise. Adds and removes elsewhere therefore update the empty view
                // with no extra call.
                onPageLoadingCompleted(adapter.getCount() == 0 ? BaseFragment.PageState2.NOCONTENT : BaseFragment.PageState2.OK);

            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        };

        adapter.registerDataSetObserver(dataSetObserver);
        // set title visible
        findViewById(R.id.chat_title_bar).setVisibility(View.VISIBLE);

        bindListeners();

        // These two registrations are undone in onDestroyView; without that, callbacks would reach
        // a fragment whose view is gone.
        ChatContactManager.getInstance(mContext).addUserListener(this);
        chatManager.addSessionListener(this);
    }

    @Override
    public void onDestroyView() {
        ChatContactManager.getInstance(mContext).removeUserListener(this);
        SingleChatManager.getInstance(mContext).removeListener(this);
        if (chatManager != null) {
            chatManager.release(mContext);
        }

        // The observer is unregistered before the field is cleared; clearing it first would leave
        // it attached to the adapter, which this fragment keeps.
        if (adapter != null && dataSetObserver != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }

        dataSetObserver = null;
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        // Fetching waits until the transition animation ends, so list updates do not compete with
        // it.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                fetchSessions();
            }
        });
    }

    private void fetchSessions() {
        if (chatManager != null && !loadingInProgress) {

            loadingInProgress = true;

            // Page 0 with a size of Integer.MAX_VALUE asks for every session in one call.
            chatManager.getSessionsByPage(0, Integer.MAX_VALUE, new DataCallback<List<IMChatSession>>() {
                @Override
                public void onSuccess(List<IMChatSession> sessions) {
                    // With no UI to update, only the loading flag and the refresh animation are
                    // reset; the adapter is left untouched.
                    if (!canUpdateUi()) {
                        loadingInProgress = false;
                        if (listView != null && listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        return;
                    }
                    if (sessions == null || sessions.isEmpty()) {
                        loadingInProgress = false;
                        adapter.clear();
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    } else {

                        // Filtering is asynchronous. loadingInProgress is cleared only inside this
                        // callback, so another fetch stays blocked until filtering finishes or
                        // fails.
                        filterSessions(sessions, new DataCallback<List<IMChatSession>>() {
                            @Override
                            public void onSuccess(final List<IMChatSession> finalSessions) {
                                loadingInProgress = false;
                                if (finalSessions == null || finalSessions.isEmpty()) {
                                    adapter.clear();
                                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                                } else {
                                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                                    adapter.setSessions(finalSessions);
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }

                                // 数据加载完成后检查在线状态
                                listView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 500 ms after the list is filled. The first run
                                        // passes false because firstLoad is still true; it then
                                        // flips firstLoad so later loads pass true.
                                        if (canUpdateUi()) {
                                            refreshLiveStatus(!firstLoad);
                                            firstLoad = false;
                                        }
                                    }
                                }, 500);

                            }

                            @Override
                            public void onError(int i, String s) {
                                loadingInProgress = false;
                            }
                        });
                    }

                    // This runs as soon as filterSessions has been started, so the refresh
                    // indicator can stop before the filtered rows appear.
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    loadingInProgress = false;
                    if (!canUpdateUi()) {
                        return;
                    }
                    // Rows already shown are kept on failure; the no-content state appears only
                    // when the adapter is empty.
                    if (adapter.getCount() <= 0) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    }

                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                }
            });
        } else {
            // When a load is already running or there is no client, the pull-to-refresh spinner is
            // still stopped so it does not hang.
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
        }
    }

    /**
     * Rebuilds strangerSessions from scratch in two stages: a synchronous pass keeps only eligible
     * sessions and collects their ids, then one user-info lookup decides the final set. The
     * callback gets null when the id list is empty or when nothing survives the lookup. When the
     * lookup returns no users, it gets the list as built, which may be empty; fetchSessions treats
     * both as no content.
     */
    private void filterSessions(final List<IMChatSession> sessions, final DataCallback<List<IMChatSession>> callback) {

        strangerSessions.clear();
        pendingSessions.clear();

        final List<IMChatSession> nonFollowSessions = new ArrayList<>();

        final List<Long> chatUidsLinkedWithSession = new ArrayList<>();

        // 过滤官方帐号和系统消息
        for (IMChatSession session : sessions) {
            if (session != null) {
                // Only session type 1 goes on to the further checks; every other type is dropped
                // here.
                if (session.getSessionType() != 1) {
                    continue;
                }
                // 过滤系统私信对话
                if (ChatSessionFilter.isSystemSession(session)) {
                    continue;
                }
                // 过滤我的好友和官方帐号
                if (ChatSessionFilter.isOfficialUid(session.getSessionId())) {
                    continue;
                }
                nonFollowSessions.add(session);

                chatUidsLinkedWithSession.add(session.getSessionId());
            }
        }

        if (chatUidsLinkedWithSession.size() > 0) {
            final List<IMChatSession> filteredSessions = new ArrayList<>();

            ChatContactManager.getInstance(mContext).getUserInfos(chatUidsLinkedWithSession, new DataCallback<List<ChatIMUserInfo>>() {
                @Override
                public void onSuccess(List<ChatIMUserInfo> list) {

                    // 未获取到用户列表或空列表
                    if (list == null || list.isEmpty()) {
                        // Without user info, the only test left is whether the user has sent a
                        // message in the session. Each kept session gets top type 0 and is
                        // recorded in strangerSessions.
                        for (IMChatSession session : nonFollowSessions) {
                            if (session == null) {
                                continue;
                            }

                            if (session.isHasMySendMsg()) {
                                continue;
                            }

                            session.setTopType(0);
                            filteredSessions.add(session);

                            strangerSessions.put(session.getSessionId(), session);
                        }

                        callback.onSuccess(filteredSessions);

                        return;
                    }

                    // The map is keyed by user id, so each session is matched to its user info by
                    // session id.
                    Map<Long, ChatIMUserInfo> map = ChatMessageParser.toUserInfoMap(list);

                    for (IMChatSession session : nonFollowSessions) {
                        if (session == null) {
                            continue;
                        }

                        // 用户信息存在
                        ChatIMUserInfo userInfo = map.get(session.getSessionId());
                        if (userInfo != null) {
                            // 已关注好友或关注公众号，不显示
                            if (userInfo.isMyFollow > 0 || userInfo.isOfficial > 0 || userInfo.isMyTarget > 0) {
                                continue;
                            }

                            // 自己发过消息给对方，不显示
                            if (session.isHasMySendMsg()) {
                                continue;
                            }

                            SessionConverter.applyUserInfo(userInfo, session);
                        } else {
                            if (session.isHasMySendMsg()) {
                                continue;
                            }
                        }
                        session.setTopType(0);

                        filteredSessions.add(session);
                        strangerSessions.put(session.getSessionId(), session);
                    }

                    if (callback != null) {
                        // An empty result is reported as null rather than as an empty list.
                        callback.onSuccess(filteredSessions.isEmpty() ? null : filteredSessions);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        callback.onError(i, s);
                    }
                }
            });
        } else {
            // No session passed the first stage, so no lookup is made and the result is null.
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }


    private void bindListeners() {
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with id -1, such as ListView header rows, get no menu. Returning true
                // consumes the long press, so no item click follows it.
                if (id != -1) {
                    showSessionMenu(position);
                }
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by one, so position 1 maps to adapter index 0 and position
                // 0 is ignored.
                int rp = position - 1;
                if (rp < 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                IMChatSession session = adapter.getSession(rp);
                if (session == null)
                    return;
                bundle.putBoolean("isOfficialAccount", session.isOfficialSession() > 0);
                bundle.putString("title", session.getSessionName());
                bundle.putLong("toUid", session.getSessionId());
                bundle.putString("meHeadUrl", loginInfo == null ? "" : loginInfo.getMobileSmallLogo());
                bundle.putString("avatar_url", session.getSessionAvatar());
                openChat(view, bundle);
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> xListView) {
                // A manual refresh resets the retry counter, so reloads driven by connection
                // status can run again.
                retryCount = 0;
                loadData();
            }
        });

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the change to idle is recorded. 800 ms later, scrollIdleRunnable refreshes
                // live status if the state still reads 0.
                if (scrollState == 0) {
                    StrangerSessionFragmentV3.this.scrollState = scrollState;
                    listView.postDelayed(scrollIdleRunnable, 800);
                    Logger.d(TAG, "List Scroll State Is SCROLL_STATE_IDLE");
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Shared across calls so that each idle event posts the same runnable.
     */
    private Runnable scrollIdleRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isIdle = StrangerSessionFragmentV3.this.scrollState == 0;
            if (isIdle && canUpdateUi()) {
                refreshLiveStatus(false);
            }
        }
    };

    protected void openChat(View source, Bundle param) {
        startFragment(PrivateChatViewFragmentV2.newInstance(param), source);
    }

    private void showSessionMenu(int pos) {
        if (mActivity == null) return;
        // Uses the same one-position shift as the click handler to find the adapter index.
        final int rp = pos - 1;
        if (rp < 0) return;
        final IMChatSession session = adapter.getSession(rp);
        if (session == null) return;

        // This index is captured now and handed to deleteSession. The session itself is removed
        // from the adapter only after the server confirms.
        final int position = pos - listView.getRefreshableView().getHeaderViewsCount();

        if (menuDialog == null) {
            menuDialog = new MenuDialog(mActivity, markReadAndDeleteOptions);
        }

        // Sessions with unread messages get both options; read sessions get only the delete
        // option.
        menuDialog.setItems(session.getUnreadCount() > 0 ? markReadAndDeleteOptions : deleteOnlyOptions);

        menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // The option is looked up by index in the dialog's current items, which the line
                // above has just set for this session.
                String option = menuDialog.getItems().get(which);
                if (TextUtils.equals(option, "标为已读")) {
                    // Marking as read is skipped for session ids of 0 or below; the row is left
                    // unchanged.
                    if (session.getSessionId() <= 0) {
                        return;
                    }
                    chatManager.markRead(session.getSessionId(), session.getSessionType(), null);
                    session.setUnreadCount(0);
                    adapter.notifyDataSetChanged();
                } else if (TextUtils.equals(option, "删除")) {
                    // 删除
                    chatManager.markRead(session.getSessionId(), session.getSessionType(), null);
                    session.setUnreadCount(0);
                    deleteSession(session, position);

                }

                menuDialog.dismiss();
            }
        });
        menuDialog.show();
    }

    /**
     * The adapter row and the strangerSessions entry are removed only in onSuccess, after the
     * server confirms. On failure a toast is shown and the list keeps the session. On success
     * SingleChatManager is notified of the change with code 1.
     */
    private void deleteSession(final IMChatSession session, final int position) {
        if (this.chatManager == null) {
            return;
        }
        this.chatManager.deleteSession(session.getSessionId(), session.getSessionType(), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                adapter.getSessions().remove(session);
                strangerSessions.remove(session.getSessionId());
                adapter.notifyDataSetChanged();
                ToastUtil.showSuccessToast(R.string.chat_delete_session_success);
                SingleChatManager.getInstance(mContext).notifySessionChanged(1, session.getSessionId(), session.getSessionType());
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.showFailToast(R.string.chat_delete_session_fail);
            }
        });
    }


    @Override
    public void onMyResume() {
        tabIdInBugly = 45751;
        super.onMyResume();

        ImService connectionManager = ImManager.getInstance();
        // Each resume asks the IM service to reconnect if needed, so sessions can load after the
        // app returns from the background.
        connectionManager.reconnectIfNeeded();
        StatsTracker.INSTANCE.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsTracker.INSTANCE.onPause();
    }

    @Override
    protected String getPageLogicName() {
        return "StrangerSessionFragment";
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.chat_title_bar;
    }

    /**
     * OK logs in again with the current uid. Cancel clears every managed fragment, but only when
     * the host is MainActivity.
     */
    private void showReloginDialog() {

        new ConfirmDialogBuilder<>(getActivity()).setMessage((CharSequence) "您的账号已在其它设备登录，是否重新登录？").setOkButton("重新登录", new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                ImManager.getInstance().login(UserInfoManager.getUid2());
            }
        }).setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).clearAllFragmentFromManageFragment();
                }
            }
        }).showConfirm();
    }

    @Override
    public void onImStatusChanged(int i) {

    }

    @Override
    public void onChatStatusChanged(int expire, boolean wasEnable) {
        // Once the preference switch is on and more than 5 retries have run, status changes no
        // longer reload. For example, retryCount 6 with the switch on returns here; with the
        // switch off there is no limit.
        if (SharedPreferencesUtil.getInstance(mContext).getBoolean("key_im_sdk_sync_done_switch", false) && retryCount > 5) {
            return;
        }

        if (!canUpdateUi()) {
            return;
        }

        // Only expire == 1 together with wasEnable counts as a retry and reloads the list.
        if(expire == 1 &&wasEnable ){
            retryCount++;

            loadData();

        }
    }

    @Override
    public void onKickOut() {
        if (!canUpdateUi()) {
            return;
        }
        // The relogin dialog needs a live UI, so a kick-out while detached shows nothing.
        showReloginDialog();
    }

    /**
     * Refreshes user info on the sessions already shown. Users absent from strangerSessions are
     * ignored. A shown session whose user is now followed or official is dropped from both the map
     * and the adapter, and the adapter is notified once after all removals.
     */
    @Override
    public void onUsersLoaded(List<ChatIMUserInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        List<IMChatSession> newSessions = new ArrayList<>();
        List<IMChatSession> needRemoved = new ArrayList<>();

        for (ChatIMUserInfo userInfo : list) {
            IMChatSession session = strangerSessions.get(userInfo.uid);
            if (session != null) {
                // do not display followed friends and official account
                if (userInfo.isMyFollow > 0 || userInfo.isOfficial > 0) {
                    strangerSessions.remove(userInfo.uid);
                    needRemoved.add(session);
                    continue;
                }

                SessionConverter.applyUserInfo(userInfo, session);
                session.setTopType(0);
            }
        }

        if (!needRemoved.isEmpty()) {

            adapter.getSessions().removeAll(needRemoved);

            adapter.notifyDataSetChanged();
        }

        if (!newSessions.isEmpty()) {
            adapter.appendSessions(newSessions);
        }
    }

    @Override
    public void onOfflineMessages(List<SingleChatMessage> list) {

    }

    @Override
    public void onSessionsUpdated(List<IMChatSession> list) {
        // Each session in the update is classified, and the list is re-sorted after every session
        // that changed it.
        if (!canUpdateUi() || adapter == null) {
            return;
        }
        if (list == null || list.isEmpty())
            return;

        for (IMChatSession session : list) {
            int state = getSessionState(session);

            boolean sessionListChanged = false;

            long uid = session.getSessionId();

            switch (state) {
                case 1:
                    // 系统或官方会话不用出来
                    break;

                case 3:

                    // State 3 means strangerSessions holds this id, so the shown instance exists.
                    // The update is merged into it, and it is removed if the user has now sent a
                    // message.
                    IMChatSession sessionInDisplayed = strangerSessions.get(uid);

                    SessionConverter.updateSessionFields(sessionInDisplayed, session);

                    removeSentSession(sessionInDisplayed);

                    sessionListChanged = true;
                    break;
                case 6:
                    // A session not yet shown is added only if addSessionIfEligible accepts it.
                    sessionListChanged = addSessionIfEligible(session);
                    break;
                case 5:

                    break;

                default:
                    break;
            }

            if (sessionListChanged && adapter != null) {
                adapter.sortSessions();
            }
        }
    }

    /**
     * Removes the first adapter entry with the same session id, and its strangerSessions entry.
     * This happens only when the given session has a message sent by the user. The iterator's
     * remove is used because the list is changed while it is being walked. The adapter is not
     * notified here; the caller re-sorts afterwards.
     */
    private void removeSentSession(IMChatSession session) {
        if (!canUpdateUi() || session == null || !session.isHasMySendMsg()) {
            return;
        }

        if (adapter != null) {
            List<IMChatSession> adapterSessions = adapter.getSessions();

            if (adapterSessions != null && !adapterSessions.isEmpty()) {
                Iterator<IMChatSession> it = adapterSessions.iterator();

                if (it != null) {
                    while (it.hasNext()) {
                        IMChatSession sessionInAdapter = it.next();

                        if (sessionInAdapter == null) {
                            continue;
                        }

                        if (session.getSessionId() == sessionInAdapter.getSessionId()) {
                            it.remove();
                            strangerSessions.remove(session.getSessionId());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The order of checks decides the result: type 2 returns 5, then system or official sessions
     * return 1, then shown sessions return 3, and all others return 6. For example, a type 1
     * session from an ordinary user that is already in strangerSessions returns 3; if absent it
     * returns 6.
     */
    private int getSessionState(IMChatSession session) {
        if (session.getSessionType() == 2) {
            return 5;
        }

        if (ChatSessionFilter.isSystemSession(session) || ChatSessionFilter.isOfficialUid(session.getSessionId())) {
            return 1;
        }

        if (strangerSessions.get(session.getSessionId()) != null) {
            return 3;
        }

        return 6;
    }

    /**
     * 将符合条件的未关注人会话加入当前列表
     *
     * @param session
     * @return true 表示会话已加入列表，需要更新UI
     */
    private boolean addSessionIfEligible(IMChatSession session) {
        if (session == null || ChatSessionFilter.isSystemSession(session)) {
            return false;
        }

        // When cached user info exists, its fields are copied into the session before the follow
        // and sent-message checks. Without it, only the sent-message check applies.
        ChatIMUserInfo emUser = ChatContactManager.getInstance(mContext).getCachedUserInfo(session.getSessionId(), true);

        if (emUser != null) {
            SessionConverter.applyUserInfo(emUser, session);
            session.setTopType(0);

            // 已经关注或自己曾发送过消息，则不显示
            if (emUser.isMyFollow > 0 || emUser.isMyTarget > 0 || session.isHasMySendMsg()) {
                return false;
            }
        } else {
            // 自己曾发送过消息，则不显示
            if (session.isHasMySendMsg()) {
                return false;
            }

            session.setTopType(0);
        }

        // Map and adapter are updated together, so later updates for this id take the merge path
        // in onSessionsUpdated.
        strangerSessions.put(session.getSessionId(), session);

        adapter.addSession(session);

        return true;
    }

    private void refreshLiveStatus(boolean refreshContactList) {
        // Collects session ids from the first visible position up to, but not including, the last
        // visible one. Indices outside the adapter are skipped.
        int first = listView.getRefreshableView().getFirstVisiblePosition();
        int count = listView.getRefreshableView().getLastVisiblePosition();
        List<Long> friendUids = new ArrayList<>();

        for (int i = first; i < count; i++) {
            if (i < 0 || i >= adapter.getCount()) {
                continue;
            }

            IMChatSession session = adapter.getSession(i);

            // Only type 1 sessions from non-official users are queried.
            if (session == null
                    || session.getSessionType() != 1
                    || ChatSessionFilter.isOfficialUid(session.getSessionId())) {
                continue;
            }

            friendUids.add(session.getSessionId());
        }

        if (friendUids.isEmpty()) {
            return;
        }

        // Passing true marks the contact cache as needing a refresh before the status request is
        // made.
        if (refreshContactList) {
            ChatContactManager.getInstance(mContext).setNeedsRefresh(true);
        }

        ChatContactManager.getInstance(mContext).getLiveStatuses(friendUids, new DataCallback<List<ChatUserLiveStatus>>() {
            @Override
            public void onSuccess(List<ChatUserLiveStatus> statusList) {
                // The response may arrive after the view is gone, so it is dropped when the UI
                // cannot update.
                if (!canUpdateUi()) {
                    return;
                }
                if (statusList != null && !statusList.isEmpty()) {
                    applyLiveStatus(statusList);
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.d(TAG, "CheckLiveStatusListPage Fail! code=" + i + ",msg=" + s);
            }
        });
    }

    private void applyLiveStatus(List<ChatUserLiveStatus> statusList) {
        int first = listView.getRefreshableView().getFirstVisiblePosition();
        int last = listView.getRefreshableView().getLastVisiblePosition();

        // Statuses are indexed by uid, so each visible session finds its own status in one lookup.
        Map<Long, ChatUserLiveStatus> statusMap = new HashMap<>(statusList.size());

        for (ChatUserLiveStatus liveStatus : statusList) {
            statusMap.put(liveStatus.uid, liveStatus);
        }

        for (int i = first; i < last; i++) {
            if (i < 0 || i >= adapter.getCount()) {
                continue;
            }

            IMChatSession session = adapter.getSession(i);

            // Sessions missing from the response get null, which clears any status set earlier.
            // For example, if uids 7 and 9 are visible and only 7 is returned, 9's status becomes
            // null.
            session.setLiveStatus(
                    statusMap.containsKey(session.getSessionId()) ? statusMap.get(session.getSessionId()) : null
            );
        }

        // One notify after all visible rows are updated redraws them together.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBroadcastMessage(ImBroadcastMessage message, boolean update) {

    }

    @Override
    protected boolean onPrepareNoContentView() {
        // Sets the title before the parent prepares the empty view.
        setNoContentTitle("暂无内容");
        return super.onPrepareNoContentView();
    }

    @Override
    protected void setNoContentTitleLayout(View view) {
        // The empty-view title is shown at 12sp.
        super.setNoContentTitleLayout(view);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    @Override
    public void onSessionEvent(int messageId, long eventId, int result) {

    }
}
