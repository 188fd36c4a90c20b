/*
 * Records which rooms of a grid room list have been bound and reports the on-screen ones as
 * room-id and position lists. The adapter's getView callback fills a map from adapter position to
 * RoomModel. When a scroll settles to idle, when binding reaches the preload position, or when the
 * page is hidden, reportVisibleRooms reads the grid's first and last visible positions and passes
 * the matching ids and 1-based positions to uploadRoomIds. The scroll-state field acts as a gate
 * that allows one report per transition into idle, with -1 marking the reset state after hiding or
 * refresh.
 */
package live.hall;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.hall.adapter.EntHallRoomListAdapter;
import com.obratec.ting.android.live.hall.entity.MyRoomModel;
import com.obratec.ting.android.live.hall.entity.MyRoomModel.RoomModel;
import com.obratec.ting.android.live.host.fragment.AbsUserTrackFragment;
import com.obratec.ting.android.xmutil.Logger;

import app.util.arraymap.ArrayMap2;
import app.util3.JsonParseTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 房间曝光上报逻辑
 */
public class RoomExposureTracker implements AbsUserTrackFragment.TrackListener {


    private String sourceTag;
    private EntHallRoomListAdapter mRoomAdapter;

    /**
     * -1 means no scroll state has been seen since the last reset; onVisibleChanged(true) uses it
     * to tell that a report is owed.
     */
    private int mCurrentScrollState = -1;
    private int mLastScrollState = 0;
    /**
     * Set only from a GridLayoutManager; with any other layout manager both positions keep their
     * earlier values.
     */
    private int mCurrentFirstVisibleItem = -1;
    private int mCurrentLastVisibleItem = -1;
    private String pageSource;

    private PullToRefreshRecyclerView recyclerView;

    /**
     * Keys are adapter positions, not room ids. The map is created lazily by getExposureMap,
     * through which every access goes.
     */
    private ArrayMap2<Integer, MyRoomModel.RoomModel> mapIdExpList;

    private int itemCount = -1;
    private final JsonParseTask<String> uploadedIds = new JsonParseTask<>();

    /**
     * recyclerView may be null; adapter, room-list and visible-range lookups then return nothing.
     */
    public RoomExposureTracker(PullToRefreshRecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }


    public RoomExposureTracker setSourceTag(String sourceTag1) {
        this.sourceTag = sourceTag1;
        return this;
    }


    /**
     * The first adapter found is cached in mRoomAdapter, so a later adapter swap on the list is
     * not picked up.
     */
    private EntHallRoomListAdapter findAdapter(){
        if(mRoomAdapter != null){
            return mRoomAdapter;
        }
        if (recyclerView != null && recyclerView.getRefreshableView() != null) {
            RecyclerView.Adapter adapter = recyclerView.getRefreshableView().getAdapter();
            if (adapter instanceof EntHallRoomListAdapter) {
                mRoomAdapter = (EntHallRoomListAdapter) adapter;
                return mRoomAdapter;
            } else {
                // 适配器被头部包装时，通过反射取出内部适配器
                try {
                    // When the view's adapter wraps the room adapter to add headers, the inner
                    // adapter is read from the wrapper's private mInnerAdapter field; a missing or
                    // inaccessible field prints the trace and yields null.
                    Field field = PullToRefreshRecyclerView.HeaderViewAdapterWrapper.class.getDeclaredField("mInnerAdapter");
                    field.setAccessible(true);
                    Object innerAdapter = field.get(adapter);
                    if (innerAdapter instanceof EntHallRoomListAdapter) {
                        mRoomAdapter = (EntHallRoomListAdapter) innerAdapter;
                        return mRoomAdapter;
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Gives the position whose binding triggers the first report: 3 for 4 rooms, 5 for 20 rooms,
     * and 0 for no rooms or no adapter.
     */
    private int computePreloadPosition(){
        List<MyRoomModel.RoomModel> datas = getRoomList();
        if(CommonUtils.isCollectionEmpty(datas)){
            return 0;
        }
        if(datas.size() <= 6){
            return datas.size() - 1;
        }else{
            return 5;
        }
    }

    //更新当前可见的首尾位置
    private void updateVisibleRange(){
        if (recyclerView != null && recyclerView.getRefreshableView() != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getRefreshableView().getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager m = (GridLayoutManager) layoutManager;
                mCurrentFirstVisibleItem = m.findFirstVisibleItemPosition();
                mCurrentLastVisibleItem = m.findLastVisibleItemPosition();
                LiveCommonUtils2.LiveLog.logInfo("ent-home mCurrentFirstVisibleItem: " + mCurrentFirstVisibleItem + ", mCurrentLastVisibleItem: " + mCurrentLastVisibleItem);
            }
        }
    }

    private List<MyRoomModel.RoomModel> getRoomList(){
        EntHallRoomListAdapter mRoomAdapter = findAdapter();
        if(mRoomAdapter != null){
            return mRoomAdapter.getRooms();
        }else{
            return null;
        }
    }

    private ArrayMap2<Integer, MyRoomModel.RoomModel> getExposureMap(){
        if(mapIdExpList == null){
            mapIdExpList = new ArrayMap2<>();
        }
        return mapIdExpList;
    }




    //不可见时上报并清理，可见时补报当前屏
    @Override
    public void onVisibleChanged(boolean visible) {
        // Reporting comes first because reportVisibleRooms refreshes the visible range that
        // clearStaleEntries then prunes against.
        if(!visible){
            reportVisibleRooms();
            clearStaleEntries();
        }else{
            // The simulated idle event passes the gate in onListScrollStateChanged only because
            // the state is -1, so the current screen is reported again.
            if (mCurrentScrollState == -1) {
                if (getExposureMap().size() > 0) {
                    onListScrollStateChanged(null, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        }
    }
    /**
     * 清理可见范围外的数据，并重置滚动状态
     */
    private void clearStaleEntries() {
        ArrayMap2<Integer, MyRoomModel.RoomModel> uploadedMap = getExposureMap();
        Iterator<Map.Entry<Integer, MyRoomModel.RoomModel>> it = uploadedMap.entrySet().iterator();
        int firstVisible = mCurrentFirstVisibleItem;
        while (it.hasNext()) {
            java.util.Map.Entry<Integer, MyRoomModel.RoomModel> entry = it.next();
            Integer index = entry.getKey();
            RoomModel value = entry.getValue();
            // 清理前全部恢复未上报状态
            value.uploaded = false;
            // Keeps keys inside the last visible range; with range 4..9, keys 0..3 and 10 onward
            // are removed.
            if (index != null && (firstVisible > index && index >= 0 || index > mCurrentLastVisibleItem)) {
                it.remove();
            }
        }
        // Resetting to -1 lets the next idle event, real or simulated, report again.
        mCurrentScrollState = -1;
    }

    private void uploadRoomIds(String listId,String position){
        RoomUploadRequest request = new RoomUploadRequest();
        request.sourceTag = sourceTag;
        request.roomIds = listId;
        request.positions = position;
        try {
            // The success result is ignored; callback errors and synchronous throws both go to
            // handleException.
            new JsonParseTask<String>().toJsonAsync(request, new JsonParseTask.ResultCallback<String>() {
                @Override
                public void onError(Exception e) {
                    LiveCommonUtils2.handleException(e);
                }

                @Override
                public void onSuccess(String result) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LiveCommonUtils2.handleException(e);
        }
    }

    private void reportVisibleRooms(){
        Logger.d("qmc__","mapSize = "+getExposureMap().size());
        List<Long> listIds = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        updateVisibleRange();
        // Bound but off-screen positions stay in the map and can be reported by a later pass.
        for (Map.Entry<Integer, MyRoomModel.RoomModel> integerRoomModelEntry : getExposureMap().entrySet()) {
            RoomModel value = integerRoomModelEntry.getValue();
            Integer index = integerRoomModelEntry.getKey();
            if (index >= mCurrentFirstVisibleItem && index <= mCurrentLastVisibleItem){
                listIds.add(value.roomId);
                positions.add(index + 1);
            }
        }
        // For example, ids 101 and 205 at positions 0 and 2 become "[101, 205]" and "[1, 3]". An
        // empty list gives "[]", which skips the upload.
        String uploadIds = listIds.toString();
        String uploadPos = positions.toString();

        if(uploadIds != null && !uploadIds.equals("[]")){
            Logger.d("qmc__","upload listId"+listIds.toString()+"  position "+positions.toString());
            uploadRoomIds(uploadIds,uploadPos);
        }
    }

    /**
     * A position already in the map only has its uploaded flag cleared. A new position is stored
     * only if the adapter has a room there, so negative or out-of-range positions leave the map
     * unchanged.
     */
    private void refreshItem(int postion){
        RoomModel roomModel = null;
        List<RoomModel> rooms = getRoomList();
        if(rooms != null && postion >= 0 && postion < rooms.size()){
            roomModel = rooms.get(postion);
        }
        RoomModel value = getExposureMap().get(postion);
        if (value != null) {
            value.uploaded = false;
        }else if(roomModel != null){
            getExposureMap().put(postion, roomModel);
        }
    }


    @Override
    public void onListScrollStateChanged(View view, int scrollState) {
        // Reports only on a change into idle, so repeated idle events without a drag or settle in
        // between cause one upload.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && scrollState != mCurrentScrollState) {
            Logger.d("qmc__","mCurrentFirstVisibleItem = "+mCurrentFirstVisibleItem);
            reportVisibleRooms();
        }
        mCurrentScrollState = scrollState;
    }

    @Override
    public void onTrackIdGenerated(String label) {
        pageSource = label;
    }

    /**
     * Recorded positions are dropped because after a refresh they refer to new data; the range and
     * the gate return to their reset values.
     */
    @Override
    public void onRefreshTriggered() {
        getExposureMap().clear();
        mCurrentScrollState = -1;
        mCurrentFirstVisibleItem = -1;
        mCurrentLastVisibleItem = -1;
    }

    @Override
    public void onListScrolled(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onTabScrolledToPosition(int itemCount) {

        this.itemCount = itemCount;
    }

    /**
     * Called for each bound position. It clears the uploaded flag of the remembered or adapter
     * room, then records the position.
     */
    @Override
    public void getView(int position, View convertView, ViewGroup parent) {

        Logger.d("qmc__","position = "+position);
        RoomModel roomModel = getExposureMap().get(position);
        if (roomModel == null) {
            List<RoomModel> rooms = getRoomList();
            if(rooms != null && position >= 0 && position < rooms.size()){
                roomModel = rooms.get(position);
            }
        }
        if(roomModel != null){
            //标记为未上报
            roomModel.uploaded = false;
        }
        updateVisibleRange();
        refreshItem(position);
        LiveCommonUtils2.LiveLog.logInfo("ent-home lastVisiblePosition: " + mCurrentLastVisibleItem + ", mCurrentScrollState: " + mCurrentScrollState);
        // An initial load produces no scroll event, so reaching the preload position stands in for
        // one; if the gate is already idle, nothing is reported.
        int preloadPos = computePreloadPosition();
        if(position == preloadPos){
            onListScrollStateChanged(null, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /**
     * roomIds and positions hold the bracketed list strings built in reportVisibleRooms.
     */
    public static class RoomUploadRequest{
        public String sourceTag;
        public String roomIds;
        public String positions;
    }
}
