package com.obratec.ting.android.chat.fragment.subscrible;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obratec.live.R;
import com.obratec.ting.android.chat.adapter.session.IMChatSessionListAdapter;
import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import app.callback7.ReadyListener;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import app.progress.ConfirmDialogBuilder;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import app.chat.callback.ChatContactManager;
import app.chat.callback.ChatUsersCallback;
import com.obratec.ting.android.host.imchat.database.BaseChatDbAsyncTask;
import com.obratec.ting.android.host.imchat.database.ChatSubsDbUtils;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.util.ChatMessageParser;
import app.chat.util.SessionConverter;
import app.chat.bridge.SingleChatManager;
import chatclient.ChatMessageManager;
import login.UserInfoManager;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import envswitch.EnvSwitchReceiver;
import app.playback.NetworkUtils2;
import chatlistener.ChatMessageListener;
import chatlistener.ChatGroupInfoListener;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 订阅会话列表fragment
 *
 */
public class SubsSessionListFragmentV4 extends BaseFragment2 implements ChatUsersCallback, ChatMessageListener, ChatGroupInfoListener {

    private ChatMessageManager chatManager;
    private IMChatSessionListAdapter adapter;
    private DataSetObserver dataObserver;
    private PullToRefreshListView sessionListView;
    private MenuDialog menuDialog;
    private boolean isLoading = false;
    private View clearView;

    private List<String> followMenuItems = Arrays.asList("取消关注", "删除");
    private List<String> deleteOnlyMenuItems = Arrays.asList("删除");

    public SubsSessionListFragmentV4() {
        super(false, null);
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        chatManager = SingleChatManager.getInstance(mContext).obtainClientWithForeground(this, true);
        sessionListView = (PullToRefreshListView) findViewById(R.id.chat_list_session);
        if (adapter == null) {
            adapter = new IMChatSessionListAdapter(mContext, 3);
        }
        sessionListView.setAdapter(adapter);
        clearView = findViewById(R.id.chat_ll_clear);

        setupListeners();

        ChatContactManager.getInstance(mContext).addUserListener(this);
        chatManager.addSessionListener(this);

    }

    @Override
    protected boolean onPrepareNoContentView() {
        setNoContentTitle(getResourcesSafe().getString(R.string.chat_no_subs_msg));
        return true;
    }

    @Override
    protected void onNoContentButtonClick(View v) {
        String url;
        if (EnvSwitchReceiver.getEnvironment() == 1) {
            url = "https://m.feedback.example/custom-service-app/feedback/submit";
        } else {
            url = "https://m.test.feedback.example/custom-service-app/feedback/submit";
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putBoolean("fit_soft_keyboard", true);
        startFragment(NativeHybridFragment.newInstance(bundle));
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected String getPageLogicName() {
        return "SubsSessionListFragment";
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.chat_title_bar;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_notice_and_sub_list;
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        loadData();
    }


    @Override
    public void onDestroyView() {

        ChatContactManager.getInstance(mContext).removeUserListener(this);

        // The listener is removed before release so that no callbacks reach this fragment after
        // its views are destroyed.
        if (chatManager != null) {
            SingleChatManager.getInstance(mContext).removeListener(this);
            chatManager.release(mContext);
        }

        if (adapter != null && dataObserver != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        dataObserver = null;
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                refreshSessions();
            }
        });
    }

    private void refreshSessions() {
        if (sessionListView == null) {
            return;
        }
        if (adapter == null) {
            adapter = new IMChatSessionListAdapter(mContext, 3);
            sessionListView.setAdapter(adapter);
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        // isLoading is cleared first in both callbacks, before the canUpdateUi check, so a result
        // that arrives after the view is gone does not leave later refreshes blocked.
        fetchSessions(new DataCallback<List<IMChatSession>>() {
            @Override
            public void onSuccess(final List<IMChatSession> sessions) {
                isLoading = false;
                if (!canUpdateUi()) {
                    return;
                }

                // A null list and an empty list are treated the same: fetchSessions passes null
                // when the server returns nothing, and either way the adapter is cleared and the
                // empty page is shown.
                if (sessions != null && sessions.size() > 0) {
                    adapter.setSessions(sessions);
                } else {
                    adapter.clear();
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                }

                if (sessionListView.isRefreshing()) {
                    sessionListView.onRefreshComplete();
                }
                // The clear-unread entry is shown only while at least one listed session still has
                // unread messages.
                clearView.setVisibility(getTotalUnreadCount() <= 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(int code, String message) {
                isLoading = false;
                if (!canUpdateUi()) {
                    return;
                }

                adapter.clear();

                onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                if (sessionListView.isRefreshing()) {
                    sessionListView.onRefreshComplete();
                }
            }
        });
    }

    private void setupListeners() {
        sessionListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // An id of -1 marks a header or footer row rather than a session, so no menu is
                // offered for it; returning true in every case consumes the long press so a normal
                // click does not also fire.
                if (id != -1L) {
                    //删除或取消关注相关操作
                    showItemMenu(position);
                }
                return true;
            }
        });
        sessionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView adds its own header row, so list positions are shifted by
                // one; position 0 is that header and is ignored, and position 3 maps to adapter
                // index 2.
                int _pos = position -1;
                if (_pos < 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                IMChatSession session = adapter.getSession(_pos);
                bundle.putString("title", session.getSessionName());
                bundle.putLong("toUid", session.getSessionId());
                bundle.putString("avatar_url", session.getSessionAvatar());
                bundle.putBoolean("is_subs_session", true);
                PrivateChatViewFragmentV2 chatFragment = PrivateChatViewFragmentV2.newInstance(bundle);
                startFragment(chatFragment, view);
            }
        });

        sessionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        // Any change in adapter contents switches the page between the empty view and the list, so
        // deleting the last session shows the empty page without a reload.
        dataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getCount() == 0) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                }
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        };
        // The observer is removed again in onDestroyView, since the adapter field outlives the
        // view.
        adapter.registerDataSetObserver(dataObserver);


        if (clearView != null) {
            // The entry starts out visible and is hidden once the first load finds no unread
            // messages.
            clearView.setVisibility(View.VISIBLE);
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickDebouncer filters repeated taps so that only one confirm dialog opens.
                    if (!ClickDebouncer.getInstance().onClick(view)) return;
                    showClearUnreadDialog();
                }
            });
        }

    }

    private void showClearUnreadDialog() {
        new ConfirmDialogBuilder<>(getActivity())
                .setTitle("清空未读").setMessage("确认清空所有的未读通知，并消除未读红点提示么？")
                .setOkBtnTextColor(getResourcesSafe().getColor(R.color.chat_blue_48B7E8))
                .setOkListener(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        new BaseChatDbAsyncTask<Void>() {

                            @Override
                            protected Void doInBackground() {

                                // The local rows are marked read first, then the read state of the
                                // session with id 5 and type 1 is sent through chatManager; both
                                // run off the UI thread.
                                ChatSubsDbUtils.readAllSubsIMSessions(mContext);
                                chatManager.markRead(5L, 1, null);
                                return null;
                            }

                            protected void onPostExecute(Void value) {
                                // The unread counts in memory are reset only when there are rows
                                // to update; otherwise no success toast is shown.
                                if (adapter.getCount() <= 0) {
                                    return;
                                }
                                for (IMChatSession session : adapter.getSessions()) {
                                    session.setUnreadCount(0);
                                }
                                adapter.notifyDataSetChanged();

                                ToastUtil.showSuccessToast("全部已读设置成功！");
                                clearView.setVisibility(getTotalUnreadCount() <= 0 ? View.GONE : View.VISIBLE);
                            }
                        }.execute();

                    }
                })
                .showConfirm();
    }

    private void fetchSessions(final DataCallback<List<IMChatSession>> callback) {
        SingleChatManager.getInstance(mContext).loadSubsSessions(new DataCallback<List<IMChatSession>>() {
            @Override
            public void onSuccess(final List<IMChatSession> sessions) {
                // If the view is gone, the callback is never called, so isLoading stays true until
                // another refresh path resets it.
                if (!canUpdateUi()) {
                    return;
                }
                if (sessions == null || sessions.isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    // Each subscription session id is a user id, which is why it can be used to
                    // look up user info.
                    List<Long> allSessionIds = new ArrayList<>(sessions.size());
                    for (IMChatSession session : sessions) {
                        allSessionIds.add(session.getSessionId());//subsciption userId
                    }
                    ChatContactManager.getInstance(mContext).getUserInfos(allSessionIds,
                            new DataCallback<List<ChatIMUserInfo>>() {
                                @Override
                                public void onSuccess(List<ChatIMUserInfo> list) {
                                    // Sessions with no matching user info keep the values they
                                    // already have, and the list is still delivered if the lookup
                                    // fails, so a failed profile query never hides sessions.
                                    if (list != null && !list.isEmpty()) {
                                        Map<Long, ChatIMUserInfo> userInfoMap = ChatMessageParser.toUserInfoMap(list);
                                        for (IMChatSession session : sessions) {
                                            ChatIMUserInfo userInfo = userInfoMap.get(session.getSessionId());
                                            if (userInfo != null) {
                                                SessionConverter.applyUserInfo(userInfo, session);
                                            }
                                        }
                                    }
                                    callback.onSuccess(sessions);
                                }

                                @Override
                                public void onError(int i, String errMsg) {
                                    callback.onSuccess(sessions);
                                }
                            });
                    // This runs as soon as the user-info query has started, before it returns, so
                    // the pull-to-refresh spinner stops without waiting for profile data.
                    if (sessionListView.isRefreshing()) {
                        sessionListView.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    private void showItemMenu(int position) {
        if (mActivity == null) {
            return;
        }
        // Unlike the click handler, this subtracts the real header count of the inner ListView, so
        // the adapter index stays right if more headers are added.
        position -= sessionListView.getRefreshableView().getHeaderViewsCount();
        if (position < 0) {
            return;
        }
        final IMChatSession session = adapter.getSession(position);
        if (session == null) {
            return;
        }

        if (menuDialog == null) {
            menuDialog = new MenuDialog(mActivity, followMenuItems);
        }
        // A session whose id equals the signed-in user's own uid cannot be unfollowed, so only the
        // delete entry is shown for it; the dialog is reused, so its items are reset on every long
        // press.
        menuDialog.setItems((session.getSessionId() == UserInfoManager.getUid2()) ? deleteOnlyMenuItems : followMenuItems);
        menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is read back from the dialog's current selections rather than from
                // either fixed list, because the same dialog may be showing either list.
                String item = menuDialog.getItems().get(position);
                if (TextUtils.equals(item, "取消关注")) {
                    // Ids of zero or below are not acted on, and the dialog then stays open
                    // because the early return skips the dismiss.
                    if (session.getSessionId() <= 0) return;
                    cancelFollow(session);
                } else if (TextUtils.equals(item, "删除")) {
                    if (session.getSessionId() <= 0) return;
                    confirmDeleteSession(session);
                }
                menuDialog.dismiss();
            }
        });
        menuDialog.show();
    }

    private void confirmDeleteSession(final IMChatSession session) {
        new ConfirmDialogBuilder<>(mActivity)
                .setMessage("是否删除该订阅下的所有消息？")
                .setOkButton("确认", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                            ToastUtil.showToast(R.string.chat_network_error);
                            return;
                        }
                        deleteSessionById(session.getSessionId());
                    }
                })
                .showConfirm();
    }

    private void cancelFollow(final IMChatSession session) {
        // Only sessions of type 1 can be unfollowed from here; any other type is ignored without
        // feedback.
        if (session.getSessionType() != 1) {
            return;
        }
        long anchorId = session.getSessionId();
        AnchorFollowManage.checkAndFollow(mActivity, anchorId, true, 56, 0, null, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFollow) {
                if (!canUpdateUi()) {
                    return;
                }
                // The session is removed only when the server reports the user as no longer
                // following; a null result or a true result leaves the list unchanged.
                if (isFollow != null && !isFollow) {
                    deleteSessionById(session.getSessionId());
                }
            }

            @Override
            public void onError(int code, String message) {
                String msg = !TextUtils.isEmpty(message) ? message : "网络异常，请稍后再试";
                ToastUtil.showFailToast(msg);
                Logger.d("SubsSessionListFragment", "AnchorFollowManage.followV2 Fail! ErrCode = " + code + ", ErrMsg = " + message);
            }
        }, UserInfoManager.isLoggedIn(), true);
    }

    /**
     * The row is removed from the list at once, before the server confirms the deletion, so the
     * list updates even if the server call later fails.
     */
    private void deleteSessionById(long userId) {
        IMChatSession session = adapter.findSession(userId, 1);
        if (session != null) {
            adapter.removeSession(session);
        }

        clearView.setVisibility(getTotalUnreadCount() <= 0 ? View.GONE : View.VISIBLE);

        SingleChatManager.getInstance(mContext).deleteSubsSession(userId, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (Logger.isDebug) ToastUtil.showSuccessToast("清除订阅号消息成功！");
                if (!canUpdateUi()) {
                    return;
                }
                // Once the last subscription row is gone, the whole session with id 5 and type 1
                // is also deleted on the server; the result is only logged.
                if (adapter.getCount() <= 0) {
                    chatManager.deleteSession(5L,
                            1, new DataCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (Logger.isDebug) Logger.d("SubsSessionListFragment", "远端删除订阅号消息成功");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    if (Logger.isDebug) Logger.d("SubsSessionListFragment", "远端删除订阅号消息失败！");
                                }
                            });
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.d("SubsSessionListFragment", "deleteOneSubsSessionData Fail!");
            }
        });
    }

    @Override
    public void onUsersLoaded(List<ChatIMUserInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() <= 0) {
            return;
        }
        boolean updated = false;
        for (ChatIMUserInfo userInfo : list) {
            // Incoming user info is matched against sessions of type 1 by uid; the sessions are
            // re-sorted only if at least one was changed and the view still exists.
            IMChatSession session = adapter.findSession(userInfo.uid, 1);
            if (session != null) {
                SessionConverter.applyUserInfo(userInfo, session);
                updated = true;
            }
        }
        if (updated && canUpdateUi()) {
            adapter.sortSessions();
        }
    }

    @Override
    public void onOfflineMessages(List<SingleChatMessage> list) {

    }

    @Override
    public void onBroadcastMessage(ImBroadcastMessage msg, boolean isRead) {
        
    }

    @Override
    public void onSessionsUpdated(List<IMChatSession> list) {
        // Only a change to the session with id 5 causes a reload; the reload is posted to the UI
        // thread because this callback may come from another thread. This assumes the list is
        // never null.
        for (IMChatSession session : list) {
            if (5L == session.getSessionId()) {
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (canUpdateUi()) {
                            loadData();
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onChatStatusChanged(int type, boolean success) {

    }

    @Override
    public void onSessionEvent(int type, long id, int sessionType) {
        if (!canUpdateUi()) {
            return;
        }
        // Type 6 clears the unread count of a single session, so the row and the clear-unread
        // entry are updated without reloading.
        if (type == 6) {
            IMChatSession session = adapter.findSession(id, 1);
            if (session == null) {
                return;
            }
            session.setUnreadCount(0);
            adapter.notifyDataSetChanged();

            clearView.setVisibility(getTotalUnreadCount() <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onImStatusChanged(int type) {

    }

    @Override
    public void onKickOut() {

    }

    private int getTotalUnreadCount() {
        int totalCount = 0;
        if (adapter != null && adapter.getCount() > 0) {
            for (IMChatSession session : adapter.getSessions()) {
                totalCount += session.getUnreadCount();
            }
        }
        return totalCount;
    }

}
