/*
 * Push-category switch backed by a local flag in the default MMKV store; the checkbox reads that
 * flag on bind, defaulting to off.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.storage2.MmkvUtil;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import player.debug.HarmonyOsDetector;

public class ScenarioPushItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_PUSH;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        checkBox.setChecked(MmkvUtil.getDefaultStore().getBoolean("key_close_push_scenarios_local", false));
    }

    @Override
    int getIconRes() {
        return 0;
    }

    @Override
    boolean isIconTinted() {
        return false;
    }

    @Override
    public String getName() {
        return "关闭围栏";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        // The flag is written only when HarmonyOsDetector.isHarmonyOs() is true; otherwise the
        // checkbox moves but nothing is stored, so the next bind shows the saved value again.
        if (HarmonyOsDetector.isHarmonyOs()) {
            MmkvUtil.getDefaultStore().putBoolean("key_close_push_scenarios_local", isChecked);
        }
    }
}
