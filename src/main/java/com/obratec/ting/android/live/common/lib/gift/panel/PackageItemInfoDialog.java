/*
 * Shows a centered popup that describes one package item with its image, name and description.
 * onCreate inflates the layout, sizes and animates the window, and then binds the views from the
 * item. Both the close icon and the close button dismiss the dialog.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;

import app.resources2.DrawableIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;

public class PackageItemInfoDialog extends LiveXmBaseDialog implements View.OnClickListener {

    private Activity activity;
    private PackageInfo.Item item;


    public PackageItemInfoDialog(@NonNull Activity activity, @NonNull PackageInfo.Item item) {
        super(activity, StyleIds.LivePackageItemInfoDialog);
        this.activity = activity;
        this.item = item;
    }

    /**
     * Fills the inflated layout from the item and wires both close views to this dialog. The
     * layout must contain all five ids, so this runs only after inflation.
     */
    private void bindViews(ViewGroup dialog) {
        ImageView ivItem = dialog.findViewById(ViewIds.live_iv_item);
        TextView tvName = dialog.findViewById(ViewIds.live_tv_name);
        TextView tvDesc = dialog.findViewById(ViewIds.live_tv_desc);
        tvDesc.setText(item.description);
        // The third argument is a default gift drawable handed to the image loader.
        ImageManager.getInstance(activity).displayImageDefault(ivItem, item.avatar, DrawableIds.live_common_ic_gift_default_dark);
        tvName.setText(item.name);
        View btnClose = dialog.findViewById(ViewIds.live_iv_close);
        View btnIknow = dialog.findViewById(ViewIds.live_btn_close);
        btnClose.setOnClickListener(this);
        btnIknow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are compared rather than view references, so any view wired here with either id
        // closes the dialog.
        if (ViewIds.live_iv_close == id || ViewIds.live_btn_close == id) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so layout params on the XML root are not applied. The
        // window attributes below set the size instead.
        ViewGroup dialog = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.live_dialog_package_item_info, null);
        setContentView(dialog);
        Window window = getWindow();
        // getWindow can return null, in which case the default window size and animation stay as
        // they are.
        if (window != null) {
            window.setWindowAnimations(com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // A fixed 275dp width is converted to pixels for the device density, and the height
            // wraps the content.
            lp.width = DensityUtils.dp2px(activity, 275.0F);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Binding runs last, after setContentView, so findViewById can find the views.
        bindViews(dialog);
    }

}
