/*
 * A bottom sheet that the user can slide down to close, for subclasses to fill in. onCreateDialog
 * makes a full-screen, see-through window anchored to the bottom. onCreateView then builds a
 * TopSlideView1 that holds a clickable blank strip at the top and the subclass's container layout,
 * sized to a fraction of the screen height. Subclasses supply the layout, the inner scroll view,
 * initContent and loadData. The two show overloads set the isShowing flag and onDismiss clears it,
 * so a second show while the sheet is open is ignored.
 */
package com.obratec.ting.android.host.fragment.other;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.view.TopSlideView1;
import com.obratec.ting.android.xmutil.Logger;

/**
 * 底部弹出、可滑动关闭的对话框基类
 */
public abstract class BaseScrollDialogfragment extends BaseDialogFragment {
    private static final String TAG = "BaseScrollDialogfragment";

    /**
     * Set by either show overload and cleared only in onDismiss, so the sheet can be shown again
     * only after it has been dismissed.
     */
    private boolean isShowing = false;

    /**
     * 对话框高度比例
     */
    public float getDialogHeightRatio() {
        // Fraction of the screen height given to the container; on a 2000 px screen the default
        // 0.7 gives a dialogHeight of 1400 px.
        return 0.7F;
    }

    /**
     * 返回当前高度比例
     */
    public float getCurrentHeightRatio() {
        // If a subclass returns a value that differs from getDialogHeightRatio by more than 0.01,
        // onCreateView scrolls the sheet to a matching initial offset.
        return getDialogHeightRatio();
    }

    /**
     * 容器布局ID
     */
    public abstract int getContainerLayoutId();

    /**
     * 滚动内容视图
     */
    public abstract View getScrollContentView();

    public abstract void initContent();

    protected TopSlideView1 slideView;

    protected View containerView;

    /**
     * Delegates to slideView, which exists only once onCreateView has run, so calling this earlier
     * throws a NullPointerException.
     */
    public void scrollToOffset(int offset, boolean nb) {
        slideView.scrollToOffset(offset, nb);
    }

    protected void setupScrollView() {
        View view = getScrollContentView();
        // ViewPager is itself a ViewGroup, so it has to be tested first to get the pager-specific
        // hookup; a content view that is not a ViewGroup, or is null, is not registered at all.
        if (view instanceof ViewPager) {
            slideView.setViewPager((ViewPager) view);
        } else if (view instanceof ViewGroup) {
            slideView.setInnerScrollView((ViewGroup) view);
        }
    }

    /**
     * Empty hook that runs just before a tap on the top blank area dismisses the sheet.
     */
    protected void onPrepareLayout(){

    }

    // 点击弹窗外部区域时关闭弹窗
    private void onOutsideClick(View view) {
        onPrepareLayout();
        dismissDialog();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Calls the base dismiss directly, so a subclass override of dismiss() is skipped; outside
     * taps and the small-offset check in onSlideEnd use this, while FinishListener goes through
     * dismiss().
     */
    public void dismissDialog() {
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Data is loaded only when the fragment reports itself as visible to the user.
        boolean visible = getUserVisibleHint();
        if (visible) {
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onCreate");
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onCreateDialog");
        Dialog dialog = new Dialog(getActivity(), StyleIds.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is MATCH_PARENT, so taps above the sheet land on the blank top view inside
        // the dialog, and that view's click listener closes it.
        dialog.setCanceledOnTouchOutside(true);

        // 调整对话框尺寸
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clearing the decor padding lets the MATCH_PARENT size really fill the screen, so the
            // height sums in onCreateView line up with the screen height.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation);
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * Pixel height of the container. It is set in onCreateView and read again later by the posted
     * runnable that resizes the top view.
     */
    private int dialogHeight;

    /**
     * 保留一个顶部空白区域的高度
     */
    private static final int BLANK_HEIGHT = 100;

    /**
     * 初始的偏移位置
     */
    private int initialOffset = -1;

    /**
     * 是否使用最小高度
     */
    private boolean useMinHeight = false;

    /**
     * 最小高度，高度少于这个值则直接使用这个值
     */
    private int minDialogHeight;

    /**
     * 是否需要适配状态栏，子类控制
     */
    protected boolean fitStatusBarEnabled = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onCreateView");

        this.minDialogHeight = DensityUtils.dp2px(getContext(), 487.0f);

        slideView = new TopSlideView1(getContext());
        // The slide view reports a finished slide to FinishListener, which dismisses the sheet,
        // and reports slide end and reset to SlideListener.
        slideView.setOnFinishListener(new FinishListener());
        slideView.setSlideListener(new SlideListener());

        slideView.setContentBackground(Color.TRANSPARENT);
        slideView.setTopShadowViewBackground(Color.TRANSPARENT);
        slideView.setSmoothScrollDuration(300);

        // 顶部需要留出一些空白
        float heightRatio = getDialogHeightRatio();

        // Screen height times the ratio, truncated to an int; for example 2000 × 0.7 gives 1400.
        dialogHeight = (int) (DensityUtils.getScreenHeight(getContext()) * heightRatio);
        if (useMinHeight && dialogHeight < minDialogHeight) {
            dialogHeight = minDialogHeight;
        }
        // First guess at the top strip's height, before layout: screen minus dialog plus 100 dp.
        // On a 2000 px screen at density 3 that is 2000 − 1400 + 300 = 900 px, so it overlaps the
        // container by 100 dp until the posted runnable corrects it.
        int blankHeight = DensityUtils.getScreenHeight(getContext()) - dialogHeight + DensityUtils.dp2px(getContext(), BLANK_HEIGHT);
        final View topView = new View(getContext());
        FrameLayout.LayoutParams topLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, blankHeight);
        topLp.gravity = Gravity.TOP;

        slideView.addView(topView, topLp);
        topView.setOnClickListener(view -> onOutsideClick(view));
        topView.setContentDescription("点击弹窗外部可关闭弹窗");
        // Runs after the first layout pass, when the real slideView height is known. It shrinks
        // the top view to height − dialogHeight, for example 1950 − 1400 = 550, so the strip ends
        // exactly where the container begins; canUpdateUi guards against the fragment having gone
        // away.
        slideView.post(new Runnable() {
            @Override
            public void run() {
                if (canUpdateUi() && slideView != null) {
                    int height = slideView.getHeight();
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height - dialogHeight);
                    if (topView != null) {
                        topView.setLayoutParams(lp);
                    }
                }
            }
        });

        // Inflated against container only to get its layout params, and then added to slideView
        // bottom-aligned at exactly dialogHeight.
        containerView = inflater.inflate(getContainerLayoutId(), container, false);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dialogHeight);
        lp2.gravity = Gravity.BOTTOM;
        slideView.addView(containerView, lp2);

        if (Math.abs(getCurrentHeightRatio() - getDialogHeightRatio()) > 0.01f) {
            // Offset from the ratio difference against the full screen; for a current ratio of 0.5
            // on a 2000 px screen this is (0.5 − 1) × 2000 = −1000. The same value is used as the
            // overscroll limit and the starting scroll position.
            initialOffset = (int) ((getCurrentHeightRatio() - 1) * DensityUtils.getScreenHeight(getContext()));
            slideView.setOverscrollCheck(true, initialOffset);
            scrollToOffset(initialOffset, false);
        }
        // Must run after containerView is attached and before setupScrollView, so that
        // getScrollContentView can return views that initContent created.
        initContent();

        // 设置内部滚动视图
        setupScrollView();

        return slideView;
    }

    /**
     * Slide end and reset events are forwarded to it only when it is non-null.
     */
    private SlideView.OnSlideListener slideListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowing = false;
    }

    @Override
    public void onResume() {
        Logger.d(TAG, TAG + "->onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Logger.d(TAG, TAG + "->onStart");
        super.onStart();

        // Done in onStart because the dialog and its window exist by then.
        if (fitStatusBarEnabled) {
            fitStatusBar();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (isShowing) {
            // Returns 0 instead of a back stack id when the sheet is already showing.
            return 0;
        }
        isShowing = true;
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShowing) {
            return;
        }
        isShowing = true;
        super.show(manager, tag);
    }

    /**
     * 适配状态栏
     */
    private void fitStatusBar() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                AppFlags.prepareStatusBar(window);
                AppFlags.applyStatusBarFlags(window);

                // hideStatusBar and darkStatusBar both return false, so this path always shows the
                // status bar with dark mode off.
                if (hideStatusBar()) {
                    AppFlags.setStatusBarHidden(window, true);
                } else {
                    AppFlags.setStatusBarHidden(window, false);

                    if (darkStatusBar()) {
                        AppFlags.setStatusBarDarkMode(window, true);
                    } else {
                        AppFlags.setStatusBarDarkMode( window, false);
                    }
                }
            }
        }
    }

    /**
     * 是否需要隐藏状态栏
     */
    private boolean hideStatusBar() {
        return false;
    }

    /**
     *  是否需要黑色状态栏
     */
    private boolean darkStatusBar() {
        return false;
    }

    /**
     * The finished flag makes dismiss run at most once per listener, even if the slide view
     * reports finish again; onFinish returns true every time.
     */
    class FinishListener implements SlideView.OnFinishListener {

        private boolean finished;

        @Override
        public boolean onFinish() {
            if (!finished) {
                finished = true;
                dismiss();
            }
            return true;
        }
    }

    class SlideListener implements SlideView.OnSlideListener {

        @Override
        public void onSlideStart() {

        }

        @Override
        public void onSlideEnd() {
            if (slideListener != null) {
                slideListener.onSlideEnd();
            }
            // 偏移量比较小，则直接关闭
            if (initialOffset != -1 && Math.abs(slideView.getScrollY() - initialOffset) < 10) {
                dismissDialog();
            }
        }

        @Override
        public void onSlideReset() {
            if (slideListener != null) {
                slideListener.onSlideReset();
            }
        }
    }
}
