/*
 * Rates a field as a phone number. A non-empty value that FieldMatchUtil.isValidPhoneNumber
 * accepts gives level 3 or 2. Failing that, a phone keyword in the cleaned name gives level 1.
 * Otherwise the result is null.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class PhoneFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"phone", "mobile", "phonenum", "mobilenum"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1： 如果字段值不为空
        if (!TextUtils.isEmpty(fieldValue)) {
            // 是否符合手机号码格式
            boolean nameMatched = !TextUtils.isEmpty(fieldName);
            // Any non-empty name makes this true, so a named field that passes the format check is
            // always rated 3.
            boolean collected = fieldCollected | nameMatched;
            if (FieldMatchUtil.isValidPhoneNumber(fieldValue, collected)) {
                // Level 2 only arises for an unnamed field that was not collected.
                return new RiskItem(fieldName, fieldValue, collected ? 3 : 2, "当前值很有可能为手机号码，请检查风险");
            }
        }

        // Without a name the keyword step cannot run, so an unnamed field with no phone-like value
        // yields null.
        if (TextUtils.isEmpty(fieldName)) {
            return null;
        }

        // 字段名关键字核验
        String fieldNameHandled = fieldName.toLowerCase();
        fieldNameHandled = fieldNameHandled.replace("_", "");
        // The name is trimmed after underscores are removed, e.g. " Phone_Num " becomes
        // "phonenum".
        fieldNameHandled = fieldNameHandled.trim();
        for (String keyword : keywords) {
            if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                return new RiskItem(fieldName, fieldValue, 1, "当前字段对应值可能为手机号码，检查是否存在风险");
            }
        }
        return null;
    }
}
