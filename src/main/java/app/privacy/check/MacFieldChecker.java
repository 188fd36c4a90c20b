/*
 * Rates a field as a MAC address. A value that FieldMatchUtil.isValidMacAddress accepts gives
 * level 3. Failing that, a MAC keyword in the lowercased, underscore-stripped name gives level 1.
 * Otherwise the result is null.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class MacFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"mac", "macaddress"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1： 字段值是否疑似mac地址
        boolean nameMatched = !TextUtils.isEmpty(fieldName);
        // The flag is true when the field was collected or its name is non-empty.
        if (FieldMatchUtil.isValidMacAddress(fieldValue, fieldCollected | nameMatched)) {
            return new RiskItem(fieldName, fieldValue, 3, "当前条目极有可能为mac地址，请检查风险");
        }

        // 检查2： 关键字核验
        if (!TextUtils.isEmpty(fieldName)) {
            String fieldNameHandled = fieldName.toLowerCase();
            // For example, "Mac_Address" becomes "macaddress", the same text as a keyword.
            fieldNameHandled = fieldNameHandled.replace("_", "");
            for (String keyword : keywords) {
                if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                    return new RiskItem(fieldName, fieldValue, 1, "当前条目可能为mac地址，请检查风险");
                }
            }
        }
        return null;
    }
}
