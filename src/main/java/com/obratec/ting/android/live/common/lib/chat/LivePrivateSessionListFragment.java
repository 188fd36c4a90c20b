/*
 * Shows the signed-in user's one-to-one chat sessions in a pull-to-refresh list and sorts them
 * into followed, unfollowed, unresolved and collect maps keyed by session id. A load fetches every
 * session from the chat client and filters it. splitSessions then asks the contact manager for
 * user info and places each session into one map. Depending on onlyCaredSessions, the adapter gets
 * either all loaded sessions or only the followed ones, and synthetic entry rows summarize the
 * unfollowed or the collect sessions. User, session and event callbacks keep the maps and adapter
 * in step afterwards. Title-bar and long-press menus mark sessions read or delete them, while
 * scroll idle, first load and resume refresh live status and report exposure of visible rows.
 */
package com.obratec.ting.android.live.common.lib.chat;

import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obratec.live.R;
import app.callback7.ReadyListener;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.manager.AppFlags;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.progress.ConfirmDialogBuilder;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.host.activity.MainActivity;
import chatlistener.ChatGroupInfoListener;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import app.constants2.SpecialSessionConfig;
import app.chat.callback.ChatContactManager;
import app.chat.callback.ChatUsersCallback;
import im.ImManager;
import com.obratec.ting.android.host.imchat.database.BaseChatDbAsyncTask;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.util.ChatMessageParser;
import app.chat.util.SessionConverter;
import app.chat.util.SessionFilter;
import com.obratec.ting.android.chat.adapter.session.IMChatSessionListAdapter;
import com.obratec.ting.android.chat.util.ChatSessionFilter;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import app.chat.bridge.SingleChatManager;
import chatclient.ChatMessageManager;
import login.UserInfoManager;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import app.router.BundleRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.xmutil.NetworkType;
import app.ui.util.TitleBar;
import chatlistener.ChatMessageListener;
import app.chat.message.LoginCallback;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import app.imdb.ImMessageDao;
import app.liveurl.LiveRequestApi;
import app.resources7.LiveDrawableIds;
import chat.request.ChatRequest;
import com.obratec.ting.android.live.common.lib.entity.NewbieSquareEntranceInfo;
import com.obratec.ting.android.live.common.view.dialog.SessionMenuDialog;
import callback.ResultCallback;
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder;
import trace.ChatConfig;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私聊列表Fragment
 */
public class LivePrivateSessionListFragment extends BaseFragment2 implements ChatGroupInfoListener, ChatUsersCallback,
        ChatMessageListener, LoginCallback {

    /**
     * Used as the tag of every debug log call in this class.
     */
    public static final String LOG_TAG = "";

    /**
     * Returns a fragment without arguments, so fromMessageTab and onlyCaredSessions stay false
     * unless arguments are set before the fragment is created.
     */
    public static LivePrivateSessionListFragment newInstance() {
        return new LivePrivateSessionListFragment();
    }

    /**
     * Stays true until the first delayed live-status pass after a successful split. It decides
     * whether the live cache is cleared and whether the first-load exposure (type 1) is reported.
     */
    private boolean firstLoad = true;
    /**
     * Holds -1 until the list first reports an idle scroll, so idleScrollTask skips its work until
     * then. It is only ever assigned the idle value.
     */
    private int scrollState = -1;//设置初始状态
    private PullToRefreshListView listView;
    private IMChatSessionListAdapter sessionAdapter;
    private LoginInfoModelNew loginInfo;

    /**
     * All four maps are keyed by session id. For single chats that id is the peer uid, because
     * user info is found by looking the session id up in a uid map. This lets onUsersLoaded move a
     * session between maps by uid.
     */
    private final LongSparseArray<IMChatSession> followedSessions = new LongSparseArray<>(); //关注会话
    private final LongSparseArray<IMChatSession> unfollowedSessions = new LongSparseArray<>(); //非关注会话
    private final LongSparseArray<IMChatSession> collectSessions = new LongSparseArray<>(); //消息收藏
    private final LongSparseArray<IMChatSession> unresolvedSessions = new LongSparseArray<>(); //未解析，等待匹配信息的会话

    /**
     * Filled with all four maps in initUi and walked by refreshUnreadCounts to zero the unread
     * counts of every group. The order of the groups has no effect there.
     */
    private final List<LongSparseArray<IMChatSession>> sessionGroups = new ArrayList<>(3);

    /**
     * Created on the first long press and reused. Its items and its click listener are replaced on
     * every show.
     */
    private MenuDialog menuDialog;
    /**
     * Obtained in initUi and released in onDestroyView. The load, clear and delete paths check it
     * for null before they use it.
     */
    private ChatMessageManager chatClient;
    /**
     * A non-null observer marks the adapter as wired, so initAdapter does not register a second
     * observer or rebuild the header.
     */
    private DataSetObserver adapterObserver;
    /**
     * Set in onPause and consumed in onMyResume, so the resume exposure (type 2) is reported once
     * per pause and not on the first resume.
     */
    private boolean paused = false;
    /**
     * When true, the loader keeps only non-official single-chat sessions outside the special album
     * ids. The list then shows followed sessions plus one unfollowed entry row, and the collect
     * entry is skipped.
     */
    private boolean onlyCaredSessions = false;
    /**
     * Chooses the title-bar styling, the status-bar colour and whether the newbie page opens here
     * or through the host listener.
     */
    boolean fromMessageTab=false;

    /**
     * Both views come from the no-content layout and stay null until getNoContentView inflates it.
     * updateEmptyState does nothing before that.
     */
    private TextView loginTextView;
    private TextView noContentTitleView;

    /**
     * Built on the first tap of the title "more" button and reused for later taps.
     */
    private SessionMenuDialog sessionMenuDialog;

    /**
     * Host callback. When it is unset, openSession, openChatFunction and the newbie open outside
     * the message tab do nothing.
     */
    private IChatFunctionAction.ChatFunctionListener functionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read here, before the title bar and status bar callbacks consult it.
            fromMessageTab = getArguments().getBoolean("is_from_message_tab", false);
        }
    }

    @Override
    protected boolean darkStatusBar() {
        // Only the message-tab variant defers to the base class. Every other instance asks for a
        // light status bar.
        if (fromMessageTab) {
            return super.darkStatusBar();
        }
        return false;
    }

    @Override
    public void setSlideAble(boolean canSlide) {
        // Ignores canSlide and always turns sliding off, so the fragment cannot be swiped back
        // whatever a caller passes.
        if (getSlideView() != null) {
            getSlideView().setSlide(false);
        }
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Read here rather than in onCreate; loadSessionList and the two entry updates depend on
        // it.
        onlyCaredSessions = getArguments() != null && getArguments().getBoolean("only_show_cared_sessions", false);

        setTitle("");

        // Captured once per view. It is only used for the sender avatar URL when a chat is opened,
        // which falls back to an empty string when it is null.
        loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();

        listView = (PullToRefreshListView) findViewById(R.id.host_listview1);
        // Paints the list's parent white so the list area has a solid background.
        if (listView.getParent() != null && listView.getParent() instanceof ViewGroup){
            ((ViewGroup)listView.getParent()).setBackgroundColor(getResourcesSafe().getColor(R.color.white));
        }

        // Returns the client used below for session queries, mark-read calls and deletes. This
        // fragment is registered with the chat manager when the client is obtained.
        chatClient = SingleChatManager.getInstance(mContext).obtainClientWithForeground(this, true);

        // Builds the header container and adapter before setAdapter, so the header view is already
        // on the ListView when the adapter is attached.
        initAdapter();
        if(listView != null){
            listView.setAdapter(sessionAdapter);
        }
        initAdapter();

        // Runs after the adapter exists, because the click handlers read rows from sessionAdapter.
        bindListeners();

        // Sets the starting title from the client's connection state. onImStatusChanged updates it
        // later.
        setTitleForTab(chatClient.getConnectionState());

        // With the session listener below, this delivers onUsersLoaded, onSessionsUpdated and
        // onSessionEvent to this fragment. onDestroyView removes the user listener.
        ChatContactManager.getInstance(mContext).addUserListener(this);

        chatClient.addSessionListener(this);

        sessionGroups.add(followedSessions);
        sessionGroups.add(unfollowedSessions);
        sessionGroups.add(unresolvedSessions);
        sessionGroups.add(collectSessions);

        setSlideAble(false);

        // With a translucent status bar, the title frame is shortened by the status-bar height and
        // its padding removed. For example, a 72px frame with a 24px status bar becomes 48px.
        if (AppFlags.translucentStatusBar) {
            FrameLayout topFrame = (FrameLayout) findViewById(getTitleBarResourceId());
            if (topFrame != null) {
                ViewGroup.LayoutParams params = topFrame.getLayoutParams();
                params.height -= DensityUtils.getStatusBarHeight(mContext);
                topFrame.setLayoutParams(params);
                topFrame.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onPause() {
        // Recorded before the base call, so the next onMyResume knows the page came back from a
        // pause.
        paused = true;

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        //清理所有监听

        ChatContactManager.getInstance(mContext).removeUserListener(this);
        // Undoes the registrations from initUi and bindListeners, then releases the chat client.
        // Nulling the observer and header lets initAdapter and initNewcomerHeader build them again
        // if the view is recreated.
        SingleChatManager.getInstance(mContext).removeListener(this);
        UserInfoManager.getCurrentInstance().removeListener(this);
        if (chatClient != null) {
            chatClient.release(mContext);
        }
        if (sessionAdapter != null && adapterObserver != null) {
            sessionAdapter.unregisterDataSetObserver(adapterObserver);
        }
        adapterObserver = null;
        newcomerHeaderView = null;
        super.onDestroyView();
    }

    @Override
    public void onMyResume() {
        // On every resume it asks the IM connection to reconnect if needed, reports a resume
        // exposure only after a pause, and reloads the newbie entrance header.
        super.onMyResume();

        ImManager.getInstance().reconnectIfNeeded();

        if (paused) {
            paused = false;
            try {
                // Exposure failures are caught so a tracking error cannot break resume.
                reportExposure(2);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        loadNewcomerEntrance();
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);

        // Drops the back button and adds a bold text action without a click listener. Inside the
        // message tab it also adds a "more" button that opens the session menu popup.
        titleBar.removeItem("back");
        TitleBar.TitleAction clearItem = new TitleBar.TitleAction("clear", -1, 0, 0,
                fromMessageTab ? R.color.live_color_131313_dcdcdc : R.color.live_color_333333_cfcfcf, TextView.class, 0, 16);
        titleBar.addAction(clearItem.setText(fromMessageTab ? "" : "").setTextSize(fromMessageTab ? 20 : 18).setTypeface(Typeface.DEFAULT_BOLD), null);
        if (fromMessageTab) {
            TitleBar.TitleAction more = new TitleBar.TitleAction("more", 1, 0, LiveDrawableIds.live_ic_dynamic_more,
                    R.color.live_color_cccccc, ImageView.class, 0, 16);
            // Logged-out users are sent to login instead of the menu. Otherwise the popup is shown
            // at x = screen width − 170dp and y = title text height + 30dp. At density 3 on a
            // 1080px-wide screen, x is 1080 − 510 = 570px.
            View.OnClickListener mMoreClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserInfoManager.isLoggedIn()) {
                        UserInfoManager.loginWithDefault(mContext);
                        return;
                    }
                    // Built once, and only while an activity is attached. It has two items, and
                    // each item leads to a confirmation dialog.
                    if (sessionMenuDialog == null && getActivity() != null) {
                        //若null则新建PopupWindow窗口
                        List<SessionMenuDialog.SessionMenuItem> menuData = new ArrayList<>();
                        SessionMenuDialog.SessionMenuItem itemClear = new SessionMenuDialog.SessionMenuItem("", R.color.host_color_393942,
                                15, LiveDrawableIds.live_ic_clear,
                                DensityUtils.dpToPx(mContext, 20f));
                        menuData.add(itemClear);
                        SessionMenuDialog.SessionMenuItem itemDelete = new SessionMenuDialog.SessionMenuItem("", R.color.host_color_F54A45,
                                15, R.drawable.live_ic_dynamic_trash,
                                DensityUtils.dpToPx(mContext, 20f));
                        menuData.add(itemDelete);

                        // Dispatches on the item text. One branch confirms and then marks every
                        // session read; the other confirms and then deletes every session.
                        sessionMenuDialog = new SessionMenuDialog(requireActivity(), menuData, new SessionMenuDialog.SessionMenuListener() {
                            @Override
                            public void onClick(SessionMenuDialog.SessionMenuItem item) {
                                if ("".equals(item.text)) {
                                    new ConfirmDialogBuilder<>(getContext())
                                            .setTitle("")
                                            .setMessage((CharSequence) "")
                                            .setMessageGravity(Gravity.CENTER)
                                            .setOkButton("", new ConfirmDialogBuilder.DialogButtonListener() {
                                                @Override
                                                public void onClick() {
                                                    // Checks the network before either server-backed
                                                    // bulk action starts, and shows a network error
                                                    // toast when it is offline.
                                                    if (!NetworkType.isNetworkAvailable(mContext)) {
                                                        ToastUtil.showToast(R.string.host_network_error);
                                                        return;
                                                    }
                                                    confirmClearAll();
                                                }
                                            })
                                            .setCancelText("")
                                            .showConfirm();
                                } else if ("".equals(item.text)) {
                                    new ConfirmDialogBuilder<>(getContext())
                                            .setTitle("")
                                            .setMessage((CharSequence) "")
                                            .setMessageGravity(Gravity.CENTER)
                                            .setOkButton("", new ConfirmDialogBuilder.DialogButtonListener() {
                                                @Override
                                                public void onClick() {
                                                    if (!NetworkType.isNetworkAvailable(mContext)) {
                                                        ToastUtil.showToast(R.string.host_network_error);
                                                        return;
                                                    }
                                                    deleteAllSessions();
                                                }
                                            })
                                            .setCancelText("")
                                            .showConfirm();
                                }
                            }
                        });
                        // Gives the popup a shadow of 8dp converted to pixels.
                        sessionMenuDialog.setElevation(DensityUtils.dpToPx(mContext, 8f));
                    }
                    //设置弹窗x,y坐标
                    sessionMenuDialog.showAtLocation(titleBar.getTitleBarRoot(), Gravity.START | Gravity.TOP,
                            DensityUtils.getScreenWidth(mContext) - (DensityUtils.dpToPx(mContext, 170f))
                            , titleBar.getTitleTextView().getHeight() + DensityUtils.dpToPx(mContext, 30f));
                }
            };
            titleBar.addAction(more, mMoreClickListener);
        }
        // Applies the added and removed actions to the title bar layout.
        titleBar.relayout();
    }

    /**
     * Inflated once per view and hidden until loadNewcomerEntrance reports hasAuth. It is nulled
     * in onDestroyView.
     */
    private View newcomerHeaderView;
    /**
     * Vertical wrapper that is added as the ListView header. The newcomer view sits inside it, so
     * showing or hiding that view does not change the list's header slots.
     */
    private LinearLayout headerContainer;

    private void initAdapter() {
        // Skipped when an observer already exists or the list is missing. An existing adapter is
        // reused and only the observer is created anew.
        if (adapterObserver == null && listView != null) {
            initNewcomerHeader();
            if (sessionAdapter == null) {
                sessionAdapter = new IMChatSessionListAdapter(mContext, 1);
            }
            adapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    // Each adapter change maps an empty adapter to the no-content page, after
                    // updating the login prompt, and any rows to the OK page.
                    if (sessionAdapter.getCount() == 0) {
                        updateEmptyState();
                        onPageLoadingCompleted(PageState2.NOCONTENT);
                    } else {
                        onPageLoadingCompleted(PageState2.OK);
                    }
                }

                @Override
                public void onInvalidated() {
                    super.onInvalidated();
                }
            };
            sessionAdapter.registerDataSetObserver(adapterObserver);
        }
    }

    protected void openNewbieFragment() {
        // Inside the message tab the newbie page opens in place, and its greeting callback opens a
        // chat through openWithArguments. Elsewhere the host listener handles it.
        if (fromMessageTab) {
            try {
                LiveNewbieFragment fragment = new LiveNewbieFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_message_tab", true);
                fragment.setArguments(bundle);
                fragment.setGreetingListener(this::openWithArguments);
                startFragment(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (functionListener != null) {
                functionListener.onNewbieSquareOpen();
            }
        }
    }

    /**
     * Adapts the Bundle-only greeting callback to openSession with no source view.
     */
    private void openWithArguments(Bundle arguments) {
        openSession(null, arguments);
    }

    private void initNewcomerHeader() {
        if (newcomerHeaderView == null && listView != null) {
            // The inflated header starts GONE inside its container until the entrance request
            // succeeds. Tapping it opens the newbie page.
            newcomerHeaderView = getLayoutInflater().inflate(R.layout.live_layout_newcomer_plaza_header, null);

            headerContainer = new LinearLayout(getContext());
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            if (newcomerHeaderView != null) {
                newcomerHeaderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNewbieFragment();
                    }
                });
            }

            // Once added, the container is counted by getHeaderViewsCount(), which both click
            // handlers subtract to turn list positions into adapter rows.
            listView.getRefreshableView().addHeaderView(headerContainer);
            headerContainer.addView(newcomerHeaderView);

            newcomerHeaderView.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        // Login changes then reach onUserChange, onLoginInfoLoaded and onLoginInfoUpdated, and
        // each of them reloads the list.
        UserInfoManager.getCurrentInstance().addListener(this);

        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Header rows report id -1 through the ListView's header wrapper, so long presses
                // on them open no menu. Returning true consumes the press so no item click
                // follows.
                if (id != -1L) {
                    showSessionMenu(position);
                }

                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the list position to an adapter row. With one header, position 3 is row
                // 2. A negative result means the header was tapped, and its own click listener
                // handles that.
                int realPos = position - listView.getRefreshableView().getHeaderViewsCount();
                if (realPos < 0) {
                    return;
                }
                Bundle args = new Bundle();
                IMChatSession session = sessionAdapter.getSession(realPos);
                if (session != null) {
                    // Special rows are checked first: session id 5 and the message-box entry open
                    // chat-bundle fragments by id, and the unfollowed entry opens the stranger
                    // list. Router failures are caught and only printed.
                    if (session.getSessionId() == 5L) {
                        try {
                            BaseFragment fragment = ((IChatFragmentAction)BundleRouter.getActionRouter("chat").getFragmentAction()).newFragmentByFid(2015);
                            startFragment(fragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (SpecialLiveChatSessionInfo.isMessageBoxEntry(session)) {
                        try {
                            BaseFragment fragment = ((IChatFragmentAction)BundleRouter.getActionRouter("chat").getFragmentAction()).newFragmentByFid(2014);
                            startFragment(fragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (SpecialLiveChatSessionInfo.isUnfollowedEntry(session)) {
                        openChatFunction();
                    } else {
                        // Only single-chat rows (type 1) open a chat. The arguments carry the
                        // official flag, title, peer uid and both avatars to the host listener.
                        if (session.getSessionType() == 1) {
                            args.putBoolean("isOfficialAccount", ChatSessionFilter.isOfficialAccount(session));
                            args.putString("title", session.getSessionName());
                            args.putLong("toUid", session.getSessionId());
                            String meHeadUrl = loginInfo == null ? "" : loginInfo.getMobileSmallLogo();
                            args.putString("meHeadUrl", meHeadUrl);
                            args.putString("avatar_url", session.getSessionAvatar());

                            openSession(view, args);
                        }

                    }
                }
            }
        });

        // A pull from the top reloads through loadData, which also covers the logged-out case.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state is recorded. The live-status and exposure work is posted 800
                // ms later, and idleScrollTask checks the recorded state again when it runs.
                if(SCROLL_STATE_IDLE == scrollState){
                    LivePrivateSessionListFragment.this.scrollState=scrollState;
                    listView.postDelayed(idleScrollTask, 800);
                    Logger.d(LOG_TAG, "List Scroll State Is SCROLL_STATE_IDLE");
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Lets the host receive chat, stranger-list and newbie-open requests. It should be set before
     * the user can tap rows.
     */
    public void setFunctionListener(IChatFunctionAction.ChatFunctionListener listener) {
        functionListener = listener;
    }

    /**
     * The view argument is not read; only the bundle reaches the host.
     */
    protected void openSession(View view, Bundle arguments) {
        if (functionListener != null) {
            functionListener.onChatOpen(arguments);
        }
    }

    protected void openChatFunction() {
        if (functionListener != null) {
            functionListener.onStrangerListOpen();
        }
    }

    /**
     * Connection type 1 and type 0 each pick their own title. Any other value keeps the default
     * title.
     */
    protected void setTitleForTab(int type) {
        String title = "";
        if (type == 1) {
            title = "";
        } else if (type == 0) {
            title = "";
        }

        setTitle(title);
    }

    @Override
    protected void loadData() {
        // When logged out, shown rows are cleared and the empty page shows the login prompt. The
        // refresh indicator is stopped 300 ms later.
        if (!UserInfoManager.isLoggedIn()) {
            if (sessionAdapter != null && sessionAdapter.getCount() > 0) {
                sessionAdapter.clear();
            }
            updateEmptyState();
            onPageLoadingCompleted(PageState2.NOCONTENT);
            postOnUiThreadDelayed(() -> {
                stopRefreshing();
            }, 300L);
            return;
        }
        // When logged in, the load waits for doAfterAnimation. A fresh trace request id is then
        // taken, so each load's exposure events share one id.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                traceRequestId = ChatConfig.getInstance(mContext).getRequestId();
                loadSessions();
            }
        });
    }

    /**
     * Request id attached to every exposure event. It is replaced on each logged-in load.
     */
    private String traceRequestId;

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_fra_list_2;
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.host_title_bar_1;
    }

    private void stopRefreshing() {
        // Ends the pull indicator only when a refresh is running.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Guards against overlapping loads. Every completion path clears it, including errors and the
     * case where the view can no longer be updated.
     */
    private boolean loadingSessions = false;
    private void loadSessions() {
        // With no client there is nothing to load, so only a running pull refresh is ended.
        if (chatClient == null) {
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            return;
        }

        if (loadingSessions) {
            return;
        }
        loadingSessions = true;

        loadSessionList(new ResultCallback<List<IMChatSession>>() {
            @Override
            public void onSuccess(List<IMChatSession> sessions) {
                // If the fragment can no longer touch its views, the flag is still reset and the
                // refresh ended, so a later load is not blocked.
                if (!canUpdateUi()) {
                    loadingSessions = false;
                    if (listView != null && listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                    return;
                }

                // loadSessionList turns both an empty result and a filtered-out result into null,
                // so both show the no-content page here.
                if (sessions == null || sessions.isEmpty()) {
                    loadingSessions = false;
                    sessionAdapter.clear();
                    updateEmptyState();
                    onPageLoadingCompleted(PageState2.NOCONTENT);
                } else {
                    // The flag stays set until splitSessions reports back, so a refresh during the
                    // user-info lookup is ignored.
                    splitSessions(sessions, new ResultCallback<List<IMChatSession>>() {
                        @Override
                        public void onSuccess(List<IMChatSession> object) {
                            loadingSessions = false;
                            // In cared-only mode, the adapter shows just the followed list from
                            // the split. splitSessions returns null or an empty list when nothing
                            // is followed, and both show the empty page.
                            if (onlyCaredSessions) {
                                if (object == null || object.isEmpty()) {
                                    sessionAdapter.clear();
                                    updateEmptyState();
                                    onPageLoadingCompleted(PageState2.NOCONTENT);
                                } else {
                                    onPageLoadingCompleted(PageState2.OK);
                                    sessionAdapter.setSessions(object);
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else {
                                onPageLoadingCompleted(PageState2.OK);
                                // Otherwise every loaded session is shown, and updateCollectEntry
                                // then swaps the collect sessions for one entry row.
                                sessionAdapter.setSessions(sessions);
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }

                            // Each method returns early for one mode, so only the unfollowed entry
                            // acts in cared-only mode and only the collect entry acts otherwise.
                            updateUnfollowedEntry();
                            updateCollectEntry();
                            // Reads the visible range 500 ms after the adapter change. The first
                            // pass keeps cached live statuses, and later passes clear them. The
                            // first-load exposure uses the value captured before firstLoad flips,
                            // so it is reported once.
                            listView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    boolean wasFirstLoad = firstLoad;
                                    if (canUpdateUi()) {
                                        refreshVisibleLiveStatus(!firstLoad);
                                        firstLoad = false;
                                    }
                                    if (wasFirstLoad) {
                                        try {
                                            reportExposure(1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 500);
                        }

                        @Override
                        public void onError(int code, String message) {
                            loadingSessions = false;
                        }
                    });
                }

                // The pull indicator ends as soon as the list arrives, without waiting for the
                // user-info split.
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                loadingSessions = false;
                if (!canUpdateUi()) {
                    return;
                }
                // On error, rows already shown stay. The empty page appears only when the adapter
                // has nothing.
                if (sessionAdapter.getCount() <= 0) {
                    updateEmptyState();
                    onPageLoadingCompleted(PageState2.NOCONTENT);
                }
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
            }
        });
    }

    private void loadSessionList(final ResultCallback<List<IMChatSession>> callback) {
        // Page 0 with Integer.MAX_VALUE as page size asks for every stored session in one call.
        chatClient.getSessionsByPage(0, Integer.MAX_VALUE, new ResultCallback<List<IMChatSession>>() {
            @Override
            public void onSuccess(List<IMChatSession> object) {
                if (object == null || object.isEmpty()) {
                    callback.onSuccess(null);
                    return;
                }
                // In cared-only mode a session is kept only if it is not official, is a single
                // chat (type 1) and its id is not in specialAlbumIds. An official single chat, a
                // group session or a listed album id is removed.
                if (onlyCaredSessions) {
                    List<IMChatSession> needRemove = new ArrayList<>();
                    for (IMChatSession s : object) {
                        boolean isOfficial = s.isOfficialSession() > 0;
                        if (!isOfficial
                                && s.getSessionType() == 1
                                && !SpecialSessionConfig.specialAlbumIds.contains(s.getSessionId())) {
                            continue;
                        }
                        needRemove.add(s);
                    }
                    // Removes the rejected sessions from the list the client returned rather than
                    // building a new list.
                    object.removeAll(needRemove);
                }
                // Null, not an empty list, tells loadSessions there is nothing to show.
                if (object.isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    callback.onSuccess(object);
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    private void splitSessions(List<IMChatSession> sessions, final ResultCallback<List<IMChatSession>> callback) {
        // Rebuilds all four maps from scratch on every load, so sessions that have disappeared
        // leave no stale entries.
        followedSessions.clear();
        unfollowedSessions.clear();
        unresolvedSessions.clear();
        collectSessions.clear();
        List<IMChatSession> unresolvedSessionList = new ArrayList<>();
        List<Long> userIdList = new ArrayList<>();
        List<IMChatSession> followedSessionList = new ArrayList<>();
        for (IMChatSession s : sessions) {
            // Only single chats are sorted into groups. System session ids go to the collect map
            // but are still included in the user-info request.
            if (s.getSessionType() != 1) {
                continue;
            }
            userIdList.add(s.getSessionId());
            boolean isCollectSession = SessionFilter.isSystemSessionId(s.getSessionId());
            if (!isCollectSession) {
                unresolvedSessionList.add(s);
            } else {
                collectSessions.put(s.getSessionId(), s);
            }
        }
        if (userIdList.size() > 0) {
            // One batch lookup for all peer uids. Each user-info result decides which map a
            // pending session joins.
            ChatContactManager.getInstance(mContext).getUserInfos(userIdList, new ResultCallback<List<ChatIMUserInfo>>() {
                @Override
                public void onSuccess(List<ChatIMUserInfo> object) {
                    if (object == null || object.isEmpty()) {
                        // Without any user info, every pending session waits in the unresolved map
                        // until onUsersLoaded resolves it. The empty followed list still lets
                        // loadSessions finish.
                        for (IMChatSession s : unresolvedSessionList) {
                            unresolvedSessions.put(s.getSessionId(), s);
                        }
                        callback.onSuccess(followedSessionList);
                        return;
                    }
                    Map<Long, ChatIMUserInfo> map = ChatMessageParser.toUserInfoMap(object);
                    for (IMChatSession scc : unresolvedSessionList) {
                        ChatIMUserInfo userInfo = map.get(scc.getSessionId());
                        if (userInfo != null) {
                            // Official users are left out of every map, so later updates for them
                            // classify as new sessions.
                            if (userInfo.isOfficial > 0) {
                                continue;
                            }
                            SessionConverter.applyUserInfo(userInfo, scc);
                            // A session counts as followed if the user follows the peer, the peer
                            // is a target, it is a friend session, or the user has sent a message
                            // in it. Matching any one is enough.
                            if (userInfo.isMyFollow > 0
                                    || userInfo.isMyTarget > 0
                                    || ChatSessionFilter.isFriendSession(scc)
                                    || scc.isHasMySendMsg()) {
                                followedSessions.put(userInfo.uid, scc);
                                followedSessionList.add(scc);
                            } else {
                                unfollowedSessions.put(userInfo.uid, scc);
                            }
                        } else {
                            // No info for this uid yet; onUsersLoaded moves it once its info
                            // arrives.
                            unresolvedSessions.put(scc.getSessionId(), scc);
                        }
                    }
                    if (callback != null) {
                        // An empty followed list is passed on as null, and loadSessions treats it
                        // like an empty one.
                        callback.onSuccess(followedSessionList.isEmpty() ? null : followedSessionList);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
        } else {
            // When there are no single chats there is nothing to look up, so the empty followed
            // list is returned right away.
            if (callback != null) {
                callback.onSuccess(followedSessionList);
            }
        }
    }

    private void updateUnfollowedEntry() {
        //关注和非关注会话拆分列表的情况，更新入口
        if (!onlyCaredSessions) {
            return;
        }
        // The unfollowed entry is a synthetic row with id -1000 and session type 1, found in the
        // adapter by that id and type and cast to the special session class.
        SpecialLiveChatSessionInfo entrySession = (SpecialLiveChatSessionInfo) sessionAdapter.findSession(-1000L, 1);
        // With no unfollowed sessions the entry row is removed. Otherwise it is created or updated
        // with totals over the unfollowed map.
        if (unfollowedSessions.size() <= 0) {
            if (entrySession != null) {
                sessionAdapter.removeSession(entrySession);
            }
        } else {
            boolean isNew = false;
            if (entrySession == null) {
                entrySession = new SpecialLiveChatSessionInfo();
                entrySession.setSessionType(1);
                entrySession.setSessionId(-1000L);
                entrySession.mSpecialSessionType = 1;
                isNew = true;
            }
            long lastUpdateTime = 0;
            int unreadCount = 0;
            int unreadSessionNum = 0;
            int sessionCount = 0;
            // Sums unread counts, counts sessions with unread messages and keeps the latest update
            // time. For unread counts 2, 0 and 5 the entry shows 7 unread across 2 unread sessions
            // out of 3.
            for (int i = 0; i < unfollowedSessions.size(); i++) {
                IMChatSession session = unfollowedSessions.valueAt(i);
                if (session != null) {
                    sessionCount++;
                    if (session.getUnreadCount() > 0) {
                        unreadCount += session.getUnreadCount();
                        unreadSessionNum++;
                    }
                    if (session.getSessionUpdateTime() > lastUpdateTime) {
                        lastUpdateTime = session.getSessionUpdateTime();
                    }
                }
            }
            entrySession.mCollectSessionNum = sessionCount;
            entrySession.setUnreadCount(unreadCount);
            entrySession.mUnreadSessionNum = unreadSessionNum;
            entrySession.setUpdateTime(lastUpdateTime);
            // A new entry is added to the adapter. An existing one changed in place only needs a
            // resort so its new update time moves it.
            if (isNew) {
                sessionAdapter.addSession(entrySession);
            } else {
                sessionAdapter.sortSessions();
            }
        }
    }

    private void updateCollectEntry() {
        //收藏会话合并为一个入口
        if (sessionAdapter == null || onlyCaredSessions) {
            return;
        }

        // Removes each individual collect session row from the adapter so that only the merged
        // entry remains.
        for (int i = 0; i < collectSessions.size(); i++) {
            IMChatSession item = collectSessions.valueAt(i);
            IMChatSession entry = sessionAdapter.findSession(item.getSessionId(), 1);
            sessionAdapter.removeSession(entry);
        }

        SpecialLiveChatSessionInfo entrySession = new SpecialLiveChatSessionInfo();
        boolean isNew = false;
        // The merged entry, with session id 1 and special type 2, is added only when collect
        // sessions exist. Otherwise the adapter is just resorted.
        if (collectSessions.size() > 0) {
            entrySession.setSessionType(1);
            entrySession.setSessionId(1L);
            entrySession.mSpecialSessionType = 2;
            isNew = true;
        }
        long lastUpdateTime = 0;
        String lastMsg = "";
        int unreadCount = 0;
        int sessionCount = 0;
        // The entry takes the summed unread count and the last message of the most recent session.
        // With update times 100 and 250, it shows time 250 and that session's last message.
        for (int i = 0; i < collectSessions.size(); i++) {
            IMChatSession session = collectSessions.valueAt(i);
            if (session != null) {
                sessionCount++;
                if (session.getUnreadCount() > 0) {
                    unreadCount += session.getUnreadCount();
                }
                if (session.getSessionUpdateTime() > lastUpdateTime) {
                    lastUpdateTime = session.getSessionUpdateTime();
                    lastMsg = session.getLastMsgContent();
                }
            }
        }
        entrySession.mCollectSessionNum = sessionCount;
        entrySession.setUnreadCount(unreadCount);
        entrySession.setUpdateTime(lastUpdateTime);
        entrySession.setLastMsgContent(lastMsg);
        if (isNew) {
            sessionAdapter.addSession(entrySession);
        } else {
            sessionAdapter.sortSessions();
        }
    }

    private void showReloginDialog() {
        // Confirming logs into IM again with the current uid. Cancelling clears the fragment stack
        // when the host is MainActivity.
        new ConfirmDialogBuilder<>(getActivity()).setMessage((CharSequence) "您的账号已在其它设备登录，是否重新登录？")
                .setOkButton("", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        ImManager.getInstance().login(UserInfoManager.getUid2());
                    }
                })
                .setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).clearAllFragmentFromManageFragment();
                        }
                    }
                })
                .showConfirm();
    }

    @Override
    public void onChatStatusChanged(int errCode, boolean isRequesting) {
        if (!canUpdateUi()) {
            return;
        }
        // Reloads only when status code 1 arrives while a request is in progress. Other status
        // codes are ignored.
        if (errCode == 1) {
            if (isRequesting) {
                loadData();
            }
        }
    }

    @Override
    public void onKickOut() {
        if (!canUpdateUi()) {
            return;
        }
        // Another device took over the account, so the user is asked whether to log in again.
        showReloginDialog();
    }

    @Override
    public void onImStatusChanged(int tabType) {
        if (!canUpdateUi()) {
            return;
        }
        // Keeps the title in step with the IM connection state reported by the client.
        setTitleForTab(tabType);
    }

    @Override
    public void onUsersLoaded(List<ChatIMUserInfo> infoList) {
        // Reclassifies sessions as user info arrives. An unresolved session joins followed or
        // unfollowed, a followed one may drop to unfollowed, and an unfollowed one may rise to
        // followed.
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        List<IMChatSession> newlyMoveSessions = new ArrayList<>(); //新关注的的未关注会话
        List<IMChatSession> removeSessions = new ArrayList<>(); //取关的关注会话
        boolean unfollowedChanged = false;
        for (ChatIMUserInfo info : infoList) {
            // Official users are dropped from the unresolved map only and never shown.
            if (info.isOfficial > 0) {
                unresolvedSessions.remove(info.uid);
                continue;
            }
            IMChatSession scc = unresolvedSessions.get(info.uid);
            if (scc == null) {
                IMChatSession followedSession = followedSessions.get(info.uid);
                if (followedSession != null) {
                    //有可能取关了
                    SessionConverter.applyUserInfo(info, followedSession);
                    // Demotion is the mirror of the follow rule. All four signals (follow, friend,
                    // target, sent message) must be absent before the session moves to unfollowed
                    // and leaves the adapter.
                    if (info.isMyFollow <= 0
                            && !ChatSessionFilter.isFriendSession(followedSession)
                            && info.isMyTarget <= 0
                            && !followedSession.isHasMySendMsg()) {
                        followedSessions.remove(info.uid);
                        unfollowedSessions.put(info.uid, followedSession);
                        removeSessions.add(followedSession);
                        unfollowedChanged = true;
                    }
                } else {
                    //有可能新关注了未关注的会话
                    IMChatSession unfollowedSession = unfollowedSessions.get(info.uid);
                    // A uid in none of the maps belongs to no loaded session and is skipped.
                    if (unfollowedSession == null) {
                        continue;
                    }
                    SessionConverter.applyUserInfo(info, unfollowedSession);
                    // A previously unfollowed session that now meets any follow signal moves to
                    // followed and is appended to the adapter.
                    if (info.isMyFollow > 0
                            || ChatSessionFilter.isFriendSession(unfollowedSession)
                            || info.isMyTarget > 0
                            || unfollowedSession.isHasMySendMsg()) {
                        unfollowedSessions.remove(info.uid);
                        followedSessions.put(info.uid, unfollowedSession);
                        newlyMoveSessions.add(unfollowedSession);
                        unfollowedChanged = true;
                    }
                }
            } else {
                // Fresh info for a waiting session. Followed ones are appended to the adapter;
                // unfollowed ones only change the entry totals.
                SessionConverter.applyUserInfo(info, scc);
                if (info.isMyFollow > 0
                        || ChatSessionFilter.isFriendSession(scc)
                        || info.isMyTarget > 0
                        || scc.isHasMySendMsg()) {
                    followedSessions.put(info.uid, scc);
                    newlyMoveSessions.add(scc);
                } else {
                    unfollowedSessions.put(info.uid, scc);
                    unfollowedChanged = true;
                }
            }
            //已拿到用户信息，从未解析列表中移除
            unresolvedSessions.remove(info.uid);
        }
        if (!removeSessions.isEmpty()) {
            // Demoted sessions are removed from the adapter's own list before new ones are
            // appended and everything is resorted.
            sessionAdapter.getSessions().removeAll(removeSessions);
        }
        sessionAdapter.appendSessions(newlyMoveSessions);
        sessionAdapter.sortSessions();
        // The unfollowed entry is recomputed only when a session entered or left the unfollowed
        // map.
        if (unfollowedChanged) {
            updateUnfollowedEntry();
        }
    }

    @Override
    public void onSessionsUpdated(List<IMChatSession> list) {
        if (!canUpdateUi() || sessionAdapter == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each update is matched to the map that holds the session. The maps hold the same objects
        // the adapter shows, so copying fields in and resorting updates the visible rows.
        for (IMChatSession s : list) {
            boolean needSortAdapter = false;
            int type = classifySession(s);
            long sessionId = s.getSessionId();
            // classifySession codes: 1 collect, 2 followed, 3 unfollowed, 4 unresolved, 6 unknown.
            switch (type) {
                case 1:
                    //收藏
                    IMChatSession collectSession = collectSessions.get(sessionId);
                    if (collectSession != null) {
                        SessionConverter.updateSessionFields(collectSession, s);
                    } else {
                        collectSessions.put(sessionId, s);
                    }
                    updateCollectEntry();
                    needSortAdapter = true;
                    // 继续按新会话处理
                case 6:
                    //新会话
                    handleNewSession(s);
                    break;
                // Known followed session: its fields are copied onto the stored object and the
                // adapter resorted.
                case 2:
                    IMChatSession followedSession = followedSessions.get(sessionId);
                    SessionConverter.updateSessionFields(followedSession, s);
                    needSortAdapter = true;
                    break;
                // Known unfollowed session: besides the copy, the entry totals are recomputed.
                case 3:
                    IMChatSession unfollowedSession = unfollowedSessions.get(sessionId);
                    SessionConverter.updateSessionFields(unfollowedSession, s);
                    updateUnfollowedEntry();
                    needSortAdapter = true;
                    break;
                // Unresolved sessions are not in the adapter, so they are only updated and no
                // resort is needed.
                case 4:
                    IMChatSession unresolvedSession = unresolvedSessions.get(sessionId);
                    SessionConverter.updateSessionFields(unresolvedSession, s);
                    break;
                default:
                    break;

            }
            // Sorting runs once per updated session rather than once per batch.
            if (needSortAdapter && sessionAdapter != null) {
                sessionAdapter.sortSessions();
            }
        }
    }

    @Override
    public void onSessionEvent(int groupType, long val, int eventType) {
        if (canUpdateUi() && sessionAdapter != null) {
            // Group type 3 means all unfollowed sessions were read. Their unread counts drop to
            // zero and the entry totals are recomputed.
            if (groupType == 3) {
                if (unfollowedSessions.size() <= 0) {
                    return;
                }
                for (int i = 0; i < unfollowedSessions.size(); i++) {
                    IMChatSession is = unfollowedSessions.valueAt(i);
                    is.setUnreadCount(0);
                }
                updateUnfollowedEntry();
            } else if (groupType == 1 && eventType == 1) {
                IMChatSession scc = unfollowedSessions.get(val);
                if (scc != null) {
                    unfollowedSessions.remove(val);
                    updateUnfollowedEntry();
                } else {
                    scc = unresolvedSessions.get(val);
                    if (scc != null) {
                        unresolvedSessions.remove(val);
                    }
                }
            }
        }
    }

    private void handleNewSession(IMChatSession s) {
        long val = s.getSessionId();
        ChatIMUserInfo info;
        // Only cached user info is consulted here. Without it the session waits in the unresolved
        // map for onUsersLoaded.
        info = ChatContactManager.getInstance(mContext).getCachedUserInfo(val, true);
        if (info != null) {
            if (info.isOfficial > 0) {
                return;
            }
            SessionConverter.applyUserInfo(info, s);
            // Only the follow and target flags decide here. A followed session is added to the
            // adapter; an unfollowed one only updates the entry totals.
            if (info.isMyFollow > 0
                    || info.isMyTarget > 0) {
                followedSessions.put(val, s);
                sessionAdapter.addSession(s);
            } else {
                unfollowedSessions.put(val, s);
                updateUnfollowedEntry();
            }
        } else {
            unresolvedSessions.put(val, s);
        }
    }

    /**
     * Checks the system id first and then the maps in a fixed order. A session is reported in the
     * first group that holds its id, and 6 is returned when none does.
     */
    private int classifySession(IMChatSession session) {
        long id = session.getSessionId();
        boolean isCollectSession = SessionFilter.isSystemSessionId(id);
        if (isCollectSession) {
            return 1;
        }

        IMChatSession sp = followedSessions.get(id);
        if (sp != null) {
            return 2;
        }
        sp = unfollowedSessions.get(id);
        if (sp != null) {
            return 3;
        }
        sp = unresolvedSessions.get(id);
        if (sp != null) {
            return 4;
        }
        return 6;
    }

    /**
     * Every session gets the same single-item menu; the session is not inspected.
     */
    private List<String> buildMenuItems(IMChatSession session) {
        List<String> items = new ArrayList<>();
        items.add("");
        return items;
    }

    private void showSessionMenu(int position) {
        // Bails out without an activity, on header positions, on missing rows or when there are no
        // menu items.
        if (mActivity == null) {
            return;
        }
        int realPos = position - listView.getRefreshableView().getHeaderViewsCount();
        if (realPos < 0) {
            return;
        }
        final IMChatSession session = sessionAdapter.getSession(realPos);
        if (session == null) {
            return;
        }
        List<String> items = buildMenuItems(session);
        if (items == null || items.isEmpty()) {
            return;
        }
        // Same adapter row as realPos, captured for the delete path.
        final int clickPosition = position - listView.getRefreshableView().getHeaderViewsCount();
        if (menuDialog == null) {
            menuDialog = new MenuDialog(mActivity, items);
        }
        menuDialog.setItems(items);
        // The listener is replaced on each show, so it always acts on the session that was
        // long-pressed last.
        menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = menuDialog.getItems().get(position);
                if (TextUtils.equals(text, "")) {
                    // Synthetic rows with non-positive ids, such as the unfollowed entry, are not
                    // sent to the server as mark-read.
                    if (session.getSessionId() <= 0) {
                        //ignore
                        return;
                    }
                    chatClient.markRead(session.getSessionId(), session.getSessionType(), null);
                    session.setUnreadCount(0);
                    sessionAdapter.sortSessions();
                } else if (TextUtils.equals(text, "")) {
                    // On the unfollowed entry this clears every stranger session. On a normal row
                    // it marks the row read and then deletes it.
                    boolean isUnfollowedEntry = SpecialLiveChatSessionInfo.isUnfollowedEntry(session);
                    if (isUnfollowedEntry) {
                        clearUnfollowedSessions();
                    } else {
                        chatClient.markRead(session.getSessionId(),
                                session.getSessionType(), null);
                        session.setUnreadCount(0);
                        removeSession(session, clickPosition);
                    }
                }
                menuDialog.dismiss();

            }
        });
        menuDialog.show();
    }

    private void removeSession(final IMChatSession session, final int position) {
        // The row leaves the followed map and the adapter only after the client confirms the
        // delete. The manager is then told with change type 1 so other listeners can update.
        if (chatClient == null) {
            return;
        }
        chatClient.deleteSession(session.getSessionId(), session.getSessionType(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                if (!canUpdateUi()) {
                    // No UI changes are made once the fragment can no longer update its views.
                    return;
                }
                followedSessions.remove(session.getSessionId());
                sessionAdapter.removeSession(session);
                ToastUtil.showToast("");
                SingleChatManager.getInstance(mContext).notifySessionChanged(1, session.getSessionId(), session.getSessionType());
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast("");
            }
        });
    }

    @Override
    protected View getNoContentView() {
        // Called when the base page needs its empty view. It keeps the login and title views for
        // updateEmptyState and applies the current login state at once.
        View view = View.inflate(getActivity(), R.layout.live_chat_no_content_layout, null);
        ImageView noContentImage = (ImageView) view.findViewById(R.id.image_no_content);
        noContentImage.setImageResource(R.drawable.live_ic_no_chat_msg);
        loginTextView = (TextView) view.findViewById(R.id.live_tv_login);
        noContentTitleView = (TextView) view.findViewById(R.id.tv_no_content_title);
        loginTextView.setOnClickListener(this::onLoginClick);
        updateEmptyState();
        return view;
    }

    private void onLoginClick(View view) {
        UserInfoManager.loginWithDefault(mContext);
    }

    private void updateEmptyState() {
        // Does nothing until the empty view has been inflated.
        if (loginTextView == null || noContentTitleView == null) {
            return;
        }
        boolean isLogin = UserInfoManager.isLoggedIn();
        // The login button shows only while logged out, and the title text changes with it.
        if (isLogin) {
            loginTextView.setVisibility(View.GONE);
            noContentTitleView.setText("");
        } else {
            loginTextView.setVisibility(View.VISIBLE);
            noContentTitleView.setText("");
        }
    }

    /**
     * Each login change or login-info event reloads, so a logout empties the list and a login
     * fills it.
     */
    public void onUserChange(LoginInfoModelNew oldInfo, LoginInfoModelNew newInfo) {
        loadData();
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {
        loadData();
    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModelNew) {
        loadData();
    }

    private void loadNewcomerEntrance() {
        // Asks the server whether the newbie entrance applies to this user. The result only
        // changes the header after the view exists.
        LiveRequestApi.getNewbieSquareEntrance(new ResultCallback<NewbieSquareEntranceInfo>() {
            @Override
            public void onSuccess(NewbieSquareEntranceInfo object) {
                if (!canUpdateUi() || object == null || newcomerHeaderView == null) {
                    return;
                }
                // Allowed users get a visible, wrap-content header filled with tips, remaining
                // count and cover.
                if (object.hasAuth) {
                    newcomerHeaderView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = newcomerHeaderView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    newcomerHeaderView.setLayoutParams(params);
                    bindNewcomerHeader(object.tips, object.remainTimes, object.coverPic);
                } else {
                    // Otherwise the header is both hidden and set to zero height so the list shows
                    // no gap.
                    newcomerHeaderView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = newcomerHeaderView.getLayoutParams();
                    params.height = 0;
                    newcomerHeaderView.setLayoutParams(params);
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.d(LOG_TAG, "getNewbieEntrance onError: code=" + code + ", message=" + message);
                if (!canUpdateUi() || newcomerHeaderView == null) {
                    return;
                }
                // On error the header is hidden but its height is left as it was.
                newcomerHeaderView.setVisibility(View.GONE);
            }
        });
    }

    private void bindNewcomerHeader(String tips, int remainTimes, String coverPic) {
        if (newcomerHeaderView == null) {
            return;
        }
        // Empty tips leave the header's current text and image as they are.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        TextView descView = newcomerHeaderView.findViewById(R.id.live_newcomer_plaza_desc);
        ImageView imgView = newcomerHeaderView.findViewById(R.id.live_newcomer_plaza_icon);
        // The cover image is loaded only when a URL is given; otherwise the layout's own image
        // stays.
        if (!TextUtils.isEmpty(coverPic)) {
            ImageManager.getInstance(getContext()).displayImageDefault(imgView, coverPic, -1);
        }

        // Pads the first occurrence of the remaining count with spaces and styles it bold and
        // coloured. For tips "You have 3 left" and remainTimes 3, index is 9, the text becomes
        // "You have  3  left" and the span covers 9 to 12.
        if (descView != null) {
            String remainStr = String.valueOf(remainTimes);
            String need2ChangeStr = " " + remainStr + " ";
            int index = tips.indexOf(remainStr);
            if (index >= 0) {
                tips = tips.substring(0, index) + need2ChangeStr + tips.substring(index + remainStr.length());
                int endIndex = index + need2ChangeStr.length();

                SpannableString span = new SpannableString(tips);
                span.setSpan(new ForegroundColorSpan(0xFFFF4FE6), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(span);
            } else {
                // If the count does not appear in the tips, the tips are shown unstyled.
                descView.setText(tips);
            }
        }
    }

    private void clearUnfollowedSessions() {
        Map<String, String> params = new HashMap<>();
        // The server clears stranger sessions first. Local rows are removed only after it
        // succeeds.
        ChatRequest.clearStrangerSessions(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                new BaseChatDbAsyncTask() {

                    @Override
                    protected Object doInBackground() {
                        // Runs on the database task's background thread and deletes each
                        // unfollowed session with type 1 from local storage.
                        if (unfollowedSessions.size() > 0) {
                            for (int i = 0; i < unfollowedSessions.size(); i++) {
                                IMChatSession session = unfollowedSessions.valueAt(i);
                                if (session != null) {
                                    ImMessageDao.deleteSession(mContext, session.getSessionId(), 1);
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        // Back on the main thread, the map is cleared and the entry recomputed,
                        // which removes the entry row.
                        unfollowedSessions.clear();
                        updateUnfollowedEntry();
                        ToastUtil.showToast("");
                    }
                }.execute();
            }

            @Override
            public void onError(int code, String message) {
                // Shows the server's message when there is one, otherwise the generic network
                // error.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showFailToast(message);
                } else {
                    ToastUtil.showToast(R.string.host_network_error);
                }
            }
        });
    }

    private final Runnable idleScrollTask = new Runnable() {
        @Override
        public void run() {
            // Runs only if the last recorded scroll state is idle and the views can still update.
            // It keeps cached live statuses and reports a scroll exposure (type 0).
            boolean scrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            if (scrollIdle && canUpdateUi()) {
                refreshVisibleLiveStatus(false);
                try {
                    reportExposure(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void refreshVisibleLiveStatus(boolean clearLiveStatus) {
        // Collects peer uids of the visible single-chat rows, skipping system sessions. The range
        // stops before the last visible position.
        int first = listView.getRefreshableView().getFirstVisiblePosition();
        int last = listView.getRefreshableView().getLastVisiblePosition();
        List<Long> uidList = new ArrayList<>();
        for (int i = first; i < last; i++) {
            if (i < 0 || i >= sessionAdapter.getCount()) {
                continue;
            }
            IMChatSession session = sessionAdapter.getSession(i);
            if (session == null) {
                continue;
            }
            if (session.getSessionType() != 1) {
                continue;
            }
            if (!SessionFilter.isSystemSessionId(session.getSessionId())) {
                uidList.add(session.getSessionId());
            }
        }

        // No request is made when no eligible rows are visible.
        if (uidList.isEmpty()) {
            return;
        }

        // Clearing the cache first makes the statuses for this range come fresh from the contact
        // manager.
        if (clearLiveStatus) {
            ChatContactManager.getInstance(mContext).clearLiveCaches();
        }

        ChatContactManager.getInstance(mContext).getLiveStatuses(uidList, new ResultCallback<List<ChatUserLiveStatus>>() {
            @Override
            public void onSuccess(List<ChatUserLiveStatus> liveStatusList) {
                if (!canUpdateUi()) {
                    return;
                }
                // The request does not touch the UI when the response is empty or the fragment can
                // no longer update.
                if (liveStatusList == null || liveStatusList.isEmpty()) {
                    return;
                }
                applyLiveStatus(liveStatusList);
            }

            @Override
            public void onError(int code, String message) {
                Logger.d(LOG_TAG, "CheckLiveStatusListPage Fail! code=" + code + ",msg=" + message);
            }
        });
    }

    private void applyLiveStatus(List<ChatUserLiveStatus> liveStatusList) {
        // Reads the visible range again, since the list may have scrolled while the request ran.
        // Each visible row gets its matching status, or null when none came back.
        int firstVisiblePosition = listView.getRefreshableView().getFirstVisiblePosition();
        int lastVisiblePosition = listView.getRefreshableView().getLastVisiblePosition();
        Map<Long, ChatUserLiveStatus> liveStatusMap = new HashMap<>(liveStatusList.size());
        for (ChatUserLiveStatus u : liveStatusList) {
            liveStatusMap.put(u.uid, u);
        }
        for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
            if (i < 0 || i >= sessionAdapter.getCount()) {
                continue;
            }
            IMChatSession session = sessionAdapter.getSession(i);
            session.setLiveStatus(liveStatusMap.containsKey(session.getSessionId()) ? liveStatusMap.get(session.getSessionId()) : null);
        }
        // One adapter notify redraws all rows whose status changed.
        sessionAdapter.notifyDataSetChanged();
    }

    /**
     * @param exploreType
     *        0:列表滚动停止后上报
     *        1:列表数据首次加载完成上报
     *        2:页面resume上报
     */

    private void reportExposure(int exploreType) {
        // Sends one trace event per visible single-chat row that is not a system session. Nothing
        // is sent when the adapter is empty.
        if (sessionAdapter == null || sessionAdapter.getCount() <= 0) {
            return;
        }
        int first = listView.getRefreshableView().getFirstVisiblePosition();
        int last = listView.getRefreshableView().getLastVisiblePosition();
        for (int i = first; i < last; i++) {
            if (i < 0 || i >= sessionAdapter.getCount()) {
                continue;
            }
            IMChatSession session = sessionAdapter.getSession(i);
            if (session == null) {
                continue;
            }
            if (session.getSessionType() != 1) {
                continue;
            }
            if (!SessionFilter.isSystemSessionId(session.getSessionId())) {
                ChatUserLiveStatus liveStatus = session.getLiveStatus();

                TraceBuilder builder;
                // Rows with no status, or not in live process, are reported with status "-1".
                if (liveStatus == null || !session.isInLiveProcess()) {
                    builder = new TraceBuilder()
                            .setMetaId(37643)
                            .setServiceId("slipPage")
                            .put("currPage", "newsCenter")
                            .put("xmRequestId", traceRequestId)
                            .put("contentType", "session")
                            .put("contentId", session.getSessionId() + "")
                            .put("anchorId", session.getSessionId() + "")
                            .put("status", "-1")
                            .put("exploreType", exploreType+"");
                } else {
                    // Live rows also carry live id, room id, broadcast state and room type. The
                    // room type is reported as the status field too.
                    builder = new TraceBuilder()
                            .setMetaId(37643)
                            .setServiceId("slipPage")
                            .put("currPage", "newsCenter")
                            .put("xmRequestId", traceRequestId)
                            .put("contentType", "session")
                            .put("contentId", session.getSessionId() + "")
                            .put("anchorId", session.getSessionId() + "")
                            .put("status", String.valueOf(liveStatus.bizType))
                            .put("exploreType", exploreType+"")
                            .put("liveId", liveStatus.liveId + "")
                            .put("roomId", liveStatus.roomId + "")
                            .put("LiveBroadcastState", liveStatus.status + "")
                            .put("liveRoomType", liveStatus.bizType+"");
                }
                // Each builder emits its event at once, so a screen of eight eligible rows
                // produces eight events.
                builder.createTrace();
            }
        }
    }

    private void confirmClearAll() {
        // Shows a failure toast instead of calling the server when there is no chat client.
        if (chatClient == null) {
            ToastUtil.showFailToast("聊天服务不可用");
            return;
        }

        requestClearAll();
    }


    private void requestClearAll() {
        Map<String, String> params = new HashMap<>();
        // The server is marked read first. Local unread counts change only once it succeeds.
        LiveRequestApi.markAllRead(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                markAllAsRead();
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()) {
                    return;
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showFailToast(message);
                } else {
                    ToastUtil.showToast(R.string.host_network_error);
                }
            }
        });
    }

    private void markAllAsRead() {
        if (chatClient == null) {
            return;
        }
        // The loading page covers the list until the manager reports back; either outcome restores
        // the OK page.
        onPageLoadingCompleted(PageState2.LOADING);
        SingleChatManager.getInstance(mContext).clearUnreadSessions(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                if (!canUpdateUi()) {
                    return;
                }
                onPageLoadingCompleted(PageState2.OK);
                // Zeros local unread counts only after the manager has cleared them.
                refreshUnreadCounts();
                ToastUtil.showToast("所有消息已标记为已读");
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()) {
                    return;
                }
                onPageLoadingCompleted(PageState2.OK);
                ToastUtil.showFailToast("");
            }
        });
    }

    private void refreshUnreadCounts() {
        // Adapter rows are zeroed first and the adapter is notified only if any count was above
        // zero.
        boolean needNotify = false;
        List<IMChatSession> data = sessionAdapter.getSessions();
        if (data != null && !data.isEmpty()) {
            for (IMChatSession session : data) {
                if (session.getUnreadCount() > 0) {
                    needNotify = true;
                    session.setUnreadCount(0);
                }
            }
        }
        if (needNotify) {
            sessionAdapter.notifyDataSetChanged();
        }

        // Then every group map is zeroed, including sessions not shown in the adapter.
        for (LongSparseArray<IMChatSession> list : sessionGroups) {
            if (list.size() <= 0) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                IMChatSession s = list.valueAt(i);
                if (s != null) {
                    s.setUnreadCount(0);
                }
            }
        }
        // Recomputes the unfollowed entry, since its totals come from that map.
        updateUnfollowedEntry();

        if (chatClient != null) {
            // Tells the manager with change type 5 and zero ids that all sessions were read.
            SingleChatManager.getInstance(mContext).notifySessionChanged(5, 0L, 0);
        }
    }

    private void deleteAllSessions() {
        // Deletes every followed, unfollowed and collect session. Unresolved sessions are not
        // collected here but are cleared locally at the end.
        if (chatClient == null) {
            ToastUtil.showFailToast("聊天服务不可用");
            return;
        }

        onPageLoadingCompleted(PageState2.LOADING);
        List<IMChatSession> allSessions = new ArrayList<>();
        for (int i = 0; i < followedSessions.size(); i++) {
            IMChatSession s = followedSessions.valueAt(i);
            if (s != null) {
                allSessions.add(s);
            }
        }
        for (int i = 0; i < unfollowedSessions.size(); i++) {
            IMChatSession s = unfollowedSessions.valueAt(i);
            if (s != null) {
                allSessions.add(s);
            }
        }
        for (int i = 0; i < collectSessions.size(); i++) {
            IMChatSession s = collectSessions.valueAt(i);
            if (s != null) {
                allSessions.add(s);
            }
        }

        // Nothing to delete: the loading page is lifted and the user is told.
        if (allSessions.isEmpty()) {
            onPageLoadingCompleted(PageState2.OK);
            ToastUtil.showToast("没有消息需要删除");
            return;
        }

        // Delete one by one recursively
        deleteSessionAt(allSessions, 0);
    }

    private void deleteSessionAt(List<IMChatSession> sessions, int index) {
        // Past the last index, all local maps and the adapter are emptied and a toast confirms.
        // This happens only if the fragment can still update its views.
        if (index >= sessions.size()) {
            if (canUpdateUi()) {
                onPageLoadingCompleted(PageState2.OK);
                // Clear all local data
                followedSessions.clear();
                unfollowedSessions.clear();
                unresolvedSessions.clear();
                collectSessions.clear();
                if (sessionAdapter != null) {
                    sessionAdapter.clear();
                }
                ToastUtil.showToast("所有消息已删除");
            }
            return;
        }

        IMChatSession session = sessions.get(index);
        // Null slots are skipped so the chain moves on to the next index.
        if (session == null) {
            deleteSessionAt(sessions, index + 1);
            return;
        }

        // Each delete starts only after the previous one reports back. For three sessions the
        // calls run for index 0, 1 and 2, and index 3 ends the chain.
        chatClient.deleteSession(session.getSessionId(), session.getSessionType(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                // Each successful delete is announced with change type 1, as in removeSession.
                SingleChatManager.getInstance(mContext).notifySessionChanged(1, session.getSessionId(), session.getSessionType());
                deleteSessionAt(sessions, index + 1);
            }

            @Override
            public void onError(int code, String message) {
                Logger.d(LOG_TAG, "Delete session failed: " + session.getSessionId() + ", error: " + message);
                // Continue with next session even if one fails
                deleteSessionAt(sessions, index + 1);
            }
        });
    }

    /**
     * Left empty; broadcast messages do not change this list.
     */
    @Override
    public void onBroadcastMessage(ImBroadcastMessage imBroadcastMessage, boolean b) {

    }

    /**
     * Left empty; offline messages do not change this list.
     */
    @Override
    public void onOfflineMessages(List<SingleChatMessage> list) {

    }

    @Override
    protected String getPageLogicName() {
        return "LivePrivateSessionListFragment";
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }
}
