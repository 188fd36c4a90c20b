/*
 * Shows a paged pull-to-refresh list of notice messages of types 1, 4, 7 and 10011, plus a
 * tappable card that holds notices arriving while the list is scrolled away from the top. loadData
 * marks those types read and calls loadMessages. loadMessages queries one page at an offset
 * covering everything already received and appends the page to the adapter; pull-to-refresh clears
 * the list first and load-more just appends. Incoming system-session messages go into the adapter
 * when the list sits at scroll height zero; otherwise they wait in pendingMessages until the card
 * is tapped or the list returns to the top. Sender uids with a lookup in flight are kept in
 * senderUids, which suppresses repeat requests, and visible rows are reported as exposures after
 * scrolling settles or on resume.
 */
package com.obratec.ting.android.chat.fragment.notice;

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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.adapter.newscenter.NoticeAdapterV2;
import com.obratec.ting.android.framework.fragment.BaseFragment;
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

import app.util3.TingDataHelper;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import app.chat.callback.ChatContactManager;
import app.chat.callback.ChatUsersCallback;
import app.chat.util.SessionFilter;
import app.chat.bridge.SingleChatManager;
import app.net.http.ConcurrentSet;
import app.notice.AnchorPhotoViewer;
import app.notice.NoticeMenuDialog;
import app.progress.ConfirmDialogBuilder;
import app.resources6.HostColorIds;
import app.resources6.ViewIds;
import app.router.BundleRouter;
import app.support2.UrlUtil;
import app.message5.MessageTypeChecker;
import app.callback7.ReadyListener;
import live.player.PlaySourceUrls;
import chat.singletalk.SingleTalkAction;
import chat.singletalk.SingleTalkSender;
import chatlistener.ChatMessageListener;
import chatclient.ChatMessageManager;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通知(新)
 */
public class NoticeCardFragmentV2 extends BaseFragment2 implements ChatUsersCallback, View.OnClickListener,
        NoticeAdapterV2.ContentClickListener, NoticeAdapterV2.LongPressListener, ChatMessageListener,
        SingleTalkAction.SingleTalkCallback, NoticeAdapterV2.MenuActionListener, NoticeAdapterV2.RemoveListener {

    /**
     * Main-looper handler for the delayed end-of-refresh steps; onDestroyView clears all of its
     * callbacks so none run after the view is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private TextView refreshTipView;

    private CardView cardView;
    private TextView tipView;
    private RefreshLoadMoreListView listView;

    private AnchorPhotoViewer inputHelper;

    /**
     * Last value from the list's scroll-height listener; above zero means the list is scrolled
     * away from the top, so new notices are held back instead of inserted.
     */
    private int scrollHeight;
    private NoticeAdapterV2 adapter;

    /**
     * Obtained in initUi with this fragment as its listener and released in onDestroyView; it
     * serves page queries and read marking.
     */
    private ChatMessageManager messageListener;//消息、聊天室管理
    /**
     * Set in onPause so that the next onMyResume reports exposures of the visible rows once.
     */
    private boolean reloadOnResume;
    /**
     * True only for a pull-to-refresh reload, which clears the adapter and restarts paging;
     * load-more and onRemove set it false so the page is appended.
     */
    private boolean refreshing;
    /**
     * Notices received while scrolled away; getTotalCount includes them, so paging offsets account
     * for them before they are shown.
     */
    private List<SingleChatMessage> pendingMessages = new ArrayList<>();
    /**
     * Uids whose user-info lookup is in flight; add returning false skips a duplicate request, and
     * entries leave the set when info arrives or the request fails.
     */
    private ConcurrentSet<Long> senderUids = new ConcurrentSet<>();
    /**
     * Count of fetched messages that toTalkModels dropped for empty content; it is added to the
     * query offset and reset on refresh.
     */
    private int skippedMsgCount;
    /**
     * Created with this fragment as its callback; the confirmed delete action goes through it.
     */
    private SingleTalkAction actionHelper;

    public static NoticeCardFragmentV2 newInstance() {
        return new NoticeCardFragmentV2();
    }

    @Override
    protected String getPageLogicName() {
        return "NoticeCardFragment";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_notice_and_sub_card;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        refreshTipView = (TextView) findViewById(ViewIds.chat_tv_refresh);
        cardView = (CardView) findViewById(ViewIds.chat_cv_notice);
        tipView = (TextView) findViewById(ViewIds.chat_tv_notice);
        listView = (RefreshLoadMoreListView) findViewById(ViewIds.chat_list_session);

        inputHelper = new AnchorPhotoViewer(getActivity());
        // Registers this fragment as the message listener; the returned manager must be released
        // in onDestroyView.
        messageListener = SingleChatManager.getInstance(mContext).obtainClientWithForeground( this, true);
        // Paired with removeUserListener in onDestroyView.
        ChatContactManager.getInstance(mContext).addUserListener(this);

        bindClickListeners();
        initListView();

        actionHelper = new SingleTalkSender(mContext, this);
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {
        // Runs after the enter animation; pull-to-refresh also comes through here with refreshing
        // already true, so read marking is repeated on each refresh.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                listView.setRefreshing(true);
                markAllRead();
                loadMessages();
            }
        });
    }

    @Override
    protected boolean onPrepareNoContentView() {
        setNoContentTitle(getResourcesSafe().getString(R.string.chat_feedback));
        return true;
    }

    public void onUnreadCountChanged(int position) {

    }

    @Override
    public void onRemove() {
        // After a removal the next page is appended from the current offset rather than clearing
        // the list.
        refreshing = false;
        loadMessages();
    }

    /**
     * 用户信息加载
     */
    @Override
    public void onUsersLoaded(List<ChatIMUserInfo> list) {
        // Only users still pending in senderUids are applied; removing them both filters out info
        // for uids this page never asked about and marks their lookup done.
        List<ChatIMUserInfo> list2 = new ArrayList<>();
        for (ChatIMUserInfo userInfo : list) {
            if (senderUids.remove(userInfo.uid)) {
                list2.add(userInfo);
            }
        }
        if (list2.size() > 0) {
            adapter.updateUserInfo(list2);
        }
    }

    @Override
    public void onImageClick(String imgUrl, int position) {
        // The viewer gets a one-item list, so index 0 is the clicked image.
        AnchorPhotoViewer.PhotoItem item = new AnchorPhotoViewer.PhotoItem(imgUrl);
        inputHelper.setItems(Collections.singletonList(item));
        inputHelper.showImage(0, listView);
    }

    @Override
    public void onContentClick(String url) {//消息点击操作，可能是链接
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Logger.d("NoticeCardFragment", "url:" + url);
        if (UrlUtil.isITingUrl(url)) {//ting协议链接
            try {
                // Urls of the kind that need a play source get the fixed source appended before
                // the main bundle's action router handles them; any exception is printed and the
                // click is dropped.
                if (MessageTypeChecker.needsPlaySource(url)) {
                    int fixSource = 4086;
                    url = PlaySourceUrls.appendPlaySource(url, fixSource);  //拼接播放源
                }
                MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                mainActionRouter.getFunctionAction().handleITing(mActivity, Uri.parse(url));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other url beginning with "http" (which also matches https) opens in a hybrid web
            // page under "extra_url"; everything else is ignored.
            if (url.startsWith("http")) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_url", url);
                startFragment(NativeHybridFragment.class, bundle, null);
            }
        }
    }

    /**
     * 点击暂存通知进行该操作
     */
    @Override
    public void onClick(View v) {
        // Clicks the debouncer rejects are ignored; for the card, selecting position 0 puts the
        // list at its first row once the held notices are inserted.
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (v.getId() == ViewIds.chat_cv_notice) {
                flushPendingMessages(0);
            }
        }
    }

    @Override
    public void onTalkSuccess(SingleTalkModel model, int position) {
        // Tells the adapter which list position was deleted.
        adapter.setRemovePosition(position);//list位置
    }

    @Override
    public void onMenuAction(String type, SingleTalkModel model, int position) {
        // "留言" does nothing here beyond closing the popup; "删除" deletes only after the user
        // confirms, and is skipped when the fragment has no activity.
        switch (type) {
            case "留言":
                break;
            case "删除":
                if (getActivity() != null) {
                    new ConfirmDialogBuilder<>(getActivity())
                            .setMessage(R.string.chat_delete_notice)
                            .setMessageGravity(Gravity.CENTER)
                            .setOkButton("确定", new ConfirmDialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick() {
                                    actionHelper.onSingleTalk(model, position);
                                }
                            }).setCancelButton("取消", new ConfirmDialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick() {
                                }
                            }).showConfirm();
                }
                break;
        }
        // The adapter popup is closed for every type, including unmatched ones.
        if (adapter != null) {
            adapter.dismissPopup();
        }
    }

    @Override
    public void onLongPress(SingleTalkModel model, int position) {
        // buildMenuItems always adds "删除", so the menu has at least one entry.
        final List<String> menuItems = buildMenuItems(model, position);
        if (menuItems.isEmpty()) {
            return;
        }
        final NoticeMenuDialog menuDialog = new NoticeMenuDialog(getActivity(), menuItems);
        menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // The tapped index is mapped back to its label, so onMenuAction switches on the
                // same strings buildMenuItems produced.
                menuDialog.dismiss();
                String operation = menuItems.get(which);
                onMenuAction(operation, model, position);
            }
        });
        menuDialog.show();
        if (adapter != null) {
            adapter.dismissPopup();
        }
    }

    @Override
    public void onTalkError() {
        ToastUtil.showToast("删除失败");
    }

    @Override
    public void onOfflineMessages(List<SingleChatMessage> list) {
        // Senders of directly inserted notices are collected here and looked up in one request
        // after the loop.
        List<Long> senderUidList = new ArrayList<>();
        for (SingleChatMessage msg : list) {
            // Only messages from system session ids are handled; others are skipped.
            if (!SessionFilter.isSystemSessionId(msg.mSenderUid)) {
                continue;
            }
            SingleTalkModel model = new SingleTalkModel(msg);
            // Scrolled away: the message is held and the card shows the running count, e.g. a
            // third held notice shows 3; at the top it is inserted at once and its sender queued
            // for lookup.
            if (scrollHeight > 0) {
                pendingMessages.add(msg);

                cardView.setVisibility(View.VISIBLE);
                showNewNoticeTip(pendingMessages.size());
            } else {
                if (senderUids.add(model.mSenderUid)) {
                    senderUidList.add(model.mSenderUid);
                }
                adapter.insertItem(model);
                adapter.notifyDataSetChanged();
            }
        }
        //新的通知认为已经是被读过的
        markAllRead();

        // No lookup is made when every message was held back or every sender was already pending.
        if (!senderUidList.isEmpty()) {
            loadUserInfo(senderUidList);
        }
    }

    @Override
    public void onImStatusChanged(int status) {

    }

    @Override
    public void onChatStatusChanged(int status, boolean success) {

    }

    @Override
    public void onBroadcastMessage(ImBroadcastMessage message, boolean isAll) {

    }

    public void onMessagesDeleted(int position, boolean delAll) {

    }

    @Override
    public void onKickOut() {

    }

    /**
     * 恢复页面时
     */
    @Override
    public void onMyResume() {
        super.onMyResume();
        // Exposures are reported 300 ms after resuming; clearing the flag limits this to once per
        // pause.
        if (reloadOnResume) {
            postOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshVisibleRows();
                }
            }, 300);
            reloadOnResume = false;
        }
    }

    private void bindClickListeners() {
        cardView.setOnClickListener(this);
    }

    private void initListView() {
        // The guide shows until the "notice_guide_is_shown" preference is true.
        adapter = new NoticeAdapterV2(mActivity, 1);
        adapter.setShowGuide(!TingDataHelper.getInstance(mContext).getBoolean("notice_guide_is_shown"));
        listView.setAllHeaderViewColor(getResourcesSafe().getColor(HostColorIds.chat_red_f43530));
        listView.setScrollHeightListener(new RefreshLoadMoreListView.ScrollHeightListener() {
            @Override
            public void onScrollHeightChanged(int scrollHeight) {
                NoticeCardFragmentV2.this.scrollHeight = scrollHeight;
                // Returning to the top flushes held notices and selects the row after them, e.g.
                // with 3 pending the selection is position 4.
                if (scrollHeight == 0) {
                    flushPendingMessages(pendingMessages.size() + 1);
                }
            }
        });
        listView.setOnRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more appends the next page; refresh instead sets the flag and goes through
                // loadData, which marks the types read again.
                refreshing = false;
                loadMessages();
            }

            @Override
            public void onRefresh() {
                refreshing = true;
                NoticeCardFragmentV2.this.loadData();
            }
        });
        // Added to the list's own scroll listeners, so load-more and scroll-height tracking keep
        // working.
        listView.addScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll-state change closes the popup; once idle, exposures are reported
                // after 300 ms.
                if (adapter != null) {
                    adapter.dismissPopup();
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    postOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshVisibleRows();
                        }
                    }, 300);
                }
            }
        });
        listView.setAdapter(adapter);
        adapter.setContentClickListener(this);
        adapter.setLongPressListener(this);
        adapter.setMenuActionListener(this);
        adapter.setRemoveListener(this);
    }

    /**
     * 暂存的通知刷新出来
     */
    private void flushPendingMessages(int position) {
        // Each held message becomes a model and is inserted, with unseen senders collected for one
        // lookup; the adapter is notified once, the given position is selected, and the queue is
        // then emptied.
        if (pendingMessages.size() > 0) {
            List<Long> senderUidList = new ArrayList<>();
            for (SingleChatMessage msg : pendingMessages) {
                SingleTalkModel model = new SingleTalkModel(msg);
                if (senderUids.add(model.mSenderUid)) {
                    senderUidList.add(model.mSenderUid);
                }
                adapter.insertItem(model);
            }
            if (!senderUidList.isEmpty()) {
                loadUserInfo(senderUidList);
            }
            adapter.notifyDataSetChanged();

            listView.getRefreshableView().setSelection(position);
            pendingMessages.clear();
        }
        // The card is hidden even when nothing was pending.
        cardView.setVisibility(View.GONE);
    }

    private void loadMessages() {
        // A refresh empties the list and resets the minimum time and skipped count, so the offset
        // restarts at the number of held notices.
        if (refreshing) {
            adapter.clear();
            adapter.setMinTime(Long.MAX_VALUE);
            skippedMsgCount = 0;
        }
        // The same four types are marked read in markAllRead.
        final List<Long> msgTypes = new ArrayList<>(4);
        msgTypes.add(Long.valueOf(1));
        msgTypes.add(Long.valueOf(4));
        msgTypes.add(Long.valueOf(7));
        msgTypes.add(Long.valueOf(10011));
        final int pageSize = 20;

        // Offset is the adapter count plus held-back notices and fetched messages left out for
        // empty content, so the next page starts after everything already received, even what is
        // not shown.
        messageListener.queryMessages(msgTypes, getTotalCount() + skippedMsgCount, pageSize, new ResultCallback<List<SingleChatMessage>>() {
            @Override
            public void onSuccess(@Nullable List<SingleChatMessage> messages) {
                // Results that arrive after the view is gone are dropped.
                if (!canUpdateUi()) {
                    return;
                }
                if (messages != null && messages.size() > 0) {
                    List<SingleTalkModel> items = toTalkModels(messages);
                    // E.g. 20 fetched with 2 empty gives 18 rows and adds 2 to the skipped count,
                    // so the next offset still moves past all 20.
                    skippedMsgCount += messages.size() - items.size();
                    // Clearing again on refresh drops anything inserted while the request was in
                    // flight before the fresh page is added.
                    if (refreshing) {
                        adapter.clear();
                    }
                    adapter.addItems(items);

                    List<Long> senderUidList = new ArrayList<>();
                    // Senders of all fetched messages are queued, including those dropped for
                    // empty content.
                    for (SingleChatMessage msg : messages) {
                        if (senderUids.add(msg.mSenderUid)) {
                            senderUidList.add(msg.mSenderUid);
                        }
                    }
                    loadUserInfo(senderUidList);
                }
                // A full page means more may exist: 20 messages leaves load-more on, 19 turns it
                // off and sets the no-more footer text.
                listView.setHasMore(messages != null && messages.size() >= pageSize);
                listView.updateFooterState();
                if ((messages != null) && (messages.size() < pageSize)) {
                    listView.setFootViewText(R.string.chat_no_more_msg);
                }
                // On a non-empty refresh, pull is disabled and the tip shown; the refresh
                // completes and the tip hides after 3000 ms, then pull and the red header return
                // after 3500 ms.
                if (refreshing) {
                    listView.setAllHeaderViewColor(getResourcesSafe().getColor(HostColorIds.chat_color_f3f4f5_121212));
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    refreshTipView.setVisibility(View.VISIBLE);
                    if ((messages != null) && (!messages.isEmpty())) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Each delayed step checks canUpdateUi again, since it runs
                                // seconds after the result arrived.
                                if (!canUpdateUi()) {
                                    return;
                                }
                                listView.onRefreshComplete();
                                refreshTipView.setVisibility(View.GONE);
                            }
                        }, 3000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!canUpdateUi()) {
                                    return;
                                }
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                listView.setAllHeaderViewColor(getResourcesSafe().getColor(HostColorIds.chat_red_f43530));
                            }
                        }, 3500);
                    } else {
                        // An empty refresh ends at once and picks the page state by whether the
                        // adapter still has rows.
                        refreshTipView.setVisibility(View.GONE);
                        listView.setHasMore(false);
                        listView.onRefreshComplete();
                        if (adapter.getCount() == 0) {
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                        } else {
                            onPageLoadingCompleted(BaseFragment.PageState2.OK);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()) {
                    return;
                }
                // On error the refresh stops and load-more is turned off with the no-more footer.
                listView.updateFooterState();
                listView.onRefreshComplete();
                listView.setHasMore(false);
                listView.setFootViewText(R.string.chat_no_more_msg);
            }
        });
    }

    private void markAllRead() {
        // Marks the four queried types read, with no result callback.
        messageListener.markRead(1L, 1, null);
        messageListener.markRead(7L, 1, null);
        messageListener.markRead(4L, 1, null);
        messageListener.markRead(10011L, 1, null);
    }

    private void loadUserInfo(final List<Long> loadCallbackUidList) {
        // On success the returned uids leave senderUids and the adapter gets their info; on error
        // every requested uid leaves the set, so a later message can request it again.
        ChatContactManager.getInstance(mContext).getUserInfos(loadCallbackUidList, new ResultCallback<List<ChatIMUserInfo>>() {
            @Override
            public void onSuccess(@Nullable List<ChatIMUserInfo> list) {
                if ((list != null) && (!list.isEmpty()) && canUpdateUi()) {
                    for (ChatIMUserInfo userInfo : list) {
                        senderUids.remove(userInfo.uid);
                    }
                    adapter.updateUserInfo(list);
                }
            }

            @Override
            public void onError(int code, String message) {
                for (Long uid : loadCallbackUidList) {
                    senderUids.remove(uid);
                }
            }
        });
    }

    private List<SingleTalkModel> toTalkModels(List<SingleChatMessage> fetchMsgs) {
        List<SingleTalkModel> items = new ArrayList<>();
        // Models with empty content are dropped; callers find how many by comparing list sizes.
        for (SingleChatMessage msg : fetchMsgs) {
            SingleTalkModel talkModel = new SingleTalkModel(msg);
            if (TextUtils.isEmpty(talkModel.mMsgContent)) {//过略显示空白内容的
                continue;
            }
            items.add(talkModel);
        }
        return items;
    }

    @Override
    public void onDestroyView() {
        // Releasing the client, clearing delayed runnables and removing the user listener happen
        // before super tears down the view.
        if (messageListener != null) {
            messageListener.release(mContext);
        }
        handler.removeCallbacksAndMessages(null);
        ChatContactManager.getInstance(mContext).removeUserListener(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing closes the popup and sets the flag that makes the next resume report exposures.
        if (adapter != null) {
            adapter.dismissPopup();
        }
        reloadOnResume = true;
    }

    private void showNewNoticeTip(int count) {
        String text = "有" + count + "条新通知";
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResourcesSafe().getColor(HostColorIds.chat_orange_f86442));
        // The span covers only the count: for 12, "有12条新通知" has length 7, so the range 1 to 3
        // colours "12".
        ss.setSpan(colorSpan, 1, text.length() - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipView.setText(ss);
    }

    private void refreshVisibleRows() {
        // Nothing is reported while any view or the model list is missing or empty.
        if (listView == null || listView.getRefreshableView() == null || adapter == null || adapter.getModels() == null || adapter.getModels().size() <= 0) {
            return;
        }
        int first = listView.getRefreshableView().getFirstVisiblePosition();
        int last = listView.getRefreshableView().getLastVisiblePosition();

        // The visible range is clamped to valid model indexes, then each non-null model in it is
        // reported.
        first = (first < 0) ? 0 : first;
        last = (last > adapter.getModels().size() - 1) ? adapter.getModels().size() - 1 : last;

        for (int pos = first; pos <= last; pos++) {
            SingleTalkModel model = adapter.getModels().get(pos);
            if (model != null) {
                adapter.reportExposure(pos, model.mMsgId, model.mSenderUid, model.notifyType, model.mSenderName, model.mUniqueId);
            }
        }
    }

    private List<String> buildMenuItems(SingleTalkModel model, int position) {
        List<String> menuItems = new ArrayList<>();
        // "留言" is offered only for the "message-push-java-ops" biz code; "删除" is always added
        // last.
        if (model.mNoticeSubsMsgInfo != null && !TextUtils.isEmpty(model.mNoticeSubsMsgInfo.bizCode)) {
            if ("message-push-java-ops".equals(model.mNoticeSubsMsgInfo.bizCode)) {
                menuItems.add("留言");
            }
        }
        menuItems.add("删除");
        return menuItems;
    }

    public int getTotalCount() {
        // Zero before initListView; otherwise adapter rows plus held notices, e.g. 40 rows and 3
        // pending give 43.
        if (adapter == null) {
            return 0;
        }
        return adapter.getCount() + pendingMessages.size();
    }
}
