/*
 * Creates a 36dp back-to-top image button and attaches it to the host activity's root
 * RelativeLayout, pinned to the right edge just above the tab bar. The constructor resolves the
 * root layout once, so it must run after the activity's content view is inflated. Each addButton
 * call inserts one more view with the same id.
 */
package app.ui.util;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;

import app.stats2.DensityUtils;

/**
 * 添加返回顶部的悬浮按钮
 */
public class BackToTopButton {

    private MainActivity activity;
    private RelativeLayout rootLayout;

    public BackToTopButton(MainActivity activity) {
        this.activity = activity;
        rootLayout = (RelativeLayout) activity.findViewById(HostResourceIds.host_rl_root);
    }

    /**
     * 添加返回按钮到根布局
     */
    public void addButton() {
        ImageView imageView = new ImageView(activity);
        int width = DensityUtils.dpToPx(activity, 36);
        int height = DensityUtils.dpToPx(activity, 36);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // ABOVE only positions the button when the rg_tabs view is a sibling inside this same
        // RelativeLayout.
        params.addRule(RelativeLayout.ABOVE, HostResourceIds.rg_tabs);
        params.setMargins(0,0,DensityUtils.dpToPx(activity,10),DensityUtils.dpToPx(activity,30));
        imageView.setBackground(activity.getResources().getDrawable(DrawableIds.host_icon_top));
        imageView.setId(HostResourceIds.host_btn_top);
        imageView.setContentDescription("返回顶部");

        rootLayout.addView(imageView,params);
    }
}
