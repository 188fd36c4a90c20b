/*
 * Tracks which rows of a home record list have been exposed to the user, keyed by list position.
 * onListScrolled updates the visible window. getView and bindHolder add holders from the adapter
 * or re-arm them. A scroll to idle, or the page becoming visible, runs uploadPendingRecords, which
 * marks holders as uploaded once it gathers their items. Hiding the page re-arms all holders and
 * prunes the map, and a refresh clears it.
 */
package live.audience.tracking;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.live.host.fragment.AbsUserTrackFragment;
import com.obratec.ting.android.calravio.adapter.HomeRecordListAdapter;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.arraymap.ArrayMap2;

public class RecordExposureTracker implements AbsUserTrackFragment.TrackListener {
    /**
     * Label stored by onTrackIdGenerated.
     */
    private String tag;
    private final RefreshLoadMoreListView listView;

    /**
     * Holds the last scroll state passed to onListScrollStateChanged, despite its name. -1 means
     * none has been seen since the last reset.
     */
    private int firstVisibleItem = -1;
    /**
     * Holds the delta from the latest onListScrolled and widens the window kept by
     * removeOutOfRange.
     */
    private int scrollY = 0;
    private int firstPosition = 0;
    private int lastPosition = 0;
    /**
     * Set by onTabScrolledToPosition. Zero or below turns off adjustPosition.
     */
    private int pageSize = -1;

    /**
     * Exposure candidates keyed by list position. Created on first use by getHolderMap.
     */
    private ArrayMap2<Integer, LiveAudioInfoHolderList.LiveRecordHolder> holderMap;

    public RecordExposureTracker(RefreshLoadMoreListView listView) {
        this.listView = listView;
    }

    private HomeRecordListAdapter getRecordAdapter() {
        ListView refreshableView = (this.listView == null || this.listView.getRefreshableView() == null) ? null : this.listView.getRefreshableView();
        if (refreshableView == null) {
            return null;
        }

        ListAdapter adapter = refreshableView.getAdapter();
        if (adapter instanceof WrapperListAdapter) {
            // A wrapped adapter is unwrapped and its inner adapter used as the record adapter.
            return (HomeRecordListAdapter) ((WrapperListAdapter) adapter).getWrappedAdapter();
        }

        if (adapter instanceof HomeRecordListAdapter) {
            return (HomeRecordListAdapter) adapter;
        }

        return null;
    }

    private List<LiveAudioInfoHolderList.LiveRecordHolder> getRecordList() {
        HomeRecordListAdapter recordAdapter = this.getRecordAdapter();
        return recordAdapter != null ? recordAdapter.getRecordList() : null;
    }

    /**
     * 调整部分中间item记录的位置
     */
    private int adjustPosition(int lOriPositon, int lGridIndex) {
        // With pageSize 5, pageEffectSize is 6 and the threshold is 3. So row 3's first item moves
        // from position 6 to 4, while row 2 keeps 4.
        if (pageSize > 0) {
            int pageEffectSize = pageSize + 1;
            if (lGridIndex >= pageEffectSize / 2) {
                return lOriPositon - 2;
            }
        }
        return lOriPositon;
    }

    private ArrayMap2<Integer, LiveAudioInfoHolderList.LiveRecordHolder> getHolderMap() {
        if (holderMap == null) {
            holderMap = new ArrayMap2<>();
        }
        return holderMap;
    }

    /**
     * 移除越界记录
     */
    private void removeOutOfRange() {
        int first = this.firstPosition;
        Iterator<Map.Entry<Integer, LiveAudioInfoHolderList.LiveRecordHolder>> iterator = this.getHolderMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LiveAudioInfoHolderList.LiveRecordHolder> entry = iterator.next();
            Integer position = entry.getKey();
            boolean isEncodeDone = true;
            // Keeps keys from firstPosition to firstPosition + scrollY, plus negative and null
            // keys. With first 4 and scrollY 4, keys 0 to 3 and above 8 are dropped.
            if (position != null && (position < first && position >= 0 || position > first + this.scrollY)) {
                isEncodeDone = false;
            }

            if (!isEncodeDone) {
                iterator.remove();
            }
        }
    }

    /**
     * 重置上报标记，并移除可见范围外的记录
     */
    private void resetUploadFlags() {
        int held = this.lastPosition;
        int first = this.firstPosition;

        Iterator<Map.Entry<Integer, LiveAudioInfoHolderList.LiveRecordHolder>> iterator = getHolderMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LiveAudioInfoHolderList.LiveRecordHolder> entry = iterator.next();
            Integer position = entry.getKey();
            LiveAudioInfoHolderList.LiveRecordHolder holder = entry.getValue();
            // Every holder is re-armed before pruning, so the survivors are uploaded again on the
            // next idle.
            holder.hasUpload = false;

            boolean isEncodeDone = true;
            // Unlike removeOutOfRange, the upper bound here is lastPosition.
            if (position != null && (position < first && position >= 0 || position > held)) {
                isEncodeDone = false;
            }

            if (!isEncodeDone) {
                iterator.remove();
            }
        }

        // Clearing the stored state lets the next idle notice or visibility change trigger an
        // upload.
        firstVisibleItem = -1;
    }


    private void uploadPendingRecords() {
        Logger.d("qmc__", "mapSize = " + getHolderMap().size());

        ArrayList<Integer> roomIds = new ArrayList<>();
        ArrayList<Integer> positions = new ArrayList<>();
        ArrayList<Long> uids = new ArrayList<>();

        for (Map.Entry<Integer, LiveAudioInfoHolderList.LiveRecordHolder> entry : getHolderMap().entrySet()) {
            LiveAudioInfoHolderList.LiveRecordHolder holder = entry.getValue();

            Logger.d("qmc__", "position = " + entry.getKey() + ",hasUpload = " + holder.hasUpload);

            // A holder is marked uploaded only if it has at least one non-null item. Room ids are
            // narrowed to int as they are gathered.
            if (!holder.hasUpload) {
                LiveRecordItemInfo[] liveRecordItemInfos = holder.getInfoItems();
                if (liveRecordItemInfos != null && liveRecordItemInfos.length != 0) {
                    int length = liveRecordItemInfos.length;

                    for (int i = 0; i < length; ++i) {
                        LiveRecordItemInfo item = liveRecordItemInfos[i];
                        if (item != null) {
                            holder.hasUpload = true;
                            roomIds.add((int) item.roomId);
                            positions.add(item.position);
                            uids.add(item.uid);
                        }
                    }
                }
            }
        }
    }


    private void bindHolder(int position) {
        // The map is pruned against the current window before this row is added.
        this.removeOutOfRange();

        List<LiveAudioInfoHolderList.LiveRecordHolder> holders = this.getRecordList();
        LiveAudioInfoHolderList.LiveRecordHolder srcHolder = null;

        if (holders != null && position >= 0 && position < holders.size()) {
            srcHolder = holders.get(position);
        }

        if (srcHolder != null && srcHolder.getInfoItems() != null) {
            LiveRecordItemInfo[] infoItems = srcHolder.getInfoItems();
            LiveRecordItemInfo item1 = infoItems.length >= 1 ? infoItems[0] : null;
            if (item1 != null) {
                // Rows hold two items, so row n's items get positions 2n and 2n+1, both shifted by
                // adjustPosition.
                item1.position = adjustPosition(position * 2, position);
            }

            LiveRecordItemInfo item2 = infoItems.length > 1 ? infoItems[1] : null;
            if (item2 != null) {
                item2.position = adjustPosition(position * 2 + 1, position);
            }
        }

        LiveAudioInfoHolderList.LiveRecordHolder destHolder = getHolderMap().get(position);
        // A holder already in the map is re-armed in place. Otherwise the adapter's holder is
        // stored under this position.
        if (destHolder != null) {
            destHolder.hasUpload = false;
        } else if (srcHolder != null) {
            getHolderMap().put(position, srcHolder);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            this.resetUploadFlags();
            return;
        }

        // On becoming visible with known holders and no stored scroll state, an idle notice is
        // simulated so the holders get uploaded.
        if (firstVisibleItem == -1 && getHolderMap().size() > 0) {
            onListScrollStateChanged(null, SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void onListScrollStateChanged(View view, int scrollState) {
        // Uploads only on a change into idle. Repeated idle notices with no other state between
        // them do nothing.
        if (scrollState == SCROLL_STATE_IDLE && scrollState != this.firstVisibleItem) {
            Logger.d("qmc__", "mCurrentFirstVisibleItem = " + firstPosition);
            this.uploadPendingRecords();
        }
        this.firstVisibleItem = scrollState;
    }

    @Override
    public void onTrackIdGenerated(String trackLabel) {
        this.tag = trackLabel;
    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onTabScrolledToPosition(int index) {
        this.pageSize = index;
    }

    @Override
    public void onRefreshTriggered() {
        this.getHolderMap().clear();
        // Forgetting the scroll state lets getView's row 0 trigger the first upload after the
        // refresh.
        this.firstVisibleItem = -1;
        this.firstPosition = 0;
    }

    @Override
    public void onListScrolled(View view, int first, int delta, int total) {
        this.scrollY = delta;
        // Positions are made relative to the list's header views.
        int headerCount = this.listView.getRefreshableView().getHeaderViewsCount();
        if (first <= headerCount) {
            // Near the header, firstPosition is 0 once delta reaches the header count, and -1
            // otherwise. lastPosition uses the same formula as below.
            this.firstPosition = delta >= headerCount ? 0 : -1;
            this.lastPosition = first + (delta - headerCount);
        } else {
            this.firstPosition = first - headerCount;
            // With first 5, delta 4 and one header, firstPosition is 4 and lastPosition is 8.
            this.lastPosition = first + (delta - headerCount);
        }
    }

    @Override
    public void getView(int position, View convertView, ViewGroup parent) {
        Logger.d("qmc__", "position = " + position);

        LiveAudioInfoHolderList.LiveRecordHolder holder = getHolderMap().get(position);
        if (holder == null) {
            List<LiveAudioInfoHolderList.LiveRecordHolder> holders = getRecordList();
            holder = holders != null && position >= 0 && position < holders.size() ? holders.get(position) : null;
        }

        if (holder != null) {
            // Re-arming happens before bindHolder, which may replace or prune map entries.
            holder.hasUpload = false;
        }

        this.bindHolder(position);

        // Drawing row 0 with no stored scroll state simulates idle, so the first screen is
        // uploaded without any scroll.
        if (firstVisibleItem == -1 && position == 0) {
            this.onListScrollStateChanged(null, SCROLL_STATE_IDLE);
        }
    }
}
