/*
 * An "other"-category switch whose state is the "use_exo_player" flag in TingDataStore. The
 * checkbox reads the flag when bound, and each change writes the new value back. Both paths reach
 * the store through the view's own context.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.util3.TingDataStore;

import com.obratec.ting.android.live.app.debug.DebugCategory;

public class ExoPlayerToggle extends BaseDebugItem {


    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_OTHER;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        // The default is true, so with nothing stored the switch shows as on.
        checkBox.setChecked(TingDataStore.getInstance(checkBox.getContext()).getBooleanWithDefault("use_exo_player",true));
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
        return "音频播放是否使用ExoPlayer";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        TingDataStore.getInstance(buttonView.getContext()).putBoolean("use_exo_player",isChecked);
    }
}
