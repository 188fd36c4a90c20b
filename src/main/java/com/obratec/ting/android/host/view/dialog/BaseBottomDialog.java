/*
 * Shows a full-width dialog that slides up from the bottom with a list of BaseDialogModel rows, a
 * confirm button and a back button. The constructor stores the context and an inflater, then calls
 * initView. initView inflates getLayoutId(), finds the views, calls the onListReady hook, installs
 * a default adapter, registers this class as the item and click listener, and sets up the window.
 * onClick sends confirm taps to confirmListener and back taps to callback, then calls dismiss(),
 * which only closes a dialog that is still showing.
 */
package com.obratec.ting.android.host.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.stats2.ClickDebouncer;
import app.progress.SafeDialog;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.adapter.BaseBottonDialogAdapter;
import com.obratec.ting.android.host.model.dialog.BaseDialogModel;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

public class BaseBottomDialog extends SafeDialog implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    protected FrameLayout headContainer;
    private BaseAdapter adapter;

    private TextView titleView;
    private RelativeLayout titleLayout;
    private ImageView backButton;
    private ListView contentList;
    private List<BaseDialogModel> dataList = new ArrayList<>();
    private boolean styled = false;
    protected TextView confirmButton;
    private Context context;

    public ResultCallback<Boolean> callback;

    // 底部弹窗的"确定"按钮的监听事件
    @Nullable
    private View.OnClickListener confirmListener;

    protected View rootView;
    @Nullable
    protected View dividerLine;
    private LayoutInflater inflater;

    public BaseBottomDialog(Context context, List<BaseDialogModel> dataList) {
        // The host_share_dialog style is passed to SafeDialog before any view exists, so it
        // governs the window that initView later fills.
        super(context, com.obratec.ting.android.host.StyleIds.host_share_dialog);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list keeps the field's empty ArrayList, so the adapter below always receives a
        // non-null list.
        if (null != dataList) {
            this.dataList = dataList;
        }

        // initView runs from inside this constructor. An overriding initView in a subclass
        // therefore runs before that subclass's own field initializers, so it must not rely on
        // them.
        initView(context);
    }


    protected int getLayoutId() {
         return R.layout.view_base_bottom_dialog;
    }

    /**
     * 子类可以去继承
     */
    protected void initView(Context context) {
        setDialogId("baseBottomDialog");
        // Inflating with a null parent drops the layout's root layout params. The full width is
        // applied through the window attributes further down instead.
        rootView = inflater.inflate(getLayoutId(), null);
        headContainer = (FrameLayout) rootView.findViewById(HostResourceIds.host_fl_head);
        contentList = (ListView) rootView.findViewById(HostResourceIds.host_lv_content_base_dialog);
        confirmButton = (TextView) rootView.findViewById(HostResourceIds.host_tv_edit_dialog);
        dividerLine = rootView.findViewById(HostResourceIds.host_divider_line);

        // The hook receives the ListView after it is found but before setAdapter and the click
        // listener are set.
        onListReady(contentList);

        titleView = (TextView) rootView.findViewById(HostResourceIds.host_tv_title);
        titleLayout = (RelativeLayout) rootView.findViewById(HostResourceIds.host_rl_title);
        backButton = (ImageView) rootView.findViewById(HostResourceIds.host_iv_back);

        // A default adapter is built only when none has been assigned yet. Its empty
        // bindExtra adds nothing beyond the base item binding.
        if (adapter == null) {
            adapter = new BaseBottonDialogAdapter(this.context, dataList) {
                @Override
                public void bindExtra(HolderAdapter.ViewHolder holder, BaseDialogModel item, int position) {
                }
            };
        }
        contentList.setAdapter(adapter);

        contentList.setOnItemClickListener(this);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The content view is set before the window attributes are read, so the width and gravity
        // changes act on the window that holds rootView.
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setAttributes(wl);

        window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation);

        // A tap outside the dialog cancels it without going through onClick, so neither
        // confirmListener nor callback runs in that case.
        setCanceledOnTouchOutside(true);

        applyTheme();
    }

    /**
     * listView 准备好时回调
     */
    public void onListReady(ListView contentList) {
    }

    /**
     * Recolours the root, confirm text, divider and list for dark or light mode. It returns early
     * unless styled is true and all four views were found. Both branches use the same list divider
     * drawable; only the backgrounds and text colour differ.
     */
    private void applyTheme() {
        if (!styled || null == rootView || null == confirmButton || null == dividerLine
                || null == contentList) {
            return;
        }

        // The mode comes from a static flag on BaseFragmentActivity and is read once, at the time
        // the theme is applied.
        if (BaseFragmentActivity.sIsDarkMode) {
            rootView.setBackground(ContextCompat.getDrawable(context, DrawableIds.host_bg_common_dialog_corner_10_top_282828));
            confirmButton.setTextColor(ContextCompat.getColor(context, HostColorIds.host_white));
            dividerLine.setBackgroundColor(ContextCompat.getColor(context, HostColorIds.host_read_color_1b1b1b));
            contentList.setBackgroundColor(ContextCompat.getColor(context, HostColorIds.host_color_282828));
            contentList.setDivider(ContextCompat.getDrawable(context, DrawableIds.host_divider_bottom_dialog_eeeeee));
        } else {
            rootView.setBackground(ContextCompat.getDrawable(context, DrawableIds.host_bg_common_dialog_corner_10_top_ffffff));
            confirmButton.setTextColor(ContextCompat.getColor(context, HostColorIds.host_color_111111));
            dividerLine.setBackgroundColor(ContextCompat.getColor(context, HostColorIds.host_color_eeeeee));
            contentList.setBackgroundColor(ContextCompat.getColor(context, HostColorIds.host_color_ffffff));
            contentList.setDivider(ContextCompat.getDrawable(context, DrawableIds.host_divider_bottom_dialog_eeeeee));
        }
    }

    @Override
    public void dismiss() {
        // Guarding on isShowing makes repeated calls harmless. For example, a confirmListener that
        // dismisses the dialog itself is followed by a second dismiss() here that does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Row taps do nothing at this level; any reaction to a selected BaseDialogModel must come from
     * an override.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onClick(View v) {
        // Taps rejected by the shared ClickDebouncer are dropped entirely, so a rapid double tap
        // fires the listener and the dismiss only once.
        if (ClickDebouncer.getInstance().onClick(v)) {
            int i = v.getId();
            if (HostResourceIds.host_tv_edit_dialog == i) {
                if (null != confirmListener) {
                    // The listener runs before dismiss(), so it still sees the dialog as showing.
                    confirmListener.onClick(v);
                }
                dismiss();
            } else if (HostResourceIds.host_iv_back == i) {
                if (callback != null) {
                    // The back button always reports true to the callback, then closes the dialog.
                    callback.onSuccess(true);
                }
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
