/*
 * Shows a paged list of anchors whose message subscription the user can switch on or off, with a
 * search page reached from the title bar. Loading starts from the ready callback: the set of
 * subscribed ids is fetched first, then the first page of the list, and reaching the list end asks
 * for the next page. A shared loading flag stops a first-page load and a next-page load from
 * overlapping. Toggles from list rows and from the search page both go through updateSubscription,
 * which posts an isShield flag and hands that same flag back to its caller.
 */
package com.obratec.ting.android.chat.fragment.subscrible;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.live.R;
import com.obratec.ting.android.chat.adapter.subs.SubsSettingListAdapter;
import com.obratec.ting.android.chat.data.request.ChatSearchApi;
import app.callback7.ReadyListener;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.subs.SubsSettingInfo;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import app.router.BundleRouter;
import app.ui.util.TitleBar;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubsSettingFragment extends BaseFragment2 {
    /**
     * Also returned by getPageLogicName.
     */
    public static final String TAG = "SubsSettingFragment";
    private RefreshLoadMoreListView listView;
    private SubsSettingListAdapter adapter;
    /**
     * Both loaders compare page with lastPage, and a page past lastPage means no more data; with
     * both starting at 1 the list starts out as having more.
     */
    private int page = 1;
    private int lastPage = 1;
    /**
     * Set before each first-page or next-page request and cleared on every result path, so a
     * second request is refused while one is running.
     */
    private boolean loading = false;
    /**
     * Filled by loadFirstPage and changed by toggles made on the search page; the search page
     * reads it through isSubscribed.
     */
    private Set<Long> subscribedIds = new HashSet<>();
    /**
     * Passed to SubsUserSearchFragment so that page can check and change subscriptions through
     * this fragment's shared id set and request code.
     */
    private SubsUserSearchFragment.SubscribeCallback searchListener = new SubsUserSearchFragment.SubscribeCallback() {
        @Override
        public boolean isSubscribed(long uid) {
            return subscribedIds.contains(uid);
        }

        @Override
        public void toggleSubscribe(final SubsSettingInfo info, final DataCallback<Boolean> callback) {
            // The flag sent is the opposite of the row's current isOpenSubs, and the callback gets
            // that same flag back: isOpenSubs false sends isShield=true and onSuccess receives
            // true.
            updateSubscription(info.uid, !info.isOpenSubs, new DataCallback<Boolean>() {
                @Override
                public void onSuccess(final Boolean value) {
                    if (canUpdateUi()) {
                        // subscribedIds follows the value returned by the request, which is the
                        // new subscription state.
                        if (value) {
                            subscribedIds.add(info.uid);
                        } else {
                            subscribedIds.remove(info.uid);
                        }
                        // Adapter and callback work runs on the UI thread; the list row is only
                        // updated when the uid is among the loaded rows, otherwise findByUid gives
                        // null and just the callback runs.
                        postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(value);
                                SubsSettingInfo subsInfo = adapter.findByUid(info.uid);
                                if (subsInfo != null) {
                                    subsInfo.isOpenSubs = value;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(int code, String message) {
                    callback.onError(code, message);
                    // Falls back to a fixed message when the server gives none; unlike onSuccess,
                    // this path does not check canUpdateUi.
                    ToastUtil.showToast(message == null ? "网络服务异常，请稍后再试" : message);
                }
            });
        }
    };

    @Override
    protected void initUi(Bundle bundle) {
        setTitle("主播消息接收管理");
        listView = (RefreshLoadMoreListView) findViewById(R.id.chat_list_session);
        adapter = new SubsSettingListAdapter(mContext, new ArrayList<SubsSettingInfo>());
        // Pull gestures are off; setHasMore(true) leaves the load-more path open so onLoadMore can
        // fire and fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setHasMore(true);
        listView.setAdapter(adapter);
        initListeners();
    }

    private void initListeners() {
        adapter.setListener(new SubsSettingListAdapter.OnSubsSettingListener() {
            @Override
            public void onAvatarClick(SubsSettingInfo info, int position) {
                openAnchorSpace(info.uid);
            }

            @Override
            public void onToggleSubs(final SubsSettingInfo info, int position, final DataCallback<Boolean> callback) {
                // Same request as the search path, but this path does not write info.isOpenSubs or
                // subscribedIds itself.
                updateSubscription(info.uid, !info.isOpenSubs, new DataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        if (canUpdateUi()) {
                            postOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reports !info.isOpenSubs read when the runnable runs, not
                                    // the value from the request; both match while the row's flag
                                    // is unchanged.
                                    callback.onSuccess(!info.isOpenSubs);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        callback.onError(code, message);
                        ToastUtil.showToast(message == null ? "网络服务异常，请稍后再试" : message);
                    }
                });
            }
        });
        listView.setOnRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            // Left empty because pull-to-refresh mode is DISABLED in initUi and again when a next
            // page comes back empty or past lastPage.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    @Override
    protected void loadData() {
        // The first request waits until doAfterAnimation fires the ready callback.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                loadFirstPage();
            }
        });
    }

    private void loadFirstPage() {
        // Refused while any load is running; the caller is given no result.
        if (loading) {
            return;
        }
        loading = true;
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        loadSubscribedIds(new DataCallback<Set<Long>>() {
            @Override
            public void onSuccess(Set<Long> set) {
                // Merged rather than replaced: the set is never cleared, so ids from earlier loads
                // and search toggles stay in it.
                subscribedIds.addAll(set);
                // Reset before the list request so the page comparison starts from the first page.
                page = 1;
                requestSubsList(new DataCallback<List<SubsSettingInfo>>() {
                    @Override
                    public void onSuccess(List<SubsSettingInfo> list) {
                        // When the fragment can no longer update views, only the flags are reset,
                        // so later loads are not blocked.
                        if (!canUpdateUi()) {
                            loading = false;
                            if (listView.loadingMore) {
                                listView.setHasMore(true);
                            }
                            return;
                        }
                        loading = false;
                        // An empty first page clears any old rows and shows the no-content state.
                        if (list == null || list.isEmpty()) {
                            adapter.clearData();
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                        } else {
                            // With page 1 and lastPage 1 this is false, so the list keeps allowing
                            // load more.
                            if (page > lastPage) {
                                listView.setHasMore(false);
                            }
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                            onPageLoadingCompleted(BaseFragment.PageState2.OK);
                            if (listView.loadingMore) {
                                listView.setHasMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        loading = false;
                        // A failed list request shows the network error state, the same as a
                        // failed id request below.
                        onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                        if (listView.loadingMore) {
                            listView.setHasMore(true);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                if (listView.loadingMore) {
                    listView.setHasMore(true);
                }
            }
        });
    }

    private void loadSubscribedIds(final DataCallback<Set<Long>> callback) {
        Map<String, String> params = new HashMap<>(1);
        params.put("appId", "mainApp");
        ChatSearchApi.getSubscribedIds(params, new DataCallback<List<Long>>() {
            @Override
            public void onSuccess(List<Long> list) {
                // Null and empty replies both become an empty set so callers can addAll without a
                // null check; duplicate ids collapse into one entry.
                callback.onSuccess(list == null || list.isEmpty() ? new HashSet<Long>() : new HashSet<>(list));
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    private void loadNextPage() {
        // A request is already running: if the list is in its load-more state, has-more is set
        // back to true before returning, the same reset the failure paths use.
        if (loading) {
            if (listView.loadingMore) {
                listView.setHasMore(true);
            }
            return;
        }
        loading = true;
        requestSubsList(new DataCallback<List<SubsSettingInfo>>() {
            @Override
            public void onSuccess(List<SubsSettingInfo> list) {
                // Cleared before the canUpdateUi check, so even a detached fragment does not stay
                // stuck in loading.
                loading = false;
                if (!canUpdateUi()) {
                    if (listView.loadingMore) {
                        listView.setHasMore(true);
                        listView.onRefreshComplete();
                    }
                    return;
                }
                // An empty page ends the load-more footer and turns pull mode off without touching
                // existing rows.
                if (list == null || list.isEmpty()) {
                    if (listView.loadingMore) {
                        listView.setHasMore(true);
                        listView.onRefreshComplete();
                    }
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    return;
                }
                // Appends to the rows already shown, unlike setData on the first page.
                adapter.addData(list);
                boolean hasMore = false;
                // page 1 against lastPage 1 leaves hasMore true; only a page past lastPage ends
                // paging and turns pull mode off.
                if (page > lastPage) {
                    listView.setHasMore(false);
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    listView.onRefreshComplete();
                } else {
                    hasMore = true;
                }
                // Footer state is only changed when the list itself started this load.
                if (!listView.loadingMore) {
                    return;
                }
                listView.setHasMore(hasMore);
                listView.onRefreshComplete();
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                if (listView.loadingMore) {
                    listView.setHasMore(true);
                }
            }
        });
    }

    private void requestSubsList(final DataCallback<List<SubsSettingInfo>> callback) {

    }

    private void openAnchorSpace(long uid) {
        BaseFragment fragment;
        try {
            // Any failure, such as a missing or differently typed router, is caught and printed,
            // so the tap simply opens nothing.
            fragment = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newAnchorSpaceFragment(uid, -1);
            if (fragment != null) {
                startFragment(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        // Adds a search icon action to the title bar; each accepted tap opens a new search page
        // bound to searchListener.
        titleBar.addAction(new TitleBar.TitleAction("search", 1, 0, R.drawable.chat_theme_ic_title_bar_search_pressed, 0, ImageView.class), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickDebouncer filters rapid repeated taps so only one search page is opened.
                if (!ClickDebouncer.getInstance().onClick(view)) {
                    return;
                }
                SubsUserSearchFragment fragment = new SubsUserSearchFragment(searchListener);
                startFragment(fragment);
            }
        });
        // Lays the title bar out again so the new action is shown.
        titleBar.relayout();
    }

    /**
     * The request carries the peer id, the isShield flag and the app id as strings, for example
     * peerId=42 and isShield=true.
     */
    private void updateSubscription(long uid, final boolean shield, final DataCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>(1);
        params.put("peerId", uid + "");
        params.put("isShield", shield + "");
        params.put("appId", "mainApp");
        ChatSearchApi.setShield(params, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The server's string reply is ignored; success hands back the flag that was sent.
                callback.onSuccess(shield);
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }
        });
    }

    @Override
    public int getContainerLayoutId() {
        // This layout must contain the chat_list_session view that initUi casts to
        // RefreshLoadMoreListView.
        return R.layout.chat_fra_news_notify_list;
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.chat_title_bar;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected String getPageLogicName() {
        return TAG;
    }
}
