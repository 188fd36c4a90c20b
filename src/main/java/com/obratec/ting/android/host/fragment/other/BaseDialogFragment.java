/*
 * Base dialog fragment that keeps its own isAdd flag alongside isAdded(), so repeated show calls
 * are ignored until the dialog is dismissed, cancelled or destroyed. The show variants also raise
 * a shared "dialog showing" flag, which onDestroy lowers. When no activity is attached, activity
 * starts are dropped and string lookups return an empty string. Registered dismiss listeners are
 * called after each dismiss and cleared when the view is destroyed. The dialog's key listener is
 * wrapped so volume keys are offered to VolumeKeyHandler first. On API 35 and above, the root view
 * is padded at the bottom for a button navigation bar.
 */
package com.obratec.ting.android.host.fragment.other;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import app.activityresult.ActivityResultHelper;
import app.callback7.ReadyListener;
import app.lifecycle2.AdaptHelper;
import app.router.BundleRouter;
import app.dalvaren.DalvaRenConfig;
import app.stats2.ToastUtil;
import app.support2.ViewClickInspector;

import com.obratec.ting.android.framework.manager.GlobalGrayManager;
import com.obratec.ting.android.framework.reflect.ReflectUtil;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.framework.view.dialog.FireworkBaseDialogFragment;
import com.obratec.ting.android.host.activity.VolumeKeyHandler;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Map;

public class BaseDialogFragment<T extends BaseDialogFragment> extends FireworkBaseDialogFragment<T> implements DalvaRenConfig {
    public String tag = "";
    private ArrayList<DialogInterface.OnDismissListener> mDismissListeners;
    private DialogInterface.OnKeyListener mOnKeyListener;
    protected ReadyListener mOnDestroyHandle;

    protected int tabIdInBugly = 0;

    /**
     * Set as soon as a show is requested, so a second show called before the asynchronous fragment
     * transaction commits is ignored, even though isAdded() is still false at that point.
     */
    private boolean isAdd = false;

    /**
     * -1 means no padding has been applied yet. It is reset in onDestroyView so a recreated view
     * always receives its padding.
     */
    private int mLastNavBottomPadding = -1;

    protected void applyEdgeToEdgeInsetsForDialog(@androidx.annotation.NonNull View rootView) {
        // Below API 35 nothing is done and the layout keeps its existing padding.
        if (Build.VERSION.SDK_INT < 35) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            // Tappable-element insets are zero under gesture navigation, so only a button
            // navigation bar adds bottom padding, sized to the navigation bar inset. For example,
            // a bottom inset of 126px with buttons gives 126px of padding, while gesture
            // navigation gives 0.
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom;
            final int padDp = bottomInset > 0
                    ? insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    : 0;
            // Padding is only reset when the value changes, and the insets are returned unconsumed
            // so child views still receive them.
            if (padDp != mLastNavBottomPadding) {
                mLastNavBottomPadding = padDp;
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), padDp);
            }
            return insets;
        });
    }

    /**
     * These three answers configure screen adaptation: it is enabled, based on width, with a 375dp
     * design size.
     */
    @Override
    public boolean enableAdapt() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    public void addDismissListener(DialogInterface.OnDismissListener dismissListener) {
        if (mDismissListeners == null) {
            mDismissListeners = new ArrayList<>();
        }
        // Duplicates are skipped using equals, so a listener added twice still fires only once per
        // dismiss.
        if (!mDismissListeners.contains(dismissListener)) {
            mDismissListeners.add(dismissListener);
        }
    }

    public boolean canUpdateUi() {
        return isAdded() && !isRemoving() && !isDetached();
    }

    public String getBusinessId() {
        return "";
    }


    @Override
    public void startActivity(Intent intent) {
        // Starts are delegated to the host activity. When detached, the call returns silently
        // instead of failing.
        if (getActivity() == null) {
            return;
        }

        getActivity().startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) throws IllegalStateException {
        if (getActivity() == null) {
            return;
        }

        getActivity().startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (getActivity() == null) {
            return;
        }

        // The request goes through ActivityResultHelper against the host activity rather than
        // through the fragment's own request path.
        ActivityResultHelper.startForResult(getActivity(), intent, requestCode);
    }

    public void checkPermission(final Map<String, Integer> permission, final IMainFunctionAction.PermissionCallback callback) {

        // A null callback makes this do nothing. The host activity must implement
        // PermissionRequest2, otherwise only an error is logged and the callback is never called.
        if (callback != null) {
            if (getActivity() instanceof IMainFunctionAction.PermissionRequest2) {
                try {
                    ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().checkPermission(getActivity(), (IMainFunctionAction.PermissionRequest2) getActivity(), permission, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure reaching the main bundle's function action is reported as denial
                    // of the whole permission map.
                    callback.onDenied(permission);
                }
            } else {
                Logger.e("BaseFragment2", "activity没有实现ISetRequestPermissionCallBack 不能检查权限");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Adaptation is applied before inflation so the inflated views use the adapted sizes, and
        // it is applied again on every resume.
        AdaptHelper.adapt(getActivity(), this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared dialog flag and isAdd are both cleared here, so the fragment can be shown
        // again.
        ViewUtil.setHaveDialogShow(false);

        setIsAdd(false);

        // The destroy handle only runs when a subclass returns true from sendDestroyEvent. It runs
        // once and is then dropped.
        if (sendDestroyEvent()) {
            if (mOnDestroyHandle != null) {
                mOnDestroyHandle.onReady();
                mOnDestroyHandle = null;
            }
        }
    }

    public boolean sendDestroyEvent() {
        return false;
    }

    public void setOnDestroyHandle(ReadyListener handle) {
        mOnDestroyHandle = handle;
    }

    @Override
    public void onDestroyView() {
        mLastNavBottomPadding = -1;
        super.onDestroyView();
        if (mDismissListeners != null) {
            // Listeners do not survive the view; anything that must hear a later dismiss has to be
            // added again after the next show.
            mDismissListeners.clear();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Listeners run after the framework's own dismiss handling, in the order they were added.
        if (mDismissListeners != null) {
            for (DialogInterface.OnDismissListener dismissListener : mDismissListeners) {
                dismissListener.onDismiss(dialog);
            }
        }
    }

    @androidx.annotation.NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // By this point super has created the dialog, so getDialog can return it here.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        final Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                // The dialog's existing key listener is read through reflection so it can be
                // chained. If reflection fails, only volume handling remains.
                mOnKeyListener = (DialogInterface.OnKeyListener) ReflectUtil.getFieldValue(ReflectUtil.findField(dialog.getClass(), "mOnKeyListener"), dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                // Volume keys handled by VolumeKeyHandler are consumed; every other key goes to
                // the previous listener, or is left unhandled.
                if (VolumeKeyHandler.getInstance().handleKeyEvent(keyCode, getActivity(), keyEvent)) {
                    return true;
                }

                if (mOnKeyListener != null) {
                    return mOnKeyListener.onKey(dialogInterface, keyCode, keyEvent);
                }
                return false;
            });
        }
        return inflater;
    }

    @Override
    public void onResume() {
        AdaptHelper.adapt(getActivity(), this);
        super.onResume();
    }

    @Override
    public void onStart() {
        try {
            // An exception while the dialog starts is caught and the dialog is dismissed, instead
            // of letting it propagate.
            super.onStart();
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        // Grayscale is applied before subclass view setup in super, and the inset handling is
        // attached afterwards.
        GlobalGrayManager.applyGrayscaleIfEnabled(view);
        super.onViewCreated(view, savedInstanceState);
        applyEdgeToEdgeInsetsForDialog(view);
    }

    @Override
    public boolean useCustom() {
        return false;
    }

    protected <T extends View> T findViewByIdExt(int id) {
        if (getView() != null) {
            return getView().findViewById(id);
        }
        // Returns null until the view is created and after it is destroyed.
        return null;
    }

    public View findViewById(int id) {
        if (null != getView()) {
            return getView().findViewById(id);
        }

        return null;
    }

    @Deprecated
    public void showToastShort(String msg) {
        if (getActivity() == null) {
            return;
        }

        // Nothing is shown when detached or when the message is null or empty.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        ToastUtil.showToast(msg);
    }

    @Deprecated
    public void showToastShort(int msgId) {
        // Ids of zero or below are skipped as invalid resource ids.
        if (msgId <= 0 || getActivity() == null) {
            return;
        }

        ToastUtil.showToast(msgId);
    }

    @Deprecated
    public void showToastLong(String msg) {
        // Calls the same ToastUtil.showToast as the short variants, but with neither the
        // attachment check nor the empty check.
        ToastUtil.showToast(msg);
    }

    /**
     * 防止Fragment未attach导致的crash
     */
    public final String getStringSafe(@StringRes int resId) {
        // When detached this returns "", which callers cannot tell apart from a genuinely empty
        // string.
        if (getActivity() != null) {
            return getActivity().getString(resId);
        } else {
            return "";
        }
    }

    public Resources getResourcesSafe() throws NullPointerException {
        // Unlike getStringSafe, this has no attachment check: with no activity it throws
        // NullPointerException, as its throws clause declares.
        return getActivity().getResources();
    }

    public final String getStringSafe(@StringRes int resId, Object... formatArgs) {
        if (getActivity() != null) {
            return getActivity().getString(resId, formatArgs);
        } else {
            return "";
        }
    }

    @Deprecated
    public void showToastLong(int msgId) {
        if (msgId <= 0 || getActivity() == null) {
            return;
        }

        ToastUtil.showToast(msgId);
    }

    protected <T extends View> T findViewByIdT(@IdRes int id) {
        // -1 (View.NO_ID) returns null without searching.
        if (id == -1) {
            return null;
        }

        if (getView() != null) {
            return (T) getView().findViewById(id);
        }
        return null;
    }

    public boolean isAddFix() {
        // True while a show is pending as well as once the fragment is attached.
        return isAdd || isAdded();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void show(FragmentManager manager, String tag) {
        // Already shown or pending calls do nothing. Allowing state loss lets the dialog show
        // after the activity saved its state without an IllegalStateException.
        if (!isAddFix()) {
            ViewUtil.setHaveDialogShow(true);
            setIsAdd(true);
            super.showAllowingStateLoss(manager, tag);
        }
    }

    public void queueShow(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void showNow(FragmentManager manager, String tag) {
        // Same guard as show, but the transaction is committed immediately.
        if (!isAddFix()) {
            ViewUtil.setHaveDialogShow(true);
            setIsAdd(true);
            super.showNowAllowingStateLoss(manager, tag);
        }
    }

    public void showBySuper(FragmentManager manager, String tag) {
        // Uses the framework's state-checked show and leaves the shared dialog flag untouched.
        if (!isAddFix()) {
            setIsAdd(true);
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        // Only an added fragment is dismissed. A show that is still pending stays pending, and
        // isAdd stays true.
        if (isAdded()) {
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss();
            }
            setIsAdd(false);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (isAdded()) {
            if (getFragmentManager() != null) {
                super.dismissAllowingStateLoss();
            }
            setIsAdd(false);
        }
    }

    public void dismissBySuper() {
        // No isAdded check is made here; the framework's state-checked dismiss is called directly.
        super.dismiss();
        setIsAdd(false);
    }

    public void clear() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel also frees the fragment to be shown again.
        setIsAdd(false);
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
        // Every time the flag is set to true, the dialog is passed to ViewClickInspector.
        if (isAdd) {
            ViewClickInspector.inspectDialog(this);
        }
    }

    public String getDialogSource() {
        return "";
    }
}
