/*
 * Log-category row whose switch turns player logging on or off and persists the state under
 * key_open_player_logger.
 */
package app.debug.items;

import android.widget.CompoundButton;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;
import player.PlayerManager;

public class PlayerLogItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_LOG;
    }

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        super.accept(holder);
        // This uses the context field just set by super.accept. The listener is already attached,
        // so this setChecked can call onCheckedChanged, which writes the same value back and
        // reapplies it to the player.
        holder.checkBox.setChecked(TingDataHelper
                .getInstance(context)
                .getBoolean("key_open_player_logger"));
    }

    @Override
    int getIconRes() {
        return DrawableIds.host_ic_debug_player_log;
    }

    @Override
    boolean isIconTinted() {
        return false;
    }

    @Override
    public String getName() {
        return "播放器日志";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        if (!buttonView.isChecked() && isChecked) {
            buttonView.setChecked(true);
        }

        TingDataHelper
                .getInstance(context)
                .putBoolean2("key_open_player_logger", isChecked);

        // The player receives both the global debug flag and the switch state.
        PlayerManager
                .getInstance(context)
                .setLogEnabled(Logger.isDebug, isChecked);
    }
}
