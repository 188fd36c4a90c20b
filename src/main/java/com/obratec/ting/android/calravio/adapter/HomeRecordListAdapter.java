/*
 * Adapts the live home feed, a list of row holders, to ListView rows, choosing each row's layout
 * and view holder from its itemViewType and reusing views through their tags. Room rows show two
 * rooms side by side. On large screens the adapter reads a second list, built by setFoldedRecords,
 * in which one row spreads its rooms over two RoomItemHolders. At most one room plays a dynamic
 * cover at a time: pickRandomDynamicCover chooses and loads it after scrolling stops, and
 * notifyDataSetChanged, clearCoversAt and destroy drop it. Removing a room pulls later rooms
 * forward to close the gap. setFragment and setHolderList must be called before channel, web,
 * follow or category banner rows bind, because their binding reads both.
 */
package com.obratec.ting.android.calravio.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.async.TaskScheduler;
import live.home.popup.LiveRecordItemCallback;
import app.config3.SchemeConfig;
import app.support2.DebugInfoCollector;
import app.progress.ConfirmDialogBuilder;
import app.resources2.DimenRes2;
import app.resources4.LiveViewIds;
import app.navigation.LiveUrlUtils;
import live.audience.tracking.RecordExposureTracker;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.pageindicator.CirclePageIndicator;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.view.AvatarCarouselView;
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollViewPager;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.Home1v1CardEntryData;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.Home1v1CardUserInfo;
import com.obratec.ting.android.calravio.adapter.home.HomeChannelHolder9160;
import com.obratec.ting.android.calravio.adapter.home.HomeChannelRecyclerAdapter9160;
import com.obratec.ting.android.calravio.adapter.home.LiveFollowHolder;
import com.obratec.ting.android.calravio.adapter.home.ItemSpacing;
import com.obratec.ting.android.calravio.adapter.home.banner.LiveHomeBannerView;
import com.obratec.ting.android.calravio.adapter.home.banner.SyLiveHomeBannerView;
import com.obratec.ting.android.calravio.adapter.home.web.HomeDisallowInterceptFrameLayout;
import com.obratec.ting.android.calravio.adapter.home.web.ScrollEdgeListener;
import com.obratec.ting.android.calravio.data.model.home.CategoryBanner;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.calravio.data.model.home.LiveChannel;
import com.obratec.ting.android.calravio.data.model.home.LiveHomeBannerTabs;
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo;
import com.obratec.ting.android.calravio.data.model.home.SnYuHomeBannerTabs;
import com.obratec.ting.android.calravio.fragment.homepage.LiveHomePageFragment;
import com.obratec.ting.android.calravio.view.home.LiveHomePageRoomItemView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The adapter is the click and long-click listener for every room sub-view, and reads the room
 * data back from view tags. It also acts as each room view's cover callback, so room views report
 * cover bitmaps to it.
 */
public class HomeRecordListAdapter extends BaseAdapter implements View.OnClickListener,
        View.OnLongClickListener, LiveRecordItemCallback {
    /**
     * 列表 item 类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveItemViewType {

        /**
         * These values are also the ListView view types, so they must stay in 0..8 to fit the
         * count of 9 returned by getViewTypeCount. A row whose type matches no case falls through
         * getView and gets back the convertView it was given.
         */
        int ITEM_VIEW_TYPE_PERSONAL = 0;    // 直播内容
        int ITEM_VIEW_CATEGORY_BANNER = 1;  // 分类banner
        int ITEM_VIEW_TITLE = 2;   // 列表标题
        int ITEM_VIEW_GRID_VIEW_NEW = 3;
        int ITEM_VIEW_ATTENTION_NEW = 4;
        int ITEM_VIEW_WEB = 5;  // web view
        int ITEM_VIEW_TYPE_LIVE_NEW_BANNER = 6;
        int ITEM_VIEW_SHENGYU_BANNER = 7;
        int ITEM_VIEW_VOICE_CONNECTION = 8; // 连麦卡片
    }

    private static final String TAG = "HomeRecordListAdapter";
    /**
     * Passed to banner views and to web rows, so that they can coordinate touch handling and
     * scrolling with the list.
     */
    private final ListView mListView;
    private final RefreshLoadMoreListView refreshListView;
    /**
     * Kept by reference rather than copied, so removeRecordItem edits the caller's list directly.
     * setRecordHolders and setFoldedRecords replace it.
     */
    private ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> mRecordHolders;
    private BaseFragment2 fragment;
    /**
     * Assigned by each CategoryBannerHolder constructor, so it always points at the pager of the
     * most recently created category banner row.
     */
    private AutoScrollViewPager categoryPager;

    // 折叠模式下的 data 列表
    private ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> foldHolders;
    private final LayoutInflater mInflater;

    // 普通模式 RoomItemHolder 集合
    private final ArrayList<WeakReference<RoomItemHolder>> mHomeItemPersonalHolderSparseArray = new ArrayList<>();
    // 折叠模式 RoomItemHolder 集合
    private final ArrayList<WeakReference<FoldHolder>> mHomeItemPersonalHolderSparseArrayFold = new ArrayList<>();

    private String sourceTag;
    private int sourceIndex;
    /**
     * Used to build category banner adapters and, in destroy, to check for a fold screen.
     */
    private final FragmentActivity mActivity;

    /**
     * These three paddings hold dp defaults until initItemPadding swaps in dimension resources.
     * Banner rows cast them to int before doubling, so a top padding of 6.6px becomes 6 and then
     * 12.
     */
    private float mHomeItemPaddingLeftAndRight = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 10);
    private float mHomeItemPaddingTop = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 6);
    private float mHomeItemPaddingBottom = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 3);
    /**
     * Delay used when delayedCallback is re-posted after each data change.
     */
    private long delayMillis = 0;

    protected ItemSpacing styleHelper;
    /**
     * Feed-wide model shared by the channel, follow and category banner rows. bindBanner reads its
     * categoryBanners without a null check, so this must be set before a category banner row
     * binds.
     */
    public LiveAudioInfoHolderList holderList;
    /**
     * Re-posted with delayMillis on every notifyDataSetChanged, so it runs once, delayMillis after
     * the last change in a burst.
     */
    private Runnable delayedCallback;
    private AdapterCallback adapterCallback;
    private HomeChannelRecyclerAdapter9160.OnChannelClickListener channelCallback;
    private CountdownListener countdownListener;
    private ViewRenderer viewRenderer;
    /**
     * Run synchronously right after each notifyDataSetChanged.
     */
    private Runnable dataSetChangedCallback;
    /**
     * Receives the cover bitmaps that room views report through onRecordItemBitmap.
     */
    private LiveRecordItemCallback coverDisplayListener;
    private BannerPreparedListener bannerPreparedListener;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    private final RecyclerView.RecycledViewPool insetsItemViewRecycledPool = new RecyclerView.RecycledViewPool();
    /**
     * Wall-clock time of the last refresh, set only by markRefreshTime.
     */
    private long lastRefreshTime;

    // 动态封面 View
    private LiveHomePageRoomItemView dynamicCoverView;

    /**
     * 构造函数
     *
     * @param activity          当前 activity
     * @param lv                ListView
     * @param refreshLoadMoreLv 下拉刷新控件，可以为 null
     */
    public HomeRecordListAdapter(FragmentActivity activity, ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> records,
                                 ListView lv, RefreshLoadMoreListView refreshLoadMoreLv) {
        // The caller's list is stored by reference, so removals through onItemRemoved also change
        // that list.
        mRecordHolders = records;
        mListView = lv;
        refreshListView = refreshLoadMoreLv;
        this.mActivity = activity;
        insetsItemViewRecycledPool.setMaxRecycledViews(0, 10);
        insetsItemViewRecycledPool.setMaxRecycledViews(1, 5);
        // Every row layout is inflated through this one inflater.
        mInflater = LayoutInflater.from(activity.getApplicationContext());
        styleHelper = new ItemSpacing(activity);
        // Runs after the field initialisers have set dp defaults, so resource values win whenever
        // a main activity exists.
        initItemPadding();
    }

    public HomeRecordListAdapter(FragmentActivity activity, ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> records,
                                 ListView lv) {
        // Convenience form with no pull-to-refresh wrapper.
        this(activity, records, lv, null);
    }

    private void initItemPadding() {
        // With no main activity available, the dp defaults from the field initialisers stay in
        // place.
        if (BaseApplication.getMainActivity() == null) {
            return;
        }
        mHomeItemPaddingLeftAndRight = BaseApplication.getMainActivity().getResources().getDimension(DimenRes2.live_home_item_padding_left_and_right);
        mHomeItemPaddingTop = BaseApplication.getMainActivity().getResources().getDimension(DimenRes2.live_home_item_padding_top);
        mHomeItemPaddingBottom = BaseApplication.getMainActivity().getResources().getDimension(DimenRes2.live_home_item_padding_bottom);
    }

    /**
     * 当前封面是否展示中
     * @param recordItemInfo 封面数据 Model
     */
    public boolean isDynamicCoverShowing(@Nullable LiveRecordItemInfo recordItemInfo) {
        // Compares by identity. A model equal in content but a different object reports false.
        return dynamicCoverView != null && recordItemInfo != null && dynamicCoverView.getCacheData() == recordItemInfo;
    }

    @Override
    public int getCount() {
        // On a large screen the fold list takes over, but only once it has content. Otherwise the
        // normal list is used, so an empty fold list falls back to the normal rows.
        if (ScreenUtil.isLargeScreen() && !CommonUtils.isCollectionEmpty(foldHolders)) {
            return foldHolders.size();
        }
        if (CommonUtils.isCollectionEmpty(mRecordHolders)) {
            return 0;
        }
        return mRecordHolders.size();
    }

    @Override
    public Object getItem(int position) {
        // Picks its list by the same rule as getCount, so positions always index the list being
        // shown.
        if (ScreenUtil.isLargeScreen() && !CommonUtils.isCollectionEmpty(foldHolders)) {
            return foldHolders.get(position);
        }
        if (CommonUtils.isCollectionEmpty(mRecordHolders)) {
            return null;
        }
        return mRecordHolders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever onItemRemoved drops a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must be at least one more than the largest LiveItemViewType value, which is 8.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null rows fall back to the room type, so ListView always gets
        // a type inside the declared count.
        if (position < 0 || position >= getCount()) return LiveItemViewType.ITEM_VIEW_TYPE_PERSONAL;
        LiveAudioInfoHolderList.LiveRecordHolder data;
        if (ScreenUtil.isLargeScreen() && !CommonUtils.isCollectionEmpty(foldHolders)) {
            data = foldHolders.get(position);
        } else {
            data = mRecordHolders.get(position);
        }
        if (data != null) {
            return data.itemViewType;
        }
        return LiveItemViewType.ITEM_VIEW_TYPE_PERSONAL;
    }

    private void clearCoverState(){
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both hooks see every getView call with the incoming convertView before this adapter
        // binds. Their results are ignored.
        if (getRecordHeaderProvider() != null) {
            getRecordHeaderProvider().getView(position, convertView, parent);
        }
        if (viewRenderer != null) {
            viewRenderer.getView(position, convertView, parent);
        }
        Logger.i(TAG, "getView, position = " + position);
        // 下标越界时直接返回
        if (position < 0 || position >= getCount()) {
            // Out-of-range positions return the recycled view untouched instead of throwing.
            return convertView;
        }
        // 获取当前的数据
        LiveAudioInfoHolderList.LiveRecordHolder data;
        // Uses the same list choice as getCount and getItemViewType, so data and type always come
        // from one list.
        if (ScreenUtil.isLargeScreen() && !CommonUtils.isCollectionEmpty(foldHolders)) {
            data = foldHolders.get(position);
        } else {
            data = mRecordHolders.get(position);
        }

        int type = getItemViewType(position);
        switch (type) {
            case LiveItemViewType.ITEM_VIEW_TYPE_PERSONAL:
                // Room rows use the two-column fold layout on large screens and the plain layout
                // otherwise. Both layouts share type 0, so the instanceof checks on the tag keep a
                // recycled view of the other kind from being reused after a screen-mode change.
                if (ScreenUtil.isLargeScreen()) {
                    FoldHolder holder;
                    if (convertView != null && convertView.getTag() instanceof FoldHolder) {
                        holder = (FoldHolder) convertView.getTag();
                    } else {
                        // Inflated without a parent, which is why the InflateParams lint warning
                        // is suppressed on this method.
                        convertView = mInflater.inflate(R.layout.calravio_item_home_hot_records_grid_view_fold, null);
                        holder = new FoldHolder();
                        initFoldHolder(holder, convertView);
                        convertView.setTag(holder);
                        // Only a weak reference is kept, so destroy can reach live holders to
                        // remove their attach listeners without keeping discarded rows in memory.
                        mHomeItemPersonalHolderSparseArrayFold.add(new WeakReference<>(holder));
                    }
                    bindFoldHolder(holder, data, position);
                } else {
                    RoomItemHolder holder;
                    if (convertView != null && convertView.getTag() instanceof RoomItemHolder) {
                        holder = (RoomItemHolder) convertView.getTag();
                    } else {
                        convertView = mInflater.inflate(R.layout.calravio_item_home_hot_records_grid_view, null);
                        holder = new RoomItemHolder();
                        initRoomItemHolder(holder, convertView);
                        convertView.setTag(holder);
                        mHomeItemPersonalHolderSparseArray.add(new WeakReference<>(holder));
                    }
                    // isFirstFold is true here; it only matters when fold items are present.
                    bindRoomItemHolder(holder, data, position, true);
                }
                return convertView;
            case LiveItemViewType.ITEM_VIEW_CATEGORY_BANNER:
                //顶部banner
                CategoryBannerHolder bannerHolder;
                if (convertView != null && convertView.getTag() instanceof CategoryBannerHolder) {
                    bannerHolder = (CategoryBannerHolder) convertView.getTag();
                } else {
                    // Inflated against the parent without attaching, so the row receives the
                    // list's layout params.
                    convertView = mInflater.inflate(R.layout.calravio_container_category_banner, parent, false);
                    bannerHolder = new CategoryBannerHolder(convertView);
                    convertView.setTag(bannerHolder);
                }
                bindCategoryBanner(bannerHolder, type);
                return convertView;
            case LiveItemViewType.ITEM_VIEW_TITLE:
                //标题
                TitleHolder titleHolder;
                if (convertView != null && convertView.getTag() instanceof TitleHolder) {
                    titleHolder = (TitleHolder) convertView.getTag();
                } else {
                    convertView = mInflater.inflate(R.layout.calravio_container_item_title, parent, false);
                    titleHolder = new TitleHolder(convertView);
                    convertView.setTag(titleHolder);
                }
                bindTitle(titleHolder, type, position);
                return convertView;
            case LiveItemViewType.ITEM_VIEW_GRID_VIEW_NEW:
                // 频道顶部列表
                HomeChannelHolder9160 channelHolder;
                if (convertView != null && convertView.getTag() instanceof HomeChannelHolder9160) {
                    channelHolder = (HomeChannelHolder9160) convertView.getTag();
                } else {
                    convertView = mInflater.inflate(R.layout.liveaudi_home_newchannel, parent, false);
                    // The fragment's hash code keys the tab view cache that WebHolder later reads.
                    // The cast requires that the fragment set through setFragment is a
                    // LiveHomePageFragment whenever a channel row appears.
                    channelHolder = new HomeChannelHolder9160(convertView, true, fragment.hashCode());
                    channelHolder.setHomePage((LiveHomePageFragment) fragment);
                    convertView.setTag(channelHolder);
                }
                // Listener and data are reapplied on every bind, because a recycled holder may
                // have been bound to older values.
                channelHolder.setChannelListener(channelCallback);
                channelHolder.setAudioInfo(holderList);
                channelHolder.bindAdapter();
                return convertView;
            case LiveItemViewType.ITEM_VIEW_ATTENTION_NEW:
                LiveFollowHolder followHolder;
                if (convertView != null && convertView.getTag() instanceof LiveFollowHolder) {
                    followHolder = (LiveFollowHolder) convertView.getTag();
                } else {
                    convertView = mInflater.inflate(R.layout.calravio_item_homepage_multi_open, parent, false);
                    followHolder = new LiveFollowHolder(convertView);
                    convertView.setTag(followHolder);
                }
                // The follow row gets the whole feed model and its list position, not this row's
                // own data.
                followHolder.audioInfoList = holderList;
                followHolder.bind(position);
                return convertView;
            case LiveItemViewType.ITEM_VIEW_WEB:
                WebHolder webHolder;
                if (convertView != null && convertView.getTag() instanceof WebHolder) {
                    webHolder = (WebHolder) convertView.getTag();
                } else {
                    convertView = mInflater.inflate(R.layout.calravio_item_homepage_web, parent, false);
                    // Passing mListView as the parent lets the web container stop the list from
                    // stealing touches.
                    webHolder = new WebHolder(convertView, fragment, mListView);
                    convertView.setTag(webHolder);
                }
                // Only the first info item of the row is used, and it must carry a web channel.
                webHolder.bindHolder(data);
                return convertView;
            case LiveItemViewType.ITEM_VIEW_TYPE_LIVE_NEW_BANNER:
                BannerHolder liveHolder;
                if (convertView != null && convertView.getTag() instanceof BannerHolder) {
                    liveHolder = (BannerHolder) convertView.getTag();
                } else {
                    convertView = mInflater.inflate(R.layout.calravio_item_home_banner, parent, false);
                    liveHolder = new BannerHolder(convertView);
                    convertView.setTag(liveHolder);
                }
                // Binding hides the row's container when the row has no banner channels, so
                // recycled banner views never show stale content.
                bindLiveBanner(liveHolder, data);
                return convertView;
            case LiveItemViewType.ITEM_VIEW_SHENGYU_BANNER:
                SyBannerHolder syHolder;
                if (convertView != null && convertView.getTag() instanceof SyBannerHolder) {
                    syHolder = (SyBannerHolder) convertView.getTag();
                } else {
                    convertView = mInflater.inflate(R.layout.calravio_item_home_banner_sy, parent, false);
                    syHolder = new SyBannerHolder(convertView);
                    convertView.setTag(syHolder);
                }
                bindSyBanner(syHolder, data);
                return convertView;
            case LiveItemViewType.ITEM_VIEW_VOICE_CONNECTION:
                //banner 连麦 card
                VoiceConnectionHolder voiceConnectionHolder;
                if (convertView != null && convertView.getTag() instanceof VoiceConnectionHolder) {
                    voiceConnectionHolder = (VoiceConnectionHolder) convertView.getTag();
                } else {
                    convertView = mInflater.inflate(R.layout.calravio_item_home_voice_connection, parent, false);
                    voiceConnectionHolder = new VoiceConnectionHolder(convertView);
                    convertView.setTag(voiceConnectionHolder);
                }
                bindVoiceConnection(voiceConnectionHolder, data);
                return convertView;
        }
        // Reached only for a type with no matching case.
        return convertView;
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void onScrollStart() {
    }

    public void onScrollFling(ListView listView) {
    }

    /**
     * 清除指定下标 Item 里的动态封面
     *
     * @param listView ListView
     * @param indexes 下标列表
     */
    public void clearCoversAt(ListView listView, List<Integer> indexes) {
        // Nothing is playing, so there is nothing to stop in these rows.
        if (dynamicCoverView == null) {
            LiveHomePageRoomItemView.log("滑动中，但当前无展示的动态封面");
            return;
        }
        // Adapter positions are turned into child offsets by subtracting the first visible
        // position. Each index must therefore be on screen for getChildAt to return its row.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        for (Integer position : indexes) {
            View childView = listView.getChildAt(position - firstVisiblePosition);
            if (childView.getTag() instanceof RoomItemHolder) {
                RoomItemHolder holder = (RoomItemHolder) childView.getTag();
                clearDynamicCoverIfShown(holder);
            }
            // 取左右两个
            else if (childView.getTag() instanceof FoldHolder) {
                FoldHolder holder = (FoldHolder) childView.getTag();
                // A fold row holds two room holders, and the playing cover may sit in either one.
                clearDynamicCoverIfShown(FoldHolder.getLeftHolder(holder));
                clearDynamicCoverIfShown(FoldHolder.getRightHolder(holder));
            }
        }
    }

    public void resetScrollCovers(ListView listView) {
        clearCoverState();
        handleListIdle(listView);
    }

    private void handleListIdle(ListView listView) {
    }

    private void clearDynamicCoverIfShown(RoomItemHolder holder) {
        // Stops the cover only when one of this holder's two rooms is the current dynamic cover
        // view. Clearing the field lets the next idle callback pick a new cover.
        LiveHomePageRoomItemView.log("滚动中不完全可见 item 被遍历，尝试结束动态封面");
        if (dynamicCoverView != null) {
            if (holder.leftRoom == dynamicCoverView) {
                LiveHomePageRoomItemView.log("滚动中尝试结束动态封面，命中正在展示的动态封面(左)「" + dynamicCoverView.getRecordNameContent() + "」，当前动态封面置空");
                holder.leftRoom.hideDynamicCover();
                dynamicCoverView = null;
            } else if (holder.rightRoom == dynamicCoverView) {
                LiveHomePageRoomItemView.log("滚动中尝试结束动态封面，命中正在展示的动态封面(右)「" + dynamicCoverView.getRecordNameContent() + "」，当前动态封面置空");
                holder.rightRoom.hideDynamicCover();
                dynamicCoverView = null;
            }
        }
    }

    // 左右任一房间有动态封面地址
    private boolean isDynamicCoverReady(@Nullable Object tag) {
        // A FoldHolder is not a RoomItemHolder, so fold rows always fail here. The caller checks
        // their two halves separately.
        if (!(tag instanceof RoomItemHolder)) {
            return false;
        }
        RoomItemHolder holder = (RoomItemHolder) tag;
        // A non-null URL on either side makes the row eligible, even if that URL is empty.
        if (holder.leftRoom.getDynamicCoverUrl() != null) {
            return true;
        }
        return holder.rightRoom.getDynamicCoverUrl() != null;
    }

    /**
     * 随机展示一个 holder 的动态封面
     */
    public void pickRandomDynamicCover(ListView listView, int firstVisiblePosition, int lastVisiblePosition) {
        // 当前已经有动态封面在展示
        if (dynamicCoverView != null) {
            LiveHomePageRoomItemView.log("滑动 Idle 状态回调，但当前有正在展示动态封面「" + dynamicCoverView.getRecordNameContent() + "」，直接 return");
            return;
        }

        LiveHomePageRoomItemView.log("滑动 Idle 状态回调，筛选出有动态封面的 holder");
        // The caller's visible range is in adapter positions. Subtracting this value gives the
        // child index, and rows not laid out return null and are skipped.
        int firstPosition = listView.getFirstVisiblePosition();
        List<RoomItemHolder> holders = new ArrayList<>();
        // Both ends of the range are included.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            View childView = listView.getChildAt(i - firstPosition);
            if (childView == null) continue;

            // A plain row is added as one candidate. A fold row can add up to two, one for each
            // half that has a cover URL.
            if (isDynamicCoverReady(childView.getTag())) {
                holders.add((RoomItemHolder) childView.getTag());
            } else if (childView.getTag() instanceof FoldHolder) {
                FoldHolder holder = (FoldHolder) childView.getTag();
                if (isDynamicCoverReady(FoldHolder.getLeftHolder(holder))) {
                    holders.add(FoldHolder.getLeftHolder(holder));
                }
                if (isDynamicCoverReady(FoldHolder.getRightHolder(holder))) {
                    holders.add(FoldHolder.getRightHolder(holder));
                }
            }
        }
        // With no candidate, no cover starts and the field stays null.
        if (holders.isEmpty()) {
            LiveHomePageRoomItemView.log("滑动停止回调，筛选当前完全可见 item 列表，但列表为空");
            return;
        }
        // 从有动态封面的 holder 中，随机选1个
        Random random = new Random();
        int index = random.nextInt(holders.size());
        RoomItemHolder roomItemHolder = holders.get(index);
        // 当前 holder 动态封面左右都可展示？
        String leftCover = roomItemHolder.leftRoom.getDynamicCoverUrl();
        String rightCover = roomItemHolder.rightRoom.getDynamicCoverUrl();
        LiveHomePageRoomItemView toShow;
        // When both rooms have a cover URL, a coin flip picks the side. Otherwise the side with a
        // URL wins, and candidates are known to have at least one.
        if (leftCover != null && rightCover != null) {
            // 按概率显示
            if (random.nextInt(2) == 0) {
                toShow = roomItemHolder.leftRoom;
            } else {
                toShow = roomItemHolder.rightRoom;
            }
        } else if (leftCover != null) {
            toShow = roomItemHolder.leftRoom;
        } else {
            toShow = roomItemHolder.rightRoom;
        }
        LiveHomePageRoomItemView.log("随机选中「" + toShow.getRecordNameContent() + "」展示动态封面(加载中...)，当前动态封面缓存");
        // Claimed before the image loads, so further idle callbacks return early. The load
        // callback also compares against this field to tell whether the choice is still current.
        dynamicCoverView = toShow; // 图片加载完成后再校验是否仍需展示
        WeakReference<LiveHomePageRoomItemView> ref = new WeakReference<>(toShow);
        // The view is captured only through a weak reference, so a slow load does not keep a
        // discarded row alive.
        ImageManager.getInstance(fragment.getContext()).displayImageFitViewNoFade(toShow.getDynamicCover(),
                toShow.getDynamicCoverUrl(), -1, true,
                (dynamicCoverUrl, bitmap) -> onDynamicCoverLoaded(ref, dynamicCoverUrl, bitmap));
    }

    // 动态封面
    private void onDynamicCoverLoaded(WeakReference ref, String url, Bitmap bitmap) {
        // Null when the room view has been garbage collected since the load started.
        LiveHomePageRoomItemView dynamicCover = (LiveHomePageRoomItemView) ref.get();
        if (bitmap != null) {
            // holder 不为空，且以最新的动态封面为准
            if (dynamicCover != null && dynamicCoverView == dynamicCover) {
                LiveHomePageRoomItemView.log("「" + dynamicCover.getRecordNameContent() + "」动态封面加载成功");
                dynamicCover.showDynamicCover2();
                dispatchCacheData(dynamicCoverView.getCacheData());
            } else {
                LiveHomePageRoomItemView.log("「" + dynamicCover + "」动态封面加载成功，但不需要展示");
                if (dynamicCover != null) {
                    dynamicCover.hideDynamicCover();
                }
            }
        } else {
            // On failure, the field is cleared only when the failed view is still the current
            // choice, so a newer pick survives. A toast reports the failure.
            if (dynamicCover != null) {
                String message = "「" + dynamicCover.getRecordNameContent() + "」动态封面加载失败";
                if (dynamicCoverView == dynamicCover) {
                    LiveHomePageRoomItemView.log(message + "，当前动态封面置空");
                    dynamicCoverView = null;
                } else {
                    LiveHomePageRoomItemView.log(message);
                }
                dynamicCover.hideDynamicCover();
                ToastUtil.showToast(message);
            }
        }
    }

    // 通知动态封面已展示
    private void dispatchCacheData(@Nullable LiveRecordItemInfo cacheData) {
        // Called after a cover is shown, with that room's model. The callback hook receives it
        // only when a model is attached.
        if (cacheData != null) {
            if (adapterCallback != null) {
                adapterCallback.onItemCleared(cacheData);
            }
        }
    } // <editor-fold desc="折叠屏适配">

    /**
     * 数据移除回调
     * 移除 item 后，需要移动剩余的数据补位
     *
     * @param recordHolder 移除的 Holder 信息
     * @param info         移除的 info 信息
     */
    public void onItemRemoved(LiveAudioInfoHolderList.LiveRecordHolder recordHolder, LiveRecordItemInfo info) {
        // Nothing changes, and no refresh happens, when either argument is null.
        if (recordHolder == null || info == null) {
            return;
        }
        // On fold or large screens, the fold list and the normal list each remove the room. This keeps both
        // layouts consistent if the screen mode changes.
        if (ScreenUtil.isLargeScreen() || DensityUtils.isFoldScreen(BaseApplication.getMainActivity())) {
            if (foldHolders != null) {
                removeRecordItem(info, foldHolders, true);
            }
            removeRecordItem(info, mRecordHolders, false);
        } else {
            removeRecordItem(info, mRecordHolders, false);
        }
        // A single refresh covers both lists, and it also drops any playing dynamic cover.
        notifyDataSetChanged();// 数据刷新
    }

    private void removeRecordItem(LiveRecordItemInfo info, ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> records, boolean isFold) {
        // The sentinel -1 means the room was not found in any room row. In that case the list is
        // left as it was.
        int removeIndex = -1;
        LiveAudioInfoHolderList.LiveRecordHolder recordHolder = null;
        // 维护数据的合理性
        for (int i = 0; i < records.size(); i++) {
            // Only room rows are searched, and the first row holding the room wins. Fold rows are
            // matched against their fold grouping, normal rows against their plain items.
            if (records.get(i).itemViewType == LiveItemViewType.ITEM_VIEW_TYPE_PERSONAL) {
                if (isFold && records.get(i).foldContainsThisRoomInfo(info)) {
                    removeIndex = i;
                    recordHolder = records.get(i);
                    break;
                } else if (!isFold && records.get(i).containsThisRoomInfo(info)) {
                    removeIndex = i;
                    recordHolder = records.get(i);
                    break;
                }
            }
        }
        if (removeIndex == -1 || recordHolder == null) {
            Logger.d("qmc_test7", "removeIndex = " + removeIndex);
            return;
        }
        Logger.d("qmc_test7", "removeIndex = " + removeIndex);
        // The room leaves only the array matching the list being edited, so the fold and normal
        // groupings are updated separately.
        if (isFold) {
            recordHolder.removeItemFromFoldArray(info);
        } else {
            recordHolder.removeItemFromNormalArray(info);
        }
        // 判断当前数据集是否为空，缺省补偿
        if (recordHolder.length() <= 0) {
            // A row left empty is simply dropped, and no later rooms are shifted.
            records.remove(recordHolder);
            return;
        }
        // Rows emptied by the shifting below are collected here and removed after the loop, so the
        // indices being walked do not move.
        ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> removeRoomStyleList = new ArrayList<>();
        LiveAudioInfoHolderList.LiveRecordHolder nextRoomStyleItem = null;
        // Each room row from the edited one onward takes the first room of the next room row. For
        // example, rows P0{a,b}, P1{c,d}, P2{e} with b removed give P0{a,c}, P1{d,e}, and P2
        // empties and is dropped.
        for (int i = removeIndex, count = records.size(); i < count; i++) {
            LiveAudioInfoHolderList.LiveRecordHolder newRecordHolder = records.get(i);
            if (newRecordHolder.itemViewType != LiveItemViewType.ITEM_VIEW_TYPE_PERSONAL) continue;
            for (int j = i + 1; j < count; j++) {
                if (records.get(j).itemViewType == LiveItemViewType.ITEM_VIEW_TYPE_PERSONAL) {
                    nextRoomStyleItem = records.get(j);
                    break;
                }
            }
            // With no room row after it, this row has nothing to pull in.
            if (nextRoomStyleItem == null) {
                continue;
            }
            LiveRecordItemInfo nextPersonalInfo;
            if (isFold) {
                nextPersonalInfo = nextRoomStyleItem.removeFirstFromFoldArray();
            } else {
                nextPersonalInfo = nextRoomStyleItem.removeFirstFromNormalArray();
            }
            // In debug builds only, a moved room without an iting URL fails fast instead of being
            // shifted.
            if (SchemeConfig.debugMode && nextPersonalInfo != null && (nextPersonalInfo.itingUrl == null || nextPersonalInfo.itingUrl.isEmpty())) {
                throw new IllegalArgumentException("nextPersonalInfo itingUrl empty");
            }
            // A null result, meaning the next row had nothing left, is not inserted.
            if (nextPersonalInfo != null) {
                if (isFold) {
                    newRecordHolder.insertToFold(nextPersonalInfo);
                } else {
                    newRecordHolder.insert(nextPersonalInfo);
                }
            }
            // A row whose last room was pulled forward is marked for removal.
            if (nextRoomStyleItem.length() <= 0) {
                Logger.d("qmc_test7", "nextRoomStyleItem.length() = ");
                removeRoomStyleList.add(nextRoomStyleItem);
            }
        }
        // Rows are removed by identity after the shift loop has finished.
        if (!removeRoomStyleList.isEmpty()) {
            for (LiveAudioInfoHolderList.LiveRecordHolder liveRecordHolder : removeRoomStyleList) {
                records.remove(liveRecordHolder);
            }
        }
    }

    public void markRefreshTime() {
        // Wall-clock milliseconds, so the value can jump if the device clock changes.
        lastRefreshTime = System.currentTimeMillis();
    }

    public void setFragment(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    public void setChannelCallback(HomeChannelRecyclerAdapter9160.OnChannelClickListener listener) {
        this.channelCallback = listener;
    }

    public void setSourceInfo(String sourceTag, int sourceIndex) {
        this.sourceTag = sourceTag;
        this.sourceIndex = sourceIndex;
    }

    public void setCountdownListener(CountdownListener listener) {
        countdownListener = listener;
    }

    public void setViewRenderer(ViewRenderer listener) {
        viewRenderer = listener;
    }

    public void setCoverDisplayListener(LiveRecordItemCallback listener) {
        this.coverDisplayListener = listener;
    }

    /**
     * Replaces the list without rebuilding the fold list, so on a large screen a non-empty fold
     * list keeps being shown.
     */
    public void setRecordHolders(ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> records) {
        mRecordHolders = records;
        notifyDataSetChanged();
    }

    public ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> getRecordList() {
        return mRecordHolders;
    }

    public void setFoldedRecords(ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> liveRecordHolders) {
        // 保存原数据
        mRecordHolders = liveRecordHolders;
        // 保存折叠模式数据
        if (foldHolders == null) {
            foldHolders = new ArrayList<>();
        }
        // Cleared and refilled in place, so holders from a previous call never linger.
        foldHolders.clear();
        foldHolders.addAll(liveRecordHolders);
        // 遍历插入
        if (!CommonUtils.isCollectionEmpty(foldHolders)) {
            // index is one cursor shared by all rows, so holders are handed out in order. If
            // isFoldFull were true after two holders, room rows A,B,C,D would give A{A,B}, B{C,D},
            // and C and D would get nothing.
            for (int index = 0, i = 0; i < foldHolders.size(); i++) {
                LiveAudioInfoHolderList.LiveRecordHolder entry = foldHolders.get(i);
                if (entry == null || entry.itemViewType != LiveItemViewType.ITEM_VIEW_TYPE_PERSONAL) {
                    continue;
                }
                // Drops the row's previous fold grouping before refilling it. Its plain items are
                // unaffected.
                entry.clearFoldItems();
                // Stops once the row is full or the cursor passes the end. Rows reached after the
                // cursor is exhausted get no fold items.
                while (index < foldHolders.size()) {
                    if (entry.isFoldFull()) {
                        break;
                    }
                    // Banner, title and null entries advance the cursor but are never grouped.
                    LiveAudioInfoHolderList.LiveRecordHolder next = foldHolders.get(index++);
                    if (next == null || next.itemViewType != LiveItemViewType.ITEM_VIEW_TYPE_PERSONAL) {
                        continue;
                    }
                    entry.add(next);
                }
            }
        }
        // Room rows that received no fold items are removed, along with null entries. Non-room
        // rows always stay.
        for (Iterator<LiveAudioInfoHolderList.LiveRecordHolder> iterator = foldHolders.iterator(); iterator.hasNext(); ) {
            LiveAudioInfoHolderList.LiveRecordHolder next = iterator.next();
            if (next == null || (!next.hasFoldItems() && next.itemViewType == LiveItemViewType.ITEM_VIEW_TYPE_PERSONAL)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    // </editor-fold>

    public void setHolderList(LiveAudioInfoHolderList audioInfoList) {
        // Takes effect the next time channel, follow, category banner or title rows bind.
        holderList = audioInfoList;
    }

    public void setDelayedCallback(Runnable runnable, long delayMillis) {
        // The new delay applies from the next data change onward.
        delayedCallback = runnable;
        this.delayMillis = delayMillis;
    }

    public void setDataSetChangedCallback(Runnable runnable) {
        dataSetChangedCallback = runnable;
    }

    public void setBannerPreparedListener(BannerPreparedListener listener) {
        bannerPreparedListener = listener;
    }

    public void setAdapterCallback(AdapterCallback callback) {
        adapterCallback = callback;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    // 折叠模式变化监听
    public void onFoldModeChanged(boolean wasFolded, boolean willFold, ListView listView) {
        // Proceeds only when both flags are true.
        if (!wasFolded || !willFold) return;
        clearCoverState();
        handleListIdle(listView);
    }

    private RecordExposureTracker headerViewProvider;

    public void setHeaderViewProvider(RecordExposureTracker provider) {
        headerViewProvider = provider;
    }

    /**
     * The provider's getView runs at the start of every getView call in this adapter.
     */
    public RecordExposureTracker getRecordHeaderProvider() {
        return headerViewProvider;
    }

    /**
     * Adapter 的回调接口
     */
    public interface AdapterCallback {

        /**
         * Called once for each room bound by bindRoomItemHolder, with the index worked out there.
         */
        default void onItemBound(LiveRecordItemInfo item, int index) {
        }

        /**
         * Called every time a visible voice connection card binds.
         */
        default void onDataChanged() {
        }

        /**
         * Called with a room's model after its dynamic cover has loaded and been shown.
         */
        default void onItemCleared(@NonNull LiveRecordItemInfo item) {
        }
    }

    public interface CountdownListener {
        /**
         * Called from bindRoomItemHolder for a bound left-hand room whose countdown is positive
         * and flagged for display.
         */
        void onCountdownShown(LiveHomePageRoomItemView itemView, LiveRecordItemInfo itemInfo);
    }

    public interface ItemClickListener {
        /**
         * The position is the model's indexOfList, not the ListView position.
         */
        void onItemClick(View view, LiveRecordItemInfo itemInfo, int position);
    }

    public interface ItemLongClickListener {
        /**
         * The row holder comes from the view's tag and may be null if no long-click binding
         * happened.
         */
        void onItemLongClick(LiveAudioInfoHolderList.LiveRecordHolder recordHolder, LiveRecordItemInfo itemInfo, View view, int position);
    }

    public interface ViewRenderer {
        /**
         * Sees every getView call before the adapter builds its row, with the same convertView.
         */
        void getView(int position, View view, ViewGroup parent);
    }

    public interface BannerPreparedListener {
        /**
         * Given the shared category pager each time a category banner row binds.
         */
        void onBannerPrepared(AutoScrollViewPager categoryPager);
    }

    @Override
    public void onRecordItemBitmap(@Nullable LiveRecordItemInfo data, @Nullable Bitmap bitmap) {
        // Room views call this adapter, which passes the bitmap on to the host's listener when one
        // is set.
        if (coverDisplayListener != null) {
            coverDisplayListener.onRecordItemBitmap(data, bitmap);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // 清除动态封面
        if (dynamicCoverView != null) {
            // Rows are about to rebind, so the playing cover is hidden and released before
            // ListView reuses its view.
            LiveHomePageRoomItemView.log("notifyDataSetChanged()，当前动态封面置空");
            dynamicCoverView.hideDynamicCover(false);
            dynamicCoverView = null;
        }
        // The base refresh runs before the callbacks, so they see the adapter's new state.
        super.notifyDataSetChanged();
        if (dataSetChangedCallback != null) {
            dataSetChangedCallback.run();
        }
        if (delayedCallback != null) {
            // Removing before posting leaves at most one pending run, and each change restarts the
            // delay.
            TaskScheduler.removeMain(delayedCallback);
            TaskScheduler.postMainDelayed(delayedCallback, delayMillis);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four room sub-views registered in bindItemClick react. Other ids are ignored.
        if (v.getId() == LiveViewIds.live_item_record_name || v.getId() == LiveViewIds.live_item_record_cover
                || v.getId() == LiveViewIds.live_item_record_dynamic_cover
                || v.getId() == LiveViewIds.live_item_record_anchor_name) {
            // The model placed by bindItemClick. The callback is skipped when it is missing.
            LiveRecordItemInfo itemInfo = (LiveRecordItemInfo) v.getTag(ViewIds.framework_view_holder_data);
            if (itemInfo != null && itemClickListener != null) {
                itemClickListener.onItemClick(v, itemInfo, itemInfo.indexOfList);
                Logger.i(TAG, "onClick, indexOfList = " + itemInfo.indexOfList);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == LiveViewIds.live_item_record_name || v.getId() == LiveViewIds.live_item_record_cover
                || v.getId() == LiveViewIds.live_item_record_dynamic_cover
                || v.getId() == LiveViewIds.live_item_record_anchor_name) {
            LiveRecordItemInfo itemInfo = (LiveRecordItemInfo) v.getTag(ViewIds.framework_view_holder_data);
            // The row holder placed by bindItemLongClick, passed through even if null.
            LiveAudioInfoHolderList.LiveRecordHolder StyleItemInfo = (LiveAudioInfoHolderList.LiveRecordHolder) v.getTag(LiveViewIds.drabevan_room_item_data);
            // When no room data is set, the long press is not consumed, so the click listener may
            // also fire.
            if (itemInfo == null) {
                // Returning false lets the normal click handling still run for a view whose room
                // data is missing.
                return false;
            }
            // The long press counts as consumed only when a listener exists. Otherwise false is
            // returned.
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(StyleItemInfo, itemInfo, v, itemInfo.indexOfList);
                Logger.i(TAG, "onClick, indexOfList = " + itemInfo.indexOfList);
                return true;
            }
        }
        return false;
    }

    public void clearDynamicCache2() {
        LiveHomePageRoomItemView.log("clearDynamicCache()，当前动态封面置空");
        // Forgets the current cover without hiding it, so its view keeps whatever it was showing.
        dynamicCoverView = null;
    }

    public void destroy() {
        Logger.i(TAG, "destroy");
        LiveHomePageRoomItemView.log("Adapter destroy()，当前动态封面置空");
        // Dropped first, so a load finishing later finds no match and hides its view.
        dynamicCoverView = null;
        if (!CommonUtils.isCollectionEmpty(mHomeItemPersonalHolderSparseArray)) {
            Iterator<WeakReference<RoomItemHolder>> iterator = mHomeItemPersonalHolderSparseArray.iterator();
            while (iterator.hasNext()) {
                WeakReference<RoomItemHolder> reference = iterator.next();
                // Only holders still reachable have their attach listeners removed. The list
                // itself is not cleared.
                if (reference != null && reference.get() != null) {
                    reference.get().detachListener();
                    Logger.i(TAG, "destroy, mHomeItemPersonalHolderSparseArray release");
                }
            }
        }
        // Fold holders are released only on a fold screen.
        if (DensityUtils.isFoldScreen(mActivity) && !CommonUtils.isCollectionEmpty(mHomeItemPersonalHolderSparseArrayFold)) {
            Iterator<WeakReference<FoldHolder>> iterator = mHomeItemPersonalHolderSparseArrayFold.iterator();
            while (iterator.hasNext()) {
                WeakReference<FoldHolder> reference = iterator.next();
                if (reference != null && reference.get() != null) {
                    reference.get().release();
                    Logger.i(TAG, "destroy, mHomeItemPersonalHolderSparseArrayFold release");
                }
            }
        }
    }

    private void bindItemClick(@Nullable View view, LiveRecordItemInfo itemInfo) {
        if (view == null) {
            return;
        }
        // Every room sub-view shares this adapter as its click listener. The model rides on the
        // view tag and is read back in onClick.
        view.setOnClickListener(this);
        view.setTag(ViewIds.framework_view_holder_data, itemInfo);
    }

    private void bindItemLongClick(@Nullable View view, LiveAudioInfoHolderList.LiveRecordHolder recordHolder, LiveRecordItemInfo itemInfo) {
        if (view == null) {
            return;
        }
        // Stores the row holder for onLongClick. The room model was already tagged by
        // bindItemClick, which runs first.
        view.setOnLongClickListener(this);
        view.setTag(LiveViewIds.drabevan_room_item_data, recordHolder);
    }

    // 绑定一行左右两个房间
    @SuppressLint("SetTextI18n")
    private void bindRoomItemHolder(RoomItemHolder holder, LiveAudioInfoHolderList.LiveRecordHolder recordHolder,
                                    int position, boolean isFirstFold) {
        if (holder != null && recordHolder != null) {
            LiveRecordItemInfo leftInfo;
            // Fold mode applies only when the row has fold items. Otherwise the plain items are
            // read even on large screens.
            if (ScreenUtil.isLargeScreen() && recordHolder.hasFoldItems()) {
                if (isFirstFold) {
                    // Selects the fold group this half shows. The first group feeds the left
                    // FoldHolder half and the second the right.
                    recordHolder.moveToFirstFold();
                } else {
                    recordHolder.moveToSecondFold();
                }
                leftInfo = recordHolder.nextFold();
            } else {
                // Rewinds the row's cursor so the left room is always the first item, however many
                // times the row was read before.
                recordHolder.moveToFirst();
                leftInfo = recordHolder.next();
            }
            if (holder.leftRoom != null) {
                holder.leftRoom.bindData(leftInfo);
                holder.leftRoom.setHomeItemCoverDisplayCallback(this);
                if (leftInfo != null) {
                    bindItemClick(holder.leftRoom.getRecordCover(), leftInfo);
                    bindItemClick(holder.leftRoom.getDynamicCover(), leftInfo);
                    bindItemClick(holder.leftRoom.getRecordName(), leftInfo);
                    bindItemClick(holder.leftRoom.getAnchorName(), leftInfo);
                    bindItemLongClick(holder.leftRoom.getRecordCover(), recordHolder, leftInfo);
                    bindItemLongClick(holder.leftRoom.getDynamicCover(), recordHolder, leftInfo);
                    bindItemLongClick(holder.leftRoom.getRecordName(), recordHolder, leftInfo);
                    bindItemLongClick(holder.leftRoom.getAnchorName(), recordHolder, leftInfo);
                    // Fires only when a positive countdown is also flagged for display.
                    if (leftInfo.countdownTime > 0 && leftInfo.showCountdown) {
                        if (countdownListener != null) {
                            countdownListener.onCountdownShown(holder.leftRoom, leftInfo);
                        }
                    }
                    if (adapterCallback != null) {
                        // Row position 0 gives left index 1. Row 4 gives 9, and its right room
                        // gets (4+1)*2 = 10.
                        adapterCallback.onItemBound(leftInfo, position * 2 + 1);
                    }
                }
            }
            LiveRecordItemInfo rightInfo;
            // The right room is the next item after the left one. The cursor is then rewound so
            // the next bind starts over.
            if (ScreenUtil.isLargeScreen() && recordHolder.hasFoldItems()) {
                rightInfo = recordHolder.nextFold();
                if (isFirstFold) {
                    recordHolder.moveToFirstFold();
                } else {
                    recordHolder.moveToSecondFold();
                }
            } else {
                rightInfo = recordHolder.next();
                recordHolder.moveToFirst();
            }
            // A row with a single room hides the right slot and skips its listeners and callback.
            if (rightInfo == null) {
                holder.rightRoom.setVisibility(View.GONE);
                return;
            }
            holder.rightRoom.setVisibility(View.VISIBLE);
            if (holder.rightRoom != null) {
                holder.rightRoom.bindData(rightInfo);
                holder.rightRoom.setHomeItemCoverDisplayCallback(this);
                bindItemClick(holder.rightRoom.getRecordCover(), rightInfo);
                bindItemClick(holder.rightRoom.getDynamicCover(), rightInfo);
                bindItemClick(holder.rightRoom.getRecordName(), rightInfo);
                bindItemClick(holder.rightRoom.getAnchorName(), rightInfo);
                bindItemLongClick(holder.rightRoom.getRecordCover(), recordHolder, rightInfo);
                bindItemLongClick(holder.rightRoom.getDynamicCover(), recordHolder, rightInfo);
                bindItemLongClick(holder.rightRoom.getRecordName(), recordHolder, rightInfo);
                bindItemLongClick(holder.rightRoom.getAnchorName(), recordHolder, rightInfo);
                if (adapterCallback != null) {
                    adapterCallback.onItemBound(rightInfo, (position + 1) * 2);
                }
            }
        } else if (SchemeConfig.debugMode) {
            // Only debug builds throw. Release builds silently skip a null holder or row.
            throw new NullPointerException("holder or data is null");
        }
    }

    private void bindFoldHolder(FoldHolder holder, LiveAudioInfoHolderList.LiveRecordHolder recordHolder, int position) {
        // The same row feeds both halves, and the flag picks its first or second fold group.
        bindRoomItemHolder(FoldHolder.getLeftHolder(holder), recordHolder, position, true);
        bindRoomItemHolder(FoldHolder.getRightHolder(holder), recordHolder, position, false);
    }

    private void bindCategoryBanner(CategoryBannerHolder holder, int viewType) {
        if (holder == null) {
            return;
        }
        // The banner reads its data from holderList, not from a row holder.
        holder.bindBanner();
    }

    private void bindLiveBanner(BannerHolder holder, LiveAudioInfoHolderList.LiveRecordHolder recordHolder) {
        if (holder == null) {
            return;
        }
        if (recordHolder != null) {
            LiveHomeBannerTabs.BannerTab bannerTab = recordHolder.bannerTab;
            if (bannerTab != null) {
                List<LiveHomeBannerTabs.BannerInfo> channels = bannerTab.channels;
                if (channels != null && !channels.isEmpty()) {
                    holder.container.setVisibility(View.VISIBLE);
                    // The first banner, at position 0 or below, gets twice the top padding and no
                    // bottom padding. Later ones get normal top and bottom padding.
                    if (recordHolder.bannerTab.position <= 0) {
                        holder.container.setPadding(0, (int) mHomeItemPaddingTop * 2, 0, 0);
                    } else {
                        holder.container.setPadding(0, (int) mHomeItemPaddingTop, 0, (int) mHomeItemPaddingBottom);
                    }
                    holder.bannerView.setVisibility(View.VISIBLE);
                    holder.bannerView.setFragment(fragment);
                    holder.bannerView.bindListView(mListView);
                    // The data is handed over later through the view's message queue rather than
                    // during getView.
                    holder.bannerView.post(() -> holder.bannerView.setHomeBannerData(recordHolder.bannerTab.channels));
                    LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "buildLiveNewBannerHolder add mBannerView");
                    return;
                }
            }
        }
        holder.container.setVisibility(View.GONE);
        // Reached when the row, its tab or its channels are missing or empty.
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "buildLiveNewBannerHolder remove mBannerView");
    }

    private void bindSyBanner(SyBannerHolder holder, LiveAudioInfoHolderList.LiveRecordHolder recordHolder) {
        if (holder == null) {
            return;
        }
        // Unlike bindLiveBanner, the row holder itself is not null-checked here.
        SnYuHomeBannerTabs syBannerTab = recordHolder.syBannerTab;
        // 调试开关打开时追加一个 h5 页面 tab
        if (DebugInfoCollector.isLiveLocalDebug("焦点图h5", "home")) {
            // Behind a local debug switch, this shows an informational dialog and appends an h5
            // page tab, creating the tab container if the row has none.
            ConfirmDialogBuilder dialog = new ConfirmDialogBuilder<>(BaseApplication.getMainActivity());
            dialog.setMessage("焦点图h5甄选卡需要 mock /sprint-web/select/live/current为{\n    \"ret\": 0,\n    \"data\": {\n        \"anchorUid\": 10001,\n        \"iting\": \"iting://open?msg_type=137&liveroom_id=871995\"\n    }\n}");
            dialog.show();
            if (syBannerTab == null) {
                syBannerTab = new SnYuHomeBannerTabs();
                SnYuHomeBannerTabs.BannerTab tab = new SnYuHomeBannerTabs.BannerTab();
                tab.h5Page = true;
                tab.h5PageUrl = "http://mlive-test.example/live-toc-ssr/selection-live/banner";
                syBannerTab.add(tab);
            } else {
                SnYuHomeBannerTabs.BannerTab tab = new SnYuHomeBannerTabs.BannerTab();
                tab.h5Page = true;
                tab.h5PageUrl = "http://mlive-test.example/live-toc-ssr/selection-live/banner";
                syBannerTab.add(tab);
            }
        }
        // The container is shown only when at least one tab exists.
        if (syBannerTab != null && !syBannerTab.isEmpty()) {
            holder.container.setVisibility(View.VISIBLE);
            // This banner always gets the first-banner treatment of double top padding.
            holder.container.setPadding(0, (int) mHomeItemPaddingTop * 2, 0, 0);
            holder.bannerView.setVisibility(View.VISIBLE);
            holder.bannerView.setFragment(fragment);
            holder.bannerView.bindListView(mListView);
            // Copied to an effectively final local so that the posted lambda can capture it.
            SnYuHomeBannerTabs tabs = syBannerTab;
            holder.bannerView.post(() -> holder.bannerView.setHomeBannerData(tabs));
            LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "buildLiveNewBannerHolder add mBannerView");
            return;
        }
        holder.container.setVisibility(View.GONE);
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "buildLiveNewBannerHolder remove mBannerView");
    }

    private void initRoomItemHolder(RoomItemHolder holder, View itemView) {
        if (holder == null || itemView == null) {
            // Binding requires both views, so a missing one fails at creation time.
            throw new NullPointerException("");
        }
        holder.itemView = itemView;
        holder.leftRoom = (LiveHomePageRoomItemView) itemView.findViewById(LiveViewIds.live_item_record_left);
        holder.rightRoom = (LiveHomePageRoomItemView) itemView.findViewById(LiveViewIds.live_item_record_right);
        // Registered once per holder at creation, and removed only in destroy.
        holder.attachListener();
    }

    private void initFoldHolder(FoldHolder holder, View view) {
        if (holder == null || view == null) {
            throw new NullPointerException("");
        }
        View leftView = view.findViewById(LiveViewIds.calravio_home_item1_fold);
        // The outer edges get 10dp and the inner edge 5dp, so the two halves sit 10dp apart. The
        // cast requires a LinearLayout parent.
        if (leftView != null && leftView.getLayoutParams() != null) {
            ((LinearLayout.LayoutParams) leftView.getLayoutParams())
                    .setMargins(DensityUtils.dp2px(leftView.getContext(), 10.0F), DensityUtils.dp2px(leftView.getContext(), 6.0F),
                            DensityUtils.dp2px(leftView.getContext(), 5.0F), DensityUtils.dp2px(leftView.getContext(), 3.0F));
            // Padding is zeroed so that the margins alone set the spacing.
            leftView.setPadding(0, 0, 0, 0);
        }
        initRoomItemHolder(FoldHolder.getLeftHolder(holder), leftView);
        View rightView = view.findViewById(LiveViewIds.calravio_home_item2_fold);
        if (rightView != null && rightView.getLayoutParams() != null) {
            rightView.setPadding(0, 0, 0, 0);
            ((LinearLayout.LayoutParams) rightView.getLayoutParams())
                    .setMargins(DensityUtils.dp2px(rightView.getContext(), 5.0F), DensityUtils.dp2px(rightView.getContext(), 6.0F),
                            DensityUtils.dp2px(rightView.getContext(), 10.0F), DensityUtils.dp2px(rightView.getContext(), 3.0F));
        }
        initRoomItemHolder(FoldHolder.getRightHolder(holder), rightView);
    }

    private void bindTitle(TitleHolder holder, int viewType, int position) {
        if (holder == null) {
            return;
        }
        // The title row looks up its data again by position from the active list.
        holder.bindTitleAt(position);
    }

    private void bindVoiceConnection(VoiceConnectionHolder holder, LiveAudioInfoHolderList.LiveRecordHolder recordHolder) {
        if (holder == null) {
            return;
        }
        Home1v1CardEntryData connectionCard = recordHolder.connectionCard;
        // The card shows only when it exists, is flagged to show, and has at least one user.
        if (connectionCard != null && connectionCard.getShow() && connectionCard.getUserList() != null
                && !connectionCard.getUserList().isEmpty()) {
            holder.container.setVisibility(View.VISIBLE);
            holder.container.setPadding(0, DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 16.0F), 0, 0);
            LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "buildLiveNewBannerHolder add mBannerView");
            List<String> avatarUrls = new ArrayList<>();
            // Avatars keep the order of the user list.
            for (Home1v1CardUserInfo userInfo : connectionCard.getUserList()) {
                avatarUrls.add(userInfo.getAvatarUrl());
            }
            holder.avatarView.setImageUrls(avatarUrls);
            holder.titleView.setText(connectionCard.getCoverSubTitle());
            if (adapterCallback != null) {
                adapterCallback.onDataChanged();
            }
            // A new listener is set on each bind. It captures this card's data, and routing is
            // skipped when the card has no iting URL.
            holder.container.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(connectionCard.getItingUrl())) {
                    LiveUrlUtils.routeScheme(connectionCard.getItingUrl());
                    new ZalviDorManager.TraceBuilder().click(100046).createTrace();
                }
            });
            return;
        }
        holder.container.setVisibility(View.GONE);
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "buildLiveNewBannerHolder remove mBannerView");
    }

    /**
     * Wraps one row's left and right room views and relays the row's window detach to both of
     * them.
     */
    private static class RoomItemHolder implements View.OnAttachStateChangeListener {
        View itemView;
        LiveHomePageRoomItemView leftRoom;
        LiveHomePageRoomItemView rightRoom;

        /**
         * 注册 itemView 的 attach 状态监听
         */
        void attachListener() {
            if (itemView != null) {
                // Lets the row tell its room views when it leaves the window. Pairs with
                // detachListener.
                itemView.addOnAttachStateChangeListener(this);
                Logger.i(TAG, "init, addOnAttachStateChangeListener");
            }
        }

        void detachListener() {
            if (itemView != null) {
                itemView.removeOnAttachStateChangeListener(this);
                Logger.i(TAG, "release, removeOnAttachStateChangeListener");
            }
        }

        /**
         * 监听 itemView 的 attach / detach
         */
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Both rooms are told when the row leaves the window, for example when ListView
            // recycles it off screen.
            Logger.i(TAG, "onViewDetachedFromWindow");
            if (leftRoom != null) {
                leftRoom.onItemViewDetached(); // itemView 移出窗口时通知房间 View
            }
            if (rightRoom != null) {
                rightRoom.onItemViewDetached();
            }
        }
    }

    /**
     * One large-screen row split into two RoomItemHolders, each with its own left and right room.
     */
    private static class FoldHolder {
        private final RoomItemHolder leftHolder = new RoomItemHolder();
        private final RoomItemHolder rightHolder = new RoomItemHolder();

        static RoomItemHolder getLeftHolder(FoldHolder holder) {
            return holder.leftHolder;
        }

        static RoomItemHolder getRightHolder(FoldHolder holder) {
            return holder.rightHolder;
        }

        /**
         * Exceptions are printed rather than passed up to destroy. If the left detach throws, the
         * right one is skipped.
         */
        void release() {
            try {
                leftHolder.detachListener();
                rightHolder.detachListener();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Container and banner view of a live banner row, looked up once when the row is created.
     */
    private static class BannerHolder {
        FrameLayout container;
        LiveHomeBannerView bannerView;

        BannerHolder(@NonNull View view) {
            container = view.findViewById(LiveViewIds.live_fl_container);
            bannerView = view.findViewById(LiveViewIds.live_home_new_banner);
        }
    }

    private static class SyBannerHolder {
        FrameLayout container;
        SyLiveHomeBannerView bannerView;

        SyBannerHolder(@NonNull View view) {
            container = view.findViewById(LiveViewIds.live_fl_container);
            bannerView = view.findViewById(LiveViewIds.live_home_new_banner);
        }
    }

    private static class VoiceConnectionHolder {
        FrameLayout container;
        AvatarCarouselView avatarView;
        TextView titleView;

        VoiceConnectionHolder(@NonNull View view) {
            container = view.findViewById(LiveViewIds.live_fl_container);
            avatarView = view.findViewById(LiveViewIds.live_avatar_view);
            titleView = view.findViewById(LiveViewIds.live_tv_title);
            // Avatars are 50dp inside a 98x60dp container and overlap by 16dp.
            avatarView.setOverlapDp(16);
            avatarView.setContainerHeightDp(60);
            avatarView.setContainerWidthDp(98);
            avatarView.setViewSizeDp(50);
            avatarView.setBorderSmallDp(1);
            avatarView.setBorderLargeDp(1.5f);
        }
    }

    /**
     * Gives a web tab page most of the screen height inside the list and relays scroll-edge events
     * to its container.
     */
    private static class WebHolder implements ScrollEdgeListener {

        private final HomeDisallowInterceptFrameLayout interceptLayout;
        private final View itemView;
        private final BaseFragment fragment;
        private LiveChannel channel;

        public WebHolder(View convertView, BaseFragment fragment, ViewGroup parent) {
            this.fragment = fragment;
            this.itemView = convertView;
            // Works because the row was inflated against the ListView, which gives it AbsListView
            // params.
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
            // Needs the tab view that the channel row cached under the fragment's hash code, so a
            // channel row must have been created first.
            View tabView = (View) ((WeakReference) HomeChannelHolder9160.getTabViewCache().get(fragment.hashCode())).get();
            View fragmentView = fragment.getView();
            // Row height equals the fragment's content height minus the tab view's full height, so
            // the web page fills the area under the tabs.
            layoutParams.height = fragmentView.getMeasuredHeight() - fragmentView.getPaddingTop() - fragmentView.getPaddingBottom() -
                    tabView.getMeasuredHeight() - tabView.getPaddingTop() - tabView.getPaddingBottom();
            interceptLayout = convertView.findViewById(LiveViewIds.live_home_tab_web);
            // Lets the web container keep the list from intercepting its touch events.
            interceptLayout.setMDisallowInterceptTouchEventView(parent);
        }

        private void bindWebChannel(LiveRecordItemInfo itemInfo) {
            // 发现tab改变了，就删掉旧的fragment
            if (channel != itemInfo.webItemChannel) {
                // Compares by identity. A new channel object removes the old web fragment before
                // the new one is shown.
                interceptLayout.removeFragment(fragment);
            }
            // Shown on every bind, including when the channel is the same one.
            interceptLayout.showWebFragment(fragment, itemInfo.webItemChannel.getJumpUrl());
            channel = itemInfo.webItemChannel;
        }

        @Override
        public void onLeaveEdge() {
            interceptLayout.onLeaveEdge();
        }

        @Override
        public void onReachTop() {
            interceptLayout.onReachTop();
        }

        @Override
        public void onReachBottom() {
            interceptLayout.onReachBottom();
        }

        public void bindHolder(LiveAudioInfoHolderList.LiveRecordHolder data) {
            // The row must have at least one info item, and that item must carry a web channel.
            bindWebChannel(data.getInfoItems()[0]);
        }
    }

    /**
     * An inner class, because it reads holderList and fragment from the adapter and writes the
     * shared categoryPager.
     */
    private class CategoryBannerHolder {
        CirclePageIndicator indicator;
        CategoryBannerAdapter pagerAdapter;

        public CategoryBannerHolder(View convertView) {
            // Overwrites the adapter's categoryPager, so later binds and the prepared callback use
            // this row's pager.
            categoryPager = convertView.findViewById(LiveViewIds.live_category_banner);
            indicator = convertView.findViewById(LiveViewIds.live_indicator_dot);
        }

        private void recordBannerClick(int curIndex) {
            if (holderList == null) return;
            ArrayList<CategoryBanner> categoryBanners = holderList.categoryBanners;
            // Indices past the banner list are dropped with no trace reported.
            if (categoryBanners == null || categoryBanners.size() <= curIndex) return;
            CategoryBanner categoryBanner = holderList.categoryBanners.get(curIndex);
            if (categoryBanner != null) {
                Map refreshTrace = TraceProps.createSlipPageTraceProps(categoryBanner.getXmRequestId(), categoryBanner.getName());
                // The reported position is 1-based, so index 0 is sent as "1".
                new ZalviDorManager.TraceBuilder().setMetaId(39089).setServiceId("slipPage")
                        .put("itingUrl", holderList.categoryBanners.get(curIndex).getItingUrl())
                        .put("position", "" + (curIndex + 1))
                        .put("currPage", "liveCategoryList")
                        .putAll(refreshTrace)
                        .createTrace();
            }
        }

        /**
         * 绑定banner
         */
        public void bindBanner() {
            // Throws if holderList or its banner list is null.
            int realCount = holderList.categoryBanners.size();
            // The first bind wires the auto-scrolling loop pager and its indicator and selects
            // page 0. Later binds rebuild only when the model is flagged for refresh.
            if (pagerAdapter == null) {
                pagerAdapter = new CategoryBannerAdapter(mActivity, categoryPager, fragment, holderList.categoryBanners);
                categoryPager.setWillOnDetach(true);
                categoryPager.setEnableAutoScroll(true);
                categoryPager.setLoopPagerAdapter(pagerAdapter);
                categoryPager.setSwapDuration(4000);
                indicator.setPagerRealCount(realCount);
                indicator.setViewPager(categoryPager);
                indicator.setCircle(true);
                // Triggers page-0 handling at once, since no page change fires on first display.
                pagerAdapter.onPageSelected(0); // 初始化情况下刷新
                if (bannerPreparedListener != null) {
                    bannerPreparedListener.onBannerPrepared(categoryPager);
                }
                LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "add mOnCategoryBannerPrepared");
            } else {
                if (holderList.isCategoryBannerRefresh) {
                    // 上报 slipPage 埋点
                    recordBannerClick(categoryPager.getCurrentItem() + 1);
                    pagerAdapter = new CategoryBannerAdapter(mActivity, categoryPager, fragment, holderList.categoryBanners);
                    pagerAdapter.setItems(holderList.categoryBanners); // 实时替换数据源
                    indicator.setPagerRealCount(realCount);
                    // A fresh adapter is set rather than updating the old one, so the pager starts
                    // over with the new banners.
                    categoryPager.setLoopPagerAdapter(pagerAdapter); // 重新设置adapter
                    categoryPager.setWillOnDetach(true);
                    pagerAdapter.notifyDataChanged();
                }
                if (bannerPreparedListener != null) {
                    bannerPreparedListener.onBannerPrepared(categoryPager);
                }
            }
            // The refresh flag is cleared after every bind, so a later rebind of the same model
            // does not rebuild again.
            holderList.isCategoryBannerRefresh = false;
            // A single banner, or none, hides the indicator but keeps its space.
            if (realCount <= 1) {
                indicator.setVisibility(View.INVISIBLE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Title row with optional icon, bound from the row holder's title and imageRes.
     */
    private class TitleHolder {
        TextView titleText;
        ImageView titleIcon;

        public TitleHolder(View convertView) {
            titleText = convertView.findViewById(LiveViewIds.live_tv_title);
            titleIcon = convertView.findViewById(LiveViewIds.live_iv_title);
        }

        /**
         * 给item设置文字
         *
         * @param position
         */
        public void bindTitleAt(int position) {
            LiveAudioInfoHolderList.LiveRecordHolder recordHolder;
            // Uses the same list rule as getView, so the title matches the row being drawn.
            if (ScreenUtil.isLargeScreen() && !CommonUtils.isCollectionEmpty(foldHolders)) {
                recordHolder = foldHolders.get(position);
            } else {
                recordHolder = mRecordHolders.get(position);
            }
            if (recordHolder == null) return;
            titleText.setText(recordHolder.title);
            // A resource id of 0 means no icon, and the view is collapsed.
            if (recordHolder.imageRes != 0) {
                titleIcon.setImageResource(recordHolder.imageRes);
                titleIcon.setVisibility(View.VISIBLE);
            } else {
                titleIcon.setVisibility(View.GONE);
            }
        }
    }
}
