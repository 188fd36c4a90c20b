/*
 * Dialog that lists strings under a title, one row per entry, and shows the row icon only on the
 * row at selectedIndex. The constructor only stores the activity, the list and the click listener.
 * onCreate inflates the layout, optionally fixes the list width, writes the title and attaches a
 * MenuDialogAdapter, and show then attaches the click listener. MenuAdapter is an inner class, so
 * each row reads items, iconType and selectedIndex from its dialog at bind time.
 */
package com.obratec.ting.android.framework.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obratec.ting.android.framework.FrameworkDrawableIds;
import com.obratec.ting.android.framework.R;
import app.resources2.StyleIds;
import com.obratec.ting.android.framework.ViewIds;

import java.util.List;

import app.progress.SafeDialog;
import app.stats2.DensityUtils;

public class MenuDialog extends SafeDialog {

    /**
     * Copied into the title view once in onCreate, so changes made after the dialog is first
     * created are not shown.
     */
    protected String title = "请选择需要的操作";
    protected MenuAdapter adapter;
    public Activity activity;
    /**
     * 列表项
     */
    protected List<String> items;
    protected ListView listView;
    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 图标类型：0 新功能图标，1 设备选中图标
     */
    protected int iconType = 0;
    /**
     * 弹窗中列表是否要加固定宽度，关闭可以自适应调整宽度
     */
    protected boolean fixedWidth = false;
    /**
     * 当前选中项
     */
    protected int selectedIndex = -1;
    /**
     * Held until show, because the ListView exists only after onCreate.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public MenuDialog(Activity activity, List<String> items) {
        this(activity, items, false, null, null);
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * @param type 图标类型：0 新功能图标，1 设备选中图标
     */
    public void setIconType(int type) {
        iconType = type;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference. Before onCreate no adapter exists, and the new list is simply
     * read when rows are first bound.
     */
    public void setItems(List<String> options) {
        items = options;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public MenuDialog(Activity activity, List<String> options, boolean fixedWidth, AdapterView.OnItemClickListener onItemClickListener, MenuDialogOptions dialogOptions) {
        super(activity, StyleIds.menuDialog);

        this.activity = activity;
        this.items = options;
        itemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getLayoutRes and getItemLayout can be overridden, but the layouts must still contain the
        // ids looked up below, or findViewById returns null and the following calls throw.
        setContentView(getLayoutRes());
        // fixedWidth is read only here, so it has to be set before the first show; the width is
        // 350 dp converted to pixels by DensityUtils.dp2px.
        if (fixedWidth) {
            LinearLayout params = (LinearLayout) findViewById(ViewIds.context_ll);
            ViewGroup.LayoutParams params2 = params.getLayoutParams();
            params2.width = DensityUtils.dp2px(getContext(), 350.0F);
            params.setLayoutParams(params2);
        }
        listView = (ListView) findViewById(ViewIds.listview);
        titleView = (TextView) findViewById(ViewIds.title_tv);
        titleView.setText(title);
        adapter = new MenuDialogAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on first use, so listView is non-null only after super.show; a
        // listener set later takes effect on the next show.
        super.show();
        listView.setOnItemClickListener(itemClickListener);
    }

    protected int getLayoutRes() {
        return R.layout.framework_menu_dialog;
    }

    protected int getItemLayout() {
        return R.layout.framework_menu_dialog_item;
    }

    /**
     * dialog options
     */
    public interface MenuDialogOptions {
    }

    public abstract class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // items must be non-null once the list is shown, since size() is called on it
            // directly.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so click listeners should rely on the position argument.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Inflating with a null parent drops the item root's layout params, and ListView
                // then applies its defaults.
                convertView = LayoutInflater.from(activity).inflate(getItemLayout(), null);
                holder = new ViewHolder();
                convertView.setTag(holder);

                holder.label = (TextView) convertView.findViewById(ViewIds.group_item);
                holder.icon = (ImageView) convertView.findViewById(ViewIds.new_feature);
                // The icon image is chosen only when a row view is first inflated, and recycled
                // rows keep it. iconType values other than 0 and 1 leave the layout's own image.
                switch (iconType) {
                    case 0: {
                        holder.icon.setImageResource(FrameworkDrawableIds.framework_new_img);
                        break;
                    }
                    case 1: {
                        holder.icon.setImageResource(FrameworkDrawableIds.framework_wifi_device_selected);
                        break;
                    }
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.label.setText(items.get(position));

            // selectedIndex starts at -1, which matches no position, so every icon stays hidden
            // until a subclass sets it.
            if (position == selectedIndex) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }

            // Called after the label and icon are set, so a subclass bindView can override either
            // of them for the row.
            bindView(items.get(position), holder);
            return convertView;
        }

        public abstract void bindView(String item, ViewHolder holder);
    }

    public class ViewHolder {
        public TextView label;
        public ImageView icon;
    }
}
