/*
 * Reports a field as a possible password at level 3 on its name alone, using a keyword match on
 * the lowercased name. Otherwise it returns null. The value is never inspected.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class PasswordFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"pwd", "password"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1： 关键字核验
        if (!TextUtils.isEmpty(fieldName)) {
            // Underscores are not stripped, so the name reaches matchKeyword with any underscores
            // still in it.
            String fieldNameHandled = fieldName.toLowerCase();
            for (String keyword : keywords) {
                if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                    return new RiskItem(fieldName, fieldValue, 3, "当前条目可能为密码项，请检查风险");
                }
            }
        }
        return null;
    }
}
