/*
 * Webview-category switch for JS SDK file logging through Logger2: the checkbox shows
 * Logger2.fileLogEnabled, and turning it on sets that flag and installs a file keeper, while
 * turning it off clears the flag and also disables HybridLogger's file log.
 */
package app.debug.items;

import android.widget.CompoundButton;

import app.calrelix.HybridLogger;
import com.obratec.ting.android.hybridview.Logger2;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;
import com.obratec.ting.android.xmutil.LoggerFileKeeper;

import java.io.File;

public class JsSdkLogItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_WEBVIEW;
    }

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        super.accept(holder);
        holder.checkBox.setChecked(Logger2.fileLogEnabled);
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
        return "JsSdk日志";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        if (isChecked) {
            Logger2.fileLogEnabled = true;
            // getExternalFilesDir returns null when shared storage is unavailable, so the keeper
            // then falls back to the internal files directory, without the hybrid subfolder; the
            // keeper is given the name jssdk.
            File external = context.getExternalFilesDir("hybrid");
            Logger2.setFileKeeper(new LoggerFileKeeper(external != null ? external.getPath() : context.getFilesDir().getPath(), "jssdk"));
        } else {
            HybridLogger.disableFileLog();
            Logger2.fileLogEnabled = false;
        }
    }
}
