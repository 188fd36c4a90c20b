package debugitems;

import android.view.View;
import android.widget.CompoundButton;

import app.config3.SchemeConfig;

import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItem2;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

/**
 * Row of the diagnostic page that DebugFragment lists only while the app runs in debug mode: a
 * switch that shows SchemeConfig.debugMode and turns it off (or on again) for this process, so the
 * debug-only rows go away the next time the page is opened.
 */
public class DebugModeOnlyItem implements DebugItem2<DebugItemAdapter.BaseDebugItemViewHolder>,
        CompoundButton.OnCheckedChangeListener {

    @Override
    public String getName() {
        return "Debug模式";
    }

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_OTHER;
    }

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        holder.name.setText(getName());
        holder.icon.setVisibility(View.INVISIBLE);
        holder.arrow.setVisibility(View.GONE);
        holder.valueText.setVisibility(View.GONE);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setChecked(SchemeConfig.debugMode);
        holder.checkBox.setOnCheckedChangeListener(this);
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SchemeConfig.debugMode = isChecked;
    }
}
