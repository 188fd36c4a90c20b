/*
 * Builds a dialog fragment whose window is shaped from a DialogParams object: onCreateDialog asks
 * getDialogParams for the settings, hands them to a CustomDialog, and registers the fragment as
 * that dialog's show listener. CustomDialog picks its theme from the params when it is
 * constructed. It writes size, gravity, animation and outside-touch behaviour onto its window each
 * time content is set through any setContentView overload. By default the dialog is a full-width
 * panel anchored to the bottom, 350dp tall.
 */
package com.obratec.ting.android.host.fragment.other;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.progress.SafeDialog;
import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.StyleIds;

public abstract class BaseCustomDialogFragment extends BaseLoadDialogFragment implements DialogInterface.OnShowListener {

    /**
     * Zero in width, height, gravity or windowAnimations leaves the window's own value in place,
     * and a style of zero makes CustomDialog use its fallback theme.
     */
    public static class DialogParams {
        public int width = 0;
        public int height = 0;
        public int gravity;
        public int style;
        public int windowAnimations = 0;
        public boolean cancelOnTouchOutside = true;

        @Override
        public String toString() {
            // Only the size, gravity and style fields are printed; windowAnimations and
            // cancelOnTouchOutside are left out.
            return "LiveFragmentDialogParams{" +
                    "width=" + width +
                    ", height=" + height +
                    ", gravity=" + gravity +
                    ", style=" + style +
                    '}';
        }
    }

    public static DialogParams createDefaultParams() {

        DialogParams params = new DialogParams();
        params.style = StyleIds.host_bottom_slide_and_fade_animation;
        params.windowAnimations = StyleIds.host_popup_window_from_bottom_animation;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The 350dp height is converted to pixels with the top activity's display metrics, so the
        // pixel value depends on that screen's density.
        params.height = DensityUtils.dp2px(BaseApplication.getTopActivity(), 350.0F);
        return params;
    }

    public DialogParams getDialogParams() {
        // Called once per dialog creation from onCreateDialog; subclasses override it to return
        // their own sizing, or adjust the defaults returned here.
        return createDefaultParams();
    }

    /**
     * Runs because onCreateDialog registers the fragment as the dialog's show listener; it is left
     * empty for subclasses to fill in.
     */
    @Override
    public void onShow(DialogInterface dialog) {

    }

    public static class CustomDialog extends SafeDialog {

        private DialogParams params;

        public CustomDialog(@NonNull Context context, DialogParams params) {
            // Null params, or a style of zero or less, fall back to the bottom action dialog
            // theme, because the theme must be fixed when the dialog is constructed.
            super(context, (null != params && params.style > 0) ? params.style : StyleIds.host_bottom_action_dialog);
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
            //设置额外的参数
            applyWindowParams();
        }

        protected void applyWindowParams() {

            if (null != params) {
                //设置宽高
                Window window = this.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                // A positive width is taken as pixels, while MATCH_PARENT (-1) and WRAP_CONTENT
                // (-2) are copied as they are. Zero or any other negative value keeps the window's
                // current width; the default params' -1, for example, gives a full-width window.
                if (params.width > 0) {
                    wlp.width = params.width;
                } else if (params.width == WindowManager.LayoutParams.MATCH_PARENT) {
                    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                } else if (params.width == WindowManager.LayoutParams.WRAP_CONTENT) {
                    wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                if (params.height > 0) {
                    wlp.height = params.height;
                } else if (params.height == WindowManager.LayoutParams.MATCH_PARENT) {
                    wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                } else if (params.height == WindowManager.LayoutParams.WRAP_CONTENT) {
                    wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                // Gravity is only written when positive, so zero keeps the theme's gravity;
                // Gravity.BOTTOM from the defaults passes this check.
                if (params.gravity > 0) {
                    wlp.gravity = params.gravity;
                }
                //设置动画风格
                if (params.windowAnimations > 0) {
                    window.setWindowAnimations(params.windowAnimations);
                }
                //设置点击外部（屏幕）是否隐藏
                setCanceledOnTouchOutside(params.cancelOnTouchOutside);
                // The modified attributes are written back in one call after all the fields above
                // are set.
                window.setAttributes(wlp);
            }
        }

        @Override
        public void setContentView(@NonNull View contentView) {
            super.setContentView(contentView);
            applyWindowParams();
        }

        @Override
        public void setContentView(@NonNull View contentView, @Nullable ViewGroup.LayoutParams params) {
            super.setContentView(contentView, params);
            applyWindowParams();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CustomDialog rt = new CustomDialog(getActivity(), getDialogParams());
        rt.setOnShowListener(this);
        return rt;
    }
}
