/*
 * Shows the subscription notice messages of session 5 as a paged card list and keeps it in step
 * with live messages. History loads in pages of 20 through ChatMessageManager. Messages pushed
 * through the ChatMessageListener callbacks are filtered to that session and either inserted at
 * once or held in pendingMessages behind a notice card while the list is scrolled away. The
 * loading flag lets only one page request run at a time, while paused and skipResume decide when
 * rows are marked read and whether a resume reloads. Item, link and menu clicks open other
 * fragments, an image viewer, or a confirm-then-delete flow that updates the local database on a
 * background task.
 */
package com.obratec.ting.android.chat.fragment.subscrible;

import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.live.R;
import com.obratec.ting.android.chat.adapter.newscenter.SubscribleAdapter;
import com.obratec.ting.android.chat.fragment.privatechat.AnchorNewsGroupFragment;
import com.obratec.ting.android.host.view.ImageViewerDialog;
import app.callback7.ReadyListener;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import app.stats2.ToastUtil;
import app.progress.ConfirmDialogBuilder;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.imchat.database.BaseChatDbAsyncTask;
import com.obratec.ting.android.host.imchat.database.ChatSubsDbUtils;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import app.chat.bridge.SingleChatManager;
import chatdata.ChatMessageManager;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import app.router.BundleRouter;
import app.navigation2.ItingIntentHandler;
import com.obratec.ting.android.host.model.push.PushModel;
import app.support2.UrlUtil;

import com.obratec.ting.android.xmutil.NetworkType;
import chatlistener.ChatMessageListener;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import app.imdb.ImMessageDao;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import envswitch.EnvSwitchReceiver;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订阅卡片消息页面
 */
public class SubsMsgCardFragmentV2 extends BaseFragment2 implements View.OnClickListener, SubscribleAdapter.MessageClickListener, SubscribleAdapter.ItemListener, SubscribleAdapter.LastItemRemovedListener, SubscribleAdapter.MenuActionListener, ChatMessageListener {

    public static final String TAG = "SubsMsgCardFragmentV2";

    private CardView noticeCard;
    private TextView noticeText;
    private TextView refreshText;
    private RefreshLoadMoreListView listView;
    private SubscribleAdapter adapter;
    private ChatMessageManager chatManager;
    /**
     * Session id passed to loadHistoryMessages; the other session calls in this class pass the
     * literal 5L instead of this field.
     */
    private long sessionId = 5L;
    /**
     * Main-looper handler for the delayed header resets after a pull refresh; onDestroyView clears
     * it so no posted runnable runs after the view is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Messages received while scrollState is above zero; showPendingMessages moves them into the
     * adapter and then empties this list.
     */
    private List<SingleChatMessage> pendingMessages = new ArrayList<>();
    /**
     * Last scrollY reported by the list's scroll height listener; zero is the position at which
     * incoming messages go straight into the adapter.
     */
    private int scrollState;
    /**
     * True from onPause until the next onMyResume; while true, loads and incoming messages do not
     * mark anything read.
     */
    private boolean paused = false;
    /**
     * Set true by pull-to-refresh and false by load-more or tail removal; only a true value makes
     * the first-page callback show the refresh banner.
     */
    private boolean refreshing;
    /**
     * Guards both page loads so a second request is ignored until the running one reports success
     * or error.
     */
    private boolean loading = false;
    private DataSetObserver adapterObserver;
    private ImageViewerDialog tipView;

    /**
     * Set when a click opens another screen so that returning skips one reload; onMyResume always
     * resets it to false.
     */
    boolean skipResume = false;

    public static SubsMsgCardFragmentV2 newInstance() {
        SubsMsgCardFragmentV2 tabFragment = new SubsMsgCardFragmentV2();
        return tabFragment;
    }

    /**
     * Order matters: chatManager must exist before loadData runs fetchFirstPage, and initListView
     * creates the adapter that every later callback uses. The client is obtained as foreground
     * with this fragment as its listener.
     */
    @Override
    protected void initUi(Bundle bundle) {
        tipView = new ImageViewerDialog(getActivity());
        noticeCard = (CardView) findViewById(R.id.chat_cv_notice);
        noticeText = (TextView) findViewById(R.id.chat_tv_notice);
        refreshText = (TextView) findViewById(R.id.chat_tv_refresh);
        listView = (RefreshLoadMoreListView) findViewById(R.id.chat_list_session);
        chatManager = new ChatMessageManager(mContext, SingleChatManager.getInstance(mContext).obtainClientWithForeground(this, true));
        initListView();
        bindNoticeClick();
    }

    @Override
    public void onDestroyView() {
        if (chatManager != null) {
            chatManager.unregister(this.mContext);
        }

        //退出时候标记已读
        if (!paused) {
            markSessionRead();
        }
        handler.removeCallbacksAndMessages(null);


        if (adapter != null && adapterObserver != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }

        adapterObserver = null;

        super.onDestroyView();

    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
        if (adapter != null) {
            adapter.dismissSelection();
        }
    }

    @Override
    public void onMyResume() {
        super.onMyResume();

        if (paused) {
            ////全埋点收集埋点数据
            reportVisibleItems();
        }

        paused = false;

        if (!skipResume) {
            loadData();
        }

        skipResume = false;

    }

    @Override
    protected void loadData() {
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                fetchFirstPage();
            }
        });
    }

    /**
     * 加载第一页
     */
    private void fetchFirstPage() {
        if (loading) {
            return;
        }
        listView.setRefreshing(true);
        loading = true;
        chatManager.loadHistoryMessages(sessionId, 0,
                20, new DataCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onMessagesLoaded((List<SingleChatMessage>) o);
                    }

                    public void onMessagesLoaded(final List<SingleChatMessage> messages) {
                        // The adapter is cleared before anything is added, so a refresh replaces
                        // the list, and an empty result leaves it empty.
                        adapter.clearModels();
                        if (messages != null && !messages.isEmpty()) {
                            onPageLoadingCompleted(BaseFragment.PageState2.OK);
                            adapter.addModels(toTalkModels(messages));
                            // Fewer than 20 raw messages marks the last page; 12 messages shows
                            // the no-more footer. Exactly 20 keeps hasMore on, so the next request
                            // may come back empty and only then turn it off.
                            if (messages.size() < 20) {
                                listView.setHasMore(false);
                                listView.setFootViewText(R.string.chat_no_more_msg);
                            }
                        } else {
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                            listView.setHasMore(false);
                        }

                        loading = false;
                        listView.onRefreshComplete();

                        //消息已读
                        if (!paused) {
                            markSessionRead();
                        }

                        // Only a pull refresh that leaves rows in the list recolors the header,
                        // disables pulling and shows the refresh text for three seconds.
                        if (refreshing && adapter.getCount() > 0) {
                            listView.setAllHeaderViewColor(getResourcesSafe().getColor(R.color.chat_color_f3f4f5_121212));
                            listView.setMode(PullToRefreshBase.Mode.DISABLED);
                            refreshText.setVisibility(View.VISIBLE);
                            // After 3000 ms it hides the text and completes the refresh, with
                            // hasMore true only when at least 15 messages were loaded; canUpdateUi
                            // stops both runnables once the view is gone.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!canUpdateUi()) {
                                        return;
                                    }
                                    refreshText.setVisibility(View.GONE);
                                    listView.completeRefreshWithHasMore(messages != null && messages.size() >= 15);
                                }
                            }, 3 * 1000);
                            // 500 ms after the banner closes, pull-from-start and the red header
                            // color are restored, so a new pull cannot start while the banner is
                            // still showing.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!canUpdateUi()) {
                                        return;
                                    }
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    listView.setAllHeaderViewColor(getResourcesSafe().getColor(R.color.chat_red_f43530));
                                }
                            }, 3 * 1000 + 500);
                        }

                        ////全埋点收集埋点数据
                        reportVisibleItems();
                    }

                    @Override
                    public void onError(int i, String s) {
                        loading = false;
                        listView.onRefreshComplete();
                        onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                    }
                });
    }

    /**
     * 加载下一页
     */
    private void fetchNextPage() {
        if (loading) {
            return;
        }
        loading = true;
        chatManager.loadHistoryMessages(sessionId, adapter.getUniqueMsgCount(),
                20, new DataCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onMessagesLoaded((List<SingleChatMessage>) o);
                    }

                    public void onMessagesLoaded(final List<SingleChatMessage> messages) {
                        // If the view can no longer be updated, only the loading flag is reset so
                        // future requests are not blocked.
                        if (!canUpdateUi()) {
                            loading = false;
                            return;
                        }
                        listView.onRefreshComplete();
                        // Same end-of-data rule as the first page. Rows are appended rather than
                        // replacing the list, and an empty page just turns hasMore off.
                        if (messages != null && messages.size() > 0) {
                            adapter.addModels(toTalkModels(messages));
                            if (messages.size() < 20) {
                                listView.setHasMore(false);
                                listView.setFootViewText(R.string.chat_no_more_msg);
                            }
                        } else {
                            listView.setHasMore(false);
                        }

                        loading = false;

                        //消息已读
                        if (!paused) {
                            markSessionRead();
                        }

                        ////全埋点收集埋点数据
                        reportVisibleItems();
                    }

                    @Override
                    public void onError(int i, String s) {
                        loading = false;
                        listView.onRefreshComplete();
                    }
                });
    }


    /**
     * 绑定新消息点击事件
     */
    private void bindNoticeClick() {
        noticeCard.setOnClickListener(this);
    }

    /**
     * 初始化list
     */
    private void initListView() {
        adapter = new SubscribleAdapter(mActivity, 2);
        listView.setAllHeaderViewColor(getResourcesSafe().getColor(R.color.chat_red_f43530));
        listView.setScrollHeightListener(new RefreshLoadMoreListView.ScrollHeightListener() {
            @Override
            public void onScrollHeightChanged(int scrollY) {
                scrollState = scrollY;
                // Reaching scrollY 0 flushes the queue. With 3 pending messages the selection
                // target passed on is 4, pendingMessages.size() + 1.
                if (scrollY == 0) {
                    //滚动到最底部时候，才消除消息提示栏
                    showPendingMessages(pendingMessages.size() + 1);
                }
            }
        });
        listView.setOnRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadData();
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                fetchNextPage();
            }
        });
        // Setting this listener on the refreshable view means each scroll event is forwarded to
        // listView's matching method before selection dismissal and idle reporting run here.
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listView.onScrollStateChanged(view, scrollState);
                if (adapter != null) {
                    adapter.dismissSelection();
                }
                //滚动空闲
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

            }
        });
        listView.setAdapter(adapter);
        adapter.setMessageListener(this);
        adapter.setItemListener(this);
        adapter.setLastItemListener(this);
        adapter.setMenuListener(this);
        // Runs on every notifyDataSetChanged. A count of 0 shows the no-content view, for example
        // after deleting the last row, and any other count shows the list.
        adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                onPageLoadingCompleted(adapter.getCount() == 0 ? BaseFragment.PageState2.NOCONTENT : BaseFragment.PageState2.OK);
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        };
        adapter.registerDataSetObserver(adapterObserver);
    }

    /**
     * 展示新消息提醒
     */
    private void showNoticeCount(int count) {
        String tipText = "有" + count + "条新通知";
        SpannableString spannableString = new SpannableString(tipText);
        ForegroundColorSpan span = new ForegroundColorSpan(getResourcesSafe().getColor(R.color.chat_orange_f86442));
        spannableString.setSpan(span, 1, tipText.length()-4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        noticeText.setText(spannableString);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.chat_cv_notice) {
            showPendingMessages(0);
        }
    }

    /**
     * 将挂起消息展示到列表
     */
    private void showPendingMessages(int position) {
        if (pendingMessages.size() > 0) {
            for (SingleChatMessage chatMessage : pendingMessages) {
                SingleTalkModel talkModel = new SingleTalkModel(chatMessage);
                adapter.insertModel(talkModel);
            }
            adapter.notifyDataSetChanged();
            //滚动到指定位置
            listView.getRefreshableView().setSelection(position);
            pendingMessages.clear();
        }
        noticeCard.setVisibility(View.GONE);
    }

    public void onUnreadCountChanged(int count) {

    }

    @Override
    public void onOfflineMessages(List<SingleChatMessage> messages) {
        if (!canUpdateUi()) {
            return;
        }
        List<SingleChatMessage> filtered = new ArrayList<>();
        for (SingleChatMessage message : messages) {
            if (5L == message.mSessionId) {
                filtered.add(message);
            }
        }

        if (filtered.isEmpty()) {
            return;
        }

        //将收到的消息列入已读消息
        ArrayList<Long> items = new ArrayList<>();
        for (SingleChatMessage message : filtered) {
            SingleTalkModel talkModel = new SingleTalkModel(message);
            if (scrollState > 0) {
                pendingMessages.add(message);
                noticeCard.setVisibility(View.VISIBLE);
                showNoticeCount(pendingMessages.size());
            } else {
                adapter.insertModel(talkModel);
                adapter.notifyDataSetChanged();
            }
            // Ids are collected whether the message was queued or inserted, so queued messages are
            // marked read too when the page is not paused.
            if (talkModel.mNoticeSubsMsgInfo!=null && talkModel.mNoticeSubsMsgInfo.userId == 5L) {
                items.add(talkModel.mMsgId);
            }
        }
        if (!paused) {
            ImMessageDao.markMessagesRead(mContext, items, 5L, 1);
        }
    }

    @Override
    public void onBroadcastMessage(ImBroadcastMessage message, boolean online) {

    }

    @Override
    public void onChatStatusChanged(int uid, boolean connected) {

    }

    public void onConnected() {

    }

    @Override
    public void onImStatusChanged(int status) {
    }

    @Override
    public void onKickOut() {
    }

    /**
     * 转模型
     */
    private List<SingleTalkModel> toTalkModels(List<SingleChatMessage> messages) {
        ArrayList<SingleTalkModel> list = new ArrayList<>();
        for (SingleChatMessage message : messages) {
            if (TextUtils.isEmpty(message.mMsgContent)) {
                continue;
            }
            list.add(new SingleTalkModel(message));
        }
        return list;
    }

    @Override
    public void onMessageClick(SingleTalkModel message, int position) {
        if (message.mNoticeSubsMsgInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();

        bundle.putString("title", TextUtils.isEmpty(message.mNoticeSubsMsgInfo.nickname)?"":message.mNoticeSubsMsgInfo.nickname);
        bundle.putLong("toUid", message.mNoticeSubsMsgInfo.userId);
        bundle.putString("avatar_url", !TextUtils.isEmpty(message.mNoticeSubsMsgInfo.avatar)?message.mNoticeSubsMsgInfo.avatar:"");
        bundle.putBoolean("fromSubsMsgCard",true);
        bundle.putBoolean("is_subs_session",true);
        startFragment(AnchorNewsGroupFragment.newInstance(bundle));

        skipResume = true;

        if (adapter != null && adapter.getModels()!=null && position>=0 && position < adapter.getModels().size() && adapter.getModels().get(position)!=null) {
            adapter.getModels().get(position).unReadCount = 0;
        }

    }

    @Override
    public void onUrlClickAt(String url, int offset) {
        String noticeItem = url;
        tipView.setImageUrls(Collections.singletonList(noticeItem));
        tipView.showAtIndex(0);

        skipResume = true;

    }

    @Override
    public void onUrlClick(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (UrlUtil.isItingUrl(url)) {

            PushModel pushMsg = ItingIntentHandler.buildPushModel(Uri.parse(url), "");
            if (pushMsg.messageType == 14) {
                //打开内置webview
                url = pushMsg.url;
                //当成一个url
            } else {
                //其他跳转交给路由处理
                try {
                    ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().handleITing(mActivity, Uri.parse(url));
                    skipResume = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        } else if (!url.startsWith("http")) {
            return;
        }
        openWebPage(url);
        skipResume = true;
    }

    /**
     * 打开页面
     */
    private void openWebPage(String url) {
        NativeHybridFragment fragment = new NativeHybridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        String shareSetting = "[\"tingZone\", \"weixin\", \"weixinGroup\", \"qq\", \"qzone\", \"tSina\"]";
        bundle.putString("chatShareSetting", shareSetting);
        fragment.setArguments(bundle);
        startFragment(fragment);
    }

    @Override
    protected String getPageLogicName() {
        return "SubsMsgCardFragment";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_notice_and_sub_card;
    }

    /**
     * 标记已读
     */
    private void markSessionRead() {
        if (adapter == null || adapter.getCount()<=0) {
            return;
        }

        ArrayList<Long> msgIds = new ArrayList<>();
        for (int i=0; i<adapter.getCount();i++) {
            SingleTalkModel talkModel = adapter.getModel(i);
            if (talkModel==null || talkModel.mNoticeSubsMsgInfo==null) {
                continue;
            }
            if (talkModel.mNoticeSubsMsgInfo.userId == 5L) {
                msgIds.add(talkModel.mMsgId);
            }
        }

        ImMessageDao.markMessagesRead(mContext, msgIds, 5L, 1);
    }

    @Override
    public void onMenuItemSelected(String label, SingleTalkModel message, int position) {
        if (label.equals("删除")) {
            confirmDelete(message, position);
        }
        if (adapter != null) {
            adapter.dismissSelection();
        }
    }

    /**
     * 删除消息
     */
    private void deleteSubsMessage(final SingleTalkModel message, final int position) {
        if (message.mNoticeSubsMsgInfo==null) {
            return;
        }
        final long userId = message.mNoticeSubsMsgInfo.userId;
        chatManager.deleteMessage(message.mMsgId,
                message.mUniqueId, 5L, null);
        new BaseChatDbAsyncTask() {


            @Override
            protected Object doInBackground() {
                return queryDeleteResult();
            }

            @Override
            protected void onPostExecute(Object result) {
                handleResult((Integer) result);
            }


            protected Integer queryDeleteResult() {
                int result;
                ChatSubsDbUtils.deleteSingleSubsMsg(mContext, message.mMsgId);
                SingleChatMessage lastMsg = ChatSubsDbUtils.getLastMsgInOneSubsSession(mContext, userId);
                // Result codes: 0 means the subscription still has a message, which becomes its
                // new last message. 1 means the subscription is empty but session 5 still has a
                // latest message. 2 means neither has any message left.
                IMMessage systemLastMsg = ImMessageDao.queryLatestMessage(mContext, 5L, 1);
                if (lastMsg != null) {
                    ChatSubsDbUtils.updateSubsSessionLastMsg(mContext, lastMsg, userId);
                    result = 0;//只更新了session的最后一条消息
                } else {
                    if (systemLastMsg != null) {
                        result = 1;//该订阅已无消息，移除该订阅
                    } else {
                        result = 2;//都无，删除session
                    }
                }
                return result;
            }

            protected void handleResult(Integer result) {
                // For 1 the whole subscription session is deleted, and for 2 all local messages of
                // session 5 with type 1 are deleted. In both cases the row is removed on success
                // whatever Boolean comes back, and toasts appear only in debug builds. For 0 the
                // row is removed at once and the toast always shows.
                if (result==1) {
                    chatManager.deleteSubsSession(userId, new DataCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onDeleted((Boolean) o);
                        }

                        public void onDeleted(Boolean result) {
                            removeItem(position);
                            if (Logger.isDebug) {
                                ToastUtil.showToast("删除成功！");
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            if (Logger.isDebug) {
                                ToastUtil.showToast("删除失败！");
                            }
                        }
                    });
                } else if (result==2) {
                    chatManager.deleteLocalMessages(5L, 1, new DataCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onDeleted((Boolean) o);
                        }

                        public void onDeleted(Boolean result) {
                            removeItem(position);
                            if (Logger.isDebug) {
                                ToastUtil.showToast("删除成功！");
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            if (Logger.isDebug) {
                                ToastUtil.showToast("删除失败！");
                            }
                        }
                    });
                } else if (result==0) {
                    removeItem(position);
                    ToastUtil.showToast("删除成功！");
                }
            }
        }.execute();
    }

    /**
     * Hands the position to the adapter's setSwipePosition; the adapter does the actual row
     * removal.
     */
    public void removeItem(int pos) {
        adapter.setSwipePosition(pos);
    }

    @Override
    public void onTailRemoved() {
        refreshing = false;
        fetchNextPage();
    }

    /**
     * 删除确认
     */
    private void confirmDelete(final SingleTalkModel message, final int position) {
        new ConfirmDialogBuilder(mActivity).setMessage("是否删除该条消息？").setOkButton("确认", new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                if (!NetworkType.isNetworkAvailable(mContext)) {
                    ToastUtil.showToast(R.string.chat_network_error);
                    return;
                }
                deleteSubsMessage(message, position);
            }
        }).showConfirm();
    }

    @Override
    protected boolean onPrepareNoContentView() {
        setNoContentTitle(getResourcesSafe().getString(R.string.chat_no_subs_msg));
        return true;
    }

    @Override
    protected void onNoContentButtonClick(View view) {
        String url = EnvSwitchReceiver.getEnvironment() == 1 ? "https://m.feedback.example/custom-service-app/feedback/submit" : "https://m.test.feedback.example/custom-service-app/feedback/submit";
        Bundle args = new Bundle();
        args.putString("extra_url", url);
        args.putBoolean("fit_soft_keyboard", true);
        startFragment(NativeHybridFragment.newInstance(args));
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    /**
     * Clamps the visible range to the model list and sends one trace per non-null row with its
     * position and the adapter's request id. For example, visible positions 0 to 9 with 6 models
     * give lastPos 5 and six traces.
     */
    private void reportVisibleItems() {
        if (adapter == null || adapter.getModels() == null || adapter.getModels().size() <= 0) {
            return;
        }
        if (listView == null || listView.getRefreshableView() == null) {
            return;
        }
        int firstPos = listView.getRefreshableView().getFirstVisiblePosition();
        int lastPos = listView.getRefreshableView().getLastVisiblePosition();
        if (firstPos < 0) {
            firstPos = 0;
        }
        if (lastPos > adapter.getModels().size() - 1) {
            lastPos = adapter.getModels().size() - 1;
        }

        for (int i = firstPos; i <= lastPos; i++) {
            SingleTalkModel talkModel = adapter.getModels().get(i);
            if (talkModel == null) {
                continue;
            }
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(9931)
                    .setServiceId("slipPage")
                    .put("noticeType", talkModel.notifyType + "")
                    .put("senderName", talkModel.mSenderName + "")
                    .put("senderId", talkModel.mSenderUid + "")
                    .put("contentType", "message")
                    .put("contentId", talkModel.mMsgId + "")
                    .put("xmRequestId", adapter.requestId)
                    .put("msgID", talkModel.mMsgId + "")
                    .put("msgToken", talkModel.mUniqueId + "")
                    .put("currPosition", i + "")
                    .put("currPage", "newsSubscriptionPage")
                    .createTrace();
        }
    }

}
