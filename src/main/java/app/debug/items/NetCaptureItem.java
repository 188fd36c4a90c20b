/*
 * Network row whose switch starts and stops NetLogger capture together with the player's network
 * logging, and persists the choice under key_open_net_logger.
 */
package app.debug.items;

import android.content.Context;
import android.widget.CompoundButton;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

import app.util3.NetLogger;
import app.util3.TingDataHelper;
import player.PlayerManager;

public class NetCaptureItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
    }

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        super.accept(holder);
        // The listener is already attached by super.accept, so this setChecked can reach
        // onCheckedChanged; the isLogging guards there make a value that matches the current
        // logger state a no-op.
        holder.checkBox.setChecked(TingDataHelper
                .getInstance(holder.context)
                .getBoolean("key_open_net_logger"));
    }

    @Override
    int getIconRes() {
        return DrawableIds.host_ic_debug_network_capture;
    }

    @Override
    boolean isIconTinted() {
        return false;
    }

    @Override
    public String getName() {
        return "网络抓包";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        Context context = buttonView.getContext();
        // Turning on clears earlier logs before opening a fresh file. Turning off closes the
        // logger first and then clears, so the saved capture is gone once the switch is off.
        if (isChecked && !NetLogger.isLogging()) {
            NetLogger.clearLogs(context);
            NetLogger.openLogFile(context, true);
            PlayerManager.getInstance(context).enableNetLog();
            TingDataHelper.getInstance(context).putBoolean2("key_open_net_logger", true);
        } else if (!isChecked && NetLogger.isLogging()) {
            NetLogger.close();
            PlayerManager.getInstance(context).disableNetLog();
            NetLogger.clearLogs(context);
            TingDataHelper.getInstance(context).putBoolean2("key_open_net_logger", false);
        }
    }
}
