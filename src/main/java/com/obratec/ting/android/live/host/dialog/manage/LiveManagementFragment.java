/*
 * Shows one of two user lists in a sliding panel: a room's administrators or the users muted in
 * one live record, chosen by manageType, which newInstance sets before the view is built. initUi
 * uses that type to pick the title, the adapter mode and whether pulling is allowed. loadData then
 * calls either loadAdmins, one request with no paging, or loadMuteList, which pages 50 at a time
 * and supports refresh and load-more. A row action opens a shared confirm dialog and then sends a
 * request, and on success the row is dropped from the adapter. The isLoading flag stops list loads
 * from overlapping.
 */
package com.obratec.ting.android.live.host.dialog.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.data.manage.AdminListM;
import app.live.res.ViewIds;
import live.request.LiveRoomApi;
import app.progress.ConfirmDialogBuilder;
import app.stats2.ToastUtil;
import login.UserInfoManager;
import app.callback7.ReadyListener;
import callback.ResultCallback;
import app.mediapath.DrabeVanCommonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveManagementFragment extends BaseVerticalSlideContentFragment implements RefreshLoadMoreListener {
    /**
     * Page size sent with each mute-list request; a reported total below it ends paging.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Sent only with the mute-list request; roomId is used for the admin list and admin removal,
     * liveRecordId for the mute list and unmuting.
     */
    public int liveType = -1; // 直播类型
    public long roomId; // 房间ID
    public long liveRecordId; // 直播记录ID
    /**
     * Built on first use and shared by the unmute and remove-admin prompts; each prompt sets its
     * own message and OK listener before showing it.
     */
    private ConfirmDialogBuilder confirmDialog;
    public int manageType; // 0：管理员，1：禁言名单
    private RefreshLoadMoreListView listView;
    private LiveManagementAdapter adapter;
    /**
     * Next mute-list page to fetch, starting at 1; it only advances after a full page arrives, and
     * onRefresh resets it.
     */
    private int page = 1;
    /**
     * Backing list given to the adapter; loadAdmins replaces this reference with the response list
     * and passes it back through setData.
     */
    private List<AdminListM.Admin> mAdmins;
    /**
     * Set when a request starts and cleared when its result is handled; on success it stays set
     * until doAfterAnimation runs, so loads called in that window are skipped.
     */
    private boolean isLoading;

    /**
     * Format 1 is treated as an unmute request and any other value as removing an admin, which
     * matches the modes 1 and 0 passed to the adapter in initUi.
     */
    private void onAdminAction(AdminListM.Admin admin, int format) {
        if (format == 1) {
            showUnmuteConfirm(admin.getUid());
        } else {
            showRemoveAdminConfirm(admin.getUid(), admin.getNickname());
        }
    }

    @Override
    protected String getPageLogicName() {
        return "";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_fra_management;
    }

    @Override
    protected void initUi(Bundle bundle) {
        // The inner scrolling view is bound to the slide container, likely so that list scrolling
        // and panel sliding do not conflict.
        listView = (RefreshLoadMoreListView) findViewById(ViewIds.live_list_view);
        bindSubScrollerView(listView.getRefreshableView());

        TextView title = (TextView) findViewById(ViewIds.live_manage_title);
        mAdmins = new ArrayList<>();
        // Only the mute list registers the refresh/load-more listener and allows pull-from-start;
        // the admin list turns pulling off, so onRefresh and onLoadMore are only wired for type 1.
        if (manageType == 1) {
            title.setText("禁言名单");
            adapter = new LiveManagementAdapter(getContext(), mAdmins, 1, true);
            listView.setOnRefreshLoadMoreListener(this);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            title.setText("管理员");
            adapter = new LiveManagementAdapter(getContext(), mAdmins, 0, true);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // The listener is attached once here, so it covers whatever data the adapter later
        // receives.
        bindItemActions();
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        if (manageType == 1) {
            loadMuteList();
        } else {
            loadAdmins();
        }
    }

    @Override
    protected View getNetworkErrorView() {
        View view = super.getNetworkErrorView();
        // Hides the image inside the base class's network-error view, leaving the rest of that
        // view in place.
        ViewUtils.hideViews(view.findViewById(ViewIds.host_no_net_iv));
        return view;
    }

    @Override
    protected View getNoContentView() {
        View view = super.getNoContentView();
        ViewUtils.hideViews(view.findViewById(ViewIds.image_no_content));
        return view;
    }

    @Override
    protected boolean onPrepareNoContentView() {
        // Types other than 0 and 1 keep whatever title the base class already set.
        if (manageType == 1) {
            setNoContentTitle("没有听众被禁言哦");
        } else if (manageType == 0) {
            setNoContentTitle("暂未设置管理员");
        }
        return super.onPrepareNoContentView();

    }

    /**
     * Fields are assigned directly instead of through arguments, so these values are not restored
     * if the system recreates the fragment.
     */
    public static LiveManagementFragment newInstance(int liveType, long roomID, long recordID, @ManageType int type) {
        LiveManagementFragment fragment = new LiveManagementFragment();
        fragment.liveType = liveType;
        fragment.roomId = roomID;
        fragment.liveRecordId = recordID;
        fragment.manageType = type;
        return fragment;
    }


    private void loadAdmins() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The admin list has no paging, so every call shows the full loading state and replaces
        // the whole list.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId + "");
        LiveRoomApi.getAdminList(params, new ResultCallback<AdminListM>() {
            @Override
            public void onSuccess(AdminListM result) {
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        isLoading = false;
                        if (!canUpdateUi()) {
                            return;
                        }
                        // A null result and an empty list both lead to the empty-state view.
                        if (result != null) {
                            mAdmins = result.getList();
                            if (CommonUtils.isCollectionEmpty(mAdmins)) {
                                onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                            } else {
                                adapter.setData(mAdmins);
                                adapter.notifyDataSetChanged();
                                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                            }
                        } else {
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                        }
                        // Always closes the footer and refresh state, because the admin list never
                        // has more pages.
                        listView.setHasMoreNoFooterView(false);
                        listView.completeRefreshWithHasMore(false);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                isLoading = false;
                if (!canUpdateUi()) {
                    return;
                }
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                listView.setHasMoreNoFooterView(false);
                listView.completeRefreshWithHasMore(false);
            }
        });
    }

    private void loadMuteList() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The loading state is shown only for the first page, so load-more keeps the rows already
        // on screen.
        if (page == 1) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }
        LiveRoomApi.getLiveRecordAdmins(liveType, liveRecordId, page, PAGE_SIZE, new ResultCallback<AdminListM>() {
            @Override
            public void onSuccess(AdminListM result) {
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        isLoading = false;
                        if (!canUpdateUi()) {
                            return;
                        }
                        // The page is marked OK before the result is checked; the empty branch
                        // below may switch it to NOCONTENT.
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                        if (result != null && !CommonUtils.isCollectionEmpty(result.getList())) {
                            // On page 1 old rows are cleared before the new ones are added, so a
                            // refresh replaces the list and a later page appends to it.
                            if (page == 1 && adapter != null) {
                                adapter.clearData();
                            }
                            if (adapter != null) {
                                adapter.addData(result.getList());
                            }
                            if (page == 1) {
                                listView.getRefreshableView().setSelection(0);
                            }
                            // Uses the reported total, not the size of this page. A total of 30
                            // stops paging at once; a total of 120 moves page to 2 and keeps
                            // load-more on.
                            if (result.getTotalSize() < PAGE_SIZE) {
                                listView.setHasMoreNoFooterView(false);
                                listView.completeRefreshWithHasMore(false);
                            } else {
                                page++;
                                listView.completeRefreshWithHasMore(true);
                                listView.setHasMoreNoFooterView(true);
                            }
                        } else {
                            // An empty first page with no rows left gives the empty view; an empty
                            // later page just ends load-more and keeps the rows already loaded.
                            if (page == 1 && adapter != null && adapter.isEmpty()) {
                                onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                                listView.onRefreshComplete();
                            } else {
                                listView.completeRefreshWithHasMore(false);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                isLoading = false;
                if (!canUpdateUi()) {
                    return;
                }
                // With no rows the network-error page is shown; with rows already loaded they stay
                // visible and load-more stays available. Both cases show the server message in a
                // toast.
                if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData())) {
                    listView.completeRefreshWithHasMore(false);
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    listView.completeRefreshWithHasMore(true);
                }
                ToastUtil.showFailToast(message);
            }
        });
    }

    private void bindItemActions() {
        if (adapter != null) {
            adapter.setListener((admin, format) -> onAdminAction(admin, format));
        }
    }

    @Override
    public void onLoadMore() {
        // Admin mode has no paging, so load-more does nothing there; loadMuteList itself skips the
        // call while a load is running.
        if (manageType == 1) {
            loadMuteList();
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 only when no load is running, so a refresh cannot restart paging while
        // a request is still in flight.
        if (manageType == 1 && !isLoading) {
            page = 1;
            loadMuteList();
        }
    }

    private void showUnmuteConfirm(long uid) {
        String content = "确定解除禁言?";
        // When the target is the current user, the message changes and canUnmute becomes false, so
        // OK just closes the prompt and sends no request.
        if (uid == UserInfoManager.getUid2()) {
            content = "只有主播才能取消禁言自己";
        }
        boolean canUnmute = !(uid == UserInfoManager.getUid2());
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialogBuilder<>(mActivity);
        }
        confirmDialog.setMessage(content).setOkButton("确定", new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                if (canUnmute) {
                    requestUnmute(uid);
                }
            }
        }).showConfirm();
    }

    private void requestUnmute(long uid) {
        Map<String, String> map = new HashMap<>();
        map.put("forbiddenUid", "" + uid);
        map.put("liveRecordId", "" + liveRecordId);
        // The false flag together with forbiddenUid and liveRecordId sends an unban call for this
        // user in this live record.
        DrabeVanCommonUtil.requestBan(mActivity, false, map, new DrabeVanCommonUtil.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                ToastUtil.showSuccessToast("解除禁言成功");
                adapter.removeAdmin(uid);
                // Removing the last row switches the page to the empty state, just as an empty
                // load would.
                if (adapter.getCount() <= 0) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast("解除禁言失败");
            }
        });
    }


    private void showRemoveAdminConfirm(long uid, String nickname) {
        String title = "确定移除 " + nickname + " 的管理员权限?";
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialogBuilder<>(mActivity);
        }
        confirmDialog.setMessage(title).setOkButton("移除", new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                requestRemoveAdmin(uid);
            }
        }).showConfirm();
    }

    private void requestRemoveAdmin(long uid) {
        Map<String, String> map = new HashMap<>();
        map.put("roomId", "" + roomId);
        map.put("targetUid", "" + uid);
        // The request targets roomId and targetUid. onCancel shows the failure toast, and on
        // success the row is removed the same way as after an unmute.
        DrabeVanCommonUtil.checkStatus(mActivity, map, new DrabeVanCommonUtil.UiResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                ToastUtil.showSuccessToast("移除成功");
                adapter.removeAdmin(uid);
                if (adapter.getCount() <= 0) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                }
            }

            @Override
            public void onCancel() {
                ToastUtil.showFailToast("移除管理员失败");
            }

            @Override
            public boolean canUpdateMyUi() {
                return true;
            }
        });
    }

    /**
     * Source retention means the annotation is only seen at compile time, and its empty body does
     * not limit which int values newInstance accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ManageType {

    }
}
