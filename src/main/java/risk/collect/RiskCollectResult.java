/*
 * Holds risk findings keyed by name, set after construction, along with the keys to report and a
 * base path. getAllItems flattens every list in the map whatever the keys; groupByPath walks only
 * the listed keys, drops items below a level, groups the rest by path relative to basePath, and
 * sorts each group highest-risk first. setResultMap must be called before groupByPath.
 */
package risk.collect;

import com.obratec.privacy.risk.result.RiskLevel;

import app.util10.FieldMatchUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskCollectResult {
    String[] keys;
    String basePath;
    Map<String, List<RiskItem>> resultMap;


    public RiskCollectResult(String[] keys, String basePath) {
        this.keys = keys;
        this.basePath = basePath;
    }

    public List<RiskItem> getAllItems() {
        // A null map yields an empty list, and the order follows the map's iteration.
        List<RiskItem> items = new ArrayList<>();
        if (resultMap != null) {
            for (Map.Entry<String, List<RiskItem>> entry : resultMap.entrySet()) {
                items.addAll(entry.getValue());
            }
        }
        return items;
    }

    public List<Map.Entry<String, List<RiskItem>>> groupByPath(@RiskLevel int level) {
        List<Map.Entry<String, List<RiskItem>>> result = new ArrayList<>();
        Map<String, List<RiskItem>> resultByPath = new HashMap<>();
        // Keys that are not in the array are never read, and keys with no list or an empty one are
        // skipped.
        for (String key : keys) {
            List<RiskItem> originList = resultMap.get(key);
            if (FieldMatchUtil.isEmpty(originList)) {
                continue;
            }
            for (RiskItem item : originList) {
                String path = FieldMatchUtil.substringAfter(item.path, basePath);
                // Example: with level 2, items at level 1 are dropped and items at 2 or 3 are
                // kept.
                if (item.riskLevel < level) {
                    continue;
                }
                if (resultByPath.get(path) == null) {
                    List<RiskItem> list = new ArrayList<>();
                    list.add(item);
                    resultByPath.put(path, list);
                } else {
                    List<RiskItem> list = resultByPath.get(path);
                    list.add(item);
                }
            }
        }
        // The order of groups follows HashMap iteration, so it is not fixed between runs.
        for (Map.Entry<String, List<RiskItem>> entry : resultByPath.entrySet()) {
            Collections.sort(entry.getValue(), new RiskLevelComparator());
            result.add(entry);
        }

        return result;
    }

    public void setResultMap(Map<String, List<RiskItem>> result) {
        this.resultMap = result;
    }

    @Override
    public String toString() {
        return "CollectResult{" +
                "result=" + resultMap +
                '}';
    }
}
