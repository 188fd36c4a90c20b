/*
 * Webview-category switch for the hybrid container's file log: on each bind the row's checkbox
 * mirrors HybridLogger's current file-log state, and toggling starts or stops that log directly
 * rather than storing a preference here.
 */
package app.debug.items;

import android.widget.CompoundButton;

import app.calrelix.HybridLogger;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

public class ContainerLogItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_WEBVIEW;
    }

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        super.accept(holder);
        holder.checkBox.setChecked(HybridLogger.isFileLogEnabled());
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
        return "容器日志";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        // Turning on initialises file logging with the inherited context; turning off just
        // disables it and needs no context.
        if (isChecked) {
            HybridLogger.initFileLog(context);
        } else {
            HybridLogger.disableFileLog();
        }
    }
}
