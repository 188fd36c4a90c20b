/*
 * Player-category switch backed by one stored boolean: accept copies the saved flag into the row's
 * checkbox, and each toggle writes the new state back under the same key, so the read and the
 * write must keep using identical key strings.
 */
package app.debug.items;

import android.widget.CompoundButton;

import app.util3.TingDataStore;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

public class BluetoothTouchBlockItem extends BaseDebugItem {

    private boolean isBackdoorActionBlocked() {
        // Reads with a default of false, so the switch starts off until a value has been saved.
        return TingDataStore.getInstance(context).getBooleanWithDefault("key_wire_control_no_action_for_backdoor", false);
    }

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_PLAYER;
    }

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        super.accept(holder);
        holder.checkBox.setChecked(isBackdoorActionBlocked());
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
        return "禁止响应蓝牙设备触摸事件";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        TingDataStore.getInstance(context).putBoolean("key_wire_control_no_action_for_backdoor", isChecked);
    }
}
