/*
 * Hosts SmsLoginFragment as a child inside a bottom-anchored dialog that can be closed by sliding.
 * The child back stack drives what back does: one entry means the phone form is showing, and two
 * or more means SmsLoginFragment has pushed the verification code page. confirmBackPress reads
 * that count to decide whether to ask the user to keep waiting for the SMS, run the close action
 * straight away, or do nothing. The dialog window is sized to full width, or to the shorter screen
 * side on landscape, and activity results are passed on to the child form.
 */
package com.obratec.ting.android.login.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.async.TaskScheduler;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.constants.LoginByConstants;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.view.layout.VerticalSlideRelativeLayout;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.xmutil.Logger;
import app.progress.ConfirmDialogBuilder;
import app.stats2.ScreenUtil;

import java.lang.ref.WeakReference;

public class SmsLoginProxyFragment extends BaseDialogFragment implements VerticalSlideRelativeLayout.OnSlideListener {
    private VerticalSlideRelativeLayout slideLayout;
    /**
     * The child form. A non-null value also tells keyListener that there is content to confirm
     * leaving.
     */
    SmsLoginFragment loginFragment;
    private String title;

    @Override
    public void onSlideClose() {
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets the child handle the country picker result. The child passes codes it
        // does not own on to its own super.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("SmsLoginFragment : onActivityResult " + requestCode + "  " + resultCode);
        if (this.loginFragment != null) {
            this.loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Dialog dialog = getDialog();
        // Recomputes width on rotation. Landscape uses the shorter screen side (for example,
        // 2560x1600 gives 1600) and portrait fills the width. Unlike onCreateDialog, this does not
        // check for a tablet.
        if (dialog != null && dialog.getWindow() != null && dialog.getWindow().getAttributes() != null && getActivity() instanceof BaseFragmentActivity) {
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE: //这个判断语句中的内容在“横屏”执行
                    dialog.getWindow().getAttributes().width = Math.min(ScreenUtil.getScreenWidth(getActivity()), ScreenUtil.getScreenHeight(getActivity()));
                    break;
                case Configuration.ORIENTATION_PORTRAIT: //这个判断语句中的内容在“竖屏”执行
                    dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                    break;
            }
            // Setting the attributes again is what applies the edited width to the window.
            dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
        }
    }

    @NonNull

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window;

        if (dialog == null) {
            return null;
        }
        dialog.setOnKeyListener(keyListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(com.obratec.ting.android.host.R.color.host_transparent);
            // Only a tablet in landscape gets a width capped to the shorter screen side, so the
            // sheet does not stretch across the whole screen.
            if (getActivity() instanceof BaseFragmentActivity && ScreenUtil.isTablet(getActivity()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                wl.width = Math.min(ScreenUtil.getScreenWidth(getActivity()), ScreenUtil.getScreenHeight(getActivity()));
            } else {
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            window.setWindowAnimations(com.obratec.ting.android.host.R.style.host_dialog_push_in_out);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the phone field raise the keyboard.
            // ADJUST_RESIZE shrinks the window so the bottom sheet stays above the keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        setCancelable(true);
        return dialog;
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acts on key release only. When the user picks the cancel button, the newest child
            // entry (the code page) is popped, which returns to the phone form.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (loginFragment != null) {
                    return confirmBackPress(new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            FragmentManager fragmentManager = getChildFragmentManager();
                            // The entry at count - 1 is the most recent one. Popping it
                            // inclusively removes only that entry, for example index 1 when two
                            // entries exist.
                            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(getChildFragmentManager().getBackStackEntryCount() - 1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                        }
                    });
                }
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.login_sms_login_proxy_layout, null);
        if (view == null) {
            dismiss();
            return null;
        }
        this.slideLayout = view.findViewById(R.id.login_sms_login_proxy_slide);
        slideLayout.setSlideListen(this);

        int loginBy = 1;
        if (getArguments() != null) {
            loginBy = getArguments().getInt("login_by", 1);
        }
        // Derived from "login_by" the same way the child derives its title, with the same default
        // of 1.
        title = LoginByConstants.getHint(loginBy);

        view.findViewById(R.id.login_sms_login_click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the code page this asks before dismissing. On the form, confirmBackPress runs
                // dismiss itself. The direct dismiss below only runs when confirmBackPress returns
                // false, for example when the activity is finishing.
                if (confirmBackPress(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        dismiss();
                    }
                })) {
                    return;
                }
                dismiss();
            }
        });

        try {
            loginFragment = new SmsLoginFragment();
            // Sharing the arguments gives the child the same "login_by" value, so both titles
            // match.
            loginFragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction()
                    .add(R.id.login_sms_login_proxy_fra, loginFragment)
                    .addToBackStack(null)
                    .commit();
            // Running the commit now puts the form's entry on the back stack at once, so the count
            // is 1 before any key or tap handler reads it.
            getChildFragmentManager().executePendingTransactions();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            // On the code page back goes to the listener set in onCreateDialog, which asks first;
            // otherwise back dismisses directly. The repeat check ignores held-key repeats.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                            return keyListener.onKey(dialog, keyCode, event);
                        }
                        SmsLoginProxyFragment.this.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        return view;
    }

    private boolean confirmBackPress(ConfirmDialogBuilder.DialogButtonListener listener) {
        // With more than one entry (the code page is showing), the user is asked whether to keep
        // waiting for the SMS. The OK button only closes the prompt, while the cancel button runs
        // the listener. With exactly one entry, the listener runs at once. Returning true tells
        // callers the event was handled.
        if (getChildFragmentManager() != null && getChildFragmentManager().getBackStackEntryCount() > 1 && getActivity() != null && !getActivity().isFinishing()) {
            ConfirmDialogBuilder firmDialogBuilder = new ConfirmDialogBuilder(getActivity());
            firmDialogBuilder.setMessage("验证码短信可能略有延迟，要再等等吗？")
                    .setOkText("再等等")
                    .setCancelable(false)
                    .setCancelButton("不等了", listener).show();
            return true;
        } else if (getChildFragmentManager() != null && getChildFragmentManager().getBackStackEntryCount() == 1
                && getActivity() != null && !getActivity().isFinishing()) {
            if (listener != null) {
                listener.onClick();
            }
            return true;
        }
        // Reached when there is no back stack entry, no activity, or the activity is finishing,
        // leaving the caller to act.
        return false;
    }

    @Override
    public void onDestroy() {
        // Listeners are detached before teardown so neither the key listener nor the slide
        // listener can call back into this fragment. The inherited destroy callback runs once and
        // is then cleared.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(null);
        }
        if (slideLayout != null) {
            slideLayout.setSlideListen(null);
            slideLayout = null;
        }
        super.onDestroy();
        if (mOnDestroyHandle != null) {
            mOnDestroyHandle.onReady();
            mOnDestroyHandle = null;
        }
        loginFragment = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the main thread so it runs after resume finishes. It overrides the
        // ALWAYS_VISIBLE mode set in onCreateDialog with ALWAYS_HIDDEN.
        TaskScheduler.postMain(new SoftInputRunnable(this));
    }

    static class SoftInputRunnable implements Runnable {
        /**
         * Held weakly so the queued task does not keep a destroyed fragment alive. run exits if
         * the fragment is gone or can no longer update its UI.
         */
        WeakReference<SmsLoginProxyFragment> fragmentRef;

        SoftInputRunnable(SmsLoginProxyFragment softInputFragment) {
            fragmentRef = new WeakReference<>(softInputFragment);
        }

        @Override
        public void run() {
            if (fragmentRef == null || fragmentRef.get() == null || !fragmentRef.get().canUpdateUi()) {
                return;
            }
            SmsLoginProxyFragment fragment = fragmentRef.get();
            if (fragment.getDialog() != null) {
                Window window = fragment.getDialog().getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        }
    }
}
