/*
 * Shows one PK contribution ranking as a list that loads more rows when the user scrolls up.
 * loadData resets pageId to 1 and calls requestContributeList, and the load-more listener calls
 * the same method for later pages. Each non-empty response replaces the adapter rows (page 1) or
 * appends to them, then advances pageId while pageId * 20 is below totalSize. An empty first page
 * shows an empty-state text picked by role and audience. Tapping a row dismisses the enclosing
 * dialog and opens a user card, unless hostRestricted blocks that user.
 */
package com.obratec.ting.android.calravio.fragment.pk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.calravio.data.model.pk.PkContributeListModel;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import app.ui.util.ImageHelper;

import app.resources2.ColorResources;

import app.resources4.LiveViewIds;
import app.live.ids2.DrawableIds;
import login.UserInfoManager;

import callback.ResultCallback;

import app.live.mode.RoomModeManager;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import app.toast.ToastManager2;

/**
 * 贡献榜单的一个内容
 */
public class PkContributeItemFragment extends BaseFragment2 {
    private PullToRefreshRecyclerView recyclerView;
    private TextView emptyView;

    /**
     * 榜单类型，决定空数据文案、分数颜色和首杀图标方向
     */
    private int role;
    /**
     * Next page to request, 1-based. onContributeListLoaded advances it only after a page arrives
     * and more rows remain, so a failed request retries the same page.
     */
    private int pageId = 1;
    /**
     * Groups digits in threes with commas, e.g. 1234567 is shown as "1,234,567".
     */
    private final DecimalFormat scoreFormat = new DecimalFormat(",###");
    private ContributeItemAdapter adapter;
    /**
     * Sent with every request, and also exempt from the hostRestricted check when a row is tapped.
     */
    private long anchorUid;
    private boolean audience;
    /**
     * 为 true 时限制查看除自己和主播以外用户的资料
     */
    private boolean hostRestricted;


    private long pkId;

    /**
     * Applies only on the last row and only when role is 1; otherwise that row's bottom margin is
     * zeroed.
     */
    private boolean showBottomPadding;

    /**
     * Only the load-more callback n0 does work. It requests whatever page pageId already points
     * to.
     */
    private final PullToRefreshRecyclerView.b_2 listener = new PullToRefreshRecyclerView.b_2() {

        @Override
        public void onRefresh() {
        }

        @Override
        public void n0() {
            requestContributeList();
        }
    };


    /**
     * Returns null if called before initUi has found the list view.
     */
    public View getRefreshableView() {
        if (recyclerView != null) {
            return recyclerView.getRefreshableView();
        }
        return null;
    }


    /**
     * @param hostRestricted 是否需要限制显示他人的信息
     */
    public void setHostRestricted(boolean hostRestricted) {
        this.hostRestricted = hostRestricted;
    }

    /**
     * @param audience 是否为观众视角
     */
    public void setAudience(boolean audience) {
        this.audience = audience;
    }

    /**
     * Values go straight into fields, not into fragment arguments. type becomes role: 1 picks the
     * host texts and left first-kill icon, 2 picks the blue score colour.
     */
    public static PkContributeItemFragment newInstance(long pkId, long anchorUid, int type, boolean needBottomPadding) {
        PkContributeItemFragment fragment = new PkContributeItemFragment();
        fragment.pkId = pkId;
        fragment.anchorUid = anchorUid;
        fragment.role = type;
        fragment.showBottomPadding = needBottomPadding;
        return fragment;
    }

    @Override
    protected boolean filtStatusBarSet() {
        return true;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_contribute_item;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        emptyView = findViewById(LiveViewIds.live_tv_no_content);
        recyclerView = findViewById(LiveViewIds.live_rv_pk_contribute_item);
        RecyclerView refreshableView = recyclerView.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull gestures stay off here. More pages are driven by setHasMore and the load-more
        // callback.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.setOnRefreshLoadMoreListener(listener);
    }

    @Override
    protected void loadData() {
        // Resetting to 1 makes the next response replace the rows instead of appending to them.
        pageId = 1;
        requestContributeList();
    }

    @Override
    protected String getPageLogicName() {
        return "PkContributeItemFragment";
    }


    /**
     * Marks the page as loading, then queries one page with pkId, anchorUid, pageId and a fixed
     * page size of 20. That 20 must match the 20 used in onContributeListLoaded, or the paging
     * maths drifts.
     */
    private void requestContributeList() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("pkId", String.valueOf(pkId));
        params.put("anchorUid", String.valueOf(anchorUid));
        params.put("pageId", String.valueOf(pageId));
        params.put("pageSize", String.valueOf(20));
        CommonRequestForLive.queryPkContributeList(params, new ResultCallback<PkContributeListModel>() {
            @Override
            public void onSuccess(@Nullable PkContributeListModel object) {
                // The response can arrive after the fragment has left the screen; in that case
                // nothing is touched.
                if (!canUpdateUi()) {
                    return;
                }
                if (object != null && !CommonUtils.isCollectionEmpty(object.rankItemVos)) {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    onContributeListLoaded(object);
                } else {
                    // An empty first page shows the role-specific empty text. An empty later page
                    // just ends the list, and in both cases load-more is switched off.
                    if (pageId == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(mContext.getString(getEmptyTipResId()));
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    } else {
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    }
                    recyclerView.setHasMore(false);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()) {
                    return;
                }
                // A failure on the first page shows the network-error state. On later pages the
                // rows already shown stay visible and the page state returns to OK.
                if (pageId == 1) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                }
            }
        });
    }

    /**
     * Role 1 picks between an audience and a host text using audience. Any other role gets the
     * third text whatever audience is.
     */
    private int getEmptyTipResId() {
        int desc;
        if (role == 1) {
            if (audience) {
                desc = com.obratec.ting.android.live.host.R.string.live_pk_contribute_no_content_host_audience;
            } else {
                desc = com.obratec.ting.android.live.host.R.string.live_pk_contribute_no_content_host_host;
            }
        } else {
            desc = com.obratec.ting.android.live.host.R.string.live_pk_contribute_no_content_match_host;
        }
        return desc;
    }


    /**
     * Example with totalSize 45: after page 1, 20 < 45 so pageId becomes 2 and more is allowed.
     * After page 2, 40 < 45 so pageId becomes 3. After page 3, 60 >= 45, so load-more stops.
     */
    private void onContributeListLoaded(PkContributeListModel object) {
        if (pageId == 1) {
            setRankItems(object.rankItemVos);
        } else {
            appendRankItems(object.rankItemVos);
        }
        if (pageId * 20 < object.totalSize) {
            pageId += 1;
            recyclerView.setHasMore(true);
        } else {
            recyclerView.setHasMore(false);
        }
    }

    /**
     * If no adapter exists yet, the first appended page creates it, so the list can still appear.
     */
    private void appendRankItems(List<PkContributeListModel.RankItemVos> datas) {
        if (adapter == null) {
            adapter = new ContributeItemAdapter(mContext, datas);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.appendData(datas);
        }
    }

    /**
     * On a reload the existing adapter is kept and only its list is swapped.
     */
    private void setRankItems(List<PkContributeListModel.RankItemVos> dataList) {
        if (adapter == null) {
            adapter = new ContributeItemAdapter(mContext, dataList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(dataList);
        }
    }


    /**
     * The first three positions each use their own layout and all later rows share one. It binds
     * rank, name, score, avatar, click handling, last-row margin and first-kill icon from the list
     * it holds.
     */
    public class ContributeItemAdapter extends RecyclerView.Adapter<ContributeItemHolder> {

        List<PkContributeListModel.RankItemVos> rankItems;
        Context context;

        public ContributeItemAdapter(Context con, List<PkContributeListModel.RankItemVos> rankItemVos) {
            // Keeps the given list itself, so appendData later adds rows into that same list
            // object.
            this.rankItems = rankItemVos;
            context = con;
        }

        @Override
        public int getItemCount() {
            return rankItems != null ? rankItems.size() : 0;
        }

        /**
         * Positions 0, 1 and 2 map to types 1, 2 and 3; every other position is type 4.
         * onCreateViewHolder uses these numbers to pick the layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else if (position == 1) {
                return 2;
            } else if (position == 2) {
                return 3;
            }
            return 4;
        }

        public void appendData(List<PkContributeListModel.RankItemVos> rankItemVos) {
            // Adds to the current list and redraws every row, not just the new range.
            rankItems.addAll(rankItemVos);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ContributeItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view;
            if (viewType == 1) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.calravio_item_pk_contribute_list_first, viewGroup, false);
            } else if (viewType == 2) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.calravio_item_pk_contribute_list_second, viewGroup, false);
            } else if (viewType == 3) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.calravio_item_pk_contribute_list_third, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.calravio_item_pk_contribute_list_other, viewGroup, false);
            }

            return new ContributeItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ContributeItemHolder contributeItemHolder, int i) {
            if (rankItems == null || i < 0 || i > rankItems.size()) {
                return;
            }
            PkContributeListModel.RankItemVos item = rankItems.get(i);
            if (item == null) {
                return;
            }
            // The rank text comes from the item's rank field, not from the row position.
            contributeItemHolder.indexView.setText(String.valueOf(item.rank));
            contributeItemHolder.nameView.setText(String.valueOf(item.nickname));
            // The score is hidden when amount is 0 or negative, but its text is still set.
            ViewUtils.setViewsVisibleOrGone(item.amount > 0, contributeItemHolder.scoreView);
            contributeItemHolder.scoreView.setText(scoreFormat.format(item.amount));
            // Role 2 gets one score colour; every other role gets the other.
            if (role == 2) {
                contributeItemHolder.scoreView.setTextColor(ContextCompat.getColor(context, ColorResources.live_color_2CB5D6));
            } else {
                contributeItemHolder.scoreView.setTextColor(ContextCompat.getColor(context, ColorResources.live_color_F54C6E));

            }

            // Invisible users get the mystical avatar and no click listeners set here. Listeners
            // left on a recycled holder from an earlier visible row are cleared.
            if (item.invisible) {
                contributeItemHolder.avatarView.setImageResource(DrawableIds.live_img_nobility_mystical);
                if (contributeItemHolder.avatarLayout != null) {
                    contributeItemHolder.avatarLayout.setOnClickListener(null);
                } else {
                    contributeItemHolder.avatarView.setOnClickListener(null);
                }
                contributeItemHolder.nameView.setOnClickListener(null);
            } else {
                // The default avatar is chosen from the uid and passed with the avatar URL to the
                // image loader.
                int defaultAvatarId = ImageHelper.getAvatarResId(item.uid);
                ImageManager.getInstance(context).displayImageDefault(contributeItemHolder.avatarView, item.avatarPath, defaultAvatarId);
                // Layouts that have an avatar wrapper take the tap on the wrapper. Layouts without
                // one take it on the avatar image itself.
                if (contributeItemHolder.avatarLayout != null) {
                    contributeItemHolder.avatarLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickDebouncer.getInstance().onClick(v)) {
                                return;
                            }
                            // With hostRestricted on, only the current user's and the anchor's
                            // cards can open. Any other uid shows a toast and stops.
                            if (hostRestricted && UserInfoManager.getUid2() != item.uid && anchorUid != item.uid) {
                                ToastManager2.showBasic("因主播设置不支持查看他人资料");
                                return;
                            }
                            showUserInfo(item.uid);
                            // Only the top row (type 1) also records a click trace with the uid,
                            // the room's primary mode code, the page name and the live-room
                            // params. i is the position captured when the row was bound.
                            if (getItemViewType(i) == 1) {
                                new ZalviDorManager.TraceBuilder()
                                        .click(33486)
                                        .put("uid", item.uid + "")
                                        .put("pkMode", String.valueOf(RoomModeManager.getInstance().getPrimaryModeCode()))
                                        .put("currPage", "liveRoom")
                                        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                                        .createTrace();
                            }
                        }
                    });
                } else {
                    contributeItemHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickDebouncer.getInstance().onClick(v)) {
                                return;
                            }
                            if (hostRestricted && UserInfoManager.getUid2() != item.uid && anchorUid != item.uid) {
                                ToastManager2.showBasic("因主播设置不支持查看他人资料");
                                return;
                            }
                            showUserInfo(item.uid);
                        }
                    });
                }
                // The name gets the same debounce and restriction checks as the avatar, but sends
                // no trace.
                contributeItemHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickDebouncer.getInstance().onClick(v)) {
                            return;
                        }
                        if (hostRestricted && UserInfoManager.getUid2() != item.uid && anchorUid != item.uid) {
                            ToastManager2.showBasic("因主播设置不支持查看他人资料");
                            return;
                        }
                        showUserInfo(item.uid);
                    }
                });

            }
            // Only the row bound at the last position adjusts its bottom margin.
            if (i == getItemCount() - 1) {
                // 最后一项按需留出底部间距
                if (role == 1 && showBottomPadding) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contributeItemHolder.itemLayout.getLayoutParams();
                    // Adds 70dp of bottom margin, converted to pixels for the device's screen
                    // density.
                    params.bottomMargin = DensityUtils.dp2px(context, 70.0F);
                    contributeItemHolder.itemLayout.setLayoutParams(params);
                } else {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contributeItemHolder.itemLayout.getLayoutParams();
                    params.bottomMargin = 0;
                    contributeItemHolder.itemLayout.setLayoutParams(params);
                }
            }
            // Role 1 shows the left-facing first-kill icon and other roles the right-facing one.
            // Rows without a first kill clear the image so a reused holder shows no stale icon.
            if (item.firstKill) {
                if (role == 1) {
                    contributeItemHolder.firstKillView.setImageResource(DrawableIds.live_pk_ic_first_kill_left);
                } else {
                    contributeItemHolder.firstKillView.setImageResource(DrawableIds.live_pk_ic_first_kill_right);
                }
            } else {
                contributeItemHolder.firstKillView.setImageDrawable(null);
            }
        }

        /**
         * Replaces the held list reference and redraws all rows.
         */
        public void setData(List<PkContributeListModel.RankItemVos> dataList) {
            this.rankItems = dataList;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each row view once when the holder is created. avatarLayout can be null for layouts
     * without that view, and onBindViewHolder checks for this.
     */
    public static class ContributeItemHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        TextView indexView;
        RelativeLayout avatarLayout;
        ImageView avatarView;
        TextView nameView;
        TextView scoreView;
        ImageView firstKillView;

        public ContributeItemHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(LiveViewIds.live_item_view);
            indexView = itemView.findViewById(LiveViewIds.live_tv_index);
            avatarLayout = itemView.findViewById(LiveViewIds.live_rl_avatar);
            avatarView = itemView.findViewById(LiveViewIds.live_iv_avatar);
            nameView = itemView.findViewById(LiveViewIds.live_tv_name);
            scoreView = itemView.findViewById(LiveViewIds.live_tv_score);
            firstKillView = itemView.findViewById(LiveViewIds.live_iv_first_kill);
        }
    }

    private void showUserInfo(long uid) {
        // The enclosing dialog is closed before the card opens. Any exception from the router is
        // printed and swallowed.
        dismiss();
        try {
            LiveRouter.getLamiaAction().showUserCard(getActivity(), uid, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismiss() {
        // Closes the grandparent fragment only when it is a DialogFragment; otherwise nothing is
        // dismissed.
        Fragment parent = getParentFragment();
        if (parent != null) {
            Fragment parent2 = parent.getParentFragment();
            if (parent2 instanceof DialogFragment) {
                ((DialogFragment) parent2).dismiss();
            }
        }
    }
}
