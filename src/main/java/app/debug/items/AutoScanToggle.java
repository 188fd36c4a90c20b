/*
 * A safety-category switch for the auto-scan flag held by PrivacyRiskChecker. When the item is
 * bound, the checkbox shows the flag's current value, and each toggle writes the new value back
 * through the same checker.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.privacy.PrivacyRiskChecker;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.app.debug.DebugCategory;

public class AutoScanToggle extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_SAFE;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        // The checked state is read from PrivacyRiskChecker every time the item is bound, not
        // taken from a field on this item.
        checkBox.setChecked(PrivacyRiskChecker.isAutoScanEnabled(context));
    }

    @Override
    int getIconRes() {
        return DrawableIds.main_ic_debug_safe;
    }

    @Override
    boolean isIconTinted() {
        return false;
    }

    @Override
    public String getName() {
        return "自动扫描";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyRiskChecker.setAutoScanEnabled(context, isChecked);
    }
}
