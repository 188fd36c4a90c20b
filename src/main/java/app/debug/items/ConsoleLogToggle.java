/*
 * A log-category switch that drives the static Logger.isDebug flag. Binding copies the flag onto
 * the checkbox. Toggling sets the flag, saves it under "key_open_logger" through BuzRegistry, and
 * deletes the log file when logging is turned off. It then passes the flag to PlayerManager along
 * with the separate "key_open_player_logger" setting.
 */
package app.debug.items;

import android.widget.CompoundButton;

import app.util3.BuzRegistry;
import app.util3.TingDataHelper;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;

import player.PlayerManager;

public class ConsoleLogToggle extends BaseDebugItem{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_LOG;
	}

	@Override
	public void accept(final DebugItemAdapter.BaseDebugItemViewHolder holder) {
		super.accept(holder);
		// The state comes from the static flag rather than from storage, so it shows what the
		// running process currently uses.
		holder.checkBox.setChecked(Logger.isDebug);
	}

	@Override
	int getIconRes() {
		return DrawableIds.host_ic_debug_common_log;
	}

	@Override
	boolean isIconTinted() {
		return false;
	}

	@Override
	public String getName() {
		return "普通日志";
	}


	@Override
	boolean hasSwitch() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		if (buttonView.isChecked() && !isChecked) {
			buttonView.setChecked(false);
		}
		// The flag is set first because the save and the PlayerManager call below both read
		// Logger.isDebug.
		Logger.isDebug = isChecked;
		BuzRegistry buz = BuzRegistry.getInstance(context);
		buz.getDefaultBuz().putBoolean("key_open_logger", Logger.isDebug);
		// Turning logging off removes the existing log file. A null path or a file that does not
		// exist is skipped.
		if (!isChecked) {
			File logFilePath = Logger.getLogFilePath();
			if (logFilePath != null && logFilePath.exists()) {
				logFilePath.delete();
			}
		}
		// 同时设置播放日志独立开关
		PlayerManager.getInstance(context).setLogEnabled(Logger.isDebug,
				TingDataHelper.getInstance(context).getBooleanWithDefault("key_open_player_logger",false));
	}
}
