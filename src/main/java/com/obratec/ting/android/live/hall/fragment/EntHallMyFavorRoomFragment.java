/*
 * Shows the favourite rooms returned by getMyFavorRoomList in a two-column pull-to-refresh grid,
 * and opens a room when one of its cells is tapped. loadData marks the page as loading and calls
 * loadFavorRoomList, which a pull-down refresh also calls. The response callback clears and
 * refills roomList, the same list the adapter was built on in initViews, and then notifies the
 * adapter. The page state comes from the response and from whether the adapter already shows
 * items. A lazily created exposure tracker is told that the page is visible on resume and hidden
 * on pause and on view teardown.
 */
package com.obratec.ting.android.live.hall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.adapter.EntHallRoomListAdapter;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.MyRoomModel;
import com.obratec.ting.android.live.hall.entity.RoomListModel;
import com.obratec.ting.android.live.host.fragment.AbsUserTrackFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.ResultCallback;
import app.playback.LivePlayHelper;
import app.resources7.LiveViewIds;
import live.hall.RoomExposureTracker;

public class EntHallMyFavorRoomFragment extends AbsUserTrackFragment {
    private GridLayoutManager layoutManager;
    /**
     * Handed to the adapter in initViews. Each response clears and refills this same instance
     * rather than replacing it, then notifies the adapter.
     */
    private List<MyRoomModel.RoomModel> roomList = new ArrayList<>();
    private EntHallRoomListAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Click positions count the list's header views, so those are subtracted first. With
            // one header, position 3 maps to room index 2. A header tap (pos < 0) or a position
            // past the last item is ignored.
            int pos = position - pullRefreshView.getHeaderViewsCount();
            if (pos < 0 || pos >= adapter.getItemCount()) {
                return;
            }
            Object obj = adapter.getRooms().get(pos);
            // Only RoomModel entries open a room; any other object in the adapter's list is
            // ignored.
            if (obj instanceof MyRoomModel.RoomModel) {
                MyRoomModel.RoomModel item = (MyRoomModel.RoomModel) obj;
                LivePlayHelper.startLiveRoomById(getActivity(), item.roomId, 4075, true);
            }
        }
    };

    public EntHallMyFavorRoomFragment() {
        super(true, null);
    }

    /**
     * A pull-down refresh resets the base fragment's refresh state and then fetches the whole list
     * again. The second callback is left empty.
     */
    private PullToRefreshRecyclerView.b_2 refreshListener = new PullToRefreshRecyclerView.b_2() {
        @Override
        public void onRefresh() {
            // The qualified call reaches the fragment's onRefresh. An unqualified call would
            // resolve to this listener method and recurse.
            EntHallMyFavorRoomFragment.this.onRefresh();
            loadFavorRoomList();
        }

        @Override
        public void n0() {

        }
    };

    private void loadFavorRoomList() {
        // Sends an empty parameter map. Each success replaces the whole list, so results are never
        // appended page by page.
        CommonRequestForLiveEnt.getMyFavorRoomList(new HashMap<>(), new ResultCallback<RoomListModel>() {
            @Override
            public void onSuccess(@Nullable RoomListModel model) {
                // The response can arrive after the view is gone. canUpdateUi stops any view or
                // adapter access in that case.
                if (!canUpdateUi()) {
                    return;
                }
                if (adapter == null) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    return;
                }
                // A null model keeps whatever is already shown. It reports no content only when
                // the adapter holds no items.
                if (model == null) {
                    if (adapter.getItemCount() == 0) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    } else {
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    }
                    return;
                }
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                if(model.hasMore){
                    pullRefreshView.s(true);
                }else{
                    pullRefreshView.s(false);
                }
                // Non-empty rows replace the list. Null or empty rows clear it and switch the page
                // to no-content, which overrides the OK state set above.
                if (!CommonUtils.isCollectionEmpty(model.rows)) {
                    roomList.clear();
                    roomList.addAll(model.rows);
                    adapter.notifyDataSetChanged();
                } else {
                    roomList.clear();
                    adapter.notifyDataSetChanged();
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The error page appears only when nothing is shown yet. If items are already
                // displayed, they stay visible under the OK state. With no adapter at all, OK is
                // reported.
                if (adapter != null && adapter.getItemCount() == 0) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                }
                pullRefreshView.s(false);
            }
        });
    }

    private void initViews() {
        setTitle("我收藏的房间");
        pullRefreshView = (PullToRefreshRecyclerView) findViewById(LiveViewIds.live_ent_hall_my_favor_room_list);

        // The same span count of 2 is passed to the item decoration so that the spacing matches
        // the two columns.
        layoutManager = new GridLayoutManager(mContext, 2);
        pullRefreshView.getRefreshableView().setLayoutManager(layoutManager);
        pullRefreshView.getRefreshableView().addItemDecoration(new EntHallRoomListAdapter.SpaceItemDecoration(mContext, 2));
        adapter = new EntHallRoomListAdapter(mContext, roomList);
        // getTrackListener needs pullRefreshView, which is assigned above. The first call here
        // therefore creates the exposure tracker used by onMyResume, onPause and onDestroyView.
        adapter.setItemRenderer(getTrackListener());
        pullRefreshView.setAdapter(adapter);
        pullRefreshView.setOnItemClickListener(itemClickListener);
        pullRefreshView.setOnRefreshLoadMoreListener(refreshListener);

        com.handmark.pulltorefresh.library.c_2 loadingLayoutProxy = pullRefreshView.getLoadingLayoutProxy();
        if (loadingLayoutProxy != null) {
            // Uses a light grey while the dark-mode flag is set and opaque black otherwise.
            loadingLayoutProxy.setAllViewColor(BaseFragmentActivity.sIsDarkMode ? 0xffcfcfcf : 0xff000000);
        }
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected boolean onPrepareNoContentView() {
        setNoContentTitle("当前还未收藏娱乐厅");
        return super.onPrepareNoContentView();
    }

    @Override
    protected void loadData() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        loadFavorRoomList();
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_fra_ent_hall_my_favor_room;
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_title_bar;
    }


    @Override
    /**
     * 获取页面逻辑名称
     *
     * @return 页面逻辑名称
     */
    protected String getPageLogicName() {
        return "EntHallMyFavorRoomFragment";
    }

    @Override
    public void onDestroyView() {
        // The tracker exists only after getTrackListener created it, so every visibility call is
        // null-checked.
        if (trackListener != null) {
            trackListener.onVisibleChanged(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 139529;
        super.onMyResume();
        if (trackListener != null) {
            trackListener.onVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (trackListener != null) {
            trackListener.onVisibleChanged(false);
        }
    }

    @Override
    protected TrackListener getTrackListener() {
        // Creates the tracker at most once, and only when scroll tracking is enabled and the list
        // view exists. Otherwise it returns the current field, which may be null.
        if (shouldTrackScroll() && trackListener == null && pullRefreshView != null) {
            RoomExposureTracker listener = new RoomExposureTracker(pullRefreshView);
            trackListener = listener;
            listener.setSourceTag("favorite");
        }
        return trackListener;
    }
}
