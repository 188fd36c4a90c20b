/*
 * Rates a field as location data. A value that FieldMatchUtil.isValidCoordinate accepts gives
 * level 3. Failing that, a lowercased name equal to a location keyword gives level 1. Otherwise
 * the result is null.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class LocationFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"location", "latitude", "longitude", "lat", "lon"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1： 字段值是否疑似经纬度
        boolean nameMatched = !TextUtils.isEmpty(fieldName);
        // The flag is true when the field was collected or its name is non-empty.
        if (FieldMatchUtil.isValidCoordinate(fieldValue, fieldCollected | nameMatched)) {
            return new RiskItem(fieldName, fieldValue, 3, "当前条目极有可能为位置信息，请检查风险");
        }

        // 检查2： 关键字核验
        if (!TextUtils.isEmpty(fieldName)) {
            String fieldNameHandled = fieldName.toLowerCase();
            for (String keyword : keywords) {
                // 关键字与字段名必须完全相同
                if (TextUtils.equals(keyword, fieldNameHandled)) {
                    return new RiskItem(fieldName, fieldValue, 1, "当前条目可能为位置信息，请检查风险");
                }
            }
        }
        return null;
    }
}
