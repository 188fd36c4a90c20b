/*
 * Rates a field as an email address. A value that FieldMatchUtil.isValidEmail accepts gives level
 * 3. Failing that, an email keyword in the lowercased, underscore-stripped name gives level 1.
 * Otherwise the result is null.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class EmailFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"email", "emailnum"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1： 是否满足email格式
        boolean nameMatched = !TextUtils.isEmpty(fieldName);
        // The flag is true when the field was collected or its name is non-empty, so a named field
        // always passes true.
        if (FieldMatchUtil.isValidEmail(fieldValue, fieldCollected | nameMatched)) {
            return new RiskItem(fieldName, fieldValue, 3, "当前条目email，请加密存储");
        }

        // 检查2： 关键字匹配
        if (!TextUtils.isEmpty(fieldName)) {
            String fieldNameHandled = fieldName.toLowerCase();
            // For example, "Email_Num" becomes "emailnum", the same text as a keyword.
            fieldNameHandled = fieldNameHandled.replace("_", "");
            for (String keyword : keywords) {
                if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                    return new RiskItem(fieldName, fieldValue, 1, "当前条目可能为email，请检查风险");
                }
            }
        }

        return null;
    }
}
