/*
 * An "other"-category switch for CookieHookManager's report flag. The checkbox reads
 * isReportEnabled when bound. A change updates the manager in memory and also saves the value
 * under "key_open_cookie_controller" through TingDataHelper.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.util3.TingDataHelper;

import com.obratec.ting.android.live.app.debug.DebugCategory;

import net.garvevia.CookieHookManager;

public class CookieSimplifyToggle extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_OTHER;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        // The checked state is read from the manager, not from the saved key.
        checkBox.setChecked(CookieHookManager.getInstance().isReportEnabled());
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
        return "Cookie精简";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CookieHookManager.getInstance().setReportEnabled(isChecked);
        TingDataHelper.getInstance(context).putBoolean2("key_open_cookie_controller", isChecked);
    }
}
