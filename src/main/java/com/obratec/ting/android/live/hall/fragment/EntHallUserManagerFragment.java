/*
 * Shows one room list, either hosts, admins or muted users, chosen by managerType from the
 * arguments, and lets each row lift that role or mute. Arguments are read in onAttach so the type
 * is set when initUi builds the title and adapter. loadData, pull-to-refresh and load-more all go
 * through requestUserList, which the loading flag keeps to one request at a time and pageIndex
 * drives for paging. A successful removal calls the server and then drops the row locally,
 * switching to the empty view when none remain.
 */
package com.obratec.ting.android.live.hall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.adapter.EntHallUserManagerAdapter;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.UserManagerModel;

import app.live.res.ViewIds;
import app.resources7.LiveViewIds;
import app.stats2.ToastUtil;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主持人、管理员名单、禁言名单
 */
public class EntHallUserManagerFragment extends BaseVerticalSlideContentFragment implements RefreshLoadMoreListener {
    private TextView titleView;
    private long roomId;
    /**
     * Type 1 lists room hosts, 2 admins and 3 muted users, as the titles and empty texts show.
     */
    private int managerType;
    private RefreshLoadMoreListView listView;
    private EntHallUserManagerAdapter adapter;

    /**
     * Next page to request; 1 means the response replaces the list, and it grows only after a page
     * that reports hasMore.
     */
    private int pageIndex = 1;
    /**
     * True while a list request is in flight; blocks overlapping requests from refresh, load-more
     * and loadData.
     */
    private boolean loading = false;

    private final List<UserManagerModel.UserInfo> userList = new ArrayList<>();

    @Override
    public int getContainerLayoutId() {
        return R.layout.liveent_dialog_pgc_user_manager;
    }

    @Override
    protected String getPageLogicName() {
        return "EntHallUserManagerFragment";
    }

    /**
     * 自定义无网页面
     */
    @Override
    protected View getNetworkErrorView() {
        View view = super.getNetworkErrorView();
        ViewUtils.hideViews(view.findViewById(ViewIds.host_no_net_iv));
        return view;
    }

    /**
     * 自定义noContent页面
     */
    @Override
    protected View getNoContentView() {
        View view = super.getNoContentView();
        ViewUtils.hideViews(view.findViewById(HostResourceIds.image_no_content));
        return view;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        listView = (RefreshLoadMoreListView) findViewById(LiveViewIds.live_user_manager_list_view);
        // The inner list, not the refresh wrapper, is bound as the sub scroller.
        bindSubScrollerView(listView.getRefreshableView());
        titleView = (TextView) findViewById(LiveViewIds.live_user_manage_title);
        updateTitle();
        // managerType is already set here because onAttach reads the arguments before the view is
        // built.
        adapter = new EntHallUserManagerAdapter(mContext, userList, managerType);
        adapter.setListener(itemActionListener);
        listView.setAdapter(adapter);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no bundle roomId and managerType stay 0, so no title is set; a bundle without
            // the keys gives roomId 0 and type 3.
            roomId = bundle.getLong("key_room_id", 0L);
            managerType = bundle.getInt("key_manager_type", 3);
        }
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        if (titleView == null) {
            return;
        }
        if (managerType == 1) {
            titleView.setText("房间主持人");
        } else if (managerType == 2) {
            titleView.setText("管理员名单");
        } else if (managerType == 3) {
            titleView.setText("禁言名单");
        }
    }

    private final EntHallUserManagerAdapter.UserActionListener itemActionListener = (userInfo, action) -> {
        handleItemAction(userInfo, action);
    };

    private void handleItemAction(UserManagerModel.UserInfo userInfo, int action) {
        // Rows with no user are ignored; otherwise the adapter's action code selects the removal
        // parameters.
        if (userInfo == null) {
            return;
        }
        removeUserPrivilege(userInfo.uid, action);
    }

    public static EntHallUserManagerFragment newInstance(long roomId, int managerType) {
        EntHallUserManagerFragment dialogFragment = new EntHallUserManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_room_id", roomId);
        bundle.putInt("key_manager_type", managerType);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read on attach so roomId and managerType are ready before the UI is built.
        loadArguments();
    }

    @Override
    protected boolean onPrepareNoContentView() {
        // Sets the empty-view text for the current type before the base prepares the view; any
        // other type keeps the base text.
        if (managerType == 3) {
            setNoContentTitle("没有听众被禁言哦");
        } else if (managerType == 2) {
            setNoContentTitle("暂未设置管理员");
        } else if (managerType == 1) {
            setNoContentTitle("还没有设置主持人哦");
        }
        return super.onPrepareNoContentView();
    }

    @Override
    public void onLoadMore() {
        requestUserList();
    }

    @Override
    public void onRefresh() {
        // A refresh during a load only stops the pull indicator; the running request still
        // finishes and updates the list.
        if (loading) {
            listView.onRefreshComplete();
            return;
        }
        // Resetting to 1 makes the response clear the list and scroll to the top.
        pageIndex = 1;
        requestUserList();
    }

    private void requestUserList() {
        if (loading) {
            return;
        }
        loading = true;

        // The full-page loading state is shown only for the first page, so load-more keeps the
        // list visible.
        if (pageIndex == 1) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }
        Map<String, String> map = new HashMap<>();
        map.put("roomId", roomId + "");
        // Only the mute list sends a page number; hosts and admins send just roomId.
        if (managerType == 3) {
            map.put("pageId", pageIndex + "");
        }
        CommonRequestForLiveEnt.getUserManagerInfoListData(managerType, map, new ResultCallback<UserManagerModel>() {
            @Override
            public void onSuccess(@Nullable UserManagerModel jsonData) {
                // loading is cleared before the UI check so a later request is not blocked when
                // the page is gone.
                loading = false;
                if (!canUpdateUi()) {
                    return;
                }
                // OK is set first and is replaced by NOCONTENT below when the first page is empty.
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                if (jsonData != null && !CommonUtils.isCollectionEmpty(jsonData.rows)) {
                    if (pageIndex == 1 && adapter != null) {
                        adapter.clearData();
                    }
                    if (adapter != null) {
                        adapter.addData(jsonData.rows);
                    }
                    if (pageIndex == 1) {
                        listView.getRefreshableView().setSelection(0);
                    }
                    // With hasMore the counter advances for the next load-more: a first page with
                    // hasMore sets pageIndex to 2, which the next mute-list request sends as
                    // pageId.
                    if (!jsonData.hasMore) {
                        listView.setHasMoreNoFooterView(false);
                        listView.completeRefreshWithHasMore(false);
                    } else {
                        pageIndex++;
                        listView.completeRefreshWithHasMore(true);
                        listView.setHasMoreNoFooterView(true);
                    }
                } else if (pageIndex == 1 && adapter != null) {
                    adapter.clearData();
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    listView.onRefreshComplete();
                } else {
                    listView.completeRefreshWithHasMore(false);
                }
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                if (!canUpdateUi()) {
                    return;
                }
                listView.completeRefreshWithHasMore(false);
                // The error page appears only when nothing is listed; with rows already shown, the
                // list stays and only the toast reports the error.
                if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData())) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                }
                ToastUtil.showFailToast(message);
            }
        });
    }

    /**
     * 解除禁言或移除管理员、主持人
     *
     * @param uid        用户uid
     * @param actionType 行为
     */
    private void removeUserPrivilege(long uid, int actionType) {
        // Every handled action sends roomId and targetUid; lifting a mute also sends status=false.
        Map<String, String> param = new HashMap<>();
        if (actionType == 1) {
            param.put("roomId", roomId + "");
            param.put("targetUid", uid + "");
        } else if (actionType == 2) {
            param.put("roomId", roomId + "");
            param.put("targetUid", uid + "");
        } else if (actionType == 3) {
            param.put("status", "false");
            param.put("roomId", roomId + "");
            param.put("targetUid", uid + "");
        }
        // The request is chosen by managerType, while the parameters follow the row's action code.
        CommonRequestForLiveEnt.clearUserRuleOrcancelBan(managerType, param, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean jsonData) {
                // Only an explicit true counts as success; null or false leaves the row and shows
                // nothing.
                if (jsonData == null || !jsonData) {
                    return;
                }
                if (!canUpdateUi()) {
                    return;
                }
                String tipMessage = "解除禁言成功";
                if (managerType == 3) {
                    tipMessage = "解除禁言成功";
                } else if (managerType == 2) {
                    tipMessage = "移除管理员成功";
                } else if (managerType == 1) {
                    tipMessage = "移除主持人成功";
                }
                ToastUtil.showSuccessToast(tipMessage);
                // The row is dropped locally instead of reloading, and removing the last one
                // switches to the empty view.
                adapter.removeUser(uid);
                if (adapter.getCount() <= 0) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                }

            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(message);
            }
        });
    }

    @Override
    protected void loadData() {
        requestUserList();
    }

    @Override
    public void onMyResume() {
        // Set before super.onMyResume so the base resume sees this page's value.
        tabIdInBugly = 139535;
        super.onMyResume();
    }
}
