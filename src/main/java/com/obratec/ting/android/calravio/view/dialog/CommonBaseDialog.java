/*
 * A reusable bottom dialog template in which subclasses supply the title, the action text and
 * icon, the content layout with its setup, and the height in dp. onCreate loads the shared frame
 * layout and sets up the window: no background, the slide-from-bottom animation, cancel on outside
 * touch, and bottom gravity. It then calls buildLayout, which reads the abstract hooks to fill the
 * title bar, the action button and the close icon. Finally it inflates the subclass content and
 * attaches it under the title bar. The hooks are package-private, so only subclasses in this
 * package can implement them.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.stats2.DensityUtils;
import app.stats2.ScreenUtil;
import app.ui.util.ImageHelper;
import app.live.res.ThemeStyles;
import app.resources2.DrawableIds;
import app.resources4.LiveViewIds;

import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;

public abstract class CommonBaseDialog extends LiveXmBaseDialog {

    protected RelativeLayout rootLayout; // 弹框最外层UI
    protected View titleBar; // 头部 bar
    protected View boardView; // 内容背景
    protected TextView titleText; // 弹出框标题
    protected TextView actionText; // 自定义操作按钮
    protected ImageView closeIcon; // 关闭 icon

    /**
     * Kept so that later steps (inflater creation, dp conversion, drawable lookup) have a context;
     * the constructor sets it before onCreate runs.
     */
    public Context context;
    public LayoutInflater inflater;

    abstract String getTitle();

    abstract String getActionText();

    abstract int getActionIconRes();

    /**
     * Receives the freshly inflated content view before it is attached to rootLayout, so lookups
     * by id work but the view has no parent yet.
     */
    abstract void initContent(View contentView);

    abstract int getContentLayoutRes();

    /**
     * Height in dp; onCreate converts it to pixels, so a return of 400 becomes 400 dp on the
     * window.
     */
    abstract int getDialogHeight();

    public CommonBaseDialog(Context context) {
        super(context, ThemeStyles.LiveTransparentDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calravio_layout_common_dialog);
        Window window = getWindow();
        if (window != null) {
            // Clearing the window background lets the frame layout's own background be the only
            // visible surface.
            window.setBackgroundDrawable(null);
            window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation);
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // The width comes from ScreenUtil for the owner activity instead of filling the
            // screen.
            params.width = ScreenUtil.getTabletMinSize(getOwnerActivity());
            params.height = DensityUtils.dp2px(context, getDialogHeight());
            window.setAttributes(params);
        }
        // The inflater must be set before buildLayout, which uses it to inflate the subclass
        // content.
        inflater = LayoutInflater.from(context);
        buildLayout();
    }

    private void buildLayout() {
        rootLayout = findViewById(LiveViewIds.rootRl);
        titleBar = findViewById(LiveViewIds.live_titleRl);
        titleText = findViewById(LiveViewIds.titleTv);
        boardView = findViewById(LiveViewIds.boardView);

        // getTitle is read once here, so a later change in its return value does not update the
        // bar.
        titleText.setText(getTitle());
        actionText = findViewById(LiveViewIds.actionTv);
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        closeIcon = findViewById(LiveViewIds.closeIv);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The action button is hidden only when the text is empty and the icon id is negative;
        // DebugDialog's null and -1 hit this branch.
        if (TextUtils.isEmpty(getActionText()) && getActionIconRes() < 0) {
            actionText.setVisibility(View.GONE);
        } else {
            actionText.setVisibility(View.VISIBLE);
            // A null text is shown as an empty label, so an icon-only action still works.
            actionText.setText(getActionText() == null ? "" : getActionText());

            // An icon id of 0 means "use the default confirm drawable", so only a positive id
            // selects a custom icon.
            int actionIconRes = getActionIconRes() == 0 ?
                    DrawableIds.live_common_btn_confirm : getActionIconRes();
            // A negative icon id with non-empty text gives a text-only button with every compound
            // drawable cleared.
            if (actionIconRes < 0) {
                actionText.setCompoundDrawables(null, null, null, null);
            } else {
                actionText.setCompoundDrawablesWithIntrinsicBounds(ImageHelper.getDrawableSafe(context,
                        actionIconRes), null, null, null);
            }
        }
        // With a null parent the content root's own layout params are dropped, which is why
        // explicit params are built below.
        View contentView = inflater.inflate(getContentLayoutRes(), null);
        initContent(contentView);

        RelativeLayout.LayoutParams sv = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Positions the content directly below the title bar inside the RelativeLayout, so the two
        // never overlap.
        sv.addRule(RelativeLayout.BELOW, LiveViewIds.live_titleRl);
        contentView.setLayoutParams(sv);
        rootLayout.addView(contentView);
    }
}
