/*
 * Switch row that stores whether the player may use its cache, kept in TingDataStore under
 * key_exo_player_can_use_cache.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obratec.ting.android.live.app.debug.DebugCategory;

import app.util3.TingDataStore;

public class PlayerCacheItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_OTHER;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        // A missing key reads as true, so the switch shows on until the user turns it off.
        checkBox.setChecked(TingDataStore
                .getInstance(checkBox.getContext())
                .getBooleanWithDefault("key_exo_player_can_use_cache", true));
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
        return "播放器是否使用缓存";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        // Each change writes the new state straight through, for both on and off.
        TingDataStore
                .getInstance(buttonView.getContext())
                .putBoolean("key_exo_player_can_use_cache", isChecked);
    }
}
