/*
 * Shows the user's party rooms in a pull-to-refresh list. It requests the room detail and flattens
 * the result into a list of section titles and rooms that the adapter shows. Tab 1 gets up to two
 * sections: rooms the user created and rooms the user hosts. Tab 2 gets a flat list of collected
 * rooms. Loading, pulling to refresh and the empty-page button all go through requestMyRoomDetail,
 * then updateRoomView. A title toggle in the adapter calls buildListItems, then diffListItems,
 * which refills the shared listItems and sends item-level change notifications.
 */
package com.obratec.ting.android.live.hall.fragment.mytab;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.adapter.EntHallMyRoomAdapterV2;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.MyRoomModel;
import com.obratec.ting.android.live.host.adapter.ChatRoomPagerCallback;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import app.resources2.DrawableIds;
import myroom.MyRoomItem;
import app.playback.LivePlayHelper;
import app.stats2.ToastUtil;
import app.resources7.LiveViewIds;

public class EntHallMyRoomFragmentV2 extends BaseFragment2 implements  View.OnClickListener {

    private LinearLayoutManager layoutManager;
    private PullToRefreshRecyclerView roomListView;
    private EntHallMyRoomAdapterV2 adapter;

    private boolean includeUgc;
    /**
     * 1 selects the created/hosted tab and 2 the collected tab; any other value only ever shows
     * the empty page. create sets it before the views are built, because setupViews and the
     * adapter read it.
     */
    private int tabType = 1;
    private MyRoomModel roomData;

    private ChatRoomPagerCallback backgroundCallback;

    /**
     * Full room lists per section, kept apart from listItems so a collapsed section can be rebuilt
     * from its complete contents.
     */
    private final List<Object> ownerRoomItems = new ArrayList<>();
    private final List<Object> presenterRoomItems = new ArrayList<>();

    /**
     * The list handed to the adapter in setupViews; it is always refilled in place and followed by
     * a notify call, never replaced.
     */
    private final List<Object> listItems = new ArrayList<>();

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Positions from the list view count header rows, so they are shifted to adapter
            // positions and out-of-range clicks are dropped.
            int pos = position - roomListView.getHeaderViewsCount();
            if (pos < 0 || pos >= adapter.getItemCount())
                return;

            Object dataObj = adapter.getItems().get(pos);

            if (dataObj instanceof MyRoomModel.RoomModel) {
                MyRoomModel.RoomModel room = (MyRoomModel.RoomModel) dataObj;

                // Only mode 1 rooms open a live room, but every clicked RoomModel still gets its
                // tabName set and an entry trace sent.
                if (room.mode == 1) {
                    //进入直播间
                    LivePlayHelper.startLiveRoomById(getActivity(), room.roomId, 4075, true);
                }

                room.tabName = tabType == 1 ? "我的" : "收藏";
                traceRoomEntry(room);
            }
        }
    };

    private final PullToRefreshRecyclerView.b_2 refreshListener = new PullToRefreshRecyclerView.b_2() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads with the same includeUgc flag that create gave the fragment.
            requestMyRoomDetail(includeUgc);
        }

        @Override
        public void n0() {
        }
    };

    @Override
    public void onMyResume() {
        super.onMyResume();

        // The status bar style is applied only after the page transition animation ends.
        doAfterAnimation(()->{
            applyStatusBarStyle();
        });
    }

    @Override
    public int getContainerLayoutId() {
        return  R.layout.live_fra_ent_hall_my_room;
    }

    @Override
    protected void loadData() {
        // Shows the loading state first; the request callback replaces it with OK, NOCONTENT or
        // NETWOEKERROR.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        requestMyRoomDetail(includeUgc);
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setupViews();
    }

    @Override
    protected String getPageLogicName() {
        return "EntHallMyRoomFragment";
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void onNoContentButtonClick(View v) {
        requestMyRoomDetail(includeUgc);
    }

    /**
     * Rebuilds the visible list after a section title is toggled, reading the titles from the
     * current listItems so their expanded flags are kept. A title with showExpand set is taken as
     * the created-rooms section, and any other title as the hosted section. Example: 7 created
     * rooms collapsed give the title plus the first 4 rooms (5 entries), and expanded give 8.
     */
    private void buildListItems() {

        EntHallMyRoomAdapterV2.TitleItem ownerTitle = null;
        EntHallMyRoomAdapterV2.TitleItem presenterTitle = null;

        for (Object item : listItems) {
            if (item instanceof EntHallMyRoomAdapterV2.TitleItem) {
                EntHallMyRoomAdapterV2.TitleItem title = (EntHallMyRoomAdapterV2.TitleItem) item;
                if (title.showExpand) ownerTitle = title;
                else presenterTitle = title;
            }
        }

        List<Object> newListItems = new ArrayList<>();

        if (ownerTitle != null) {
            newListItems.add(ownerTitle);
            if (ownerTitle.expanded) {
                newListItems.addAll(ownerRoomItems);
            } else {
                if (ownerRoomItems.size() > 4) {
                    // subList is only a view of ownerRoomItems; addAll copies its four elements
                    // into the new list, so later clears of ownerRoomItems do not affect it.
                    List<Object> onlyFourItems = ownerRoomItems.subList(0, 4);
                    newListItems.addAll(onlyFourItems);
                } else {
                    newListItems.addAll(ownerRoomItems);
                }
            }
        }

        if (presenterTitle != null) {
            newListItems.add(presenterTitle);
            if (presenterTitle.expanded) {
                newListItems.addAll(presenterRoomItems);
            } else {
                if (presenterRoomItems.size() > 4) {
                    List<Object> onlyFourItems = presenterRoomItems.subList(0, 4);
                    newListItems.addAll(onlyFourItems);
                } else {
                    newListItems.addAll(presenterRoomItems);
                }
            }
        }

        // Passes the current list as the old state; diffListItems both replaces listItems and
        // picks the notifications.
        diffListItems(listItems, newListItems);
    }

    /**
     * includeFavorite is always sent as false; only includeUgc varies.
     */
    private void requestMyRoomDetail(boolean isUgc) {

        Map<String, String> params = new HashMap<>();
        params.put("includeUgc", String.valueOf(isUgc));
        params.put("includeFavorite", "false");

        CommonRequestForLiveEnt.getMyRoomDetail(false, params, new ResultCallback<MyRoomItem>() {
            @Override
            public void onSuccess(@Nullable MyRoomItem myRoomModel) {

                // The response can arrive after the fragment is gone, so nothing is touched unless
                // the UI can still be updated.
                if (!canUpdateUi()) {
                    return;
                }

                if ( myRoomModel == null) {

                    // With no data, the empty page appears only if nothing was shown before;
                    // otherwise the old rooms stay visible.
                    if (adapter != null && adapter.getItemCount() == 0) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    } else {
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    }

                }  else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    roomListView.s(false);
                    roomData = (MyRoomModel) myRoomModel;

                    if(backgroundCallback != null){
                        // Hands the returned background path to the pager callback before the list
                        // is rebuilt.
                        backgroundCallback.onTextSelected(roomData.backgroundPath);
                    }
                    updateRoomView();
                }
            }

            @Override
            public void onError(int code, String message) {

                // A failure shows the network-error page only when the list is empty; otherwise
                // the previous rooms stay visible and only a toast appears.
                if (adapter != null && adapter.getItemCount() == 0) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                }

                ToastUtil.showToast(message);
                roomListView.s(false);
            }
        });
    }

    private void setupViews() {

        // The empty-page image is shared by both tabs, while the empty-page title depends on
        // tabType.
        setNoContentImageView(DrawableIds.live_common_icon_base_empty_xiaoya);

        if (tabType == 1) {
            setNoContentTitle(getString(R.string.live_ent_hall_my_room_no_content));
        } else {
            setNoContentTitle(getString(R.string.live_ent_hall_my_collect_no_content));
        }

        findViewById(LiveViewIds.live_title_bar).setVisibility(View.GONE);

        roomListView = (PullToRefreshRecyclerView) findViewById(LiveViewIds.live_ent_hall_room_list);
        layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        roomListView.getRefreshableView().setLayoutManager(layoutManager);
        // The loading-layout proxy may be null, so its view colour is set only when it exists.
        com.handmark.pulltorefresh.library.c_2 fl = roomListView.getLoadingLayoutProxy();

        if (fl != null) {
            fl.setAllViewColor(0xFFCFCFCF);
        }

        adapter = new EntHallMyRoomAdapterV2(mActivity, tabType,listItems);
        // Expanding or collapsing a section title in the adapter rebuilds the list through
        // buildListItems.
        adapter.setListener(new EntHallMyRoomAdapterV2.ToggleListener() {
            @Override
            public void onToggle() {
                buildListItems();
            }
        });
        roomListView.setAdapter(adapter);
        roomListView.setOnItemClickListener(itemClickListener);
        roomListView.setOnRefreshLoadMoreListener(refreshListener);

    }

    private void applyStatusBarStyle() {
        AppFlags.setStatusBarStyle(getWindow(), false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sets the fields directly on the new instance. loadData and refresh read includeUgc,
     * setupViews reads tabType, and requestMyRoomDetail reads the callback.
     */
    public static EntHallMyRoomFragmentV2 create(boolean isUgc, int tabType,ChatRoomPagerCallback callback) {

        EntHallMyRoomFragmentV2 entHallMyRoomFragment = new EntHallMyRoomFragmentV2();
        entHallMyRoomFragment.tabType = tabType;
        entHallMyRoomFragment.backgroundCallback = callback;
        entHallMyRoomFragment.includeUgc = isUgc;
        return entHallMyRoomFragment;
    }

    private void updateRoomView() {

        if (roomData != null) {

            if (tabType == 1) {

                // The list is cleared only when at least one section has rooms, so an empty
                // response keeps what was already shown.
                if (!CommonUtils.isCollectionEmpty(roomData.presenterRooms) || !CommonUtils.isCollectionEmpty(roomData.ownerRooms)) {

                    listItems.clear();

                    if (!CommonUtils.isCollectionEmpty(roomData.ownerRooms)) {
                        // The first load adds every room of each section, not just four; trimming
                        // to four only happens once buildListItems runs after a toggle. A section
                        // with more than four rooms gets setExpandState(true) on its title.
                        EntHallMyRoomAdapterV2.TitleItem ownerTitle = new EntHallMyRoomAdapterV2.TitleItem("我创建的", true);
                        if (roomData.ownerRooms.size() > 4) {
                            ownerTitle.setExpandState(true);
                        }
                        listItems.add(ownerTitle);
                        listItems.addAll(roomData.ownerRooms);

                        ownerRoomItems.clear();
                        ownerRoomItems.addAll(roomData.ownerRooms);
                    }

                    if (!CommonUtils.isCollectionEmpty(roomData.presenterRooms)) {
                        EntHallMyRoomAdapterV2.TitleItem presenterTitle = new EntHallMyRoomAdapterV2.TitleItem("我主持的", false);
                        if (roomData.presenterRooms.size() > 4) {
                            presenterTitle.setExpandState(true);
                        }
                        listItems.add(presenterTitle);
                        listItems.addAll(roomData.presenterRooms);

                        presenterRoomItems.clear();
                        presenterRoomItems.addAll(roomData.presenterRooms);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    if (adapter != null && adapter.getItemCount() == 0) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    }
                }
            } else if (tabType == 2) {

                // Collected rooms are added without title items, so buildListItems and
                // diffListItems have no sections to work with on this tab.
                if (!CommonUtils.isCollectionEmpty(roomData.collectRooms)) {
                    listItems.clear();
                    listItems.addAll(roomData.collectRooms);
                    adapter.notifyDataSetChanged();
                } else {
                    if (adapter != null && adapter.getItemCount() == 0) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    }
                }
            } else {
                if (adapter != null && adapter.getItemCount() == 0) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                }
            }


        }
    }

    /**
     * Works out how the list changed by comparing where title items sit before and after. Only one
     * section changes per toggle, so its rows were added or removed as one run. Example: with
     * titles at 0 and 7 in a list of 10, collapsing a created section of 6 gives titles at 0 and 5
     * and size 8. The second titles differ, so 2 rows are removed at 5 and the title now at 5 is
     * refreshed.
     */
    private void diffListItems(List<Object> oldItems, List<Object> newItems) {

        List<Integer> oldTitlePositions = new ArrayList<>();
        for (int i = 0; i < oldItems.size(); ++i) {
            Object item = oldItems.get(i);
            if (item instanceof EntHallMyRoomAdapterV2.TitleItem) {
                oldTitlePositions.add(i);
            }
        }

        List<Integer> newTitlePositions = new ArrayList<>();
        for (int i = 0; i < newItems.size(); ++i) {
            Object item = newItems.get(i);
            if (item instanceof EntHallMyRoomAdapterV2.TitleItem) {
                newTitlePositions.add(i);
            }
        }

        // oldItems may be listItems itself, so keep its size before it is refilled
        final int oldSize = oldItems.size();
        final int count = Math.abs(oldItems.size() - newItems.size());
        final boolean isToRemove = oldItems.size() > newItems.size();

        listItems.clear();
        listItems.addAll(newItems);

        // The fine-grained path covers only lists with the same number of titles, at most two; any
        // other shape falls back to a full refresh.
        if (oldTitlePositions.size() == newTitlePositions.size() && newTitlePositions.size() <= 2) {

            adapter.notifyItemChanged(newTitlePositions.get(0));

            boolean isSame = false;
            if (oldTitlePositions.size() != 1) {
                isSame = oldTitlePositions.get(1).equals(newTitlePositions.get(1));
            }

            // With one section, or a second title that did not move, the change sits at the end of
            // the list. For example, collapsing a hosted section of 6 removes 2 rows starting at
            // the new size, 9.
            if (newTitlePositions.size() == 1 || isSame) {
                if (isSame)
                    adapter.notifyItemChanged(newTitlePositions.get(1));
                if (isToRemove)
                    adapter.notifyItemRangeRemoved(newItems.size(), count);
                else
                    adapter.notifyItemRangeInserted(oldSize, count);
            } else {
                // If the second title moved, the change is the run just before it. Removals start
                // at its new position and insertions at its old one, and the title is then
                // refreshed at its new position.
                if (isToRemove)
                    adapter.notifyItemRangeRemoved(newTitlePositions.get(1), count);
                else
                    adapter.notifyItemRangeInserted(oldTitlePositions.get(1), count);

                adapter.notifyItemChanged(newTitlePositions.get(1));
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 进入房间
     */
    private void traceRoomEntry(MyRoomModel.RoomModel roomModel) {

        // Sends a click trace with the room's mode and id, and with fixed tab-name and page
        // values.
        new ZalviDorManager.TraceBuilder()
                .click(30441)
                .put("tabName", "派对")
                .put("roomType", String.valueOf(roomModel.mode))
                .put("keyRoomId",String.valueOf(roomModel.roomId))       // 房间id
                .put("currPage","livePartyMe")
                .createTrace();
    }
}
