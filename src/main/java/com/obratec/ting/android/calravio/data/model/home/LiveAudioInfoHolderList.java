/*
 * Parses home-page live-room JSON responses and groups the rooms into fixed-size rows for display.
 * The list itself holds LiveRecordHolder rows: addItem fills the current holder until it holds
 * numberInHolder entries, then starts and appends a new one, so items keep their response order
 * across rows. Each holder also keeps a separate fold array twice the row size, plus read cursors
 * that next and nextFold advance and the moveTo methods reset. The static parsers build a fresh
 * list per response, copy the paging fields and tag each parsed element with a request id read
 * once per call. parseJson also fills the channel, banner and hot-module side fields.
 */
package com.obratec.ting.android.calravio.data.model.home;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.Home1v1CardEntryData;
import com.obratec.ting.android.calravio.data.model.LiveHomeMyAttention;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class LiveAudioInfoHolderList extends ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> {
    private static final String TAG = "LiveAudioInfoHolderList";
    /**
     * Capacity of each holder created by addItem; every parser here passes 2.
     */
    private final int numberInHolder;
    /**
     * Filled only by parseJsonForGrid, which puts rooms here instead of grouping them into
     * holders.
     */
    public List<LiveRecordItemInfo> roomList = new ArrayList<>();
    public List<LiveChannel> liveChannels = new ArrayList<>();//直播推荐频道列表
    /**
     * parseJson replaces this with the groups returned by paginate for liveChannels with a size of
     * 10.
     */
    public List<List<LiveChannel>> mLiveChanelParts = new ArrayList<>();//分页后的直播间推荐频道列表
    public boolean isLiveChannelRefresh = false;
    public ArrayList<CategoryBanner> categoryBanners = new ArrayList<>();//直播推荐频道Banner图
    public boolean isCategoryBannerRefresh = false;
    public boolean isEnableAnchorAnim = false;//是否开启版上播报的动画能力
    /**
     * Starts true, so a list from a "[]" body or a response without lives reads as empty; parsers
     * clear it only when they read a non-empty lives array.
     */
    public boolean loadEmpty = true;

    public boolean shouldUpdateNewChannel = false;//判断是否插入新的频道入口列表
    public boolean newChannelUpdateFromRefresh = false;

    public boolean autoJoinInBlock = false;//后台返回的是否显示带入房间统一入口的首页大板块的标志
    public String abTestId;//后台返回的abTestId，用于ab实验

    public int pageId;//当前返回的页面id
    public int pageSize;//每页个数
    public boolean isLastPage;//是否最后一页
    public HotModule hotModule;//热门模块
    public LiveHomeMyAttention mHomeMyAttention;//关注直播模块
    public SnYuHomeBannerTabs bannerTabs;

    public LiveAudioInfoHolderList(int numberInHolder) {
        this.numberInHolder = numberInHolder;
    }

    /**
     * One display row: up to mNum rooms in infoItems, plus a fold array of 2 * mNum rooms. Each
     * array has its own write position (index, foldIndex), full flag and read cursor (nextIndex,
     * foldNextIndex). Both arrays are created on first insert and stay null until then. All
     * lookups and removals compare entries by reference, not with equals.
     */
    public static class LiveRecordHolder {
        /**
         * Slots are filled from 0 upward and unused trailing slots stay null, which length and the
         * remove methods rely on.
         */
        LiveRecordItemInfo[] infoItems;
        LiveRecordItemInfo[] foldInfoItems;
        private boolean full = false;
        private boolean foldFull = false;
        private final int mNum;
        /**
         * Slot that insert writes next; equals the number of stored rooms after inserts and
         * removals.
         */
        private int index = 0;
        private int foldIndex = 0;
        /**
         * Read cursor for next, kept apart from index so reading never moves the write position.
         */
        private int nextIndex;
        private int foldNextIndex;
        public int itemViewType;//0 正常显示

        public boolean hasUpload;

        public int position;

        public Home1v1CardEntryData connectionCard;

        public String title;
        public int imageRes;
        public LiveHomeBannerTabs.BannerTab bannerTab;
        public SnYuHomeBannerTabs syBannerTab;

        public LiveRecordHolder(int mNum) {
            this.mNum = mNum;
        }

        /**
         * Appends at index and marks the row full once index reaches mNum; after that further
         * items are logged and dropped. For mNum 2, inserting a and b gives [a, b] with full true,
         * and a third insert is ignored.
         */
        public void insert(LiveRecordItemInfo item) {
            if (full) {
                Logger.i(TAG, "holder is full");
                return;
            }

            // The array is created at the first insert, sized to the row capacity.
            if (infoItems == null) {
                infoItems = new LiveRecordItemInfo[mNum];
                index = 0;
                infoItems[index++] = item;
            } else {
                infoItems[index++] = item;
            }

            if (index >= mNum) {
                full = true;
            }
        }

        /**
         * Copies the elements of items into the fold array; copying stops once the array is full,
         * so items beyond the remaining space are dropped.
         */
        public void insertFold(LiveRecordItemInfo[] items) {
            if (items == null || items.length <= 0) {
                return;
            }
            if (foldFull) {
                Logger.i(TAG, "holder is foldFull");
                return;
            }

            if (foldInfoItems == null) {
                foldIndex = 0;
                // Twice the row capacity: with mNum 2 the fold holds 4 rooms in two halves of mNum
                // slots, where moveToFirstFold and moveToSecondFold start reading.
                foldInfoItems = new LiveRecordItemInfo[mNum * 2];
            }
            for (LiveRecordItemInfo liveRecordItemInfo : items) {
                if (foldIndex >= foldInfoItems.length) {
                    break;
                }
                foldInfoItems[foldIndex++] = liveRecordItemInfo;
            }

            // foldFull is set only after the loop, so a batch that exactly fills the space, such
            // as two rows of 2 copied into an empty fold of 4, leaves foldFull true and blocks
            // later inserts.
            if (foldIndex >= mNum * 2) {
                foldFull = true;
            }
        }

        /**
         * Single-item form of insertFold that skips null. No bounds check is needed: foldFull is
         * set as soon as the last slot is written, and every later call returns early.
         */
        public void insertToFold(LiveRecordItemInfo item) {
            if (item == null) {
                return;
            }
            if (foldFull) {
                Logger.i(TAG, "holder is foldFull");
                return;
            }

            if (foldInfoItems == null) {
                foldIndex = 0;
                foldInfoItems = new LiveRecordItemInfo[mNum * 2];
            }

            foldInfoItems[foldIndex++] = item;

            if (foldIndex >= mNum * 2) {
                foldFull = true;
            }
        }

        public boolean isFull() {
            return full;
        }

        public boolean isFoldFull() {
            return foldFull;
        }

        /**
         * Walks every fold slot by reference, trailing nulls included, so a null argument matches
         * any unfilled slot.
         */
        public boolean foldContainsThisRoomInfo(LiveRecordItemInfo currentActiveInfo) {
            if (hasFoldItems()) {
                for (LiveRecordItemInfo foldInfoItem : foldInfoItems) {
                    if (foldInfoItem == currentActiveInfo) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Same reference walk over the normal array; false while no item has been inserted.
         */
        public boolean containsThisRoomInfo(LiveRecordItemInfo currentPersonInfo) {
            if (infoItems == null) {
                return false;
            }

            for (LiveRecordItemInfo dataItem : infoItems) {
                if (dataItem == currentPersonInfo) {
                    return true;
                }
            }

            return false;
        }

        public LiveRecordItemInfo[] getInfoItems() {
            return infoItems;
        }

        /**
         * Counts rooms by walking to the first null, so a partly filled [a, null] gives 1 although
         * the array length is 2.
         */
        public int length() {
            if (infoItems == null) {
                return 0;
            }

            int count = 0;
            for (LiveRecordItemInfo item : infoItems) {
                if (item == null) {
                    break;
                }
                count++;
            }
            return count;
        }

        /**
         * Copies another row's normal items into this row's fold. With mNum 2, two calls place two
         * source rows in the fold of 4 in call order. Null slots of a partly filled source are
         * copied too, because insertFold does not skip them.
         */
        public void add(LiveRecordHolder sourceActiveHolder) {
            if (sourceActiveHolder == null) {
                return;
            }

            this.insertFold(sourceActiveHolder.infoItems);
        }

        /**
         * Empties the fold array so the fold can be filled again from the start.
         */
        public void clearFoldItems() {
            // Resetting foldNextIndex as well keeps nextFold from resuming at an old position once
            // a new fold array is built.
            foldInfoItems = null;
            foldIndex = 0;
            foldNextIndex = 0;
            foldFull = false;
        }

        public boolean hasFoldItems() {
            // True once the fold array exists, even when every slot in it is null.
            return !(foldInfoItems == null || foldInfoItems.length == 0);
        }

        /**
         * Returns rooms in slot order, including null slots after the last stored room; past the
         * end it keeps returning null until moveToFirst resets the cursor.
         */
        public LiveRecordItemInfo next() {
            if (infoItems == null || infoItems.length == 0 || nextIndex >= infoItems.length) {
                return null;
            }

            return infoItems[nextIndex++];
        }

        public LiveRecordItemInfo nextFold() {
            if (foldInfoItems == null || foldInfoItems.length == 0 || foldNextIndex >= foldInfoItems.length) {
                return null;
            }

            return foldInfoItems[foldNextIndex++];
        }

        public void moveToFirstFold() {
            foldNextIndex = 0;
        }

        public void moveToFirst() {
            nextIndex = 0;
        }

        /**
         * Starts nextFold at the second half of the fold; with mNum 2 it reads slots 2 and 3.
         */
        public void moveToSecondFold() {
            foldNextIndex = mNum;
        }

        /**
         * 从折叠数组中删除指定房间，后面的条目前移
         */
        public boolean removeItemFromFoldArray(LiveRecordItemInfo recordItemInfo) {
            if (foldInfoItems == null || foldInfoItems.length == 0) {
                return false;
            }

            for (int i = 0; i < foldInfoItems.length; i++) {
                if (foldInfoItems[i] == recordItemInfo) {
                    for (int j = i; j < foldInfoItems.length; j++) {
                        if (j == foldInfoItems.length - 1) {
                            foldInfoItems[j] = null;
                        } else {
                            foldInfoItems[j] = foldInfoItems[j + 1];
                        }
                    }
                    // Only the first matching reference is removed. Lowering foldIndex and
                    // clearing foldFull lets the freed last slot be written again.
                    foldIndex--;
                    foldFull = false;
                    return false;
                }
            }

            return false;
        }

        /**
         * Same shifting removal on the normal array. It reads infoItems without a null check, so
         * it needs at least one insert before it is called.
         */
        public boolean removeItemFromNormalArray(LiveRecordItemInfo recordItemInfo) {
            for (int i = 0; i < infoItems.length; i++) {
                if (infoItems[i] == recordItemInfo) {
                    for (int j = i; j < infoItems.length; j++) {
                        if (j == infoItems.length - 1) {
                            infoItems[j] = null;
                        } else {
                            infoItems[j] = infoItems[j + 1];
                        }
                    }
                    index--;
                    Logger.i("qmc_test7", "index " + index);
                    full = false;
                    return false;
                }
            }

            return false;
        }

        /**
         * Drops slot 0, shifts every later slot left by one and nulls the last. Example: [a, b]
         * becomes [b, null] and a is returned. If slot 0 is already null it returns null and still
         * shifts.
         */
        public LiveRecordItemInfo removeFirstFromNormalArray() {
            Logger.i("qmc_test7", "removeFirst ");
            if (infoItems == null || infoItems.length <= 0) {
                return null;
            }

            LiveRecordItemInfo toRemove = infoItems[0];

            for (int i = 0; i < infoItems.length; i++) {
                if (i < infoItems.length - 1) {
                    infoItems[i] = infoItems[i + 1];
                    Logger.i("qmc_test7", "移动第" + (i + 1) + "项到 第 " + i + "项");
                } else {
                    infoItems[i] = null;
                    Logger.i("qmc_test7", "第" + (i + 1) + "项被清空");
                }
            }
            // index is recounted from the array instead of decremented, so after [a, b] becomes
            // [b, null] it is 1 and the next insert writes slot 1.
            index = length();
            full = false;

            return toRemove;
        }

        /**
         * Fold counterpart of removeFirstFromNormalArray: returns the old slot 0 and clears
         * foldFull so insertToFold can refill the freed space; foldNextIndex is left as it was.
         */
        public LiveRecordItemInfo removeFirstFromFoldArray() {
            Logger.i("qmc_test7", "removeFirst ");
            if (foldInfoItems == null || foldInfoItems.length <= 0) {
                return null;
            }

            LiveRecordItemInfo toRemove = foldInfoItems[0];

            for (int i = 0; i < foldInfoItems.length; i++) {
                if (i < foldInfoItems.length - 1) {
                    foldInfoItems[i] = foldInfoItems[i + 1];
                } else {
                    foldInfoItems[i] = null;
                }
            }

            // Ends with foldIndex at the first null slot; for [b, null, null, null] it is 1.
            for (int i = 0; i < foldInfoItems.length; i++) {
                if (foldInfoItems[i] == null) {
                    foldIndex = i;
                    break;
                }
            }

            foldFull = false;

            return toRemove;
        }

        @Override
        public String toString() {
            return "LiveRecordHolder{" +
                    "infoItems=" + Arrays.toString(infoItems) +
                    ", foldInfoItems=" + Arrays.toString(foldInfoItems) +
                    ", full=" + full +
                    ", foldFull=" + foldFull +
                    ", mNum=" + mNum +
                    ", index=" + index +
                    ", foldIndex=" + foldIndex +
                    ", nextIndex=" + nextIndex +
                    ", foldNextIndex=" + foldNextIndex +
                    ", itemViewType=" + itemViewType +
                    ", hasUpload=" + hasUpload +
                    ", position=" + position +
                    ", title='" + title + '\'' +
                    ", imageRes=" + imageRes +
                    ", bannerTab=" + bannerTab +
                    '}';
        }
    }

    public void addDebugInfo() {
    }

    /**
     * Ignores null items and items with an empty itingUrl. Fills currentPersonHolder until it is
     * full, then opens a new row with itemViewType 0 and appends it to this list. With
     * numberInHolder 2 and five valid items a..e the list ends as [a, b], [c, d], [e, null].
     */
    public void addItem(LiveRecordItemInfo itemInfo) {
        if (itemInfo == null || TextUtils.isEmpty(itemInfo.itingUrl)) {
            return;
        }
        if (currentPersonHolder != null && !currentPersonHolder.isFull()) {
            currentPersonHolder.insert(itemInfo);
        } else {
            currentPersonHolder = new LiveRecordHolder(numberInHolder);
            currentPersonHolder.itemViewType = 0;
            currentPersonHolder.insert(itemInfo);
            add(currentPersonHolder);
        }
    }

    /**
     * Dropping currentPersonHolder is required, or the next addItem would keep filling a row that
     * is no longer in the list and the item would not appear.
     */
    @Override
    public void clear() {
        super.clear();
        currentPersonHolder = null;
    }

    /**
     * Row that addItem writes into next; null on a new or cleared list.
     */
    public LiveRecordHolder currentPersonHolder;

    /**
     * Set only by parseJson with hotFirst; holds the first live, which is kept out of the rows.
     */
    public LiveRecordItemInfo singleItemInfo;

    /**
     * Parses a paged response whose data object holds paging fields and a lives array. Every room
     * goes into roomList rather than into rows, tagged with the given type id and name and the
     * request id. Returns null when ret is non-zero. A missing data object leaves the defaults. A
     * parse failure is printed and reported through XDCSCollectUtil, and the partly filled list is
     * returned.
     */
    public static LiveAudioInfoHolderList parseJsonForGrid(int localCurTypeId, String localCurTypeName, String json) {
        Logger.d(TAG, "Start Parse Json");
        LiveAudioInfoHolderList infoList = new LiveAudioInfoHolderList(2);
        // A bare empty-array body skips parsing and returns the fresh list, whose loadEmpty is
        // still true.
        if (!("[]").equals(json)) {
            String xmRequestId = TraceProps.getRequestId2();
            try {
                JSONObject object = new JSONObject(json);
                int ret = object.optInt("ret");
                if (ret != 0) {
                    return null;
                }
                if (object.has("data")) {
                    JSONObject dataObject = object.optJSONObject("data");

                    if (dataObject.has("pageId")) {
                        infoList.pageId = dataObject.optInt("pageId");
                    }
                    if (dataObject.has("pageSize")) {
                        infoList.pageSize = dataObject.optInt("pageSize");
                    }
                    if (dataObject.has("lastPage")) {
                        infoList.isLastPage = dataObject.optBoolean("lastPage");
                    }

                    JSONArray dataArray = dataObject.optJSONArray("lives");

                    if (dataArray != null && dataArray.length() > 0) {

                        for (int index = 0, size = dataArray.length(); index < size; ++index) {
                            LiveRecordItemInfo info = new LiveRecordItemInfo(dataArray.optString(index));
                            info.currentTypeId = localCurTypeId;
                            info.currentTypeName = localCurTypeName;
                            info.setXmRequestId(xmRequestId);

                            infoList.roomList.add(info);
                        }


                        infoList.loadEmpty = false;
                    } else {
                        infoList.loadEmpty = true;
                    }

                    // optString turns a missing abTestId into an empty string, not null.
                    infoList.abTestId = dataObject.optString("abTestId");
                }
                Logger.d(TAG, "Stop Parse Json");
            } catch (Exception e) {
                e.printStackTrace();
                XDCSCollectUtil.statErrorToXDCS("LiveAudioInfoHolderList", e.getMessage());
            }
        }
        return infoList;
    }

    /**
     * Parses a response whose data is itself an array and groups the rooms into rows of 2 through
     * addItem. Returns null when ret is non-zero, when data is missing or empty, or when parsing
     * throws, so callers get null rather than an empty list.
     */
    public static LiveAudioInfoHolderList parseJsonForRecommend(String json) {

        Logger.i(TAG, "parseJsonForRecommend = " + json);
        String xmRequestId = TraceProps.getRequestId2();
        try {
            JSONObject object = new JSONObject(json);
            int ret = object.optInt("ret");
            if (ret != 0) {
                return null;
            }


            if (object.has("data")) {
                JSONArray dataArray = object.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {

                    LiveAudioInfoHolderList infoList = new LiveAudioInfoHolderList(2);
                    int index = 0;
                    for (int i = 0, j = dataArray.length(); i < j; ++i) {
                        LiveRecordItemInfo info = new LiveRecordItemInfo(dataArray.optString(i));
                        info.setXmRequestId(xmRequestId);
                        info.indexOfList = index;//索引从 0 开始
                        infoList.addItem(info);
                        // The counter advances even for items that addItem drops for an empty
                        // itingUrl, so indexOfList stays equal to the position in the response
                        // array.
                        ++index;
                    }

                    return infoList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Main home-page parser. Rooms from lives are grouped into rows of 2, optionally with the
     * first one kept apart, and numbered from startIndex. Channels, category banners, the hot
     * module and banner tabs are read into their own fields. Each side part has its own try block,
     * so a failure there leaves that field empty without losing the rooms. Returns null only when
     * ret is non-zero.
     */
    public static LiveAudioInfoHolderList parseJson(int localCurTypeId, String localCurTypeName, boolean hotFirst, int startIndex, String json) {
        Logger.d(TAG, "Start Parse Json");
        LiveAudioInfoHolderList infoList = new LiveAudioInfoHolderList(2);
        if (!("[]").equals(json)) {
            String xmRequestId = TraceProps.getRequestId2();
            try {
                JSONObject object = new JSONObject(json);
                int ret = object.optInt("ret");
                if (ret != 0) {
                    return null;
                }
                if (object.has("data")) {
                    JSONObject dataObject = object.optJSONObject("data");
                    if (dataObject.has("autoJoinInBlock")) {
                        infoList.autoJoinInBlock = dataObject.optBoolean("autoJoinInBlock");
                    }

                    if (dataObject.has("pageId")) {
                        infoList.pageId = dataObject.optInt("pageId");
                    }
                    if (dataObject.has("pageSize")) {
                        infoList.pageSize = dataObject.optInt("pageSize");
                    }
                    if (dataObject.has("lastPage")) {
                        infoList.isLastPage = dataObject.optBoolean("lastPage");
                    }

                    JSONArray dataArray = dataObject.optJSONArray("lives");

                    if (dataArray != null && dataArray.length() > 0) {
                        if (hotFirst) {
                            //第一个条目单独作为 singleItemInfo，其余条目放入列表
                            LiveRecordItemInfo info = new LiveRecordItemInfo(dataArray.optString(0));
                            info.currentTypeId = localCurTypeId;
                            info.currentTypeName = localCurTypeName;
                            // Positions in this branch are startIndex plus the array index plus 1:
                            // with startIndex 0 the single item gets 1 and the following rooms get
                            // 2, 3 and so on.
                            info.indexOfList = startIndex + 1;
                            info.setXmRequestId(xmRequestId);
                            infoList.singleItemInfo = info;

                            for (int index = 1, size = dataArray.length(); index < size; ++index) {
                                info = new LiveRecordItemInfo(dataArray.optString(index));
                                info.indexOfList = startIndex + index + 1;
                                info.setXmRequestId(xmRequestId);
                                infoList.addItem(info);
                            }
                        } else {
                            for (int index = 0, size = dataArray.length(); index < size; ++index) {
                                LiveRecordItemInfo info = new LiveRecordItemInfo(dataArray.optString(index));
                                info.currentTypeId = localCurTypeId;
                                info.currentTypeName = localCurTypeName;
                                // The first page (startIndex 0) numbers from 0, while later pages
                                // add one: startIndex 10 gives 11, 12, 13 for array indices 0, 1,
                                // 2.
                                info.indexOfList = startIndex == 0 ? (startIndex + index) : (startIndex + index + 1);
                                info.setXmRequestId(xmRequestId);
                                infoList.addItem(info);
                            }
                        }

                        infoList.loadEmpty = false;
                    } else {
                        infoList.loadEmpty = true;
                    }

                    // A missing key gives an empty string, for which Gson returns null. The loop
                    // then throws, the catch below absorbs it, and liveChannels and
                    // mLiveChanelParts stay empty.
                    String liveChannelsStr = dataObject.optString("liveChannels");
                    try {
                        List<LiveChannel> liveChannels = GsonUtils.gson.fromJson(liveChannelsStr, new TypeToken<List<LiveChannel>>() {
                        }.getType());
                        for (LiveChannel liveChannel : liveChannels) {
                            liveChannel.setXmRequestId(xmRequestId);
                        }

                        // The lists are cleared only after every channel has been tagged, so an
                        // earlier failure leaves them unchanged.
                        infoList.liveChannels.clear();
                        infoList.liveChannels.addAll(liveChannels);

                        infoList.mLiveChanelParts.clear();

                        List<List<LiveChannel>> paginate = GsonUtils.INSTANCE.paginate(liveChannels, 10);
                        infoList.mLiveChanelParts.addAll(paginate);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same pattern for banners: a missing key or bad JSON is caught and
                    // categoryBanners stays empty.
                    String categoryBannersStr = dataObject.optString("categoryBanners");
                    try {
                        List<CategoryBanner> liveChannels = GsonUtils.gson.fromJson(categoryBannersStr, new TypeToken<List<CategoryBanner>>() {
                        }.getType());
                        for (CategoryBanner categoryBanner : liveChannels) {
                            categoryBanner.setXmRequestId(xmRequestId);
                        }

                        infoList.categoryBanners.clear();
                        infoList.categoryBanners.addAll(liveChannels);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String hotModuleStr = dataObject.optString("hotModule");
                    try {
                        HotModule hotModule = GsonUtils.gson.fromJson(hotModuleStr, HotModule.class);
                        // The hot module is kept only on page 1, with its halls tagged with the
                        // current type id and name. On other pages infoList.hotModule stays null,
                        // so the next block is skipped.
                        if (1 == infoList.pageId) {
                            if (hotModule != null && hotModule.getHalls() != null) {
                                for (HotModule.Hall hall : hotModule.getHalls()) {
                                    hall.currentTypeId = localCurTypeId;
                                    hall.currentTypeName = localCurTypeName;
                                }
                            }
                            infoList.hotModule = hotModule;
                        }
                        if (infoList.hotModule != null) {
                            // When checkHalls passes, each hall also gets the request id before
                            // the halls are set back on the kept module.
                            if (hotModule.checkHalls()) {
                                for (HotModule.Hall hall : hotModule.getHalls()) {
                                    hall.xmRequest = xmRequestId;
                                }
                                infoList.hotModule.setHalls(hotModule.getHalls());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        XDCSCollectUtil.statErrorToXDCS("LiveAudioInfoHolderList", e.getMessage());
                    }

                    // Banner tabs are read only on page 1 for type id 10000 and kept only when the
                    // parsed object is not empty; a parse failure is only logged.
                    if (infoList.pageId == 1 && localCurTypeId == 10000) {
                        String banner = dataObject.optString("bannerTabs");
                        if (!TextUtils.isEmpty(banner)) {
                            try {
                                SnYuHomeBannerTabs bannerTabs = GsonUtils.gson.fromJson(banner, SnYuHomeBannerTabs.class);
                                if (!bannerTabs.isEmpty()) {
                                    infoList.bannerTabs = bannerTabs;
                                }
                            } catch (Exception e) {
                                Logger.d(TAG, e + "");
                            }
                        }
                    }
                    infoList.abTestId = dataObject.optString("abTestId");
                }
                Logger.d(TAG, "Stop Parse Json");
            } catch (Exception e) {
                e.printStackTrace();
                XDCSCollectUtil.statErrorToXDCS("LiveAudioInfoHolderList", e.getMessage());
            }
        }
        return infoList;
    }
}
