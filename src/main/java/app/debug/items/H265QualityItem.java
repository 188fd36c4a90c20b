/*
 * Live-category switch whose checked state is the inverse of H265Support's force-close switch, so
 * checked means the high-definition H265 sources stay allowed.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obratec.ting.android.live.app.debug.DebugCategory;
import app.live.hevc.H265Support;

public class H265QualityItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_LIVE;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        // Reads the live switch each time the row binds, so the box reflects changes made
        // elsewhere.
        checkBox.setChecked(!H265Support.isForceCloseSwitchOn());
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
        return "直播使用H265高清资源";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        // Inverted on write as on read: checking calls setForceCloseSwitch(false), unchecking
        // calls setForceCloseSwitch(true).
        H265Support.setForceCloseSwitch(!isChecked);
    }
}
