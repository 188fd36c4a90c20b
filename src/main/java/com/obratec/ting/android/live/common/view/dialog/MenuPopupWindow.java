/*
 * Shows a popup menu whose rows are built in code. The constructor inflates a container layout and
 * makes the window wrap its content, dismiss on outside taps and take focus. It then gives the
 * window a rounded background with elevation and adds one text row per MenuItem, with a thin
 * divider between neighboring rows. Each row reports its MenuItem to the shared listener and then
 * closes the popup.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;
import com.obratec.ting.android.live.common.R;

import java.util.List;

/**
 * 直播菜单弹窗，每个菜单项之间以分割线隔开
 */
public class MenuPopupWindow extends PopupWindow {
    private Activity activity;
    protected List<MenuItem> items;
    public OnItemClickListener listener;

    private LinearLayout container;

    public MenuPopupWindow(Activity activity, List<MenuItem> items, OnItemClickListener listener) {
        // 设置宽高为 WRAP_CONTENT
        super(null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        this.activity = activity;
        this.items = items;
        this.listener = listener;

        // 1. 加载布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.livecommon_popup_window_menu, null);
        setContentView(contentView);

        // 2. 设置基本属性
        setOutsideTouchable(true); // 点击外部收起
        setFocusable(true); // 获取焦点

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // 3. 设置阴影和背景
        setElevation(DensityUtils.dp2px(activity, 8.0f));
        // 自定义圆角背景
        setBackgroundDrawable(createBackground());

        // 4. 初始化菜单项
        container = contentView.findViewById(ViewIds.live_menu_container);


        // With a null or empty list, the window keeps its styling but has no rows.
        if (items == null || items.isEmpty()) {
            return;
        }


        // Dividers go only between rows, so three items give five children: item, divider, item,
        // divider, item.
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            container.addView(createItemView(item));
            if (i < items.size() - 1) {
                container.addView(createDivider());
            }
        }

    }

    /**
     * A rounded rectangle with 8dp corners, filled with a host resource color, used as the popup
     * background.
     */
    private GradientDrawable createBackground() {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);

        bgDrawable.setColor(ContextCompat.getColor(activity, ColorResources.host_color_white_90));

        bgDrawable.setCornerRadius(DensityUtils.dp2px(activity, 8.0f));
        return bgDrawable;
    }

    /**
     * Plain holder. textColor and iconRes are resource ids, textSize is in sp as
     * TextView.setTextSize reads it, and padding is raw pixels applied on the left and right.
     */
    public static class MenuItem {
        public String text;
        public int textColor;
        public int textSize;
        public int iconRes;
        public int padding;

        public MenuItem(String text, int textColor, int textSize, int iconRes, int padding) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.iconRes = iconRes;
            this.padding = padding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem item);
    }

    public View createDivider() {
        View v = new View(activity);
        // A 0.5dp-high, full-width line inset 12dp on each side. The margins are set on the params
        // object the view already holds.
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 0.5f));
        v.setLayoutParams(params);
        params.leftMargin = DensityUtils.dp2px(activity, 12.0f);
        params.rightMargin = DensityUtils.dp2px(activity, 12.0f);
        v.setBackgroundColor(ContextCompat.getColor(activity, ColorResources.host_color_80dcdcdc));
        return v;
    }

    public TextView createItemView(MenuItem item) {
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(activity, 48.0f));
        itemParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView tv = new TextView(activity);
        tv.setText(item.text);
        tv.setTextSize(item.textSize);
        tv.setTextColor(ContextCompat.getColor(activity, item.textColor));
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(itemParams);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setPadding(item.padding, 0, item.padding, 0);
        tv.setSingleLine(true);

        // 创建图标
        if (item.iconRes > 0) {
            tv.setCompoundDrawablePadding(DensityUtils.dp2px(activity, 12.0f));
            Drawable drawable = ContextCompat.getDrawable(activity, item.iconRes);
            drawable.setBounds(0, 0, DensityUtils.dp2px(activity, 20.0f), DensityUtils.dp2px(activity, 20.0f));
            tv.setCompoundDrawables(drawable, null, null, null);
        }


        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
                dismiss();
            }
        });

        return tv;
    }

}
