/*
 * Supplies the pages of a gift panel ViewPager, one grid or empty-state view per GiftPanelLists
 * entry, and keeps a single gift selection across all pages. instantiateItem builds each page once
 * through createPageView and caches it by position, so later visits reattach the same view, while
 * destroyItem only detaches it. Grid clicks mark a holder selected; onItemImageReady then moves
 * the selection: it stops the old cover animation, clears the old item and related parent holders,
 * and binds, animates and reports the new item. selectedItem, selectedAdapter and selectedView
 * hold that selection between calls.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AnimatedImageLoader;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.model.live.LiveGiftInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelPage;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseGiftPanelItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.view.ContentGridView;
import com.obratec.ting.android.live.common.lib.gift.panel.view.EmptyPackageView;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.lib.utils.DrawableLruCache;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.xmutil.Logger;

import android.support.rastermill.FrameSequenceDrawable;
import app.util.arraymap.ArrayMap2;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;

import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter
        implements BaseHolderAdapter.AdapterCallback, AdapterView.OnItemClickListener, GiftPanelPage.DismissListener {
    /**
     * Page entries in pager order; null is treated as zero pages.
     */
    private List<GiftPanelLists> pages;
    private boolean darkBackground;
    private View headerView;
    /**
     * Item currently selected on any page; null means nothing is selected.
     */
    private BaseItem selectedItem;
    /**
     * Adapter of the page that owns selectedItem, used to refresh and clear that page when the
     * selection moves elsewhere.
     */
    private BaseHolderAdapter selectedAdapter;
    private GiftPanelPage.GiftPanelListener listener;
    private boolean activityInfoEnabled;
    /**
     * Built page views keyed by pager position; entries are keyed only by index, so a cached page
     * is reused for whatever entry later sits at that position unless the map is cleared.
     */
    private ArrayMap2<Integer, View> viewCache = new ArrayMap2<>();
    /**
     * Icon view of the selected item, whose animated cover is started on select and stopped on
     * change or dismiss.
     */
    private ImageView selectedView;


    /**
     * Tab identifier passed to every gift adapter and to each holder setSelected call.
     */
    private int tabType;

    public GiftViewPagerAdapter(List<GiftPanelLists> pages, int tabType) {
        this.pages = pages;
        this.tabType = tabType;
    }

    /**
     * Finds the position of the gift whose related-gift list holds an entry with the same id as
     * item, or -1 if none matches or item is null. For example, with panel items [A, B] and B
     * related to gifts with ids 7 and 9, an item with id 9 gives 1.
     */
    private static int indexOfRelatedGift(BaseHolderAdapter adapter, BaseItem item) {
        if (item != null) {
            List<BaseGiftPanelItem> models = adapter.getPanelItems();
            for (int i = 0; i < models.size(); i += 1) {
                BaseItem giftInfo = models.get(i);
                if (giftInfo instanceof GiftInfoCombine.GiftInfo) {
                    List<GiftInfoCombine.GiftInfo> relatedGifts = ((GiftInfoCombine.GiftInfo) giftInfo).getRelatedGifts();
                    if (relatedGifts != null && !relatedGifts.isEmpty()) {
                        for (GiftInfoCombine.GiftInfo x : relatedGifts) {
                            if (x.getId() == item.getId()) {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Chooses the page type: packageItems wins if non-null, then otherPackageItems; an empty list
     * gives an empty-state view with its own message, and a non-empty one a four-column
     * PackageAdapter grid. With both lists null, a gift grid is built from createGiftAdapter.
     * headerView, activityInfoEnabled and darkBackground are read here, so they must be set before
     * a page is first built; cached pages keep the values they were built with.
     */
    private View createPageView(Context context, GiftPanelLists entry) {
        // The grid views are built with the context this helper returns, while the package
        // adapters receive the top activity from BaseApplication instead.
        context = ActivityContextHelper.getAppContext(context);
        if (entry.packageItems != null) {
            if (entry.packageItems.isEmpty()) {
                EmptyPackageView view = new EmptyPackageView(context);
                view.setEmptyContent("你的背包空空如也~");
                return view;
            } else {
                ContentGridView view = new ContentGridView(context);
                view.setHorizontalSpacing(DensityUtils.dp2px(view.getContext(), 6));
                view.setVerticalSpacing(DensityUtils.dp2px(context, 2));
                BaseHolderAdapter adapter = new PackageAdapter(BaseApplication.getTopActivity(), entry.packageItems);
                adapter.setPanelView(headerView);
                adapter.setActivityInfoEnabled(activityInfoEnabled);
                adapter.setDarkBackground(darkBackground);
                view.setNumColumns(4);
                // Makes this class the adapter callback, which is how holder selection reaches
                // onItemImageReady.
                adapter.setListener(this);
                view.setAdapter(adapter);
                view.setOnItemClickListener(this);
                return view;
            }
        } else if(entry.otherPackageItems != null){
            if (entry.otherPackageItems.isEmpty()) {
                EmptyPackageView view = new EmptyPackageView(context);
                view.setEmptyContent("参与活动玩法可获得锦囊礼物");
                return view;
            } else {
                ContentGridView view = new ContentGridView(context);
                view.setHorizontalSpacing(DensityUtils.dp2px(view.getContext(), 6));
                view.setVerticalSpacing(DensityUtils.dp2px(context, 2));
                BaseHolderAdapter adapter = new PackageAdapter(BaseApplication.getTopActivity(), entry.otherPackageItems);
                adapter.setPanelView(headerView);
                adapter.setActivityInfoEnabled(activityInfoEnabled);
                adapter.setDarkBackground(darkBackground);
                view.setNumColumns(4);
                adapter.setListener(this);
                view.setAdapter(adapter);
                view.setOnItemClickListener(this);
                return view;
            }
        }else {
            ContentGridView view = new ContentGridView(context);
            view.setHorizontalSpacing(DensityUtils.dp2px(view.getContext(), 6));
            view.setVerticalSpacing(DensityUtils.dp2px(context, 2));
            BaseHolderAdapter adapter = createGiftAdapter(context, entry);
            adapter.setPanelView(headerView);
            adapter.setActivityInfoEnabled(activityInfoEnabled);
            adapter.setDarkBackground(darkBackground);
            view.setNumColumns(4);
            view.setAdapter(adapter);
            adapter.setListener(this);
            view.setOnItemClickListener(this);
            // Replaces the click listener set just above with an equivalent anonymous one that
            // reads the adapter from this grid rather than from the parent argument.
            setItemClickListener(view);
            return view;
        }
    }

    private void setItemClickListener(final ContentGridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseHolderAdapter adapter = (BaseHolderAdapter) gridView.getAdapter();
                BaseHolderAdapter.ItemHolder holder = adapter.getHolder(position);
                if (holder != null) {
                    holder.setSelected(true, tabType, true);
                }
            }
        });
    }

    /**
     * Starts the animated cover of the item bound to the view's info tag; without that tag nothing
     * happens. A FrameSequenceDrawable already shown is started directly; otherwise a non-empty
     * webpCoverPath is looked up in DrawableLruCache, and on a miss the image is loaded through
     * ImageManager.
     */
    private void startSelectAnimation(ImageView giftIconView) {
        if (giftIconView != null) {
            Object o = (giftIconView.getTag(ViewIds.live_gift_view_bing_giftinfo));
            if (o instanceof BaseGiftPanelItem) {
                BaseGiftPanelItem giftInfo = (BaseGiftPanelItem) o;
                Drawable drawable;
                drawable = giftIconView.getDrawable();
                if (drawable instanceof FrameSequenceDrawable) {
                    final FrameSequenceDrawable gifDrawable = ((FrameSequenceDrawable) (drawable));
                    gifDrawable.start();
                    Logger.d("qmc_test11", "giftViewHashCode = " + giftIconView.hashCode() + ", drawableHashCode = " + gifDrawable.hashCode() + ", start, isRunning = " + gifDrawable.isRunning());
                } else if (!TextUtils.isEmpty(giftInfo.webpCoverPath)) {
                    Drawable drawable2 = DrawableLruCache.getDrawable(giftInfo.webpCoverPath);
                    if (drawable2 instanceof FrameSequenceDrawable) {
                        final FrameSequenceDrawable gifDrawable = ((FrameSequenceDrawable) (drawable2));
                        // A cached animated drawable is shown as a plain bitmap first and started;
                        // the drawable itself is set on the next UI pass through post.
                        Bitmap bitmap = AnimatedImageLoader.loadCachedBitmap(giftInfo.webpCoverPath, gifDrawable);
                        giftIconView.setImageBitmap(bitmap);
                        gifDrawable.start();
                        giftIconView.post(new Runnable() {
                            @Override
                            public void run() {
                                giftIconView.setImageDrawable(gifDrawable);
                            }
                        });
                    } else {
                        // The item's selected state is passed to the loader as its last argument.
                        boolean tagSame = giftInfo.isSelected();
                        giftIconView.setTag(ViewIds.framework_img_show_with_fade, null);
                        ImageManager imageManager = ImageManager.getInstance(BaseApplication.getMainActivity());
                        // When loading finishes, an animated result now on the view is stored in
                        // DrawableLruCache under the cover path, so the next selection of the same
                        // gift takes the cached branch.
                        imageManager.displayImageFitViewFlag(giftIconView, giftInfo.webpCoverPath, -1, (item, bitmap) -> {
                                    Object drawable3 = giftIconView.getDrawable();
                                    if (drawable3 instanceof FrameSequenceDrawable) {
                                        DrawableLruCache.putDrawable(giftInfo.webpCoverPath, (Drawable) drawable3);
                                    }
                                }, tagSame
                        );
                    }
                }

            }
        }
    }

    /**
     * Stops the selected cover animation and unbinds the item from the view. When seekTo is true
     * and the drawable was running, the static coverPath image is loaded in its place; onDismiss
     * passes false so the last frame stays.
     */
    private void stopSelectAnimation(ImageView giftIconView, boolean seekTo) {
        Logger.d("qmc_test11", "stopSelectGiftIconAnimation seekToFirstFrame " + seekTo);
        if (giftIconView == null) {
            Logger.d("qmc_test11", "stopSelectGiftIconAnimation giftIconView null");
            return;
        }
        Object o = (giftIconView.getTag(ViewIds.live_gift_view_bing_giftinfo));
        if (!(o instanceof BaseGiftPanelItem)) {
            Logger.d("qmc_test11", "stopSelectGiftIconAnimation !(o instanceof BaseGiftPanelItem)");
            return;
        }

        LiveGiftInfo giftInfo = (BaseGiftPanelItem) o;

        Drawable drawable = giftIconView.getDrawable();
        if (drawable instanceof FrameSequenceDrawable) {
            final FrameSequenceDrawable gifDrawable = ((FrameSequenceDrawable) (drawable));
            // Only a running animation is stopped and, if asked, replaced; a stopped one is left
            // as it is.
            if (gifDrawable.isRunning()) {
                gifDrawable.stop();
                Logger.d("qmc_test11", "giftViewHashCode = " + giftIconView.hashCode() + ", drawableHashCode = " + gifDrawable.hashCode() + ", stop");
                giftIconView.setTag(ViewIds.framework_img_show_with_fade, null);
                if (seekTo) {
                    ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageSimple(giftIconView, giftInfo.coverPath, -1, false);
                }
            }
        }
        // Clearing the binding means a second call on the same view returns at the tag check
        // above.
        giftIconView.setTag(ViewIds.live_gift_view_bing_giftinfo, null);
    }

    @Override
    public void onItemSelected(BaseItem giftInfo) {
        if (listener != null) {
            listener.onItemClick(giftInfo);
        }
    }

    /**
     * Moves the single selection to giftInfo from the given adapter and view. Calling it with the
     * item already selected does nothing, including null when nothing is selected. Nulls for all
     * three clear the selection, as clearSelection does.
     */
    @Override
    public void onItemImageReady(BaseHolderAdapter adapter, BaseItem giftInfo, ImageView view) {
        if (giftInfo != selectedItem) {
            // The old animation must be stopped while selectedView still holds the old view and
            // its binding tag.
            stopSelectAnimation(selectedView, true);
            if (selectedItem != null) {
                selectedItem.setSelected(false);
                if (selectedItem instanceof GiftInfoCombine.GiftInfo) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("礼物面板", "onHolderSelected:老的选中的-" + ((GiftInfoCombine.GiftInfo) selectedItem).name + "  isSelected:" + ((GiftInfoCombine.GiftInfo) selectedItem).isSelected() + "   relationSelected:" + ((GiftInfoCombine.GiftInfo) selectedItem).relationSelected);
                } else {
                    // The log assumes any selection that is not a GiftInfoCombine.GiftInfo is a
                    // PackageInfo.Item.
                    LiveCommonUtils2.LiveLog.logInfoWithTag("礼物面板", "onHolderSelected:老的选中的-" + ((PackageInfo.Item) selectedItem).name + "  ");
                }
            }
            // Only a different page is redrawn here, so a selection cleared on another page is
            // shown as unselected.
            if (selectedAdapter != null && adapter != selectedAdapter) {
                selectedAdapter.notifyDataSetChanged();
            }
            // If the old gift was a related gift of a panel item on its page, that parent holder
            // is unselected as well.
            if (selectedAdapter != null) {
                if (selectedItem instanceof GiftInfoCombine.GiftInfo) {
                    int oldChooseIndex = indexOfRelatedGift(selectedAdapter, selectedItem);
                    if (oldChooseIndex != -1) {
                        BaseHolderAdapter.ItemHolder holder = selectedAdapter.getHolder(oldChooseIndex);
                        holder.setSelected(false, tabType, false);
                        LiveCommonUtils2.LiveLog.logInfoWithTag("礼物面板", "onHolderSelected:父View-老的选中的pos-" + ((GiftInfoCombine.GiftInfo) selectedItem).name + "  oldChooseIndex:" + oldChooseIndex);
                    }
                }
            }

            // From here the new selection is applied; the related-gift lookup below runs against
            // the new adapter.
            selectedItem = giftInfo;
            if (adapter != null) {
                if (selectedItem instanceof GiftInfoCombine.GiftInfo) {
                    int newChooseIndex = indexOfRelatedGift(adapter, selectedItem);
                    if (newChooseIndex != -1) {
                        BaseHolderAdapter.ItemHolder holder = adapter.getHolder(newChooseIndex);
                        holder.setSelected(true, tabType, false);
                        LiveCommonUtils2.LiveLog.logInfoWithTag("礼物面板", "onHolderSelected:父View-新的选中的pos-" + ((GiftInfoCombine.GiftInfo) selectedItem).name + "  newChooseIndex:" + newChooseIndex);
                    }
                }
            }

            if (selectedItem != null) {
                selectedItem.setSelected(true);
                if (selectedItem instanceof GiftInfoCombine.GiftInfo) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("礼物面板", "onHolderSelected:新的选中的-" + ((GiftInfoCombine.GiftInfo) selectedItem).name + "  isSelected:" + ((GiftInfoCombine.GiftInfo) selectedItem).isSelected() + "   relationSelected:" + ((GiftInfoCombine.GiftInfo) selectedItem).relationSelected);
                } else {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("礼物面板", "onHolderSelected:新的选中的-" + ((PackageInfo.Item) selectedItem).name + "  ");
                }
            }
            selectedView = view;
            if (view != null) {
                // The info tag must be bound before startSelectAnimation, which returns early on a
                // view without it.
                view.setTag(ViewIds.live_gift_view_bing_giftinfo, selectedItem);
            }
            startSelectAnimation(view);

            selectedAdapter = adapter;
            // Listeners are told of the new item, which is null when the selection is cleared.
            if (listener != null) {
                listener.onItemSelected(giftInfo);
            }
        }
    }

    /**
     * Only detaches the page; the view stays in viewCache for reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds the adapter for plain gift pages; overriding it changes the adapter used by every
     * non-package page.
     */
    protected GiftDataAdapter createGiftAdapter(Context context, GiftPanelLists entry) {
        return new GiftDataAdapter(context, entry.giftInfos,tabType);
    }

    @Override
    public int getCount() {
        if (pages != null) {
            return pages.size();
        }
        return 0;
    }

    /**
     * Returns the live cache map itself, so callers that change it change which views
     * instantiateItem reuses.
     */
    public ArrayMap2<Integer, View> getViewCache() {
        return viewCache;
    }

    /**
     * Reuses the cached view for this position when there is one, otherwise builds and caches a
     * new page. An out-of-range position or null pages gives a blank placeholder View that is not
     * cached.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewCache.get(position);
        Logger.d("qmc_test11", "GiftViewPagerAdapter instantiateItem " + position);
        if (view != null) {
            // A View can have only one parent, so a cached view still attached elsewhere is
            // removed before being added to the container.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        } else {
            if (pages != null && position >= 0 && position < pages.size()) {
                view = createPageView(container.getContext(), pages.get(position));
                viewCache.put(position, view);
            } else {
                Logger.e("qmc_test11", "instantiateItem position out of bounds: " + position + ", size: " + (pages != null ? pages.size() : 0));
                view = new View(container.getContext()); // 返回一个空视图，避免ViewPager崩溃
            }
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Runs the selection change with nulls, which stops the old animation, clears the old item and
     * notifies the listener with null.
     */
    public void clearSelection() {
        onItemImageReady(null, null, null);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setDarkBackground(boolean darkBackground) {
        this.darkBackground = darkBackground;
    }

    public void setListener(GiftPanelPage.GiftPanelListener listener) {
        this.listener = listener;
    }

    public void setActivityInfoEnabled(boolean activityInfoEnabled) {
        this.activityInfoEnabled = activityInfoEnabled;
    }

    /**
     * Stops the selected animation on panel dismissal without restoring the static cover; the
     * selection itself stays in place.
     */
    @Override
    public void onDismiss() {
        stopSelectAnimation(selectedView, false);
    }

    /**
     * Click listener set on package grids, and on gift grids until setItemClickListener replaces
     * it; it marks the holder at the clicked position selected.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent instanceof GridView) {
            BaseHolderAdapter adapter = (BaseHolderAdapter) parent.getAdapter();
            BaseHolderAdapter.ItemHolder holder = adapter.getHolder(position);
            if (holder != null) {
                holder.setSelected(true, tabType,true);
            }
        }
    }
}
