/*
 * Builds and drives a paged gift panel. init() observes gift data from a GiftPanelLoader, and each
 * GiftInfoCombine it delivers is queued in pendingCombines. The queue is parsed one combine at a
 * time on a background executor into a PageBuildResult, which is then applied on the main thread
 * to rebuild a ViewPager. Parsing splits the package items, the gift tabs of one chosen category
 * and the brocade bag items into pages of eight, records each tab's absolute page range in a
 * PageInfo2, and restores the earlier selection or falls back to a first item. Pager page changes
 * update the indicator, the tab state and the selection, and a broadcast flips a gift holder to a
 * related gift; setCallback must come before init(), and release() undoes the receiver and the
 * observer.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.broadcast.BroadcastUtil;
import app.util.arraymap.ArrayMap2;
import app.util3.BackgroundExecutor;
import app.log2.BusinessLogger;
import app.log2.Log2;
import app.resources2.ViewIds;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.reflect.ReflectUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.BaseHolderAdapter;
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.GiftDataAdapter;
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.GiftPanelLists;
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.GiftViewPagerAdapter;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseGiftPanelItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine.CategoryGift;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine.CategoryGift.TabGift;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine.GiftInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftPanelActivityTabInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftPanelLikeGiftItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftPanelLikePackageItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.view.ContentGridView;
import com.obratec.ting.android.live.common.lib.gift.panel.view.HorizontalProgressBar;
import com.obratec.ting.android.live.common.lib.gift.panel.view.PageIndicator;
import com.obratec.ting.android.live.common.lib.utils.ListUtil;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 公用的礼物面板页, 按标签分页展示背包、礼物和房间锦囊, 并记录选中的礼物
 */
public class GiftPanelPage implements View.OnClickListener,
        View.OnAttachStateChangeListener {
    private static final String TAG = "CommonGiftPage";
    private final Activity activity;
    private final ViewGroup rootView;
    private final View anchorView;

    /**
     * Tab type of the gift tab last shown, or -1 before any tab change and for the package and
     * brocade tabs; buildPageData uses it to reopen the same gift tab when the old selected gift
     * is gone.
     */
    private int currentTabType = -1;

    /**
     * Absolute pager position of the current page, -1 until a page is chosen; set from each
     * applied build and from page changes, and read by clearSelection, the relation broadcast and
     * the brocade fallback in buildPageData.
     */
    private int selectedPage = -1;
    /**
     * Index in pages of the tab last shown, -1 until onTabChanged runs; within buildPageData it is
     * read only by the brocade bag fallback.
     */
    private int currentTabPosition = -1;

    // 待解析的礼物数据
    private final ArrayList<GiftInfoCombine> pendingCombines = new ArrayList<>();

    /**
     * Handles the related-gift click broadcast. Both ids must be positive, so missing extras,
     * which read as 0, are ignored. It finds the main gift's index on the current page's adapter,
     * then the chosen gift's index among that holder's related gifts, and flips the holder there
     * and marks it selected.
     */
    private final BroadcastReceiver relationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("GIFT_GIFT_RELATION_CLICK".equals(intent.getAction())) {
                long idRelationMain = intent.getLongExtra("GIFT_ID_RELATION_MAIN", 0);
                long idRelationChoose = intent.getLongExtra("GIFT_ID_RELATION_CHOOSE", 0);
                Logger.i(TAG, "主礼物Id:" + idRelationMain + "  关联礼物id:" + idRelationChoose);
                if (idRelationMain > 0 && idRelationChoose > 0) {
                    int flipper;//viewpager2的位置
                    // Only the page at selectedPage is searched, so a main gift on any other page
                    // is not found and nothing changes.
                    BaseHolderAdapter adapter = getAdapterAt(selectedPage);
                    if (adapter != null) {
                        List<BaseGiftPanelItem> itemInfos = adapter.getPanelItems();
                        int viewPagerGiftPosition = -1;
                        if (itemInfos != null && !itemInfos.isEmpty()) {
                            for (int i = 0; i < itemInfos.size(); i++) {
                                BaseGiftPanelItem item = itemInfos.get(i);
                                if (item instanceof GiftInfoCombine.GiftInfo) {
                                    if (idRelationMain == ((GiftInfoCombine.GiftInfo) item).getId()) {
                                        viewPagerGiftPosition = i;
                                        Logger.i(TAG, "BroadcastReceiver:主礼物位置:" + viewPagerGiftPosition);
                                        break;
                                    }
                                }
                            }
                        }

                        if (viewPagerGiftPosition != -1) {//表示找到了主礼物
                            BaseHolderAdapter.ItemHolder holder = adapter.getHolder(viewPagerGiftPosition);
                            if (holder instanceof GiftDataAdapter.GiftHolder) {
                                GiftDataAdapter.GiftHolder giftHolder = (GiftDataAdapter.GiftHolder) holder;
                                List<GiftInfoCombine.GiftInfo> relationList = giftHolder.relatedGifts;
                                // The index in the related-gift list is used directly as the flip
                                // position; the loop stops at the first match only when the holder
                                // has a flipper.
                                for (int i = 0; i < relationList.size(); i++) {
                                    GiftInfoCombine.GiftInfo relation = relationList.get(i);
                                    if (idRelationChoose == relation.getId()) {
                                        flipper = i;
                                        Logger.i(TAG, "BroadcastReceiver:关联礼物位置在viewpager2里的位置:" + flipper);
                                        if (giftHolder.flipper != null) {
                                            giftHolder.flipTo(flipper);
                                            giftHolder.setSelected(true, layoutType, false);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * pages 缓存
     */
    private ArrayList<PageInfo2> pages;
    /**
     * Rows of the last applied build, one GiftPanelLists per pager position; each bind creates the
     * pager adapter over this list.
     */
    private List<GiftPanelLists> rows;
    private HorizontalProgressBar loadingView;
    private TextView reloadView;
    private boolean needRebind;
    private final GiftPanelListener listener;
    private GiftPanelLoader<?> callback;
    private final int layoutType;
    private final boolean showAll;
    private GiftViewPagerAdapter pagerAdapter;
    /**
     * Set by setBeanSelected, by the pager adapter's selection callback, by selectPageItem and by
     * each applied build; buildPageData reads it to bring the same item back selected.
     */
    private BaseGiftPanelItem selectedItem;// 当前选中的bean, 可能是GiftInfo, 背包item或房间锦囊item
    private GiftInfoCombine combine;

    /**
     * Values 1 and 2 make buildPageData pick gift categories 1 and 8; any other value uses the
     * loader's gift tab type.
     */
    private final int panelType;//面板类型

    private int pageLimit;
    private ViewPager pager;
    private PageIndicator pageIndicator;
    private PageSelectListener pageSelectListener;
    private DismissListener dismissListener;
    private LiveData<GiftInfoCombine> combineLiveData;
    private PagesListener pagesListener;
    private boolean selectable;

    /**
     * The relation receiver is registered here, so release() must be called to unregister it;
     * listener, layoutType, showAll and panelType stay fixed for the life of the page.
     */
    public GiftPanelPage(Activity activity, ViewGroup rootView, View anchorView,
                         GiftPanelListener listener, int layoutType,
                         boolean showAll, int panelType) {
        this.listener = listener;
        this.activity = activity;
        this.layoutType = layoutType;
        this.showAll = showAll;
        this.rootView = rootView;
        this.anchorView = anchorView;
        this.panelType = panelType;
        BroadcastUtil.registerReceiver("GIFT_GIFT_RELATION_CLICK", relationReceiver);
    }

    // 兜底的LifecycleOwner, 其生命周期始终为DESTROYED
    private final LifecycleOwner lifecycleOwner = new LifecycleOwner() {
        @Override
        @NonNull
        public Lifecycle getLifecycle() {
            return emptyLifecycle;
        }
    };

    /**
     * Chooses the owner used to observe and to stop observing the gift LiveData: the root view's
     * context first, then the activity, else a toast and the fallback owner. Because the fallback
     * reports DESTROYED, LiveData.observe ignores a registration made with it, so no gift data
     * would arrive.
     */
    @NonNull
    private LifecycleOwner getLifecycleOwner() {
        if (getRootView() != null && getRootView().getContext() instanceof LifecycleOwner) {
            return (LifecycleOwner) getRootView().getContext();
        }

        if (activity != null && activity instanceof LifecycleOwner) {
            return (LifecycleOwner) activity;
        }
        ToastUtil.showToast("getLifecycleOwner null!!");
        return lifecycleOwner;
    }

    /**
     * Lifecycle of the fallback owner: it keeps no observers and always reports DESTROYED.
     */
    private final Lifecycle emptyLifecycle = new Lifecycle() {
        @Override
        public void addObserver(@NonNull LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(@NonNull LifecycleObserver observer) {
        }

        @NonNull
        @Override
        public Lifecycle.State getCurrentState() {
            return Lifecycle.State.DESTROYED;
        }
    };

    /**
     * callback must be set through setCallback before init, because requestGiftList is called on it
     * here. The views are bound before observing so that the first callback can already update the
     * loading state.
     */
    public void init() {
        // Attach and detach of the root view are only logged.
        rootView.addOnAttachStateChangeListener(this);
        bindViews();
        // This LiveData is the only one this page observes; showLoading and reloadGifts ignore the
        // LiveData they get back, and release() removes the observers added here.
        combineLiveData = callback.requestGiftList();
        combineLiveData.observe(getLifecycleOwner(), new Observer<GiftInfoCombine>() {
            @Override
            public void onChanged(@Nullable GiftInfoCombine giftInfoCombine) {
                onGiftInfoLoaded(giftInfoCombine);
            }
        });
    }

    /**
     * Puts the activity's like gifts into the tab lists in place. Old like items are removed
     * first, so running this again on the same lists does not add duplicates. A like item goes
     * into every tab whose tabType equals its subTableType, at its one-based position, which must
     * fall inside the list: for 5 gifts, position 3 goes to index 2, while position 6 gives index
     * 5, which is not below 5, so it is skipped. Items go in list order, so an earlier insert
     * shifts later ones.
     */
    @WorkerThread
    protected void insertLikeGifts(GiftInfoCombine combine, List<TabGift> alls) {
        if (alls == null || combine == null)
            return;
        GiftPanelActivityTabInfo activityTabInfo = combine.activityTabInfo;
        if (!alls.isEmpty()) { // 先清除所有可能存在的喜爱礼物
            for (TabGift tabGift : alls) {
                Iterator<GiftInfo> iterator = tabGift.getGifts().iterator();
                while (iterator.hasNext()) {
                    final GiftInfo giftInfo = iterator.next();
                    if (giftInfo instanceof GiftPanelLikeGiftItem) {
                        iterator.remove();
                    }
                }
            }
        }

        if (activityTabInfo != null && activityTabInfo.likeGiftLists != null && !activityTabInfo.likeGiftLists.isEmpty()) {
            for (GiftPanelLikeGiftItem item : activityTabInfo.likeGiftLists) {
                for (TabGift tabGift : alls) {
                    if (tabGift.tabType == item.subTableType) {
                        int index = item.position - 1;
                        if (index >= 0 && (tabGift.getGifts() != null && index < tabGift.getGifts().size())) {
                            tabGift.getGifts().add(index, item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scheme as insertLikeGifts for the single package list: old like package items are
     * removed, then each configured one is inserted at position - 1 when that index is inside the
     * list, so position 1 puts it first.
     */
    @WorkerThread
    protected void insertLikePackages(GiftInfoCombine combine, List<PackageInfo.Item> gifts) {
        if (gifts == null || combine == null)
            return;
        GiftPanelActivityTabInfo activityTabInfo = combine.activityTabInfo;
        if (!gifts.isEmpty()) { // 先清除所有可能存在的喜爱礼物
            Iterator<PackageInfo.Item> iterator = gifts.iterator();
            while (iterator.hasNext()) {
                final PackageInfo.Item item = iterator.next();
                if (item instanceof GiftPanelLikePackageItem) {
                    iterator.remove();
                }
            }
        }
        if (activityTabInfo != null && activityTabInfo.likePackageLists != null && activityTabInfo.likePackageLists.size() > 0) {
            for (GiftPanelLikePackageItem item : activityTabInfo.likePackageLists) {
                int index = item.position - 1;
                if (index >= 0 && index < gifts.size()) {
                    gifts.add(index, item);
                }
            }
        }
    }

    /**
     * realBindViewPager sets the new pager adapter here on every bind, so a listener set from
     * outside lasts only until the next bind.
     */
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Shows the progress bar and asks the loader again; new data arrives only through the LiveData
     * observed in init().
     */
    public void showLoading() {
        updateLoadingState(0);
        callback.requestGiftList();
    }

    public void reloadGifts() {
        callback.requestGiftList();
    }

    /**
     * Deselects the items of the current page and only records bean; bean's own selected flag is
     * not set here. The record matters at the next parse, where buildPageData looks for an item
     * with bean's id and selects it again.
     */
    public void setBeanSelected(BaseGiftPanelItem bean) {
        Logger.i(TAG, "setBeanSelected, old BeanSelected = " + selectedItem
                + ", \n new BeanSelected = " + bean);
        clearSelection();
        selectedItem = bean;
    }

    /**
     * page is an index into the tabs, not a pager position, and is mapped to the first pager
     * position of that tab. With a package tab of 2 pages and a gift tab of 3, selectPage(1) calls
     * setCurrentItem(2). Out-of-range indexes, and calls made before the first build is applied,
     * are ignored.
     */
    public void selectPage(int page, boolean fromUser) {
        if (pages == null || page < 0 || page >= pages.size()) {
            return;
        }
        PageInfo2 pageInfo2 = pages.get(page);
        pager.setCurrentItem(pageInfo2.startPosition, fromUser);
    }

    /**
     * Returns the grid adapter of the view the pager adapter has cached for index. It returns null
     * when no pager adapter exists yet or the cached entry is not a ContentGridView, and each null
     * case is logged under the callback's panel type.
     */
    private BaseHolderAdapter getAdapterAt(int index) {
        if (pagerAdapter != null) {
            ArrayMap2 views = pagerAdapter.getViewCache();
            GridView gv = null;
            if (views.get(index) instanceof ContentGridView) {
                gv = (ContentGridView) views.get(index);
                if (gv != null) {
                    return (BaseHolderAdapter) gv.getAdapter();
                }
            } else {
                if (callback != null) {
                    BusinessLogger.logWithBusiness(callback.getPanelType(), "CommonGiftPage views:" + views + ",index:" + index);
                }
            }

        } else {
            if (callback != null) {
                BusinessLogger.logWithBusiness(callback.getPanelType(), "CommonGiftPage mAdapter is null");
            }
        }
        return null;
    }

    /**
     * Must be set before init(), showLoading() or reloadGifts(), which use it directly;
     * buildPageData also reads its tab flags, batch-send flag and gift tab type.
     */
    public void setCallback(GiftPanelLoader callback) {
        this.callback = callback;
    }

    public void setPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    /**
     * Looks up the pager, loading bar, reload view and indicator in rootView. Clicks on the reload
     * view go to onClick, and every page the pager selects goes to onPageChanged.
     */
    private void bindViews() {
        pager = rootView.findViewById(ViewIds.live_pager_show_gifts);
        loadingView = (HorizontalProgressBar) rootView.findViewById(ViewIds.live_gift_loading_view);
        reloadView = (TextView) rootView.findViewById(ViewIds.live_gift_reload);
        reloadView.setOnClickListener(this);
        pageIndicator = rootView.findViewById(ViewIds.live_gift_commind_indicator);
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int position) {
                    Logger.i(TAG, "initPageView, onPageSelected, position = " + position);
                    onPageChanged(position);
                }
            });
        }
    }

    /**
     * Runs on the background executor and turns one combine into tabs and rows without touching
     * views. Rows are pages of at most eight items, laid out as the package tab, then the gift
     * tabs of one category, then the brocade bag tab, and each PageInfo2 holds its absolute range
     * [startPosition, endPosition). It reads selectedItem, currentTabType, currentTabPosition and
     * selectedPage to choose the item that comes back selected, and it sets selected flags on the
     * items themselves. A null combine gives an empty result whose tabs and rows are null.
     */
    @WorkerThread
    private PageBuildResult buildPageData(GiftInfoCombine combine) {
        PageBuildResult result = new PageBuildResult();
        if(combine == null) {
            return result;
        }
        Logger.i(TAG, "initPagerList2, mBeanSelected = " + selectedItem);
        ArrayList<PageInfo2> pages = new ArrayList<>();
        List<GiftPanelLists> rows = new ArrayList<>();
        // The lists are handed to the result before they are filled, so the ones built below are
        // the ones returned.
        result.setTabs(pages);
        result.setRows(rows);

        int totalPageCount = 0;
        int pageCount = 0;
        // Pages used by the package tab, which always starts at 0; the first gift page sits at
        // this position.
        int packagePageCount = 0;// 背包页
        int curCount;
        // 背包
        if (combine.packageInfo != null && callback.hasPackageTab()) {
            result.setPackageInfo(combine.packageInfo);
            if (result.getPackageInfo().items == null) {
                result.getPackageInfo().items = new ArrayList<>();
            }
            List<PackageInfo.Item> gifts = result.getPackageInfo().items;
            insertLikePackages(combine, gifts);
            PageInfo2 pageInfo = new PageInfo2();
            pageInfo.title = "背包";
            // -100 marks a tab that is not a gift tab; onTabChanged turns it into currentTabType
            // -1.
            pageInfo.tabType = -100;
            boolean unSelected = false;
            if (!CommonUtils.isCollectionEmpty(gifts)) {
                // Ceiling of size / 8: 19 items give (19 + 7) / 8 = 3 pages, covering [0, 8), [8,
                // 16) and [16, 19).
                curCount = (gifts.size() + 7) / 8;
                pageCount += curCount;
                int i = 0;
                int j = 0;
                PackageInfo.Item lastPackageInfo = null;
                // Only a package item without hasRoomPackageTip is looked for here; items with the
                // tip are matched in the brocade section below.
                if (selectedItem instanceof PackageInfo.Item && !((PackageInfo.Item) selectedItem).hasRoomPackageTip) {
                    lastPackageInfo = (PackageInfo.Item) selectedItem;
                    unSelected = true;
                }
                while (j < curCount) {
                    // i becomes the exclusive end of page j, cut to the list size on the last
                    // page.
                    i = j * 8;
                    if (i + 8 > gifts.size()) {
                        i = gifts.size();
                    } else {
                        i += 8;
                    }
                    List<PackageInfo.Item> packageInfos = result.getPackageInfo().items.subList(j * 8, i);
                    GiftPanelLists list = new GiftPanelLists();
                    list.packageItems = packageInfos;
                    rows.add(list);
                    if (lastPackageInfo != null) {
                        // 上次选中的这一页,默认选中它.
                        for (PackageInfo.Item info : packageInfos) {
                            if (info.id == (lastPackageInfo.id)) {
                                info.setSelected(true);
                                result.setSelected(info);
                                result.setSelectedPage(j);
                                unSelected = false;
                            } else {
                                info.setSelected(false);
                            }
                        }
                    }
                    j++;
                }
                // Reached only when the old selection was a package item whose id no longer
                // appears in any page.
                if (unSelected && !CommonUtils.isCollectionEmpty(rows)) {
                    // 默认选中背包第一页第一个物品
                    result.setSelectedPage(0);
                    GiftPanelLists list = rows.get(0);
                    PackageInfo.Item lastPackageInfo1 = null;
                    if(!CommonUtils.isCollectionEmpty(list.packageItems)) {
                        lastPackageInfo1 = list.packageItems.get(0);
                    }
                    if (lastPackageInfo1 != null) {
                        result.setSelected(lastPackageInfo1);
                        result.getSelected().setSelected(true);
                    }
                }
            } else {
                // 还没有数据,但是也要占位
                GiftPanelLists list = new GiftPanelLists();
                list.packageItems = new ArrayList<>();
                rows.add(list);
                pageInfo.empty = true;
                // An old package selection cannot survive an empty tab, so the selection is
                // cleared and page 0 chosen.
                if (selectedItem instanceof PackageInfo.Item && !((PackageInfo.Item) selectedItem).hasRoomPackageTip) {
                    result.setSelectedPage(0);
                    result.setSelected(null);
                }
                // The placeholder still counts as one page, keeping pages, positions and rows in
                // step.
                pageCount = 1;
            }
            // Positions are absolute: the package tab spans [0, pageCount), and totalPageCount
            // then becomes the start of the next tab.
            pageInfo.pageCount = pageCount;
            pageInfo.startPosition = totalPageCount;
            pageInfo.endPosition = totalPageCount + pageCount;
            pages.add(pageInfo);
            totalPageCount += pageCount;
            packagePageCount = pageCount;
            pageCount = 0;
        }

        // 礼物
        CategoryGift categoryGift = null;
        // A category is picked only when batch send is enabled. Panel types 1 and 2 look for
        // categories 1 and 8, and any other type looks for the loader's gift tab type. The loop
        // does not stop at a match, so with duplicates the last matching category wins.
        if (callback.isBatchSendEnabled() && !CommonUtils.isCollectionEmpty(combine.categoryGifts)) {
            // 面板类型1和2按固定分类取礼物, 其余按当前礼物标签取
            boolean isRoom = panelType == 2 || panelType == 1;
            for (CategoryGift g : combine.categoryGifts) {
                if (isRoom) {
                    switch (panelType) {
                        case 1:
                            if (g.category == 1) {
                                categoryGift = g;
                            }
                            break;
                        case 2:
                            if (g.category == 8) {
                                categoryGift = g;
                            }
                            break;
                        default:
                    }
                } else {
                    if (callback.getGiftTabType() == g.category) {
                        categoryGift = g;
                    }
                }
            }
        }

        // Gift pages come only from the chosen category; without one, no gift tabs are built.
        if (callback.isBatchSendEnabled() && categoryGift != null && categoryGift.tabGifts != null) {
            // 把当前可展示的礼物列表中,把喜爱礼物插入进去
            insertLikeGifts(combine, categoryGift.tabGifts);
            // unSelected stays true while a previously selected GiftInfo has not been found in any
            // page.
            GiftInfo lastGift = null;
            boolean unSelected = false;
            if (selectedItem instanceof GiftInfo) {
                lastGift = (GiftInfo) selectedItem;
                unSelected = true;
            }
            for (TabGift tabGift : categoryGift.tabGifts) {
                // Tab type 4, tabs without gifts and tabs without a name get no pages.
                if (4 != tabGift.tabType) {
                    if (!CommonUtils.isCollectionEmpty(tabGift.getGifts())) {
                        if (!TextUtils.isEmpty(tabGift.tabName)) {
                            curCount = (tabGift.getGifts().size() + 7) / 8;
                            pageCount += curCount;
                            int i;
                            int j = 0;
                            PageInfo2 pageInfo = new PageInfo2();
                            PageInfo2 infoPage;
                            while (j < curCount) {
                                i = j * 8;
                                if (i + 8 > tabGift.getGifts().size()) {
                                    i = tabGift.getGifts().size();
                                } else {
                                    i += 8;
                                }
                                List<GiftInfo> gifts = tabGift.getGifts().subList(j * 8, i);
                                GiftPanelLists column = new GiftPanelLists();
                                if (lastGift != null) {
                                    for (GiftInfo gift : gifts) {
                                        // A gift matches when findRelationGift returns an item for
                                        // the old id. The gift's own and its related gifts'
                                        // relation flags are cleared, the returned item gets
                                        // relationSelected and selected, and the old selectedItem
                                        // object, not the returned one, goes into the result;
                                        // scanning of that page stops at the match.
                                        BaseGiftPanelItem startGift = gift.findRelationGift(lastGift.id);
                                        if (startGift != null) {
                                            gift.relationSelected = false;
                                            if (gift.getRelatedGifts() != null && !gift.getRelatedGifts().isEmpty())
                                                for (GiftInfo relationGift : gift.getRelatedGifts()) {
                                                    relationGift.relationSelected = false;
                                                }
                                            unSelected = false;
                                            startGift.relationSelected = true;
                                            startGift.setSelected(true);
                                            // totalPageCount is this tab's start, so the stored
                                            // position is absolute: for a tab starting at 3, page
                                            // j = 1 gives 4.
                                            result.setSelectedPage(totalPageCount + j);
                                            result.setSelected(lastGift);
                                            break;
                                        } else {
                                            gift.setSelected(false);
                                        }
                                    }
                                }
                                column.giftInfos = gifts;
                                rows.add(column);
                                j++;
                            }
                            infoPage = pageInfo;
                            // The tab spans [totalPageCount, totalPageCount + pageCount) in pager
                            // positions, after which pageCount is reset for the next tab.
                            infoPage.pageCount = pageCount;
                            infoPage.startPosition = totalPageCount;
                            infoPage.endPosition = totalPageCount + pageCount;
                            infoPage.title = tabGift.tabName;
                            infoPage.tabType = tabGift.tabType;
                            pages.add(pageInfo);
                            totalPageCount += pageCount;
                            pageCount = 0;
                        }
                    }
                }
            }
            // The old gift is gone and at least one page follows the package pages. The start of
            // the tab with currentTabType is used if that tab still exists, else the first gift
            // page at packagePageCount: with 2 package pages and no matching tab, page 2.
            if (unSelected && !CommonUtils.isCollectionEmpty(rows) && packagePageCount < rows.size()) {
                Logger.i(TAG, "initPagerList2, packagePageCount = " + packagePageCount);
                int tabPage = -1;
                if (currentTabType != -1) {
                    for (int index = 0; index < pages.size(); index++) {
                        PageInfo2 info = pages.get(index);
                        if (info.tabType == currentTabType) {
                            tabPage = index;
                            break;
                        }
                    }
                }
                if (tabPage >= 0) {
                    result.setSelectedPage(pages.get(tabPage).startPosition);
                } else {
                    result.setSelectedPage(packagePageCount);
                }
                // 默认选中该页第一个礼物
                GiftPanelLists list = rows.get(result.getSelectedPage());
                GiftInfo lastPackageInfo1 = null;
                if(!CommonUtils.isCollectionEmpty(list.giftInfos)) {
                    lastPackageInfo1 = list.giftInfos.get(0);
                }
                if (lastPackageInfo1 != null) {
                    result.setSelected(lastPackageInfo1);
                    result.getSelected().setSelected(true);
                }
            }
        } else if (result.getTabs() == null) {
            needRebind = false;
        }

        // 锦囊
        if (combine.brocadeBagInfo != null && callback.hasBrocadeTab() && combine.brocadeBagInfo.showEntrance) {
            result.setPackageInfo(combine.brocadeBagInfo);
            if (result.getPackageInfo().items == null) {
                result.getPackageInfo().items = new ArrayList<>();
            }
            List<PackageInfo.Item> gifts = result.getPackageInfo().items;
            PageInfo2 pageInfo = new PageInfo2();
            pageInfo.title = "房间锦囊";
            pageInfo.tabType = -100;
            int curCount2;
            boolean unSelected = false;
            if (!CommonUtils.isCollectionEmpty(gifts)) {
                curCount2 = (gifts.size() + 7) / 8;
                int i = 0;
                int j = 0;
                PackageInfo.Item lastPackageInfo = null;
                // Only a previous item with hasRoomPackageTip is looked for here.
                if (selectedItem instanceof PackageInfo.Item && ((PackageInfo.Item) selectedItem).hasRoomPackageTip) {
                    lastPackageInfo = (PackageInfo.Item) selectedItem;
                    unSelected = true;
                }
                while (j < curCount2) {
                    i = j * 8;
                    if (i + 8 > gifts.size()) {
                        i = gifts.size();
                    } else {
                        i += 8;
                    }
                    List<PackageInfo.Item> packageInfos = result.getPackageInfo().items.subList(j * 8, i);
                    GiftPanelLists column = new GiftPanelLists();
                    column.otherPackageItems = packageInfos;
                    rows.add(column);
                    if (lastPackageInfo != null) {
                        for (PackageInfo.Item info : packageInfos) {
                            if (info.id == (lastPackageInfo.id)) {
                                info.setSelected(true);
                                result.setSelected(info);
                                // Absolute position: the brocade tab starts after all package and
                                // gift pages.
                                result.setSelectedPage(totalPageCount + j);
                                unSelected = false;
                            } else {
                                info.setSelected(false);
                            }
                        }
                    }
                    j++;
                }
            } else {
                GiftPanelLists column = new GiftPanelLists();
                column.otherPackageItems = new ArrayList<>();
                rows.add(column);
                pageInfo.empty = true;
                curCount2 = 1;
                // A previous brocade selection on an empty tab is cleared, with page 0 as the
                // selected page.
                if (selectedItem instanceof PackageInfo.Item && ((PackageInfo.Item) selectedItem).hasRoomPackageTip) {
                    result.setSelectedPage(0);
                    result.setSelected(null);
                }
            }
            pageInfo.pageCount = curCount2;
            pageInfo.startPosition = totalPageCount;
            pageInfo.endPosition = totalPageCount + curCount2;
            pages.add(pageInfo);
            totalPageCount += curCount2;

            // currentTabPosition and selectedPage start at -1 until a tab or page has been
            // selected; in that case the selection is cleared.
            if (unSelected && !CommonUtils.isCollectionEmpty(rows)) {
                Log2.info(TAG, "mSelectedPage: " + selectedPage + ", mCurrentTabPosition:" + currentTabPosition);
                // 默认选中该页第一个锦囊物品
                if (currentTabPosition >= 0 && currentTabPosition < pages.size()) {
                    result.setSelectedPage(pages.get(currentTabPosition).startPosition);
                    GiftPanelLists list = rows.get(result.getSelectedPage());
                    PackageInfo.Item lastPackageInfo1 = null;
                    if(!CommonUtils.isCollectionEmpty(list.otherPackageItems)) {
                        lastPackageInfo1 = list.otherPackageItems.get(0);
                    }
                    if (lastPackageInfo1 != null) {
                        result.setSelected(lastPackageInfo1);
                        result.getSelected().setSelected(true);
                    }
                } else if (selectedPage >= 0 && selectedPage < rows.size()) {
                    result.setSelectedPage(selectedPage);
                    GiftPanelLists list = rows.get(result.getSelectedPage());
                    PackageInfo.Item lastPackageInfo1 = null;
                    if(!CommonUtils.isCollectionEmpty(list.otherPackageItems)) {
                        lastPackageInfo1 = list.otherPackageItems.get(0);
                    }
                    if (lastPackageInfo1 != null) {
                        result.setSelected(lastPackageInfo1);
                        result.getSelected().setSelected(true);
                    }
                } else {
                    // With no usable position the selection is cleared, while the selected page
                    // keeps the value set earlier.
                    result.setSelected(null);
                }
            }
        }

        // Total pager positions across all tabs; the applied value becomes pageLimit, which bounds
        // resetDefaultChoose.
        result.setPageCount(totalPageCount);
        // Fetched once per build, so every item stamped below, including related gifts and brocade
        // items, shares the same id.
        String requestId = TraceProps.getRequestId2();
        // 给所有的礼物、背包道具填充一个requestId
        if (!ListUtil.isEmpty(result.getRows())) {
            for (GiftPanelLists row : result.getRows()) {
                if (!ListUtil.isEmpty(row.giftInfos)) {
                    for (GiftInfo giftInfo : row.giftInfos) {
                        if (giftInfo != null) {
                            giftInfo.requestId = requestId;
                            // 关联礼物
                            List<GiftInfo> relatedGifts = giftInfo.getRelatedGifts();
                            if (relatedGifts != null) {
                                for (GiftInfo relatedGift : relatedGifts) {
                                    if (relatedGift != null) {
                                        relatedGift.requestId = requestId;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!ListUtil.isEmpty(row.packageItems)) {
                    for (PackageInfo.Item packageItem : row.packageItems) {
                        if (packageItem != null) {
                            packageItem.requestId = requestId;
                        }
                    }
                }
                if (!ListUtil.isEmpty(row.otherPackageItems)) {
                    for (PackageInfo.Item otherPackageItem : row.otherPackageItems) {
                        if (otherPackageItem != null) {
                            otherPackageItem.requestId = requestId;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * @param position    tab位置
     * @param currentPage 当前页
     */
    private void onTabChanged(int position, int currentPage) {
        // Does nothing until the pager adapter has cached a view. It records the tab type and tab
        // position for the next parse and selects the first item of the page at currentPage. When
        // that page has no adapter, the recorded selection is dropped, and the pager adapter's
        // selection is cleared when a listener is set.
        Logger.d(TAG, "onTabChanged " + position);
        if (pagerAdapter != null && pagerAdapter.getViewCache().size() > 0) {
            if (position >= 0 && pages != null && position < pages.size()) {
                PageInfo2 pageInfo = pages.get(position);
                if (pageInfo != null) {
                    if (pageInfo.tabType != -100) {
                        currentTabType = pageInfo.tabType;
                    } else {
                        currentTabType = -1;
                    }
                } else {
                    currentTabType = -1;
                }
            }
            BaseHolderAdapter adapter = getAdapterAt(currentPage);
            if (adapter != null) {
                BaseHolderAdapter.ItemHolder holder = adapter.getHolder(0);//选中当前页第一个item
                if (holder != null) {
                    holder.setSelected(true, layoutType, false);
                }
            } else {
                if (selectedItem != null) {
                    selectedItem.setSelected(false);
                    selectedItem = null;
                }
                if (listener != null) {
                    pagerAdapter.clearSelection();

                    if (callback != null) {
                        BusinessLogger.logWithBusiness(callback.getPanelType(), "CommonGiftPage null != mOptionCallback");
                    }
                }
            }
            currentTabPosition = position;
        }
    }

    /**
     * position is an absolute pager position, and the tab holding it is found by its
     * [startPosition, endPosition) range. pageSelectListener hears about the tab at once and again
     * from the posted runnable, which is also where selectedPage and the tab state change, so code
     * running before that post still sees the old page. For a tab starting at 3 with 2 pages,
     * position 4 shows indicator page 1 of 2.
     */
    private void onPageChanged(int position) {
        int i = 0;
        for (final PageInfo2 page : pages) {
            if (position >= page.startPosition && position < page.endPosition) {
                final int finalI = i;
                if (null != pageSelectListener) {
                    pageSelectListener.onPageSelected(i, page);
                }
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != pageSelectListener) {
                            pageSelectListener.onPageSelected(finalI, page);
                        }
                        selectedPage = position;
                        onTabChanged(finalI, position);
                    }
                });

                if (null != pageIndicator) {
                    if (page.pageCount <= 1) {
                        ViewUtils.setVisibilityIfChanged(pageIndicator, View.INVISIBLE);
                    } else {
                        pageIndicator.updatePages(page.pageCount, position - page.startPosition);
                        ViewUtils.setVisibilityIfChanged(pageIndicator, View.VISIBLE);
                    }
                }
                return;
            }
            i++;
        }
    }

    public void setPagesListener(PagesListener pagesListener) {
        this.pagesListener = pagesListener;
    }

    /**
     * Receives the tab list after each bind and when the loading state is set to 3.
     */
    public interface PagesListener {
        void onPagesChanged(List<PageInfo2> pageInfo2s);
    }

    /**
     * The build result returns through ParseCombineRunnable, which posts an
     * ApplyParsedResultRunnable.
     */
    private void parseGiftDataAsync(GiftInfoCombine combine) {
        BackgroundExecutor.execute(new ParseCombineRunnable(this, combine));
    }


    /**
     * Main-thread half of a parse; pages and rows must already hold the new build. It makes a new
     * pager adapter over the rows, wires selection and click forwarding, moves the pager to the
     * restored selection or a default tab, then hides the loading state and publishes the tabs.
     */
    private void realBindViewPager() {
        Log2.warn(TAG, " realBindViewPager " + this);
        needRebind = true;
        // The indicator starts from the first tab, whose start is 0, so it shows that tab's first
        // page.
        if (!pages.isEmpty()) {
            PageInfo2 page = pages.get(0);
            if (page.pageCount <= 1) {
                ViewUtils.setVisibilityIfChanged(pageIndicator, View.INVISIBLE);
            } else {
                pageIndicator.updatePages(page.pageCount, page.startPosition);
                ViewUtils.setVisibilityIfChanged(pageIndicator, View.VISIBLE);
            }
        }
        pagerAdapter = new GiftViewPagerAdapter(rows, layoutType);
        // From here on dismiss() reaches this adapter.
        setDismissListener(pagerAdapter);
        pagerAdapter.setHeaderView(anchorView);
        // Wraps listener so each selection also becomes selectedItem, which the next parse
        // restores; reload clicks from the adapter are ignored.
        pagerAdapter.setListener(new GiftPanelListener() {
            @Override
            public void onGiftLoaded(GiftInfoCombine combine) {
                // empty
            }

            @Override
            public void onItemSelected(BaseItem data) {
                if (listener != null) {
                    listener.onItemSelected(data);
                }
                selectedItem = (BaseGiftPanelItem) data;
            }

            @Override
            public void onReloadClick() {
            }

            @Override
            public void onItemClick(BaseItem item) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        pagerAdapter.setActivityInfoEnabled(showAll);
        // selectable is read only here, so setSelectable must come before the bind it should
        // affect.
        pagerAdapter.setDarkBackground(selectable);
        pager.setAdapter(pagerAdapter);
        // With a restored selection the pager must open on selectedPage. For a non-zero page the
        // ViewPager field mCurItem is written through reflection instead of calling
        // setCurrentItem; writing a field dispatches no page-selected callback, so the tab
        // listener and indicator are updated by hand below, while currentTabType and
        // currentTabPosition keep their old values.
        if (-1 != selectedPage && selectedItem != null) {
            if (selectedPage != 0) {
                try {
                    ReflectUtil.setFieldValue(pager, "mCurItem", selectedPage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Logger.i(TAG, "realBindViewPager, onViewPageSelected, mSelectedPage = " + selectedPage);
            int i = 0;
            for (final PageInfo2 page : pages) {
                if (selectedPage >= page.startPosition && selectedPage < page.endPosition) {
                    if (null != pageSelectListener) {
                        pageSelectListener.onPageSelected(i, page);
                    }
                    if (null != pageIndicator) {
                        if (page.pageCount <= 1) {
                            ViewUtils.setVisibilityIfChanged(pageIndicator, View.INVISIBLE);
                        } else {
                            pageIndicator.updatePages(page.pageCount, selectedPage - page.startPosition);
                            ViewUtils.setVisibilityIfChanged(pageIndicator, View.VISIBLE);
                        }
                    }
                    break;
                }
                i++;
            }
        } else if (pages != null && callback.getSendType() < pages.size()) {
            PageInfo2 page = pages.get(callback.getSendType());
            try {
                resetDefaultChoose(page.startPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateLoadingState(1);
        if (pagesListener != null) {
            pagesListener.onPagesChanged(pages);
        }
    }

    /**
     * @param state 0-loading状态,显示loading
     *              1-加载成功
     *              2-加载失败
     *              3-重新加载
     */
    private void updateLoadingState(int state) {
        // States 2 and 3 show the same views, and 3 also republishes the tabs to pagesListener;
        // other values change nothing.
        switch (state) {
            case 0:
                loadingView.show();
                reloadView.setVisibility(View.GONE);
                break;
            case 1:
                loadingView.hide();
                reloadView.setVisibility(View.GONE);
                break;
            case 2:
                loadingView.hide();
                reloadView.setVisibility(View.VISIBLE);
                break;
            case 3:
                loadingView.hide();
                reloadView.setVisibility(View.VISIBLE);
                if (pagesListener != null) {
                    pagesListener.onPagesChanged(pages);
                }
                break;
            default:
        }
    }

    /**
     * Deselects only the items of the adapter at selectedPage; items on other pages keep their
     * flags, and the adapter is not refreshed here.
     */
    private void clearSelection() {
        BaseHolderAdapter adapter = getAdapterAt(selectedPage);
        if (adapter != null) {
            List<BaseGiftPanelItem> itemInfos = adapter.getPanelItems();//礼物数据
            if (!CommonUtils.isCollectionEmpty(itemInfos)) {
                for (BaseGiftPanelItem bed : itemInfos) {
                    bed.setSelected(false);
                }
            }
        }
    }

    /**
     * 切换到指定页并默认选中该页第一个item, 超出页数时使用默认页
     */
    private void resetDefaultChoose(int page) {
        // pageLimit is the total page count of the last build; a page at or past it falls back to
        // the send type, used here directly as a pager position. With pageLimit 5, page 7 becomes
        // getSendType(). selectedPage changes at once, while moving the pager and selecting happen
        // in a post.
        if (page >= pageLimit) {
            page = callback.getSendType();
        }
        selectedPage = page;
        int pageToSelect = page;
        pager.post(() -> GiftPanelPage.this.selectPageItem(pageToSelect));
        Logger.i(TAG, "resetDefaultChooseItem");
    }

    /**
     * Moves the pager without animation, which reaches onPageChanged when the page changes, then
     * marks the first item of the adapter at selectedPage as selected, records it and refreshes
     * that adapter. Nothing is selected when the page has no cached adapter or no items.
     */
    private void selectPageItem(int page) {
        pager.setCurrentItem(page, false);
        BaseHolderAdapter adapter = getAdapterAt(selectedPage);
        if (adapter != null) {
            List<BaseGiftPanelItem> itemInfos = adapter.getPanelItems();//礼物数据
            if (!CommonUtils.isCollectionEmpty(itemInfos)) {
                BaseGiftPanelItem bed = itemInfos.get(0);
                bed.setSelected(true);
                selectedItem = bed;
                adapter.notifyDataSetChanged();//通知刷新列表
            }
        }
    }

    /**
     * Receives each LiveData value. A null combine, or a loader whose gift tab type is -1, shows
     * the reload view and nothing is parsed. Otherwise the combine is queued and the loading bar
     * hidden; the new pages appear only when the background build is applied.
     */
    public void onGiftInfoLoaded(GiftInfoCombine combine) {

        if (combine == null || -1 == callback.getGiftTabType()) {
            updateLoadingState(2);
            return;
        }
        needRebind = false;
        onGiftLoadSuccess(combine);
        updateLoadingState(1);
    }

    /**
     * If a parse is already waiting or running, data is only appended and the method returns
     * without telling the listener; ApplyParsedResultRunnable starts it later. Otherwise a null
     * combine or missing root view shows the reload view, and a valid one is queued and parsed at
     * once; in both cases listener.onGiftLoaded is called.
     */
    private void onGiftLoadSuccess(GiftInfoCombine data) {
        Log2.warn(TAG, "onGiftLoadSuccess " + data);
        if (!pendingCombines.isEmpty()) {
            pendingCombines.add(data);
            return;
        }
        if (data == null || getRootView() == null) {
            updateLoadingState(2);
        } else {
            pendingCombines.add(data);

            checkPendingCombines();
            updateLoadingState(1);
        }
        if (listener != null) {
            listener.onGiftLoaded(data);
        }
    }

    /**
     * Parses only the queue head, which stays in pendingCombines while its build runs;
     * ApplyParsedResultRunnable removes it and calls this again. If B arrives while A parses, B
     * waits, then A is applied and removed, and B is parsed.
     */
    private void checkPendingCombines() {
        if (pendingCombines.isEmpty()) {
            return;
        }
        Log2.warn(TAG, "start checkPendingCombineListAndAsyncParseGiftData " + pendingCombines.size());
        parseGiftDataAsync(pendingCombines.get(0));
    }

    // 供异步解析任务访问
    static ArrayList<GiftInfoCombine> getPendingCombines(GiftPanelPage page) {
        return page.pendingCombines;
    }

    /**
     * Lets ParseCombineRunnable run the build off the main thread; the static accessors below give
     * the two runnables in this package access to private state.
     */
    static PageBuildResult buildPageDataOf(GiftPanelPage page, GiftInfoCombine combine) {
        return page.buildPageData(combine);
    }

    /**
     * This setter and the ones below are called by ApplyParsedResultRunnable one after another,
     * before realBindViewPagerOf reads the new values.
     */
    static void setRows(GiftPanelPage page, List<GiftPanelLists> rows) {
        page.rows = rows;
    }

    /**
     * Receives the build's total page count.
     */
    static void setPageLimit(GiftPanelPage page, int pageLimit) {
        page.pageLimit = pageLimit;
    }

    static void setPages(GiftPanelPage page, ArrayList<PageInfo2> pages) {
        page.pages = pages;
    }

    static void setCombine(GiftPanelPage page, GiftInfoCombine combine) {
        page.combine = combine;
    }

    static void setSelectedPage(GiftPanelPage page, int selectedPage) {
        page.selectedPage = selectedPage;
    }

    static void setSelectedItem(GiftPanelPage page, BaseGiftPanelItem selectedItem) {
        page.selectedItem = selectedItem;
    }

    static void realBindViewPagerOf(GiftPanelPage page) {
        page.realBindViewPager();
    }

    static void checkPending(GiftPanelPage page) {
        page.checkPendingCombines();
    }

    /**
     * Only the reload view is handled: the loader is asked again, then the listener is told.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.live_gift_reload) {
            reloadGifts();
            if (listener != null) {
                listener.onReloadClick();
            }
        }
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        Logger.i(TAG, "onViewAttachedToWindow");
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Logger.i(TAG, "onViewDetachedFromWindow");
    }

    /**
     * Clears the recorded selection, unregisters the receiver registered in the constructor, and
     * removes observers using the same owner choice as init(), so it can also show the
     * missing-owner toast.
     */
    public void release() {
        selectedItem = null;
        BroadcastUtil.unregisterReceiver(relationReceiver);
        if (combineLiveData != null) {
            combineLiveData.removeObservers(getLifecycleOwner());
        }
    }

    public BaseItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * After a bind this reaches the current pager adapter, which realBindViewPager sets as the
     * dismiss listener.
     */
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Receives the tab index and its PageInfo2; onPageChanged calls it twice for one page change.
     */
    public interface PageSelectListener {
        void onPageSelected(int page, PageInfo2 pageInfo2);
    }

    /**
     * One tab in pager positions: startPosition is inclusive, endPosition exclusive, and pageCount
     * their difference. tabType is the gift tab type, or -100 for the package and brocade tabs;
     * empty marks a tab shown as a single placeholder page.
     */
    public static class PageInfo2 {
        int pageCount;
        int startPosition;
        int endPosition;
        public String title;
        public boolean empty;
        public int tabType;
    }

    /**
     * Output of one buildPageData call, created only inside GiftPanelPage. selectedPage stays 0
     * and selected null when nothing sets them, and packageInfo holds the data of the last package
     * or brocade tab built.
     */
    static class PageBuildResult {
        private BaseGiftPanelItem selected;// 当前选中的bean, 可能是GiftInfo, 背包item或房间锦囊item
        private PackageInfo packageInfo;
        private int pageCount;
        private ArrayList<PageInfo2> tabs;
        private List<GiftPanelLists> rows;
        private int selectedPage;

        private PageBuildResult() {
        }

        BaseGiftPanelItem getSelected() {
            return selected;
        }

        void setSelected(BaseGiftPanelItem selected) {
            this.selected = selected;
        }

        PackageInfo getPackageInfo() {
            return packageInfo;
        }

        void setPackageInfo(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }

        int getPageCount() {
            return pageCount;
        }

        void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        ArrayList<PageInfo2> getTabs() {
            return tabs;
        }

        void setTabs(ArrayList<PageInfo2> tabs) {
            this.tabs = tabs;
        }

        List<GiftPanelLists> getRows() {
            return rows;
        }

        void setRows(List<GiftPanelLists> rows) {
            this.rows = rows;
        }

        int getSelectedPage() {
            return selectedPage;
        }

        void setSelectedPage(int selectedPage) {
            this.selectedPage = selectedPage;
        }
    }

    /**
     * Callbacks to the panel's owner: selection and item clicks are forwarded from the pager
     * adapter, onGiftLoaded comes from onGiftLoadSuccess, and onReloadClick follows a click on the
     * reload view.
     */
    public interface GiftPanelListener {
        void onReloadClick();

        void onGiftLoaded(GiftInfoCombine combine);

        void onItemClick(BaseItem item);

        void onItemSelected(BaseItem data);
    }
}
