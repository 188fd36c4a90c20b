/*
 * Shows a room's admins in a horizontal bar at the top and a paged list of followed users below
 * it, from which admins are added or removed through server requests. loadData fetches the admin
 * list and the first follower page at the same time. Adding sends a request. On success the user
 * is appended to admins, a hidden item is added to the end of the bar, and a floating copy of the
 * row avatar flies across the window to that item. Removing sends a request and then rebuilds the
 * whole bar. The admins list is shared with the follower adapter so rows can mark admins, and the
 * isAnimating and isRemoving flags block clicks while work is in flight.
 */
package com.obratec.ting.android.liveanchor.create;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.adapter.AbstractAdapter;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.anchor.Anchor;
import com.obratec.ting.android.host.model.base.ListModeBase;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.SmallProgressDialog;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.MainThreadHandlerUtil;
import com.obratec.ting.android.live.host.data.manage.AdminListM;
import com.obratec.ting.android.liveanchor.R;
import com.obratec.ting.android.liveanchor.adapter.AdminHorizonAdapter;
import com.obratec.ting.android.liveanchor.adapter.FollowerListAdapter;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import callback.ResultCallback;
import app.chat.message.ReflectiveDispatcher;
import app.ui.util.TitleBar;
import app.resources2.ColorResources;
import app.mediapath.DrabeVanCommonUtil;
import app.listview.CountDownHelper;
import app.live.ids2.DrawableIds;
import app.live.res2.LiveViewIds;
import app.callback7.ReadyListener;
import app.router.BundleRouter;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 管理员设置页面
 */
public class AdminManagerFragment extends BaseFragment2 implements FollowerListAdapter.ItemClickListener<Anchor>,
        RefreshLoadMoreListener, View.OnClickListener, ReflectiveDispatcher {
    private static final String TAG = "AdminManagerFragment";

    private TextView hintView;

    //animation views
    private LinearLayout adminContainer;
    /**
     * Spinner shown while the admin list loads and while a removal runs.
     */
    private ProgressBar removeProgress;

    //admin
    private ArrayList<AdminListM.Admin> admins = new AdminListM.AdminList<>();

    //following list
    private RefreshLoadMoreListView listView;
    /**
     * Backing list for followerAdapter. Each loaded page is appended to it, and a first page
     * replaces the rows first.
     */
    private final List<Anchor> followers = new ArrayList<>();
    private FollowerListAdapter followerAdapter;
    /**
     * One-based number of the next follower page to request. It goes up after each non-empty page
     * and is reset to 1 by onRefresh and initUi.
     */
    private int pageIndex = 1;
    /**
     * Drops a new follower request while one is still pending.
     */
    private boolean isFollowLoading = false;

    //add/remove
    private long roomId;
    /**
     * Title bar text item looked up in setTitleBar. updateAdminCount writes the "(n人)" count into
     * it.
     */
    private TextView adminCountView;

    //scroll view
    private HorizontalScrollView scrollView;
    /**
     * Created on first show and reused after that. Hiding only dismisses it.
     */
    private SmallProgressDialog loadingDialog;

    /**
     * 是否允许点击条目跳转到主播页
     */
    private boolean shouldJump;

    // 头像飞行动画进行中
    private boolean isAnimating = false;

    /**
     * Keeps loadAdminList to a single request in flight.
     */
    private boolean isAdminLoading = false;
    /**
     * Busy flag for both add and remove requests, despite its name. While it is set,
     * isClickEnabled is false and addAdmin and removeAdmin return early.
     */
    private boolean isRemoving;

    /**
     * Set in onDestroyView. Animator callbacks check it and stop touching views once it is true.
     */
    private boolean isDestroyed = false;
    /**
     * True after onPause or after opening another page, and cleared in onMyResume. A pending
     * avatar flight is skipped when it is true.
     */
    private boolean isLeavingPage = false;
    /**
     * True from the start of a bar change until clearOperationState. delayedDismissTask reads it
     * to decide whether to show the wait dialog.
     */
    private boolean isOperating = false;

    public AdminManagerFragment() {
        super(false, 1, null);
    }

    /**
     * Inflates a bar item for one admin and appends it as the last child of adminContainer. The
     * item starts fully transparent, so it only appears when the flight animation ends or
     * restoreItemAndCount runs.
     */
    private void addAdminView(final View anchorView, AdminListM.Admin admin) {
        isOperating = true;
        final ViewGroup itemView = (ViewGroup) View.inflate(mContext, R.layout.liveanchor_item_compose_admin_added, null);
        itemView.setAlpha(0.0f);

        final int currentItemHeight = itemHeight;
        final int currentItemWidth = itemWidth;
        // 右边间距的计算
        int rightMargin = itemMargin;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(currentItemWidth, currentItemHeight);
        layoutParams.rightMargin = rightMargin;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        //set avatar
        ImageManager.getInstance(getContext()).displayImageWithSize((RoundImageView) itemView.findViewById(LiveViewIds.live_item_added_avatar),
                admin.getAvatar(), DrawableIds.host_common_default_avatar_gray, itemWidth, itemWidth);
        // Appending keeps bar children in the same order as admins, which the click handler below
        // relies on.
        adminContainer.addView(itemView, layoutParams);
        scrollView.requestLayout();
        // Operation state is cleared before the animation, so the wait dialog is dismissed while
        // the avatar is still flying.
        clearOperationState();
        // The flight is deferred to a later main-thread message, after the item has been added and
        // a layout requested. If the page is being left by then, the item is made visible and the
        // count updated without any animation.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (canUpdateUi()) {
                    if (isLeavingPage) {
                        // 如果滑出页面了，就不播动画了
                        restoreItemAndCount(itemView);
                        return;
                    }
                    flyAvatarToAdminBar(anchorView, itemView, admin);
                }
            }
        });

        // Captures this item's child index, which is read as an index into admins when the item is
        // tapped. For example, with three admins already shown the new item is child 3, so a tap
        // removes admins.get(3). The bounds check stops the tap if the list has since shrunk.
        final int lastIndex = adminContainer.getChildCount() - 1;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickEnabled() || admins == null || lastIndex < 0 || lastIndex >= admins.size()) {
                    return;
                }
                AdminListM.Admin anchor1 = admins.get(lastIndex);
                removeAdmin(anchor1.getUid());
                removeProgress.setVisibility(View.VISIBLE);
            }
        });

        // Redraws follower rows so the newly added admin's row reflects its admin state.
        if (followerAdapter != null) {
            followerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after the server accepts an add. It appends the anchor to admins through the AdminList
     * raw type, unless that uid is already present, and then builds the bar item for the last
     * element. A duplicate shows a toast and adds nothing. An empty list skips the duplicate
     * check.
     */
    private void checkAdminAndPost(View anchorView, Anchor anchor) {
        CountDownHelper.TraceLogger.log("checkAdminAndPost " + anchor);
        isOperating = true;
        if (anchor == null) {
            clearOperationState();
            return;
        }
        if (admins == null) {
            admins = new AdminListM.AdminList<>();
        }
        if (admins.isEmpty()) {
            ((AdminListM.AdminList) admins).add(anchor);
        } else {
            if (((AdminListM.AdminList) admins).contains(anchor.getUid())) {
                ToastUtil.showToast(anchor.getNickName() + "已是管理员");
                clearOperationState();
                return;
            }
            ((AdminListM.AdminList) admins).add(anchor);
        }

        // The last element is the entry just appended above.
        addAdminView(anchorView, admins.get(admins.size() - 1));
    }

    /**
     * Ends a bar operation: it resets isOperating and dismisses the wait dialog if one exists. The
     * empty listener passed in has no effect because show is false.
     */
    private void clearOperationState() {
        isOperating = false;
        showLoadingDialog(false, "", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Returns the view's top-left corner in screen pixels as {x, y}.
     */
    private static int[] getScreenLocation(View anchorView) {
        final int[] screenLocation = new int[2];
        anchorView.getLocationOnScreen(screenLocation);
        return screenLocation;
    }

    /**
     * Builds a fixed "我关注的人" row and adds it as a header view of the follower list.
     */
    private void addFollowingListHeader() {
        TextView tv = new TextView(mActivity);
        tv.setText("我关注的人");
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setMinHeight(DensityUtils.dpToPx(mContext, 40));
        // This call replaces the gravity set a few lines above, so the text sits at the start and
        // is vertically centred.
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setTextColor(ContextCompat.getColor(mContext, ColorResources.live_color_111111_ffffff));
        LinearLayout llHeader = new LinearLayout(mActivity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = DensityUtils.dpToPx(mContext, 10);
        lp.bottomMargin = DensityUtils.dpToPx(mContext, 10);
        llHeader.addView(tv, lp);
        llHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        llHeader.setBackgroundColor(ContextCompat.getColor(mContext, ColorResources.live_color_f4f4f4_1e1e1e));
        listView.getRefreshableView().setBackgroundColor(Color.TRANSPARENT);
        //add header for the list
        listView.getRefreshableView().addHeaderView(llHeader);
    }

    /**
     * Fetches the room's admins with no-cache params plus roomId. A second call while one is
     * pending returns at once.
     */
    private void loadAdminList() {
        if (isAdminLoading) {
            return;
        }
        isAdminLoading = true;
        removeProgress.setVisibility(View.VISIBLE);
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("roomId", "" + roomId);
        CountDownHelper.request(mActivity, params, new CountDownHelper.DataCallback<AdminListM>() {
            @Override
            public void onSuccess(final AdminListM result) {
                CountDownHelper.TraceLogger.log("loadAdminList onSuccess ");
                // The success work is handed to doAfterAnimation rather than applied inline. The
                // loading flag is only cleared when that work runs.
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        isAdminLoading = false;
                        if (!canUpdateUi()) {
                            return;
                        }
                        removeProgress.setVisibility(View.GONE);

                        // A null result or null list empties the bar but leaves the admins field
                        // and its count unchanged.
                        if (result == null || result.getList() == null) {
                            refreshAdminDisplay(null);
                            return;
                        }
                        // Contents are replaced in place rather than by assigning a new list, so
                        // the same instance passed to followerAdapter.setAdminList stays in use.
                        admins.clear();
                        admins.addAll(result.getList());
                        refreshAdminDisplay(result.getList());
                    }
                });
            }

            @Override
            public boolean canUpdateMyUi() {
                return AdminManagerFragment.this.canUpdateUi();
            }

            // On a cancelled or failed request the loading flag is cleared and the bar is emptied.
            @Override
            public void onCancel() {
                isAdminLoading = false;
                if (!canUpdateUi()) {
                    return;
                }
                removeProgress.setVisibility(View.GONE);
                refreshAdminDisplay(null);
            }
        });
    }

    /**
     * Requests one page of followed users for pageIndex, at 20 per page. The full-page loading
     * state is only shown when no rows exist yet, so paging does not cover the current list.
     */
    private void loadFollowers() {
        if (isFollowLoading) {
            return;
        }
        isFollowLoading = true;

        if (followers == null || followers.isEmpty()) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }

        try {
            // The cast and router lookup sit inside the try, so a failure there lands in the
            // catch, which releases the loading flag.
            IMainFunctionAction mFunctionAction = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction();
            if (null != mFunctionAction) {
                mFunctionAction.getUserFollower(pageIndex, 20, 0, 9, new ResultCallback<ListModeBase<Anchor>>() {
                    @Override
                    public void onSuccess(final ListModeBase<Anchor> result) {
                        doAfterAnimation(new ReadyListener() {
                            @Override
                            public void onReady() {
                                isFollowLoading = false;
                                if (!canUpdateUi()) {
                                    return;
                                }
                                if (result != null && result.getList() != null && !result.getList().isEmpty()) {//请求成功
                                    // A first page, whether from the initial load or a
                                    // pull-to-refresh, clears the old rows before appending.
                                    if (pageIndex == 1 && followerAdapter.getData() != null) {
                                        followerAdapter.getData().clear();
                                    }
                                    followers.addAll(result.getList());
                                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                                    followerAdapter.notifyDataSetChanged();
                                    listView.onRefreshComplete();
                                    // pageIndex only advances after a non-empty page, so a failed
                                    // or empty page is retried at the same index next time.
                                    pageIndex++;
                                    listView.setHasMore(true);
                                    return;
                                }
                                listView.onRefreshComplete();
                                listView.setHasMore(false);
                                // An empty first page shows the no-content view. An empty later
                                // page keeps the rows and marks the list as ended.
                                if (pageIndex == 1) {//第一页数据为空，提示无新数据
                                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                                    followers.clear();
                                    followerAdapter.notifyDataSetChanged();
                                } else {//没有更多数据了
                                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                                    listView.setFootViewText("没有更多内容");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        isFollowLoading = false;
                        if (!canUpdateUi()) {
                            return;
                        }
                        // Any error clears every row, even on later pages, and shows the
                        // network-error state.
                        followers.clear();
                        followerAdapter.notifyDataSetChanged();
                        onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                        listView.setHasMore(false);
                        listView.onRefreshComplete();
                    }
                });
            } else {
                // Without a function action, loading stops. The error state is shown only when
                // nothing is listed yet.
                isFollowLoading = false;
                listView.onRefreshComplete();
                if (followers.isEmpty()) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isFollowLoading = false;
            listView.onRefreshComplete();
            if (followers.isEmpty()) {
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
            }
        }
    }


    /**
     * Creates the page for a room. No "jump" argument is set, so onCreate reads shouldJump as
     * false.
     */
    public static AdminManagerFragment newInstance(long roomId) {
        AdminManagerFragment fragment = new AdminManagerFragment();
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance but also sets whether tapping a follower row opens that user's page.
     */
    public static AdminManagerFragment newInstanceWithJump(long roomId, boolean jump) {
        AdminManagerFragment fragment = new AdminManagerFragment();
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        args.putBoolean("jump", jump);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return com.obratec.ting.android.live.R.layout.calravio_fra_compose_admin;
    }

    @Override
    protected String getPageLogicName() {
        return "管理员";
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_title_bar;
    }

    /**
     * Wires the views and adapters. It relies on onCreate having already set admins and the pixel
     * sizes such as startPadding. The bar is drawn here from whatever admins the arguments
     * supplied, before loadData replaces them.
     */
    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("管理员");
        mContainerView.setBackgroundColor(getResourcesSafe().getColor(HostColorIds.host_color_ffffff_1e1e1e));
        this.hintView = (TextView) findViewById(LiveViewIds.live_admin_hint);
        this.adminContainer = (LinearLayout) findViewById(LiveViewIds.live_admin_display);
        this.removeProgress = (ProgressBar) findViewById(LiveViewIds.live_admin_remove_progress);
        this.adminContainer.setPadding(startPadding, 0, 0, 0);
        this.listView = (RefreshLoadMoreListView) findViewById(LiveViewIds.live_listview);
        this.scrollView = (HorizontalScrollView) findViewById(LiveViewIds.live_scroll_view);
        // The adapter is given the followers list itself, which loadFollowers then fills.
        followerAdapter = new FollowerListAdapter(mContext, followers);
        followerAdapter.setItemClickListener(this);
        addFollowingListHeader();
        listView.setAdapter(followerAdapter);
        followerAdapter.setAdminList((AdminListM.AdminList) admins);
        listView.setOnRefreshLoadMoreListener(this);
        listView.getRefreshableView().setBackgroundColor(0);
        findViewById(LiveViewIds.live_search_following_tv).setOnClickListener(this);
        pageIndex = 1;
        refreshAdminDisplay(admins);
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    /**
     * False while a flight animation runs or an add or remove request is pending. Bar item taps
     * check it before removing.
     */
    @Override
    public boolean isClickEnabled() {
        return !isAnimating && !isRemoving;
    }

    /**
     * Handles two views in a follower row. The add button toggles: it adds a non-admin and removes
     * an admin, based on holder.isAdmin. The row body opens the user's page only when shouldJump
     * is set. Both are ignored during a flight.
     */
    @Override
    public void onItemAction(View view, final Anchor anchor, int position, FollowerListAdapter.FollowerHolder holder) {
        int id = view.getId();
        if (id == LiveViewIds.live_item_add) {
            if (!isAnimating) {
                if (!holder.isAdmin) {
                    addAdmin(holder.avatar, anchor);
                } else {
                    removeAdmin(anchor.getUid());
                }
            }
        } else if (id == LiveViewIds.live_item_root) {
            if (!isAnimating && shouldJump) {
                BaseFragment fragment = LiveRouterUtil.getAnchorSpaceFragment(anchor.getUid(), 12);
                if (fragment != null) {
                    startFragment(fragment, view);
                }
                // Marks the page as being left, so any avatar flight still pending is skipped.
                isLeavingPage = true;
            }
        }
    }

    /**
     * When SearchFollowingFragment finishes with this page as its callback, the bar is redrawn
     * from the current admins list. Other targets are ignored.
     */
    @Override
    public void dispatch(Class<?> target, int action, Object... params) {
        if (target == SearchFollowingFragment.class) {
            refreshAdminDisplay(admins);
            return;
        }
    }

    /**
     * Starts both loads at the same time. Each one has its own loading flag.
     */
    @Override
    protected void loadData() {
        loadAdminList();
        loadFollowers();
    }

    /**
     * 移除管理员
     */
    private void removeAdmin(final long uid) {
        if (isRemoving || admins == null || admins.isEmpty()) {
            removeProgress.setVisibility(View.GONE);
            return;
        }
        // The flag is set before the membership check, so the not-found branch below has to reset
        // it.
        isRemoving = true;
        if (!((AdminListM.AdminList) admins).contains(uid)) {
            isRemoving = false;
            ToastUtil.showToast("不在管理员列表中");
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("roomId", "" + roomId);
        maps.put("targetUid", uid + "");
        DrabeVanCommonUtil.checkStatus(mActivity, maps, new DrabeVanCommonUtil.UiResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The flag is reset before the canUpdateUi check, so a request that finishes after
                // the page is gone still frees the busy state.
                isRemoving = false;
                if (!canUpdateUi()) {
                    return;
                }
                ((AdminListM.AdminList) admins).remove(uid);
                refreshAdminDisplay(admins);
                removeProgress.setVisibility(View.GONE);
                ToastUtil.showSuccessToast("移除成功");
            }

            @Override
            public boolean canUpdateMyUi() {
                return AdminManagerFragment.this.canUpdateUi();
            }

            // On failure the busy state and spinner are cleared, rows are redrawn from current
            // admin state, and a failure toast is shown.
            @Override
            public void onCancel() {
                isRemoving = false;
                if (!canUpdateUi()) {
                    return;
                }
                clearOperationState();
                removeProgress.setVisibility(View.GONE);
                if (followerAdapter != null) {
                    followerAdapter.notifyDataSetChanged();
                }
                ToastUtil.showToast("移除管理员失败");
                CountDownHelper.TraceLogger.log("移除管理员失败");
            }
        });
    }

    /**
     * Rebuilds every bar item from the given list and then updates the count and follower rows. A
     * null or empty list just empties the bar. Each item's tap reads from the admins field at
     * click time, not from the parameter. For example, with admins [A, B, C], tapping the second
     * item removes B's uid.
     */
    private void refreshAdminDisplay(List<AdminListM.Admin> admins) {
        isOperating = true;
        if (admins == null || admins.isEmpty()) {
            adminContainer.removeAllViews();
        } else {
            adminContainer.removeAllViews();
            HolderAdapter<AdminListM.Admin> adapter = new AdminHorizonAdapter(mContext, admins);
            final int currentItemHeight = itemHeight;
            final int currentItemWidth = itemWidth;
            // 右边间距的计算
            int rightMargin = itemMargin;
            for (int i = 0; i < admins.size(); i++) {
                View v = adapter.getView(i, null, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(currentItemWidth, currentItemHeight);
                layoutParams.rightMargin = rightMargin;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                adminContainer.addView(v, layoutParams);

                // Copied into a final local so each listener keeps its own position.
                final int index = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<AdminListM.Admin> currentAdmins = AdminManagerFragment.this.admins;
                        if (!isClickEnabled() || currentAdmins == null || index < 0 || index >= currentAdmins.size()) {
                            return;
                        }
                        AdminListM.Admin anchor = currentAdmins.get(index);
                        removeAdmin(anchor.getUid());
                        removeProgress.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        updateAdminCount();
        if (followerAdapter != null) {
            followerAdapter.notifyDataSetChanged();
        }
        // Also dismisses the wait dialog, since isOperating was set at the top.
        clearOperationState();
    }

    /**
     * Adds a followed user as admin on the server. The local list and bar change only after
     * success, in checkAdminAndPost. It is skipped while another request is pending.
     */
    private void addAdmin(final View anchorView, final Anchor anchor) {
        if (anchor == null || isRemoving) {
            return;
        }

        // The limit is checked on the client. With 10 admins the add is refused with a toast, and
        // with 9 the request goes ahead.
        if (admins != null && admins.size() >= 10) {//现在管理员只能添加10个
            ToastUtil.showToast("管理员最多添加10人");
            if (followerAdapter != null) {
                followerAdapter.notifyDataSetChanged();
            }
            return;
        }

        //update server
        isRemoving = true;
        Map<String, String> maps = new HashMap<>();
        maps.put("roomId", "" + roomId);
        maps.put("targetUid", anchor.getUid() + "");
        // Sends roomId and targetUid. On success checkAdminAndPost appends the user and starts the
        // flight.
        CountDownHelper.send(mActivity, maps, new CountDownHelper.OperationCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                CountDownHelper.TraceLogger.log("add admin success");
                isRemoving = false;
                if (!canUpdateUi()) {
                    return;
                }
                checkAdminAndPost(anchorView, anchor);
            }

            @Override
            public boolean canUpdateMyUi() {
                return AdminManagerFragment.this.canUpdateUi();
            }

            @Override
            public void onError(int code, String message) {
                isRemoving = false;
                if (!canUpdateUi()) {
                    return;
                }
                if (followerAdapter != null) {
                    followerAdapter.notifyDataSetChanged();
                }
                // For code 2927, the server's message is shown when it is not empty. Every other
                // failure shows a generic toast.
                if (code == 2927 && !TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                } else {
                    ToastUtil.showToast("设置管理员失败");
                }
                clearOperationState();
            }
        });

    }

    /**
     * Horizontal distance in pixels from the avatar's start to its target slot. A positive value
     * means the avatar moves left.
     */
    private int animDeltaX;
    /**
     * Vertical distance in pixels that the floating avatar travels. A positive value means it
     * moves up.
     */
    private int animDeltaY;
    private WindowManager windowManager;
    /**
     * Window parameters for the floating avatar. They are replaced on each flight and updated in
     * place on every frame.
     */
    private WindowManager.LayoutParams floatParams;
    /**
     * Inflated once and reused. It is attached to the window only for the length of a flight.
     */
    private ImageView floatingAvatar;
    /**
     * 200dp in pixels. It serves as the distance the avatar covers every 200 ms, which works out
     * to about 1dp per millisecond.
     */
    private int animSpeed;
    private int screenWidth;
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    /**
     * Half of itemMargin. It is used as the bar's left padding and in the free-space calculation.
     */
    private int startPadding;
    private Handler mainHandler;

    /**
     * Adds an untouchable floating copy of the avatar to the window at the row avatar's screen
     * position. It then moves the copy in a straight line to the new bar item's slot, and finally
     * removes the copy and reveals the item. The duration scales with the distance travelled.
     */
    private void flyAvatarToAdminBar(View fakeAvatar, final View finalItemView, final AdminListM.Admin admin) {

        final int[] finalItemViewLoc = getScreenLocation(finalItemView);
        final int[] oldAvatarLoc = getScreenLocation(fakeAvatar);
        final int oldAvatarX = oldAvatarLoc[0];
        final int oldAvatarY = oldAvatarLoc[1];
        final int statusBarHeight = DensityUtils.getStatusBarHeight(getContext());

        // The floating view's y is measured below the status bar, so the status bar height is
        // taken off the screen y.
        final int oldAvatarYInWindow = oldAvatarY - statusBarHeight;

        final int width = fakeAvatar.getWidth();
        final int height = fakeAvatar.getHeight();

        final int finalItemY = finalItemViewLoc[1];
        // 计算容器的剩余空间
        int rightAdminDisplay = startPadding + (itemWidth + itemMargin) * adminContainer.getChildCount();
        int remainSpace = screenWidth - rightAdminDisplay;
        int finalItemX;
        if (remainSpace >= 0) {
            finalItemX = adminContainer.getWidth() - itemWidth - itemMargin;
        } else {
            scrollView.fullScroll(View.FOCUS_RIGHT);
            finalItemX = screenWidth - itemWidth - itemMargin;
        }

        // 移动动画的距离  越大所需时间越长
        animDeltaX = oldAvatarX - finalItemX;
        // Half the status bar height is also subtracted from the vertical distance.
        animDeltaY = oldAvatarY - finalItemY - statusBarHeight / 2;
        // This is the straight-line distance between start and target. For example, deltas of 360
        // and 480 give 600.
        int distance = (int) Math.sqrt(Math.abs(animDeltaX) * Math.abs(animDeltaX) + Math.abs(animDeltaY) * Math.abs(animDeltaY));

        if (floatingAvatar == null) {
            floatingAvatar = (RoundImageView) View.inflate(mContext,
                    com.obratec.ting.android.live.R.layout.calravio_layout_round_imageview, null);
        } else if (floatingAvatar.getWindowToken() != null) {
            windowManager.removeView(floatingAvatar);
        }
        ImageManager.getInstance(getContext()).displayImageWithSize(floatingAvatar,
                admin.getAvatar(), DrawableIds.host_common_default_avatar_gray, itemWidth, itemWidth);

        floatParams = new WindowManager.LayoutParams();

        floatParams.format = PixelFormat.TRANSLUCENT;
        floatParams.gravity = Gravity.START | Gravity.TOP;
        floatParams.width = width;
        floatParams.height = height;
        // The floating avatar neither takes focus nor receives touches, so taps pass through to
        // the page beneath it.
        floatParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        floatParams.x = oldAvatarX;
        floatParams.y = oldAvatarYInWindow;

        windowManager.addView(floatingAvatar, floatParams);

        // The start and end values are the same constant, so only the animated fraction moves the
        // avatar, in the update listener below.
        final ObjectAnimator slideAnimator = ObjectAnimator.ofInt(this, "fakeProperty", 1, 1);
        // For example, a 600 px distance with animSpeed 600 px (200dp at density 3) gives 600 ×
        // 200 / 600 = 200 ms. Integer division rounds down.
        slideAnimator.setDuration(distance * 200 / animSpeed);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Once the view is destroyed or the UI can't be updated, the animation is ended
                // instead of moving the window view.
                if (isDestroyed || !canUpdateUi()) {
                    slideAnimator.end();
                    return;
                }
                float fraction = animation.getAnimatedFraction();
                // Linear interpolation between the two points. At fraction 0.5 the avatar sits
                // halfway, at oldAvatarX − animDeltaX/2.
                floatParams.x = (int) (oldAvatarX - animDeltaX * fraction);
                floatParams.y = (int) (oldAvatarYInWindow - animDeltaY * fraction);
                windowManager.updateViewLayout(floatingAvatar, floatParams);
            }
        });

        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isDestroyed || !canUpdateUi()) {
                    return;
                }
                // Clicks and back presses are blocked from here until onAnimationEnd, and the
                // target item is kept hidden while the copy flies.
                isAnimating = true;
                finalItemView.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDestroyed || !canUpdateUi()) {
                    return;
                }
                // The window view is removed on a later message rather than inside the animator
                // callback.
                floatingAvatar.post(new Runnable() {
                    @Override
                    public void run() {
                        windowManager.removeView(floatingAvatar);
                    }
                });
                // Reveals the real bar item, refreshes the count and re-enables clicks.
                finalItemView.setAlpha(1);
                updateAdminCount();
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Starting through the floating view's queue delays the animator until after the view has
        // been handed to WindowManager.
        floatingAvatar.post(new Runnable() {
            @Override
            public void run() {
                slideAnimator.start();
            }
        });
    }

    /**
     * Shows or hides the shared wait dialog. The message and dismiss listener are updated on every
     * show, and the dialog is created only on the first show.
     */
    private void showLoadingDialog(boolean show, String text, DialogInterface.OnDismissListener onDismissListener) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new SmallProgressDialog(mActivity);
                loadingDialog.setMessage(text);
                loadingDialog.setOnDismissListener(onDismissListener);
                loadingDialog.setCanceledOnTouchOutside(false);
            } else {
                loadingDialog.setMessage(text);
                loadingDialog.setOnDismissListener(onDismissListener);
            }
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Shows "(n人)" in the title bar, for example "(3人)" for three admins, and hides it when the
     * list is empty.
     */
    private void updateAdminCount() {
        if (!CommonUtils.isCollectionEmpty(admins)) {
            adminCountView.setVisibility(View.VISIBLE);
            adminCountView.setText("(" + admins.size() + "人)");
        } else {
            adminCountView.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复 view 状态
     */
    private void restoreItemAndCount(View itemView) {
        itemView.setAlpha(1);
        updateAdminCount();
    }

    /**
     * When run, it shows the "请稍后" dialog only if a request or bar operation is still in progress
     * at that moment. onDestroyView removes it from mainHandler.
     */
    Runnable delayedDismissTask = new Runnable() {
        @Override
        public void run() {
            if (!canUpdateUi()) {
                return;
            }
            if (isRemoving || isOperating) {
                showLoadingDialog(true, "请稍后", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
            }
        }
    };

    /**
     * Requests the page at the current pageIndex, which already points past the last loaded page.
     */
    @Override
    public void onLoadMore() {
        loadFollowers();
    }

    /**
     * While a flight runs, the back press is reported as handled, so the page stays open until the
     * animation ends.
     */
    @Override
    public boolean onBackPressed() {
        return isAnimating || super.onBackPressed();
    }

    /**
     * Opens the follower search page with the room id, the current admins and the jump setting.
     * This page is registered as its finish callback, so dispatch redraws the bar when the search
     * page returns.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == LiveViewIds.live_search_following_tv) {
            if (isAnimating) {
                return;
            }
            BaseFragment2 fragment = SearchFollowingFragment.newInstance(roomId, admins, shouldJump);
            fragment.setCallbackFinish(this);
            startFragment(fragment);
            isLeavingPage = true;
        }
    }

    /**
     * Reads the room id, the optional "list" of admins and the jump flag from the arguments, and
     * falls back to an empty AdminList when no list is given. It then converts all dp sizes to
     * pixels once. initUi and the animation need these values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.admins = bundle.getParcelableArrayList("list");
            this.roomId = bundle.getLong("roomId");
            shouldJump = bundle.getBoolean("jump");
        }
        if (admins == null) {
            admins = new AdminListM.AdminList<>();
        }
        Logger.i(TAG, "roomId " + roomId + " mAdmins " + admins);

        mainHandler = MainThreadHandlerUtil.getMainHandler();
        windowManager = (WindowManager) SystemServiceManager.getSystemService(getActivity(), Context.WINDOW_SERVICE);
        floatParams = new WindowManager.LayoutParams();

        animSpeed = DensityUtils.dpToPx(mContext, 200);
        screenWidth = DensityUtils.getScreenWidth(mContext);
        itemWidth = DensityUtils.dpToPx(mContext, 48);
        itemHeight = DensityUtils.dpToPx(mContext, 40);
        itemMargin = DensityUtils.dpToPx(mContext, 20);
        // For example, with a 40 px margin the bar's left padding is 20 px.
        startPadding = itemMargin / 2;
    }

    /**
     * Passes the final admins list to whatever finish callback the opener registered.
     */
    @Override
    public void onDestroy() {
        setFinishCallBackData(admins);
        super.onDestroy();
    }

    /**
     * Flags the page as destroyed so animator callbacks stop. It cancels the pending wait-dialog
     * task and detaches the floating avatar if a flight left it attached.
     */
    @Override
    public void onDestroyView() {
        isDestroyed = true;
        mainHandler.removeCallbacks(delayedDismissTask);
        if (windowManager != null && floatingAvatar != null && floatingAvatar.getWindowToken() != null) {
            windowManager.removeView(floatingAvatar);
        }
        super.onDestroyView();
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38292;
        super.onMyResume();
        // Coming back to this page allows avatar flights again.
        isLeavingPage = false;
    }

    @Override
    public void onPause() {
        // Any insertion still waiting in the handler will skip its flight and only reveal the
        // item.
        isLeavingPage = true;
        super.onPause();
    }

    @Override
    protected boolean onPrepareNoContentView() {
        // Sets the button label on the no-content view, which is shown when the first follower
        // page is empty.
        setNoContentBtnName("还没有关注的人，赶紧去关注");
        return true;
    }

    /**
     * Pull-to-refresh reloads from page 1, and that first page clears the old rows when it
     * arrives.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadFollowers();
    }

    /**
     * Adds a text item for the admin count and a back action that is ignored during a flight.
     * After relayout it looks up the count view that updateAdminCount writes to, so the count
     * cannot be shown before this runs.
     */
    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.addAction(new TitleBar.TitleAction("tagAdminNumber", 0, com.obratec.ting.android.live.host.R.string.live_set_administer, 0,
                ColorResources.live_color_000000_cfcfcf, TextView.class), null);
        titleBar.addAction(TitleBar.TitleAction.createBack(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnimating) {
                    return;
                }
                finish();
            }
        });
        titleBar.relayout();
        adminCountView = (TextView) titleBar.findItemView("tagAdminNumber");
    }
}
