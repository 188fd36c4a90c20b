/*
 * Base for rows in a debug settings list: the adapter passes a view holder to accept, which fills
 * in the name, icon, divider margin, switch and arrow from the abstract hooks a subclass supplies.
 * It then routes row clicks to onClick and switch changes to onCheckedChanged. The holder's
 * context is kept in a field, so accept must run before any code that uses it, such as
 * setIconResAndDivider or shareFile. Subclasses override the empty click, check and bind hooks as
 * needed.
 */
package app.debug.items;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.live.app.debug.DebugItem2;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

import java.io.File;

public abstract class BaseDebugItem
        implements DebugItem2<DebugItemAdapter.BaseDebugItemViewHolder>
        , View.OnClickListener
        , CompoundButton.OnCheckedChangeListener {

    /**
     * Set from the holder on each accept; null until the row is first bound.
     */
    protected Context context;

    abstract int getIconRes();

    abstract boolean isIconTinted();

    abstract boolean hasSwitch();

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        this.context = holder.context;
        holder.name.setText(getName());

        setIconResAndDivider(holder);

        // The listener is detached first so that the setChecked done in bindCheckBox on a reused
        // holder does not fire onCheckedChanged for this or a previous item; it is attached again
        // at the end.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (hasSwitch()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            bindCheckBox(holder.checkBox);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // A tinted item also gets a visible arrow a few lines below, so this filter only matters
        // when isIconTinted is true.
        if (isIconTinted()) {
            holder.arrow.setColorFilter(context.getResources().getColor(HostColorIds.host_color_2b2b2b), PorterDuff.Mode.SRC_IN);
        }

        holder.valueText.setVisibility(hasExtraInfo() ? View.VISIBLE : View.GONE);
        holder.arrow.setVisibility(isIconTinted() ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener(this);
        holder.itemView.setOnClickListener(this);
    }

    protected void setIconResAndDivider(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        int iconRes = getIconRes();
        // A resource id of 0 means no icon: the icon keeps its space as INVISIBLE and the divider
        // starts 55dp in, lining up with the text; with an icon the divider runs from the left
        // edge.
        if (iconRes != 0) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(iconRes);
            ViewGroup.LayoutParams layoutParams = holder.divider.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.leftMargin = 0;
            }
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.divider.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.leftMargin = DensityUtils.dp2px(context, 55.0F);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    protected void bindCheckBox(CheckBox checkBox) {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends the file as a text/plain ACTION_SEND with its URI in EXTRA_STREAM; a null file shows a
     * failure toast, a null URI does nothing, and a missing handler app is silently ignored.
     */
    protected void shareFile(File file) {
        if (file == null) {
            ToastUtil.showFailToast("文件为空，无法分享");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        Uri fileUri = UriFileUtil.getUriDefault(file);
        if (fileUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    protected boolean hasExtraInfo() {
        return false;
    }
}
