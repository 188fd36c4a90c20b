package com.obratec.ting.android.live.common.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 会话列表右上角的下拉菜单：每项一行（图标 + 文字），点一项后收起并回调。
 */
public class SessionMenuDialog extends PopupWindow {

    public interface SessionMenuListener {
        void onClick(SessionMenuItem item);
    }

    public static class SessionMenuItem {
        public String text;
        public int textColorRes;
        public int textSizeSp;
        public int iconRes;
        public int iconSizePx;

        public SessionMenuItem(String text, int textColorRes, int textSizeSp, int iconRes, int iconSizePx) {
            this.text = text;
            this.textColorRes = textColorRes;
            this.textSizeSp = textSizeSp;
            this.iconRes = iconRes;
            this.iconSizePx = iconSizePx;
        }
    }

    public SessionMenuDialog(Activity activity, List<SessionMenuItem> items, SessionMenuListener listener) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * density);
        if (items != null) {
            for (final SessionMenuItem item : items) {
                TextView row = new TextView(activity);
                row.setText(item.text);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSizeSp);
                if (item.textColorRes != 0) {
                    row.setTextColor(ContextCompat.getColor(activity, item.textColorRes));
                }
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding / 2, padding * 2, padding / 2);
                if (item.iconRes != 0) {
                    Drawable icon = ContextCompat.getDrawable(activity, item.iconRes);
                    if (icon != null) {
                        icon.setBounds(0, 0, item.iconSizePx, item.iconSizePx);
                        row.setCompoundDrawables(icon, null, null, null);
                        row.setCompoundDrawablePadding((int) (8 * density));
                    }
                }
                row.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onClick(item);
                    }
                });
                content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
            }
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
