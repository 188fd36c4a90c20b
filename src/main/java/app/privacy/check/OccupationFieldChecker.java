/*
 * Rates a field as occupation data. A value exactly equal to one of the listed job names gives
 * level 3. Failing that, an occupation keyword in the lowercased name gives level 1. Otherwise the
 * result is null.
 */
package app.privacy.check;

import android.text.TextUtils;

import java.util.List;

import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import risk.collect.RiskItem;
import app.util10.FieldMatchUtil;

public class OccupationFieldChecker implements InstallSourceFactory {
    private String[] keywords = new String[]{"occupation"};
    private String[] occupationNames = new String[]{"教师", "护士", "作家", "快递员", "农民",
            "银行职员", "设计师", "白领", "酒店经理", "演员", "工程师", "歌手"};

    @Override
    public RiskItem createSource(String fieldName, String fieldValue, boolean fieldCollected, List<PluginHandler> installedPkgs) {
        // 检查1: 字段值是否为职业名称
        for (String occuName : occupationNames) {
            // There is no emptiness guard: TextUtils.equals with a null value and a non-null name
            // returns false, so a null value simply never matches.
            if (TextUtils.equals(fieldValue, occuName)) {
                return new RiskItem(fieldName, fieldValue, 3, "当前条目极可能为职业信息，请检查风险");
            }
        }


        // 检查2： 关键字核验
        if (!TextUtils.isEmpty(fieldName)) {
            // Underscores are kept here, unlike in most of the other checkers.
            String fieldNameHandled = fieldName.toLowerCase();
            for (String keyword : keywords) {
                if (FieldMatchUtil.matchKeyword(fieldNameHandled, keyword)) {
                    return new RiskItem(fieldName, fieldValue, 1, "当前条目可能为职业信息，请检查风险");
                }
            }
        }
        return null;
    }
}
