/*
 * Diagnostics screen that shows debug tools as cards in a vertical RecyclerView, one card for each
 * inner list from createCategories. initUi gets its adapter from createAdapter, which builds the
 * categories and keeps them in the categories field. CategoryAdapter hands each list to a
 * DebugCategoryViewHolder, whose nested DebugItemAdapter draws the rows. Some items are added only
 * in SchemeConfig.debugMode, on allowed devices, off HarmonyOS or when a config switch is on.
 * Tapping the title bar more than five times in quick succession opens InnerDebugFragment.
 */
package com.obratec.ting.android.live.app.debug;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;
import app.debug.items.AnyPageItem;
import app.debug.items.AudioDecoderItem;
import app.debug.items.AutoScanToggle;
import app.debug.items.BasicInfoItem;
import app.debug.items.BlockIpItem;
import app.debug.items.BluetoothTouchBlockItem;
import app.debug.items.BundleUseInfoItem;
import app.debug.items.ClearConfigItem;
import app.debug.items.CloseAssociatedPlayerToggle;
import app.debug.items.CloseSoundRecommendToggle;
import app.debug.items.ConsoleLogToggle;
import app.debug.items.CookieSimplifyToggle;
import app.debug.items.CookieSliceToggle;
import debugitems.DebugModeOnlyItem;
import app.debug.items.DnsCacheToggle;
import app.debug.items.ExoPlayerToggle;
import app.debug.items.ForbidAutoSizeItem;
import app.debug.items.FreeFlowPromptItem;
import app.debug.items.GlobalVolumeGainItem;
import app.debug.items.H265QualityItem;
import app.debug.items.HarmonyNotificationFixToggle;
import app.debug.items.HotFixItem;
import app.debug.items.HttpProxyItem;
import app.debug.items.HttpsCaptureItem;
import app.debug.items.HttpsSwitchItem;
import app.debug.items.ImageCompressToggle;
import app.debug.items.InnerDiagnosticItem;
import app.debug.items.Ipv6DomainItem;
import app.debug.items.LiveAudioModeItem;
import app.debug.items.NetCaptureItem;
import app.debug.items.NetDiagnoseItem;
import app.debug.items.NetworkDiagnosticItem;
import app.debug.items.NewUserItem;
import app.debug.items.NotificationFixItem;
import app.debug.items.PlayerCacheItem;
import app.debug.items.PlayerLogItem;
import app.debug.items.PlayerLogShareItem;
import app.debug.items.PrivacyRiskItem;
import app.debug.items.ScenarioPushItem;
import app.debug.items.ScreenshotPermissionToggle;
import app.debug.items.ShareConfigItem;
import app.debug.items.ShareLiveLogItem;
import app.debug.items.ShareLogItem;
import app.debug.items.ShareNetLogItem;
import app.debug.items.SharePlainLogItem;
import app.debug.items.ThirdPartyPushFixToggle;
import app.debug.items.UpdateConfigItem;
import app.debug.items.WebViewKernelItem;
import app.debug.items.X5KernelItem;
import app.debug.items.ZegoLogShareItem;
import player.debug.HarmonyOsDetector;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.app.debug.page.InnerDebugFragment;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebugFragment extends BaseFragment2 implements View.OnClickListener {
    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    private List<List<DebugItem2>> categories;
    /**
     * Counts consecutive title bar taps. resetClickCountTask sets it back to 0 one second after
     * the last tap.
     */
    private int clickCount;

    /**
     * Device ids that may see the inner diagnostic item without remote config. isInnerDebugAllowed
     * matches them by exact string equality.
     */
    private final List<String> deviceWhiteList = Arrays.asList(
            "c51b0976-5133-3558-bc8b-10f4b4e80973"
    );

    private Runnable resetClickCountTask = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
        }
    };

    public DebugFragment() {
        super(true, 0, null, HostColorIds.host_color_f3f4f5);
    }

    /**
     * Decides whether InnerDiagnosticItem is added outside debug mode. It checks in order: an
     * empty device id denies, the local list allows, and otherwise the
     * "sys"/"inner_debug_white_list" config is split on ';' and each part is compared exactly. For
     * example, config "x;y" with device id "y" allows, but "x; y" does not, because the space is
     * kept.
     */
    private boolean isInnerDebugAllowed() {
        String deviceId = DeviceUtil.getDeviceId(getContext());
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        // 本地设备白名单
        if (deviceWhiteList != null && deviceWhiteList.contains(deviceId)) {
            return true;
        }

        String json = ConfigCenterImpl.getInstance().getStringOrDefault("sys", "inner_debug_white_list", "");
        if (!TextUtils.isEmpty(json)) {
            String[] deviceIds = json.split(";");
            for (String item : deviceIds) {
                if (TextUtils.equals(item, deviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removing the pending task before posting again leaves only the last tap's timer. The count
     * therefore survives as long as each tap comes within a second of the previous one.
     */
    private void resetClickCountDelayed(View v) {
        v.removeCallbacks(resetClickCountTask);
        v.postDelayed(resetClickCountTask, 1000);
    }

    /**
     * Builds the cards from top to bottom. Each inner list becomes one card, and its title and
     * view type come from its first item only. Every list added here holds at least one item added
     * without a condition, which bindCategory needs because it reads get(0).
     */
    private List<List<DebugItem2>> createCategories() {
        List<List<DebugItem2>> categories = new ArrayList<>();
        List<DebugItem2> category;

        category = new ArrayList<>();
        category.add(new BasicInfoItem());
        categories.add(category);

        category = new ArrayList<>();
        category.add(new NetworkDiagnosticItem());
        category.add(new NetCaptureItem());
        category.add(new ShareNetLogItem());
        category.add(new DnsCacheToggle());
        category.add(new HttpsCaptureItem());
        // Debug-mode-only items are inserted in place, so the rows below them move up when the
        // flag is off.
        if (SchemeConfig.debugMode) {
            category.add(new HttpsSwitchItem());
        }
        category.add(new Ipv6DomainItem());
        category.add(new BlockIpItem());
        category.add(new FreeFlowPromptItem());
        category.add(new NetDiagnoseItem());
        categories.add(category);

        category = new ArrayList<>();
        category.add(new ConsoleLogToggle());
        category.add(new SharePlainLogItem());
        category.add(new ShareLiveLogItem());
        category.add(new ShareLogItem());
        category.add(new ZegoLogShareItem());
        category.add(new PlayerLogItem());
        category.add(new PlayerLogShareItem());
        categories.add(category);

        category = new ArrayList<>();
        category.add(new ClearConfigItem());
        category.add(new ShareConfigItem());
        category.add(new UpdateConfigItem());
        categories.add(category);

        category = new ArrayList<>();
        category.add(new ScreenshotPermissionToggle());
        if (SchemeConfig.debugMode) {
            category.add(new AutoScanToggle());
            category.add(new PrivacyRiskItem());
        }
        categories.add(category);

        category = new ArrayList<>();
        category.add(new WebViewKernelItem());
        category.add(new X5KernelItem());
        category.add(new ImageCompressToggle());
        category.add(new AnyPageItem());
        categories.add(category);

        category = new ArrayList<>();
        category.add(new HotFixItem());
        categories.add(category);

        category = new ArrayList<>();
        category.add(new BluetoothTouchBlockItem());
        // GlobalVolumeGainItem takes a DebugFragment.Callback. An empty anonymous instance
        // satisfies it, because the interface declares no methods.
        category.add(new GlobalVolumeGainItem(new Callback() {

        }));
        categories.add(category);

        category = new ArrayList<>();
        category.add(new AudioDecoderItem());
        category.add(new PlayerCacheItem());
        category.add(new ExoPlayerToggle());
        category.add(new BundleUseInfoItem());
        if (SchemeConfig.debugMode) {
            category.add(new CookieSliceToggle());
            category.add(new CookieSimplifyToggle());
            category.add(new HttpProxyItem());
            category.add(new DebugModeOnlyItem());
        }
        // isInnerDebugAllowed is evaluated first, so the device id and config are read even in
        // debug mode.
        if (isInnerDebugAllowed() || SchemeConfig.debugMode) {
            category.add(new InnerDiagnosticItem());
        }
        // Keeps an empty list out of the adapter, because bindCategory would fail on it.
        if (category.size() > 0) {
            categories.add(category);
        }

        category = new ArrayList<>();
        // Only ThirdPartyPushFixToggle depends on HarmonyOsDetector. The other rows of this card
        // are added on every system.
        if (!HarmonyOsDetector.isHarmonyOs()) {
            category.add(new ThirdPartyPushFixToggle());
        }
        category.add(new NotificationFixItem());
        category.add(new CloseAssociatedPlayerToggle());
        category.add(new CloseSoundRecommendToggle());
        category.add(new HarmonyNotificationFixToggle());
        category.add(new ScenarioPushItem());
        categories.add(category);

        category = new ArrayList<>();
        category.add(new LiveAudioModeItem());
        category.add(new H265QualityItem());
        categories.add(category);

        category = new ArrayList<>();
        category.add(new ForbidAutoSizeItem());
        categories.add(category);

        // Adds the NewUserItem card only when the "android"/"key_open_create_new_device" switch is
        // on. The switch defaults to true, so the card shows when the config has no value.
        boolean isOpenCreateNewDevice = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "key_open_create_new_device", true);
        if (isOpenCreateNewDevice) {
            category = new ArrayList<>();
            category.add(new NewUserItem());
            categories.add(category);
        }

        return categories;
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
        return HostResourceIds.main_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("应用诊断工具");
        // A single vertical list of cards. Each card lays out its own items through a nested
        // RecyclerView.
        recyclerView = (RecyclerView) findViewById(HostResourceIds.main_rv_items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // createAdapter also fills the categories field. It is protected, so a subclass may return
        // a different adapter or null, and with null the list stays empty.
        categoryAdapter = createAdapter();
        if (categoryAdapter != null)
            recyclerView.setAdapter(categoryAdapter);
        // This listener feeds the tap counter handled in onClick.
        findViewById(HostResourceIds.main_title_bar).setOnClickListener(this);
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Example: six taps, each under a second apart, push clickCount to 6, which passes the > 5
        // check and starts InnerDebugFragment. A one-second pause sets the count back to 0. The
        // reset is rescheduled after every tap.
        if (v.getId() == HostResourceIds.main_title_bar) {
            clickCount++;
            if (clickCount > 5) {
                startFragment(new InnerDebugFragment());
            }
            resetClickCountDelayed(v);
        }
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        Logger.d("devtag", "DebugKotlinClass testFun: DebugFragementNew onMyResume");

    }

    /**
     * Builds fresh category lists on each call. The adapter gets the same list object as the
     * categories field, so the two share it.
     */
    protected CategoryAdapter createAdapter() {
        this.categories = createCategories();
        CategoryAdapter adapter = new CategoryAdapter(this.categories);
        return adapter;
    }

    class CategoryAdapter extends RecyclerView.Adapter<DebugCategoryViewHolder> {
        List<List<DebugItem2>> categories;

        public CategoryAdapter(List<List<DebugItem2>> list) {
            categories = list;
        }

        @Override
        public int getItemCount() {
            // A null or empty list counts as zero cards.
            if (CommonUtils.isCollectionEmpty(categories))
                return 0;
            return categories.size();
        }

        /**
         * The view type is the code of the first item's category, or 0 when the card is missing,
         * empty or starts with null. onCreateViewHolder inflates the same layout for every type,
         * so the type only separates recycled holders by category code.
         */
        @Override
        public int getItemViewType(int i) {
            List<DebugItem2> category = getCategory(i);
            if (CommonUtils.isCollectionEmpty(category))
                return 0;

            DebugItem2 debugItem2 = category.get(0);
            if (debugItem2 == null)
                return 0;

            int viewType = debugItem2.getCategory().getCode();
            return viewType;
        }

        /**
         * Returns null for a position at or past the end instead of throwing.
         */
        public List<DebugItem2> getCategory(int position) {
            if (!CommonUtils.isCollectionEmpty(categories) && categories.size() > position) {
                return categories.get(position);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull DebugCategoryViewHolder debugCategoryViewHolder, int i) {
            // RecyclerView passes positions below getItemCount, so getCategory returns a list
            // here.
            debugCategoryViewHolder.bindCategory(getCategory(i), i);
        }

        @NonNull
        @Override
        public DebugCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.main_item_debug_common_category,
                            viewGroup, false);
            return new DebugCategoryViewHolder(view);
        }
    }

    /**
     * Holder for one card: a title plus a nested RecyclerView. Its DebugItemAdapter is created
     * once per holder and reused across binds.
     */
    class DebugCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RecyclerView itemsView;
        DebugItemAdapter itemAdapter;

        public DebugCategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(HostResourceIds.main_debug_category_name);
            itemsView = itemView.findViewById(HostResourceIds.main_debug_category_container);
            itemAdapter = new DebugItemAdapter();
            itemsView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                    RecyclerView.VERTICAL, false));
            itemsView.setAdapter(itemAdapter);
        }

        /**
         * The name is set on every bind, so a recycled holder shows its new card's name.
         * category.get(0) fails on an empty list.
         */
        public void bindCategory(List<DebugItem2> category, int i) {
            String name = category.get(0).getCategory().getName();
            nameView.setText(name);
            itemAdapter.setData(category);
            // A full refresh is needed, because setData only swaps the list reference and does not
            // notify.
            itemAdapter.notifyDataSetChanged();
        }
    }

    public interface Callback {
    }
}
