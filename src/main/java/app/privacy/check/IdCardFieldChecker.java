/*
 * Rates a field as an ID card number. A value that FieldMatchUtil.isValidIdCard accepts gives
 * level 3, unless the value is the device IMEI. Failing that, an ID card keyword in the
 * lowercased, underscore-stripped name gives level 1. Otherwise the result is null.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class IdCardFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"idcard", "idcardnum"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1: 字段值是否疑似身份证号码（排除imei）
        boolean nameMatched = !TextUtils.isEmpty(fieldName);
        // The IMEI value is excluded first so it is not reported as an ID card number; &&
        // short-circuits, so isValidIdCard is not called in that case.
        if (!TextUtils.equals(fieldValue, FieldMatchUtil.imei) && FieldMatchUtil.isValidIdCard(fieldValue, fieldCollected | nameMatched)) {
            return new RiskItem(fieldName, fieldValue, 3, "当前条目极有可能为身份证号码，请检查风险");
        }


        // 检查2： 关键字核验
        if (!TextUtils.isEmpty(fieldName)) {
            String fieldNameHandled = fieldName.toLowerCase();
            fieldNameHandled = fieldNameHandled.replace("_", "");
            for (String keyword : keywords) {
                if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                    return new RiskItem(fieldName, fieldValue, 1, "当前条目有可能为身份证号码，请检查风险");
                }
            }
        }
        return null;
    }
}
