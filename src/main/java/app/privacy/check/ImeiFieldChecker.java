/*
 * Grades a field for IMEI exposure in three checks, and the first hit wins. A value equal to
 * FieldMatchUtil.imei gives level 3. A value that FieldMatchUtil.isValidImei accepts gives level
 * 2. An imei keyword in the name gives level 1. If none of these hits, the result is null.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class ImeiFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"imei"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1： 是否为imei
        if (TextUtils.equals(fieldValue, FieldMatchUtil.imei)) {
            return new RiskItem(fieldName, fieldValue, 3, "当前条目为imei，请加密存储");
        }

        // 检查2： 字段值是否疑似imei
        if (FieldMatchUtil.isValidImei(fieldValue, !TextUtils.isEmpty(fieldName))) {
            return new RiskItem(fieldName, fieldValue, 2, "当前条目极有可能为imei，请检查风险");
        }


        // 检查3： 关键字核验
        if (!TextUtils.isEmpty(fieldName)) {
            String fieldNameHandled = fieldName.toLowerCase();
            // For example, "Device_IMEI" becomes "deviceimei" before keyword matching.
            fieldNameHandled = fieldNameHandled.replace("_", "");
            for (String keyword : keywords) {
                if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                    return new RiskItem(fieldName, fieldValue, 1, "当前条目可能为imei，请检查风险");
                }
            }
        }
        return null;
    }
}
