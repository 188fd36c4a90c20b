/*
 * Bottom-anchored dialog fragment whose content sits in a TopSlideView1 that can be slid to
 * dismiss. onCreateDialog builds a ParamsDialog, which applies DialogParams (size, gravity,
 * animation, cancel on outside touch) to the window whenever content is set. onCreateView places a
 * transparent tap-to-dismiss view over the top of the slide view and the subclass layout at the
 * bottom, sized to a share of the screen height. It then calls onSetupContent and hooks the
 * scrollable content into the slide view. The isShowing flag, set in show and cleared in
 * onDismiss, keeps a second show call from adding the dialog twice.
 */
package com.obratec.ting.android.host.fragment.other;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.view.TopSlideView1;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import app.progress.SafeDialog;

public abstract class BaseScrollCustomDialogFragment extends BaseDialogFragment {

    private static final String TAG = "BaseScrollCustomDialogFragment";
    private boolean isShowing = false;

    /**
     * slide content view, usually inside it is a view which can be scrolled, for example,
     * {@link ViewPager}, {@link androidx.fragment.app.ListFragment} etc.
     */
    protected TopSlideView1 slideView;

    /**
     * Pixel height of the content: screen height times getContentHeightRatio. It is also used to
     * size the outside view.
     */
    private int contentHeight;
    /**
     * content view of scrolling container
     */
    protected View contentView;

    /**
     * -1 means no offset was set, and onSlideEnd then skips its dismiss check.
     */
    private int scrollOffset = -1;
    private int themeRes = StyleIds.not_full_screen_dialog;

    private int extraFlags = 0;

    private boolean autoAdaptTabletLarge = true;

    /**
     * Full width, 350dp high and bottom gravity, with a slide-up animation. The dp conversion uses
     * the current top activity, so at density 3 the height is 1050px.
     */
    public static DialogParams createDefaultParams() {
        DialogParams params = new DialogParams();
        params.styleRes = StyleIds.host_bottom_slide_and_fade_animation;
        params.animationRes = StyleIds.host_popup_window_from_bottom_animation;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(BaseApplication.getTopActivity(), 350f);
        return params;
    }

    /**
     * add content view to {@link SlideView} using {@link SlideView#addView(View)} or {@link
     * SlideView#addView(View, LayoutParams)}
     */
    public abstract void onSetupContent();

    /**
     * inner scrollable content which bases on {@link android.widget.ScrollView}, for example, {@link ViewPager}, {@link
     * android.widget.ListView} etc.
     */
    public abstract View getScrollableContent();

    /**
     * ViewPager is tested first because it is also a ViewGroup and needs its own hook; a view that
     * is not a ViewGroup is not hooked at all.
     */
    protected void setupScrollView() {
        View view = getScrollableContent();
        if (view instanceof ViewPager) {
            slideView.setViewPager((ViewPager) view);
        } else if (view instanceof ViewGroup) {
            slideView.setInnerScrollView((ViewGroup) view);
        }
    }

    /**
     * Both of these return false and are private, so fitStatusBar leaves the status bar shown and
     * not dark.
     */
    private boolean hideStatusBar() {
        return false;
    }

    private boolean darkStatusBar() {
        return false;
    }

    public abstract int getContainerLayoutId();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onCreateDialog");
        // requireActivity throws if the fragment is not attached.
        return new ParamsDialog(requireActivity(), createDialogParams());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onCreateView");

        slideView = new TopSlideView1(this.getContext());
        // Finishing a slide dismisses the dialog at most once per listener.
        slideView.setOnFinishListener(new DismissOnFinishListener());

        // Transparent filler above the content; taps on it dismiss the dialog.
        final View outsideView = new View(this.getContext());
        slideView.setSlideListener(new SlideCallback());
        slideView.setContentBackground(0);
        slideView.setTopShadowViewBackground(0);
        slideView.setSmoothScrollDuration(300);


        float heightRatio = getContentHeightRatio();
        // Example: a 2000px screen at the default 0.7 ratio gives contentHeight 1400. The first
        // outside height is 2000 - 1400 plus 100dp, which is 900px at density 3; this estimate is
        // corrected once layout is done.
        contentHeight = (int) (DensityUtils.getScreenHeight(getContext()) * heightRatio);

        int outsideHeight = DensityUtils.getScreenHeight(getContext()) - contentHeight + DensityUtils.dp2px(getContext(), 100f);

        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, outsideHeight);
        params.gravity = Gravity.TOP;

        slideView.addView(outsideView, params);
        outsideView.setOnClickListener(this::dismissOnOutsideClick);
        outsideView.setContentDescription("点击弹窗外部可关闭弹窗");

        // After layout the real slide height is known, so the outside view is resized to exactly
        // the space above the content, e.g. 1900 - 1400 = 500px. The check covers a view that is
        // gone by the time this runs.
        slideView.post(new Runnable() {
            @Override
            public void run() {
                if (!canUpdateUi() || slideView == null) {
                    return;
                }
                int viewHeight = slideView.getHeight();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight - contentHeight);
                if (outsideView != null) {
                    outsideView.setLayoutParams(params);
                }
            }
        });


        // Inflated against container only for its layout params; the slide view, not container,
        // becomes its parent, and it is pinned to the bottom.
        contentView = inflater.inflate(getContainerLayoutId(), container, false);
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, contentHeight);
        params.gravity = Gravity.BOTTOM;

        slideView.addView(contentView, params);

        // This runs only when getHeightRatio() differs from getContentHeightRatio() by more than
        // 0.01. The content is then laid out at full content height but scrolled so that only the
        // getHeightRatio() share shows. With a 2000px screen, a height ratio of 0.5 and a content
        // ratio of 0.7, scrollOffset = (0.5 - 0.7) * 2000 = -400.
        if (Math.abs(getHeightRatio() - getContentHeightRatio()) > 0.01f) {
            scrollOffset = (int) ((getHeightRatio() - getContentHeightRatio()) * DensityUtils.getScreenHeight(getContext()));
            slideView.setOverscrollCheck(true, scrollOffset);
            scrollToOffset(scrollOffset, false);
        }
        // onSetupContent runs once the content view is in place, and setupScrollView runs after
        // it, so getScrollableContent can return a view the subclass created there.
        onSetupContent();
        setupScrollView();
        return slideView;
    }

    public void scrollToOffset(int location, boolean smooth) {
        slideView.scrollToOffset(location, smooth);
    }

    /**
     * Defaults to the content ratio, so no scroll offset is applied unless a subclass overrides
     * one of the two.
     */
    public float getHeightRatio() {
        return getContentHeightRatio();
    }

    public float getContentHeightRatio() {
        return 0.7f;
    }

    public DialogParams createDialogParams() {
        return createDefaultParams();
    }

    /**
     * Hook run only on the outside-tap path, before dismiss; the slide listeners dismiss without
     * calling it.
     */
    protected void onBeforeDismiss() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * default dismiss logic
     */
    class DismissOnFinishListener implements SlideView.OnFinishListener {

        /**
         * Each onCreateView makes a new listener, so this flag allows one dismiss per slide view.
         */
        private boolean finished;

        @Override
        public boolean onFinish() {
            // avoid repeated dismiss of the dialog
            if (!finished) {
                finished = true;
                BaseScrollCustomDialogFragment.this.dismiss();
            }
            return true;
        }
    }

    private void dismissOnOutsideClick(final View view) {
        onBeforeDismiss();
        dismiss();
    }

    private SlideView.OnSlideListener slideListener;


    /**
     * Forwards slide end and reset to slideListener when it is set, and dismisses when a slide
     * ends back at the scroll offset.
     */
    class SlideCallback implements SlideView.OnSlideListener {

        @Override
        public void onSlideStart() {
        }

        @Override
        public void onSlideEnd() {
            if (slideListener != null) {
                slideListener.onSlideEnd();
            }
            if (scrollOffset == -1) {
                return;
            }
            // if distance on Y axis is less than 10px, dismiss the dialog
            if (Math.abs(slideView.getScrollY() - scrollOffset) < 10) {
                dismiss();
            }
        }

        @Override
        public void onSlideReset() {
            if (slideListener != null) {
                slideListener.onSlideReset();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // loadData runs here only when getUserVisibleHint is true.
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    public abstract void loadData();

    @Override
    public void onResume() {
        Logger.d(TAG, TAG + "->onResume");
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, TAG + "->onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        Logger.d(TAG, TAG + "->onStart");
        super.onStart();
        // Applied on every start, by which time the dialog window exists.
        fitStatusBar();
    }

    private void fitStatusBar() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();

            AppFlags.prepareStatusBar(window);
            AppFlags.applyStatusBarFlags(window);
            if (hideStatusBar()) {
                AppFlags.setStatusBarHidden(window, true);
            } else {
                AppFlags.setStatusBarHidden(window, false);
                if (darkStatusBar()) {
                    AppFlags.setDarkStatusBar(window, true);
                } else {
                    AppFlags.setDarkStatusBar(window, false);
                }
            }
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // A repeated call while showing returns 0 without committing the transaction.
        if (isShowing) {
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared after the super call so the fragment can be shown again.
        isShowing = false;
    }

    public static class ParamsDialog extends SafeDialog {
        private DialogParams params;

        public ParamsDialog(@NonNull Context context, DialogParams params) {
            // Null params, or a styleRes of 0 or less, fall back to the bottom action dialog
            // style.
            super(context, params == null || params.styleRes <= 0 ? StyleIds.host_bottom_action_dialog : params.styleRes);
            this.params = params;
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void setContentView(@LayoutRes int layoutResID) {
            super.setContentView(layoutResID);
            // Window params are applied after every setContentView overload, so they always follow
            // the content being set.
            applyWindowParams();
        }

        protected void applyWindowParams() {
            if (params == null) {
                return;
            }
            Window window = this.getWindow();

            // A transparent background and zero decor padding let the content reach the window
            // edges.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Positive values are pixel sizes, and MATCH_PARENT and WRAP_CONTENT are copied as
            // they are; 0, the DialogParams default, or any other value leaves the window's
            // current size.
            if (params.width > 0) {
                lp.width = params.width;
            } else if (params.width == LayoutParams.MATCH_PARENT) {
                lp.width = LayoutParams.MATCH_PARENT;
            } else if (params.width == LayoutParams.WRAP_CONTENT) {
                lp.width = LayoutParams.WRAP_CONTENT;
            }
            if (params.height > 0) {
                lp.height = params.height;
            } else if (params.height == LayoutParams.MATCH_PARENT) {
                lp.height = LayoutParams.MATCH_PARENT;
            } else if (params.height == LayoutParams.WRAP_CONTENT) {
                lp.height = LayoutParams.WRAP_CONTENT;
            }
            // A gravity of 0 keeps the window's current gravity.
            if (params.gravity > 0) {
                lp.gravity = params.gravity;
            }
            if (params.animationRes > 0) {
                window.setWindowAnimations(params.animationRes);
            }
            // Existing window flags are kept, and FLAG_NOT_FOCUSABLE is cleared so the dialog can
            // take focus.
            lp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            setCanceledOnTouchOutside(params.cancelable);

            window.setAttributes(lp);
        }

        @Override
        public void setContentView(@NonNull View view) {
            super.setContentView(view);
            applyWindowParams();
        }

        @Override
        public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
            super.setContentView(view, params);
            applyWindowParams();
        }
    }

    /**
     * Plain holder read by ParamsDialog. A styleRes of 0 or less falls back to the default style,
     * and an animationRes of 0 or less keeps the window's animation.
     */
    public static class DialogParams {
        /**
         * @see LayoutParams#width Either a dimension if it is an int,
         * or LayoutParams#MATCH_PARENT or LayoutParams.WRAP_CONTENT
         */
        public int width = 0;
        /**
         * @see WindowManager.LayoutParams#height Either a dimension if it is an int,
         * or LayoutParams#MATCH_PARENT or LayoutParams.WRAP_CONTENT
         */
        public int height = 0;

        /**
         * @see Gravity
         */
        public int gravity;
        public int animationRes = 0;

        public int styleRes;

        public boolean cancelable = true;

        @Override
        public String toString() {
            return "LiveFragmentDialogParams{" +
                    "width=" + width +
                    ", height=" + height +
                    ", gravity=" + gravity +
                    ", style=" + styleRes +
                    '}';
        }
    }
}
