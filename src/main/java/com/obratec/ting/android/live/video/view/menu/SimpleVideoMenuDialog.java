/*
 * Shows a menu dialog for the video live room that lists strings under an optional title. onCreate
 * inflates the layout and shows the title and its divider only when showTitle is set and the title
 * is non-empty. It then attaches a DefaultMenuAdapter that reads the dialog's items list. onStart
 * sizes the window by orientation. show adds the window non-focusable, copies the activity's
 * system UI flags, then restores focusability. Subclasses can swap layouts through getLayoutId and
 * getItemLayoutId, and row binding through MenuAdapter.bindView.
 */
package com.obratec.ting.android.live.video.view.menu;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;

import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.video.R;

import app.stats2.DensityUtils;

import java.util.List;

import app.progress.SafeDialog;

/**
 * 视频直播内的menu dialog
 *
 */
public class SimpleVideoMenuDialog extends SafeDialog {

    protected Activity activity;
    protected List<String> items;
    protected String title;
    private boolean showTitle;
    private AdapterView.OnItemClickListener itemClickListener;
    protected int selectedPosition = -1;
    //视图
    protected View headerView;
    private TextView titleView;
    private View lineBelowTitle;
    protected ListView listView;
    protected MenuAdapter adapter;

    public SimpleVideoMenuDialog(Activity activity,
                                 List<String> items,
                                 boolean showTitle,
                                 String title,
                                 AdapterView.OnItemClickListener itemClickListener,
                                 DialogCallback callback) {
        super(activity, app.resource.StyleIds.menuDialog);
        this.activity = activity;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.showTitle = showTitle;
        this.title = title;
    }

    /**
     * Before onCreate the adapter is null, so only the list reference changes and the adapter
     * built later reads it; afterwards the list view is told to refresh.
     */
    public void setItems(List<String> items) {
        this.items = items;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        headerView = (LinearLayout) findViewById(LiveViewIds.context_ll);
        listView = findViewById(LiveViewIds.listview);
        titleView = findViewById(LiveViewIds.title_tv);
        lineBelowTitle = findViewById(LiveViewIds.line_below_title);
        if (showTitle && !TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            lineBelowTitle.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            lineBelowTitle.setVisibility(View.GONE);
        }
        // Created here, so adapter and listView stay null until the dialog is first created.
        adapter = new DefaultMenuAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lay = window.getAttributes();
        // The DeviceUtil result is named isLand: false gives a full-width bottom sheet with a
        // slide animation, true a 350dp-wide centered box with a fade.
        boolean isLand = DeviceUtil.isPortraitRotation(activity);
        if (!isLand) {
            lay.width = WindowManager.LayoutParams.MATCH_PARENT;
            lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lay.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(StyleIds.host_bottom_slide_and_fade_animation);
        } else {
            lay.width = DensityUtils.dp2px(activity, 350);
            lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lay.gravity = Gravity.CENTER;
            window.setWindowAnimations(StyleIds.host_dialog_window_animation_fade);
        }
        window.setAttributes(lay);
        // headerView is assigned in onCreate, which the dialog runs before onStart.
        headerView.setBackgroundResource(isLand ? LiveDrawableIds.live_bg_menu_land : LiveDrawableIds.live_bg_menu_port);
    }

    @Override
    public void show() {
        final Window window = getWindow();
        if (window != null) {
            // Set before super.show() so the window is added without focus; the activity's system
            // UI flags are copied and this flag is cleared below, in that order, so the dialog
            // opens with the same bar state and can take focus afterwards.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        super.show();
        // listView is assigned only in onCreate, which the first super.show() runs, so the
        // listener must be set after it.
        listView.setOnItemClickListener(itemClickListener);
        if (window != null) {
            //同步Activity的系统UI状态
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    protected int getLayoutId() {
        return R.layout.live_video_menu_dialog;
    }

    protected int getItemLayoutId() {
        return R.layout.live_video_menu_dialog_item;
    }

    public abstract class MenuAdapter extends BaseAdapter {

        /**
         * items must be non-null whenever the list is shown.
         */
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemViewHolder holder;
            // New rows are inflated with no parent and keep a holder in their tag; recycled rows
            // reuse it, so a subclass item layout needs a TextView with the group_item id.
            if (convertView == null) {

                convertView = LayoutInflater.from(SimpleVideoMenuDialog.this.activity).inflate(getItemLayoutId(), null);
                holder = new ItemViewHolder();
                convertView.setTag(holder);

                holder.textView = (TextView) convertView.findViewById(LiveViewIds.group_item);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            holder.textView.setText(items.get(position));
            // Runs after the text is set, so bindView can replace or add to the default row
            // content.
            bindView(items.get(position), holder);

            return convertView;
        }

        public abstract void bindView(String title, ItemViewHolder holder);
    }

    public class ItemViewHolder {
        public TextView textView;
    }

    /**
     * Declares no methods.
     */
    public interface DialogCallback {
    }
}
