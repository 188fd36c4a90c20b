/*
 * Rates a field as education data. A value exactly equal to one of the listed degree names gives
 * level 3. Failing that, an education keyword in the lowercased name gives level 1. Otherwise the
 * result is null.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class EducationFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"education"};
    private String[] degreeNames = new String[]{"初中", "高中", "专科", "本科", "硕士", "博士", "博士后"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1: 字段值是否为学历名称
        if (!TextUtils.isEmpty(fieldValue)) {
            for (String degreeName : degreeNames) {
                // The match is exact, so a longer value such as "本科学历" does not count here.
                if (TextUtils.equals(fieldValue, degreeName)) {
                    return new RiskItem(fieldName, fieldValue, 3, "当前条目极有可能为学历信息，请检查风险");
                }
            }
        }


        // 检查2： 关键字核验
        if (!TextUtils.isEmpty(fieldName)) {
            // Unlike most of the other checkers, underscores are kept in the name before
            // matchKeyword is called.
            String fieldNameHandled = fieldName.toLowerCase();
            for (String keyword : keywords) {
                if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                    return new RiskItem(fieldName, fieldValue, 1, "当前条目可能为学历信息，请检查风险");
                }
            }
        }
        return null;
    }
}
