/*
 * Gives live-room dialog fragments a common base. Every show path first consults DialogManager and
 * the clear-screen manager and may return without showing anything. The dialog it creates is a
 * FragmentDialog sized and placed from a DialogParams. The lifecycle stores the activity on
 * attach, builds the view from a supplied layout or a layout id, then runs init,
 * LifeCallBack.onInit and load in that order, and forwards resume, pause, view creation and
 * destroy to an optional LifeCallBack. Data given to setCallbackData reaches the FragmentCallBack
 * either at once or when the view is destroyed. onLoadCompleted swaps loading, error and empty
 * placeholders in a container laid over the content view.
 */
package com.obratec.ting.android.live.common.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import app.resources2.StyleIds;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.view.dialog.DialogHelper;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.progress.SafeDialog;
import app.resources2.ColorResources;
import app.stats2.DensityUtils;

public abstract class LiveBaseDialogFragment extends BaseDialogFragment implements DialogInterface.OnShowListener {
    /**
     * Codes accepted by onLoadCompleted; any other value matches no case and changes nothing.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_OK = 1;
    public static final int STATE_NETWORK_ERROR = 2;
    public static final int STATE_NO_CONTENT = 3;
    public static final String TAG = LiveBaseDialogFragment.class.getName();

    /**
     * Result data kept by setCallbackData until onDestroyView delivers it; it is cleared there, so
     * stored data is delivered at most once per view.
     */
    private Object[] mParams;
    protected int mStyle;
    @NonNull
    protected Activity mActivity;
    private LifeCallBack mLifeCallBack;
    protected FragmentCallBack mFragmentCallBack;
    /**
     * True after setCallbackData delivered data immediately, which stops onDestroyView from
     * delivering older stored data as well.
     */
    private boolean mBackHanded = false;
    /**
     * Extra show listeners called by onShow; the list is created lazily by addShowListener and
     * emptied in onDestroyView.
     */
    private ArrayList<DialogInterface.OnShowListener> mShowListeners;
    /**
     * Overlay that holds at most one placeholder view; addChildView creates it lazily and STATE_OK
     * drops it.
     */
    private RelativeLayout mStateViewContainer;

    public LiveBaseDialogFragment() {
    }

    public LiveBaseDialogFragment(FragmentCallBack callBack) {
        this.mFragmentCallBack = callBack;
    }

    /**
     * Layout that onCreateView inflates when getLayout returns null.
     */
    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "LiveBaseDialog onResume");
        if (mLifeCallBack != null) {
            mLifeCallBack.onResume();
        }

        // The key listener is installed again on every resume and replaces any earlier one. The
        // back key's result comes from onBackPressed, so returning true consumes the key and keeps
        // the dialog open. Other keys return false and get default handling.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return onBackPressed();
                    }

                    return false;
                }
            });
        }
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "LiveBaseDialog onPause");
        // The callback is told before the superclass pauses, while onResume tells it after the
        // superclass resumes.
        if (mLifeCallBack != null) {
            mLifeCallBack.onPause();
        }
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The title feature has to be requested before the dialog's content is set, which is why
        // it happens while the view is being created.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // A ViewGroup supplied by a subclass takes precedence over getLayoutId; when it is null,
        // the layout id is inflated without attaching it to the container.
        ViewGroup layout = getLayout();
        if (layout != null) {
            return layout;
        }

        View contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    /**
     * By default the back key passes through; subclasses return true to swallow it.
     */
    protected boolean onBackPressed() {
        return false;
    }

    public void setFragmentCallBack(FragmentCallBack callBack) {
        this.mFragmentCallBack = callBack;
    }

    public void setLifeCallBack(LifeCallBack lifeCallBack) {
        this.mLifeCallBack = lifeCallBack;
    }

    /**
     * The queued path applies only the DialogManager block and skips the clear-screen check and
     * the DialogHelper notification that show performs.
     */
    @Override
    public void queueShow(FragmentManager fm, String tag) {
        if (DialogManager.shouldBlock(tag)) {
            return;
        }

        super.show(fm, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Returns silently when blocked or intercepted, so callers cannot assume the dialog
        // appeared; only a show that passes both checks is reported to DialogHelper.
        if (DialogManager.shouldBlock(tag)) {
            return;
        }
        if (LiveClearScreenManager.getInstance().isInterceptDialog(this.getClass().getName(), tag)) {
            return;
        }

        DialogHelper.INSTANCE.onShowDialog(this, manager);
        super.show(manager, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, String tag) {
        // Same two checks as show, but the superclass commits synchronously and DialogHelper is
        // not notified.
        if (DialogManager.shouldBlock(tag)) {
            return;
        }
        if (LiveClearScreenManager.getInstance().isInterceptDialog(this.getClass().getName(), tag)) {
            return;
        }

        super.showNow(manager, tag);
    }

    @Override
    public void onDestroy() {
        if (mLifeCallBack != null) {
            mLifeCallBack.onDestroy();
        }
        // Cleared after the last callback so the destroyed fragment no longer holds the listener.
        mLifeCallBack = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stored data is delivered only when a callback exists and no immediate delivery happened.
        // For example, setCallbackData(false, x) followed by a dismiss calls
        // onCallback(getClass(), x) here.
        if (mParams != null && mFragmentCallBack != null && !mBackHanded) {
            mFragmentCallBack.onCallback(getClass(), mParams);
        }
        mParams = null;
        super.onDestroyView();
        // The callback is dropped after the superclass tears down the view, so a FragmentCallBack
        // serves one view lifetime and must be set again for reuse.
        this.mFragmentCallBack = null;

        if (mShowListeners != null) {
            mShowListeners.clear();
        }

    }

    /**
     * With stopCallback true, the params are delivered right away and the flag blocks the later
     * delivery in onDestroyView. With false, they overwrite any earlier stored data and wait until
     * the view is destroyed. Each call resets the flag first, so a later call with false
     * re-enables delivery.
     */
    protected void setCallbackData(boolean stopCallback, Object... params) {
        mBackHanded = false;
        if (stopCallback) {
            if (mFragmentCallBack != null) {
                mFragmentCallBack.onCallback(this.getClass(), params);
            }
            mBackHanded = true;
        } else {
            mParams = params;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "LiveBaseDialog onCreate");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i(TAG, "onActivityCreated");
        // Order matters here: the subclass's init runs before the LifeCallBack's onInit, and load
        // runs last so it sees the state both have set up.
        init();

        if (mLifeCallBack != null) {
            mLifeCallBack.onInit();
        }
        load();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mLifeCallBack != null) {
            mLifeCallBack.onViewCreated4(view);
        }
    }

    public abstract void load();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity is unset until this point, so code that reads it before attach gets null.
        this.mActivity = activity;
    }

    @Nullable
    protected ViewGroup getLayout() {
        return null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Size and style come from getCustomLayoutParams, which subclasses can override; this
        // fragment receives the dialog's show and dismiss events.
        Dialog dialog = new FragmentDialog(getActivity(), getCustomLayoutParams());
        dialog.setOnShowListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Logger.i(TAG, "onShow");
        if (mShowListeners != null) {
            // Listeners are called in the order they were added.
            for (DialogInterface.OnShowListener listener : mShowListeners) {
                listener.onShow(dialog);
            }
        }
    }

    public boolean isShowing() {
        // canUpdateUi is checked first; when it fails, the dialog is not queried at all.
        return canUpdateUi() && getDialog() != null && getDialog().isShowing();
    }


    /**
     * fragment展示时的控制参数
     *
     * @return dialog控制参数LiveFragmentDialog.
     */
    public DialogParams getCustomLayoutParams() {
        // Defaults to buildDefaultParams; FragmentImpl overrides this to return its own params
        // when it has them.
        return buildDefaultParams();
    }

    /**
     * Parent for the state container, by default the root view; it must be a ViewGroup because
     * addChildView casts it.
     */
    protected View getStateViewParent() {
        return getView();
    }

    private void addChildView(View childView) {

        // Does nothing when the UI cannot be updated, there is no child, or there is no parent to
        // attach to.
        if (!canUpdateUi() || childView == null || getStateViewParent() == null) {
            return;
        }

        if (mStateViewContainer == null) {
            mStateViewContainer = new RelativeLayout(mActivity);
        }
        // A container without a parent is added to the state parent at full size. A container
        // whose parent is not the root view is detached and added to the state parent again.
        if (mStateViewContainer.getParent() == null) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) getStateViewParent()).addView(mStateViewContainer, lp);
        } else if (mStateViewContainer.getParent() != getView()) {
            ((ViewGroup) mStateViewContainer.getParent()).removeView(mStateViewContainer);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) getStateViewParent()).addView(mStateViewContainer, lp);
        }

        // A child that is already in the container is only made visible. A child held by another
        // parent is detached first, since a View can have only one parent.
        if (childView.getParent() != null) {
            if (childView.getParent() == mStateViewContainer) {
                childView.setVisibility(View.VISIBLE);
                return;
            } else {
                ((ViewGroup) childView.getParent()).removeView(childView);
            }
        }
        // The child is wrapped and centered, so the single placeholder sits in the middle of the
        // full-size container.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Clearing first keeps at most one placeholder visible; for example, an error view
        // replaces a loading view.
        mStateViewContainer.removeAllViews();
        mStateViewContainer.addView(childView, lp);
    }

    protected View getLoadingView() {
        // A new view is inflated on every call, so each loading state gets a fresh view.
        View mLoadingView = LayoutInflater.from(mActivity).inflate(R.layout.host_view_progress, null);
        return mLoadingView;
    }

    protected View getNetworkErrorView() {
        // Built in code with a fixed message and colour; subclasses override this to customise it.
        TextView mNetErrorView = new TextView(mActivity);
        mNetErrorView.setTextColor(getResourcesSafe().getColor(ColorResources.live_black_111111));
        mNetErrorView.setText(" 网络错误 ");
        return mNetErrorView;
    }

    protected View getNoContentView() {
        // Built the same way as the network error view; override it to change the empty-state
        // look.
        TextView mNoContentView = new TextView(mActivity);
        mNoContentView.setTextColor(getResourcesSafe().getColor(ColorResources.live_black_111111));
        mNoContentView.setText(" 暂无内容 ");
        return mNoContentView;
    }

    protected void onLoadCompleted(int code) {
        if (!canUpdateUi()) {
            return;
        }
        // For example, STATE_NETWORK_ERROR replaces any placeholder on screen with the error view.
        // STATE_OK removes the container entirely, so the next non-OK state builds a new one.
        switch (code) {
            case STATE_LOADING:
                View mLoadingView = getLoadingView();
                mLoadingView.setVisibility(View.VISIBLE);
                addChildView(mLoadingView);
                break;
            case STATE_OK:
                if (mStateViewContainer != null && mStateViewContainer.getParent() != null) {
                    mStateViewContainer.removeAllViews();
                    if (mStateViewContainer.getParent() != null) {
                        ((ViewGroup) mStateViewContainer.getParent()).removeView(mStateViewContainer);
                    }
                    mStateViewContainer = null;
                }
                break;
            case STATE_NETWORK_ERROR:
                addChildView(getNetworkErrorView());
                break;
            case STATE_NO_CONTENT:
                addChildView(getNoContentView());
                break;
        }
    }

    /**
     * Unchecked cast: the type the caller expects decides T, so a mismatch fails with
     * ClassCastException at the call site.
     */
    public static <T> T findViewById(View root, int id) {
        if (root != null)
            return (T) root.findViewById(id);
        return null;
    }


    @Override
    public View findViewById(int id) {
        // Returns null before the view exists and after it is destroyed.
        if (getView() != null)
            return getView().findViewById(id);
        return null;
    }

    /**
     * 子类最先调用的方法 同步view
     */
    public abstract void init();

    public void finish() {
        dismiss();
    }

    /**
     * 创建Dialog的默认初始化参数
     */
    public static DialogParams buildDefaultParams() {
        // Default layout: full width, aligned to the bottom, sliding in from the bottom, and 350dp
        // tall converted to pixels using the top activity's density.
        DialogParams params = new DialogParams();
        params.style = StyleIds.LiveCommonTransparentDialog;
        params.animations = StyleIds.host_popup_window_from_bottom_animation;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(BaseApplication.getTopActivity(), 350.0F);
        return params;
    }

    /**
     * Returns the hosting activity's window, not the dialog's. It falls back to getActivity when
     * mActivity is unset and returns null when neither exists.
     */
    public Window getWindow() {
        if (mActivity == null) {
            return getActivity() == null ? null : getActivity().getWindow();
        } else {
            return mActivity.getWindow();
        }
    }

    public void addShowListener(DialogInterface.OnShowListener listener) {
        // Null listeners and listeners already in the list are ignored.
        if (listener != null) {
            if (mShowListeners == null) {
                mShowListeners = new ArrayList<>();
            }
            if (!mShowListeners.contains(listener)) {
                mShowListeners.add(listener);
            }
        }
    }

    /**
     * Dialog that applies its DialogParams to the window every time content is set, so each
     * setContentView overload ends in initAttributes.
     */
    private static class FragmentDialog extends SafeDialog {
        private DialogParams params;

        public FragmentDialog(@NonNull Context context, DialogParams params) {

            // When params are null or the style is not positive, the transparent live style is
            // used instead.
            super(context, params != null && params.style > 0 ? params.style : StyleIds.LiveCommonTransparentDialog);
            this.params = params;
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            Logger.i(TAG, "FragmentDialog onBackPressed");
        }

        @Override
        public void setContentView(@LayoutRes int layoutResID) {
            super.setContentView(layoutResID);
            initAttributes();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Logger.i(TAG, " onCreate ");
        }

        @Override
        public void setContentView(@NonNull View view) {
            // If setting the view throws, the error is swallowed and the window attributes are not
            // applied.
            try {
                super.setContentView(view);
            } catch (Throwable e) {
                return;
            }
            initAttributes();
        }

        @Override
        public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
            super.setContentView(view, params);
            initAttributes();
        }

        /**
         * Only non-default values overwrite the window attributes. Width and height accept
         * positive pixels or the MATCH_PARENT and WRAP_CONTENT constants, and zero keeps the
         * window's value; for example, params with only height 500 keep the theme's width. The
         * layout attributes are written back once at the end.
         */
        protected void initAttributes() {
            Logger.i(TAG, "initAttributes ");
            if (params != null) {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                if (params.width > 0) {
                    lp.width = params.width;
                } else if (params.width == WindowManager.LayoutParams.MATCH_PARENT) {
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                } else if (params.width == WindowManager.LayoutParams.WRAP_CONTENT) {
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                if (params.height > 0) {
                    lp.height = params.height;
                } else if (params.height == WindowManager.LayoutParams.MATCH_PARENT) {
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                } else if (params.height == WindowManager.LayoutParams.WRAP_CONTENT) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                if (params.gravity > 0) {
                    lp.gravity = params.gravity;
                }

                if (params.animations > 0) {
                    window.setWindowAnimations(params.animations);
                }

                if (params.horizontalMargin != 0) {
                    lp.horizontalMargin = params.horizontalMargin;
                }

                if (params.verticalMargin != 0) {
                    lp.verticalMargin = params.verticalMargin;
                }

                if (params.xPosition != 0) {
                    lp.x = params.xPosition;
                }

                if (params.yPosition != 0) {
                    lp.y = params.yPosition;
                }

                // Each entry is passed to Window.setFlags as a pair of flags and mask.
                if (params.windowFlags.size() > 0) {
                    Iterator<Map.Entry<Integer, Integer>> it = params.windowFlags.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, Integer> entry = it.next();
                        window.setFlags(entry.getKey(), entry.getValue());
                    }
                }
                // Applied whenever params exist, so the default of true takes effect even when no
                // other field is set.
                setCanceledOnTouchOutside(params.cancelOnTouchOutside);

                window.setAttributes(lp);
            }
        }
    }

    /**
     * 专门用于DialogFragment的一个Dialog参数
     */
    public static class DialogParams {
        public int gravity;

        public int style;

        /**
         * Width and height are in pixels or the MATCH_PARENT and WRAP_CONTENT constants; zero
         * keeps the window's own size.
         */
        public int width = 0;

        public int height = 0;

        /**
         * Window animation style; zero or a negative value keeps the theme's animation.
         */
        public int animations = 0;

        public boolean cancelOnTouchOutside = true;

        public float horizontalMargin = 0;

        public float verticalMargin = 0;

        public int xPosition = 0;

        public int yPosition = 0;

        /**
         * Map from flag bits to mask, with each pair applied through Window.setFlags.
         */
        public HashMap<Integer, Integer> windowFlags = new HashMap<Integer, Integer>();

        public int maxWidth = 0;

        public int maxHeight = 0;

        public int minWidth = 0;

        public int minHeight = 0;

        public boolean useCustomLayout;

        public boolean cancelable;

        public String title;

        public String subtitle;

        public String tag;

        public String name;

        @Override
        @NonNull
        public String toString() {

            // Only size, gravity and style appear in the text.
            StringBuilder sb = new StringBuilder();
            sb.append("LiveFragmentDialogParams{");
            sb.append("width=").append(width);
            sb.append(", height=").append(height);
            sb.append(", gravity=").append(gravity);
            sb.append(", style=").append(style);
            sb.append("}");

            return sb.toString();
        }
    }

    public interface FragmentCallBack {
        /**
         * Receives the concrete dialog class and the params that were passed to setCallbackData.
         */
        void onCallback(Class dialogClass, Object... params);
    }

    /**
     * Concrete dialog built from a layout or a layout id plus params; init and load do nothing, so
     * its behaviour comes from the LifeCallBack.
     */
    public static class FragmentImpl extends LiveBaseDialogFragment {
        protected ViewGroup layout;
        protected DialogParams params;
        protected int layoutId;

        @Override
        protected int getLayoutId() {
            return layoutId;
        }

        @Override
        protected ViewGroup getLayout() {
            return layout;
        }

        @Override
        public void init() {

        }

        @Override
        public void load() {

        }

        /**
         * The layout id is inflated when the view is created; with null params, buildDefaultParams
         * is used.
         */
        public static FragmentImpl withLayoutId(int layoutId, DialogParams params, LiveBaseDialogFragment.LifeCallBack lifeCallBack) {
            FragmentImpl fragment = new FragmentImpl();
            fragment.layoutId = layoutId;
            fragment.setLifeCallBack(lifeCallBack);
            fragment.params = params;
            return fragment;
        }

        /**
         * The given ViewGroup becomes the content and takes precedence over any layout id.
         */
        public static FragmentImpl withLayout(ViewGroup view, DialogParams params, LiveBaseDialogFragment.LifeCallBack lifeCallBack) {
            FragmentImpl fragment = new FragmentImpl();
            fragment.layout = view;
            fragment.setLifeCallBack(lifeCallBack);
            fragment.params = params;
            return fragment;
        }

        @Override
        public DialogParams getCustomLayoutParams() {
            if (params != null) {
                return params;
            } else {
                return super.getCustomLayoutParams();
            }
        }
    }

    /**
     * Hooks called from the base fragment's lifecycle methods; implementers must provide all five
     * or extend EmptyLifeCallBack.
     */
    public interface LifeCallBack {
        void onInit();

        void onDestroy();

        void onResume();

        void onPause();

        void onViewCreated4(View view);
    }

    /**
     * No-op implementation to subclass when only some hooks are needed.
     */
    public static class EmptyLifeCallBack implements LifeCallBack {

        @Override
        public void onInit() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onViewCreated4(View view) {

        }
    }

}
