/*
 * Shows the notice messages of one fixed conversation in a pull-to-refresh list, paged 20 at a
 * time through the chat client, and fetches sender profiles after each page. Live notices that
 * arrive while the list is at the top go straight into the adapter; while it is scrolled down they
 * are held in pendingMessages, and a floating card shows their count until a tap or a scroll back
 * to the top flushes them in. senderUidSet holds the uids whose profile request is still open, so
 * each sender is requested only once at a time. A long press opens a menu whose confirmed action
 * goes to noticePresenter; its success tells the adapter which row to remove, and onRemove then
 * reloads. Exposure of the visible rows is reported after scrolling stops and after a resume that
 * follows a pause.
 */
package com.obratec.ting.android.chat.fragment.notice;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.adapter.newscenter.NoticeAdapterV2;
import com.obratec.ting.android.chat.util.ChatSessionFilter;
import app.callback7.ReadyListener;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.xmutil.Logger;

import androidx.annotation.Nullable;

import app.chat.bridge.SingleChatManager;
import app.chat.callback.ChatContactManager;
import app.chat.callback.ChatUsersCallback;
import app.net.http.ConcurrentSet;
import app.notice.AnchorPhotoViewer;
import app.notice.NoticeMenuDialog;
import app.progress.ConfirmDialogBuilder;
import app.resources6.HostColorIds;
import app.resources6.ViewIds;
import app.router.BundleRouter;
import app.support2.UrlUtil;
import app.util3.TingDataHelper;
import callback.ResultCallback;
import chat.singletalk.SingleTalkAction;
import chat.singletalk.SingleTalkSender;
import chatclient.ChatMessageManager;
import chatlistener.ChatMessageListener;
import envswitch.EnvSwitchReceiver;
import live.player.PlaySourceUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 创作中心：通知卡位
 */
public class CreationNoticeCardFragmentV2 extends BaseFragment2 implements View.OnClickListener, NoticeAdapterV2.ContentClickListener,
        NoticeAdapterV2.LongPressListener, NoticeAdapterV2.MenuActionListener, NoticeAdapterV2.RemoveListener,
        SingleTalkAction.SingleTalkCallback, ChatUsersCallback, ChatMessageListener {
    /**
     * Takes no arguments; all setup happens in initUi and loadData.
     */
    public static CreationNoticeCardFragmentV2 newInstance() {
        CreationNoticeCardFragmentV2 fragment = new CreationNoticeCardFragmentV2();
        return fragment;
    }

    private NoticeAdapterV2 adapter;
    private RefreshLoadMoreListView listView;
    private TextView tvRefresh, tvNotice;
    private CardView cardNotice;

    /**
     * True only while a pull-to-refresh load runs, which replaces the list; load-more and removal
     * reloads set it false and append. Both loadNotices and its callback read it.
     */
    private boolean refreshing;
    /**
     * Image viewer reused for every image tap; onImageClick loads it with a single photo each
     * time.
     */
    private AnchorPhotoViewer tipPopup;
    /**
     * Sends the action chosen in the long-press menu; its result comes back through onTalkSuccess
     * or onTalkError because this fragment is its callback.
     */
    private SingleTalkAction noticePresenter;
    /**
     * Obtained in initUi and released in onDestroyView; every query and read mark in this class
     * goes through it.
     */
    private ChatMessageManager chatManager;
    /**
     * Runs the delayed post-refresh steps; onDestroyView removes all its callbacks so none of them
     * fire after the view is gone.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Last scroll height reported by the list, 0 meaning at the top; onOfflineMessages buffers
     * live notices whenever it is above 0.
     */
    private int scrollY;
    /**
     * Live notices not yet shown. getDataCount counts them, so the paging offset includes them
     * before they reach the adapter.
     */
    private List<SingleChatMessage> pendingMessages = new ArrayList<>();
    /**
     * add returns false for a uid already present, which stops duplicate profile requests. Entries
     * leave when a profile arrives or a request fails, so the same sender can be requested again
     * later.
     */
    private ConcurrentSet<Long> senderUidSet = new ConcurrentSet<>();
    /**
     * Fetched messages that toTalkModels dropped for empty content, added to the paging offset.
     * Example: a page of 20 with 2 empty gives 18 rows, and the next offset is 18 + 2 = 20.
     */
    private int skippedMsgCount;

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_notice_and_sub_card;
    }

    @Override
    protected String getPageLogicName() {
        return "CreationNoticeCardFragmentV2";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        tvRefresh = (TextView) findViewById(ViewIds.chat_tv_refresh);
        cardNotice = (CardView) findViewById(ViewIds.chat_cv_notice);
        tvNotice = (TextView) findViewById(ViewIds.chat_tv_notice);
        listView = (RefreshLoadMoreListView) findViewById(ViewIds.chat_list_session);

        tipPopup = new AnchorPhotoViewer(getActivity());

        // Passes this fragment, which implements ChatMessageListener, so live messages arrive in
        // onOfflineMessages.
        chatManager = SingleChatManager.getInstance(mContext).obtainClientWithForeground(this, true);
        // Feeds onUsersLoaded; the matching removeUserListener is in onDestroyView.
        ChatContactManager.getInstance(mContext).addUserListener(this);

        bindCardClick();
        setupListView();

        noticePresenter = new SingleTalkSender(mContext, this);
    }

    @Override
    protected void loadData() {
        // Waits for the enter animation before the spinner and the query. onRefresh also comes
        // through here, so every pull marks the conversation read again.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                listView.setRefreshing(true);
                markAsRead();
                loadNotices();
            }
        });
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.dismissPopup();
        }
        // Read by onMyResume to report exposure again after the page comes back.
        wasPaused = true;
    }

    @Override
    public void onDestroyView() {
        if (chatManager != null) {
            chatManager.release(mContext);
        }
        mainHandler.removeCallbacksAndMessages(null);
        ChatContactManager.getInstance(mContext).removeUserListener(this);
        super.onDestroyView();
    }

    private void bindCardClick() {
        cardNotice.setOnClickListener(this);
    }

    private void setupListView() {
        adapter = new NoticeAdapterV2(mActivity, 1);
        // The guide shows only while the stored flag "notice_guide_is_shown" is false.
        adapter.setShowGuide(!TingDataHelper.getInstance(mContext).getBoolean("notice_guide_is_shown"));
        listView.setAllHeaderViewColor(getResourcesSafe().getColor(HostColorIds.chat_red_f43530));
        listView.setScrollHeightListener(new RefreshLoadMoreListView.ScrollHeightListener() {
            @Override
            public void onScrollHeightChanged(int i) {
                scrollY = i;
                // At the top, pending notices are flushed, with the selection computed before the
                // flush clears the list; three pending give position 4. With none pending this
                // only hides the card.
                if (i == 0) {
                    flushPendingMessages(pendingMessages.size()+1);
                }
            }
        });
        listView.setOnRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Makes loadNotices clear the adapter and reset the skipped count, then goes
                // through loadData to mark read and query.
                refreshing = true;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Keeps the shown rows; the next page starts at getDataCount plus skippedMsgCount.
                refreshing = false;
                loadNotices();
            }
        });
        listView.addScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any scroll state change closes the adapter popup; exposure is reported only 300
                // ms after the list goes idle.
                if (adapter != null) {
                    adapter.dismissPopup();
                }
                if (i == SCROLL_STATE_IDLE) {
                    postOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportVisibleItems();
                        }
                    }, 300);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        listView.setAdapter(adapter);
        adapter.setContentClickListener(this);
        adapter.setLongPressListener(this);
        adapter.setRemoveListener(this);
        adapter.setMenuActionListener(this);
    }

    // List
    // --------------------------------------------------------
    private void loadNotices() {
        // Clears before the offset is computed, so a refresh queries from the emptied adapter plus
        // any pending notices.
        if (refreshing) {
            adapter.clear();
            adapter.setMinTime(Long.MAX_VALUE);
            skippedMsgCount = 0;
        }
        List<Long> uid = new ArrayList<>();
        uid.add(999910L);
        // Offset is shown rows plus pending notices plus skipped messages, and the page size is
        // 20. Example: 40 rows, 1 pending and 2 skipped query from 43. The uid list holds only the
        // fixed conversation id.
        chatManager.queryMessages(uid, getDataCount() + skippedMsgCount, 20, new ResultCallback<List<SingleChatMessage>>() {
            @Override
            public void onSuccess(@Nullable List<SingleChatMessage> o) {
                handleNotices(o);
            }

            public void handleNotices(List<SingleChatMessage> messages) {
                if (!canUpdateUi()) {
                    return;
                }
                if (messages != null && messages.size() > 0) {
                    List<SingleTalkModel> models = toTalkModels(messages);
                    // Counts only what toTalkModels dropped, keeping the offset aligned with the
                    // server's list.
                    skippedMsgCount += messages.size() - models.size();
                    // Clears a second time on success, dropping rows inserted while the query was
                    // in flight, so a refresh shows exactly this page.
                    if (refreshing) {
                        adapter.clear();
                    }
                    adapter.addItems(models);
                    List<Long> uids = new ArrayList<>();
                    // Uses the raw messages, so senders of skipped messages are also requested.
                    for (SingleChatMessage message : messages) {
                        if (senderUidSet.add(message.mSenderUid)) {
                            uids.add(message.mSenderUid);
                        }
                    }
                    loadUserInfos(uids);
                }
                // A full page of 20 means more may follow. A shorter page sets the end-of-list
                // footer; a null result only turns paging off.
                listView.setHasMore(messages != null && messages.size() >= 20);
                listView.onRefreshComplete();
                if (messages != null && messages.size() < 20) {
                    listView.setFootViewText(R.string.chat_no_more_msg);
                }
                // After a refresh, the header is recoloured, pulling is disabled and the refresh
                // text is shown. With results, the text hides at 3 s and pulling and the red
                // header return at 3.5 s; each step checks canUpdateUi first.
                if (refreshing) {
                    listView.setAllHeaderViewColor(getResourcesSafe().getColor(HostColorIds.chat_color_f3f4f5_121212));
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    tvRefresh.setVisibility(View.VISIBLE);
                    if (messages != null && !messages.isEmpty()) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (canUpdateUi()) {
                                    listView.completeRefreshWithHasMore(messages != null && messages.size() >= 20);
                                    tvRefresh.setVisibility(View.GONE);
                                }
                            }
                        }, 3000);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (canUpdateUi()) {
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    listView.setAllHeaderViewColor(getResourcesSafe().getColor(HostColorIds.chat_red_f43530));
                                }
                            }
                        }, 3500);
                    } else {
                        // An empty or null refresh ends at once, and only this branch reports the
                        // page state: NOCONTENT if the adapter is empty, otherwise OK.
                        tvRefresh.setVisibility(View.GONE);
                        listView.setHasMore(false);
                        listView.completeRefreshWithHasMore(false);
                        onPageLoadingCompleted(adapter.getCount() == 0 ? BaseFragment.PageState2.NOCONTENT : BaseFragment.PageState2.OK);
                    }

                }
            }

            @Override
            public void onError(int i, String s) {
                // On failure the rows already shown stay; only the refresh ends and paging stops.
                if (!canUpdateUi()) {
                    return;
                }
                listView.onRefreshComplete();
                listView.completeRefreshWithHasMore(false);
                listView.setHasMore(false);
                listView.setFootViewText(R.string.chat_no_more_msg);
            }
        });
    }

    // Users
    // ---------------------------------------------------
    private void loadUserInfos(final List<Long> uids) {
        ChatContactManager.getInstance(mContext).getUserInfos(uids, new ResultCallback<List<ChatIMUserInfo>>() {
            @Override
            public void onSuccess(@Nullable List<ChatIMUserInfo> o) {
                handleUserInfos(o);
            }

            @Override
            public void onError(int i, String s) {
                // Frees these uids so a later message from the same sender triggers a new request.
                for (Long uid : uids) {
                    senderUidSet.remove(uid);
                }
            }

            public void handleUserInfos(List<ChatIMUserInfo> users) {
                if (users == null || users.isEmpty() || !canUpdateUi()) {
                    return;
                }
                for (ChatIMUserInfo user : users) {
                    // Clears successful uids from the set before the adapter gets the profiles.
                    senderUidSet.remove(user.uid);
                }
                adapter.updateUserInfo(users);
            }
        });
    }

    // IM Message
    // -----------------------------------------
    public int getDataCount() {
        // Rows shown plus pending notices; 0 before setupListView has created the adapter.
        return adapter == null ? 0 : (adapter.getCount() + pendingMessages.size());
    }

    private void markAsRead() {
        // Uses the same fixed id that loadNotices queries.
        chatManager.markRead(999910L, 1, null);
    }

    /**
     * Called with the pending count each time a notice is buffered, and sets the card text with an
     * orange span over part of it.
     */
    private void updateBadge(int unread) {
        String content = "" + unread + "";
        SpannableString _content = new SpannableString(content);
        _content.setSpan(new ForegroundColorSpan(getResourcesSafe().getColor(HostColorIds.chat_orange_f86442)),
                1, content.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNotice.setText(_content);
    }

    @Override
    public void onClick(View v) {
        // The debouncer rejects quick repeat taps.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.chat_cv_notice) {
            // Tapping the card flushes pending notices and jumps to position 0.
            flushPendingMessages(0);
        }
    }

    @Override
    protected boolean onPrepareNoContentView() {
        String content = "当前没有新通知";
        setNoContentTitle(content);
        return true;
    }

    @Override
    protected void onNoContentButtonClick(View button) {
        String url;
        // Environment value 1 selects the first URL; any other value selects the second.
        if (EnvSwitchReceiver.getEnvironment() == 1) {
            // 正式环境
            url = "https://m.app.example/custom-service-app/feedback/submit";
        } else {
            // 测试环境
            url = "https://m.test.app.example/custom-service-app/feedback/submit";
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putBoolean("fit_soft_keyboard", true);
        startFragment(NativeHybridFragment.newInstance(bundle));
    }

    /**
     * Only messages whose sender passes ChatSessionFilter.isNoticeSender are used. While scrolled
     * down each is buffered and the badge updated; at the top each is inserted and the list
     * redrawn at once.
     */
    @Override
    public void onOfflineMessages(List<SingleChatMessage> messages) {
        List<Long> uids = new ArrayList<>();
        for (SingleChatMessage message : messages) {
            if (ChatSessionFilter.isNoticeSender(message.mSenderUid)) {
                SingleTalkModel model = new SingleTalkModel(message);
                if (scrollY > 0) {
                    pendingMessages.add(message);
                    cardNotice.setVisibility(View.VISIBLE);
                    updateBadge(pendingMessages.size());
                } else {
                    if (senderUidSet.add(model.mSenderUid)) {
                        uids.add(model.mSenderUid);
                    }
                    adapter.insertItem(model);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Runs for every batch, even if no message matched the filter.
        markAsRead();
        if (!uids.isEmpty()) {
            loadUserInfos(uids);
        }
    }

    /**
     * Profiles for new senders are requested once per flush, followed by one redraw and the jump
     * to scrollPosition. The card is hidden even when nothing was pending.
     */
    private void flushPendingMessages(int scrollPosition) {
        if (pendingMessages.size() > 0) {
            List<Long> uids = new ArrayList<>();
            for (SingleChatMessage message : pendingMessages) {
                SingleTalkModel model = new SingleTalkModel(message);
                if (senderUidSet.add(model.mSenderUid)) {
                    uids.add(model.mSenderUid);
                }
                adapter.insertItem(model);
            }
            if (!uids.isEmpty()) {
                loadUserInfos(uids);
            }
            adapter.notifyDataSetChanged();
            listView.getRefreshableView().setSelection(scrollPosition);
            pendingMessages.clear();
        }
        cardNotice.setVisibility(View.GONE);
    }

    /**
     * Drops models with empty mMsgContent. The live paths do not call this, so they keep such
     * messages.
     */
    private List<SingleTalkModel> toTalkModels(List<SingleChatMessage> messages) {
        ArrayList<SingleTalkModel> result = new ArrayList<>();
        SingleTalkModel model;
        for (SingleChatMessage message : messages) {
            model = new SingleTalkModel(message);
            if (TextUtils.isEmpty(model.mMsgContent)) {
                continue;
            }
            result.add(model);
        }
        return result;
    }

    /**
     * Profiles broadcast by the contact manager are applied only for uids still in senderUidSet,
     * and those uids are removed as they match.
     */
    @Override
    public void onUsersLoaded(List<ChatIMUserInfo> users) {
        List<ChatIMUserInfo> result = new ArrayList<>();
        for (ChatIMUserInfo user : users) {
            if (senderUidSet.remove(user.uid)) {
                result.add(user);
            }
        }
        if (!result.isEmpty()) {
            adapter.updateUserInfo(result);
        }
    }

    @Override
    public void onImageClick(String s, int tag) {
        // Shows a one-item viewer anchored on the list; tag is not used.
        AnchorPhotoViewer.PhotoItem item = new AnchorPhotoViewer.PhotoItem(s);
        tipPopup.setItems(Collections.singletonList(item));
        tipPopup.showImage(0, listView);
    }

    @Override
    public void onContentClick(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Logger.d("NoticeCardFragment", "url:" + url);
        // iting links get play source 4086 appended and go through the "main" action router, and
        // any exception there is caught and printed. Links starting with "http" open the hybrid
        // web page; anything else is ignored.
        if (UrlUtil.isITingUrl(url)) {
            try {
                url = PlaySourceUrls.appendPlaySource(url, 4086);
                MainActionRouter actionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                actionRouter.getFunctionAction().handleITing(mActivity, Uri.parse(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_url", url);
            startFragment(NativeHybridFragment.class, bundle, null);
        }
    }

    @Override
    public void onLongPress(SingleTalkModel model, int position) {
        // buildMenuItems always returns at least one entry, so the menu always opens.
        final List<String> items = buildMenuItems(model, position);
        if (items.isEmpty()) {
            return;
        }
        final NoticeMenuDialog dialog = new NoticeMenuDialog(getActivity(), items);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog closes first, then the chosen entry goes to onMenuAction with the
                // same model and position.
                dialog.dismiss();
                String item = items.get(i);
                onMenuAction(item, model, position);
            }
        });
        dialog.show();
        if (adapter != null) {
            adapter.dismissPopup();
        }
    }

    private List<String> buildMenuItems(SingleTalkModel model, int position) {
        List<String> items = new ArrayList<>();
        // Adds an extra first entry only for notices whose bizCode equals "message-push-java-ops".
        // The last entry is added for every notice.
        if (model.mNoticeSubsMsgInfo != null && !TextUtils.isEmpty(model.mNoticeSubsMsgInfo.bizCode)
                && "message-push-java-ops".equals(model.mNoticeSubsMsgInfo.bizCode)) {
            items.add("");
        }
        items.add("");
        return items;
    }

    @Override
    public void onTalkSuccess(SingleTalkModel model, int position) {
        // Marks the row to remove in the adapter; the reload follows in onRemove.
        adapter.setRemovePosition(position);
    }

    @Override
    public void onTalkError() {
        ToastUtil.showToast("");
    }

    @Override
    public void onMenuAction(String action, final SingleTalkModel model, final int position) {
        // Only the matched case opens the confirmation, and only if the activity is still
        // attached. Its OK sends the model and position to noticePresenter; cancel does nothing.
        // The adapter popup closes after every action.
        switch (action) {
            case "":
                final Activity activity = getActivity();
                if (activity != null) {
                    ConfirmDialogBuilder<?> dialog = new ConfirmDialogBuilder<>(getActivity());
                    dialog.setMessage(R.string.chat_delete_notice)
                            .setMessageGravity(Gravity.CENTER)
                            .setOkButton("", new ConfirmDialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick() {
                                    noticePresenter.onSingleTalk(model, position);
                                }
                            })
                            .setCancelButton("", new ConfirmDialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick() {
                                }
                            })
                            .showConfirm();
                }
                break;
        }
        if (adapter != null) {
            adapter.dismissPopup();
        }
    }

    @Override
    public void onRemove() {
        // Appends from the current offset instead of clearing, so rows already shown stay.
        refreshing = false;
        loadNotices();
    }

    /**
     * Returns early when there is no list or no model.
     */
    private void reportVisibleItems() {
        if (listView == null || listView.getRefreshableView() == null || adapter == null || adapter.getModels() == null
                || adapter.getModels().size() <= 0) {
            return;
        }
        int start = listView.getRefreshableView().getFirstVisiblePosition();
        int end = listView.getRefreshableView().getLastVisiblePosition();
        // Clamps the visible range to the model list. Example: 10 models with rows 8 to 12 visible
        // report 8 and 9 only. Null models are skipped.
        if (start < 0) {
            start = 0;
        }
        if (end > adapter.getModels().size() - 1) {
            end = adapter.getModels().size() - 1;
        }

        for (int i = start; i <= end; ++i) {
            SingleTalkModel model = adapter.getModels().get(i);
            if (model != null) {
                adapter.reportExposure(i, model.mMsgId, model.mSenderUid, model.notifyType, model.mSenderName, model.mUniqueId);
            }
        }
    }

    /**
     * Set in onPause and cleared here after scheduling, so only a resume that follows a pause
     * reports again; the first resume does not.
     */
    private boolean wasPaused;

    @Override
    public void onMyResume() {
        super.onMyResume();
        if (wasPaused) {
            postOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    reportVisibleItems();
                }
            }, 300);
            wasPaused = false;
        }
    }

    /**
     * These listener callbacks do nothing here; onOfflineMessages is the only IM event this page
     * handles.
     */
    @Override
    public void onChatStatusChanged(int newState, boolean notifyGroupChat) {
    }

    @Override
    public void onBroadcastMessage(ImBroadcastMessage message, boolean currentUserRecv) {
    }

    @Override
    public void onKickOut() {
    }

    @Override
    public void onImStatusChanged(int index) {
    }
}
