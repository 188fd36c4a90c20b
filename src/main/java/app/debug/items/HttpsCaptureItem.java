/*
 * A network debug switch that decides whether the SSL check stays on. Checking the box turns the
 * check off both in storage and in AppConfig2 at runtime. Unchecking deletes the stored key and
 * turns the check back on.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.host.util.common.CommonUtils;
import app.network.AppConfig2;
import app.util3.TingDataHelper;

public class HttpsCaptureItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
    }

    @Override
    protected void bindCheckBox(CheckBox radioButton) {
        super.bindCheckBox(radioButton);

        // The box is inverted relative to the flag: checked means sslCheckEnabled is false.
        radioButton.setChecked(!AppConfig2.sslCheckEnabled);
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    boolean isIconTinted() {
        return false;
    }

    @Override
    public String getName() {
        return "https是否可以抓包";
    }

    @Override
    public boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked) {
        if (checked) {
            //可以抓包
            TingDataHelper.getInstance(CommonUtils.getAppContext()).putBoolean2("key_open_ssl_check", false);
            AppConfig2.getInstance().setSslCheckEnabled(false);
        } else {
            // The key is removed rather than set to true, so reading it afterwards falls back to
            // whatever default the reader supplies.
            TingDataHelper.getInstance(CommonUtils.getAppContext()).remove2("key_open_ssl_check");
            AppConfig2.getInstance().setSslCheckEnabled(true);
        }
    }
}
