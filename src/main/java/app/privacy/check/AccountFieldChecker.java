/*
 * Reports a field as likely account data at level 3 when its lowercased, underscore-stripped name
 * matches an account keyword through FieldMatchUtil.matchKeyword. Otherwise it returns null. The
 * value and the installed-package list take no part in the check.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class AccountFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"account", "username", "usernum", "accountnum", "accountname"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1： 关键字核验
        if (!TextUtils.isEmpty(fieldName)) {
            String fieldNameHandled = fieldName.toLowerCase();
            // For example, "User_Name" becomes "username", the same text as one of the keywords.
            fieldNameHandled = fieldNameHandled.replace("_", "");
            for (String keyword : keywords) {
                if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                    return new RiskItem(fieldName, fieldValue, 3, "当前条目可能为账号信息，请检查是否加密存储，有隐私泄漏风险");
                }
            }
        }
        return null;
    }
}
