/*
 * Builds a diagnostics screen as a fragment whose RecyclerView shows one row per category, each
 * row holding a nested vertical RecyclerView of that category's DebugItem objects. buildCategories
 * assembles every category once, when initUi calls createAdapter. Some items appear only when
 * DebugConfig.isDebug is set, when the device passes isInnerDebugDevice, when the environment is
 * not restricted, or when a ConfigureCenter flag is on. DebugCategoryAdapter maps each position to
 * its category. DebugCategoryViewHolder takes the header title from the category's first item and
 * hands the whole list to a DebugItemAdapter. Tapping the title bar more than five times in quick
 * succession opens InnerDebugFragment.
 */
package com.obratec.ting.android.live.app.debug;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.live.R;
import com.obratec.ting.android.configurecenter.ConfigureCenter;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.app.debug.items.AnchorCreateItem;
import com.obratec.ting.android.live.app.debug.items.BoxPlayItem;
import com.obratec.ting.android.live.app.debug.items.EighthApkReleaseItem;
import com.obratec.ting.android.live.app.debug.items.EighthDeviceItem;
import com.obratec.ting.android.live.app.debug.items.EighthOtherItem;
import com.obratec.ting.android.live.app.debug.items.EleventhDeviceItem;
import com.obratec.ting.android.live.app.debug.items.FifthApkReleaseItem;
import com.obratec.ting.android.live.app.debug.items.FifthCacheItem;
import com.obratec.ting.android.live.app.debug.items.FifthDeviceItem;
import com.obratec.ting.android.live.app.debug.items.FifthHybridItem;
import com.obratec.ting.android.live.app.debug.items.FifthOtherItem;
import com.obratec.ting.android.live.app.debug.items.FirstApkReleaseItem;
import com.obratec.ting.android.live.app.debug.items.FirstCacheItem;
import com.obratec.ting.android.live.app.debug.items.FirstDeviceItem;
import com.obratec.ting.android.live.app.debug.items.FirstFragmentStartItem;
import com.obratec.ting.android.live.app.debug.items.FirstHostAppItem;
import com.obratec.ting.android.live.app.debug.items.FirstHybridItem;
import com.obratec.ting.android.live.app.debug.items.FirstLagItem;
import com.obratec.ting.android.live.app.debug.items.FirstLocalLogItem;
import com.obratec.ting.android.live.app.debug.items.FirstModuleDebugItem;
import com.obratec.ting.android.live.app.debug.items.FirstOtherItem;
import com.obratec.ting.android.live.app.debug.items.FirstPersonLiveItem;
import com.obratec.ting.android.live.app.debug.items.FourthApkReleaseItem;
import com.obratec.ting.android.live.app.debug.items.FourthCacheItem;
import com.obratec.ting.android.live.app.debug.items.FourthDeviceItem;
import com.obratec.ting.android.live.app.debug.items.FourthHybridItem;
import com.obratec.ting.android.live.app.debug.items.FourthLagItem;
import com.obratec.ting.android.live.app.debug.items.FourthModuleDebugItem;
import com.obratec.ting.android.live.app.debug.items.FourthOtherItem;
import com.obratec.ting.android.live.app.debug.items.NinthDeviceItem;
import com.obratec.ting.android.live.app.debug.items.NinthOtherItem;
import com.obratec.ting.android.live.app.debug.items.SecondApkReleaseItem;
import com.obratec.ting.android.live.app.debug.items.SecondCacheItem;
import com.obratec.ting.android.live.app.debug.items.SecondDeviceItem;
import com.obratec.ting.android.live.app.debug.items.SecondFragmentStartItem;
import com.obratec.ting.android.live.app.debug.items.SecondHostAppItem;
import com.obratec.ting.android.live.app.debug.items.SecondHybridItem;
import com.obratec.ting.android.live.app.debug.items.SecondLagItem;
import com.obratec.ting.android.live.app.debug.items.SecondLocalLogItem;
import com.obratec.ting.android.live.app.debug.items.SecondModuleDebugItem;
import com.obratec.ting.android.live.app.debug.items.SecondOtherItem;
import com.obratec.ting.android.live.app.debug.items.SecondPersonLiveItem;
import com.obratec.ting.android.live.app.debug.items.SeventhApkReleaseItem;
import com.obratec.ting.android.live.app.debug.items.SeventhDeviceItem;
import com.obratec.ting.android.live.app.debug.items.SeventhOtherItem;
import com.obratec.ting.android.live.app.debug.items.SixthApkReleaseItem;
import com.obratec.ting.android.live.app.debug.items.SixthDeviceItem;
import com.obratec.ting.android.live.app.debug.items.SixthHybridItem;
import com.obratec.ting.android.live.app.debug.items.SixthOtherItem;
import com.obratec.ting.android.live.app.debug.items.TenthDeviceItem;
import com.obratec.ting.android.live.app.debug.items.TenthOtherItem;
import com.obratec.ting.android.live.app.debug.items.ThirdApkReleaseItem;
import com.obratec.ting.android.live.app.debug.items.ThirdCacheItem;
import com.obratec.ting.android.live.app.debug.items.ThirdDeviceItem;
import com.obratec.ting.android.live.app.debug.items.ThirdFragmentStartItem;
import com.obratec.ting.android.live.app.debug.items.ThirdHostAppItem;
import com.obratec.ting.android.live.app.debug.items.ThirdHybridItem;
import com.obratec.ting.android.live.app.debug.items.ThirdLagItem;
import com.obratec.ting.android.live.app.debug.items.ThirdModuleDebugItem;
import com.obratec.ting.android.live.app.debug.items.ThirdOtherItem;
import com.obratec.ting.android.live.app.debug.items.VersionItem;
import com.obratec.ting.android.live.app.debug.page.InnerDebugFragment;
import com.obratec.ting.android.opensdk.config.DebugConfig;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the title bar's click listener, so onClick here receives only the title-bar
 * taps counted below.
 */
public class DebugFragmentNew extends BaseFragment2 implements View.OnClickListener {

    private RecyclerView recyclerView;
    private DebugCategoryAdapter adapter;
    /**
     * The outer list order is the on-screen row order, and each inner list is one row. It is
     * filled in createAdapter and the adapter keeps the same list object rather than a copy.
     */
    private List<List<DebugItem>> categories;
    public DebugFragmentNew() {
        super(true, 0, null, R.color.host_color_f3f4f5);
    }


    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    /**
     * A hard-coded whitelist that is checked before the remote list. Arrays.asList returns a
     * fixed-size list, so calling add or remove on it would throw UnsupportedOperationException.
     */
    private List<String> debugDeviceIds = Arrays.asList(
            "c51b0976-5133-3558-bc8b-10f4b4e80973"
    );

    /**
     * Returns true when the device id is in debugDeviceIds or exactly equals one of the
     * semicolon-separated entries in the sys/inner_debug_white_list config string. For example,
     * with config "id1;id2" and device id "id2", split gives ["id1","id2"] and the second entry
     * matches. Entries are not trimmed, so "id1; id2" yields " id2" and does not match "id2".
     */
    private boolean isInnerDebugDevice() {
        Context context = getContext();
        String deviceId = DeviceUtil.getDeviceId(context);
        // An empty id returns here, before either list is checked, so an empty config entry such
        // as the middle of "a;;b" can never match.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        if (debugDeviceIds != null && debugDeviceIds.contains(deviceId)) {
            return true;
        }
        String deviceIds = ConfigureCenter.getInstance().getString("sys", "inner_debug_white_list", "");
        if (!TextUtils.isEmpty(deviceIds)) {
            String[] ids = deviceIds.split(";");
            for (String id : ids) {
                if (TextUtils.equals(id, deviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("应用诊断工具");
        recyclerView = findViewById(R.id.main_rv_items);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        adapter = createAdapter();
        // createAdapter is protected, so a subclass may return null; in that case no adapter is
        // attached and the list stays empty.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        // inner debug page
        View titleBar = findViewById(R.id.main_title_bar);
        // Without this listener, onClick never sees title-bar taps and the hidden page cannot be
        // reached.
        titleBar.setOnClickListener(this);
    }

    protected DebugCategoryAdapter createAdapter() {
        // The list is kept in the field as well as passed to the adapter, so both refer to the
        // same list.
        categories = buildCategories();
        return new DebugCategoryAdapter(categories);
    }

    /**
     * Each inner list becomes one row in the order it is added. The row's header, title and view
     * type come from the first item, so the first item added to a list decides how that row is
     * labelled.
     */
    private List<List<DebugItem>> buildCategories() {
        List<List<DebugItem>> debugItemCategories = new ArrayList<>();

        List<DebugItem> versionCategory = new ArrayList<>();
        versionCategory.add(new VersionItem());
        debugItemCategories.add(versionCategory);

        List<DebugItem> deviceCategory = new ArrayList<>();
        deviceCategory.add(new FirstDeviceItem());
        deviceCategory.add(new SecondDeviceItem());
        deviceCategory.add(new ThirdDeviceItem());
        deviceCategory.add(new FourthDeviceItem());
        deviceCategory.add(new FifthDeviceItem());
        // These two items exist only when DebugConfig.isDebug is set. Otherwise the eighth to
        // eleventh items follow straight after the fifth.
        if (DebugConfig.isDebug) {
            deviceCategory.add(new SixthDeviceItem());
            deviceCategory.add(new SeventhDeviceItem());
        }
        deviceCategory.add(new EighthDeviceItem());
        deviceCategory.add(new NinthDeviceItem());
        deviceCategory.add(new TenthDeviceItem());
        deviceCategory.add(new EleventhDeviceItem());
        debugItemCategories.add(deviceCategory);

        List<DebugItem> apkReleaseCategory = new ArrayList<>();
        apkReleaseCategory.add(new FirstApkReleaseItem());
        apkReleaseCategory.add(new SecondApkReleaseItem());
        apkReleaseCategory.add(new ThirdApkReleaseItem());
        apkReleaseCategory.add(new FourthApkReleaseItem());
        apkReleaseCategory.add(new FifthApkReleaseItem());
        apkReleaseCategory.add(new SixthApkReleaseItem());
        apkReleaseCategory.add(new SeventhApkReleaseItem());
        apkReleaseCategory.add(new EighthApkReleaseItem());
        debugItemCategories.add(apkReleaseCategory);

        List<DebugItem> hostFragmentStartCategory = new ArrayList<>();
        hostFragmentStartCategory.add(new FirstFragmentStartItem());
        hostFragmentStartCategory.add(new SecondFragmentStartItem());
        hostFragmentStartCategory.add(new ThirdFragmentStartItem());
        debugItemCategories.add(hostFragmentStartCategory);

        List<DebugItem> hostAppCategory = new ArrayList<>();
        hostAppCategory.add(new FirstHostAppItem());
        if (DebugConfig.isDebug) {
            hostAppCategory.add(new SecondHostAppItem());
            hostAppCategory.add(new ThirdHostAppItem());
        }
        debugItemCategories.add(hostAppCategory);

        List<DebugItem> moduleDebugCategory = new ArrayList<>();
        moduleDebugCategory.add(new FirstModuleDebugItem());
        moduleDebugCategory.add(new SecondModuleDebugItem());
        moduleDebugCategory.add(new ThirdModuleDebugItem());
        moduleDebugCategory.add(new FourthModuleDebugItem());
        debugItemCategories.add(moduleDebugCategory);

        List<DebugItem> handsetLocalLog = new ArrayList<>();
        handsetLocalLog.add(new FirstLocalLogItem());
        handsetLocalLog.add(new SecondLocalLogItem());
        debugItemCategories.add(handsetLocalLog);

        List<DebugItem> lagCategory = new ArrayList<>();
        lagCategory.add(new FirstLagItem());
        lagCategory.add(new SecondLagItem());
        lagCategory.add(new ThirdLagItem());
        lagCategory.add(new FourthLagItem());
        debugItemCategories.add(lagCategory);

        List<DebugItem> cacheCategory = new ArrayList<>();
        cacheCategory.add(new FirstCacheItem());
        cacheCategory.add(new SecondCacheItem());
        cacheCategory.add(new ThirdCacheItem());
        cacheCategory.add(new FourthCacheItem());
        // DebugActionListener declares no methods, so this anonymous instance has nothing to
        // implement and carries no behavior.
        cacheCategory.add(new FifthCacheItem(new DebugActionListener() {
        }));
        debugItemCategories.add(cacheCategory);

        List<DebugItem> otherCategory = new ArrayList<>();
        otherCategory.add(new FirstOtherItem());
        otherCategory.add(new SecondOtherItem());
        otherCategory.add(new ThirdOtherItem());
        otherCategory.add(new FourthOtherItem());
        if (DebugConfig.isDebug) {
            otherCategory.add(new FifthOtherItem());
            otherCategory.add(new SixthOtherItem());
            otherCategory.add(new SeventhOtherItem());
            otherCategory.add(new EighthOtherItem());
        }
        // The ninth item is shown on a whitelisted device or in a debug configuration.
        // isInnerDebugDevice reads the device id and the config string each time this list is
        // built.
        if (isInnerDebugDevice() || DebugConfig.isDebug) {
            otherCategory.add(new NinthOtherItem());
        }
        otherCategory.add(new TenthOtherItem());
        if (otherCategory.size() > 0) {
            debugItemCategories.add(otherCategory);
        }

        List<DebugItem> hybridCache = new ArrayList<>();
        // When the environment is restricted, only the first hybrid item is dropped; the category
        // is still added with the remaining five items.
        if (!com.obratec.ting.android.env.EnvironmentUtil.isRestricted()) {
            hybridCache.add(new FirstHybridItem());
        }
        hybridCache.add(new SecondHybridItem());
        hybridCache.add(new ThirdHybridItem());
        hybridCache.add(new FourthHybridItem());
        hybridCache.add(new FifthHybridItem());
        hybridCache.add(new SixthHybridItem());
        debugItemCategories.add(hybridCache);

        List<DebugItem> personLiveCache = new ArrayList<>();
        personLiveCache.add(new FirstPersonLiveItem());
        personLiveCache.add(new SecondPersonLiveItem());
        debugItemCategories.add(personLiveCache);

        List<DebugItem> boxPlayCache = new ArrayList<>();
        boxPlayCache.add(new BoxPlayItem());
        debugItemCategories.add(boxPlayCache);

        // The anchor-create row is added only when this getBool call returns true, and the call
        // passes true as its last argument.
        if (ConfigureCenter.getInstance().getBool("android", "key_open_create_new_device", true)) {
            List<DebugItem> anchorCreateToggle = new ArrayList<>();
            anchorCreateToggle.add(new AnchorCreateItem());
            debugItemCategories.add(anchorCreateToggle);
        }

        // empty trailing category
        debugItemCategories.add(new ArrayList<>());

        // The trailing empty list gets view type 0 from getItemViewType and a blank title from
        // bindItems, so it renders as a row with no items.
        return debugItemCategories;
    }

    @Override
    public void onMyResume() {
        // Apart from the base-class resume, this only writes a debug log line.
        super.onMyResume();
        Logger.d("devtag","DebugKotlinClass testFun: DebugFragementNew onMyResume");
    }

    @Override
    protected void loadData() {
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_debug_layout_new;
    }

    @Override
    protected String getPageLogicName() {
        return "app诊断工具";
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.main_title_bar;
    }


    /**
     * Counts title-bar taps since the last reset. resetClickCount sets it back to 0 one second
     * after the most recent tap.
     */
    private int clickCount;
    private Runnable resetClickCount = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
        }
    };

    /**
     * The pending reset is removed before a new one is posted, so only the latest tap's timer
     * runs. Without the removal, a reset from an earlier tap could zero the count partway through
     * a tap sequence. For taps at 0s, 0.5s and 0.9s, the only reset that fires runs at 1.9s.
     */
    private void scheduleClickReset(View view) {
        view.removeCallbacks(resetClickCount);
        view.postDelayed(resetClickCount, 1000);
    }

    @Override
    public void onClick(View v) {
        // Taps one to five only raise the count; the sixth makes it 6, which passes the check. The
        // count is not cleared on opening, so each further tap before the reset fires calls
        // startFragment again.
        if (v.getId() == R.id.main_title_bar) {
            // more than five taps, each within a second of the last, open the inner debug page
            clickCount += 1;
            if (clickCount > 5) {
                startFragment(new InnerDebugFragment());
            }
            scheduleClickReset(v);
        }
    }

    /**
     * A method-less interface whose only use in this class is the empty instance passed to
     * FifthCacheItem.
     */
    public static interface DebugActionListener {
    }

    /**
     * Uses one adapter position per category. It is declared as the raw RecyclerView.Adapter, so
     * onBindViewHolder casts the holder. That cast holds because onCreateViewHolder always returns
     * a DebugCategoryViewHolder, whatever viewType is.
     */
    class DebugCategoryAdapter extends RecyclerView.Adapter {
        List<List<DebugItem>> categories;

        public DebugCategoryAdapter(List<List<DebugItem>> categories) {
            this.categories = categories;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for a missing or empty category or a null first item; otherwise it returns
            // the first item's header view type. Although holder creation ignores viewType,
            // RecyclerView still recycles rows only among holders of the same view type.
            List<DebugItem> category = getCategory(position);
            if (com.obratec.ting.android.host.util.common.CollectionUtil.isEmpty(category) || category.get(0) == null) {
                return 0;
            }
            return category.get(0).getHeader().getViewType();
        }

        /**
         * Returns null when categories is empty or null, or when position is at or past its size.
         * Callers must therefore accept a null category.
         */
        public List<DebugItem> getCategory(int position) {
            if (!com.obratec.ting.android.host.util.common.CollectionUtil.isEmpty(categories) && categories.size() > position) {
                return categories.get(position);
            }
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCategoryViewHolder(parent, viewType);
        }

        /**
         * Inflates with attachToRoot set to false because the RecyclerView attaches each row
         * itself.
         */
        public DebugCategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_debug_common_category, parent, false);
            return new DebugCategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCategory((DebugCategoryViewHolder) holder, position);
        }

        /**
         * Forwards the category, which may be null, together with its position to the holder.
         */
        public void bindCategory(DebugCategoryViewHolder holder, int position) {
            holder.bindItems(getCategory(position), position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when categories is null or empty.
            return com.obratec.ting.android.host.util.common.CollectionUtil.isEmpty(categories) ? 0 : categories.size();
        }
    }

    /**
     * 每个分类可能有特殊的header，一个分组由 RecyclerView 每个Item一个ViewHolder
     */
    class DebugCategoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder owns its own nested list and DebugItemAdapter. When the row is recycled for
         * another category, these are reused and only the items change.
         */
        TextView nameView;
        RecyclerView itemsView;
        DebugItemAdapter itemAdapter;

        /**
         * The nested list's layout manager and adapter are set once per holder here, not on each
         * bind.
         */
        public DebugCategoryViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.main_debug_category_name);
            itemsView = itemView.findViewById(R.id.main_debug_category_container);
            itemAdapter = new DebugItemAdapter();
            LinearLayoutManager lm = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            itemsView.setLayoutManager(lm);
            itemsView.setAdapter(itemAdapter);
        }

        /**
         * A null or empty list clears the title so that a recycled row does not keep the previous
         * category's header, and the list is still handed to setItems. A non-empty list reads the
         * title from its first item's header. The categoryPos argument is not read in this method.
         */
        public void bindItems(List<DebugItem> categoryItems, int categoryPos) {
            if (com.obratec.ting.android.host.util.common.CollectionUtil.isEmpty(categoryItems)) {
                nameView.setText("");
            } else {
                nameView.setText(categoryItems.get(0).getHeader().getTitle());
            }
            itemAdapter.setItems(categoryItems);
            // Refreshes the nested list as a whole, since the entire item list has been swapped.
            itemAdapter.notifyDataSetChanged();
        }
    }
}
