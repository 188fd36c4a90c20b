/*
 * Keeps one shared list of red dot items and ranks them by where each item's name sits in a
 * priority key list. The list starts as mine, live and may be replaced once from remote
 * configuration. addItem sets an item's index when it joins, and a configuration update re-indexes
 * every item held. The refresh task sends one trace per visible item, at most once per manager.
 */
package app.reddot;

import android.text.TextUtils;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;

import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RedDotManager {

    private static RedDotManager instance;
    /**
     * Copy-on-write lists let the configuration callback replace keys and re-index while other
     * code adds or iterates items.
     */
    private CopyOnWriteArrayList<BaseRedDotItem> items;
    private int maxCount = 3;
    private boolean enabled = true;
    private List<String> priorityKeys;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before reporting, so later runs send nothing.
            if (enabled) {
                enabled = false;
                for (RedDotItem cfg : items) {
                    if (cfg.isVisible()) {
                        String tabName = "";
                        // Names other than live and mine are reported with an empty tab name.
                        switch (cfg.getName()) {
                            case "live": {
                                tabName = "直播";
                                break;
                            }
                            case "mine": {
                                tabName = "我的";
                                break;
                            }
                        }
                        Logger.e("cf_test", "红点上报： " + tabName);
                        new ZalviDorManager.TraceBuilder()
                                .setMetaId(59652)
                                .setServiceId("slipPage")
                                .put("currPage", "forAll")
                                .put("xmRequestId", "")
                                .put("guideType", "引导")
                                .put("tabName", tabName)
                                .put("isDuplicateView", "2")
                                .createTrace();
                    }
                }
            }
        }
    };

    private RedDotManager() {
        items = new CopyOnWriteArrayList<>();
        priorityKeys = new CopyOnWriteArrayList<>();
        priorityKeys.add("mine");
        priorityKeys.add("live");

        // The listener removes itself on its first result, so configuration is applied at most
        // once even if later changes arrive.
        ConfigCenterImpl.getInstance().addChangeListener(new IConfigureCenter.ResultListener() {
            @Override
            public void onResult(boolean success) {
                ConfigCenterImpl.getInstance().removeChangeListener(this);
                if (success) {
                    String config = ConfigCenterImpl.getInstance().getStringOrDefault("toc",
                            "home_red_dot_priority", "");
                    if (!TextUtils.isEmpty(config)) {
                        // Split without trimming, so a value such as "mine, live" yields the key "
                        // live", which matches no item and gives index -1.
                        String[] keys = config.split(",");
                        priorityKeys.clear();
                        for (String key : keys) {
                            priorityKeys.add(key);
                        }
                        updateAllSortIndex();
                    }
                    // Read on any successful result, even when the priority value is empty.
                    maxCount = ConfigCenterImpl.getInstance().getIntOrDefault("toc",
                            "home_red_dot_max_count", 3);

                }
            }
        });
    }

    public static RedDotManager getInstance() {
        if (instance == null) {
            synchronized (RedDotManager.class) {
                if (instance == null) {
                    instance = new RedDotManager();
                }
            }
        }
        return instance;
    }

    /**
     * indexOf returns -1 for a name that is not among the keys.
     */
    private void updateSortIndex(BaseRedDotItem item) {
        item.setSortIndex(priorityKeys.indexOf(item.getName()));
    }

    private void updateAllSortIndex() {
        if (items != null && items.size() > 0) {
            for (RedDotItem item : items) {
                item.setSortIndex(priorityKeys.indexOf(item.getName()));
            }
        }
    }

    /**
     * Items already held, as judged by equals, are ignored. The index comes from the keys current
     * at add time and changes only if configuration arrives later.
     */
    public void addItem(BaseRedDotItem item) {
        if (items.contains(item)) {
            return;
        }
        items.add(item);
        updateSortIndex(item);
    }

    /**
     * A null item or one not in the list is ignored.
     */
    public void removeItem(BaseRedDotItem item) {
        if (item != null && items.contains(item)) {
            items.remove(item);
        }
    }
}
