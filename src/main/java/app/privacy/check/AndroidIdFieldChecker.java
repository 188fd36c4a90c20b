/*
 * Grades a field for Android ID exposure in three checks of falling severity, and the first hit
 * wins. A value equal to FieldMatchUtil.androidId gives level 3. A value that
 * FieldMatchUtil.isValidAndroidId accepts gives level 2. A name keyword match gives level 1. If
 * none of these hits, the result is null.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class AndroidIdFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"androidid", "deviceid"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1： 是否为ANDROID_ID
        if (TextUtils.equals(fieldValue, FieldMatchUtil.androidId)) {
            return new RiskItem(fieldName, fieldValue, 3, "当前条目为androidId，请加密存储");
        }

        // 检查2： 字段值是否疑似androidId
        boolean nameMatched = !TextUtils.isEmpty(fieldName);
        // The flag passed is true when the field was collected or has any non-empty name; the
        // bitwise | evaluates both sides.
        if (FieldMatchUtil.isValidAndroidId(fieldValue, fieldCollected | nameMatched)) {
            return new RiskItem(fieldName, fieldValue, 2, "当前条目极可能为androidId，请检查风险");
        }

        // 检查3： 关键字核验
        if (!TextUtils.isEmpty(fieldName)) {
            String fieldNameHandled = fieldName.toLowerCase();
            // Stripping underscores turns "android_id" into "androidid", the keyword's text.
            fieldNameHandled = fieldNameHandled.replace("_", "");
            for (String keyword : keywords) {
                if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                    return new RiskItem(fieldName, fieldValue, 1, "当前条目有可能为androidId，请检查风险");
                }
            }
        }
        return null;
    }
}
